/*
 * One value of an acceptable value list, identified like other repository objects.
 */
package oracle.jdeveloper.oer;

public interface AcceptableValue extends Identifiable {

    String getValue();
}
