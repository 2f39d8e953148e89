/*
 * Common identity of repository objects: an ID of any type, names and a description.
 */
package oracle.jdeveloper.oer;

public interface Identifiable {

    Object getID();

    String getName();

    String getDisplayName();

    String getDescription();
}
