/*
 * Finds assets by exact or partial name, by name and version, ID, type, categorizations, internal
 * name or project, returning full Asset objects or AssetSummary objects. It also looks up
 * acceptable value lists by name. Each lookup can fail with RepositoryException.
 */
package oracle.jdeveloper.oer;

import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

public interface OERQuery {

    /**
     * The display names are the texts that Asset.getRegistrationStatus returns in the test, such
     * as Registered and Unregistered.
     */
    enum RegistrationStatus {
        UNSUBMITTED("Unsubmitted"),
        SUBMITTED("Submitted"),
        PENDING_REVIEW("Pending Review"),
        UNDER_REVIEW("Under Review"),
        REJECTED("Rejected"),
        REGISTERED("Registered"),
        UNREGISTERED("Unregistered");

        /**
         * A public final field, read directly; unlike the constant name it may contain spaces, as
         * in Pending Review.
         */
        public final String displayName;

        RegistrationStatus(String displayName) {
            this.displayName = displayName;
        }
    }

    void close();

    List<Asset> queryAssetByNameEquals(String assetName) throws RepositoryException;

    Collection<Asset> queryAssetByNameEqualsAndVersion(String assetName, String version) throws RepositoryException;

    /**
     * The example passes "*" here when no pattern is given.
     */
    List<Asset> queryAssetByNameLike(String assetPartialName) throws RepositoryException;

    /**
     * A single ID still gives a list; the test takes its first element.
     */
    List<Asset> queryAssetByID(long id) throws RepositoryException;

    List<Asset> queryAssetByType(AssetType assetType) throws RepositoryException;

    List<Asset> queryAssetByType(AssetType assetType, boolean includeLocalAssets) throws RepositoryException;

    Collection<AssetSummary> queryAssetSummaryByType(AssetType assetType, Hashtable env) throws RepositoryException;

    List<Asset> queryAssetByCategorizations(List<Categorization> searchCats) throws RepositoryException;

    Collection<AssetSummary> queryAssetSummaryByCategorizations(List<Categorization> searchCats)
        throws RepositoryException;

    List<Asset> queryAssetByTypeAndCategorizations(AssetType assetType, List<Categorization> searchCats)
        throws RepositoryException;

    List<Asset> queryAssetByTypeAndNameEquals(AssetType assetType, String assetName) throws RepositoryException;

    List<Asset> queryAssetByTypeAndNameLike(AssetType assetType, String assetPartialName) throws RepositoryException;

    Collection<Asset> queryAssetByInternalName(String internalName) throws RepositoryException;

    List<AcceptableValueList> acceptableValueListQuery(String valueListName) throws RepositoryException;

    Collection<AssetSummary> queryAssetSummaryByProject(Project project) throws RepositoryException;
}
