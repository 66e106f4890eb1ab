/*
 * Checks TripleStoreActions.returnGRSFFisheryRecords against a local store. Before each test a new
 * TripleStoreManager connects and clears both test graphs, so statements from earlier runs cannot
 * add records. The load method adds N-Triples text to the test graph. One test loads three
 * fisheries (a full record written by GrsfFisheryRecordOLD, one with several areas and management
 * entities, and one with only a name) and reads them back; the other checks that the graph binding
 * limits the result.
 */
package gr.valdaza.forth.bluebridgemerger.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gr.valdaza.forth.bluebridgemerger.core.model.GrsfFisheryRecord;
import gr.valdaza.forth.bluebridgemerger.core.model.GrsfFisheryRecordOLD;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.openrdf.model.URI;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.rio.RDFFormat;

/**
 * Runs against the local Virtuoso that virtuoso/start.sh starts.
 */
public class TripleStoreActionsTest {

    private static final String CRM = "http://www.cidoc-crm.org/cidoc-crm/";
    private static final String LABEL = "http://www.w3.org/2000/01/rdf-schema#label";
    private static final String CAPTURE = "<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <" + CRM
            + "BC62_Capture_Activity> .\n";
    private static final String GRAPH = "http://grsf/test";
    private static final String EMPTY_GRAPH = "http://grsf/test-empty";

    private TripleStoreManager manager;

    @Before
    public void clearGraphs() throws Exception {
        manager = new TripleStoreManager("127.0.0.1", 1111, "USERNAME", "PASSWORD");
        RepositoryConnection connection = manager.getConnection();
        connection.clear(uri(GRAPH), uri(EMPTY_GRAPH));
    }

    private URI uri(String value) {
        return manager.getConnection().getValueFactory().createURI(value);
    }

    private void load(String ntriples) throws Exception {
        // Every statement goes into the test graph, which the reader later receives as its ?g
        // binding.
        manager.getConnection().add(new StringReader(ntriples), "", RDFFormat.NTRIPLES, uri(GRAPH));
    }

    @Test
    public void fisheryRecordsOfAGraphAreReadWithTheirPartsAndDefaults() throws Exception {
        load(new GrsfFisheryRecordOLD().withRecordURI("http://f/full").withRecordName("Cod fishery")
                .withRecordUUID("uuid-1").withRecordTitle("Cod title").withRecordTitleURI("http://t/1")
                .withRecordId("COD+27.4").withRecordIdURI("http://i/1").withType("fishing activity")
                .withTypeURI("http://type/1").withDatabaseSource("FIRMS").withDatabaseSourceURI("http://src/firms")
                .withStatus("pending").withStatusURI("http://status/pending")
                .withFisheryTraceAbilityFlag("true").withFactsheetURL("http://factsheet/1")
                .withSourceRecord("http://source/1").withSpecies("http://sp/cod", "Atlantic cod", "COD")
                .withFishingArea("http://area/27.4", "North Sea", "27.4")
                .withManagementEntity("http://me/neafc", "NEAFC", "")
                .withFlagState("http://flag/NOR", "Norway", "NOR")
                .withFishingGear("http://gear/ot", "Bottom trawls", "OT")
                .withStock("http://stock/1", "Cod stock").withReportingYear("2015")
                .withReportingYearURI("http://year/2015").toNtriples()
                + "<http://f/full> <" + CRM + "has_sdg> \"false\" .\n");
        // Area a has an acronym and area b has none, and only one management entity has a label.
        // The reader therefore gets rows both with and without these optional bindings.
        load("<http://f/two> " + CAPTURE
                + "<http://f/two> <" + CRM + "O15_occupied> <http://area/a> .\n"
                + "<http://f/two> <" + CRM + "O15_occupied> <http://area/b> .\n"
                + "<http://area/a> <" + CRM + "has_acronym> \"A\" .\n"
                + "<http://f/two> <" + CRM + "has_management_entity> <http://me/1> .\n"
                + "<http://f/two> <" + CRM + "has_management_entity> <http://me/2> .\n"
                + "<http://me/1> <" + LABEL + "> \"ME 1\" .\n");
        // This fishery has only a type and a name, to show that every other field keeps the
        // model's initial value.
        load("<http://f/bare> " + CAPTURE + "<http://f/bare> <" + LABEL + "> \"Bare fishery\" .\n");

        Map<String, GrsfFisheryRecord> records = new TripleStoreActions(manager).returnGRSFFisheryRecords(GRAPH);

        // Three capture activities were loaded, so there are three records; statements about
        // areas, entities and other objects create no records of their own.
        assertEquals(3, records.size());
        GrsfFisheryRecord full = records.get("http://f/full");
        // All plain fields are checked in one list, so a failure shows every value at once.
        assertEquals(Arrays.asList("http://f/full", "Cod fishery", "uuid-1", "http://t/1", "Cod title", "http://i/1",
                "COD+27.4", "http://type/1", "fishing activity", "http://status/pending", "pending", "true", "false",
                "http://factsheet/1", "http://source/1"),
                Arrays.asList(full.getFisheryURI(), full.getFisheryName(), full.getRecordUUID(),
                        full.getRecordTitleURI(), full.getRecordTitle(), full.getRecordIdURI(), full.getRecordId(),
                        full.getTypeURI(), full.getType(), full.getStatusURI(), full.getStatus(),
                        full.getTraceabilityFlag(), full.getSDG(), full.getFactsheetURL(), full.getSourceRecord()));
        // Each list with a single entry is read at index 0. The system is "" in every Quad because
        // the reader never sets one.
        assertQuad(full.getSpecies(), "http://sp/cod", "Atlantic cod", "COD");
        assertQuad(full.getFishingAreas().get(0), "http://area/27.4", "North Sea", "27.4");
        assertQuad(full.getManagementEntities().get(0), "http://me/neafc", "NEAFC", "");
        assertQuad(full.getFlagState(), "http://flag/NOR", "Norway", "NOR");
        assertQuad(full.getFishingGear(), "http://gear/ot", "Bottom trawls", "OT");
        assertEquals("Cod stock", full.getStocks().get(0).getValue());
        assertEquals("http://year/2015", full.getReportingYears().get(0).getKey());
        assertEquals("2015", full.getReportingYears().get(0).getValue());

        GrsfFisheryRecord two = records.get("http://f/two");
        // Areas are compared through a map keyed by URI because the query has no ORDER BY, so row
        // order, and with it list order, is not fixed. Area b has no acronym binding and therefore
        // gets "".
        Map<String, String> areaCodes = new HashMap<>();
        for (Quad area : two.getFishingAreas())
            areaCodes.put(area.getKey(), area.getCode());
        assertEquals(2, areaCodes.size());
        assertEquals("A", areaCodes.get("http://area/a"));
        assertEquals("", areaCodes.get("http://area/b"));
        // There are two entities even though one has a label and the other does not, because the
        // reader adds each object URI once.
        assertEquals(2, two.getManagementEntities().size());
        assertTrue(two.getStocks().isEmpty());

        GrsfFisheryRecord bare = records.get("http://f/bare");
        assertEquals("Bare fishery", bare.getFisheryName());
        assertEquals("", bare.getRecordUUID());
        // An absent species stays the empty Quad, so its key is "".
        assertEquals("", bare.getSpecies().getKey());
        assertTrue(bare.getFishingAreas().isEmpty() && bare.getReportingYears().isEmpty());
    }

    private static void assertQuad(Quad quad, String key, String value, String code) {
        assertEquals(Arrays.asList(key, value, code, ""),
                Arrays.asList(quad.getKey(), quad.getValue(), quad.getCode(), quad.getSystem()));
    }

    @Test
    public void aGraphWithoutFisheryRecordsGivesAnEmptyMap() throws Exception {
        // The capture activity goes into the test graph, not the empty one, so the query on the
        // empty graph must find nothing.
        load("<http://f/other> " + CAPTURE);
        assertTrue(new TripleStoreActions(manager).returnGRSFFisheryRecords(EMPTY_GRAPH).isEmpty());
    }
}
