/*
 * Wraps a registry categorization type. It copies the plural display name and the exclusive, asset
 * and project assignment flags, and loads the type's categorizations from the adapter on demand.
 * The exclusive flag drives AssetImpl.addCategorizations, which drops an asset's existing entries
 * of an exclusive type when a new one is added. Package code can add entries to the list through
 * addCategorization.
 */
package oracle.jdeveloper.oer1013.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.oer.Categorization;
import oracle.jdeveloper.oer.CategorizationType;
import oracle.jdeveloper.oer.RepositoryException;

public class CategorizationTypeImpl
  extends IdentifiableBase
  implements CategorizationType {
    private List<Categorization> categorizations = new ArrayList<Categorization>();
    private String displayPlural;
    private boolean isExclusiveAssign;
    private boolean isAssetAssignable;
    private boolean isProjectAssignable;
    /**
     * Package-private, unlike the other fields, and also exposed through getOERCatType.
     */
    com.flashline.registry.openapi.entity.CategorizationType oerCatType;
    private OERAdapter oer;

    public CategorizationTypeImpl(com.flashline.registry.openapi.entity.CategorizationType catType,
                                  OERAdapter oer) {
        super(catType.getID(), catType.getName(), catType.getDisplayName(), null);
        displayPlural = catType.getDisplayPlural();
        isExclusiveAssign = catType.isExclusiveAssign();
        isAssetAssignable = catType.isAssetAssignable();
        isProjectAssignable = catType.isProjectAssignable();
        this.oerCatType = catType;
        this.oer = oer;
    }


    /**
     * Fetches from the adapter only while the list is empty. Once addCategorization has added even
     * one entry, the adapter is never called and only the added entries are returned. A type with
     * no categorizations is fetched again on every call.
     */
    public List<Categorization> getCategorizations() throws RepositoryException {
        if (categorizations.size() == 0) {
            categorizations = oer.getCategorizations(this);
        }
        return categorizations;
    }


    public String getDisplayPlural() {
        return displayPlural;
    }


    public Object getID() {
        return id;
    }

    /**
     * Read by AssetImpl.addCategorizations to decide whether an asset may hold several
     * categorizations of this type.
     */
    public boolean isExclusiveAssign() {
        return isExclusiveAssign;
    }

    public boolean isAssetAssignable() {
        return isAssetAssignable;
    }

    public boolean isProjectAssignable() {
        return isProjectAssignable;
    }

    public String toString() {
        StringBuilder out = new StringBuilder();
        out.append("Name: \"");
        out.append(this.displayName);
        out.append("\" ");
        out.append("ID: \"");
        out.append(this.id);
        out.append("\"");
        return out.toString();
    }


    protected com.flashline.registry.openapi.entity.CategorizationType getOERCatType() {
        return oerCatType;
    }

    /**
     * Appends to the same list that getCategorizations returns, with no check for duplicates.
     */
    protected void addCategorization(Categorization aCat) {
        categorizations.add(aCat);
    }
}
