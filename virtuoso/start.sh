#!/usr/bin/env bash
# Starts the project's local Virtuoso (virtuoso-t, from Debian's virtuoso-opensource-7-bin) unless
# it already runs, waits until its SPARQL endpoint answers, and lets the SPARQL user update.
set -eu
cd "$(dirname "$0")/.."
endpoint="http://127.0.0.1:1111/sparql"
answers() { curl -sf -o /dev/null "$endpoint?query=ASK%7B%7D"; }
if ! answers; then
    mkdir -p virtuoso/db
    virtuoso-t +configfile virtuoso/virtuoso.ini
    for _ in $(seq 60); do answers && break; sleep 1; done
    answers || { echo "Virtuoso did not answer at $endpoint; see virtuoso/db/virtuoso.log" >&2; exit 1; }
fi
# A second grant fails with "already have role"; that leaves the role as wanted.
isql-vt 1112 dba dba exec='GRANT SPARQL_UPDATE TO "SPARQL";' >/dev/null 2>&1 || true
echo "Virtuoso answers at $endpoint"
