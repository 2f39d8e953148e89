/*
 * Short query result of identity, version and type; getAsset returns the full asset.
 */
package oracle.jdeveloper.oer;

public interface AssetSummary extends Identifiable {

    String getVersion();

    Asset getAsset() throws RepositoryException;

    AssetType getAssetType();
}
