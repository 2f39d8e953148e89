/*
 * Turns each query method into a list of search terms built by QueryHelper and hands it to the
 * shared OERAdapter, which returns full assets or asset summaries. Asset-type filters use the
 * type's ID, name filters use equality or LIKE, and categorization filters add one equality term
 * per categorization. The type query can also run a second query to subtract locally scoped
 * assets. The summary-by-type query adds terms from the OAC mode flag and from resource types in
 * the environment table. Value lists are looked up through a criteria object instead of search
 * terms.
 */
package oracle.jdeveloper.oer1013.impl;

import com.flashline.registry.openapi.query.AcceptableValueListCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import oracle.jdeveloper.oer.AcceptableValueList;
import oracle.jdeveloper.oer.Asset;
import oracle.jdeveloper.oer.AssetSummary;
import oracle.jdeveloper.oer.AssetType;
import oracle.jdeveloper.oer.Categorization;
import oracle.jdeveloper.oer.OERQuery;
import oracle.jdeveloper.oer.Project;
import oracle.jdeveloper.oer.RepositoryException;
import oracle.jdeveloper.oer.SearchTerm;

public class OERQueryImpl implements OERQuery {
    
    /**
     * Every query and close goes through this adapter, which is supplied by the caller and not
     * created here.
     */
    private OERAdapter oer;

    protected OERQueryImpl(OERAdapter oer) {
        this.oer = oer;
    }
    
    /**
     * Delegates to the adapter's close, as this object holds no resources of its own.
     */
    public void close() {
        oer.close();
    }

    public List<Asset> queryAssetByNameEquals(String assetName) throws RepositoryException {
        return oer.assetQuery(QueryHelper.createSearchTerm(Key.NAME, Operator.EQ, assetName));
    }
    
    /**
     * Both terms go into one list, so the version is matched exactly alongside the exact name.
     */
    public Collection<Asset> queryAssetByNameEqualsAndVersion(String assetName, String version) 
        throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();
        terms.add(QueryHelper.createSearchTerm(Key.NAME, Operator.EQ, assetName));
        terms.add(QueryHelper.createSearchTerm(Key.VERSION, Operator.EQ, version));
        return oer.assetQuery(terms);
    }

    public List<Asset> queryAssetByNameLike(String assetPartialName) throws RepositoryException {
        return oer.assetQuery(QueryHelper.createSearchTerm(Key.NAME, Operator.LIKE, assetPartialName));
    }

    /**
     * The numeric id is passed to createSearchTerm as a long rather than as a string.
     */
    public List<Asset> queryAssetByID(long id) throws RepositoryException {
        return oer.assetQuery(QueryHelper.createSearchTerm(Key.ID, Operator.EQ, id));
    }

    public List<Asset> queryAssetByType(AssetType assetType) throws RepositoryException {
        // Defaults to keeping locally scoped assets.
        return queryAssetByType(assetType, true);
    }

    public List<Asset> queryAssetByType(AssetType assetType, boolean includeLocalAssets) throws RepositoryException {
        List<SearchTerm> assetsByAssetTypeIDTerm = new ArrayList<SearchTerm>();
        assetsByAssetTypeIDTerm.add(QueryHelper.createSearchTerm(Key.ASSET_TYPE, Operator.EQ, assetType.getID()));
        // This first query holds every asset of the type, and it is returned unchanged when local
        // assets are wanted.
        List<Asset> origResults = oer.assetQuery(assetsByAssetTypeIDTerm);
        
        if (includeLocalAssets) {
            return origResults;
        }
        
        List<SearchTerm> localScopeTerm = new ArrayList<SearchTerm>();
        // The second query repeats the type term with a harvester scope of "local", so it returns
        // the local subset of the first result.
        localScopeTerm.add(QueryHelper.createSearchTerm(Key.HARVESTER_SCOPE, Operator.EQ, "local"));
        
        List<SearchTerm> combinedSearchTerm = new ArrayList<SearchTerm>();
        combinedSearchTerm.addAll(localScopeTerm);
        combinedSearchTerm.addAll(assetsByAssetTypeIDTerm);
        
        List<Asset> filteredResults = oer.assetQuery(combinedSearchTerm);
        
        // The subtraction relies on Asset.equals matching objects from two separate queries.
        // Example: the type query returns A, B and C and the local query returns B, so A and C are
        // returned in a new list.
        origResults.removeAll(filteredResults);
        return new ArrayList<Asset>(origResults);
    }
    
    /**
     * Service type value that createResourceTypeFilter uses to separate REST services from the
     * others.
     */
    private static final String REST_SERVICE ="REST Service";
    public Collection<AssetSummary> queryAssetSummaryByType(AssetType assetType, Hashtable env) throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();        
        terms.add(QueryHelper.createSearchTerm(Key.ASSET_TYPE, Operator.EQ, assetType.getID()));
        // In OAC mode, only assets whose API status term is "true" are summarized.
        if (oer.isOACModeEnabled()) {
            terms.add(QueryHelper.createSearchTerm(Key.OAC_API_STATUS, Operator.EQ, "true"));
        }
        if (env != null) {
            // Only the table's values are read and its keys are ignored; each String value can add
            // at most one term.
            for (Object resourcetype: env.values()) {
                try {
                    SearchTerm st = createResourceTypeFilter((String)resourcetype);
                    if (st != null) {
                        terms.add(st);
                    }
                } catch (ClassCastException e) {
                    // if casting is failed we do not add any more filters to terms
                }
            }
        }

        return oer.assetSummaryQuery(terms);
    }
    
    /**
     * "WSDL" selects services that are not REST, "WADL" selects REST services only, and any other
     * value returns null, which the caller drops. The match is case-sensitive.
     */
    private SearchTerm createResourceTypeFilter(String resourcetype) {
        if (resourcetype.equals("WSDL")) {
            return QueryHelper.createSearchTerm(Key.SERVICE_TYPE, Operator.NEQ, REST_SERVICE);
        }
        else if (resourcetype.equals("WADL")) {
            return QueryHelper.createSearchTerm(Key.SERVICE_TYPE, Operator.EQ, REST_SERVICE);
        }
        return null;
    }

    /**
     * Adds one equality term per categorization, so an empty list adds no terms of its own.
     */
    public List<Asset> queryAssetByCategorizations(List<Categorization> searchCats) throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();
        
        for (Categorization cat : searchCats) {
            terms.add(QueryHelper.createCategorizationSearchTerm(Operator.EQ, cat));
        }
        
        return oer.assetQuery(terms);
    }
    
    public Collection<AssetSummary> queryAssetSummaryByCategorizations(List<Categorization> searchCats) throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();        
        for (Categorization cat : searchCats) {
            terms.add(QueryHelper.createCategorizationSearchTerm(Operator.EQ, cat));
        }        
        return oer.assetSummaryQuery(terms);
    }

    /**
     * The type term comes first, followed by one term per categorization.
     */
    public List<Asset> queryAssetByTypeAndCategorizations(AssetType assetType, List<Categorization> searchCats) throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();
        terms.add(QueryHelper.createSearchTerm(Key.ASSET_TYPE, Operator.EQ, assetType.getID()));
        for (Categorization cat : searchCats) {
            terms.add(QueryHelper.createCategorizationSearchTerm(Operator.EQ, cat));
        }
        return oer.assetQuery(terms);
    }

    public List<Asset> queryAssetByTypeAndNameEquals(AssetType assetType, String assetName) throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();
        terms.add(QueryHelper.createSearchTerm(Key.ASSET_TYPE, Operator.EQ, assetType.getID()));
        terms.add(QueryHelper.createSearchTerm(Key.NAME, Operator.EQ, assetName));
        return oer.assetQuery(terms);
    }
    
    public List<Asset> queryAssetByTypeAndNameLike(AssetType assetType, String assetPartialName) 
            throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();
        terms.add(QueryHelper.createSearchTerm(Key.ASSET_TYPE, Operator.EQ, assetType.getID()));
        terms.add(QueryHelper.createSearchTerm(Key.NAME, Operator.LIKE, assetPartialName));
        return oer.assetQuery(terms);
    }

    public Collection<Asset> queryAssetByInternalName(String internalName) throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();
        // Internal names are matched against the short-name key.
        terms.add(QueryHelper.createSearchTerm(Key.SHORT_NAME, Operator.EQ, internalName));
        return oer.assetQuery(terms);
    }
    
    public List<AcceptableValueList> acceptableValueListQuery(String valueListName) throws RepositoryException {        
        // Value lists are looked up by name through a criteria object rather than through search
        // terms.
        AcceptableValueListCriteria crit = new AcceptableValueListCriteria();
        crit.setNameCriteria(valueListName);        
        return oer.acceptableValueListQuery(crit);
    }    

    public Collection<AssetSummary> queryAssetSummaryByProject(Project project) throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();
        // Matches on the project's name, not on its ID.
        terms.add(QueryHelper.createSearchTerm(Key.PROJECT_NAME, Operator.EQ, project.getName()));
        return oer.assetSummaryQuery(terms);
    }
    
}
