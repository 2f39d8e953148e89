/*
 * Entry point to a repository: the query interface, lookups of categorization types, asset types,
 * projects and the current user, and writes. saveAsset stores an asset; addRelationship and
 * removeRelationship take the relationship type and both ends.
 */
package oracle.jdeveloper.oer;

import java.util.List;

public interface OER {

    OERQuery getQueryInterface();

    void close();

    CategorizationType findCategorizationType(Object id) throws RepositoryException;

    List<AssetType> getAssetTypes() throws RepositoryException;

    List<Project> getProjects() throws RepositoryException;

    RegistryUser getCurrentUser() throws RepositoryException;

    void saveAsset(Asset asset) throws RepositoryException;

    void addRelationship(RelationshipType type, Asset source, Asset target) throws RepositoryException;

    void removeRelationship(RelationshipType type, Asset source, Asset target) throws RepositoryException;
}
