package gr.valdaza.forth.bluebridgemerger.core.model;

import gr.valdaza.forth.bluebridgemerger.core.impl.Pair;
import gr.valdaza.forth.bluebridgemerger.core.impl.Quad;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class is the internal model instantiated for each processed fishery
 * record.
 */
public class SourceFisheryRecord {

    /**
     * The name fields start as empty strings, so they are non-null even before any setter runs;
     * creationDate and modificationDate have no such default.
     */
    private String fisheryURI = "";
    private String fisheryName = "";
    private List<Quad> species;
    private List<Quad> fishingAreas;
    private String type;
    private String typeURI;
    private String databaseSource;
    private String databaseSourceURI;
    private List<Quad> managementEntities;
    private List<Quad> flagStates;
    private List<Quad> fishingGears;
    private String owner;
    private String ownerURI;
    private String sourceOfInformationURI;
    private List<Pair> reportingYears;
    private List<Pair> referenceYears;
    private List<Pair> stocks;
    private Map<String, String> citationInfo;
    /**
     * Stays null until setCreationDate or withCreationDate is called, because neither this line
     * nor the constructor gives it a value. Callers must handle null here, unlike the other string
     * fields.
     */
    private String creationDate;
    private String modificationDate;
    private String uuid;
    private String documentURI;
    private String factsheetURL;
    /**
     * A Set, unlike the other multi-valued fields, which are Lists. withSimilarRecord adds to it
     * without the URI check the other with methods make, so whether a repeated entry collapses
     * depends on Pair equality.
     */
    private Set<Pair> similarRecords;
    private List<Dimension> dimensions;

    private static final Logger logger = Logger.getLogger(SourceFisheryRecord.class);

    /**
     * Prepare the internal data structures of this model. The actual record is
     * populated by calls to the builder-style methods prefixed with {@code with}.
     */
    public SourceFisheryRecord() {

	// Every collection and string field except the two dates is made non-null here. The
	// URI-collecting getters and the with methods iterate these fields directly and depend on them
	// not being null.
	fishingAreas = new ArrayList<Quad>();
	species = new ArrayList<Quad>();
	citationInfo = new HashMap<String, String>();
	type = "";
	typeURI = "";
	databaseSource = "";
	databaseSourceURI = "";
	managementEntities = new ArrayList<Quad>();
	flagStates = new ArrayList<Quad>();
	fishingGears = new ArrayList<Quad>();
	factsheetURL = "";
	owner = "";
	ownerURI = "";
	sourceOfInformationURI = "";
	reportingYears = new ArrayList<Pair>();
	referenceYears = new ArrayList<Pair>();
	uuid = "";
	stocks = new ArrayList<Pair>();
	documentURI = "";
	dimensions = new ArrayList<Dimension>();
	similarRecords = new HashSet<Pair>();

    }

    /**
     *
     * @return the fishery URI
     */
    public String getFisheryURI() {
	return this.fisheryURI;
    }

    /**
     *
     * @return the fishery's name
     */
    public String getFisheryName() {
	return this.fisheryName;
    }

    /**
     *
     * @return the record's unique identifier (if any)
     */
    public String getUuid() {
	return this.uuid;
    }

    /**
     *
     * @return the URIs of the species encompassed by the fishery
     */
    public Collection<String> getSpeciesURIs() {
	// Collects into a HashSet, so repeated URIs collapse and the result has no defined order. A
	// new set is built on every call, so changing the result does not affect the record.
	Collection<String> speciesURIs = new HashSet<String>();
	for (Quad species : this.species) {
	    speciesURIs.add(species.getKey());
	}
	return speciesURIs;
    }

    /**
     *
     * @return the names of the species involved in the fishery
     */
    public Collection<String> getSpeciesNames() {
	// Names are collected into a set, so distinct entries with the same name are counted once. For
	// example, URIs u1 and u2 both named "Tuna" give a result of size 1.
	Collection<String> speciesNames = new HashSet<String>();
	for (Quad species : this.species) {
	    speciesNames.add(species.getValue());
	}
	return speciesNames;
    }

    /**
     *
     * @return the list of species involved
     */
    public List<Quad> getSpecies() {
	// Returns the stored list itself, not a copy. Entries added through it skip the duplicate-URI
	// check in withSpecies.
	return this.species;
    }

    /**
     *
     * @return the URIs of the fishing areas mentioned in the fishery record
     */
    public Collection<String> getFishingAreaURIs() {
	Collection<String> fishingAreaURIs = new HashSet<String>();
	for (Quad fishingArea : this.fishingAreas) {
	    fishingAreaURIs.add(fishingArea.getKey());
	}
	return fishingAreaURIs;
    }

    /**
     *
     * @return the names of the fishing areas mentioned in the fishery record
     */
    public Collection<String> getFishingAreaNames() {
	Collection<String> fishingAreaNames = new HashSet<String>();
	for (Quad fishingArea : this.fishingAreas) {
	    fishingAreaNames.add(fishingArea.getValue());
	}
	return fishingAreaNames;
    }

    /**
     *
     * @return the list of fishing areas involved in this record
     */
    public List<Quad> getFishingAreas() {
	return this.fishingAreas;
    }

    /**
     *
     * @return the fishery's type (if any)
     */
    public String getType() {
	return this.type;
    }

    /**
     *
     * @return the fishery's type's URI (if any)
     */
    public String getTypeURI() {
	return this.typeURI;
    }

    /**
     *
     * @return the name of the data source
     */
    public String getDatabaseSource() {
	return this.databaseSource;
    }

    /**
     *
     * @return the data source's URI (if any)
     */
    public String getDatabaseSourceURI() {
	return this.databaseSourceURI;
    }

    /**
     *
     * @return the fishery's factsheet URL (if any)
     */
    public String getFactsheetURL() {
	return this.factsheetURL;
    }

    /**
     *
     * @return {@code String} representing the date and time of the record's
     * creation, as found in the original fishery descriptor / source
     */
    public String getCreationDate() {
	return this.creationDate;
    }

    /**
     *
     * @return {@code String} representing the date and time of the record's
     * modification, as found in the original fishery descriptor / source
     */
    public String getModificationDate() {
	return this.modificationDate;
    }

    /**
     *
     * @return the citation of the original fishery record localised into various
     * languages (if any), keyed by language
     */
    public Map<String, String> getCitationInfo() {
	return this.citationInfo;
    }

    /**
     *
     * @return the URIs of the management entities involved
     */
    public Collection<String> getManagementEntityURIs() {
	Collection<String> managementEntityURIs = new HashSet<String>();
	for (Quad managementEntity : this.managementEntities) {
	    managementEntityURIs.add(managementEntity.getKey());
	}
	return managementEntityURIs;
    }

    /**
     * Returns the live internal set, so changes made by the caller change this record.
     */
    public Set<Pair> getSimilarRecords() {
	return this.similarRecords;
    }

    /**
     *
     * @return the (entity) names of the management jurisdictions involved
     */
    public Collection<String> getManagementEntityNames() {
	Collection<String> managementEntityNames = new HashSet<String>();
	for (Quad managementEntity : this.managementEntities) {
	    managementEntityNames.add(managementEntity.getValue());
	}
	return managementEntityNames;
    }

    /**
     *
     * @return the list of management entities involved in this record
     */
    public List<Quad> getManagementEntities() {
	return this.managementEntities;
    }

    /**
     *
     * @return the URIs of the flag states involved
     */
    public Collection<String> getFlagStateURIs() {
	Collection<String> flagStateURIs = new HashSet<String>();
	for (Quad flagState : this.flagStates) {
	    flagStateURIs.add(flagState.getKey());
	}
	return flagStateURIs;
    }

    /**
     *
     * @return the names of the flag states involved
     */
    public Collection<String> getFlagStateNames() {
	Collection<String> flagStateNames = new HashSet<String>();
	for (Quad flagState : this.flagStates) {
	    flagStateNames.add(flagState.getValue());
	}
	return flagStateNames;
    }

    /**
     *
     * @return the list of flag states involved in this record
     */
    public List<Quad> getFlagStates() {
	return this.flagStates;
    }

    /**
     *
     * @return the URIs of the fishing gears employed
     */
    public Collection<String> getFishingGearURIs() {
	Collection<String> fishingGearURIs = new HashSet<String>();
	for (Quad fishingGear : this.fishingGears) {
	    fishingGearURIs.add(fishingGear.getKey());
	}
	return fishingGearURIs;
    }

    /**
     *
     * @return the names of the fishing gears involved
     */
    public Collection<String> getFishingGearNames() {
	Collection<String> fishingGearNames = new HashSet<String>();
	for (Quad fishingGear : this.fishingGears) {
	    fishingGearNames.add(fishingGear.getValue());
	}
	return fishingGearNames;
    }

    /**
     *
     * @return the list of fishing gears involved in this record
     */
    public List<Quad> getFishingGears() {
	return this.fishingGears;
    }

    /**
     *
     * @return the name of the entity owning this descripted fishery record
     */
    public String getOwner() {
	return this.owner;
    }

    /**
     *
     * @return the URI of the entity owning this descripted fishery record
     */
    public String getOwnerURI() {
	return this.ownerURI;
    }

    /**
     *
     * @return the (original) data source of the fishery record's data
     */
    public String getSourceOfInformationURI() {
	return this.sourceOfInformationURI;
    }

    /**
     *
     * @return the URIs of the descripted fishery's reporting years
     */
    public Collection<String> getReportingYearURIs() {
	Collection<String> reportingYearURIs = new HashSet<String>();
	for (Pair reportingYear : this.reportingYears) {
	    reportingYearURIs.add(reportingYear.getKey());
	}
	return reportingYearURIs;
    }

    /**
     *
     * @return the fishery's years (or labels) for which reporting was required
     * @deprecated
     */
    @Deprecated
    public Collection<String> getReportingYearsValues() {
	Collection<String> reportingYears = new HashSet<String>();
	for (Pair p : this.reportingYears) {
	    reportingYears.add(p.getValue());
	}
	return reportingYears;
    }

    /**
     *
     * @return the list of reporting years of this fishery
     */
    public List<Pair> getReportingYears() {
	return this.reportingYears;
    }

    /**
     *
     * @return the URIs of the fishery's reference years
     */
    public Collection<String> getReferenceYearURIs() {
	Collection<String> referenceYearURIs = new HashSet<String>();
	for (Pair referenceYear : this.referenceYears) {
	    referenceYearURIs.add(referenceYear.getKey());
	}
	return referenceYearURIs;
    }

    /**
     *
     * @return the fishery's years (or labels) for which there has actually been
     * reporting
     * @deprecated
     */
    @Deprecated
    public Collection<String> getReferenceYearsValues() {
	Collection<String> referenceYears = new HashSet<String>();
	for (Pair p : this.referenceYears) {
	    referenceYears.add(p.getValue());
	}
	return referenceYears;
    }

    /**
     *
     * @return the list of reference years of this fishery
     */
    public List<Pair> getReferenceYears() {
	return this.referenceYears;
    }

    /**
     *
     * @return URIs of the stocks exploited by the fisheries described
     */
    public Collection<String> getStockURIs() {
	Collection<String> stockURIs = new HashSet<String>();
	for (Pair stock : this.stocks) {
	    stockURIs.add(stock.getKey());
	}
	return stockURIs;
    }

    /**
     *
     * @return the names of the stocks exploited by the fishery described
     */
    public Collection<String> getStockNames() {
	Collection<String> stockNames = new HashSet<String>();
	for (Pair stock : this.stocks) {
	    stockNames.add(stock.getValue());
	}
	return stockNames;
    }

    /**
     *
     * @return the list of stocks involved in this fishery
     */
    public List<Pair> getStocks() {
	return this.stocks;
    }

    /**
     *
     * @return the URI of the original fishery document
     */
    public String getDocumentURI() {
	return this.documentURI;
    }

    /**
     *
     * @return dimensions (source-provided measurable fishery type descriptions)
     * involved
     */
    public List<Dimension> getDimensions() {
	return this.dimensions;
    }

    /**
     *
     * @return the URIs of the dimensions involved
     */
    public Collection<String> getDimensionURIs() {
	Collection<String> dimensionURIs = new HashSet<String>();
	for (Dimension dimension : this.dimensions) {
	    dimensionURIs.add(dimension.getUri());
	}
	return dimensionURIs;
    }

    /**
     * @param fisheryURI the fisheryURI to set
     */
    public void setFisheryURI(String fisheryURI) {
	this.fisheryURI = fisheryURI;
    }

    /**
     * @param fisheryName the fisheryName to set
     */
    public void setFisheryName(String fisheryName) {
	this.fisheryName = fisheryName;
    }

    /**
     * @param fishingAreas the fishingAreas to set
     */
    public void setFishingAreas(List<Quad> fishingAreas) {
	// Stores the caller's list by reference, so later changes to that list show up in this record.
	// Passing null makes getFishingAreaURIs and withFishingArea throw NullPointerException.
	this.fishingAreas = fishingAreas;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
	this.type = type;
    }

    /**
     * @param typeURI the typeURI to set
     */
    public void setTypeURI(String typeURI) {
	this.typeURI = typeURI;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
	this.uuid = uuid;
    }

    /**
     * @param databaseSource the databaseSource to set
     */
    public void setDatabaseSource(String databaseSource) {
	this.databaseSource = databaseSource;
    }

    /**
     * @param databaseSourceURI the databaseSourceURI to set
     */
    public void setDatabaseSourceURI(String databaseSourceURI) {
	this.databaseSourceURI = databaseSourceURI;
    }

    /**
     * @param managementEntities the managementEntities to set
     */
    public void setManagementEntities(List<Quad> managementEntities) {
	this.managementEntities = managementEntities;
    }

    /**
     * @param flagStates the flagStates to set
     */
    public void setFlagStates(List<Quad> flagStates) {
	this.flagStates = flagStates;
    }

    /**
     * @param fishingGears the fishingGears to set
     */
    public void setFishingGears(List<Quad> fishingGears) {
	this.fishingGears = fishingGears;
    }

    /**
     * @param factsheetURL the factsheetURL to set
     */
    public void setFactsheetURL(String factsheetURL) {
	this.factsheetURL = factsheetURL;
    }

    /**
     * @param similarRecords the similarRecords to set
     */
    public void setSimilarRecords(Collection<Pair> similarRecords) {
	// Unlike the list setters, this copies into a new HashSet, so the record does not share the
	// caller's collection. A null argument throws NullPointerException here.
	this.similarRecords = new HashSet<Pair>(similarRecords);
    }

    /**
     * @param owner the owner to set
     */
    public void setOwner(String owner) {
	this.owner = owner;
    }

    /**
     * @param ownerURI the ownerURI to set
     */
    public void setOwnerURI(String ownerURI) {
	this.ownerURI = ownerURI;
    }

    /**
     * @param sourceOfInformationURI the sourceOfInformationURI to set
     */
    public void setSourceOfInformationURI(String sourceOfInformationURI) {
	this.sourceOfInformationURI = sourceOfInformationURI;
    }

    /**
     * @param reportingYears the reportingYears to set
     */
    public void setReportingYears(List<Pair> reportingYears) {
	this.reportingYears = reportingYears;
    }

    /**
     * @param referenceYears the referenceYears to set
     */
    public void setReferenceYears(List<Pair> referenceYears) {
	this.referenceYears = referenceYears;
    }

    /**
     * @param stocks the stocks to set
     */
    public void setStocks(List<Pair> stocks) {
	this.stocks = stocks;
    }

    /**
     * @param documentURI the documentURI to set
     */
    public void setDocumentURI(String documentURI) {
	this.documentURI = documentURI;
    }

    /**
     * @param dimensions the dimensions to set
     */
    public void setDimensions(List<Dimension> dimensions) {
	this.dimensions = dimensions;
    }

    /**
     * @param creationDate the creationDate to set
     */
    public void setCreationDate(String creationDate) {
	// Any string is accepted as is; no date format is checked or enforced.
	this.creationDate = creationDate;
    }

    /**
     * @param modifDate the modification date to set
     */
    public void setModificationDate(String modifDate) {
	this.modificationDate = modifDate;
    }

    /**
     * Overwrites any earlier value; unlike the list-adding with methods, there is no duplicate
     * check.
     */
    public SourceFisheryRecord withFisheryURI(String fisheryURI) {
	this.fisheryURI = fisheryURI;
	return this;
    }

    public SourceFisheryRecord withFisheryName(String fisheryName) {
	this.fisheryName = fisheryName;
	return this;
    }

    /**
     * Add a species entity to this record.
     *
     * @param speciesURI the species URI
     * @param speciesName the species name
     * @param speciesCode the species code
     * @param codeSystem the species code system employed
     * @return this object
     */
    public SourceFisheryRecord withSpecies(String speciesURI, String speciesName, String speciesCode,
	    String codeSystem) {
	// Entries are deduplicated by URI, and the first one wins. After withSpecies("u1","Tuna",…)
	// and then withSpecies("u1","Thunnus",…), only "Tuna" remains. The URI set is rebuilt on every
	// call, so adding n species costs on the order of n² steps.
	if (!this.getSpeciesURIs().contains(speciesURI)) {
	    this.species.add(new Quad(speciesURI, speciesName, speciesCode, codeSystem));
	}
	return this;
    }

    /**
     * Add a fishing area to this record.
     *
     * @param fishingAreaURI the fishing area URI
     * @param fishingAreaName the fishing area name
     * @param areaCode the fishing area code
     * @param codeSystem the fishing area code system
     * @return this object
     */
    public SourceFisheryRecord withFishingArea(String fishingAreaURI, String fishingAreaName, String areaCode,
	    String codeSystem) {
	// Same first-wins rule by URI as withSpecies: a later call with a known URI is silently
	// ignored, even if its name or code differs.
	if (!this.getFishingAreaURIs().contains(fishingAreaURI)) {
	    this.fishingAreas.add(new Quad(fishingAreaURI, fishingAreaName, areaCode, codeSystem));
	}
	return this;
    }

    /**
     * Set the fishery's identifier.
     *
     * @param uuid the fishery's identifier
     * @return this object
     */
    public SourceFisheryRecord withUuid(String uuid) {
	this.uuid = uuid;
	return this;
    }

    /**
     * Set this fishery's type.
     *
     * @param type of the fishery
     * @return this object
     */
    public SourceFisheryRecord withType(String type) {
	this.type = type;
	return this;
    }

    /**
     * Set this fishery's type URI.
     *
     * @param typeURI URI of the type of fishery
     * @return this object
     */
    public SourceFisheryRecord withTypeURI(String typeURI) {
	this.typeURI = typeURI;
	return this;
    }

    /**
     * Set this fishery's original data source.
     *
     * @param databaseSource the name of the data source
     * @return this object
     */
    public SourceFisheryRecord withDatabaseSource(String databaseSource) {
	this.databaseSource = databaseSource;
	return this;
    }

    /**
     * Set this fishery's data source URI.
     *
     * @param databaseSourceURI the URI of the data source
     * @return this object
     */
    public SourceFisheryRecord withDatabaseSourceURI(String databaseSourceURI) {
	this.databaseSourceURI = databaseSourceURI;
	return this;
    }

    /**
     * Set this fishery's factsheet URL.
     *
     * @param factsheetURL the URL hosting the factsheet
     * @return this object
     */
    public SourceFisheryRecord withFactsheetURL(String factsheetURL) {
	this.factsheetURL = factsheetURL;
	return this;
    }

    /**
     * Set a similar record to this record.
     *
     * @param similarRecordUri URI of similar record
     * @param description the description of the similarity
     * @return this object
     */
    public SourceFisheryRecord withSimilarRecord(String similarRecordUri, String description) {
	// No URI check is made here, so two calls with the same URI and different descriptions both
	// stay in the set.
	this.similarRecords.add(new Pair(similarRecordUri, description));
	return this;
    }

    /**
     * Add a management entity to this record.
     *
     * @param managementEntityURI URI of the management entity
     * @param managementEntityName the name of the management entity
     * @param munitCode the management entity's code
     * @param codeSystem the management entity's code system
     * @return this object
     */
    public SourceFisheryRecord withManagementEntity(String managementEntityURI, String managementEntityName,
	    String munitCode, String codeSystem) {
	// Deduplicated by URI with the first entry kept; munitCode and codeSystem from a repeated URI
	// are dropped.
	if (!this.getManagementEntityURIs().contains(managementEntityURI)) {
	    this.managementEntities
		    .add(new Quad(managementEntityURI, managementEntityName, munitCode, codeSystem));
	}
	return this;
    }

    /**
     * Add a flag state to this record.
     *
     * @param flagStateURI URI of the flag state
     * @param flagStateName name of the flag state
     * @param flagCode flag state's code
     * @param codeSystem flag state's code system
     * @return this object
     */
    public SourceFisheryRecord withFlagState(String flagStateURI, String flagStateName, String flagCode,
	    String codeSystem) {
	// Deduplicated by URI with the first entry kept. A null URI is stored once, and later null
	// URIs are then skipped, because HashSet accepts null.
	if (!this.getFlagStateURIs().contains(flagStateURI)) {
	    this.flagStates.add(new Quad(flagStateURI, flagStateName, flagCode, codeSystem));
	}
	return this;
    }

    /**
     * Add a fishing gear to this record.
     *
     * @param fishingGearURI URI of the fishing gear
     * @param fishingGearName name of the fishing gear
     * @param gearCode fishing gear's code
     * @param codeSystem fishing gear code system
     * @return this object
     */
    public SourceFisheryRecord withFishingGear(String fishingGearURI, String fishingGearName, String gearCode,
	    String codeSystem) {
	// Deduplicated by URI with the first entry kept, using the same linear rebuild of the URI set
	// as the other with methods.
	if (!this.getFishingGearURIs().contains(fishingGearURI)) {
	    this.fishingGears.add(new Quad(fishingGearURI, fishingGearName, gearCode, codeSystem));
	}
	return this;
    }

    /**
     * Set this fishery record's owner.
     *
     * @param owner of the record
     * @return this object
     */
    public SourceFisheryRecord withOwner(String owner) {
	this.owner = owner;
	return this;
    }

    /**
     * @param ownerURI the ownerURI to set
     * @return this object
     */
    public SourceFisheryRecord withOwnerURI(String ownerURI) {
	this.ownerURI = ownerURI;
	return this;
    }

    /**
     * Set this fishery's original data source.
     *
     * @param sourceOfInformationURI URI of the origin of information for this
     * record
     * @return this object
     */
    public SourceFisheryRecord withSourceOfInformationURI(String sourceOfInformationURI) {
	this.sourceOfInformationURI = sourceOfInformationURI;
	return this;
    }

    /**
     * Set a reference year for this record.
     *
     * @param referenceYearURI URI of the reference year
     * @param referenceYear the reference year to be added
     * @return this object
     */
    public SourceFisheryRecord withReferenceYear(String referenceYearURI, String referenceYear) {
	// Deduplicated by URI only. Two URIs that carry the same year label both stay in the list,
	// while the deprecated getReferenceYearsValues shows that label once.
	if (!this.getReferenceYearURIs().contains(referenceYearURI)) {
	    this.referenceYears.add(new Pair(referenceYearURI, referenceYear));
	}
	return this;
    }

    /**
     * Set a reporting year for this record.
     *
     * @param reportingYearURI URI of the reporting year
     * @param reportingYear the reporting year
     * @return this object
     */
    public SourceFisheryRecord withReportingYear(String reportingYearURI, String reportingYear) {
	// Same rule as withReferenceYear: only the URI decides whether the entry is new.
	if (!this.getReportingYearURIs().contains(reportingYearURI)) {
	    this.reportingYears.add(new Pair(reportingYearURI, reportingYear));
	}
	return this;
    }

    /**
     * Add a stock to this record.
     *
     * @param stockURI URI of the stock
     * @param stockName name of the stock
     * @return this object
     */
    public SourceFisheryRecord withStock(String stockURI, String stockName) {
	// Stocks are deduplicated by URI. Different URIs with the same name are kept, but
	// getStockNames returns that name once.
	if (!this.getStockURIs().contains(stockURI)) {
	    this.stocks.add(new Pair(stockURI, stockName));
	}
	return this;
    }

    /**
     * Set the URI of the document registering this fishery.
     *
     * @param documentURI of the document hosting the fishery description
     * @return this object
     */
    public SourceFisheryRecord withDocumentURI(String documentURI) {
	this.documentURI = documentURI;
	return this;
    }

    /**
     * Add a dimension made available through this record.
     *
     * @param uri of the dimension
     * @param type type of measurement
     * @param typeUri URI of this type
     * @param value the value of this measurement
     * @param valueUri URI of the value's representation
     * @param unit of the measurement's value
     * @param unitUri URI of the unit
     * @param date when the measurement was taken
     * @param dateUri URI of the date
     * @param assessment description accompanying the value of the measurement
     * @param assessmentUri URI of the assessment
     * @return this object
     */
    public SourceFisheryRecord withDimensions(String uri, String type, String typeUri, String value, String valueUri,
	    String unit, String unitUri, String date, String dateUri, String assessment, String assessmentUri) {
	// Dimensions are deduplicated by getUri(), with the first entry kept. A repeated URI with a
	// new value, date or assessment does not replace the stored measurement.
	if (!this.getDimensionURIs().contains(uri)) {
	    this.dimensions.add(new Dimension(uri, type, typeUri, value, valueUri, unit, unitUri, date, dateUri,
		    assessment, assessmentUri));
	}
	return this;
    }

    /**
     * Set this fishery's day of creation.
     *
     * @param creationDate the fishery's day of creation
     * @return this object
     */
    public SourceFisheryRecord withCreationDate(String creationDate) {
	this.creationDate = creationDate;
	return this;
    }

    /**
     * Set this fishery's day of latest known modification.
     *
     * @param modifDate the fishery's day of latest known modification
     * @return this object
     */
    public SourceFisheryRecord withModificationDate(String modifDate) {
	this.modificationDate = modifDate;
	return this;
    }

    /**
     * Provide a citation information text for a given language of the original
     * record's citation info.
     *
     * @param name citation text in the given language
     * @param language the language of the citation text
     * @return this object
     */
    public SourceFisheryRecord withCitationInfo(String name, String language) {
	// The map is keyed by language, so a second call for the same language replaces the earlier
	// text. The arguments come as (text, language) but are stored as language → text.
	this.citationInfo.put(language, name);
	return this;
    }
}
