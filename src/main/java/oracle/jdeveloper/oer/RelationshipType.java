/*
 * A relationship type holding primary (source) and secondary (target) asset IDs.
 */
package oracle.jdeveloper.oer;

public interface RelationshipType extends Identifiable {

    long[] getPrimaryIDs();

    long[] getSecondaryIDs();
}
