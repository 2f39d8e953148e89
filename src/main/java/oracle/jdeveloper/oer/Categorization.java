/*
 * A node in a categorization tree: getRecursiveName gives its slash-joined path, and
 * getCategorizations gives its children.
 */
package oracle.jdeveloper.oer;

import java.util.List;

public interface Categorization extends Identifiable {

    Object getTypeID();

    String getRecursiveName();

    List<Categorization> getCategorizations() throws RepositoryException;
}
