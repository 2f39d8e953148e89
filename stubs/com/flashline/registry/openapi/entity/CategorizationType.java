// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.io.Serializable;

public class CategorizationType implements Serializable {
    private long id;
    private String name;
    private String displayName;
    private String displayPlural;
    private boolean exclusiveAssign;
    private boolean assetAssignable;
    private boolean projectAssignable;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayPlural() {
        return displayPlural;
    }

    public void setDisplayPlural(String displayPlural) {
        this.displayPlural = displayPlural;
    }

    public boolean isExclusiveAssign() {
        return exclusiveAssign;
    }

    public void setExclusiveAssign(boolean exclusiveAssign) {
        this.exclusiveAssign = exclusiveAssign;
    }

    public boolean isAssetAssignable() {
        return assetAssignable;
    }

    public void setAssetAssignable(boolean assetAssignable) {
        this.assetAssignable = assetAssignable;
    }

    public boolean isProjectAssignable() {
        return projectAssignable;
    }

    public void setProjectAssignable(boolean projectAssignable) {
        this.projectAssignable = projectAssignable;
    }
}
