/*
 * Checks connections made by ConnectionFactoryImpl against the HTTP server that StandInTestBase
 * starts for each test. A good login reports Connected and yields a token the repository accepts,
 * and close makes the server reject that same token. A wrong password and an unreachable server
 * both surface as RepositoryException with the cause in the message. Blank settings are refused
 * earlier, by create, with IllegalArgumentException.
 */
package oracle.jdeveloper.oer1013.impl;

import com.flashline.registry.openapi.entity.AuthToken;

import java.rmi.RemoteException;

import oracle.jdeveloper.oer.Connection;
import oracle.jdeveloper.oer.Connection.ConnectionStatus;
import oracle.jdeveloper.oer.RepositoryException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OERConnectionTest extends StandInTestBase {

    @Test
    void connectsAndClosesDroppingTheToken() throws Exception {
        Connection connection = new ConnectionFactoryImpl().create(url, "jsmith", "welcome1".toCharArray());
        connection.connect();
        assertEquals(ConnectionStatus.Connected, connection.getConnectionStatus());
        assertNotNull(connection.getOERInterface());
        AuthToken token = ((OERConnection)connection).getAuthToken();
        // authTokenValidate returns normally for a live token, so reaching close shows the login
        // gave a token the server itself knows.
        repository.authTokenValidate(token);

        connection.close();
        assertEquals(ConnectionStatus.Disconnected, connection.getConnectionStatus());
        // The same token is refused once the connection is closed, so close must end the session
        // on the server as well as reset the local status.
        assertThrows(RemoteException.class, () -> repository.authTokenValidate(token));
    }

    @Test
    void wrongPasswordIsRefused() {
        Connection connection = new ConnectionFactoryImpl().create(url, "jsmith", "wrong".toCharArray());
        RepositoryException e = assertThrows(RepositoryException.class, connection::connect);
        assertTrue(e.getMessage().contains("Authentication failed"), e.getMessage());
        // A refused login leaves the status unchanged rather than half-connected.
        assertEquals(ConnectionStatus.Disconnected, connection.getConnectionStatus());
    }

    @Test
    void emptySettingsAndAClosedPortAreRefused() {
        ConnectionFactoryImpl factory = new ConnectionFactoryImpl();
        // A URL of one space fails like an empty one, so create checks for blank text, not just
        // zero length, and does so before any network call.
        assertThrows(IllegalArgumentException.class, () -> factory.create(" ", "admin", "admin".toCharArray()));
        assertThrows(IllegalArgumentException.class, () -> factory.create(url, "", "admin".toCharArray()));
        assertThrows(IllegalArgumentException.class, () -> factory.create(url, "admin", new char[0]));

        // Stopping the server frees the port, so connect fails at the socket and the message
        // passes on the underlying "Connection refused".
        server.stop(0);
        Connection connection = factory.create(url, "admin", "admin".toCharArray());
        RepositoryException e = assertThrows(RepositoryException.class, connection::connect);
        assertTrue(e.getMessage().contains("Connection refused"), e.getMessage());
    }
}
