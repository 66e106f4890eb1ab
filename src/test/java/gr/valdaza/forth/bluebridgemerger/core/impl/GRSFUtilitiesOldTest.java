/*
 * Checks GRSFUtilitiesOld.dissectFisheryRecords on hand-built source records. Each source record
 * fans out into one dissected record per combination of its multi-valued parts. Each result is
 * keyed by a UUID built from the prefix plus the record id and the database source, and the byId
 * helper rebuilds that key so a test can look a record up by id.
 */
package gr.valdaza.forth.bluebridgemerger.core.impl;

import static org.junit.Assert.assertEquals;

import gr.valdaza.forth.bluebridgemerger.core.model.DissectedFisheryRecordOLD;
import gr.valdaza.forth.bluebridgemerger.core.model.GrsfFisheryRecordOLD;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GRSFUtilitiesOldTest {

    private static final String PREFIX = "http://www.marine-registry.example/grsf/fishery/";

    @Test
    public void recordsFanOutOverFlagStateProductionTypeGearAndSpeciesWithCodesBeforeNames() {
        GrsfFisheryRecordOLD source = new GrsfFisheryRecordOLD().withRecordURI("http://source/1")
                .withSpecies("http://sp/cod", "Atlantic cod", "COD")
                .withFishingArea("http://area/27.4", "North Sea", "27.4")
                .withFlagState("http://flag/NOR", "Norway", "NOR")
                .withFlagState("http://flag/ISL", "Iceland", "")
                .withProductionSystemType("http://type/1", "Industrial")
                .withProductionSystemType("http://type/2", "Artisanal")
                .withFishingGear("http://gear/ot", "Bottom trawls", "OT")
                .withDatabaseSource("FIRMS");

        Map<String, DissectedFisheryRecordOLD> result = new GRSFUtilitiesOld()
                .dissectFisheryRecords(Collections.singletonMap("s", source));

        // One species, one area and one gear, times two flag states and two production system
        // types, give four records. The id joins the codes with "+" and uses the name where a code
        // is empty, as Iceland shows; the title joins the names with spaces.
        assertEquals(4, result.size());
        DissectedFisheryRecordOLD norway = byId(result, "COD+27.4+OT+NOR+Industrial");
        assertEquals("COD+27.4+OT+NOR+Industrial", norway.getRecordId());
        assertEquals("Atlantic cod North Sea Bottom trawls Norway Industrial", norway.getRecordTitle());
        assertEquals("http://flag/NOR", norway.getFlagStateURI());
        assertEquals("Iceland", byId(result, "COD+27.4+OT+Iceland+Artisanal").getFlagState());
        assertEquals("http://type/2", byId(result, "COD+27.4+OT+NOR+Artisanal").getProductionSystemTypeURI());
    }

    @Test
    public void theSameFisheryFromTwoSourcesKeepsBothRecords() {
        Map<String, GrsfFisheryRecordOLD> sources = new HashMap<>();
        sources.put("a", new GrsfFisheryRecordOLD().withSpecies("http://sp/cod", "Atlantic cod", "COD").withDatabaseSource("FIRMS"));
        sources.put("b", new GrsfFisheryRecordOLD().withSpecies("http://sp/cod", "Atlantic cod", "COD").withDatabaseSource("RAM"));

        Map<String, DissectedFisheryRecordOLD> result = new GRSFUtilitiesOld().dissectFisheryRecords(sources);

        // Both sources give the id "COD+++", but the database source is part of the UUID key. The
        // two records therefore land under different keys and neither replaces the other.
        assertEquals(2, result.size());
        assertEquals("RAM", result.get(new GRSFUtilitiesOld().generateUUID(PREFIX + "COD+++", "RAM")).getDatabaseSource());
    }

    private static DissectedFisheryRecordOLD byId(Map<String, DissectedFisheryRecordOLD> result, String id) {
        return result.get(new GRSFUtilitiesOld().generateUUID(PREFIX + id, "FIRMS"));
    }
}
