// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.util.Calendar;

public class Asset extends NamedEntity {
    private String description;
    private String uuid;
    private String version;
    private long typeID;
    private String typeName;
    private int registrationStatus;
    private String[] keywords = new String[0];
    private Calendar createdDate;
    private Calendar updatedDate;
    private Categorization[] categorizations = new Categorization[0];
    private FileInfo[] files = new FileInfo[0];
    private String customData;
    private boolean deleted;
    private boolean retired;
    private boolean inactive;
    private RelationshipType[] relationshipTypes = new RelationshipType[0];

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getTypeID() {
        return typeID;
    }

    public void setTypeID(long typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(int registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public Calendar getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Calendar createdDate) {
        this.createdDate = createdDate;
    }

    public Calendar getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Calendar updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Categorization[] getCategorizations() {
        return categorizations;
    }

    public void setCategorizations(Categorization[] categorizations) {
        this.categorizations = categorizations;
    }

    public FileInfo[] getFiles() {
        return files;
    }

    public void setFiles(FileInfo[] files) {
        this.files = files;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isRetired() {
        return retired;
    }

    public void setRetired(boolean retired) {
        this.retired = retired;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public RelationshipType[] getRelationshipTypes() {
        return relationshipTypes;
    }

    public void setRelationshipTypes(RelationshipType[] relationshipTypes) {
        this.relationshipTypes = relationshipTypes;
    }
}
