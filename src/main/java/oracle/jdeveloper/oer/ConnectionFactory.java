/*
 * Builds a Connection from a URL, a user and a password given as characters.
 */
package oracle.jdeveloper.oer;

public abstract class ConnectionFactory {

    public abstract Connection create(String url, String user, char[] password);
}
