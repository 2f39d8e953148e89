// Stand-in for a bean of OER's client library, written from what this project calls; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.io.Serializable;

/**
 * One UUID of an asset type.
 */
public class AssetTypeUUID implements Serializable {
    private String uuid;

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}
