// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

public class CategorizationType extends NamedEntity {
    private String displayPlural;
    private boolean exclusiveAssign;
    private boolean assetAssignable;
    private boolean projectAssignable;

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
