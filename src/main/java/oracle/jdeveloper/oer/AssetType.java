/*
 * A kind of asset, identified by a UUID as well as an ID.
 */
package oracle.jdeveloper.oer;

import java.util.UUID;

public interface AssetType extends Identifiable {

    UUID getUUID();
}
