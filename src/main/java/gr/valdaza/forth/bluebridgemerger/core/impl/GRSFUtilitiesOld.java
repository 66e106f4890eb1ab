package gr.valdaza.forth.bluebridgemerger.core.impl;

import gr.valdaza.forth.bluebridgemerger.core.model.Dimension;
import gr.valdaza.forth.bluebridgemerger.core.model.DissectedFisheryRecordOLD;
import gr.valdaza.forth.bluebridgemerger.core.model.GrsfFisheryRecordOLD;
import gr.valdaza.forth.bluebridgemerger.core.model.GrsfStockRecord;
import gr.valdaza.forth.bluebridgemerger.core.model.SourceStockRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Grouping of all GRSF-related Utilities.
 *
 */
public class GRSFUtilitiesOld {



	/**
	 * <p>
	 * Create a URI from a prefix, record type, and a String name. The name is
	 * sanitized so that some characters (brackets, &lt; and &gt; characters) that
	 * are not supported in URIs are removed.
	 * </p>
	 *
	 * @param prefix The prefix of the hierarchical namespace.
	 * @param type   The type of record to create the URI for (e.g. stock, fishery
	 *               etc.).
	 * @param name   The name of the URI, e.g. "ANF(2AC3a4)".
	 *
	 * @return A sanitized URI.
	 */

	public String createURI(String prefix, String type, String name) {
		// Spaces become hyphens and brackets and angle brackets are dropped, e.g. name "ANF
		// (2AC3a4)" with type "fishery" gives prefix + "/fishery/ANF-2AC3a4". Other characters
		// pass through unchanged.
		return prefix + "/" + type + "/" + name.replace(" ", "-").replace("(", "").replace(")", "").replace("<", "")
				.replace(">", "");
	}

	/**
	 * <p>
	 * Generates a version-3 UUID (using MD5 hash) to be used as a unique
	 * identifier for related GRSF fishery records. The URI and source are used to
	 * create the name to bind the UUID to. Keep in mind that a stock might have
	 * multiple GRSF-related records and one GRSF-related record might have minor
	 * differences from another, which is why both the URI and source information
	 * are necessary, despite the fact that the URI uniquely identifies a GRSF
	 * fishery record.
	 * </p>
	 *
	 * @param uri    The name of the URI, e.g.
	 *               "http://www.marine-registry.example/grsf/fishery/ANF(2AC3a4)". This
	 *               is the identifier of a GRSF fishery record.
	 * @param source The source of the record.
	 *
	 * @return The assigned UUID.
	 * 
	 */
	public String generateUUID(String uri, String source) {
		// The name is the URI and the source joined with no separator. The same pair always gives
		// the same UUID, so regenerating is repeatable.
		return UUID.nameUUIDFromBytes((uri + source).getBytes()).toString();
	}

	/**
	 * <p>
	 * Destructures a Collection of GrsfFisheryRecords (of type
	 * {@link GrsfFisheryRecordOLD}) to DissectedFisheryRecords (of type
	 * {@link DissectedFisheryRecordOLD})
	 * </p>
	 *
	 * @param resultsGRSF The Collection of GrsfFisheryRecords to be dissected.
	 *
	 * @return A HashMap of DissectedFisheryRecordOLDs, keyed by record UUID.
	 * 
	 */
	public Map<String, DissectedFisheryRecordOLD> dissectFisheryRecords(Map<String, GrsfFisheryRecordOLD> resultsGRSF) {

		String URIprefix = "http://www.marine-registry.example/grsf";

		Map<String, DissectedFisheryRecordOLD> grsfDissectedRecords = new HashMap<String, DissectedFisheryRecordOLD>();

		// Each record fans out into one dissected record per combination of flag state, production
		// system type, fishing gear and species. Example: 2 flag states, 1 type, 3 gears and 1
		// species give 6 records.
		for (String key : resultsGRSF.keySet()) {

			// Each count is at least 1 so an empty list still runs the loops once. That single
			// pass leaves the matching fields as empty strings.
			int flagStatesSize = 1;
			if (resultsGRSF.get(key).getFlagStates().size() > 1)
				flagStatesSize = resultsGRSF.get(key).getFlagStates().size();

			int productionSystemTypesSize = 1;
			if (resultsGRSF.get(key).getProductionSystemTypes().size() > 1)
				productionSystemTypesSize = resultsGRSF.get(key).getProductionSystemTypes().size();

			int fishingGearsSize = 1;
			if (resultsGRSF.get(key).getFishingGears().size() > 1)
				fishingGearsSize = resultsGRSF.get(key).getFishingGears().size();

			int speciesSize = 1;
			if (resultsGRSF.get(key).getSpecies().size() > 1)
				speciesSize = resultsGRSF.get(key).getSpecies().size();

			for (int i=0; i < flagStatesSize; i++) {

				for (int j=0; j < productionSystemTypesSize; j++) {

					for (int k=0; k < fishingGearsSize; k++) {

						for (int l=0; l < speciesSize; l++) {



							String recordURI = "";
							String recordName = "";
							String recordTitle = "";
							String recordTitleURI = "";
							String recordUUID = "";
							String recordId = "";
							String recordIdURI = "";
							String speciesName = "";
							String speciesURI = "";
							String speciesCode = "";
							List<Triple> fishingAreas = null;
							String type = "";
							String typeURI = "";
							String databaseSource = "";
							String databaseSourceURI = "";
							List<Triple> jurisdictionAreas = null;
							List<Triple> managementEntities = null;
							String productionSystemType = "";
							String productionSystemTypeURI = "";
							String flagState = "";
							String flagStateURI = "";
							String flagStateCode = "";
							String fishingGear = "";
							String fishingGearURI = "";
							String fishingGearCode = "";
							String owner = "";
							String ownerURI = "";
							String status = "";
							String statusURI = "";
							String sourceOfInformationURI = "";
							String reportingYear = "";
							String reportingYearURI = "";
							List<Pair> stocks = null;
							String fisheryTraceAbilityFlag = "";
							String documentURI = "";
							String factsheetURL = "";
							List<String> sourceRecords = null;
							List<Dimension> dimensions = null;

							// A fresh helper per combination. It only builds URIs and UUIDs and
							// holds no state here.
							GRSFUtilitiesOld grsfUtil = new GRSFUtilitiesOld();


							// The emptiness test must stay first. With an empty list the index is
							// 0, and get() would otherwise throw.
							if((!resultsGRSF.get(key).getSpecies().isEmpty())&&(!resultsGRSF.get(key).getSpecies().get(l).getValue().isEmpty()))
							{
								speciesName = resultsGRSF.get(key).getSpecies().get(l).getValue();
								speciesURI = resultsGRSF.get(key).getSpecies().get(l).getKey();
								speciesCode = resultsGRSF.get(key).getSpecies().get(l).getCode();

							}


							// List-valued fields are copied whole into every combination. They
							// stay null, not empty, when the source list is empty.
							if(!resultsGRSF.get(key).getFishingAreas().isEmpty())
								fishingAreas = resultsGRSF.get(key).getFishingAreas();

							if((!resultsGRSF.get(key).getProductionSystemTypes().isEmpty())&&(!resultsGRSF.get(key).getProductionSystemTypes().get(j).getValue().isEmpty()))
							{
								productionSystemType = resultsGRSF.get(key).getProductionSystemTypes().get(j).getValue();
								productionSystemTypeURI = resultsGRSF.get(key).getProductionSystemTypes().get(j).getKey();
							}

							if((!resultsGRSF.get(key).getFlagStates().isEmpty())&&(!resultsGRSF.get(key).getFlagStates().get(i).getValue().isEmpty()))
							{
								flagState = resultsGRSF.get(key).getFlagStates().get(i).getValue();
								flagStateURI = resultsGRSF.get(key).getFlagStates().get(i).getKey();
								flagStateCode = resultsGRSF.get(key).getFlagStates().get(i).getCode();
							}

							if((!resultsGRSF.get(key).getFishingGears().isEmpty())&&(!resultsGRSF.get(key).getFishingGears().get(k).getValue().isEmpty()))
							{
								fishingGear = resultsGRSF.get(key).getFishingGears().get(k).getValue();
								fishingGearURI = resultsGRSF.get(key).getFishingGears().get(k).getKey();
								fishingGearCode = resultsGRSF.get(key).getFishingGears().get(k).getCode();
							}


							if(!resultsGRSF.get(key).getJurisdictionAreas().isEmpty())
								jurisdictionAreas = resultsGRSF.get(key).getJurisdictionAreas();

							if(!resultsGRSF.get(key).getStocks().isEmpty())
								stocks = resultsGRSF.get(key).getStocks();

							if(!resultsGRSF.get(key).getManagementEntities().isEmpty())
								managementEntities = resultsGRSF.get(key).getManagementEntities();


							if(!resultsGRSF.get(key).getType().isEmpty()) {
								type = resultsGRSF.get(key).getType();
								typeURI = resultsGRSF.get(key).getTypeURI();

							}

							if(!resultsGRSF.get(key).getDatabaseSource().isEmpty()){
								databaseSource = resultsGRSF.get(key).getDatabaseSource();
								databaseSourceURI = resultsGRSF.get(key).getDatabaseSourceURI();

							}

							if(!resultsGRSF.get(key).getFactsheetURL().isEmpty())
								factsheetURL = resultsGRSF.get(key).getFactsheetURL();

							if(!resultsGRSF.get(key).getOwner().isEmpty()){
								owner = resultsGRSF.get(key).getOwner();
								ownerURI = resultsGRSF.get(key).getOwnerURI();

							}



							if(!resultsGRSF.get(key).getSourceOfInformationURI().isEmpty())
								sourceOfInformationURI = resultsGRSF.get(key).getSourceOfInformationURI();

							if(!resultsGRSF.get(key).getDocumentURI().isEmpty())
								documentURI = resultsGRSF.get(key).getDocumentURI();

							if(!resultsGRSF.get(key).getReportingYear().isEmpty()){
								reportingYear = resultsGRSF.get(key).getReportingYear();
								reportingYearURI = resultsGRSF.get(key).getReportingYearURI();

							}

							if(!resultsGRSF.get(key).getDimensions().isEmpty())
								dimensions = resultsGRSF.get(key).getDimensions();

							//***********************************
							// Generate UUID, URI, RecordId

							recordTitle = recordTitle + speciesName + " ";

							if(fishingAreas!=null)
								for (Triple p:fishingAreas)
									recordTitle = recordTitle + p.getValue() + " ";

							if(managementEntities!=null)
								for (Triple p:managementEntities)
									recordTitle = recordTitle + p.getValue() + " ";

							if(jurisdictionAreas!=null)
								for (Triple p:jurisdictionAreas)
									recordTitle = recordTitle + p.getValue() + " ";

							if(!fishingGear.isEmpty())
								recordTitle = recordTitle + fishingGear + " ";

							if(!flagState.isEmpty())
								recordTitle = recordTitle + flagState + " ";

							if(!productionSystemType.isEmpty())
								recordTitle = recordTitle + productionSystemType + " ";

							// Drops the trailing space. The species name is always followed by
							// one, so the title is never empty before this cut.
							recordTitle = recordTitle.substring(0, recordTitle.length()-1);


							// The title keeps its spaces. Only its URI form uses hyphens.
							recordTitleURI = grsfUtil.createURI(URIprefix, "appellation", recordTitle.replace(" ", "-"));


							// logic for constructing recordId: a code is used when present, otherwise the name

							if(!speciesCode.isEmpty())
								recordId = recordId + speciesCode + "+";
							else
								recordId = recordId + speciesName + "+";

							if(fishingAreas!=null)
								for (Triple p:fishingAreas)
									if(!p.getCode().isEmpty())
										recordId = recordId + p.getCode() + ";";
									else
										recordId = recordId + p.getValue() + ";";

							// Removes the last ';'. With no fishing areas it removes the '+' just
							// added, so an absent list leaves no empty slot. Example: species code
							// "ANF" and area codes "27.4" and "27.7" give "ANF+27.4;27.7".
							recordId = recordId.substring(0, recordId.length()-1);

							recordId = recordId + "+";

							if(managementEntities!=null)
								for (Triple p:managementEntities)
									if(!p.getCode().isEmpty())
										recordId = recordId + p.getCode() + ";";
									else
										recordId = recordId + p.getValue() + ";";

							// Same trim as for fishing areas. Absent management entities add
							// nothing between the '+' separators.
							recordId = recordId.substring(0, recordId.length()-1);

							recordId = recordId + "+";

							if(jurisdictionAreas!=null)
								for (Triple p:jurisdictionAreas)
									if(!p.getCode().isEmpty())
										recordId = recordId + p.getCode() + ";";
									else
										recordId = recordId + p.getValue() + ";";

							recordId = recordId.substring(0, recordId.length()-1);

							recordId = recordId + "+";

							// Unlike the list fields, gear, flag state and production type always
							// keep their '+' slot, even when empty. Example: "ANF+27.4+GN++" when
							// flag state and type are empty.
							if(!fishingGear.isEmpty())
							{
								if(!fishingGearCode.isEmpty())
									recordId = recordId + fishingGearCode;
								else
									recordId = recordId + fishingGear;
							}

							recordId = recordId + "+";

							if(!flagState.isEmpty())
							{

								if(!flagStateCode.isEmpty())
									recordId = recordId +flagStateCode;
								else
									recordId = recordId +flagState;
							}

							recordId = recordId + "+";

							if(!productionSystemType.isEmpty())
								recordId = recordId + productionSystemType;

							// recordId includes '+' and ';', which createURI leaves in place.
							recordIdURI = grsfUtil.createURI(URIprefix, "identifier", recordId); // recordIdURI

							recordName = recordTitle; // recordName


							// Copied without an emptiness check, so the value is passed on as the
							// record returns it.
							sourceRecords = resultsGRSF.get(key).getSourceRecords();

							//***********************************

							recordURI = grsfUtil.createURI(URIprefix, "fishery", recordId);

							// The database source goes into the UUID, so the same fishery URI from
							// two sources gets two UUIDs.
							recordUUID = grsfUtil.generateUUID(recordURI, databaseSource);

							// Every dissected record starts as "pending" with the traceability
							// flag "true", whatever the input says.
							status="pending";

							statusURI = grsfUtil.createURI(URIprefix, "status", status);

							fisheryTraceAbilityFlag="true";

							// creation of the DissectedFisheryRecord
							DissectedFisheryRecordOLD grsf = new DissectedFisheryRecordOLD();

							grsf.setRecordURI(recordURI);

							grsf.setRecordName(recordName);

							grsf.setRecordUUID(recordUUID);

							grsf.setRecordId(recordId);

							grsf.setRecordIdURI(recordIdURI);

							grsf.setRecordTitle(recordTitle);

							grsf.setRecordTitleURI(recordTitleURI);


							grsf.setFishingAreas(fishingAreas);

							grsf.setSpeciesName(speciesName);

							grsf.setSpeciesURI(speciesURI);

							grsf.setSpeciesCode(speciesCode);


							grsf.setJurisdictionAreas(jurisdictionAreas);

							grsf.setManagementEntities(managementEntities);

							grsf.setFishingGear(fishingGear);

							grsf.setFishingGearURI(fishingGearURI);

							grsf.setFishingGearCode(fishingGearCode);

							grsf.setFlagState(flagState);

							grsf.setFlagStateURI(flagStateURI);

							grsf.setFlagStateCode(flagStateCode);

							grsf.setProductionSystemType(productionSystemType);

							grsf.setProductionSystemTypeURI(productionSystemTypeURI);

							grsf.setDatabaseSource(databaseSource);

							grsf.setDatabaseSourceURI(databaseSourceURI);

							grsf.setStatus(status);

							grsf.setStatusURI(statusURI);

							grsf.setFisheryTraceAbilityFlag(fisheryTraceAbilityFlag);

							grsf.setType(type);

							grsf.setTypeURI(typeURI);

							grsf.setFactsheetURL(factsheetURL);

							grsf.setSourceRecords(sourceRecords);

							grsf.setOwner(owner);

							grsf.setOwnerURI(ownerURI);

							grsf.setReportingYear(reportingYear);

							grsf.setReportingYearURI(reportingYearURI);

							grsf.setSourceOfInformationURI(sourceOfInformationURI);

							grsf.setStocks(stocks);

							grsf.setDocumentURI(documentURI);

							grsf.setDimensions(dimensions);


							// add the new DissectedFisheryRecord to the grsfDissectedRecords Map, keyed
							// by its UUID, so the same URI from two sources keeps both records
							grsfDissectedRecords.put(recordUUID, grsf);


						}
					}
				}
			}
		}

		// Prints the number of distinct dissected records. This can be fewer than the combinations
		// generated.
		System.out.println(grsfDissectedRecords.size());

		return grsfDissectedRecords;
	}

	/**
	 * <p>
	 * Merging of stock records by URI; no merging is performed and an empty Map
	 * is returned.
	 * </p>
	 *
	 * @param resultsFIRMS A Map of SourceStockRecords from FIRMS.
	 * @param resultsFishSource A Map of SourceStockRecords from FishSource.
	 * @param resultsRAM A Map of SourceStockRecords from RAM.
	 *
	 * @return An empty Map of GRSF Stock Records.
	 * 
	 */
	public Map<String, GrsfStockRecord> mergeStockRecordsUsingURIs(Map<String,SourceStockRecord> resultsFIRMS, Map<String,SourceStockRecord> resultsFishSource, Map<String,SourceStockRecord> resultsRAM)
	 {
		String URIprefix= "http://www.marine-registry.example/grsf";
		Map<String, GrsfStockRecord> grsfRecords = new HashMap<String, GrsfStockRecord>();

		int counter = 0;

		return grsfRecords;
	}





}
