/*
 * A repository user, such as the one OER.getCurrentUser returns, with identity only.
 */
package oracle.jdeveloper.oer;

public interface RegistryUser extends Identifiable {
}
