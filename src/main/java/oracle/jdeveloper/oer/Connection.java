/*
 * A repository session: connect opens it, close ends it, getConnectionStatus reports the state,
 * and getOERInterface gives the API.
 */
package oracle.jdeveloper.oer;

public interface Connection {

    enum ConnectionStatus {
        Connected, Disconnected, Invalid
    }

    void connect() throws RepositoryException;

    void close();

    OER getOERInterface() throws RepositoryException;

    ConnectionStatus getConnectionStatus();
}
