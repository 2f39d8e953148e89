/*
 * Manages one session with the registry's SOAP service. It builds the service stub from the
 * configured URL, obtains an auth token with the configured credentials, and tracks the status as
 * Disconnected, Connected or Invalid. connect always tears down through close first and then
 * rebuilds the stub and the token, while close deletes the token on the server and drops the stub.
 * getOERInterface connects on demand and hands out one shared adapter, which reaches the service
 * through getRegistry and validateAuthToken. Each instance registers a JVM shutdown hook that
 * calls close on exit.
 */
package oracle.jdeveloper.oer1013.impl;

import com.flashline.registry.openapi.base.OpenAPIException;
import com.flashline.registry.openapi.entity.AuthToken;
import com.flashline.registry.openapi.service.v300.FlashlineRegistry;
import com.flashline.registry.openapi.service.v300.FlashlineRegistryServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import oracle.jdeveloper.oer.Connection;
import oracle.jdeveloper.oer.OER;
import oracle.jdeveloper.oer.RepositoryException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

public class OERConnection implements Connection {

    /**
     * Call timeout in milliseconds, applied to the stub in initRegistry.
     */
    private static final int TIMEOUT_VAL = 300000;

    private ConnectionConfiguration connConfig;

    private ConnectionStatus connectionStatus;
    private OER oerInterface;

    /**
     * Both stay null until connect, and close nulls them so the next connect builds fresh ones.
     */
    private FlashlineRegistry mFlashlineRegistry = null;
    private AuthToken mAuthToken = null;

    static final String APP_SUFFIX = "/services/FlashlineRegistry";

    public OERConnection(ConnectionConfiguration connectionConfig) {

        if (connectionConfig == null) {
            throw new IllegalArgumentException("Connection configuration cannot be null");
        } else {
            connectionStatus = ConnectionStatus.Disconnected;
        }

        connConfig = connectionConfig;
        
        // Each constructed connection adds its own hook, so a token still held at JVM exit is
        // deleted on the server.
        OERShutdownHook shutdownHook = new OERShutdownHook(this);
        Runtime.getRuntime().addShutdownHook(shutdownHook);
    }

    public synchronized void connect() throws RepositoryException {
        // Clearing first matters because initRegistry and createAuthToken only build what is null;
        // without this step a stale stub or token would be reused.
        close();
        try {
            initRegistry();
            createAuthToken();
            // Reached only if both steps succeed. A RepositoryException from createAuthToken
            // propagates with the status left Disconnected by close, while stub setup failures
            // mark the status Invalid.
            connectionStatus = ConnectionStatus.Connected;
        } catch (ServiceException e) {
            connectionStatus = ConnectionStatus.Invalid;
            throw new RepositoryException(e.getLocalizedMessage());
        } catch (MalformedURLException e) {
            connectionStatus = ConnectionStatus.Invalid;
            throw new RepositoryException(e);
        }
    }

    @Override
    public void close() {
        connectionStatus = ConnectionStatus.Disconnected;
        // A failed server-side delete is only logged, and the token is dropped locally either way.
        if (mAuthToken != null && mFlashlineRegistry != null) {
            try {
                mFlashlineRegistry.authTokenDelete(mAuthToken);
            } catch (RemoteException e) {
                System.err.println("Error closing connection! " + e.getLocalizedMessage());
            }
            mAuthToken = null;
        }
        mFlashlineRegistry = null;

    }

    public synchronized OER getOERInterface() throws RepositoryException {
        if (connectionStatus != ConnectionStatus.Connected) {
            connect();
        }

        // The adapter is created once and kept across reconnects, since it reads the registry and
        // the token back through this connection.
        if (oerInterface == null) {
            oerInterface = new OERAdapter(this);
        }

        return oerInterface;
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    FlashlineRegistry getRegistry() throws OpenAPIException {
        if (connectionStatus != ConnectionStatus.Connected) {
            // Callers get the stub only while Connected; otherwise an OpenAPIException is thrown
            // instead of returning a null or stale stub.
            throw new OpenAPIException(new String[] {}, 0, "OER Connection Lost.", "", "");
        }
        return mFlashlineRegistry;
    }

    String getSystemURL() {
        return connConfig.getUrl();
    }

    /**
     * Requires a prior successful connect, since the stub is dereferenced directly. If validation
     * fails remotely, it reconnects and returns the new token.
     */
    AuthToken validateAuthToken() throws RepositoryException {
        try {
            mFlashlineRegistry.authTokenValidate(mAuthToken);
        } catch (RemoteException e) {
            connect();
        }

        return mAuthToken;
    }
    
    /**
     * Returns the current token without validating it; the token is null before connect and after
     * close.
     */
    AuthToken getAuthToken() throws OpenAPIException {
        return mAuthToken;
    }

    private void initRegistry() throws ServiceException, MalformedURLException {
        assert connConfig != null;
        if (mFlashlineRegistry == null) {
            String url = connConfig.getUrl();

            // Example: a base URL ending in /oer becomes .../oer/services/FlashlineRegistry?WSDL,
            // and a URL that already ends in the suffix only gets ?WSDL appended.
            if (!url.endsWith(APP_SUFFIX)) {
                url += APP_SUFFIX;
            }

            url += "?WSDL";

            // The locator builds a stub from the WSDL URL. The session flag and timeout set next
            // keep the HTTP session across calls and bound each call.
            mFlashlineRegistry = new FlashlineRegistryServiceLocator().getFlashlineRegistry(new URL(url));
            ((Stub)mFlashlineRegistry).setMaintainSession(true);
            ((Stub)mFlashlineRegistry).setTimeout(TIMEOUT_VAL); // 5 mins timeout

        }
    }

    private AuthToken createAuthToken() throws RepositoryException {
        assert mFlashlineRegistry != null;
        // A token is created only when none exists, so this step depends on connect having closed
        // the old one.
        if (mAuthToken == null) {
            String user = connConfig.getUser();
            String pwd = new String(connConfig.getPassword()); // char[]->String
                                                                                // copy
            try {
                // AxisFault is caught ahead of the general RemoteException because it is a
                // subtype; any other remote failure becomes a RepositoryException.
                mAuthToken = mFlashlineRegistry.authTokenCreateWithLicense(user, pwd, "valid");
            } catch (AxisFault ae) {
                // On 401-Unauthorized, set the credentials on the stub itself and try once more
                if (ae.getFaultString().indexOf("401")>-1) {
                    System.out.println("Failed to get authToken due to 401-Unauthorized... Trying again with modified stub.");
                    ((Stub)mFlashlineRegistry).setUsername(user);
                    ((Stub)mFlashlineRegistry).setPassword(pwd);
                    // Only handle OpenAPIException and RemoteException thrown by authTokenCreateWithLicense
                    try {
                        mAuthToken = mFlashlineRegistry.authTokenCreateWithLicense(user, pwd, "valid");
                    } catch (OpenAPIException oae) {
                        throw new RepositoryException(oae.getLocalizedMessage());
                    } catch (RemoteException re) {
                        throw new RepositoryException(re.getLocalizedMessage());
                    }
                } else {
                    // Faults without 401 in their string are logged and rethrown with the fault
                    // code, message and reason combined.
                    String s="Failed_to_authenticate: FaultCode: "+ae.getFaultCode()+
                             " FaultMessage: "+ae.getFaultString()+" FaultReason: "+ae.getFaultReason();
                    System.err.println(s);
                    throw new RepositoryException(s);
                }
            } catch (RemoteException e) {
                throw new RepositoryException(e.getLocalizedMessage());
            }
        }
        return mAuthToken;
    }
    
    /**
     * Keeps the connection as a plain Connection so the hook can call close at JVM exit.
     */
    static class OERShutdownHook extends Thread {
        private Connection conn;
        
        public OERShutdownHook(Connection conn) {
            this.conn = conn;
        }
        
        @Override
        public void run() {
            conn.close();
        }
    }
}
