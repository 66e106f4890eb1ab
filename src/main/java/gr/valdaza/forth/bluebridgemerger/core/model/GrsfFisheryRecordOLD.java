/*
 * Represents one merged fishery record and serializes it as RDF N-Triples, using CIDOC-CRM style
 * predicates. Callers fill it through plain setters or through the chainable with methods; the
 * list-valued with methods skip an entry whose URI is already present. Every scalar field starts
 * as an empty string and every list starts empty, so a half-filled record can still be serialized.
 * toNtriples then reads all fields and emits the record node, its labelled related nodes and,
 * where a code is present, acronym triples, in a fixed order.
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
 * A mutable bean with no synchronization, so one instance should be filled and serialized by a
 * single thread at a time.
 */
public class GrsfFisheryRecordOLD {

	
	private String recordUUID;
	/**
	 * recordURI is the subject of nearly every triple that toNtriples emits; the owner triples are
	 * the only ones that use another subject.
	 */
	private String recordURI = "";
	private String recordName = "";
	private String recordTitle = "";
	private String recordTitleURI = "";
	/**
	 * recordId and recordIdURI become an E42_Identifier node linked to the record with
	 * P1_is_identified_by, next to the title's E41_Appellation node.
	 */
	private String recordId;
	private String recordIdURI;
	/**
	 * Each Triple holds the URI (key), the display name (value) and an optional code; the URI is
	 * what the with methods compare to find duplicates.
	 */
	private List<Triple> species;                   //key name code
	private List<Triple> fishingAreas;              //key name code
	private String type;
	private String typeURI;
	private String databaseSource;
	private String databaseSourceURI;
	private List<String> sourceRecords;
	private String factsheetURL;
	private List<Triple> jurisdictionAreas;         //key name code
	private List<Triple> managementEntities;        //key name code
	/**
	 * Pairs carry only URI and name, so production system types and stocks never get acronym
	 * triples.
	 */
	private List<Pair> productionSystemTypes;	  //key name 
	private List<Triple> flagStates;                 //key name code
	private List<Triple> fishingGears;              //key name code
	private String owner;
	private String ownerURI;
	private String status;
	private String statusURI;
	/**
	 * An empty value means toNtriples writes no P67_is_referred_to_by triple.
	 */
	private String sourceOfInformationURI;
	/**
	 * toNtriples checks reportingYear, not reportingYearURI, to decide whether to emit the
	 * time-span triples.
	 */
	private String reportingYear;
	private String reportingYearURI;
	private List<Pair> stocks;                  //key name
	/**
	 * Written as a plain literal on every serialization, even when it is still the empty default.
	 */
	private String fisheryTraceAbilityFlag;
	/**
	 * Subject of the ownership triples, which are written only when owner is non-empty.
	 */
	private String documentURI;
	/**
	 * Deduplicated by Dimension.getUri() in withDimensions.
	 */
	private List<Dimension> dimensions;

	private static final Logger logger = Logger.getLogger(SourceFisheryRecord.class);	

	/**
	 * Sets every remaining field to "" or to a new mutable ArrayList, so the isEmpty checks and
	 * the list adds elsewhere do not hit null on a fresh record.
	 */
	public GrsfFisheryRecordOLD() {
		this.recordUUID = "";
		this.recordId = "";
		this.recordIdURI = "";
		this.species = new ArrayList<Triple>();
		this.fishingAreas = new ArrayList<Triple>();
		this.type = "";
		this.typeURI = "";
		this.databaseSource = "";
		this.databaseSourceURI = "";
		this.sourceRecords = new ArrayList<String>();
		this.jurisdictionAreas = new ArrayList<Triple>();
		this.managementEntities = new ArrayList<Triple>();
		this.productionSystemTypes = new ArrayList<Pair>();
		this.flagStates = new ArrayList<Triple>();
		this.fishingGears = new ArrayList<Triple>();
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
		this.documentURI = "";
		this.dimensions = new ArrayList<Dimension>();
	}

	//************** GETTERs *****************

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

	/**
	 * Builds a new HashSet on each call, so duplicates collapse, order is lost, and changes to the
	 * returned set do not affect the record; withSpecies uses it for its duplicate check.
	 */
	public Collection<String> getSpeciesURIs() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.species)
			ret.add(triple.getKey());
		return ret;
	}

	/**
	 * Names collapse too: two species with different URIs but the same name "Cod" give a set
	 * holding one "Cod".
	 */
	public Collection<String> getSpeciesNames() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.species)
			ret.add(triple.getValue());
		return ret;
	}

	/**
	 * Returns the live list, so a caller that adds to it bypasses the URI duplicate check in
	 * withSpecies.
	 */
	public List<Triple> getSpecies() {
		return species;
	}

	/**
	 * The URI and name getters for fishing areas, jurisdiction areas, management entities, flag
	 * states and fishing gears follow the same pattern, each building a fresh set from key or
	 * value.
	 */
	public Collection<String> getFishingAreaURIs() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.fishingAreas)
			ret.add(triple.getKey());
		return ret;
	}

	public Collection<String> getFishingAreaNames() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.fishingAreas)
			ret.add(triple.getValue());
		return ret;
	}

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

	public List<String> getSourceRecords() {
		return sourceRecords;
	}

	public Collection<String> getJurisdictionAreaURIs() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.jurisdictionAreas)
			ret.add(triple.getKey());
		return ret;
	}

	public Collection<String> getJurisdictionAreaNames() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.jurisdictionAreas)
			ret.add(triple.getValue());
		return ret;
	}

	public List<Triple> getJurisdictionAreas() {
		return jurisdictionAreas;
	}

	public Collection<String> getManagementEntityURIs() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.managementEntities)
			ret.add(triple.getKey());
		return ret;
	}

	public Collection<String> getManagementEntityNames() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.managementEntities)
			ret.add(triple.getValue());
		return ret;
	}

	public List<Triple> getManagementEntities() {
		return managementEntities;
	}

	/**
	 * Reads Pair keys instead of Triple keys; otherwise it works the same way.
	 */
	public Collection<String> getProductionSystemTypeURIs() {
		Collection<String> ret = new HashSet<String>();
		for (Pair pair : this.productionSystemTypes)
			ret.add(pair.getKey());		
		return ret;
	}

	public Collection<String> getProductionSystemTypeNames() {
		Collection<String> ret = new HashSet<String>();
		for (Pair pair : this.productionSystemTypes)
			ret.add(pair.getValue());		
		return ret;
	}

	public List<Pair> getProductionSystemTypes() {
		return productionSystemTypes;
	}

	public Collection<String> getFlagStateURIs() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.flagStates)
			ret.add(triple.getKey());		
		return ret;
	}

	public Collection<String> getFlagStateNames() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.flagStates)
			ret.add(triple.getValue());		
		return ret;
	}

	public List<Triple> getFlagStates() {
		return flagStates;
	}

	public Collection<String> getFishingGearURIs() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.fishingGears)
			ret.add(triple.getKey());
		return ret;
	}

	public Collection<String> getFishingGearNames() {
		Collection<String> ret = new HashSet<String>();
		for (Triple triple : this.fishingGears)
			ret.add(triple.getValue());
		return ret;
	}

	public List<Triple> getFishingGears() {
		return fishingGears;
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

	public String getReportingYearURI() {
		return reportingYearURI;
	}

	/**
	 * Used by withStock to skip a stock whose URI is already listed.
	 */
	public Collection<String> getStockURIs() {
		Collection<String> ret = new HashSet<String>();
		for (Pair pair : this.stocks)
			ret.add(pair.getKey());
		return ret;
	}

	public Collection<String> getStockNames() {
		Collection<String> ret = new HashSet<String>();
		for (Pair pair : this.stocks)
			ret.add(pair.getValue());
		return ret;
	}

	public List<Pair> getStocks() {
		return stocks;
	}

	public String getDocumentURI(){
		return documentURI;
	}
	public String getFisheryTraceAbilityFlag() {
		return fisheryTraceAbilityFlag;
	}

	/**
	 * Returns the live list, unlike getDimensionURIs, which returns a fresh set.
	 */
	public List<Dimension> getDimensions(){
		return this.dimensions;
	}

	/**
	 * Calls Dimension.getUri() on each element, so a null element in the list throws a
	 * NullPointerException here.
	 */
	public Collection<String> getDimensionURIs(){
		Collection<String> ret = new HashSet<String>();
		for (Dimension dimension : this.dimensions)
			ret.add(dimension.getUri());
		return ret;	
}

	//***************** SETTERs ********************

	public void setRecordURI(String uri) {
		recordURI = uri;
	}

	/**
	 * Scalar setters replace the value outright; unlike the list with methods, they do no
	 * checking.
	 */
	public void setRecordUUID(String uuid) {
		recordUUID = uuid;
	}

	public void setRecordName(String name) {
		recordName = name;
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
	 * Stores the caller's list itself, so later withSpecies calls add into that same list; passing
	 * null makes getSpeciesURIs, withSpecies and toNtriples throw a NullPointerException.
	 */
	public void setSpecies(List<Triple> species) {
		this.species = species;
	}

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

	public void setJurisdictionAreas(List<Triple> jurisdictionAreas) {
		this.jurisdictionAreas = jurisdictionAreas;
	}

	public void setManagementEntities(List<Triple> managementEntities) {
		this.managementEntities = managementEntities;
	}

	public void setProductionSystemTypes(List<Pair> productionSystemTypes) {
		this.productionSystemTypes = productionSystemTypes;
	}

	public void setFlagStates(List<Triple> flagStates) {
		this.flagStates = flagStates;
	}

	public void setFishingGears(List<Triple> fishingGears) {
		this.fishingGears = fishingGears;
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

	public void setDocumentURI(String docURI){
		this.documentURI = docURI;
	}

	public void setFisheryTraceAbilityFlag(String fisheryTraceAbilityFlag) {
		this.fisheryTraceAbilityFlag = fisheryTraceAbilityFlag;
	}

	public void setSourceRecords(List<String> sourceRecords) {
		this.sourceRecords = sourceRecords;
	}	

	public void setDimensions(List <Dimension> dimensions){
		this.dimensions = dimensions;
	}

	//******************** adders (with)********************
	public GrsfFisheryRecordOLD withRecordURI(String uri) {
		// Each with method returns this, so calls can be chained, for example new
		// GrsfFisheryRecordOLD().withRecordURI(u).withStatus(s).
		this.recordURI = uri;
		return this;
	}

	public GrsfFisheryRecordOLD withRecordUUID(String uuid) {
		this.recordUUID = uuid;
		return this;
	}

	public GrsfFisheryRecordOLD withRecordName(String name) {
		this.recordName = name;
		return this;
	}

	public GrsfFisheryRecordOLD withRecordTitle(String title) {
		this.recordTitle = title;
		return this;
	}

	public GrsfFisheryRecordOLD withRecordTitleURI(String uri) {
		this.recordTitleURI = uri;
		return this;
	}

	public GrsfFisheryRecordOLD withRecordId(String id) {
		this.recordId = id;
		return this;
	}

	public GrsfFisheryRecordOLD withRecordIdURI(String uri) {
		this.recordIdURI = uri;
		return this;
	}

	/**
	 * The first entry for a URI wins: after withSpecies("s1","Cod","COD"), a call
	 * withSpecies("s1","Atlantic cod","") changes nothing. Each call rebuilds the URI set, so a
	 * long list is scanned again on every add.
	 */
	public GrsfFisheryRecordOLD withSpecies(String speciesURI, String speciesName, String speciesCode) {
		if(!this.getSpeciesURIs().contains(speciesURI))
			this.species.add(new Triple(speciesURI, speciesName, speciesCode));
		return this;	
	}

	public GrsfFisheryRecordOLD withFishingArea(String fishingAreaURI, String fishingAreaName, String areaCode) {
		if(!this.getFishingAreaURIs().contains(fishingAreaURI))
			this.fishingAreas.add(new Triple(fishingAreaURI, fishingAreaName, areaCode));
		return this;
	}

	public GrsfFisheryRecordOLD withType(String type) {
		this.type = type;
		return this;
	}

	public GrsfFisheryRecordOLD withTypeURI(String uri) {
		this.typeURI = uri;
		return this;
	}

	public GrsfFisheryRecordOLD withDatabaseSource(String src){
		this.databaseSource = src;
		return this;
	}

	public GrsfFisheryRecordOLD withDatabaseSourceURI(String uri){
		this.databaseSourceURI = uri;
		return this;
	}

	public GrsfFisheryRecordOLD withFactsheetURL(String url){
		this.factsheetURL = url;
		return this;
	}

	/**
	 * Uses List.contains, so duplicates are found by string equality; the order of insertion is
	 * kept and appears in that order in toNtriples.
	 */
	public GrsfFisheryRecordOLD withSourceRecord(String srcRecord){
		if (!this.sourceRecords.contains(srcRecord))
			this.sourceRecords.add(srcRecord);
		return this;
	}

	public GrsfFisheryRecordOLD withJurisdictionArea(String jAreaURI, String jAreaName, String jAreaCode) {
		if(!this.getJurisdictionAreaURIs().contains(jAreaURI))
			this.jurisdictionAreas.add(new Triple(jAreaURI, jAreaName, jAreaCode));
		return this;
	}

	public GrsfFisheryRecordOLD withManagementEntity(String meURI, String meName, String meCode) {
		if(!this.getManagementEntityURIs().contains(meURI))
			this.managementEntities.add(new Triple(meURI, meName, meCode));
		return this;
	}

	/**
	 * The duplicate check is on the URI only; a new name for a URI already present is dropped.
	 */
	public GrsfFisheryRecordOLD withProductionSystemType(String pstURI, String pstName) {
		if(!this.getProductionSystemTypeURIs().contains(pstURI))
			this.productionSystemTypes.add(new Pair(pstURI, pstName));
		return this;
	}

	public GrsfFisheryRecordOLD withFlagState(String fsURI, String fsName, String fsCode) {
		if (!this.getFlagStateURIs().contains(fsURI))
			this.flagStates.add(new Triple(fsURI, fsName, fsCode));
		return this;
	}

	public GrsfFisheryRecordOLD withFishingGear(String fgURI, String fgName, String fgCode) {
		if (!this.getFishingGearURIs().contains(fgURI))
			this.fishingGears.add(new Triple(fgURI, fgName, fgCode));
		return this;
	}

	public GrsfFisheryRecordOLD withOwner(String owner) {
		this.owner = owner;
		return this;
	}

	public GrsfFisheryRecordOLD withOwnerURI(String ownerURI) {
		this.ownerURI = ownerURI;
		return this;
	}

	public GrsfFisheryRecordOLD withStatus(String status) {
		this.status = status;
		return this;
	}

	public GrsfFisheryRecordOLD withStatusURI(String status) {
		this.statusURI = status;
		return this;
	}

	public GrsfFisheryRecordOLD withSourceOfInformationURI(String uri){
		this.sourceOfInformationURI = uri;
		return this;
	}

	public GrsfFisheryRecordOLD withReportingYear(String year) {
		this.reportingYear = year;
		return this;
	}

	public GrsfFisheryRecordOLD withReportingYearURI(String uri) {
		this.reportingYearURI = uri;
		return this;
	}

	/**
	 * Same rule: the first name given for a stock URI is the one that is serialized.
	 */
	public GrsfFisheryRecordOLD withStock(String uri, String name) {
		if (!this.getStockURIs().contains(uri))
			this.stocks.add(new Pair(uri, name));
		return this;
	}


	public GrsfFisheryRecordOLD withDocumentURI(String docURI){
		this.documentURI = docURI;
		return this;
	}

	public GrsfFisheryRecordOLD withFisheryTraceAbilityFlag(String flag) {
		this.fisheryTraceAbilityFlag = flag;
		return this;
	}

	/**
	 * The arguments go to the Dimension constructor in this exact order, so swapping two String
	 * arguments compiles but mislabels the output; a repeated uri is ignored.
	 */
	public GrsfFisheryRecordOLD withDimensions(String uri, String type, String typeUri, String val, String valUri, String unit, String unitUri, String date, String dateUri, String assessment, String assessmentUri) {
		if (!this.getDimensionURIs().contains(uri))
			this.dimensions.add(new Dimension(uri, type, typeUri, val, valUri, unit, unitUri, date, dateUri, assessment, assessmentUri));
		return this;
	}



	/**
	 * Builds the whole N-Triples document by repeated String concatenation and returns it; nothing
	 * is written to the record. Only literal values pass through escapeLiteral; URIs are placed
	 * between angle brackets as they are, and a blank URI field yields "<>".
	 */
	public String toNtriples()
	{
		String retTriples = "";

		// Always emits nine triples: the record's class, label and uuid, then the title node and
		// the identifier node, each with its own type and label.
		retTriples = retTriples+"<"+recordURI+"> <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.cidoc-crm.org/cidoc-crm/BC62_Capture_Activity> . \n"+
		"<"+recordURI+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(this.recordName)+"\" . \n"+
		"<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/has_uuid> \""+escapeLiteral(this.recordUUID)+"\" . \n"+
		"<"+recordURI+">  <http://www.cidoc-crm.org/cidoc-crm/P1_is_identified_by> <"+ recordTitleURI +"> . \n"+
		"<"+recordTitleURI+"> <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.cidoc-crm.org/cidoc-crm/E41_Appellation> . \n"+
		"<"+recordTitleURI+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(this.recordTitle)+"\" . \n"+
		"<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/P1_is_identified_by> <" + recordIdURI+ "> . \n"+
		"<"+recordIdURI+"> <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.cidoc-crm.org/cidoc-crm/E42_Identifier>. \n" + 
		"<"+recordIdURI+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(this.recordId)+"\" . \n";

		// For each area, emits an O15_occupied link and a label, plus has_acronym only when the
		// code is non-empty. Example: key "a1", name "North", code "" gives two lines and no
		// acronym line. The code must not be null, or isEmpty throws.
		for(Triple triple : fishingAreas)
		{
			retTriples= retTriples+ "<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/O15_occupied> <"+triple.getKey()+"> . \n"+
			"<"+triple.getKey()+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(triple.getValue())+"\" . \n";
			if(!triple.getCode().isEmpty())
			retTriples = retTriples + "<"+triple.getKey()+"> <http://www.cidoc-crm.org/cidoc-crm/has_acronym> \""+escapeLiteral(triple.getCode())+"\" . \n";
		}

		// Same shape as the area loop, with P137_exemplifies as the predicate.
		for(Triple triple : species)
		{
			retTriples= retTriples+ "<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/P137_exemplifies> <"+triple.getKey()+"> . \n"+
			"<"+triple.getKey()+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(triple.getValue())+"\" . \n";
			if(!triple.getCode().isEmpty())
			retTriples = retTriples + "<"+triple.getKey()+"> <http://www.cidoc-crm.org/cidoc-crm/has_acronym> \""+escapeLiteral(triple.getCode())+"\" . \n";
		}

		// Type and database source are written on every serialization, even while their fields
		// still hold the empty defaults.
		retTriples = retTriples+ "<"+recordURI+">  <http://www.cidoc-crm.org/cidoc-crm/P2_has_type> <"+typeURI+"> . \n" +
			"<"+typeURI+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(type)+"\" . \n"+
			"<"+recordURI+">  <http://www.cidoc-crm.org/cidoc-crm/has_source> <"+databaseSourceURI+"> . \n" +
			"<"+databaseSourceURI+">  <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(databaseSource)+"\" . \n";
			
		// Optional: written only when a source-of-information URI is set.
		if(!sourceOfInformationURI.isEmpty())
		retTriples = retTriples + "<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/P67_is_referred_to_by> <"+sourceOfInformationURI+"> . \n";
		
		System.out.println("REPORRTING"+reportingYear);
			
		// With reportingYear "2019" and reportingYearURI "y1", this adds a P4_has_time-span link
		// to y1 and a label "2019" on y1.
		if(!reportingYear.isEmpty())
		retTriples = retTriples + "<"+recordURI+">  <http://www.cidoc-crm.org/cidoc-crm/P4_has_time-span> <"+reportingYearURI+"> . \n"+
		                          "<"+reportingYearURI+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(reportingYear)+"\" . \n";				
		
		// Unlike the species and fishing area loops, this one is skipped when the list has been
		// set to null.
		if(stocks != null){
			for(Pair pair : stocks){
				retTriples= retTriples+ "<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/O1_diminished> <"+pair.getKey()+"> . \n"+
				                        "<"+pair.getKey()+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(pair.getValue())+"\" . \n";
			}	
		}
				
		// The factsheet URL is emitted as an IRI object, not as a literal, so escapeLiteral is not
		// applied.
		if(!factsheetURL.isEmpty())		
		retTriples = retTriples+"<" + recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/has_url> <" + this.factsheetURL + "> . \n";
		
		// Management entity loop: null-guarded, with has_acronym written only for a non-empty
		// code.
		if(managementEntities != null){
			for(Triple triple : managementEntities){
			retTriples= retTriples+ "<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/has_management_entity> <"+triple.getKey()+"> . \n"+
			"<"+triple.getKey()+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(triple.getValue())+"\" . \n";
			if(!triple.getCode().isEmpty())
			retTriples = retTriples + "<"+triple.getKey()+"> <http://www.cidoc-crm.org/cidoc-crm/has_acronym> \""+escapeLiteral(triple.getCode())+"\" . \n";
			}	
		}
		// Jurisdiction area loop, shaped like the management entity loop but with its own
		// predicate.
		if(jurisdictionAreas != null){
			for(Triple triple : jurisdictionAreas){
			retTriples= retTriples+ "<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/has_jurisdiction_area> <"+triple.getKey()+"> . \n"+
			"<"+triple.getKey()+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(triple.getValue())+"\" . \n";
			if(!triple.getCode().isEmpty())
			retTriples = retTriples + "<"+triple.getKey()+"> <http://www.cidoc-crm.org/cidoc-crm/has_acronym> \""+escapeLiteral(triple.getCode())+"\" . \n";
			}	
		}
		
		// Pairs have no code, so this loop writes only the link and the label.
		if(productionSystemTypes != null){
			for(Pair pair : productionSystemTypes){
			retTriples= retTriples+ "<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/has_production_system_type> <"+pair.getKey()+"> . \n"+
			"<"+pair.getKey()+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(pair.getValue())+"\" . \n";
			}
		}

		// Flag states use has_flag_state and the same optional acronym rule.
		if(flagStates != null){
			for(Triple triple : flagStates){
			retTriples= retTriples+ "<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/has_flag_state> <"+triple.getKey()+"> . \n"+
			"<"+triple.getKey()+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(triple.getValue())+"\" . \n";
			if(!triple.getCode().isEmpty())
			retTriples = retTriples + "<"+triple.getKey()+"> <http://www.cidoc-crm.org/cidoc-crm/has_acronym> \""+escapeLiteral(triple.getCode())+"\" . \n";
			}
		}
		// Fishing gears are linked with P125_used_object_of_type.
		if(fishingGears != null){
			for(Triple triple : fishingGears){
			retTriples= retTriples+ "<"+recordURI+"> <http://www.cidoc-crm.org/cidoc-crm/P125_used_object_of_type> <"+triple.getKey()+"> . \n"+
			"<"+triple.getKey()+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(triple.getValue())+"\" . \n";
			if(!triple.getCode().isEmpty())
			retTriples = retTriples + "<"+triple.getKey()+"> <http://www.cidoc-crm.org/cidoc-crm/has_acronym> \""+escapeLiteral(triple.getCode())+"\" . \n";
			}
		}
		
		// Gated on owner, not on ownerURI or documentURI. The document node is linked to the
		// record with P129_is_about and to the owner with P51, and the owner gets a label.
		if(!owner.isEmpty())
		retTriples = retTriples + "<"+documentURI+"> <http://www.cidoc-crm.org/cidoc-crm/P129_is_about> <"+recordURI+"> . \n<"+documentURI+"> <http://www.cidoc-crm.org/cidoc-crm/P51_has_former_or_current_owner> <"+ownerURI+"> . \n"+
			"<"+ownerURI+">  <http://www.w3.org/2000/01/rdf-schema#label> " + "\""+escapeLiteral(owner)+"\". \n";

		// Status and the traceability flag are always written, so the output always ends its fixed
		// part with these three triples.
		retTriples = retTriples+"<"+recordURI+">  <http://www.cidoc-crm.org/cidoc-crm/has_status> <"+statusURI+"> . \n" +
		"<"+statusURI+"> <http://www.w3.org/2000/01/rdf-schema#label> \""+escapeLiteral(status)+"\" . \n" +
		"<" + recordURI + "> " +
		"<http://www.cidoc-crm.org/cidoc-crm/has_traceability_flag> " +
		"\"" + escapeLiteral(this.fisheryTraceAbilityFlag) + "\" . \n";
		
		System.out.println("SOURCEEEERC"+sourceRecords);
		// Each source record string becomes an IRI object of has_source_record, in list order.
		if(sourceRecords != null){
		for (String record : this.sourceRecords)
			retTriples = retTriples +"<" + recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/has_source_record> " + "<" + record + "> . \n";
		}	
		
		// Each dimension always gives three triples: the P43_has_dimension link, its type link and
		// the type's label.
		if(dimensions != null){
		for (Dimension dimension : this.dimensions){
			retTriples = retTriples + "<" + recordURI + "> <http://www.cidoc-crm.org/cidoc-crm/P43_has_dimension> <" + dimension.getUri() + "> . \n"+ 
			                                                               "<" + dimension.getUri() + "> <http://www.cidoc-crm.org/cidoc-crm/P2_has_type> <" + dimension.getTypeUri() + "> . \n" +
			                                                               "<" + dimension.getTypeUri() + "> <http://www.w3.org/2000/01/rdf-schema#label> \"" + escapeLiteral(dimension.getType()) + "\" . \n";
			                                                               
			// The value triples are gated on the value text, not on its URI; the unit and date
			// checks below follow the same rule.
			if(!dimension.getValue().isEmpty())
			retTriples = retTriples + "<" + dimension.getUri() + "> <http://www.cidoc-crm.org/cidoc-crm/P90_has_value> <" + dimension.getValueUri() + "> . \n"+ 
			"<" + dimension.getValueUri() + ">  <http://www.w3.org/2000/01/rdf-schema#label> " + "\""+escapeLiteral(dimension.getValue())+"\". \n";		
			
			// An empty unit leaves out both the P91_has_unit link and the unit label.
			if(!dimension.getUnit().isEmpty())
			retTriples = retTriples + "<" + dimension.getUri() + "> <http://www.cidoc-crm.org/cidoc-crm/P91_has_unit> <" + dimension.getUnitUri() + "> . \n"+ 
			"<" + dimension.getUnitUri() + ">  <http://www.w3.org/2000/01/rdf-schema#label> " + "\""+escapeLiteral(dimension.getUnit())+"\". \n";			

			// A dated dimension gets its own P4_has_time-span link, separate from the record's
			// reporting-year time-span.
			if(!dimension.getDate().isEmpty())
		    retTriples = retTriples + "<" + dimension.getUri() + "> <http://www.cidoc-crm.org/cidoc-crm/P4_has_time-span> <" + dimension.getDateUri() + "> . \n"+ 
			"<" + dimension.getDateUri() + ">  <http://www.w3.org/2000/01/rdf-schema#label> " + "\""+escapeLiteral(dimension.getDate())+"\". \n";
			
			}
		}
		
		
		
		// With no optional data set, the result holds only the always-written triples: the header,
		// type, source, status and traceability flag.
		return retTriples;
	}
}
