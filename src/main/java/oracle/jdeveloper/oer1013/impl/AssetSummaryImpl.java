/*
 * Gives a lightweight asset handle built from a registry summary. It holds the version and asset
 * type, and fetches the full Asset by ID only when getAsset is first called.
 */
package oracle.jdeveloper.oer1013.impl;

import java.util.Collection;

import oracle.jdeveloper.oer.Asset;
import oracle.jdeveloper.oer.AssetSummary;
import oracle.jdeveloper.oer.AssetType;
import oracle.jdeveloper.oer.RepositoryException;

public class AssetSummaryImpl
  extends IdentifiableBase
  implements AssetSummary {
    private String _version;
    private OERAdapter _oer;
    private AssetType _assetType;
    private Asset _asset;

    public AssetSummaryImpl(com.flashline.registry.openapi.entity.AssetSummary delegate,
                               AssetType assetType, OERAdapter oer) throws RepositoryException {
        // The summary's name fills the name, display name and description slots alike.
        super(delegate.getID(), delegate.getName(), delegate.getName(), delegate.getName());
        this._version = delegate.getVersion();
        this._oer = oer;
        this._assetType = assetType;

    }

    public String getVersion() {
        return _version;
    }

    /**
     * Queries by Long ID and caches the first result. If the query returns null or an empty
     * collection, this returns null and the next call queries again.
     */
    public Asset getAsset() throws RepositoryException {
        if (_asset == null) {
            Collection<Asset> assets = _oer.getQueryInterface().queryAssetByID((Long)this.getID());
            if ((assets != null) && (!assets.isEmpty())) {
                _asset = assets.iterator().next();
            }
        }
        return _asset;
    }

    public AssetType getAssetType() {
        return _assetType;
    }
}
