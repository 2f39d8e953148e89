/*
 * Every call asks the connection for the registry and a validated token, makes its remote calls,
 * and wraps the returned entities in this package's impl classes. It hands them this adapter so
 * they can call back into it, and OERQueryImpl works through it the same way. Only RemoteException
 * is caught and wrapped. addRelationship and removeRelationship make no registry call themselves;
 * saveAsset sends relationship changes by merging them into the ID lists of the stored asset's
 * relationship types.
 */
package oracle.jdeveloper.oer1013.impl;

import com.flashline.registry.openapi.entity.AuthToken;
import com.flashline.registry.openapi.query.AcceptableValueListCriteria;
import com.flashline.registry.openapi.query.AssetCriteria;
import com.flashline.registry.openapi.service.v300.FlashlineRegistry;

import java.io.ByteArrayInputStream;

import java.rmi.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.jdeveloper.oer.AcceptableValueList;
import oracle.jdeveloper.oer.Asset;
import oracle.jdeveloper.oer.AssetSummary;
import oracle.jdeveloper.oer.AssetType;
import oracle.jdeveloper.oer.Categorization;
import oracle.jdeveloper.oer.CategorizationType;
import oracle.jdeveloper.oer.OER;
import oracle.jdeveloper.oer.OERQuery;
import oracle.jdeveloper.oer.Project;
import oracle.jdeveloper.oer.RegistryUser;
import oracle.jdeveloper.oer.Relationship;
import oracle.jdeveloper.oer.RelationshipType;
import oracle.jdeveloper.oer.RepositoryException;
import oracle.jdeveloper.oer.SearchTerm;

/**
 * The OER interface of a connection: calls the registry with the connection's token, and turns what the
 * registry returns into this API's objects and its failures into RepositoryException.
 */
public class OERAdapter implements OER {
    /**
     * The prefix for a top-level custom data field: field endpoint-uri gives the XPath
     * /custom-data/endpoint-uri.
     */
    private static final String CUSTOM_DATA_ROOT = "/custom-data/";
    private OERConnection connection;
    /**
     * Set only in the constructor, so getQueryInterface returns one object per adapter.
     */
    private OERQuery query;

    protected OERAdapter(OERConnection connection) {
        this.connection = connection;
        this.query = new OERQueryImpl(this);
    }

    public OERQuery getQueryInterface() {
        return query;
    }

    /**
     * Closes the whole connection that this adapter uses.
     */
    public void close() {
        connection.close();
    }

    public CategorizationType findCategorizationType(Object typeID) throws RepositoryException {
        try {
            // The ID must be a Long, or the cast throws ClassCastException, which is not wrapped.
            return new CategorizationTypeImpl(registry().categorizationTypeRead(token(), (Long)typeID), this);
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    public List<AssetType> getAssetTypes() throws RepositoryException {
        try {
            List<AssetType> types = new ArrayList<AssetType>();
            for (com.flashline.registry.openapi.entity.AssetType type : registry().assetTypeQuery(token())) {
                types.add(new AssetTypeImpl(type));
            }
            return types;
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    public List<Project> getProjects() throws RepositoryException {
        try {
            List<Project> projects = new ArrayList<Project>();
            for (com.flashline.registry.openapi.entity.Project project : registry().projectQuery(token())) {
                projects.add(new ProjectImpl(project));
            }
            return projects;
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    public RegistryUser getCurrentUser() throws RepositoryException {
        try {
            return new RegistryUserImpl(registry().userReadByAuthToken(token()));
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    /**
     * Puts the asset's changes onto the registry's copy of it, with the relationships it gained as a source
     * and those it lost, and stores that copy.
     */
    public void saveAsset(Asset asset) throws RepositoryException {
        // Only an AssetImpl works here; another Asset implementation fails this cast.
        AssetImpl assetImpl = (AssetImpl)asset;
        try {
            FlashlineRegistry registry = registry();
            AuthToken token = token();
            // Starts from a fresh read of the stored entity; synchronizeAsset applies this
            // object's state to it and returns the entity that is written at the end.
            com.flashline.registry.openapi.entity.Asset oerAsset =
                assetImpl.synchronizeAsset(registry.assetRead(token, (Long)asset.getID()));
            // For each relationship type on the stored asset, the primary IDs start as sources and
            // the secondary IDs as targets. The target of each new relationship with that type
            // name is added, then both ends of each removed one are dropped. Example: primary
            // [50002], secondary [50000], a new target 50001 and a removed 50002 to 50000 leave
            // primary [] and secondary [50001].
            for (com.flashline.registry.openapi.entity.RelationshipType relType : oerAsset.getRelationshipTypes()) {
                // LinkedHashSet drops a repeated ID and keeps first-seen order, so adding a target
                // that already exists changes nothing.
                Set<Object> sourceIDs = new LinkedHashSet<Object>();
                Set<Object> targetIDs = new LinkedHashSet<Object>();
                for (long id : relType.getPrimaryIDs()) {
                    sourceIDs.add(id);
                }
                for (long id : relType.getSecondaryIDs()) {
                    targetIDs.add(id);
                }
                for (Relationship rel : assetImpl.getSourceRelationships()) {
                    if (rel.getTypeName().equals(relType.getName())) {
                        // The ID object must be a Long to equal the boxed longs already in the
                        // sets and to pass the cast in toIDs.
                        targetIDs.add(rel.getTarget().getID());
                    }
                }
                // Removals run after additions, so a relationship both added and removed before
                // the save is not stored.
                for (Relationship rel : assetImpl.getRemovedRelationships()) {
                    // Relationships whose type name matches no type on the stored asset are left
                    // out of the write.
                    if (rel.getTypeName().equals(relType.getName())) {
                        sourceIDs.remove(rel.getSource().getID());
                        targetIDs.remove(rel.getTarget().getID());
                    }
                }
                relType.setPrimaryIDs(toIDs(sourceIDs));
                relType.setSecondaryIDs(toIDs(targetIDs));
            }
            // One update sends the merged entity; a failure before this line means nothing is
            // sent.
            registry.assetUpdate(token, oerAsset);
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    public void addRelationship(RelationshipType type, Asset source, Asset target) {
        // One RelationshipImpl, built from the type's registry entity, goes to both ends; this
        // method makes no registry call.
        Relationship rel = new RelationshipImpl(((RelationshipTypeImpl)type).getOERRelType(), source, target);
        ((AssetImpl)source).addRelationship(rel);
        ((AssetImpl)target).addRelationship(rel);
    }

    /**
     * Each end drops its link to the other; the second call passes the source as the other end.
     */
    public void removeRelationship(RelationshipType type, Asset source, Asset target) throws RepositoryException {
        ((AssetImpl)source).removeRelationship(type, target);
        ((AssetImpl)target).removeRelationship(type, source);
    }

    List<Asset> assetQuery(SearchTerm term) throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();
        terms.add(term);
        return assetQuery(terms);
    }

    /**
     * All terms go into one AssetCriteria, and each returned entity becomes a new AssetImpl bound
     * to this adapter.
     */
    List<Asset> assetQuery(List<SearchTerm> terms) throws RepositoryException {
        try {
            List<Asset> assets = new ArrayList<Asset>();
            for (com.flashline.registry.openapi.entity.Asset asset : registry().assetQuery(token(), createCriteria(terms))) {
                assets.add(new AssetImpl(asset, this));
            }
            return assets;
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    Collection<AssetSummary> assetSummaryQuery(List<SearchTerm> terms) throws RepositoryException {
        try {
            List<AssetSummary> summaries = new ArrayList<AssetSummary>();
            com.flashline.registry.openapi.entity.AssetSummary[] found =
                registry().assetQuerySummary(token(), createCriteria(terms));
            // Asset types are fetched once per call, which is a second remote call. Each summary
            // takes the type whose ID equals its type ID; with no match it gets null, and if
            // several matched, the last would win.
            List<AssetType> types = getAssetTypes();
            for (com.flashline.registry.openapi.entity.AssetSummary summary : found) {
                AssetType summaryType = null;
                for (AssetType type : types) {
                    if (type.getID().equals(summary.getTypeID())) {
                        summaryType = type;
                    }
                }
                summaries.add(new AssetSummaryImpl(summary, summaryType, this));
            }
            return summaries;
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    /**
     * Every call reads the entity again; the ID must be a Long.
     */
    Asset assetRead(Object id) throws RepositoryException {
        return new AssetImpl(readOERAsset((Long)id), this);
    }

    com.flashline.registry.openapi.entity.Categorization findOerCategorization(Object id) throws RepositoryException {
        try {
            return registry().categorizationRead(token(), (Long)id);
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    /**
     * The top level of the type's categorization tree.
     */
    List<Categorization> getCategorizations(CategorizationType type) throws RepositoryException {
        return categorizationChildQuery((Long)type.getID(), 0);
    }

    List<Categorization> getChildCategorizations(Categorization parent) throws RepositoryException {
        // Children are requested by the parent's type ID and its own ID; in the test, the children
        // of 300 hold 301.
        return categorizationChildQuery((Long)parent.getTypeID(), (Long)parent.getID());
    }

    /**
     * Evaluates the XPath over the asset's custom data; null when the asset has none.
     */
    String getWSDLSummary(Long assetID, String xpath) throws RepositoryException {
        // Reads the whole asset from the registry just to get its custom data.
        String customData = readOERAsset(assetID).getCustomData();
        if (customData == null) {
            return null;
        }
        try {
            // The text is encoded as UTF-8 and parsed into a document before the XPath runs; parse
            // and XPath failures alike become RepositoryException.
            return XMLUtils.evaluateXPath(
                XMLUtils.createDocumentFromInputStream(new ByteArrayInputStream(customData.getBytes("UTF-8"))), xpath);
        } catch (Exception e) {
            throw new RepositoryException(e);
        }
    }

    /**
     * The text of a top-level custom data field; null when the asset has no such field or it is empty.
     */
    String assetReadCustomDataString(Long assetID, String fieldName) throws RepositoryException {
        // Reuses the XPath helper above with the prefixed field name.
        String value = getWSDLSummary(assetID, CUSTOM_DATA_ROOT + fieldName);
        return (value == null || value.length() == 0) ? null : value;
    }

    boolean isOACModeEnabled() throws RepositoryException {
        try {
            // Asked of the registry on every call; the answer is not kept.
            return registry().oacModeEnabled(token());
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    List<AcceptableValueList> acceptableValueListQuery(AcceptableValueListCriteria criteria)
        throws RepositoryException {
        try {
            List<AcceptableValueList> lists = new ArrayList<AcceptableValueList>();
            for (com.flashline.registry.openapi.entity.AcceptableValueList list :
                 registry().acceptableValueListQuery(token(), criteria)) {
                lists.add(new AcceptableValueListImpl(list));
            }
            return lists;
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    private FlashlineRegistry registry() throws RemoteException {
        // Read from the connection on each call instead of being stored in the adapter.
        return connection.getRegistry();
    }

    private AuthToken token() throws RepositoryException {
        // A RepositoryException from here is not caught by the callers' catch blocks, which take
        // only RemoteException, so it passes through unchanged.
        return connection.validateAuthToken();
    }

    private com.flashline.registry.openapi.entity.Asset readOERAsset(Long assetID) throws RepositoryException {
        try {
            return registry().assetRead(token(), assetID);
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    /**
     * The callers' boxed IDs are unboxed to pass as these parameters, so a null ID throws
     * NullPointerException before any remote call.
     */
    private List<Categorization> categorizationChildQuery(long typeID, long parentID) throws RepositoryException {
        try {
            List<Categorization> cats = new ArrayList<Categorization>();
            for (com.flashline.registry.openapi.entity.Categorization cat :
                 registry().categorizationChildQuery(token(), typeID, parentID)) {
                cats.add(new CategorizationImpl(cat, this));
            }
            return cats;
        } catch (RemoteException e) {
            throw new RepositoryException(e);
        }
    }

    private static AssetCriteria createCriteria(List<SearchTerm> terms) {
        AssetCriteria criteria = new AssetCriteria();
        for (SearchTerm term : terms) {
            // Each term's key, operator and value strings are added in list order; an empty list
            // gives criteria with no terms.
            criteria.addTerm(term.getKey(), term.getOperator(), term.getValue());
        }
        return criteria;
    }

    private static long[] toIDs(Set<Object> ids) {
        long[] result = new long[ids.size()];
        int i = 0;
        for (Object id : ids) {
            // Copies in set order, so {50000, 50001} gives [50000, 50001]. A non-Long throws
            // ClassCastException, and a null throws NullPointerException on unboxing.
            result[i++] = (Long)id;
        }
        return result;
    }
}
