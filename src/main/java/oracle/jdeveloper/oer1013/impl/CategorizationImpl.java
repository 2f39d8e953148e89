/*
 * Wraps a registry categorization. It keeps the source entity so package code can write it back,
 * and the adapter so child categorizations can be loaded on demand. The type ID is boxed as a Long
 * so AssetImpl.addCategorizations can compare it with equals.
 */
package oracle.jdeveloper.oer1013.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.oer.Categorization;
import oracle.jdeveloper.oer.RepositoryException;

public class CategorizationImpl
  extends IdentifiableBase
  implements Categorization {
    private String recursiveName;
    private Object typeID;
    private List<Categorization> categorizations = new ArrayList<Categorization>();
    private com.flashline.registry.openapi.entity.Categorization oerCat;
    private OERAdapter oer;

    public CategorizationImpl(com.flashline.registry.openapi.entity.Categorization cat,
                              OERAdapter oer) {
        super(cat.getID(), cat.getName(), cat.getDisplayName(), null);
        this.recursiveName = cat.getRecursiveName();
        // new Long always makes a distinct object, so type IDs must be compared with equals and
        // not with ==.
        this.typeID = new Long(cat.getTypeID());
        this.oerCat = cat;
        this.oer = oer;
    }


    public String getDisplayName() {
        return displayName;
    }


    public String getName() {
        return name;
    }


    public Object getTypeID() {
        return typeID;
    }


    public String getRecursiveName() {
        return recursiveName;
    }

    /**
     * Shows the display name, not the internal name, next to the ID.
     */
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


    public Object getID() {
        return id;
    }


    /**
     * Loads children through the adapter whenever the cached list is empty. A categorization with
     * no children therefore calls the adapter again on every invocation.
     */
    public List<Categorization> getCategorizations() throws RepositoryException {
        if (categorizations.size() == 0) {
            categorizations = oer.getChildCategorizations(this);
        }
        return categorizations;
    }


    /**
     * Gives package code the entity this wrapper was built from, as used when resolving
     * categorizations by ID.
     */
    protected com.flashline.registry.openapi.entity.Categorization getOERCat() {
        return oerCat;
    }
}
