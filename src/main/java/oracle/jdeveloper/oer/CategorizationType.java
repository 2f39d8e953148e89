/*
 * The root of a categorization tree: getCategorizations returns its top level, and the flags say
 * where its categorizations may be assigned.
 */
package oracle.jdeveloper.oer;

import java.util.List;

public interface CategorizationType extends Identifiable {

    List<Categorization> getCategorizations() throws RepositoryException;

    String getDisplayPlural();

    boolean isExclusiveAssign();

    boolean isAssetAssignable();

    boolean isProjectAssignable();
}
