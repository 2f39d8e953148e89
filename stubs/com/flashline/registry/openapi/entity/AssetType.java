// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

public class AssetType extends NamedEntity {
    private AssetTypeUUID[] uuids = new AssetTypeUUID[0];

    public AssetTypeUUID[] getUUIDs() {
        return uuids;
    }

    public void setUUIDs(AssetTypeUUID[] uuids) {
        this.uuids = uuids;
    }
}
