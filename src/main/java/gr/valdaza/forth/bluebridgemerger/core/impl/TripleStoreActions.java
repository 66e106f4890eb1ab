package gr.valdaza.forth.bluebridgemerger.core.impl;

import gr.valdaza.forth.bluebridgemerger.core.model.GrsfFisheryRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openrdf.query.BindingSet;
import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;

/**
 * Reads records from the triple store, in the vocabulary that the record writers in core/model
 * use.
 */
public class TripleStoreActions {

    private static final String CRM = "http://www.cidoc-crm.org/cidoc-crm/";
    private static final String RDFS_LABEL = "http://www.w3.org/2000/01/rdf-schema#label";

    /**
     * One row per statement of a fishery, with the label, acronym and type of its object where
     * these exist. The graph comes in as the binding ?g.
     */
    private static final String FISHERY_QUERY = "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> "
            + "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> PREFIX crm: <" + CRM + "> "
            + "SELECT ?f ?p ?o ?label ?code ?otype WHERE { GRAPH ?g { "
            + "?f rdf:type crm:BC62_Capture_Activity . "
            + "OPTIONAL { ?f ?p ?o . OPTIONAL { ?o rdfs:label ?label } OPTIONAL { ?o crm:has_acronym ?code } "
            + "OPTIONAL { ?o rdf:type ?otype } } } }";

    private final RepositoryConnection connection;

    public TripleStoreActions(TripleStoreManager tripleStoreManager) {
        this.connection = tripleStoreManager.getConnection();
    }

    /**
     * Every fishery record (crm:BC62_Capture_Activity) of the named graph, keyed by its URI. A
     * part that the store does not hold keeps the model's default.
     */
    public Map<String, GrsfFisheryRecord> returnGRSFFisheryRecords(String graph)
            throws RepositoryException, MalformedQueryException, QueryEvaluationException {
        Map<String, GrsfFisheryRecord> records = new HashMap<>();
        TupleQuery query = connection.prepareTupleQuery(QueryLanguage.SPARQL, FISHERY_QUERY);
        query.setBinding("g", connection.getValueFactory().createURI(graph));
        TupleQueryResult result = query.evaluate();
        try {
            while (result.hasNext()) {
                BindingSet row = result.next();
                String uri = row.getValue("f").stringValue();
                GrsfFisheryRecord record = records.get(uri);
                if (record == null) {
                    record = new GrsfFisheryRecord();
                    record.setFisheryURI(uri);
                    records.put(uri, record);
                }
                if (row.hasBinding("p"))
                    fill(record, row);
            }
        } finally {
            result.close();
        }
        System.out.println(records.size());
        return records;
    }

    /**
     * Sets the part of the record that one statement (?p ?o) holds.
     */
    private void fill(GrsfFisheryRecord record, BindingSet row) {
        String object = row.getValue("o").stringValue();
        String label = text(row, "label");
        Quad quad = new Quad(object, label, text(row, "code"), "");
        switch (row.getValue("p").stringValue()) {
            case RDFS_LABEL:
                record.setFisheryName(object);
                break;
            case CRM + "has_uuid":
                record.setRecordUUID(object);
                break;
            case CRM + "P1_is_identified_by":
                if (text(row, "otype").equals(CRM + "E41_Appellation")) {
                    record.setRecordTitleURI(object);
                    record.setRecordTitle(label);
                } else if (text(row, "otype").equals(CRM + "E42_Identifier")) {
                    record.setRecordIdURI(object);
                    record.setRecordId(label);
                }
                break;
            case CRM + "P2_has_type":
                record.setTypeURI(object);
                record.setType(label);
                break;
            case CRM + "has_status":
                record.setStatusURI(object);
                record.setStatus(label);
                break;
            case CRM + "has_traceability_flag":
                record.setTraceabilityFlag(object);
                break;
            case CRM + "has_sdg":
                record.setSDG(object);
                break;
            case CRM + "has_url":
                record.setFactsheetURL(object);
                break;
            case CRM + "has_source_record":
                record.setSourceRecord(object);
                break;
            case CRM + "P137_exemplifies":
                record.setSpecies(quad);
                break;
            case CRM + "O15_occupied":
                record.setFishingAreas(added(record.getFishingAreas(), quad));
                break;
            case CRM + "has_management_entity":
                record.setManagementEntities(added(record.getManagementEntities(), quad));
                break;
            case CRM + "has_flag_state":
                record.setFlagState(quad);
                break;
            case CRM + "P125_used_object_of_type":
                record.setFishingGear(quad);
                break;
            case CRM + "O1_diminished":
                record.setStocks(added(record.getStocks(), new Pair(object, label)));
                break;
            case CRM + "P4_has_time-span":
                record.setReportingYears(added(record.getReportingYears(), new Pair(object, label)));
                break;
            default:
                break;
        }
    }

    /**
     * The binding's text, or "" where the row has none.
     */
    private static String text(BindingSet row, String name) {
        return row.hasBinding(name) ? row.getValue(name).stringValue() : "";
    }

    /**
     * A copy of the list with the entry appended, unless an entry with its URI is there already
     * (a statement comes once per label, acronym and type of its object).
     */
    private static <T extends Pair> List<T> added(List<T> list, T entry) {
        List<T> copy = new ArrayList<>(list);
        for (T item : list)
            if (item.getKey().equals(entry.getKey()))
                return copy;
        copy.add(entry);
        return copy;
    }
}
