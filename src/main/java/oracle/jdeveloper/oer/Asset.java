/*
 * An asset as this API presents it: identity, type, version, dates, status flags and keywords,
 * plus categorizations, file infos and relationships, and custom data fields read and written by
 * name as string or table properties. The test sees property changes through the getters without
 * any save; OER.saveAsset is the call that writes an asset back.
 */
package oracle.jdeveloper.oer;

import java.util.List;
import java.util.UUID;

public interface Asset extends Identifiable {

    UUID getUUID();

    String getTypeName();

    void addCategorizations(List<Categorization> newCats) throws RepositoryException;

    void removeCategorizations(List<Categorization> categorizations) throws RepositoryException;

    void setDescription(String description);

    void setKeywords(List<String> keyWordList);

    List<Categorization> getCategorizations();

    List<String> getKeywords();

    String getVersion();

    void setName(String name);

    void setVersion(String version);

    String getCreatedDate();

    String getUpdatedDate();

    String getRegistrationStatus();

    List<Relationship> getRelationships() throws RepositoryException;

    /**
     * A type name with no relationships on the asset gives an empty list.
     */
    List<Relationship> getRelationships(String relTypeName) throws RepositoryException;

    void addFileInfo(FileInfo fileInfo);

    List<FileInfo> getFileInfos();

    /**
     * Gives null for a missing field and for a field holding child elements, which
     * getTableProperty returns instead.
     */
    String getStringProperty(String metadataEntryName) throws RepositoryException;

    Table getTableProperty(String name) throws RepositoryException;

    void removeStringProperty(String metadataEntryName) throws RepositoryException;

    void removeTableProperty(Table table) throws RepositoryException;

    void setStringProperty(String metadataEntryName, String entry) throws RepositoryException;

    void setTableProperty(Table table) throws RepositoryException;

    String debugCustomData() throws RepositoryException;

    boolean isDeleted();

    boolean isRetired();

    boolean isInactive();

    List<RelationshipType> getRelationshipTypes();

    String getWSDLSummary() throws Exception;

    String getEndPointUriString() throws RepositoryException;

    String getWADLURLString() throws RepositoryException;
}
