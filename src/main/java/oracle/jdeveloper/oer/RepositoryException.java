/*
 * A checked exception for repository failures, built from a message or from a wrapped cause.
 */
package oracle.jdeveloper.oer;

public class RepositoryException extends Exception {

    public RepositoryException(String message) {
        super(message);
    }

    public RepositoryException(Throwable cause) {
        super(cause);
    }
}
