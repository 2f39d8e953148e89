/*
 * Wraps a registry asset type, taking its ID, name and display name and parsing the first of its
 * UUID entries into a java.util.UUID.
 */
package oracle.jdeveloper.oer1013.impl;

import java.util.UUID;

import oracle.jdeveloper.oer.AssetType;

public class AssetTypeImpl extends IdentifiableBase implements AssetType {
    
    private UUID uuid;

    public AssetTypeImpl(com.flashline.registry.openapi.entity.AssetType assetType) {
        super(assetType.getID(), assetType.getName(), assetType.getDisplayName(), null);
        // Only index 0 is read, so any further UUID entries are ignored.
        this.uuid = UUID.fromString(assetType.getUUIDs()[0].getUUID());
   
    }

    public UUID getUUID() {
     return this.uuid;
    }

    
    public String getDisplayName() {
     return this.displayName;
    }


    public Object getID() {
     return this.id;
    }

}
