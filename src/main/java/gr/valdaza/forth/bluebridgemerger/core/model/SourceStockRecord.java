/*
 * Holds one stock record as mutable state: plain strings for the stock's identity, type, source,
 * owner and dates, plus lists of URI-keyed tuples for species, areas, methods, advice, states,
 * assessors, years, fisheries and dimensions. A record is filled either through setters, which
 * replace a field wholesale, or through chained with-methods, which return this and append one
 * entry at a time. Most appending with-methods first rebuild the set of URIs already held and skip
 * the new entry if its URI is present, so the first occurrence of a URI wins. The URI and name
 * getters derive fresh HashSets from the lists on every call, while the plain list getters hand
 * out the live lists themselves.
 */
package gr.valdaza.forth.bluebridgemerger.core.model;

import gr.valdaza.forth.bluebridgemerger.core.impl.Pair;
import gr.valdaza.forth.bluebridgemerger.core.impl.Quad;
import gr.valdaza.forth.bluebridgemerger.core.impl.Triple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class SourceStockRecord {

    /**
     * Scalar string fields start empty rather than null, so their getters return a non-null value
     * until a setter or with-method stores null.
     */
    private String                   stockURI                = "";
    private String                   stockName               = "";
    /**
     * Each list starts empty and mutable; once a setter swaps in a caller's list, the record and
     * the caller share it, and later with-calls append to whatever list is current.
     */
    private List<Quad>               species                 = new ArrayList<>();
    private List<Quad>               assessmentAreas         = new ArrayList<>();
    private String                   type                    = "";
    private String                   typeURI                 = "";
    private String                   databaseSource          = "";
    private String                   databaseSourceURI       = "";
    private List<Quad>               methods                 = new ArrayList<>();
    private List<Pair>               scientificAdvices       = new ArrayList<>();
    private List<Triple>             states                  = new ArrayList<>();
    private List<Triple>             faoStates               = new ArrayList<>();
    private List<Triple>             assessors               = new ArrayList<>();
    private String                   owner                   = "";
    private String                   ownerURI                = "";
    private String                   sourceOfInformationURI  = "";
    private String                   factsheetURL            = "";
    private List<Pair>               reportingYears          = new ArrayList<>();
    private List<Pair>               referenceYears          = new ArrayList<>();
    private List<Pair>               fisheries               = new ArrayList<>();
    /**
     * A set rather than a list, because withSimilarRecord adds without a URI check; duplicates
     * collapse only when Pair equality treats two entries as equal.
     */
    private Set<Pair>                similarRecords          = new HashSet<>();
    /**
     * Keyed by language with the series name as value, as filled by withCitationInfo, so it holds
     * at most one series name per language.
     */
    private Map<String, String>      citationInfo            = new HashMap<>();
    /**
     * The two date fields have no initializer, so unlike the other strings they stay null until
     * set.
     */
    private String                   creationDate;
    private String                   modificationDate;
    private String                   documentURI             = "";
    private List<Dimension>          dimensions              = new ArrayList<>();
    private String                   uuid                    = "";
    private static final Logger      logger                  = Logger.getLogger(SourceStockRecord.class);


    public String getStockURI() {
        return stockURI;
    }

    public String getStockName() {
        return stockName;
    }

    public String getUUID() {
        return uuid;
    }

    /**
     * Builds a new set from the key of every species entry on each call, so changing the result
     * never touches the record and repeated keys collapse to one; withSpecies uses it for its
     * duplicate check.
     */
    public Collection<String> getSpeciesURIs() {
        Collection<String> speciesURIs = new HashSet<>();
        for (Quad quad : species) {
            speciesURIs.add(quad.getKey());
        }
        return speciesURIs;
    }

    /**
     * Collects the value of each species entry into a set, so two species sharing a name under
     * different URIs yield a single name, and list order is lost.
     */
    public Collection<String> getSpeciesNames() {
        Collection<String> speciesNames = new HashSet<>();
        for (Quad quad : species) {
            speciesNames.add(quad.getValue());
        }
        return speciesNames;
    }

    /**
     * Returns the live list, not a copy, so adding to it directly skips the URI check that
     * withSpecies applies.
     */
    public List<Quad> getSpecies() {
        return species;
    }

    public Collection<String> getAssessmentAreaURIs() {
        Collection<String> assessmentAreasURIs = new HashSet<>();
        for (Quad quad : assessmentAreas) {
            assessmentAreasURIs.add(quad.getKey());
        }
        return assessmentAreasURIs;
    }

    /**
     * Same derivation as the species names: values go into a fresh HashSet, dropping order and
     * repeats.
     */
    public Collection<String> getAssessmentAreaNames() {
        Collection<String> assessmentAreasNames = new HashSet<>();
        for (Quad quad : assessmentAreas) {
            assessmentAreasNames.add(quad.getValue());
        }
        return assessmentAreasNames;
    }

    public List<Quad> getAssessmentAreas() {
        return assessmentAreas;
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
    
    /**
     * Returns the live set, so callers can add or remove similar records without going through
     * withSimilarRecord.
     */
    public Set<Pair> getSimilarRecords() {
        return this.similarRecords;
    }

    public String getDatabaseSourceURI() {
        return databaseSourceURI;
    }

    public String getFactsheetURL() {
        return factsheetURL;
    }

    /**
     * Collects method keys; withMethod compares a new URI against this set.
     */
    public Collection<String> getMethodURIs() {
        Collection<String> methodsURIs = new HashSet<>();
        for (Quad quad : methods) {
            methodsURIs.add(quad.getKey());
        }
        return methodsURIs;
    }

    public Collection<String> getMethodNames() {
        Collection<String> methodNames = new HashSet<>();
        for (Quad quad : methods) {
            methodNames.add(quad.getValue());
        }
        return methodNames; 
    }

    public List<Quad> getMethods() {
        return methods;
    }

    /**
     * Collects the keys of the advice pairs; withScientificAdvice tests a new URI against this
     * set.
     */
    public Collection<String> getScientificAdviceURIs() {
        Collection<String> scientificAdviceURIs = new HashSet<>();
        for (Pair pair : scientificAdvices) {
            scientificAdviceURIs.add(pair.getKey());
        }
        return scientificAdviceURIs;
    }

    /**
     * Despite the plural name, returns the advice names as a fresh set rather than the stored Pair
     * list, which has no getter of its own.
     */
    public Collection<String> getScientificAdvices() {
        Collection<String> scientificAdviceNames = new HashSet<>();
        for (Pair pair : scientificAdvices) {
            scientificAdviceNames.add(pair.getValue());
        }
        return scientificAdviceNames;
    }

    public Collection<String> getStateURIs() {
        Collection<String> stateURIs = new HashSet<>();
        for (Triple triple : states) {
            stateURIs.add(triple.getKey());
        }
        return stateURIs;
    }

    public Collection<String> getStateNames() {
        Collection<String> stateNames = new HashSet<>();
        for (Triple triple : states) {
            stateNames.add(triple.getValue());
        }
        return stateNames;
    }

    public List<Triple> getStates() {
        return states;
    }

    public Collection<String> getFaoStateURIs() {
        Collection<String> faoStateURIs = new HashSet<>();
        for (Triple triple : faoStates) {
            faoStateURIs.add(triple.getKey());
        }
        return faoStateURIs;
    }

    public Collection<String> getFaoStateNames() {
        Collection<String> faoStateNames = new HashSet<>();
        for (Triple triple : faoStates) {
            faoStateNames.add(triple.getValue());
        }
        return faoStateNames;
    }

    public List<Triple> getFaoStates() {
        return faoStates;
    }

    public Collection<String> getAssessorURIs() {
        Collection<String> assessorURIs = new HashSet<>();
        for (Triple triple : assessors) {
            assessorURIs.add(triple.getKey());
        }
        return assessorURIs;
    }

    public Collection<String> getAssessorNames() {
        Collection<String> assessorNames = new HashSet<>();
        for (Triple triple : assessors) {
            assessorNames.add(triple.getValue());
        }
        return assessorNames;
    }

    public List<Triple> getAssessors() {
        return assessors;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerURI() {
        return ownerURI;
    }

    public String getSourceOfInformationURI() {
        return sourceOfInformationURI;
    }

    public Collection<String> getReportingYearURIs() {
        Collection<String> reportingYearURIs = new HashSet<>();
        for (Pair pair : reportingYears) {
            reportingYearURIs.add(pair.getKey());
        }
        return reportingYearURIs;
    }

    /**
     * Gathers the value of each reporting year pair into a set, so two URIs carrying the same year
     * string give one value.
     */
    @Deprecated
    public Collection<String> getReportingYearsValues() {
        Collection<String> reportingYears = new HashSet<>();
        for (Pair pair : this.reportingYears) {
            reportingYears.add(pair.getValue());
        }
        return reportingYears;
    }

    public List<Pair> getReportingYears() {
        return reportingYears;
    }

    public Collection<String> getReferenceYearURIs() {
        Collection<String> referenceYearURIs = new HashSet<>();
        for (Pair pair : referenceYears) {
            referenceYearURIs.add(pair.getKey());
        }
        return referenceYearURIs;
    }

    /**
     * Same as the reporting years: values of the reference year pairs, deduplicated and unordered.
     */
    @Deprecated
    public Collection<String> getReferenceYearsValues() {
        Collection<String> referenceYears = new HashSet<>();
        for (Pair pair : this.referenceYears) {
            referenceYears.add(pair.getValue());
        }
        return referenceYears;
    }

    public List<Pair> getReferenceYears() {
        return referenceYears;
    }

    public Collection<String> getFisheryURIs() {
        Collection<String> fisheriesURIs = new HashSet<>();
        for (Pair pair : fisheries) {
            fisheriesURIs.add(pair.getKey());
        }
        return fisheriesURIs;
    }

    public Collection<String> getFisheryNames() {
        Collection<String> fisheriesNames = new HashSet<>();
        for (Pair pair : fisheries) {
            fisheriesNames.add(pair.getValue());
        }
        return fisheriesNames;
    }

    public List<Pair> getFisheries() {
        return fisheries;
    }

    public String getDocumentURI() {
        return documentURI;
    }

    public List<Dimension> getDimensions() {
        return dimensions;
    }

    /**
     * Dimensions are read through getUri rather than getKey; withDimensions relies on this set for
     * its duplicate check.
     */
    public Collection<String> getDimensionURIs() {
        Collection<String> dimensionURIs = new HashSet<>();
        for (Dimension dimension : dimensions) {
            dimensionURIs.add(dimension.getUri());
        }
        return dimensionURIs;
    }
    
    /**
     * May return null, since the date fields have no default.
     */
    public String getCreationDate() {
        return this.creationDate;
    }
    
    public String getModificationDate() {
        return this.modificationDate;
    }

    /**
     * Returns the live map keyed by language, so changes by the caller show up in the record.
     */
    public Map<String, String> getCitationInfo() {
        return this.citationInfo;
    }

    public void setStockURI(String stockURI) {
        this.stockURI = stockURI;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * Stores the caller's list by reference, so later changes by either side are shared; an
     * unmodifiable list makes a later withSpecies throw UnsupportedOperationException, and null
     * makes it throw NullPointerException when the URI set is built.
     */
    public void setSpecies(List<Quad> species) {
        this.species = species;
    }

    public void setAssessmentAreas(List<Quad> assessmentAreas) {
        this.assessmentAreas = assessmentAreas;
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

    public void setFactsheetURL(String factsheetURL) {
        this.factsheetURL = factsheetURL;
    }

    public void setMethods(List<Quad> methods) {
        this.methods = methods;
    }

    /**
     * Unlike the list setters, copies the input into a new HashSet, so the caller's collection is
     * not shared; a null argument throws NullPointerException from the HashSet constructor.
     */
    public void setSimilarRecords(Collection<Pair> similarRecordPairs) {
        this.similarRecords = new HashSet<>(similarRecordPairs);
    }

    public void setScientificAdvices(List<Pair> scientificAdvices) {
        this.scientificAdvices = scientificAdvices;
    }

    public void setStates(List<Triple> states) {
        this.states = states;
    }

    public void setFaoStates(List<Triple> faoStates) {
        this.faoStates = faoStates;
    }

    /**
     * Stores the list as given with no duplicate check, so it may hold repeated URIs, which the
     * URI and name getters then collapse.
     */
    public void setAssessors(List<Triple> assessors) {
        this.assessors = assessors;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwnerURI(String ownerURI) {
        this.ownerURI = ownerURI;
    }

    public void setSourceOfInformationURI(String sourceOfInformationURI) {
        this.sourceOfInformationURI = sourceOfInformationURI;
    }

    public void setReportingYears(List<Pair> reportingYears) {
        this.reportingYears = reportingYears;
    }

    public void setReferenceYears(List<Pair> referenceYears) {
        this.referenceYears = referenceYears;
    }

    public void setFisheries(List<Pair> fisheries) {
        this.fisheries = fisheries;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDocumentURI(String documentURI) {
        this.documentURI = documentURI;
    }

    public void setDimensions(List<Dimension> dimensions) {
        this.dimensions = dimensions;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setModificationDate(String modifDate) {
        this.modificationDate = modifDate;
    }
    
    /**
     * Fluent variants return this so calls can be chained; like the setters, they overwrite the
     * scalar field.
     */
    public SourceStockRecord withCreationDate(String creationDate) {
        this.creationDate = creationDate;
        return this;
    }
    
    public SourceStockRecord withModificationDate(String modifDate) {
        this.modificationDate = modifDate;
        return this;
    }
    
    /**
     * The language becomes the map key and the series name the value, so a second call with the
     * same language replaces the earlier series name.
     */
    public SourceStockRecord withCitationInfo(String seriesName, String language) {
        this.citationInfo.put(language, seriesName);
        return this;
    }

    public SourceStockRecord withStockURI(String stockURI) {
        this.stockURI = stockURI;
        return this;
    }

    public SourceStockRecord withStockName(String stockName) {
        this.stockName = stockName;
        return this;
    }

    /**
     * Appends only if no existing species has this URI; the check first builds a set of all keys,
     * so each call costs time linear in the list size. Example: adding u1 named A, then u1 named
     * B, leaves one entry named A. A null URI is compared like any other value, so a second null
     * is skipped.
     */
    public SourceStockRecord withSpecies(String speciesURI, String speciesName, String speciesCode, String codeSystem) {
        if (!getSpeciesURIs().contains(speciesURI)) {
            this.species.add(new Quad(speciesURI, speciesName, speciesCode, codeSystem));
        }
        return this;
    }

    /**
     * Areas are deduplicated by URI alone, so a second call with a known URI but a different code
     * or code system changes nothing.
     */
    public SourceStockRecord withAssessmentArea(String assessmentAreaURI, String assessmentAreaName, String assessmentAreaCode, String codeSystem) {
        if (!getAssessmentAreaURIs().contains(assessmentAreaURI)) {
            this.assessmentAreas.add(new Quad(assessmentAreaURI, assessmentAreaName, assessmentAreaCode, codeSystem));
        }
        return this;
    }

    public SourceStockRecord withType(String type) {
        this.type = type;
        return this;
    }

    public SourceStockRecord withTypeURI(String typeURI) {
        this.typeURI = typeURI;
        return this;
    }

    public SourceStockRecord withDatabaseSource(String databaseSource) {
        this.databaseSource = databaseSource;
        return this;
    }

    public SourceStockRecord withDatabaseSourceURI(String databaseSourceURI) {
        this.databaseSourceURI = databaseSourceURI;
        return this;
    }

    public SourceStockRecord withFactsheetURL(String factsheetURL) {
        this.factsheetURL = factsheetURL;
        return this;
    }

    /**
     * Adds without a URI check, so two descriptions for one URI can both be kept.
     */
    public SourceStockRecord withSimilarRecord(String similarRecordUri, String description) {
        this.similarRecords.add(new Pair(similarRecordUri, description));
        return this;
    }

    /**
     * The year and assessment fill the third and fourth slots of the Quad; duplicates are detected
     * by method URI alone, so the same method URI given again for another year is dropped.
     */
    public SourceStockRecord withMethod(String methodURI, String method, String year, String assessment) {
        if (!getMethodURIs().contains(methodURI)) {
            this.methods.add(new Quad(methodURI, method, year, assessment));
        }
        return this;
    }

    /**
     * Advice is deduplicated by URI, so a later name for a known URI does not replace the earlier
     * one.
     */
    public SourceStockRecord withScientificAdvice(String scientificAdviceURI, String scientificAdviceName) {
        if (!getScientificAdviceURIs().contains(scientificAdviceURI)) {
            this.scientificAdvices.add(new Pair(scientificAdviceURI, scientificAdviceName));
        }
        return this;
    }

    /**
     * Duplicates are detected by state URI only, so a second year for a state URI already held is
     * ignored and the first year stays.
     */
    public SourceStockRecord withState(String stateURI, String state, String year) {
        if (!getStateURIs().contains(stateURI)) {
            this.states.add(new Triple(stateURI, state, year));
        }
        return this;
    }

    /**
     * Same rule as withState, over the separate faoStates list, so a URI held as a state can still
     * be added here.
     */
    public SourceStockRecord withFaoState(String faoStateURI, String faoState, String year) {
        if (!getFaoStateURIs().contains(faoStateURI)) {
            this.faoStates.add(new Triple(faoStateURI, faoState, year));
        }
        return this;
    }

    /**
     * Assessors follow the same first-URI-wins rule; the year is kept only from the first call for
     * a URI.
     */
    public SourceStockRecord withAssessor(String assessorURI, String assessor, String year) {
        if (!getAssessorURIs().contains(assessorURI)) {
            this.assessors.add(new Triple(assessorURI, assessor, year));
        }
        return this;
    }

    public SourceStockRecord withUUID(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public SourceStockRecord withOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public SourceStockRecord withOwnerURI(String ownerURI) {
        this.ownerURI = ownerURI;
        return this;
    }

    public SourceStockRecord withSourceOfInformationURI(String sourceOfInformationURI) {
        this.sourceOfInformationURI = sourceOfInformationURI;
        return this;
    }

    /**
     * The check is on the year's URI, not its value, so two URIs carrying the same year string are
     * both kept.
     */
    public SourceStockRecord withReportingYear(String reportingYearURI, String reportingYear) {
        if (!getReportingYearURIs().contains(reportingYearURI)) {
            this.reportingYears.add(new Pair(reportingYearURI, reportingYear));
        }
        return this;
    }

    /**
     * Same rule as withReportingYear, over the separate referenceYears list.
     */
    public SourceStockRecord withReferenceYear(String referenceYearURI, String referenceYear) {
        if (!getReferenceYearURIs().contains(referenceYearURI)) {
            this.referenceYears.add(new Pair(referenceYearURI, referenceYear));
        }
        return this;
    }

    /**
     * Fisheries are deduplicated by URI; a repeated URI with a new name is ignored.
     */
    public SourceStockRecord withFishery(String fisheryURI, String fisheryName) {
        if (!getFisheryURIs().contains(fisheryURI)) {
            this.fisheries.add(new Pair(fisheryURI, fisheryName));
        }
        return this;
    }

    public SourceStockRecord withDocumentURI(String documentURI) {
        this.documentURI = documentURI;
        return this;
    }

    /**
     * All eleven values go to the Dimension constructor in the order given; only uri is checked,
     * so a second call with the same uri but a different value, unit or date is ignored.
     */
    public SourceStockRecord withDimensions(String uri, String type, String typeUri, String value, String valueUri, String unit, String unitUri, String date, String dateUri, String assessment, String assessmentUri) {
        if (!getDimensionURIs().contains(uri)) {
            this.dimensions.add(new Dimension(uri, type, typeUri, value, valueUri, unit, unitUri, date, dateUri, assessment, assessmentUri));
        }
        return this;
    }

}
