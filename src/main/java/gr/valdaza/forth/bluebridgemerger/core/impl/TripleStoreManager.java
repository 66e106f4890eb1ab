package gr.valdaza.forth.bluebridgemerger.core.impl;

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
        repository.initialize();
        connection = repository.getConnection();
    }

    public RepositoryConnection getConnection() {
        return connection;
    }
}
