/*
 * Checks the N-Triples text built by three record models. Optional triples (area code and type,
 * species type, reporting year, owner, factsheet URL) must appear only when their values are set,
 * and record names must be escaped as string literals. Each test fills a record through its
 * chained with-methods, calls toNtriples, and matches whole lines, including the space before the
 * period and the trailing newline.
 */
package gr.valdaza.forth.bluebridgemerger.core.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NtriplesTest {

    /**
     * Namespace joined onto predicate names so the checks match full IRIs.
     */
    private static final String CRM = "http://www.cidoc-crm.org/cidoc-crm/";

    @Test
    public void stockRecordWritesAreaCodeAndSystemOnlyWhenPresent() {
        // The coded area has code "27.4" and type "fao". The plain area has an empty code and
        // type, so it should get only its O15_occupied link. The species has an empty code but
        // type "asfis".
        String text = new GrsfStockRecord().withRecordURI("http://stock/1")
                .withAssessmentArea("http://area/coded", "North Sea", "27.4", "fao")
                .withAssessmentArea("http://area/plain", "Somewhere", "", "")
                .withSpecies("http://sp/cod", "Atlantic cod", "", "asfis")
                .toNtriples();

        assertTrue(text.contains("<http://stock/1> <" + CRM + "O15_occupied> <http://area/plain> . \n"));
        assertTrue(text.contains("<http://area/coded> <" + CRM + "has_area_code> \"27.4\" . \n"));
        assertTrue(text.contains("<http://area/coded> <" + CRM + "has_area_type> \"fao\" . \n"));
        // The prefix "has_area_" rules out both the code and the type predicate for the plain area
        // in one check.
        assertFalse(text.contains("<http://area/plain> <" + CRM + "has_area_"));
        assertTrue(text.contains("<http://sp/cod> <" + CRM + "has_species_type> \"asfis\" . \n"));
        assertFalse(text.contains("has_species_code"));
    }

    @Test
    public void fisheryRecordWritesReportingYearOwnerAndFactsheetOnlyWhenPresent() {
        // The second record sets only its URI, so it is the empty case for the absence checks.
        assertOptionalLines(new GrsfFisheryRecordOLD().withRecordURI("http://fishery/1")
                .withReportingYear("2015").withReportingYearURI("http://year/2015")
                .withOwner("FAO").withOwnerURI("http://owner/fao").withDocumentURI("http://doc/1")
                .withFactsheetURL("http://factsheet/1").toNtriples(),
                new GrsfFisheryRecordOLD().withRecordURI("http://fishery/2").toNtriples());
    }

    @Test
    public void dissectedRecordWritesReportingYearOwnerAndFactsheetOnlyWhenPresent() {
        assertOptionalLines(new DissectedFisheryRecordOLD().withRecordURI("http://fishery/1")
                .withReportingYear("2015").withReportingYearURI("http://year/2015")
                .withOwner("FAO").withOwnerURI("http://owner/fao").withDocumentURI("http://doc/1")
                .withFactsheetURL("http://factsheet/1").toNtriples(),
                new DissectedFisheryRecordOLD().withRecordURI("http://fishery/2").toNtriples());
    }

    @Test
    public void labelsWithQuotesBackslashesAndLineBreaksAreEscaped() {
        // The name holds a double quote, a backslash and a newline. The expected literal turns a
        // quote into backslash-quote, a backslash into two backslashes, and a newline into
        // backslash-n.
        String name = "Cod \"North\"\\\nSea";
        String escaped = "\"Cod \\\"North\\\"\\\\\\nSea\" . \n";
        assertTrue(new GrsfStockRecord().withRecordName(name).toNtriples().contains(escaped));
        assertTrue(new GrsfFisheryRecordOLD().withRecordName(name).toNtriples().contains(escaped));
        assertTrue(new DissectedFisheryRecordOLD().withRecordName(name).toNtriples().contains(escaped));
    }

    private static void assertOptionalLines(String full, String empty) {
        // Expects two spaces after the subject, so any change to the spacing in this output fails
        // the check.
        assertTrue(full.contains("<http://fishery/1>  <" + CRM + "P4_has_time-span> <http://year/2015> . \n"));
        assertTrue(full.contains("<http://year/2015> <http://www.w3.org/2000/01/rdf-schema#label> \"2015\" . \n"));
        assertTrue(full.contains("<http://doc/1> <" + CRM + "P51_has_former_or_current_owner> <http://owner/fao> . \n"));
        assertTrue(full.contains("<http://fishery/1> <" + CRM + "has_url> <http://factsheet/1> . \n"));
        // Fails if any one of the three predicates appears in the record that has only a URI.
        assertFalse(empty.contains("P4_has_time-span") || empty.contains("P51_") || empty.contains("has_url"));
    }
}
