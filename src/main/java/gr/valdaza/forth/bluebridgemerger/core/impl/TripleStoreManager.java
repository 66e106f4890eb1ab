package gr.valdaza.forth.bluebridgemerger.core.impl;

import java.util.concurrent.Executors;

import org.openrdf.http.client.SesameClientImpl;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sparql.SPARQLRepository;

/**
 * Opens the triple store's SPARQL endpoint, http://host:port/sparql, and holds one connection to
 * it.
 */
public class TripleStoreManager {

    private final RepositoryConnection connection;

    public TripleStoreManager(String host, int port, String username, String password) throws RepositoryException {
        SPARQLRepository repository = new SPARQLRepository("http://" + host + ":" + port + "/sparql");
        repository.setUsernameAndPassword(username, password);
        // The client's worker threads are daemons, so that the program ends when main returns
        // rather than a minute later, when an idle pooled thread would expire. Its HTTP client
        // (null here) is made on first use.
        repository.setSesameClient(new SesameClientImpl(null, Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        })));
        repository.initialize();
        connection = repository.getConnection();
    }

    public RepositoryConnection getConnection() {
        return connection;
    }
}
