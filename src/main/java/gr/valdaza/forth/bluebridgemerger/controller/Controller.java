/*
 * Reads GRSF fishery records from a triple store. The store's connection settings go into a
 * TripleStoreManager, which is wrapped in TripleStoreActions, and that object then queries for
 * records into a map of String keys to GrsfFisheryRecord.
 */
package gr.valdaza.forth.bluebridgemerger.controller;

import gr.valdaza.forth.bluebridgemerger.core.impl.GRSFUtilities;
import gr.valdaza.forth.bluebridgemerger.core.impl.TripleStoreActions;
import gr.valdaza.forth.bluebridgemerger.core.impl.TripleStoreManager;
import gr.valdaza.forth.bluebridgemerger.core.model.GrsfFisheryRecord;

import java.util.Map;

import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.UpdateExecutionException;
import org.openrdf.repository.RepositoryException;

public class Controller {

    public static final boolean DEBUG_USING_SYSTEM_OUT_MESSAGES = false;

    public static void main(String[] args) throws RepositoryException, MalformedQueryException, QueryEvaluationException, UpdateExecutionException {


    	// The host can be overridden with the triplestore.host system property; the port and
    	// credentials are fixed here.
    	TripleStoreManager tripleStoreManager = new TripleStoreManager(System.getProperty("triplestore.host", "203.0.113.10"), 1111, "USERNAME", "PASSWORD");             	// Triplestore Credentials

		TripleStoreActions ts = new TripleStoreActions(tripleStoreManager);
		GRSFUtilities merger = new GRSFUtilities();

		// The query runs through the connection built above, so any repository or query failure
		// propagates out of main.
		Map<String, GrsfFisheryRecord> resultsGRSFfisheries = ts.returnGRSFFisheryRecords("http://grsf");

    }
}
