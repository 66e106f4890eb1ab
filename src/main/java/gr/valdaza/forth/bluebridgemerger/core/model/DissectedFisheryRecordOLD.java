/*
 * Holds the fields of one fishery record as plain strings and small lists, and turns them into
 * N-Triples text using CIDOC-CRM and RDF/RDFS predicates. Callers fill an instance either through
 * setters or through chained with* methods. The list adders skip an entry whose URI is already
 * present, while scalar with* and set* calls simply overwrite. The derived getters rebuild
 * HashSets of URIs or names from the lists on every call, and the list adders consult them to
 * detect duplicates. toNtriples reads all fields at the end, so its output reflects whatever state
 * was set before it is called.
 */
package gr.valdaza.forth.bluebridgemerger.core.model;

import static gr.valdaza.forth.bluebridgemerger.core.impl.GRSFUtilities.escapeLiteral;

import gr.valdaza.forth.bluebridgemerger.core.impl.Pair;
import gr.valdaza.forth.bluebridgemerger.core.impl.Triple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Mutable and without synchronisation. Every method reads or writes the instance fields directly,
 * and the list fields may be the very lists passed to the set* methods, so an instance shared
 * across threads needs outside locking.
 */
public class DissectedFisheryRecordOLD {

	private String recordUUID;

	/**
	 * recordURI, recordName, recordTitle, recordTitleURI and recordIdURI start as empty strings
	 * here. Of these, only recordURI is also reset in the constructor, so the others get their
	 * non-null starting value only from this initialiser.
	 */
	private String recordURI = "";
	private String recordName = "";
	
	private String recordTitle = "";
	private String recordTitleURI = "";

	private String recordId;
	private String recordIdURI = "";
	
	private String speciesName;
	private String speciesURI;
	private String speciesCode;

	/**
	 * Each Triple is built as (URI, name, code) by withFishingArea. toNtriples emits the key as
	 * the object of O15_occupied and the value as its label, and emits the code as has_acronym
	 * only when it is non-empty.
	 */
	private List<Triple> fishingAreas;

	private String type;
	private String typeURI;
	
	private String databaseSource;
	private String databaseSourceURI;
	/**
	 * Same (URI, name, code) layout as fishingAreas, added through withJurisdictionArea and
	 * written under has_jurisdiction_area.
	 */
	private List<Triple> jurisdictionAreas;

	/**
	 * Same layout again, added through withManagementEntity and written under
	 * has_management_entity.
	 */
	private List<Triple> managementEntities;
	private String productionSystemType;
	private String productionSystemTypeURI;
	private String flagState;
	private String flagStateURI;
	private String flagStateCode;
	private String fishingGear;
	private String fishingGearURI;
	private String fishingGearCode;
	private String owner;
	private String ownerURI;
	private String status;
	private String statusURI;


	private String sourceOfInformationURI;
	private String reportingYear;
	private String reportingYearURI;
	/**
	 * Pairs of (stock URI, stock name) from withStock. There is no code part, so toNtriples writes
	 * no acronym for stocks.
	 */
	private List<Pair> stocks;

	private String factsheetURL;
	
	/**
	 * Plain URI strings. toNtriples writes each between angle brackets, without escaping, as the
	 * object of has_source_record.
	 */
	private List<String> sourceRecords;

	/**
	 * Written as a quoted, escaped literal on every toNtriples call, even when it is still the
	 * empty string the constructor sets.
	 */
	private String fisheryTraceAbilityFlag;
	/**
	 * Used only by the owner block of toNtriples, as the subject that is about the record and
	 * names the owner, so it matters only when owner is non-empty.
	 */
	private String documentURI;
	/**
	 * Dimension objects keyed by their URI; withDimensions keeps the first one added for each URI.
	 */
	private List<Dimension> dimensions;

	private static final Logger logger = Logger.getLogger(DissectedFisheryRecordOLD.class);

	/**
	 * Sets every String field not already initialised to "" and every list to a new empty
	 * ArrayList. This is what lets the isEmpty() gates and list loops in toNtriples run on a fresh
	 * instance without a NullPointerException.
	 */
	public DissectedFisheryRecordOLD(){
		this.recordUUID = ""; 
		this.recordId = "";
		this.recordURI = "";
		this.speciesName = "";
		this.speciesURI = "";
		this.speciesCode = "";
		this.fishingAreas = new ArrayList<Triple>();
		this.type = "";
		this.typeURI = "";

		this.databaseSource = "";
		this.databaseSourceURI = "";
		this.jurisdictionAreas = new ArrayList<Triple>();
		this.managementEntities = new ArrayList<Triple>();
		this.productionSystemType = "";
		this.productionSystemTypeURI = "";
		this.flagState = "";
		this.flagStateURI = "";
		this.flagStateCode = "";
		this.fishingGear = "";
		this.fishingGearURI = "";
		this.fishingGearCode = "";

		this.owner = "";
		this.ownerURI = "";
		this.status = "";
		this.statusURI = "";

		this.sourceOfInformationURI = "";
		this.reportingYear = "";
		this.reportingYearURI = "";
		this.stocks = new ArrayList<Pair>();
		this.fisheryTraceAbilityFlag = "";

		this.factsheetURL = "";
		this.sourceRecords = new ArrayList<String>();

		this.documentURI = "";
		this.dimensions = new ArrayList<Dimension>();

	}

	public String getRecordURI() {
		return recordURI;
	}

	public String getRecordUUID() {
		return recordUUID;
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

	public String getSpeciesName() {
		return speciesName;
	}

	public String getSpeciesURI() {
		return speciesURI;
	}

	public String getSpeciesCode() {
		return speciesCode;
	}

	/**
	 * Rebuilds a HashSet from the keys on every call, so duplicates collapse and iteration order
	 * is unspecified. The with* adders call it to test for an existing URI, which makes each add
	 * linear in the list size.
	 */
	public Collection<String> getFishingAreaURIs() {
		Collection<String> fishingAreaURIs = new HashSet<String>();

		for(Triple triple : fishingAreas){
			fishingAreaURIs.add(triple.getKey());
		}

		return fishingAreaURIs;
	}

	/**
	 * Collects the value part of each Triple. Two areas that share a name, for example (u1,
	 * "North") and (u2, "North"), yield a set of one element.
	 */
	public Collection<String> getFishingAreaNames() {
		Collection<String> fishingAreaNames = new HashSet<String>();

		for(Triple triple : fishingAreas){
			fishingAreaNames.add(triple.getValue());
		}

		return fishingAreaNames;
	}

	/**
	 * Returns the stored list itself, so entries added through it bypass the URI duplicate check
	 * in withFishingArea.
	 */
	public List<Triple> getFishingAreas() {
		return fishingAreas;
	}

	public String getType() {
		return type;
	}

	public String getTypeURI() {
		return typeURI;
	}

	public String getDatabaseSource() {
		return databaseSource;
	}

	public String getDatabaseSourceURI() {
		return databaseSourceURI;
	}

	public String getFactsheetURL() {
		return factsheetURL;
	}

	/**
	 * Returns the stored list itself; changes made through it show up in toNtriples and in the
	 * duplicate check of withSourceRecord.
	 */
	public List<String> getSourceRecords(){
		return sourceRecords;
	}
	
	/**
	 * Like getFishingAreaURIs, this builds a fresh set on each call; withJurisdictionArea relies
	 * on it for its duplicate check.
	 */
	public Collection<String> getJurisdictionAreaURIs() {
		Collection<String> jurisdictionAreaURIs = new HashSet<String>();

		for(Triple triple : jurisdictionAreas){
			jurisdictionAreaURIs.add(triple.getKey());
		}

		return jurisdictionAreaURIs;
	}

	public Collection<String> getJurisdictionAreaNames() {
		Collection<String> jurisdictionAreaNames = new HashSet<String>();

		for(Triple triple : jurisdictionAreas){
			jurisdictionAreaNames.add(triple.getValue());
		}

		return jurisdictionAreaNames;
	}


	public List<Triple> getJurisdictionAreas() {
		return jurisdictionAreas;
	}

	/**
	 * Fresh set of management entity keys per call, consulted by withManagementEntity before each
	 * add.
	 */
	public Collection<String> getManagementEntityURIs() {
		Collection<String> managementEntityURIs = new HashSet<String>();

		for(Triple triple : managementEntities){
			managementEntityURIs.add(triple.getKey());
		}

		return managementEntityURIs;
	}

	public Collection<String> getManagementEntityNames() {
		Collection<String> managementEntityNames = new HashSet<String>();

		for(Triple triple : managementEntities){
			managementEntityNames.add(triple.getValue());
		}

		return managementEntityNames;
	}

	public List<Triple> getManagementEntities() {
		return managementEntities;
	}

	public String getProductionSystemType() {
		return productionSystemType;
	}

	public String getProductionSystemTypeURI() {
		return productionSystemTypeURI;
	}

	public String getFlagState() {
		return flagState;
	}

	public String getFlagStateURI() {
		return flagStateURI;
	}

	public String getFlagStateCode() {
		return flagStateCode;
	}

	public String getFishingGear() {
		return fishingGear;
	}

	public String getFishingGearURI() {
		return fishingGearURI;
	}

	public String getFishingGearCode() {
		return fishingGearCode;
	}
	
	public String getOwner() {
		return owner;
	}

	public String getOwnerURI() {
		return ownerURI;
	}	

	public String getStatus() {
		return status;
	}

	public String getStatusURI() {
		return statusURI;
	}	

	public String getSourceOfInformationURI() {
		return sourceOfInformationURI;
	}

	public String getReportingYear() {
		return reportingYear;
	}

	/**
	 * Returns reportingYearURI, the value stored by setReportingYearURI or withReportingYearURI.
	 */
	public String getReportingURI() {
		return reportingYearURI;
	}

	/**
	 * Builds the set of stock keys that withStock checks before appending a new Pair.
	 */
	public Collection<String> getStockURIs() {
		Collection<String> stockURIs = new HashSet<String>();

		for(Pair pair : stocks){
			stockURIs.add(pair.getKey());
		}

		return stockURIs;
	}

	/**
	 * Names can repeat across stocks, so the returned set may be smaller than the stocks list.
	 */
	public Collection<String> getStockNames() {
		Collection<String> stockNames = new HashSet<String>();

		for(Pair pair : stocks){
			stockNames.add(pair.getValue());
		}

		return stockNames;
	}

	public List<Pair> getStocks() {
		return stocks;
	}

	public String getDocumentURI() {
		return documentURI;
	}

	public String getFisheryTraceAbilityFlag() {
		return fisheryTraceAbilityFlag;
	}
	
	public List<Dimension> getDimensions() {
		return dimensions;
	}

	/**
	 * Collects getUri() of each Dimension; withDimensions uses it to reject a second dimension
	 * with the same URI.
	 */
	public Collection<String> getDimensionURIs() {
		Collection<String> dimensionURIs = new HashSet<String>();

		for(Dimension dimension : dimensions){
			dimensionURIs.add(dimension.getUri());
		}

		return dimensionURIs;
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

	public void setSpeciesName(String speciesName) {
		this.speciesName = speciesName;
	}

	public void setSpeciesURI(String speciesURI) {
		this.speciesURI = speciesURI;
	}

	public void setSpeciesCode(String speciesCode) {
		this.speciesCode = speciesCode;
	}

	/**
	 * Stores the caller's list itself. Later with* adders append to it, so it must accept add().
	 * Passing null makes the fishing-area loop in toNtriples and the URI getters throw a
	 * NullPointerException.
	 */
	public void setFishingAreas(List<Triple> fishingAreas) {
		this.fishingAreas = fishingAreas;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeURI(String typeURI) {
		this.typeURI = typeURI;
	}


	public void setDatabaseSource(String databaseSource) {
		this.databaseSource = databaseSource;
	}

	public void setDatabaseSourceURI(String databaseSourceURI) {
		this.databaseSourceURI = databaseSourceURI;
	}

	/**
	 * Stores the caller's list as given. toNtriples tolerates null here, while
	 * getJurisdictionAreaURIs and withJurisdictionArea need a non-null list.
	 */
	public void setJurisdictionAreas(List<Triple> jurisdictionAreas) {
		this.jurisdictionAreas = jurisdictionAreas;
	}

	public void setManagementEntities(List<Triple> managementEntities) {
		this.managementEntities = managementEntities;
	}

	public void setProductionSystemType(String productionSystemType) {
		this.productionSystemType = productionSystemType;
	}

	public void setProductionSystemTypeURI(String productionSystemTypeURI) {
		this.productionSystemTypeURI = productionSystemTypeURI;
	}

	public void setFlagState(String flagState) {
		this.flagState = flagState;
	}

	public void setFlagStateURI(String flagStateURI) {
		this.flagStateURI = flagStateURI;
	}

	public void setFlagStateCode(String flagStateCode) {
		this.flagStateCode = flagStateCode;
	}

	public void setFishingGear(String fishingGear) {
		this.fishingGear = fishingGear;
	}

	public void setFishingGearURI(String fishingGearURI) {
		this.fishingGearURI = fishingGearURI;
	}

	public void setFishingGearCode(String fishingGearCode) {
		this.fishingGearCode = fishingGearCode;
	}

	/**
	 * Stores the caller's list; withSourceRecord appends to it, and toNtriples skips it when it is
	 * null.
	 */
	public void setSourceRecords(List<String> sourceRecords){
		this.sourceRecords = sourceRecords;
	}
	
	public void setFactsheetURL(String factsheetURL) {
		this.factsheetURL = factsheetURL;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setOwnerURI(String ownerURI) {
		this.ownerURI = ownerURI;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusURI(String statusURI) {
		this.statusURI = statusURI;
	}

	public void setSourceOfInformationURI(String sourceOfInformationURI) {
		this.sourceOfInformationURI = sourceOfInformationURI;
	}

	public void setReportingYear(String reportingYear) {
		this.reportingYear = reportingYear;
	}

	public void setReportingYearURI(String reportingYearURI) {
		this.reportingYearURI = reportingYearURI;
	}

	public void setStocks(List<Pair> stocks) {
		this.stocks = stocks;
	}

	public void setDocumentURI(String documentURI) {
		this.documentURI = documentURI;
	}

	public void setFisheryTraceAbilityFlag(String fisheryTraceAbilityFlag) {
		this.fisheryTraceAbilityFlag = fisheryTraceAbilityFlag;
	}

	/**
	 * Stores the caller's list; withDimensions appends to it after its URI check.
	 */
	public void setDimensions(List<Dimension> dimensions) {
		this.dimensions = dimensions;
	}

	/**
	 * Each scalar with* method assigns exactly as the matching set* method does and returns this,
	 * so calls can be chained, as in new
	 * DissectedFisheryRecordOLD().withRecordURI(u).withRecordName(n).
	 */
	public DissectedFisheryRecordOLD withRecordURI(String recordURI){
		this.recordURI = recordURI;

		return this;
	}

	public DissectedFisheryRecordOLD withRecordUUID(String recordUUID){
		this.recordUUID = recordUUID;

		return this;
	}

	public DissectedFisheryRecordOLD withRecordName(String recordName){
		this.recordName = recordName;

		return this;
	}

	public DissectedFisheryRecordOLD withRecordTitle(String recordTitle){
		this.recordTitle = recordTitle;

		return this;
	}
	
	public DissectedFisheryRecordOLD withRecordTitleURI(String recordTitleURI){
		this.recordTitleURI = recordTitleURI;

		return this;
	}
	
	public DissectedFisheryRecordOLD withRecordId(String recordId){
		this.recordId = recordId;

		return this;
	}

	public DissectedFisheryRecordOLD withRecordIdURI(String recordIdURI){
		this.recordIdURI = recordIdURI;

		return this;
	}

	public DissectedFisheryRecordOLD withSpeciesName(String speciesName){
		this.speciesName = speciesName;

		return this;
	}

	public DissectedFisheryRecordOLD withSpeciesURI(String speciesURI){
		this.speciesURI = speciesURI;

		return this;
	}

	public DissectedFisheryRecordOLD withSpeciesCode(String speciesCode){
		this.speciesCode = speciesCode;

		return this;
	}

	/**
	 * Appends only when no existing entry has this URI. After withFishingArea("u1","A","")
	 * followed by withFishingArea("u1","B","X"), the list keeps the single Triple (u1, A, ""), and
	 * the second name and code are dropped.
	 */
	public DissectedFisheryRecordOLD withFishingArea(String fishingAreaURI, String fishingAreaName, String areaCode){
		if(getFishingAreaURIs().contains(fishingAreaURI)){
			return this;
		}

		fishingAreas.add(new Triple(fishingAreaURI, fishingAreaName, areaCode));
		return this;
	}

	public DissectedFisheryRecordOLD withType(String type){
		this.type = type;

		return this;
	}

	public DissectedFisheryRecordOLD withTypeURI(String typeURI){
		this.typeURI = typeURI;

		return this;
	}

	public DissectedFisheryRecordOLD withDatabaseSource(String databaseSource){
		this.databaseSource = databaseSource;

		return this;
	}

	public DissectedFisheryRecordOLD withDatabaseSourceURI(String databaseSourceURI){
		this.databaseSourceURI = databaseSourceURI;

		return this;
	}

	public DissectedFisheryRecordOLD withFactsheetURL(String factsheetURL){
		this.factsheetURL = factsheetURL;

		return this;
	}

	/**
	 * Checks with List.contains, which compares strings with equals, so a repeated URI is ignored
	 * and insertion order is kept.
	 */
	public DissectedFisheryRecordOLD withSourceRecord(String sourceRecord){
		if(sourceRecords.contains(sourceRecord)){
			return this;
		}

		sourceRecords.add(sourceRecord);
		return this;
	}
	
	/**
	 * The first entry per URI wins, as in withFishingArea. The third argument becomes the code,
	 * which is written as has_acronym when non-empty.
	 */
	public DissectedFisheryRecordOLD withJurisdictionArea(String jurisdictionAreaURI, String jurisdictionAreaName, String jareaCode){
		if(getJurisdictionAreaURIs().contains(jurisdictionAreaURI)){
			return this;
		}

		jurisdictionAreas.add(new Triple(jurisdictionAreaURI, jurisdictionAreaName, jareaCode));
		return this;
	}

	/**
	 * Same first-wins rule, keyed on managementEntityURI.
	 */
	public DissectedFisheryRecordOLD withManagementEntity(String managementEntityURI, String managementEntityName, String munitCode){
		if(getManagementEntityURIs().contains(managementEntityURI)){
			return this;
		}

		managementEntities.add(new Triple(managementEntityURI, managementEntityName, munitCode));
		return this;
	}

	public DissectedFisheryRecordOLD withProductionSystemType(String productionSystemType){
		this.productionSystemType = productionSystemType;

		return this;
	}

	public DissectedFisheryRecordOLD withProductionSystemTypeURI(String productionSystemTypeURI){
		this.productionSystemTypeURI = productionSystemTypeURI;

		return this;
	}

	public DissectedFisheryRecordOLD withFlagState(String flagState){
		this.flagState = flagState;

		return this;
	}

	public DissectedFisheryRecordOLD withFlagStateURI(String flagStateURI){
		this.flagStateURI = flagStateURI;

		return this;
	}

	public DissectedFisheryRecordOLD withFlagStateCode(String flagStateCode){
		this.flagStateCode = flagStateCode;

		return this;
	}
	
	public DissectedFisheryRecordOLD withFishingGear(String fishingGear){
		this.fishingGear = fishingGear;

		return this;
	}

	public DissectedFisheryRecordOLD withFishingGearURI(String fishingGearURI){
		this.fishingGearURI = fishingGearURI;

		return this;
	}

	public DissectedFisheryRecordOLD withFishingGearCode(String fishingGearCode){
		this.fishingGearCode = fishingGearCode;

		return this;
	}

	public DissectedFisheryRecordOLD withOwner(String owner){
		this.owner = owner;

		return this;
	}

	public DissectedFisheryRecordOLD withOwnerURI(String ownerURI){
		this.ownerURI = ownerURI;

		return this;
	}

	public DissectedFisheryRecordOLD withStatus(String status){
		this.status = status;

		return this;
	}

	public DissectedFisheryRecordOLD withStatusURI(String statusURI){
		this.statusURI = statusURI;

		return this;
	}

	public DissectedFisheryRecordOLD withSourceOfInformationURI(String sourceOfInformationURI){
		this.sourceOfInformationURI = sourceOfInformationURI;

		return this;
	}

	public DissectedFisheryRecordOLD withReportingYear(String reportingYear){
		this.reportingYear = reportingYear;

		return this;
	}

	public DissectedFisheryRecordOLD withReportingYearURI(String reportingYearURI){
		this.reportingYearURI = reportingYearURI;

		return this;
	}

	/**
	 * Keeps the first name given for a stock URI; a later call with the same URI and a different
	 * name changes nothing.
	 */
	public DissectedFisheryRecordOLD withStock(String stockURI, String stockName){
		if(getStockURIs().contains(stockURI)){
			return this;
		}

		stocks.add(new Pair(stockURI, stockName));
		return this;
	}

	public DissectedFisheryRecordOLD withDocumentURI(String documentURI){
		this.documentURI = documentURI;

		return this;
	}

	public DissectedFisheryRecordOLD withFisheryTraceAbilityFlag(String fisheryTraceAbilityFlag){
		this.fisheryTraceAbilityFlag = fisheryTraceAbilityFlag;

		return this;
	}

	/**
	 * Appends one Dimension built from the eleven arguments in constructor order, unless a
	 * dimension with the same URI is already present. The value, unit and date arguments decide
	 * which optional blocks toNtriples writes for it.
	 */
	public DissectedFisheryRecordOLD withDimensions(String dimensionURI, String dimensionType, String dimensionTypeURI, String dimensionValue, String dimensionValueURI, String unit, String unitURI, String date, String dateURI, String dimensionAssessment, String dimensionAssessmentURI){
		if(getDimensionURIs().contains(dimensionURI)){
			return this;
		}

		dimensions.add(new Dimension(dimensionURI, dimensionType, dimensionTypeURI, dimensionValue, dimensionValueURI, unit, unitURI, date, dateURI, dimensionAssessment, dimensionAssessmentURI));
		return this;
	}


	/**
	 * Serialises the record as N-Triples text, one statement per line, each ending in " . \n".
	 * Optional blocks are gated on the label or name field, not on its URI. URIs are inserted
	 * between angle brackets exactly as they are stored; labels are escaped inside their quotes.
	 * The result is rebuilt from scratch on every call.
	 */
	public String toNtriples(){
		// Starts empty and grows by string concatenation. The header below is written
		// unconditionally, so its statements appear even when the title or id fields are still
		// empty.
		String retTriples = "";
		
		// The header types the record as BC62_Capture_Activity and gives it a label and a has_uuid
		// literal. It then links the record by P1_is_identified_by to a title node typed
		// E41_Appellation and an id node typed E42_Identifier, each with its own label. recordURI
		// must be set first, since every record statement uses it.
		retTriples = "<"+recordURI+"> " + "<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> " + "<http://www.cidoc-crm.org/cidoc-crm/BC62_Capture_Activity> . \n"+
				"<"+recordURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(recordName) + "\" . \n" +
				"<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_uuid> " + "\"" + escapeLiteral(recordUUID) + "\" . \n" +
				"<"+recordURI+"> " + " <http://www.cidoc-crm.org/cidoc-crm/P1_is_identified_by> " + "<" + recordTitleURI + "> . \n" +
				"<"+recordTitleURI+"> " + "<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> " + "<http://www.cidoc-crm.org/cidoc-crm/E41_Appellation> . \n" +
				"<"+recordTitleURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(recordTitle) + "\" . \n" +
				"<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/P1_is_identified_by> " + "<" + recordIdURI + "> . \n" +
				"<"+recordIdURI+"> " + "<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> " + "<http://www.cidoc-crm.org/cidoc-crm/E42_Identifier>. \n" +
				"<"+recordIdURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(recordId) + "\" . \n" ;

		

		// fishingAreas must be non-null here, since it is iterated directly. Each area adds two
		// lines, plus a third when its code is non-empty.
		for(Triple triple : fishingAreas){
			retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/O15_occupied> " + "<" + triple.getKey() + "> . \n" +
					"<"+triple.getKey()+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(triple.getValue()) + "\" . \n";
			// getCode() must return non-null here, and an empty code suppresses the has_acronym
			// statement. With areas (u1, "A", "") and (u2, "B", "X"), this loop writes 2 + 3 = 5
			// lines.
			if(!triple.getCode().isEmpty()){
				retTriples += "<"+triple.getKey()+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_acronym> " + "\"" + escapeLiteral(triple.getCode()) + "\" . \n";
			}
		}

		// speciesURI and speciesCode are written only when speciesName is non-empty, so the
		// acronym needs both a name and a code.
		if(!speciesName.isEmpty()){
			retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/P137_exemplifies> " + "<" + speciesURI + "> . \n";
			retTriples += "<"+speciesURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(speciesName) + "\" . \n";
			if(!speciesCode.isEmpty()){
				retTriples += "<"+speciesURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_acronym> " + "\"" + escapeLiteral(speciesCode) + "\" . \n";
			}
		}

		// The type and database source statements, four lines, are written on every call, whether
		// or not their fields are empty.
		retTriples += "<"+recordURI+"> " + " <http://www.cidoc-crm.org/cidoc-crm/P2_has_type> " + "<" + typeURI + "> . \n" +
				"<"+typeURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(type) + "\" . \n" +

				"<"+recordURI+"> " + " <http://www.cidoc-crm.org/cidoc-crm/has_source> " + "<" + databaseSourceURI + "> . \n" + 
				"<"+databaseSourceURI+"> " + " <http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(databaseSource) + "\" . \n" ;

		// Gated on the URI itself, since this block carries no label.
		if(!sourceOfInformationURI.isEmpty()){
			retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/P67_is_referred_to_by> " + "<" + sourceOfInformationURI + "> . \n";
		}

		// The time-span object is reportingYearURI, but the gate is reportingYear, so setting only
		// the URI writes nothing.
		if(!reportingYear.isEmpty()){
			retTriples += "<"+recordURI+"> " + " <http://www.cidoc-crm.org/cidoc-crm/P4_has_time-span> " + "<" + reportingYearURI + "> . \n" +
					"<"+reportingYearURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(reportingYear) + "\" . \n"; 
		}

		// Each stock writes two lines: O1_diminished from the record and an rdfs:label on the
		// stock.
		if(stocks != null){
			for(Pair pair : stocks){
				retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/O1_diminished> " + "<" + pair.getKey() + "> . \n" +
						"<"+pair.getKey()+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(pair.getValue()) + "\" . \n";
			}
		}

		// Each entity writes two or three lines in list order, the third being has_acronym for a
		// non-empty code.
		if(managementEntities != null){
			for(Triple triple : managementEntities){
				retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_management_entity> " + "<" + triple.getKey() + "> . \n" +
						"<"+triple.getKey()+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(triple.getValue()) + "\" . \n";
				if(!triple.getCode().isEmpty()){
					retTriples += "<"+triple.getKey()+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_acronym> " + "\"" + escapeLiteral(triple.getCode()) + "\" . \n";
				}
			}
		}

		// Same shape as the management entity loop, but under has_jurisdiction_area.
		if(jurisdictionAreas != null){
			for(Triple triple : jurisdictionAreas){
				retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_jurisdiction_area> " + "<" + triple.getKey() + "> . \n" +
						"<"+triple.getKey()+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(triple.getValue()) + "\" . \n";
				if(!triple.getCode().isEmpty()){
					retTriples += "<"+triple.getKey()+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_acronym> " + "\"" + escapeLiteral(triple.getCode()) + "\" . \n";
				}
			}
		}

		// Both lines depend on productionSystemType being non-empty, so an empty label drops the
		// URI too.
		if(!productionSystemType.isEmpty()){
			retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_production_system_type> " + "<" + productionSystemTypeURI + "> . \n" +
					"<"+productionSystemTypeURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(productionSystemType) + "\" . \n";
		}

		// The acronym is nested inside this block, so a flag-state code without a flag-state name
		// is never written.
		if(!flagState.isEmpty()){
			retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_flag_state> " + "<" + flagStateURI + "> . \n" +
					"<"+flagStateURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(flagState) + "\" . \n";
			if(!flagStateCode.isEmpty()){
				retTriples += "<"+flagStateURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_acronym> " + "\"" + escapeLiteral(flagStateCode) + "\" . \n";
			}			
		}

		// Same nesting as flag state: the gear code appears only when the gear label is present.
		// Gear is linked through P125_used_object_of_type.
		if(!fishingGear.isEmpty()){
			retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/P125_used_object_of_type> " + "<" + fishingGearURI + "> . \n" +
					"<"+fishingGearURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(fishingGear) + "\" . \n";
			if(!fishingGearCode.isEmpty()){
				retTriples += "<"+fishingGearURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_acronym> " + "\"" + escapeLiteral(fishingGearCode) + "\" . \n";
			}
		}

		// Only this block hangs statements off documentURI rather than recordURI. The document is
		// about the record and names ownerURI as owner, and all three lines depend on owner being
		// non-empty.
		if(!owner.isEmpty()){
			retTriples += "<"+documentURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/P129_is_about> <" + recordURI + "> . \n" +
					"<"+documentURI+"> <http://www.cidoc-crm.org/cidoc-crm/P51_has_former_or_current_owner> <" + ownerURI + "> . \n" +
					"<"+ownerURI+"> " + " <http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(owner) + "\". \n"; 
		}
		
		
		// Status, its label and the traceability flag literal are written on every call, so
		// status, statusURI and the flag must be non-null.
		retTriples += "<"+recordURI+"> " + " <http://www.cidoc-crm.org/cidoc-crm/has_status> " + "<" + statusURI + "> . \n" +
				"<"+statusURI+"> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(status) + "\" . \n" +
				"<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_traceability_flag> " + "\"" + escapeLiteral(fisheryTraceAbilityFlag) + "\" . \n";

		// The factsheet URL goes in as a URI reference between angle brackets, not as an escaped
		// literal.
		if(!factsheetURL.isEmpty()){
			retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_url> " + "<" + factsheetURL + "> . \n";
		}

		
		// Writes one has_source_record line per entry, in list order. withSourceRecord has already
		// filtered duplicates, unless the list was supplied through setSourceRecords.
		if(sourceRecords != null){
			for(String record : sourceRecords){
				retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/has_source_record> " + "<" + record + "> . \n";
				}
		}
		
		// Each dimension writes three fixed lines, linking it to its type node and labelling that
		// type. Up to three optional pairs of lines follow, for value, unit and date.
		if(dimensions != null){
			for(Dimension dimension : dimensions){
				retTriples += "<"+recordURI+"> " + "<http://www.cidoc-crm.org/cidoc-crm/P43_has_dimension> " + "<" + dimension.getUri() + "> . \n" +
						"<"+dimension.getUri()+"> " + "<http://www.cidoc-crm.org/cidoc-crm/P2_has_type> " + "<" + dimension.getTypeUri() + "> . \n" +
						"<" + dimension.getTypeUri() + "> " + "<http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(dimension.getType()) + "\" . \n";
				// Each optional part is gated on its label. A dimension with a non-empty value and
				// date but an empty unit gets 3 + 2 + 2 = 7 lines.
				if(!dimension.getValue().isEmpty()){
					retTriples += "<" + dimension.getUri() + "> " + "<http://www.cidoc-crm.org/cidoc-crm/P90_has_value> " + "<" + dimension.getValueUri() + "> . \n" +
							"<"+ dimension.getValueUri() + "> " + " <http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(dimension.getValue()) + "\". \n"; 
				}
				// The unit line is skipped when getUnit() is empty, even if getUnitUri() holds a
				// value.
				if(!dimension.getUnit().isEmpty()){
					retTriples += "<" + dimension.getUri() + "> " + "<http://www.cidoc-crm.org/cidoc-crm/P91_has_unit> " + "<" + dimension.getUnitUri() + "> . \n" +
							"<"+ dimension.getUnitUri() + "> " + " <http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(dimension.getUnit()) + "\". \n"; 
				}
				// The date is attached through P4_has_time-span, the same predicate the record
				// uses for its reporting year.
				if(!dimension.getDate().isEmpty()){
					retTriples += "<" + dimension.getUri() + "> " + "<http://www.cidoc-crm.org/cidoc-crm/P4_has_time-span> " + "<" + dimension.getDateUri() + "> . \n" +
							"<"+ dimension.getDateUri() + "> " + " <http://www.w3.org/2000/01/rdf-schema#label> " + "\"" + escapeLiteral(dimension.getDate()) + "\". \n"; 
				}
			}
		}

		// Callers get one string holding every statement; this method does not write it anywhere.
		return retTriples;
	}

}
