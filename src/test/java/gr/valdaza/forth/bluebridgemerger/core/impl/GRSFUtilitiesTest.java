/*
 * Checks GRSFUtilities' stock merges, per source and across all sources, and its dissection of
 * fishery records, by looking results up under the URIs the code is expected to build. The cod
 * helper makes one stock record whose area code and system vary per test, so each source's
 * normalisation of them can be seen. codFishery gives a cod fishery one FAO area and one EEZ area.
 * The uuid helper recomputes a name-based UUID from a URI and a seed string, for comparison with
 * the stored UUID.
 */
package gr.valdaza.forth.bluebridgemerger.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import gr.valdaza.forth.bluebridgemerger.core.model.GrsfFisheryRecord;
import gr.valdaza.forth.bluebridgemerger.core.model.GrsfStockRecord;
import gr.valdaza.forth.bluebridgemerger.core.model.SourceFisheryRecord;
import gr.valdaza.forth.bluebridgemerger.core.model.SourceStockRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

public class GRSFUtilitiesTest {

    private static final String PREFIX = "http://www.bluebridge-vres.eu/grsf";

    private final GRSFUtilities utilities = new GRSFUtilities();

    private static SourceStockRecord cod(String stockURI, String areaCode, String areaSystem) {
        return new SourceStockRecord().withStockURI(stockURI).withStockName("Cod stock")
                .withSpecies("http://sp/cod", "Atlantic cod", "cod", "asfis")
                .withAssessmentArea("http://area/27.4", "North Sea", areaCode, areaSystem);
    }

    private static String uuid(String uri, String seed) {
        return UUID.nameUUIDFromBytes((uri + seed).getBytes()).toString();
    }

    @Test
    public void firmsRecordsGetIdUriTitleAndUuidAndAClashKeepsBoth() {
        Map<String, SourceStockRecord> firms = new HashMap<>();
        firms.put("a", cod("http://firms/1", "27.4", "fao_major"));
        firms.put("b", cod("http://firms/2", "27.4", "fao_major"));

        Map<String, GrsfStockRecord> result = utilities.mergeFIRMSStockRecordsUsingURIs(firms);

        // The URI keeps the species code in lower case, while the record id upper-cases it. When
        // two records share a key, the second gets the URI with "1" appended, and each gets its
        // own UUID seeded with "grsf". Which source lands under which URI is not asserted.
        String uri = PREFIX + "/stock/asfis:cod+fao:27.4";
        assertEquals(2, result.size());
        GrsfStockRecord first = result.get(uri);
        assertEquals("asfis:COD+fao:27.4", first.getRecordId());
        assertEquals(PREFIX + "/identifier/asfis:COD+fao:27.4", first.getRecordIdURI());
        assertEquals("Atlantic cod North Sea", first.getRecordTitle());
        // The title URI is the title with its spaces replaced by hyphens.
        assertEquals(PREFIX + "/appellation/Atlantic-cod-North-Sea", first.getRecordTitleURI());
        assertEquals(uuid(uri, "grsf"), first.getRecordUUID());
        assertEquals("true", first.getStockTraceAbilityFlag());

        GrsfStockRecord second = result.get(uri + "1");
        assertEquals(uri + "1", second.getRecordURI());
        assertEquals(uuid(uri + "1", "grsf"), second.getRecordUUID());
        assertEquals("asfis:COD+fao:27.4", second.getRecordId());
        assertNotEquals(first.getSourceRecords(), second.getSourceRecords());
    }

    @Test
    public void ramCollapsesLongAreaSystemNames() {
        // The long system name "FAO Major Fishing Areas" is expected to become "fao", which gives
        // the same URI as the FIRMS records.
        Map<String, GrsfStockRecord> result = utilities.mergeRAMStockRecordsUsingURIs(
                Collections.singletonMap("a", cod("http://ram/1", "27.4", "FAO Major Fishing Areas")));

        GrsfStockRecord record = result.get(PREFIX + "/stock/asfis:cod+fao:27.4");
        assertEquals("asfis:COD+fao:27.4", record.getRecordId());
        assertEquals(Collections.singleton("http://ram/1"), record.getSourceRecords());
    }

    @Test
    public void fishSourceDropsTheFaoPrefixOfAreaCodes() {
        // Here the code itself carries "FAO " and the system is "FAO"; both must reduce to
        // "fao:27.4".
        Map<String, GrsfStockRecord> result = utilities.mergeFishSourceStockRecordsUsingURIs(
                Collections.singletonMap("a", cod("http://fs/1", "FAO 27.4", "FAO")));

        assertEquals("asfis:COD+fao:27.4", result.get(PREFIX + "/stock/asfis:cod+fao:27.4").getRecordId());
    }

    @Test
    public void allSourcesMergeIntoOneMapAndTheLaterSourceWins() {
        SourceStockRecord hake = new SourceStockRecord().withStockURI("http://fs/hake").withStockName("Hake")
                .withSpecies("http://sp/hke", "European hake", "HKE", "asfis")
                .withAssessmentArea("http://area/37.1", "Western Mediterranean", "FAO 37.1", "FAO");

        // The arguments are FIRMS, FishSource and RAM records, in that order. FIRMS and RAM
        // describe the same cod stock, and the result keeps only the RAM source and a UUID seeded
        // with "RAM". Keys from the combined merge differ from single-source keys: the species
        // code stays lower case and "FAO" stays upper case.
        Map<String, GrsfStockRecord> result = utilities.mergeStockRecordsUsingURIs(
                Collections.singletonMap("f", cod("http://firms/1", "27.4", "fao_major")),
                Collections.singletonMap("h", hake),
                Collections.singletonMap("r", cod("http://ram/1", "27.4", "FAO Major Fishing Areas")));

        assertEquals(2, result.size());
        String codURI = PREFIX + "/stock/asfis:cod+FAO:27.4";
        GrsfStockRecord cod = result.get(codURI);
        assertEquals("asfis:cod+FAO:27.4", cod.getRecordId());
        assertEquals(Collections.singleton("http://ram/1"), cod.getSourceRecords());
        assertEquals(uuid(codURI, "RAM"), cod.getRecordUUID());
        assertEquals("asfis:hke+FAO:37.1", result.get(PREFIX + "/stock/asfis:hke+FAO:37.1").getRecordId());
    }

    private static SourceFisheryRecord codFishery(String uri, String speciesName) {
        return new SourceFisheryRecord().withFisheryURI(uri)
                .withSpecies("http://sp/cod", speciesName, "cod", "asfis")
                .withFishingArea("http://area/27.4", "North Sea", "27.4", "fao_major")
                .withFishingArea("http://area/nor", "Norway", "NOR", "eez");
    }

    @Test
    public void fisheryRecordsAreDissectedPerFlagStateGearAndSpecies() {
        SourceFisheryRecord source = codFishery("http://source/1", "Atlantic cod")
                .withFlagState("http://flag/NOR", "Norway", "nor", "iso3")
                .withFlagState("http://flag/ISL", "Iceland", "isl", "iso3")
                .withFishingGear("http://gear/ot", "Bottom otter trawls", "03.1.2", "isscfg")
                .withFishingGear("http://gear/ll", "Longlines", "", "isscfg");

        Map<String, GrsfFisheryRecord> result = utilities.dissectFisheryRecords(Collections.singletonMap("s", source));

        assertEquals(4, result.size());
        // Two flag states times two gears give four records. The id has five "+"-separated parts:
        // species; the areas joined by ";" with eez before fao; an empty part; flag state; and
        // gear. The URI is the id in lower case under "/fishery/".
        String id = "asfis:COD+eez:NOR;fao:27.4++iso3:NOR+isscfg:03.1.2";
        GrsfFisheryRecord record = result.get(PREFIX + "/fishery/" + id.toLowerCase());
        assertEquals(id, record.getRecordId());
        assertEquals(PREFIX + "/identifier/" + id, record.getRecordIdURI());
        // The title follows the same parts with " + " between them: the EEZ area's name is
        // followed by " EEZ", and the empty part shows as a single space.
        assertEquals("Atlantic cod + North Sea ; Norway EEZ  +   + Norway + Bottom otter trawls", record.getRecordTitle());
        assertEquals("Iceland", result.get(PREFIX + "/fishery/asfis:cod+eez:nor;fao:27.4++iso3:isl+isscfg:03.1.2")
                .getFlagState().getValue());
        // A gear with an empty code leaves its whole segment empty, system included, so the id
        // ends in "+". The record still points back to its source fishery and starts with status
        // "pending".
        GrsfFisheryRecord longlines = result.get(PREFIX + "/fishery/asfis:cod+eez:nor;fao:27.4++iso3:nor+");
        assertEquals("asfis:COD+eez:NOR;fao:27.4++iso3:NOR+", longlines.getRecordId());
        assertEquals("http://source/1", longlines.getSourceRecord());
        assertEquals("pending", longlines.getStatus());
    }

    @Test
    public void aSpeciesWithAnEmptyNameIsSkipped() {
        Map<String, GrsfFisheryRecord> result = utilities.dissectFisheryRecords(
                Collections.singletonMap("s", codFishery("http://source/2", "")));

        GrsfFisheryRecord record = result.values().iterator().next();
        assertEquals("", record.getSpecies().getKey());
        // The skipped species leaves an empty Quad, whose empty system and code still produce ":"
        // at the start of the id. The missing flag state and gear leave their segments empty.
        assertEquals(":+eez:NOR;fao:27.4+++", record.getRecordId());
    }

    @Test
    public void aFisheryWithNoFishingAreasKeepsAnEmptyAreaSegment() {
        SourceFisheryRecord source = new SourceFisheryRecord().withFisheryURI("http://source/3")
                .withSpecies("http://sp/cod", "Atlantic cod", "cod", "asfis")
                .withFlagState("http://flag/NOR", "Norway", "nor", "iso3");

        GrsfFisheryRecord record = utilities.dissectFisheryRecords(Collections.singletonMap("s", source))
                .values().iterator().next();
        // With no fishing areas the area part of the id is empty, and in the title it shows as a
        // space, like the unnamed part after it.
        assertEquals("asfis:COD+++iso3:NOR+", record.getRecordId());
        assertEquals("Atlantic cod +   +   + Norway + ", record.getRecordTitle());
    }
}
