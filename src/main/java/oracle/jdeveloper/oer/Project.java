/*
 * A repository project with identity only; summary queries can filter by it.
 */
package oracle.jdeveloper.oer;

public interface Project extends Identifiable {
}
