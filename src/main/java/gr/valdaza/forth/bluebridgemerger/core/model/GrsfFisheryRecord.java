/*
 * Holds one fishery record as plain mutable state: each field has only a getter and a setter, with
 * no checks and no derived values. TripleStoreActions.returnGRSFFisheryRecords creates one record
 * per fishery URI and sets that URI first. It then fills the other fields through the setters, one
 * statement at a time, so any field the store lacks keeps its initial value. The getters return
 * the stored objects themselves, so changing a list obtained from a getter changes the record. The
 * reader avoids this by building a new list and passing it to the setter.
 */
package gr.valdaza.forth.bluebridgemerger.core.model;

import gr.valdaza.forth.bluebridgemerger.core.impl.Pair;
import gr.valdaza.forth.bluebridgemerger.core.impl.Quad;

import java.util.ArrayList;
import java.util.List;

/**
 * One GRSF fishery record: one species, flag state and fishing gear, as made by
 * GRSFUtilities.dissectFisheryRecords or read back from the triple store. Strings start as "", the
 * single entries as an empty Quad and the lists empty. The setters store what they are given,
 * null included.
 */
public class GrsfFisheryRecord {

    /**
     * The reader uses this as the record's key in its result map; it is set once, before any
     * statement of the fishery is read.
     */
    private String fisheryURI = "";
    /**
     * Filled from the text of the fishery's own rdfs:label statement, not from a label of some
     * object.
     */
    private String fisheryName = "";
    private String recordUUID = "";
    /**
     * The id and title pairs come from P1_is_identified_by statements, and the object's type
     * decides which pair is filled: E42_Identifier fills the id and E41_Appellation fills the
     * title. In each case the object becomes the URI and its label becomes the text.
     */
    private String recordId = "";
    private String recordIdURI = "";
    private String recordTitle = "";
    private String recordTitleURI = "";
    /**
     * Fishing areas and management entities may hold several entries. The reader adds each
     * distinct object URI once and keeps the first acronym it saw for it. Species, gear and flag
     * state hold a single Quad, which each later statement replaces.
     */
    private List<Quad> fishingAreas = new ArrayList<>();
    private Quad species = new Quad();
    private List<Quad> managementEntities = new ArrayList<>();
    private Quad fishingGear = new Quad();
    private Quad flagState = new Quad();
    /**
     * Status and type pair the label of the object with the URI of the object it was read from.
     */
    private String status = "";
    private String statusURI = "";
    /**
     * The traceability flag and SDG hold the plain text of their statements' objects, for example
     * "true" or "false".
     */
    private String traceabilityFlag = "";
    private String SDG = "";
    private String type = "";
    private String typeURI = "";
    private String factsheetURL = "";
    private String sourceRecord = "";
    /**
     * The reader never sets owner, reference years or dimensions, so records read from the store
     * keep these empty.
     */
    private String owner = "";
    private String ownerURI = "";
    /**
     * Reporting years and stocks pair an object's URI with its label; the reader skips any URI
     * that is already present.
     */
    private List<Pair> reportingYears = new ArrayList<>();
    private List<Pair> referenceYears = new ArrayList<>();
    private List<Pair> stocks = new ArrayList<>();
    private List<Dimension> dimensions = new ArrayList<>();

    public String getFisheryURI() {
        return fisheryURI;
    }

    public String getFisheryName() {
        return fisheryName;
    }

    public String getRecordUUID() {
        return recordUUID;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRecordIdURI() {
        return recordIdURI;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public String getRecordTitleURI() {
        return recordTitleURI;
    }

    public List<Quad> getFishingAreas() {
        return fishingAreas;
    }

    public Quad getSpecies() {
        return species;
    }

    public List<Quad> getManagementEntities() {
        return managementEntities;
    }

    public Quad getFishingGear() {
        return fishingGear;
    }

    public Quad getFlagState() {
        return flagState;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusURI() {
        return statusURI;
    }

    public String getTraceabilityFlag() {
        return traceabilityFlag;
    }

    public String getSDG() {
        return SDG;
    }

    public String getType() {
        return type;
    }

    public String getTypeURI() {
        return typeURI;
    }

    public String getFactsheetURL() {
        return factsheetURL;
    }

    public String getSourceRecord() {
        return sourceRecord;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerURI() {
        return ownerURI;
    }

    public List<Pair> getReportingYears() {
        return reportingYears;
    }

    public List<Pair> getReferenceYears() {
        return referenceYears;
    }

    public List<Pair> getStocks() {
        return stocks;
    }

    public List<Dimension> getDimensions() {
        return dimensions;
    }

    public void setFisheryURI(String fisheryURI) {
        this.fisheryURI = fisheryURI;
    }

    public void setFisheryName(String fisheryName) {
        this.fisheryName = fisheryName;
    }

    public void setRecordUUID(String recordUUID) {
        this.recordUUID = recordUUID;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordIdURI(String recordIdURI) {
        this.recordIdURI = recordIdURI;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public void setRecordTitleURI(String recordTitleURI) {
        this.recordTitleURI = recordTitleURI;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * this record.
     */
    public void setFishingAreas(List<Quad> fishingAreas) {
        this.fishingAreas = fishingAreas;
    }

    public void setSpecies(Quad species) {
        this.species = species;
    }

    public void setManagementEntities(List<Quad> managementEntities) {
        this.managementEntities = managementEntities;
    }

    public void setFishingGear(Quad fishingGear) {
        this.fishingGear = fishingGear;
    }

    public void setFlagState(Quad flagState) {
        this.flagState = flagState;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusURI(String statusURI) {
        this.statusURI = statusURI;
    }

    public void setTraceabilityFlag(String traceabilityFlag) {
        this.traceabilityFlag = traceabilityFlag;
    }

    public void setSDG(String SDG) {
        this.SDG = SDG;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeURI(String typeURI) {
        this.typeURI = typeURI;
    }

    public void setFactsheetURL(String factsheetURL) {
        this.factsheetURL = factsheetURL;
    }

    public void setSourceRecord(String sourceRecord) {
        this.sourceRecord = sourceRecord;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwnerURI(String ownerURI) {
        this.ownerURI = ownerURI;
    }

    public void setReportingYears(List<Pair> reportingYears) {
        this.reportingYears = reportingYears;
    }

    public void setReferenceYears(List<Pair> referenceYears) {
        this.referenceYears = referenceYears;
    }

    public void setStocks(List<Pair> stocks) {
        this.stocks = stocks;
    }

    public void setDimensions(List<Dimension> dimensions) {
        this.dimensions = dimensions;
    }
}
