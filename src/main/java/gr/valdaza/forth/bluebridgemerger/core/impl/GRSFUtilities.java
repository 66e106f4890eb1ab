/*
 * Builds merged registry records from per-source stock and fishery records, keyed by generated
 * URIs. The stock methods walk one or three source maps. For each entry they build a readable
 * title from species and area values, and a sorted identifier of species keys and area keys joined
 * by "+". From that identifier they derive the record URI through createURI and a name-based UUID
 * through generateUUID. The fishery method splits each source fishery into one record per
 * combination of flag state, fishing gear and species, and builds a five-segment identifier the
 * same way. Each call fills a fresh HashMap and keeps a per-call counter for console output and,
 * except in the three-source method, for suffixing URIs that collide.
 */
package gr.valdaza.forth.bluebridgemerger.core.impl;

import gr.valdaza.forth.bluebridgemerger.core.model.Dimension;
import gr.valdaza.forth.bluebridgemerger.core.model.GrsfFisheryRecord;
import gr.valdaza.forth.bluebridgemerger.core.model.GrsfStockRecord;
import gr.valdaza.forth.bluebridgemerger.core.model.SourceFisheryRecord;
import gr.valdaza.forth.bluebridgemerger.core.model.SourceStockRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import org.openrdf.rio.ntriples.NTriplesUtil;

/**
 * The class has no fields, so every instance behaves the same; the merge methods create a new
 * instance for each record and call the helpers through it.
 */
public class GRSFUtilities {


    /**
     * Only name is cleaned, because the method calls bind before the string concatenation: spaces
     * become "-" and parentheses and angle brackets are dropped, while prefix and type are joined
     * unchanged with "/". For example, createURI(p, "stock", "a b (c)") gives p + "/stock/a-b-c".
     * Characters such as ":", ";" and "+" pass through, which the identifier-based URIs below rely
     * on.
     */
    public String createURI(String prefix, String type, String name) {
        return prefix + "/" + type + "/" + name.replace(" ", "-")
                .replace("(", "")
                .replace(")", "")
                .replace("<", "")
                .replace(">", "");
    }

    /**
     * Creation of a UUID for the record
     *
     * @param uri    the URI of the object
     * @param source the source name
     * @return a UUID for the object
     */
    public String generateUUID(String uri, String source) {
        // UUID.nameUUIDFromBytes gives a deterministic type 3 (MD5) UUID from the platform-default
        // bytes of uri + source, so equal inputs always give the same UUID. The two parts are
        // joined with no separator, so ("ab", "c") and ("a", "bc") hash identically.
        return UUID.nameUUIDFromBytes((uri + source).getBytes()).toString();
    }

    /**
     * Escapes a text for use between the quotes of an N-Triples literal. Non-ASCII characters
     * are kept as they are.
     */
    public static String escapeLiteral(String text) {
        // The escaped output is collected in a StringBuilder, which the Appendable parameter of
        // NTriplesUtil.escapeString accepts.
        StringBuilder escaped = new StringBuilder();
        try {
            // String.valueOf on a null String resolves to the Object overload and yields the four
            // characters "null", so a null argument is escaped as that text and does not throw.
            // The false flag keeps non-ASCII characters unescaped.
            NTriplesUtil.escapeString(String.valueOf(text), escaped, false);
        } catch (IOException e) {
            // StringBuilder.append does not throw IOException; the catch only satisfies the
            // Appendable signature, and any exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return escaped.toString();
    }

    /**
     * Converts every entry of one source map into a stock record. Species keys are lowercased
     * system plus uppercased code, area systems are shortened to tags and then lowercased, and the
     * URI comes from the lowercased identifier. When two entries normalise to the same URI, the
     * later one is stored under a counter-suffixed URI.
     */
    public Map<String, GrsfStockRecord> mergeFIRMSStockRecordsUsingURIs(Map<String, SourceStockRecord> resultsFIRMS) {

        // Prefix
        String URIprefix = "http://www.bluebridge-vres.eu/grsf";

        // Keyed by the final record URI, including any counter suffix, so the result never holds
        // two records under one key.
        Map<String, GrsfStockRecord> grsfRecords = new HashMap<String, GrsfStockRecord>();

        // Incremented once per source entry; its value before the increment is the suffix used on
        // a URI collision.
        int counter = 0;

        for (String key : resultsFIRMS.keySet()) {

            // Metadata variables
            String stockRecordUUID = "";
            String stockRecordURI = "";
            String stockRecordName = "";
            String stockRecordID = "";
            String stockRecordIDURI = "";
            String stockRecordTitle = "";
            String stockRecordTitleURI = "";
            // Stays null until assigned from the source entry; assessmentAreas is set only when
            // the source list is non-empty.
            List<Quad> species = null;
            List<Quad> assessmentAreas = null;
            String type = "";
            String typeURI = "";
            String databaseSource = "FIRMS";
            String databaseSourceURI = "";
            String status = "pending";
            String statusURI = "";
            String stockTraceAbilityFlag = "false";
            String SDG = "false";
            List<String> sourceRecords = null;

            // GRSF Utilities
            GRSFUtilities grsfUtil = new GRSFUtilities();

            species = resultsFIRMS.get(key).getSpecies();
            // An empty area list leaves assessmentAreas null, which in turn keeps the traceability
            // flag "false".
            if (!resultsFIRMS.get(key).getAssessmentAreas().isEmpty()) assessmentAreas = resultsFIRMS.get(key).getAssessmentAreas();
            // type and typeURI are copied together and only when the source type is non-empty;
            // otherwise both stay "".
            if (!resultsFIRMS.get(key).getType().isEmpty()) {
                type = resultsFIRMS.get(key).getType();
                typeURI = resultsFIRMS.get(key).getTypeURI();
            }
            // Each merged record starts with a single-element list that holds only this entry's
            // source stock URI.
            List<String> sourceURIs = new ArrayList<>();
            sourceURIs.add(resultsFIRMS.get(key).getStockURI());
            sourceRecords = sourceURIs;

            // The source URI is computed as prefix + "/source/" + the source label.
            databaseSourceURI = grsfUtil.createURI(URIprefix, "source", databaseSource);

            stockRecordName = resultsFIRMS.get(key).getStockName();

            // Create titles and id/uris

            for (Quad p : species)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            // The title is every species value followed by every area value, each followed by one
            // space, in the source list order; it is not sorted.
            for (Quad p : assessmentAreas)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            // Drops the trailing space; for values "Alpha" and "North" the text "Alpha North "
            // becomes "Alpha North". With no species and no area values the string is empty, and
            // substring(0, -1) throws StringIndexOutOfBoundsException, so at least one value is
            // needed.
            stockRecordTitle = stockRecordTitle.substring(0, stockRecordTitle.length() - 1);
            // The title is turned into a URI such as prefix + "/appellation/Alpha-North"; spaces
            // are hyphenated here and again inside createURI.
            stockRecordTitleURI = grsfUtil.createURI(URIprefix, "appellation", stockRecordTitle.replace(" ", "-"));

            // TreeSets sort the keys into natural String order and drop duplicates, so the
            // identifier does not depend on source list order or on repeated codes.
            TreeSet<String> sortedSpecies = new TreeSet<String>();
            TreeSet<String> sortedAreas = new TreeSet<String>();
            // A species (system "SP", code "ab") becomes key "sp:AB".
            for (Quad p : species)
                sortedSpecies.add(p.getSystem().toLowerCase() + ":" + p.getCode().toUpperCase());
            // Each system label is shortened to a tag and then lowercased, so "fao_major" ends up
            // as "fao". The code is uppercased (the toLowerCase before it has no effect on the
            // result), so (fao_major, "27b") becomes "fao:27B". Each replace matches an exact
            // substring, so unlisted labels are only lowercased.
            for (Quad p : assessmentAreas)
                sortedAreas.add(p.getSystem()
                        .replace("fao_major", "FAO")
                        .replace("fao_div", "FAO")
                        .replace("fao_sub_area", "FAO")
                        .replace("fao_sub_div", "FAO")
                        .replace("rfb_comp", "RFB")
                        .replace("pac_tuna_rep", "PAC_TUN")
                        .replace("gfcm_sub_area", "GFCM")
                        .replace("eez", "EEZ")
                        .replace("iccat_smu", "ICCAT").toLowerCase() + ":" + p.getCode().toLowerCase().toUpperCase());
            // Joins the sorted species keys with ";" and adds "+", then the sorted area keys.
            // Species {"sp:B","sp:A"} and area {"fao:27"} give "sp:A;sp:B+fao:27".
            for (String sp : sortedSpecies)
                stockRecordID = stockRecordID + sp + ";";
            // Removes the last ";". With no species keys the string is empty and substring(0, -1)
            // throws, so at least one species is required.
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            stockRecordID = stockRecordID + "+";
            for (String ar : sortedAreas)
                stockRecordID = stockRecordID + ar + ";";
            // Removes the trailing ";" after the areas. With no area keys it removes the "+"
            // instead, leaving only the species part.
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            // The identifier keeps its ":", ";" and "+" because createURI strips only spaces,
            // parentheses and angle brackets.
            stockRecordIDURI = grsfUtil.createURI(URIprefix, "identifier", stockRecordID);

            // status is reset to "pending" even though it was initialised to the same value.
            status = "pending";
            statusURI = grsfUtil.createURI(URIprefix, "status", status);
            // Determine if resource is traceable, or not
            if (!(species == null) && !(assessmentAreas == null)) stockTraceAbilityFlag = "true";

            // Lowercasing makes the record URI case-insensitive in its codes: "sp:A;sp:B+fao:27"
            // becomes prefix + "/stock/sp:a;sp:b+fao:27", while the identifier and identifier URI
            // keep the upper case.
            stockRecordURI = grsfUtil.createURI(URIprefix, "stock", stockRecordID.toLowerCase());

            // The fixed seed "grsf" makes the UUID depend only on the URI, so an identifier yields
            // the same UUID in each of the three single-source methods.
            stockRecordUUID = grsfUtil.generateUUID(stockRecordURI, "grsf");

            // All fields are set before the collision check below; that check then overwrites only
            // the URI and UUID.
            GrsfStockRecord grsf = new GrsfStockRecord();

            grsf.setRecordURI(stockRecordURI);
            grsf.setRecordName(stockRecordName);
            grsf.setRecordUUID(stockRecordUUID);
            grsf.setRecordId(stockRecordID);
            grsf.setRecordIdURI(stockRecordIDURI);
            grsf.setRecordTitle(stockRecordTitle);
            grsf.setRecordTitleURI(stockRecordTitleURI);
            grsf.setAssessmentAreas(assessmentAreas);
            grsf.setSpecies(species);
            grsf.setStatus(status);
            grsf.setStatusURI(statusURI);
            grsf.setStockTraceAbilityFlag(stockTraceAbilityFlag);
            grsf.setSDG(SDG);
            grsf.setType(type);
            grsf.setTypeURI(typeURI);
            grsf.setSourceRecords(sourceRecords);

            // A second entry with the same normalised identifier is stored under URI + counter,
            // and its UUID is regenerated from that suffixed URI. For example, a collision on the
            // fifth entry (counter 4) is stored under ".../stock/sp:a+fao:27" + "4".
            if (grsfRecords.containsKey(stockRecordURI)) {
                stockRecordUUID = grsfUtil.generateUUID(stockRecordURI + counter, "grsf");
                grsf.setRecordUUID(stockRecordUUID);
                grsf.setRecordURI(stockRecordURI + counter);
                grsfRecords.put(stockRecordURI + counter, grsf);
            } else {
                grsfRecords.put(stockRecordURI, grsf);
            }

            // Prints 0, 1, 2, … as a progress trace; the post-increment makes the printed value
            // match the suffix a collision on this entry would have used.
            System.out.println(counter++);
        }

        // The result may hold fewer entries than the input only if a suffixed URI itself matches
        // an earlier key, in which case put replaces that record.
        return grsfRecords;
    }

    /**
     * Same flow as the previous single-source method. The difference is in the area keys: the
     * system is only lowercased, and a leading "FAO " is removed from the code before it is
     * uppercased.
     */
    public Map<String, GrsfStockRecord> mergeFishSourceStockRecordsUsingURIs(Map<String, SourceStockRecord> resultsFishSource) {


        // Prefix
        String URIprefix = "http://www.bluebridge-vres.eu/grsf";

        // A new map is created on every call, so results from separate calls are independent.
        Map<String, GrsfStockRecord> grsfRecords = new HashMap<String, GrsfStockRecord>();

        int counter = 0;

        for (String key : resultsFishSource.keySet()) {

            // Metadata variables
            String stockRecordUUID = "";
            String stockRecordURI = "";
            String stockRecordName = "";
            String stockRecordID = "";
            String stockRecordIDURI = "";
            String stockRecordTitle = "";
            String stockRecordTitleURI = "";
            List<Quad> species = null;
            List<Quad> assessmentAreas = null;
            String type = "";
            String typeURI = "";
            String databaseSource = "FishSource";
            String databaseSourceURI = "";
            String status = "pending";
            String statusURI = "";
            String stockTraceAbilityFlag = "false";
            String SDG = "false";
            List<String> sourceRecords = null;


            // GRSF Utilities
            GRSFUtilities grsfUtil = new GRSFUtilities();

            species = resultsFishSource.get(key).getSpecies();
            // Only the emptiness of the area list is checked; the species list is taken as
            // returned by the source record.
            if (!resultsFishSource.get(key).getAssessmentAreas().isEmpty()) assessmentAreas = resultsFishSource.get(key).getAssessmentAreas();
            if (!resultsFishSource.get(key).getType().isEmpty()) {
                type = resultsFishSource.get(key).getType();
                typeURI = resultsFishSource.get(key).getTypeURI();
            }
            List<String> sourceURIs = new ArrayList<>();
            sourceURIs.add(resultsFishSource.get(key).getStockURI());
            sourceRecords = sourceURIs;


            databaseSourceURI = grsfUtil.createURI(URIprefix, "source", databaseSource);

            // The record name is copied verbatim from the source, whereas the title is rebuilt
            // from the species and area values.
            stockRecordName = resultsFishSource.get(key).getStockName();


            // Create titles and id/uris

            for (Quad p : species)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            for (Quad p : assessmentAreas)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            // As in the sibling method, at least one species or area value is needed, or
            // substring(0, -1) throws.
            stockRecordTitle = stockRecordTitle.substring(0, stockRecordTitle.length() - 1);
            stockRecordTitleURI = grsfUtil.createURI(URIprefix, "appellation", stockRecordTitle.replace(" ", "-"));

            TreeSet<String> sortedSpecies = new TreeSet<String>();
            TreeSet<String> sortedAreas = new TreeSet<String>();
            for (Quad p : species)
                sortedSpecies.add(p.getSystem().toLowerCase() + ":" + p.getCode().toUpperCase());
            // The "FAO " match is case-sensitive and runs before uppercasing, so code "FAO 27"
            // gives "fao:27" when the system is "FAO", but "fao 27" keeps its prefix and becomes
            // "fao:FAO 27". createURI later turns that space into "-".
            for (Quad p : assessmentAreas)
                sortedAreas.add(p.getSystem().toLowerCase() + ":" + p.getCode().replace("FAO ", "").toUpperCase());
            for (String sp : sortedSpecies)
                stockRecordID = stockRecordID + sp + ";";
            // Same trimming as before: remove the last ";" after the species, then append "+".
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            stockRecordID = stockRecordID + "+";
            for (String ar : sortedAreas)
                stockRecordID = stockRecordID + ar + ";";
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            stockRecordIDURI = grsfUtil.createURI(URIprefix, "identifier", stockRecordID);

            status = "pending";
            statusURI = grsfUtil.createURI(URIprefix, "status", status);
            // Determine if resource is traceable, or not
            if (!(species == null) && !(assessmentAreas == null)) stockTraceAbilityFlag = "true";

            // The lowercased identifier is the base of the record URI, so areas that differ only
            // by the case of their codes map to one URI and trigger the suffix branch below.
            stockRecordURI = grsfUtil.createURI(URIprefix, "stock", stockRecordID.toLowerCase());

            // Seeded with "grsf", as in the sibling single-source methods.
            stockRecordUUID = grsfUtil.generateUUID(stockRecordURI, "grsf");

            GrsfStockRecord grsf = new GrsfStockRecord();

            grsf.setRecordURI(stockRecordURI);
            grsf.setRecordName(stockRecordName);
            grsf.setRecordUUID(stockRecordUUID);
            grsf.setRecordId(stockRecordID);
            grsf.setRecordIdURI(stockRecordIDURI);
            grsf.setRecordTitle(stockRecordTitle);
            grsf.setRecordTitleURI(stockRecordTitleURI);
            grsf.setAssessmentAreas(assessmentAreas);
            grsf.setSpecies(species);
            grsf.setStatus(status);
            grsf.setStatusURI(statusURI);
            grsf.setStockTraceAbilityFlag(stockTraceAbilityFlag);
            grsf.setSDG(SDG);
            grsf.setType(type);
            grsf.setTypeURI(typeURI);
            grsf.setSourceRecords(sourceRecords);

            // A later entry that collides with an earlier one is stored under URI + counter, with
            // a UUID regenerated from that URI; the earlier record stays under the plain URI.
            if (grsfRecords.containsKey(stockRecordURI)) {
                stockRecordUUID = grsfUtil.generateUUID(stockRecordURI + counter, "grsf");
                grsf.setRecordUUID(stockRecordUUID);
                grsf.setRecordURI(stockRecordURI + counter);
                grsfRecords.put(stockRecordURI + counter, grsf);
            } else {
                grsfRecords.put(stockRecordURI, grsf);
            }

            // The printed count equals the number of source entries handled so far minus one.
            System.out.println(counter++);


        }

        return grsfRecords;
    }

    /**
     * Same flow as the other single-source stock methods. Here the area systems arrive as long
     * descriptive labels, which are replaced by short tags before lowercasing.
     */
    public Map<String, GrsfStockRecord> mergeRAMStockRecordsUsingURIs(Map<String, SourceStockRecord> resultsRAM) {


        // Prefix
        String URIprefix = "http://www.bluebridge-vres.eu/grsf";

        Map<String, GrsfStockRecord> grsfRecords = new HashMap<String, GrsfStockRecord>();

        int counter = 0;

        // HashMap key order decides which of two colliding entries keeps the plain URI and which
        // gets the counter suffix.
        for (String key : resultsRAM.keySet()) {

            // Metadata variables
            String stockRecordUUID = "";
            String stockRecordURI = "";
            String stockRecordName = "";
            String stockRecordID = "";
            String stockRecordIDURI = "";
            String stockRecordTitle = "";
            String stockRecordTitleURI = "";
            List<Quad> species = null;
            List<Quad> assessmentAreas = null;
            String type = "";
            String typeURI = "";
            String databaseSource = "RAM";
            String databaseSourceURI = "";
            String status = "pending";
            String statusURI = "";
            String stockTraceAbilityFlag = "false";
            String SDG = "false";
            List<String> sourceRecords = null;


            // GRSF Utilities
            GRSFUtilities grsfUtil = new GRSFUtilities();

            species = resultsRAM.get(key).getSpecies();
            // An empty area list keeps assessmentAreas null, and the traceability check then
            // leaves the flag "false".
            if (!resultsRAM.get(key).getAssessmentAreas().isEmpty()) assessmentAreas = resultsRAM.get(key).getAssessmentAreas();
            if (!resultsRAM.get(key).getType().isEmpty()) {
                type = resultsRAM.get(key).getType();
                typeURI = resultsRAM.get(key).getTypeURI();
            }
            List<String> sourceURIs = new ArrayList<>();
            sourceURIs.add(resultsRAM.get(key).getStockURI());
            sourceRecords = sourceURIs;


            // Computed the same way as in the sibling methods.
            databaseSourceURI = grsfUtil.createURI(URIprefix, "source", databaseSource);

            stockRecordName = resultsRAM.get(key).getStockName();


            // Create titles and id/uris

            for (Quad p : species)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            for (Quad p : assessmentAreas)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            // Trims the final space of the species-then-areas title; this needs at least one
            // value.
            stockRecordTitle = stockRecordTitle.substring(0, stockRecordTitle.length() - 1);
            stockRecordTitleURI = grsfUtil.createURI(URIprefix, "appellation", stockRecordTitle.replace(" ", "-"));

            TreeSet<String> sortedSpecies = new TreeSet<String>();
            TreeSet<String> sortedAreas = new TreeSet<String>();
            for (Quad p : species)
                sortedSpecies.add(p.getSystem().toLowerCase() + ":" + p.getCode().toUpperCase());
            // A label such as "FAO Major Fishing Areas" becomes "FAO" and then "fao", so (that
            // label, "27") gives "fao:27". The match is exact and case-sensitive, so any other
            // label is only lowercased and keeps its full text in the key.
            for (Quad p : assessmentAreas)
                sortedAreas.add(p.getSystem()
                        .replace("FAO Major Fishing Areas", "FAO")
                        .replace("ICCAT Management Unit Areas", "ICCAT")
                        .replace("GFCM Geographical Sub-Areas", "GFCM")
                        .replace("RFB Area of competence", "RFB")
                        .replace("Pacific Tuna and Tuna-like Reporting areas", "PAC_TUN").toLowerCase() + ":" + p.getCode().toUpperCase());
            // Builds "species;…+area;…" from the sorted sets, as in the sibling methods.
            for (String sp : sortedSpecies)
                stockRecordID = stockRecordID + sp + ";";
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            stockRecordID = stockRecordID + "+";
            for (String ar : sortedAreas)
                stockRecordID = stockRecordID + ar + ";";
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            // The identifier URI keeps the original case of the codes; only the record URI below
            // is lowercased.
            stockRecordIDURI = grsfUtil.createURI(URIprefix, "identifier", stockRecordID);

            status = "pending";
            statusURI = grsfUtil.createURI(URIprefix, "status", status);
            // Determine if resource is traceable, or not
            if (!(species == null) && !(assessmentAreas == null)) stockTraceAbilityFlag = "true";

            // The record URI is the lowercased identifier under "/stock/".
            stockRecordURI = grsfUtil.createURI(URIprefix, "stock", stockRecordID.toLowerCase());

            stockRecordUUID = grsfUtil.generateUUID(stockRecordURI, "grsf");

            GrsfStockRecord grsf = new GrsfStockRecord();

            grsf.setRecordURI(stockRecordURI);
            grsf.setRecordName(stockRecordName);
            grsf.setRecordUUID(stockRecordUUID);
            grsf.setRecordId(stockRecordID);
            grsf.setRecordIdURI(stockRecordIDURI);
            grsf.setRecordTitle(stockRecordTitle);
            grsf.setRecordTitleURI(stockRecordTitleURI);
            grsf.setAssessmentAreas(assessmentAreas);
            grsf.setSpecies(species);
            grsf.setStatus(status);
            grsf.setStatusURI(statusURI);
            grsf.setStockTraceAbilityFlag(stockTraceAbilityFlag);
            grsf.setSDG(SDG);
            grsf.setType(type);
            grsf.setTypeURI(typeURI);
            grsf.setSourceRecords(sourceRecords);


            // Collision handling is the same as in the sibling methods: suffix the URI with the
            // counter and regenerate the UUID from the suffixed URI.
            if (grsfRecords.containsKey(stockRecordURI)) {
                stockRecordUUID = grsfUtil.generateUUID(stockRecordURI + counter, "grsf");
                grsf.setRecordUUID(stockRecordUUID);
                grsf.setRecordURI(stockRecordURI + counter);
                grsfRecords.put(stockRecordURI + counter, grsf);
            } else {
                grsfRecords.put(stockRecordURI, grsf);
            }

            // Progress trace of entries handled.
            System.out.println(counter++);


        }

        return grsfRecords;
    }

    /**
     * Merges the three source maps into one result in a fixed order: the first map, then the
     * third, then the second. Colliding URIs are not suffixed, and put replaces the earlier
     * record, so for the same identifier an entry from the last loop wins. The keys differ from
     * the single-source methods: systems keep their case, codes are lowercased, the URI is not
     * lowercased, and the UUID is seeded with the source label.
     */
    public Map<String, GrsfStockRecord> mergeStockRecordsUsingURIs(Map<String, SourceStockRecord> resultsFIRMS, Map<String, SourceStockRecord> resultsFishSource, Map<String, SourceStockRecord> resultsRAM) {

        // Prefix
        String URIprefix = "http://www.bluebridge-vres.eu/grsf";

        // Shared by all three loops, so the order of the loops decides which record survives for a
        // given URI.
        Map<String, GrsfStockRecord> grsfRecords = new HashMap<String, GrsfStockRecord>();

        // Runs across all three loops without resetting, so the printed numbers continue from one
        // source to the next.
        int counter = 0;

        for (String key : resultsFIRMS.keySet()) {

            // Metadata variables
            String stockRecordUUID = "";
            String stockRecordURI = "";
            String stockRecordName = "";
            String stockRecordID = "";
            String stockRecordIDURI = "";
            String stockRecordTitle = "";
            String stockRecordTitleURI = "";
            List<Quad> species = null;
            List<Quad> assessmentAreas = null;
            String type = "";
            String typeURI = "";
            String databaseSource = "FIRMS";
            String databaseSourceURI = "";
            String status = "pending";
            String statusURI = "";
            String stockTraceAbilityFlag = "false";
            String SDG = "false";
            List<String> sourceRecords = null;


            // GRSF Utilities
            GRSFUtilities grsfUtil = new GRSFUtilities();

            species = resultsFIRMS.get(key).getSpecies();
            // As elsewhere, an empty area list leaves assessmentAreas null and the traceability
            // flag "false".
            if (!resultsFIRMS.get(key).getAssessmentAreas().isEmpty()) assessmentAreas = resultsFIRMS.get(key).getAssessmentAreas();
            if (!resultsFIRMS.get(key).getType().isEmpty()) {
                type = resultsFIRMS.get(key).getType();
                typeURI = resultsFIRMS.get(key).getTypeURI();
            }
            List<String> sourceURIs = new ArrayList<>();
            sourceURIs.add(resultsFIRMS.get(key).getStockURI());
            sourceRecords = sourceURIs;

            databaseSourceURI = grsfUtil.createURI(URIprefix, "source", databaseSource);

            stockRecordName = resultsFIRMS.get(key).getStockName();


            // Create titles and id/uris

            for (Quad p : species)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            for (Quad p : assessmentAreas)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            // Trims the trailing space; this needs at least one species or area value.
            stockRecordTitle = stockRecordTitle.substring(0, stockRecordTitle.length() - 1);
            stockRecordTitleURI = grsfUtil.createURI(URIprefix, "appellation", stockRecordTitle.replace(" ", "-"));

            TreeSet<String> sortedSpecies = new TreeSet<String>();
            TreeSet<String> sortedAreas = new TreeSet<String>();
            // Species (system "SP", code "AB") gives "SP:ab". TreeSet uses case-sensitive String
            // order, so upper-case systems sort before lower-case ones.
            for (Quad p : species)
                sortedSpecies.add(p.getSystem() + ":" + p.getCode().toLowerCase());
            // Tags are not lowercased here, so (fao_major, "27B") becomes "FAO:27b". Keys
            // therefore differ in case from those made by the single-source methods.
            for (Quad p : assessmentAreas)
                sortedAreas.add(p.getSystem()
                        .replace("fao_major", "FAO")
                        .replace("fao_div", "FAO")
                        .replace("fao_sub_area", "FAO")
                        .replace("fao_sub_div", "FAO")
                        .replace("rfb_comp", "RFB")
                        .replace("pac_tuna_rep", "PAC_TUN")
                        .replace("gfcm_sub_area", "GFCM")
                        .replace("eez", "EEZ")
                        .replace("iccat_smu", "ICCAT") + ":" + p.getCode().toLowerCase());
            for (String sp : sortedSpecies)
                stockRecordID = stockRecordID + sp + ";";
            // Removes the last ";" after the species; an empty species set makes substring(0, -1)
            // throw.
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            stockRecordID = stockRecordID + "+";
            for (String ar : sortedAreas)
                stockRecordID = stockRecordID + ar + ";";
            // Removes the trailing ";" after the areas, or the "+" when there are no area keys.
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            stockRecordIDURI = grsfUtil.createURI(URIprefix, "identifier", stockRecordID);

            status = "pending";
            statusURI = grsfUtil.createURI(URIprefix, "status", status);
            // Determine if resource is traceable, or not
            if (!(species == null) && !(assessmentAreas == null)) stockTraceAbilityFlag = "true";

            // Unlike the single-source methods, the identifier is used without lowercasing, so
            // URIs here keep the mixed case of the keys.
            stockRecordURI = grsfUtil.createURI(URIprefix, "stock", stockRecordID);

            // Seeding with the source label makes the UUID differ from the "grsf"-seeded UUID that
            // a single-source method gives for a similar URI.
            stockRecordUUID = grsfUtil.generateUUID(stockRecordURI, databaseSource);

            GrsfStockRecord grsf = new GrsfStockRecord();

            grsf.setRecordURI(stockRecordURI);
            grsf.setRecordName(stockRecordName);
            grsf.setRecordUUID(stockRecordUUID);
            grsf.setRecordId(stockRecordID);
            grsf.setRecordIdURI(stockRecordIDURI);
            grsf.setRecordTitle(stockRecordTitle);
            grsf.setRecordTitleURI(stockRecordTitleURI);
            grsf.setAssessmentAreas(assessmentAreas);
            grsf.setSpecies(species);
            grsf.setStatus(status);
            grsf.setStatusURI(statusURI);
            grsf.setStockTraceAbilityFlag(stockTraceAbilityFlag);
            grsf.setSDG(SDG);
            grsf.setType(type);
            grsf.setTypeURI(typeURI);
            grsf.setSourceRecords(sourceRecords);

            // Plain put: an existing record with the same URI is replaced, with no counter suffix.
            grsfRecords.put(stockRecordURI, grsf);

            // Progress trace; counter here serves no other purpose.
            System.out.println(counter++);
        }

        // This second loop can replace first-loop records that share a URI.
        for (String key : resultsRAM.keySet()) {

            // Metadata variables
            String stockRecordUUID = "";
            String stockRecordURI = "";
            String stockRecordName = "";
            String stockRecordID = "";
            String stockRecordIDURI = "";
            String stockRecordTitle = "";
            String stockRecordTitleURI = "";
            List<Quad> species = null;
            List<Quad> assessmentAreas = null;
            String type = "";
            String typeURI = "";
            String databaseSource = "RAM";
            String databaseSourceURI = "";
            String status = "pending";
            String statusURI = "";
            String stockTraceAbilityFlag = "false";
            String SDG = "false";
            List<String> sourceRecords = null;


            // GRSF Utilities
            GRSFUtilities grsfUtil = new GRSFUtilities();

            species = resultsRAM.get(key).getSpecies();
            // Same rule as the other loops: the area list is kept only when non-empty.
            if (!resultsRAM.get(key).getAssessmentAreas().isEmpty()) assessmentAreas = resultsRAM.get(key).getAssessmentAreas();
            if (!resultsRAM.get(key).getType().isEmpty()) {
                type = resultsRAM.get(key).getType();
                typeURI = resultsRAM.get(key).getTypeURI();
            }
            List<String> sourceURIs = new ArrayList<>();
            sourceURIs.add(resultsRAM.get(key).getStockURI());
            sourceRecords = sourceURIs;


            databaseSourceURI = grsfUtil.createURI(URIprefix, "source", databaseSource);

            // The name comes straight from the source record.
            stockRecordName = resultsRAM.get(key).getStockName();


            // Create titles and id/uris

            for (Quad p : species)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            for (Quad p : assessmentAreas)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            // Needs at least one species or area value for the trim to succeed.
            stockRecordTitle = stockRecordTitle.substring(0, stockRecordTitle.length() - 1);
            stockRecordTitleURI = grsfUtil.createURI(URIprefix, "appellation", stockRecordTitle.replace(" ", "-"));

            TreeSet<String> sortedSpecies = new TreeSet<String>();
            TreeSet<String> sortedAreas = new TreeSet<String>();
            // Species keys use the same case rule as the first loop (system as given, code
            // lowercased), so matching species from both sources give equal keys.
            for (Quad p : species)
                sortedSpecies.add(p.getSystem() + ":" + p.getCode().toLowerCase());
            // The long descriptive system labels are shortened to tags without lowercasing, so
            // (that label, "27") gives "FAO:27", which matches the first loop's "FAO:27".
            for (Quad p : assessmentAreas)
                sortedAreas.add(p.getSystem()
                        .replace("FAO Major Fishing Areas", "FAO")
                        .replace("ICCAT Management Unit Areas", "ICCAT")
                        .replace("GFCM Geographical Sub-Areas", "GFCM")
                        .replace("RFB Area of competence", "RFB")
                        .replace("Pacific Tuna and Tuna-like Reporting areas", "PAC_TUN") + ":" + p.getCode().toLowerCase());
            for (String sp : sortedSpecies)
                stockRecordID = stockRecordID + sp + ";";
            // Trims the trailing ";" of the species part before the "+" is appended.
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            stockRecordID = stockRecordID + "+";
            for (String ar : sortedAreas)
                stockRecordID = stockRecordID + ar + ";";
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            stockRecordIDURI = grsfUtil.createURI(URIprefix, "identifier", stockRecordID);

            status = "pending";
            statusURI = grsfUtil.createURI(URIprefix, "status", status);
            // Determine if resource is traceable, or not
            if (!(species == null) && !(assessmentAreas == null)) stockTraceAbilityFlag = "true";

            // The identifier is used as-is, so a record from this loop takes over a first-loop
            // record only when the mixed-case keys match exactly.
            stockRecordURI = grsfUtil.createURI(URIprefix, "stock", stockRecordID);

            // Seeded with this loop's source label.
            stockRecordUUID = grsfUtil.generateUUID(stockRecordURI, databaseSource);

            GrsfStockRecord grsf = new GrsfStockRecord();

            grsf.setRecordURI(stockRecordURI);
            grsf.setRecordName(stockRecordName);
            grsf.setRecordUUID(stockRecordUUID);
            grsf.setRecordId(stockRecordID);
            grsf.setRecordIdURI(stockRecordIDURI);
            grsf.setRecordTitle(stockRecordTitle);
            grsf.setRecordTitleURI(stockRecordTitleURI);
            grsf.setAssessmentAreas(assessmentAreas);
            grsf.setSpecies(species);
            grsf.setStatus(status);
            grsf.setStatusURI(statusURI);
            grsf.setStockTraceAbilityFlag(stockTraceAbilityFlag);
            grsf.setSDG(SDG);
            grsf.setType(type);
            grsf.setTypeURI(typeURI);
            grsf.setSourceRecords(sourceRecords);

            // Replaces any earlier record under the same URI.
            grsfRecords.put(stockRecordURI, grsf);

            System.out.println(counter++);


        }

        // This last loop wins every URI collision with the two loops before it.
        for (String key : resultsFishSource.keySet()) {

            // Metadata variables
            String stockRecordUUID = "";
            String stockRecordURI = "";
            String stockRecordName = "";
            String stockRecordID = "";
            String stockRecordIDURI = "";
            String stockRecordTitle = "";
            String stockRecordTitleURI = "";
            List<Quad> species = null;
            List<Quad> assessmentAreas = null;
            String type = "";
            String typeURI = "";
            String databaseSource = "FishSource";
            String databaseSourceURI = "";
            String status = "pending";
            String statusURI = "";
            String stockTraceAbilityFlag = "false";
            String SDG = "false";
            List<String> sourceRecords = null;


            // GRSF Utilities
            GRSFUtilities grsfUtil = new GRSFUtilities();

            species = resultsFishSource.get(key).getSpecies();
            // Only a non-empty area list is kept.
            if (!resultsFishSource.get(key).getAssessmentAreas().isEmpty()) assessmentAreas = resultsFishSource.get(key).getAssessmentAreas();
            if (!resultsFishSource.get(key).getType().isEmpty()) {
                type = resultsFishSource.get(key).getType();
                typeURI = resultsFishSource.get(key).getTypeURI();
            }
            List<String> sourceURIs = new ArrayList<>();
            sourceURIs.add(resultsFishSource.get(key).getStockURI());
            sourceRecords = sourceURIs;

            databaseSourceURI = grsfUtil.createURI(URIprefix, "source", databaseSource);

            stockRecordName = resultsFishSource.get(key).getStockName();


            // Create titles and id/uris

            for (Quad p : species)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            for (Quad p : assessmentAreas)
                stockRecordTitle = stockRecordTitle + p.getValue() + " ";
            // Same trim as the earlier loops; it needs at least one species or area value.
            stockRecordTitle = stockRecordTitle.substring(0, stockRecordTitle.length() - 1);
            stockRecordTitleURI = grsfUtil.createURI(URIprefix, "appellation", stockRecordTitle.replace(" ", "-"));

            TreeSet<String> sortedSpecies = new TreeSet<String>();
            TreeSet<String> sortedAreas = new TreeSet<String>();
            // Species keys keep the system case and lowercase the code, as in the other loops of
            // this method.
            for (Quad p : species)
                sortedSpecies.add(p.getSystem() + ":" + p.getCode().toLowerCase());
            // The leading "FAO " is removed (case-sensitive) before lowercasing, and the system is
            // used unchanged. So (FAO, "FAO 27B") gives "FAO:27b", which lines up with the area
            // keys of the other loops.
            for (Quad p : assessmentAreas)
                sortedAreas.add(p.getSystem() + ":" + p.getCode().replace("FAO ", "").toLowerCase());
            for (String sp : sortedSpecies)
                stockRecordID = stockRecordID + sp + ";";
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            stockRecordID = stockRecordID + "+";
            for (String ar : sortedAreas)
                stockRecordID = stockRecordID + ar + ";";
            stockRecordID = stockRecordID.substring(0, stockRecordID.length() - 1);
            // The identifier keeps the mixed case of the keys.
            stockRecordIDURI = grsfUtil.createURI(URIprefix, "identifier", stockRecordID);

            status = "pending";
            statusURI = grsfUtil.createURI(URIprefix, "status", status);
            // Determine if resource is traceable, or not
            if (!(species == null) && !(assessmentAreas == null)) stockTraceAbilityFlag = "true";

            // URI from the unlowercased identifier, as in the other loops.
            stockRecordURI = grsfUtil.createURI(URIprefix, "stock", stockRecordID);

            stockRecordUUID = grsfUtil.generateUUID(stockRecordURI, databaseSource);

            GrsfStockRecord grsf = new GrsfStockRecord();

            grsf.setRecordURI(stockRecordURI);
            grsf.setRecordName(stockRecordName);
            grsf.setRecordUUID(stockRecordUUID);
            grsf.setRecordId(stockRecordID);
            grsf.setRecordIdURI(stockRecordIDURI);
            grsf.setRecordTitle(stockRecordTitle);
            grsf.setRecordTitleURI(stockRecordTitleURI);
            grsf.setAssessmentAreas(assessmentAreas);
            grsf.setSpecies(species);
            grsf.setStatus(status);
            grsf.setStatusURI(statusURI);
            grsf.setStockTraceAbilityFlag(stockTraceAbilityFlag);
            grsf.setSDG(SDG);
            grsf.setType(type);
            grsf.setTypeURI(typeURI);
            grsf.setSourceRecords(sourceRecords);

            // Replaces any record from the first or second loop with the same URI.
            grsfRecords.put(stockRecordURI, grsf);

            // Prints the URI together with the counter before it is incremented on the next line.
            System.out.println(stockRecordURI + " " + counter);
            System.out.println(counter++);


        }
        // The map holds at most one record per distinct URI across all three sources.
        return grsfRecords;
    }

    /**
     * Holds a name, a code and a country, set together by the private constructor.
     */
    private class Org {
        private String name;
        private String code;
        private String country;

        private Org(String name, String code, String country) {
            this.name = name;
            this.code = code;
            this.country = country;
        }
    }


    /**
     * Splits each source fishery into single-valued records, one for each combination of flag
     * state, fishing gear and species. Each record gets a title "species + areas + management
     * entities + flag + gear" and an identifier with the same five "+"-separated segments. The URI
     * comes from the lowercased identifier, and collisions are suffixed with the running counter.
     */
    public Map<String, GrsfFisheryRecord> dissectFisheryRecords(Map<String, SourceFisheryRecord> resultsGRSF) {


        // Prefix
        String URIprefix = "http://www.bluebridge-vres.eu/grsf";

        Map<String, FisherySign> index = new HashMap<String, FisherySign>();

        // Keyed by the final fishery URI, including any counter suffix.
        Map<String, GrsfFisheryRecord> grsfDissectedRecords = new HashMap<String, GrsfFisheryRecord>();

        // Counts dissected records across all source fisheries, not the source fisheries
        // themselves.
        int counter = 0;

        // For each entry the flag, gear and species counts are read first; they set the bounds of
        // the nested loops.
        for (String key : resultsGRSF.keySet()) {

            // The floor of 1 makes a fishery with an empty flag list still get one pass at index
            // 0; the emptiness check further down then keeps the default flag state.
            int flagStatesSize = 1;
            if (resultsGRSF.get(key).getFlagStates().size() > 1) {
                flagStatesSize = resultsGRSF.get(key).getFlagStates().size();
            }

            // Same floor of 1 for gears, so an empty gear list still gives one record with a
            // default gear.
            int fishingGearsSize = 1;
            if (resultsGRSF.get(key).getFishingGears().size() > 1) {
                fishingGearsSize = resultsGRSF.get(key).getFishingGears().size();
            }

            // The species count also has a floor of 1, but the species list is read at index 0
            // without an emptiness check, so an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            int speciesSize = 1;
            if (resultsGRSF.get(key).getSpecies().size() > 1) {
                speciesSize = resultsGRSF.get(key).getSpecies().size();
            }


            // Cartesian product: 2 flag states × 3 gears × 1 species gives 6 records. Each record
            // carries one flag, one gear and one species, and every record of the same source gets
            // the same area, management, stock and year lists.
            for (int flagStateIndex = 0; flagStateIndex < flagStatesSize; flagStateIndex++)
                for (int fishingGearIndex = 0; fishingGearIndex < fishingGearsSize; fishingGearIndex++)
                    for (int speciesIndex = 0; speciesIndex < speciesSize; speciesIndex++) {

                        // Metadata variables
                        String recordURI = "";
                        String recordName = "";
                        String recordTitle = "";
                        String recordTitleURI = "";
                        String recordUUID = "";
                        String recordId = "";
                        String recordIdURI = "";
                        // A new Quad is used when the source value is blank, so species, flag
                        // state and gear are never null below.
                        Quad species = new Quad();
                        List<Quad> fishingAreas = null;
                        String type = "";
                        String typeURI = "";
                        List<Quad> managementEntities = null;
                        Quad flagState = new Quad();
                        String flagStateURI = "";
                        String flagStateCode = "";
                        Quad fishingGear = new Quad();
                        String fishingGearURI = "";
                        String fishingGearCode = "";
                        String owner = "";
                        String ownerURI = "";
                        String status = "";
                        String statusURI = "";
                        List<Pair> stocks = null;
                        List<Pair> reportingYears = null;
                        List<Pair> referenceYears = null;
                        String fisheryTraceAbilityFlag = "false";
                        String SDG = "false";
                        String factsheetURL = "";
                        String sourceRecord = "";
                        List<Dimension> dimensions = null;

                        // GRSF Utilities
                        GRSFUtilities grsfUtil = new GRSFUtilities();


                        // A species whose value is empty is replaced by the default Quad, whose
                        // system and code are then used in the identifier.
                        if (!resultsGRSF.get(key).getSpecies().get(speciesIndex).getValue().isEmpty()) species = resultsGRSF.get(key).getSpecies().get(speciesIndex);
                        // Null rather than an empty list marks "no areas"; the title and
                        // identifier builders below test for null.
                        if (!resultsGRSF.get(key).getFishingAreas().isEmpty()) fishingAreas = resultsGRSF.get(key).getFishingAreas();
                        if (!resultsGRSF.get(key).getReferenceYears().isEmpty()) referenceYears = resultsGRSF.get(key).getReferenceYears();
                        if (!resultsGRSF.get(key).getReportingYears().isEmpty()) reportingYears = resultsGRSF.get(key).getReportingYears();
                        // The emptiness test comes first so that get(flagStateIndex) is never
                        // called on an empty list, where the index would be 0.
                        if ((!resultsGRSF.get(key).getFlagStates().isEmpty()) && (!resultsGRSF.get(key).getFlagStates().get(flagStateIndex).getValue().isEmpty()))
                            flagState = resultsGRSF.get(key).getFlagStates().get(flagStateIndex);
                        // Same guard for gears; a blank gear value also keeps the default Quad.
                        if ((!resultsGRSF.get(key).getFishingGears().isEmpty()) && (!resultsGRSF.get(key).getFishingGears().get(fishingGearIndex).getValue().isEmpty()))
                            fishingGear = resultsGRSF.get(key).getFishingGears().get(fishingGearIndex);
                        if (!resultsGRSF.get(key).getStocks().isEmpty()) stocks = resultsGRSF.get(key).getStocks();
                        if (!resultsGRSF.get(key).getManagementEntities().isEmpty()) managementEntities = resultsGRSF.get(key).getManagementEntities();
                        // type and typeURI are copied only as a pair, and only when the type is
                        // non-empty.
                        if (!resultsGRSF.get(key).getType().isEmpty()) {
                            type = resultsGRSF.get(key).getType();
                            typeURI = resultsGRSF.get(key).getTypeURI();
                        }
                        if (!resultsGRSF.get(key).getFactsheetURL().isEmpty()) factsheetURL = resultsGRSF.get(key).getFactsheetURL();
                        // owner and ownerURI are likewise copied only as a pair.
                        if (!resultsGRSF.get(key).getOwner().isEmpty()) {
                            owner = resultsGRSF.get(key).getOwner();
                            ownerURI = resultsGRSF.get(key).getOwnerURI();
                        }

                        if (!resultsGRSF.get(key).getReportingYears().isEmpty()) reportingYears = resultsGRSF.get(key).getReportingYears();


                        // Create titles and id/uris

                        recordTitle = recordTitle + species.getValue() + " + ";
                        // Area values are joined with " ; "; an area whose system is "eez" in any
                        // letter case gets " EEZ" added to its value in the title.
                        if (fishingAreas != null) {
                            for (Quad p : fishingAreas)
                                if (p.getSystem().toLowerCase().equals("eez")) recordTitle = recordTitle + p.getValue() + " EEZ ; ";
                                else recordTitle = recordTitle + p.getValue() + " ; ";
                        } else {
                            // As for management entities below, the placeholder keeps the area
                            // segment when there are no areas.
                            recordTitle = recordTitle + " ; ";
                        }
                        // Drops the final "; " separator and appends " + " to open the management
                        // segment.
                        recordTitle = recordTitle.substring(0, recordTitle.length() - 2) + " + ";

                        // Management entity values are joined with " ; ", or a lone placeholder is
                        // used when there are none.
                        if (managementEntities != null) {
                            for (Quad p : managementEntities)
                                recordTitle = recordTitle + p.getValue() + " ; ";
                        } else {
                            recordTitle = recordTitle + " ; ";
                        }
                        // Drops the last "; " and appends " + " before the flag state.
                        recordTitle = recordTitle.substring(0, recordTitle.length() - 2) + " + ";

                        // The flag and gear values may be whatever the default Quad holds when the
                        // source had none.
                        recordTitle = recordTitle + flagState.getValue() + " + ";
                        recordTitle = recordTitle + fishingGear.getValue();
                        // Spaces in the title become "-" before the appellation URI is built.
                        recordTitleURI = grsfUtil.createURI(URIprefix, "appellation", recordTitle.replace(" ", "-"));


                        // Sorted sets make the area and management parts of the identifier
                        // independent of source order and free of duplicates.
                        TreeSet<String> sortedAreas = new TreeSet<String>();
                        TreeSet<String> sortedManUnits = new TreeSet<String>();
                        // The area system is mapped to a short tag and lowercased. The code is
                        // uppercased before "FAO " is removed, so both "fao 27" and "FAO 27" give
                        // "27", and (fao_major, "fao 27") becomes "fao:27".
                        if (fishingAreas != null) for (Quad p : fishingAreas)
                            sortedAreas.add(p.getSystem()
                                    .replace("fao_major", "FAO")
                                    .replace("fao_div", "FAO")
                                    .replace("fao_sub_area", "FAO")
                                    .replace("fao_sub_div", "FAO")
                                    .replace("rfb_comp", "RFB")
                                    .replace("pac_tuna_rep", "PAC_TUN")
                                    .replace("gfcm_sub_area", "GFCM")
                                    .replace("eez", "EEZ")
                                    .replace("iccat_smu", "ICCAT").toLowerCase() + ":" + p.getCode().toUpperCase().replace("FAO ", ""));
                        // Management entities contribute only their codes to the identifier; their
                        // values appear only in the title.
                        if (managementEntities != null)
                            for (Quad p : managementEntities)
                                sortedManUnits.add(p.getCode());


                        // Opens the identifier with the species key, e.g. (SP, "ab") gives
                        // "sp:AB+".
                        recordId = recordId + species.getSystem().toLowerCase() + ":" + species.getCode().toUpperCase() + "+";
                        for (String ar : sortedAreas)
                            recordId = recordId + ar + ";";
                        // Trims the trailing ";" after the areas. With no areas, the lone ";" is
                        // trimmed instead, leaving the area segment empty.
                        if (sortedAreas.isEmpty()) recordId = recordId + ";";
                        // Closes the area segment with "+"; the ";" added for empty areas is what
                        // this trim removes.
                        recordId = recordId.substring(0, recordId.length() - 1) + "+";
                        // Management codes joined with ";", or a lone ";" placeholder that the
                        // trim below removes, leaving the segment empty.
                        if (!sortedManUnits.isEmpty()) {
                            for (String ar : sortedManUnits)
                                recordId = recordId + ar + ";";

                        } else {
                            recordId = recordId + ";";
                        }
                        // Trims the last ";" and appends "+". With no areas and no management
                        // entities, "sp:AB+" has become "sp:AB+++".
                        recordId = recordId.substring(0, recordId.length() - 1) + "+";
                        // An empty flag code adds just "+", so the flag segment is empty but still
                        // delimited: "sp:AB++++" when gear is empty too.
                        if (!flagState.getCode().isEmpty())
                            recordId = recordId + flagState.getSystem().toLowerCase() + ":" + flagState.getCode().toUpperCase() + "+";
                        else recordId = recordId + "+";

                        // The gear segment is the last one and has no trailing "+"; with an empty
                        // gear code the identifier ends with the flag segment's "+".
                        if (!fishingGear.getCode().isEmpty())
                            recordId = recordId + fishingGear.getSystem().toLowerCase() + ":" + fishingGear.getCode().toUpperCase();

                        // The identifier URI keeps the case of the identifier.
                        recordIdURI = grsfUtil.createURI(URIprefix, "identifier", recordId);

                        // The fishery URI uses the lowercased identifier, so codes that differ
                        // only by case collide and take the suffix branch below.
                        recordURI = grsfUtil.createURI(URIprefix, "fishery", recordId.toLowerCase());
                        status = "pending";
                        statusURI = grsfUtil.createURI(URIprefix, "status", status);


                        // Create name
                        recordName = recordTitle;

                        // Every record dissected from one source fishery points back to the same
                        // source URI.
                        sourceRecord = resultsGRSF.get(key).getFisheryURI();
                        // The UUID is seeded with "grsf", so it depends only on the URI; the
                        // suffix branch below regenerates it.
                        recordUUID = grsfUtil.generateUUID(recordURI, "grsf");

                        // Every dissected record is marked as traceable
                        if (!(species.getValue() == null) && !(fishingAreas == null) &&
                                !(managementEntities == null) && !(flagState == null) && !(fishingGear == null)) {
                        }

                        fisheryTraceAbilityFlag = "true";


                        // All fields are set before the collision check, which then overwrites
                        // only the URI and the UUID.
                        GrsfFisheryRecord grsf = new GrsfFisheryRecord();

                        grsf.setFisheryURI(recordURI);
                        grsf.setFisheryName(recordName);
                        grsf.setRecordUUID(recordUUID);
                        grsf.setRecordId(recordId);
                        grsf.setRecordIdURI(recordIdURI);
                        grsf.setRecordTitle(recordTitle);
                        grsf.setRecordTitleURI(recordTitleURI);
                        grsf.setFishingAreas(fishingAreas);
                        grsf.setSpecies(species);
                        grsf.setManagementEntities(managementEntities);
                        grsf.setFishingGear(fishingGear);
                        grsf.setFlagState(flagState);
                        grsf.setStatus(status);
                        grsf.setStatusURI(statusURI);
                        grsf.setTraceabilityFlag(fisheryTraceAbilityFlag);
                        grsf.setSDG(SDG);
                        grsf.setType(type);
                        grsf.setTypeURI(typeURI);
                        grsf.setFactsheetURL(factsheetURL);
                        grsf.setSourceRecord(sourceRecord);
                        grsf.setOwner(owner);
                        grsf.setOwnerURI(ownerURI);
                        grsf.setReportingYears(reportingYears);
                        grsf.setReferenceYears(referenceYears);
                        grsf.setStocks(stocks);
                        grsf.setDimensions(dimensions);


                        // Combinations that produce an identical identifier are kept apart by
                        // appending the counter to the URI, e.g. ".../fishery/…" + "12" for the
                        // thirteenth dissected record. The UUID is rebuilt from that suffixed URI.
                        if (grsfDissectedRecords.containsKey(recordURI)) {
                            recordUUID = grsfUtil.generateUUID(recordURI + counter, "grsf");
                            grsf.setRecordUUID(recordUUID);
                            grsf.setFisheryURI(recordURI + counter);
                            grsfDissectedRecords.put(recordURI + counter, grsf);
                        } else {
                            grsfDissectedRecords.put(recordURI, grsf);
                        }

                        // Prints "c" and the running count of dissected records; the
                        // post-increment keeps the value in step with the collision suffix.
                        System.out.println("c"+counter++);

                    }
        }

        // Prints the number of distinct dissected records returned, after all collisions are
        // resolved.
        System.out.println(grsfDissectedRecords.size());
        return grsfDissectedRecords;
    }

}
