// Stand-in OER server: serves a Repository at /services/FlashlineRegistry on this machine. Not Oracle's code.
package oerserver;

import com.flashline.registry.openapi.service.v300.FlashlineRegistry;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.beans.XMLDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.rmi.RemoteException;

/**
 * Answers the calls that FlashlineRegistryStub sends: reads the call's name and arguments, runs it on the
 * repository and sends back its result, or the fault it raised.
 */
public class OERServer {

    /**
     * Usage: OERServer PORT REPOSITORY_FILE
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), load(args[1]));
        System.out.println("Stand-in OER server: http://localhost:" + server.getAddress().getPort());
    }

    public static Repository load(String repositoryFile) throws IOException {
        XMLDecoder decoder = new XMLDecoder(new FileInputStream(repositoryFile));
        Repository repository = (Repository)decoder.readObject();
        decoder.close();
        return repository;
    }

    public static HttpServer start(int port, final Repository repository) throws IOException {
        // Listens on the loopback address only, so unlike a deployed OER server it takes no calls
        // from other machines.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/services/FlashlineRegistry", (HttpExchange exchange) -> {
            Object result;
            try {
                ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody());
                result = find((String)in.readObject()).invoke(repository, (Object[])in.readObject());
            } catch (InvocationTargetException e) {
                result = (e.getCause() instanceof RemoteException) ? e.getCause() : new RemoteException(e.getCause().toString());
            } catch (Exception e) {
                result = new RemoteException(e.toString());
            }
            // Answers with status 200 even when the result is a fault, whereas a SOAP endpoint
            // answers a fault with status 500.
            exchange.sendResponseHeaders(200, 0);
            ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody());
            out.writeObject(result);
            out.close();
        });
        server.start();
        return server;
    }

    private static Method find(String call) throws NoSuchMethodException {
        for (Method method : FlashlineRegistry.class.getMethods()) {
            if (method.getName().equals(call)) {
                return method;
            }
        }
        throw new NoSuchMethodException(call);
    }
}
