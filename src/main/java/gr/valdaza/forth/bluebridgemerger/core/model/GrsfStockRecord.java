/*
 * Collects the description of one stock record in a mutable object and writes part of it out as
 * N-Triples text. Fields are filled either with plain setters or with the chaining with* methods,
 * which return the same instance. The adders for species, assessment areas and fisheries skip a
 * URI already present, while the matching setters replace the whole list. Getters hand back the
 * live lists and sets, so changes through them alter the record. toNtriples reads the field values
 * at call time, so it should run after all fields are set, and it emits only some of the fields.
 */
package gr.valdaza.forth.bluebridgemerger.core.model;

import static gr.valdaza.forth.bluebridgemerger.core.impl.GRSFUtilities.escapeLiteral;

import gr.valdaza.forth.bluebridgemerger.core.impl.Pair;
import gr.valdaza.forth.bluebridgemerger.core.impl.Quad;
import gr.valdaza.forth.bluebridgemerger.core.impl.Triple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class GrsfStockRecord {

    private String recordUUID;
    private String recordURI;
    private String recordName;
    private String recordTitle;
    private String recordTitleURI;
    private String recordId;
    private String recordIdURI;
    /**
     * Each species is a Quad of URI, name, code and code system, in the argument order of
     * withSpecies; the URI returned by getKey is what deduplication and serialization use.
     */
    private List<Quad> species = new ArrayList<>();
    /**
     * Same Quad layout as species, for areas added by withAssessmentArea.
     */
    private List<Quad> assessmentAreas = new ArrayList<>();
    /**
     * Annotations are Triples of user, message and timestamp; toNtriples does not write them.
     */
    private List<Triple> annotations = new ArrayList<>();
    private String type;
    private String typeURI;
    private List<String> databaseSource;
    private List<String> databaseSourceURI;
    /**
     * A set, so the same source record URI is stored once however many times it is added.
     */
    private Set<String> sourceRecords;
    private List<String> factsheetURL;
    /**
     * Creation and modification dates are left null by the constructor and are not written by
     * toNtriples.
     */
    private String creationDate;
    private String modificationDate;
    private String status;
    private String statusURI;
    /**
     * Pairs of similar record URI and description; they are kept on the record but not serialized.
     */
    private Set<Pair> similarRecords = new HashSet<>();
    /**
     * Pairs of fishery URI and name; getFisheryURIs and getFisheryNames derive their sets from
     * this list.
     */
    private List<Pair> fisheries;
    private String stockTraceAbilityFlag;
    private String SDG;
    private static final Logger logger = Logger.getLogger(GrsfStockRecord.class);

    /**
     * Sets the scalar strings to empty and creates the fishery list and the source record set;
     * fields not assigned here, including creationDate and modificationDate, stay null.
     */
    public GrsfStockRecord() {
        recordUUID = "";
        recordURI = "";
        recordName = "";
        recordTitle = "";
        recordTitleURI = "";
        recordId = "";
        recordIdURI = "";
        type = "";
        typeURI = "";
        sourceRecords = new HashSet<>();
        status = "";
        statusURI = "";
        fisheries = new ArrayList();
        stockTraceAbilityFlag = "";
        SDG = "";
    }

    public String getRecordUUID() {
        return recordUUID;
    }

    public String getRecordURI() {
        return recordURI;
    }

    public String getRecordName() {
        return recordName;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public String getRecordTitleURI() {
        return recordTitleURI;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRecordIdURI() {
        return recordIdURI;
    }

    /**
     * Returns the live set, not a copy, so additions made by the caller become part of the record.
     */
    public Set<Pair> getSimilarRecords() {
        return similarRecords;
    }

    /**
     * Builds a new set of URIs on every call by scanning all species, so each withSpecies call
     * costs a full scan and adding n species takes on the order of n squared steps.
     */
    public Collection<String> getSpeciesURIs() {
        Collection<String> speciesURIs = new HashSet<>();
        for (Quad q : species) {
            speciesURIs.add(q.getKey());

        }
        return speciesURIs;
    }

    /**
     * Because the result is a set, two species with the same name give one entry: two species
     * named Cod with different URIs give a list of two but a names set of one.
     */
    public Collection<String> getSpeciesNames() {
        Collection<String> speciesNames = new HashSet<>();
        for (Quad q : species) {
            speciesNames.add(q.getValue());
        }
        return speciesNames;
    }

    /**
     * Returns the stored list itself, so changes made by the caller bypass the URI check in
     * withSpecies.
     */
    public List<Quad> getSpecies() {
        return species;
    }

    public Collection<String> getAssessmentAreaURIs() {
        Collection<String> assessmentAreasURIs = new HashSet<>();
        for (Quad q : assessmentAreas) {
            assessmentAreasURIs.add(q.getKey());

        }
        return assessmentAreasURIs;
    }

    public Collection<String> getAssessmentAreaNames() {
        Collection<String> assessmentAreasNames = new HashSet<>();
        for (Quad q : assessmentAreas) {
            assessmentAreasNames.add(q.getValue());
        }
        return assessmentAreasNames;
    }

    public List<Quad> getAssessmentAreas() {
        return assessmentAreas;
    }

    /**
     * Returns the live set rather than a copy.
     */
    public Collection<String> getSourceRecords() {
        return sourceRecords;
    }

    public String getType() {
        return type;
    }

    public String getTypeURI() {
        return typeURI;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusURI() {
        return statusURI;
    }

    /**
     * Derived the same way as getSpeciesURIs, and likewise rescanned by every withFishery call.
     */
    public Collection<String> getFisheryURIs() {
        Collection<String> fisheriesURIs = new HashSet<>();
        for (Pair f : fisheries) {
            fisheriesURIs.add(f.getKey());

        }
        return fisheriesURIs;
    }

    public Collection<String> getFisheryNames() {
        Collection<String> fisheriesNames = new HashSet<>();
        for (Pair f : fisheries) {
            fisheriesNames.add(f.getValue());
        }
        return fisheriesNames;
    }

    public List<Pair> getFisheries() {
        return fisheries;
    }

    public List<Triple> getAnnotations() {
        return annotations;
    }

    public String getStockTraceAbilityFlag() {
        return stockTraceAbilityFlag;
    }

    public String getSDG() {
        return SDG;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public void setRecordURI(String recordURI) {
        this.recordURI = recordURI;
    }

    public void setRecordUUID(String recordUUID) {
        this.recordUUID = recordUUID;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public void setRecordTitleURI(String recordTitleURI) {
        this.recordTitleURI = recordTitleURI;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordIdURI(String recordIdURI) {
        this.recordIdURI = recordIdURI;
    }

    /**
     * Keeps the caller's list itself and does not remove duplicate URIs; later withSpecies calls
     * add into that same list, which must therefore be mutable or add throws
     * UnsupportedOperationException.
     */
    public void setSpecies(List<Quad> species) {
        this.species = species;
    }

    public void setAssessmentAreas(List<Quad> assessmentAreas) {
        this.assessmentAreas = assessmentAreas;
    }

    /**
     * Copies the collection into a new HashSet, so duplicates collapse and later changes to the
     * caller's collection do not reach the record; a null argument makes the HashSet constructor
     * throw NullPointerException.
     */
    public void setSourceRecords(Collection<String> sourceRecords) {
        this.sourceRecords = new HashSet<>(sourceRecords);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeURI(String typeURI) {
        this.typeURI = typeURI;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusURI(String statusURI) {
        this.statusURI = statusURI;
    }

    /**
     * Stores the list reference as it is, like setSpecies, rather than copying it.
     */
    public void setFisheries(List<Pair> fisheries) {
        this.fisheries = fisheries;
    }

    public void setStockTraceAbilityFlag(String stockTraceAbilityFlag) {
        this.stockTraceAbilityFlag = stockTraceAbilityFlag;
    }

    public void setSDG(String SDG) {
        this.SDG = SDG;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    /**
     * Each with* method changes this instance and returns it, so several calls can be chained on
     * one record.
     */
    public GrsfStockRecord withRecordURI(String recordURI) {
        this.recordURI = recordURI;
        return this;
    }

    public GrsfStockRecord withRecordUUID(String recordUUID) {
        this.recordUUID = recordUUID;
        return this;
    }

    public GrsfStockRecord withRecordName(String recordName) {
        this.recordName = recordName;
        return this;
    }

    /**
     * Adds to the similar record set; whether a repeated URI and description pair is dropped
     * depends on how Pair defines equality.
     */
    public GrsfStockRecord withSimilarRecord(String similarRecordUri, String description) {
        similarRecords.add(new Pair(similarRecordUri, description));
        return this;
    }

    public GrsfStockRecord withRecordId(String recordId) {
        this.recordId = recordId;
        return this;
    }

    public GrsfStockRecord withRecordIdURI(String recordIdURI) {
        this.recordIdURI = recordIdURI;
        return this;
    }

    public GrsfStockRecord withRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
        return this;
    }

    public GrsfStockRecord withRecordTitleURI(String recordTitleURI) {
        this.recordTitleURI = recordTitleURI;
        return this;
    }

    /**
     * Appends without any duplicate check, so the same user, message and timestamp added twice
     * appears twice.
     */
    public GrsfStockRecord withAnnotation(String user, String message, String timestamp) {
        annotations.add(new Triple(user, message, timestamp));
        return this;
    }

    /**
     * Only the URI decides whether a species is new: after withSpecies("u1", "Cod", ...), a later
     * withSpecies("u1", "Atlantic cod", ...) is ignored and the name stays Cod.
     */
    public GrsfStockRecord withSpecies(String speciesURI, String speciesName, String speciesCode, String codeSystem) {
        if (!this.getSpeciesURIs().contains(speciesURI))
            species.add(new Quad(speciesURI, speciesName, speciesCode, codeSystem));
        return this;
    }

    /**
     * Skips an area whose URI is already present, so the first name, code and system given for a
     * URI are kept.
     */
    public GrsfStockRecord withAssessmentArea(String assessmentAreaURI, String assessmentAreaName, String assessmentAreaCode, String codeSystem) {
        if (!this.getAssessmentAreaURIs().contains(assessmentAreaURI))
            assessmentAreas.add(new Quad(assessmentAreaURI, assessmentAreaName, assessmentAreaCode, codeSystem));
        return this;
    }

    /**
     * Copies into a new HashSet, replacing every similar record added before.
     */
    public void setSimilarRecords(Collection<Pair> similarRecordPairs) {
        this.similarRecords = new HashSet<>(similarRecordPairs);
    }

    public GrsfStockRecord withSourceRecord(String sourceRecord) {
        sourceRecords.add(sourceRecord);
        return this;
    }

    public GrsfStockRecord withType(String type) {
        this.type = type;
        return this;
    }

    public GrsfStockRecord withTypeURI(String typeURI) {
        this.typeURI = typeURI;
        return this;
    }

    public GrsfStockRecord withStatus(String status) {
        this.status = status;
        return this;
    }

    public GrsfStockRecord withStatusURI(String statusURI) {
        this.statusURI = statusURI;
        return this;
    }

    /**
     * Adds a fishery only when its URI is not already listed, so the first name given for a URI
     * wins.
     */
    public GrsfStockRecord withFishery(String fisheryURI, String fisheryName) {
        if (!this.getFisheryURIs().contains(fisheryURI))
            fisheries.add(new Pair(fisheryURI, fisheryName));
        return this;
    }

    public GrsfStockRecord withStockTraceAbilityFlag(String stockTraceAbilityFlag) {
        this.stockTraceAbilityFlag = stockTraceAbilityFlag;
        return this;
    }

    public GrsfStockRecord withSDG(String SDG) {
        this.SDG = SDG;
        return this;
    }

    public GrsfStockRecord withCreationDate(String creationDate) {
        this.creationDate = creationDate;
        return this;
    }

    public GrsfStockRecord withModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
        return this;
    }

    /**
     * Builds the whole output in one string by repeated concatenation, one triple per line, each
     * ending in a period and newline. URIs are placed between angle brackets as given, while
     * names, codes and other text go through escapeLiteral inside quotes. The order is record type
     * and label, UUID, title and identifier nodes, assessment areas, species, type, source
     * records, status, SDG and traceability flag. Fisheries, similar records, annotations and the
     * two dates are not written.
     */
    public String toNtriples() {
        String retTriples = "";
        // Plain assignment rather than +=, so the string always begins with the rdf:type triple
        // for the record.
        retTriples = "<" + this.recordURI + ">  <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <" + "http://www.cidoc-crm.org/cidoc-crm/Stock" + "> . \n";
        retTriples += "<" + this.recordURI + ">  <http://www.w3.org/2000/01/rdf-schema#label> \"" + escapeLiteral(this.recordName) + "\" . \n";
        retTriples += "<" + this.recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/has_uuid> \"" + escapeLiteral(this.recordUUID) + "\" . \n";
        retTriples += "<" + this.recordURI + ">  <http://www.cidoc-crm.org/cidoc-crm/P1_is_identified_by> <" + this.recordTitleURI + "> . \n";
        retTriples += "<" + this.recordTitleURI + "> <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <" + "http://www.cidoc-crm.org/cidoc-crm/E41_Appellation" + "> . \n";
        retTriples += "<" + this.recordTitleURI + "> <http://www.w3.org/2000/01/rdf-schema#label> \"" + escapeLiteral(this.recordTitle) + "\" . \n";
        retTriples += "<" + this.recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/P1_is_identified_by> <" + this.recordIdURI + "> . \n";
        retTriples += "<" + this.recordIdURI + "> <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <" + "http://www.cidoc-crm.org/cidoc-crm/E42_Identifier" + ">. \n";
        retTriples += "<" + this.recordIdURI + "> <http://www.w3.org/2000/01/rdf-schema#label> \"" + escapeLiteral(this.recordId) + "\" . \n";
        // Each area gives two triples, the link from the record and the area label, plus one more
        // each for code and system when they are non-empty; an area with code "A" and an empty
        // system gives three lines.
        for (Quad q : assessmentAreas) {
            retTriples += "<" + this.recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/O15_occupied> <" + q.getKey() + "> . \n";
            retTriples += "<" + q.getKey() + "> <http://www.w3.org/2000/01/rdf-schema#label> \"" + escapeLiteral(q.getValue()) + "\" . \n";
            if (!q.getCode().isEmpty())
                retTriples += "<" + q.getKey() + "> <http://www.cidoc-crm.org/cidoc-crm/has_area_code> \"" + escapeLiteral(q.getCode()) + "\" . \n";
            if (!q.getSystem().isEmpty())
                retTriples += "<" + q.getKey() + "> <http://www.cidoc-crm.org/cidoc-crm/has_area_type> \"" + escapeLiteral(q.getSystem()) + "\" . \n";

        }
        // Species follow the same pattern, linked from the record through P137_exemplifies and
        // using the species_code and species_type predicates.
        for (Quad q : species) {
            retTriples += "<" + this.recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/P137_exemplifies> <" + q.getKey() + "> . \n";
            retTriples += "<" + q.getKey() + "> <http://www.w3.org/2000/01/rdf-schema#label> \"" + escapeLiteral(q.getValue()) + "\" . \n";
            if (!q.getCode().isEmpty())
                retTriples += "<" + q.getKey() + "> <http://www.cidoc-crm.org/cidoc-crm/has_species_code> \"" + escapeLiteral(q.getCode()) + "\" . \n";
            if (!q.getSystem().isEmpty())
                retTriples += "<" + q.getKey() + "> <http://www.cidoc-crm.org/cidoc-crm/has_species_type> \"" + escapeLiteral(q.getSystem()) + "\" . \n";
        }
        // The type, status, SDG and flag triples are written unconditionally, unlike area and
        // species codes, so an empty field still produces a triple.
        retTriples += "<" + this.recordURI + ">  <http://www.cidoc-crm.org/cidoc-crm/P2_has_type> <" + this.typeURI + "> . \n";
        retTriples += "<" + this.typeURI + "> <http://www.w3.org/2000/01/rdf-schema#label> \"" + escapeLiteral(this.type) + "\" . \n";
        // Source records come out in HashSet iteration order, which is unspecified, so the order
        // of these lines can differ between records with the same content.
        if (sourceRecords != null) {
            for (String record : sourceRecords) {
                retTriples += "<" + this.recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/has_source_record> <" + record + "> . \n";
            }
        }
        retTriples += "<" + this.recordURI + ">  <http://www.cidoc-crm.org/cidoc-crm/has_status> <" + this.statusURI + "> . \n";
        retTriples += "<" + this.statusURI + "> <http://www.w3.org/2000/01/rdf-schema#label> \"" + escapeLiteral(this.status) + "\" . \n";
        retTriples += "<" + this.recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/has_sdg> \"" + escapeLiteral(this.SDG) + "\" . \n";
        retTriples += "<" + this.recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/has_traceability_flag> \"" + escapeLiteral(this.stockTraceAbilityFlag) + "\" . \n";
        return retTriples;
    }
}
