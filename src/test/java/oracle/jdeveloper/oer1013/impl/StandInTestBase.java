package oracle.jdeveloper.oer1013.impl;

import com.sun.net.httpserver.HttpServer;

import oerserver.OERServer;
import oerserver.Repository;

import oracle.jdeveloper.oer.Connection;
import oracle.jdeveloper.oer.OER;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in OER server on the sample repository before each test, on a free port of this machine.
 */
abstract class StandInTestBase {
    protected Repository repository;
    protected HttpServer server;
    protected String url;
    private Connection connection;

    @BeforeEach
    void startServer() throws Exception {
        // Each test loads the repository afresh, so saves in one test can't leak into another.
        repository = OERServer.load("stubs/sample-repository.xml");
        // Port 0 lets the system choose a free port; the URL is built from the port actually
        // bound.
        server = OERServer.start(0, repository);
        url = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        // Set only when connect was called, and only the latest connection is kept for closing.
        if (connection != null) {
            connection.close();
        }
        server.stop(0);
    }

    /** A new connection as admin, connected, and its OER interface. */
    protected OER connect() throws Exception {
        connection = new ConnectionFactoryImpl().create(url, "admin", "admin".toCharArray());
        connection.connect();
        return connection.getOERInterface();
    }
}
