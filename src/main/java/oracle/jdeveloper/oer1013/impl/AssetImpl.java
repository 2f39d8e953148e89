/*
 * Holds an editable in-memory snapshot of a registry asset. The constructor copies scalars,
 * formats dates, and wraps categorizations, files, relationships and relationship types, but keeps
 * the custom-data string raw. That string is parsed into a Table only on first property access.
 * Edits stay local until synchronizeAsset writes them onto a registry entity. Relationships are
 * tracked as a current list and a removed list, which package code reads back. The WSDL, endpoint
 * and WADL lookups bypass the snapshot and query the adapter by the asset's Long ID.
 */
package oracle.jdeveloper.oer1013.impl;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.jdeveloper.oer.Asset;
import oracle.jdeveloper.oer.Categorization;
import oracle.jdeveloper.oer.CategorizationType;
import oracle.jdeveloper.oer.FileInfo;
import oracle.jdeveloper.oer.OERQuery;
import oracle.jdeveloper.oer.Relationship;
import oracle.jdeveloper.oer.RelationshipType;
import oracle.jdeveloper.oer.RepositoryException;
import oracle.jdeveloper.oer.Row;
import oracle.jdeveloper.oer.StringCell;
import oracle.jdeveloper.oer.Table;
import oracle.jdeveloper.oer.impl.AssetCustomDataHelper;
import oracle.jdeveloper.oer.impl.TableContentHandler;

public class AssetImpl
  extends IdentifiableBase
  implements Asset {
    /**
     * Custom-data entry names that getEndPointUriString and getWADLURLString pass to the adapter's
     * assetReadCustomDataString.
     */
    private static final String END_POINT_URI_ARG = "endpoint-uri";
    private static final String WADL_URL_ARG = "wadl-url";
    /**
     * XPath that getWSDLSummary hands to the adapter to find the WSDL location inside the custom
     * data.
     */
    private static final String WSDL_LOCATION_XPATH = "//custom-data//wsdl-summary//wsdlLocation";
    private OERAdapter oer;
    private UUID uuid;
    /**
     * Raw custom-data string from the entity; it is parsed into customDataTable on first use and
     * is never updated by the property setters.
     */
    private String customDataContent;
    private String version;
    private String typeName;
    /**
     * The constructor replaces this with Arrays.asList over the entity's keyword array. That list
     * has a fixed size, so add or remove on it throws UnsupportedOperationException until
     * setKeywords supplies another list.
     */
    private List<String> keyWordList = new ArrayList<String>();
    /**
     * Both dates are kept as preformatted strings, or stay null when the entity has no date.
     */
    private String createdDate;
    private String updatedDate;
    private String registrationStatus;
    private List<Categorization> categorizations = new ArrayList<Categorization>();
    private List<Relationship> relationships = new ArrayList<Relationship>();
    /**
     * Relationships taken out by removeRelationship; addRelationship takes an entry back out of
     * this list.
     */
    private List<Relationship> removeRels = new ArrayList<Relationship>();
    private List<FileInfo> fileInfos;
    /**
     * Parsed form of customDataContent; it is null until first needed and again after
     * clearCustomData.
     */
    private Table customDataTable;
    private boolean _isDeleted;
    private boolean _isRetired;
    private boolean _isInactive;
    private List<RelationshipType> _relationshipTypes;

    public AssetImpl(com.flashline.registry.openapi.entity.Asset delegate,
                        OERAdapter oer) throws RepositoryException {
        super(delegate.getID(), delegate.getName(), delegate.getDisplayName(), delegate.getDescription());
        this.oer = oer;
        this.id = delegate.getID();
        // A null UUID on the entity leaves uuid null, while a malformed string makes
        // UUID.fromString throw IllegalArgumentException.
        if (null != delegate.getUUID()) {
            uuid = UUID.fromString(delegate.getUUID());
        }
        version = delegate.getVersion();
        typeName = delegate.getTypeName();
        // Turns the numeric status into a display name; see determineRegistrationStatus for the
        // mapping.
        registrationStatus = determineRegistrationStatus(delegate.getRegistrationStatus());
        keyWordList = Arrays.asList(delegate.getKeywords());
        Calendar cal = delegate.getCreatedDate();
        if (cal != null) {
            // LONG date and time styles use the JVM's default locale and time zone, so the stored
            // text differs between environments.
            createdDate = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(cal.getTime());
        }
        cal = delegate.getUpdatedDate();
        if (cal != null) {
            updatedDate = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(cal.getTime());
        }
        for (com.flashline.registry.openapi.entity.Categorization cat : delegate.getCategorizations()) {
            // Each wrapper gets the adapter so it can load its child categorizations later.
            categorizations.add(new CategorizationImpl(cat, oer));
        }
        fileInfos = createFileInfos(delegate.getFiles());
        customDataContent = delegate.getCustomData();
        // createRelationships passes this object into every RelationshipImpl as one end of the
        // link.
        relationships = createRelationships(delegate, oer);
        _isDeleted = delegate.isDeleted();
        _isRetired = delegate.isRetired();
        _isInactive = delegate.isInactive();
        _relationshipTypes = createRelationshipTypes(delegate);
    }

    /**
     * Expands each relationship type into one entry per related ID. Primary IDs are passed before
     * this asset and secondary IDs after it. For example, a type with 2 primary and 3 secondary
     * IDs yields 5 entries.
     */
    private List<Relationship> createRelationships(com.flashline.registry.openapi.entity.Asset delegate,
                                                   OERAdapter oer) {
        List<Relationship> rels = new ArrayList<Relationship>();
        for (com.flashline.registry.openapi.entity.RelationshipType relType : delegate.getRelationshipTypes()) {
            long[] primaryIDs = relType.getPrimaryIDs();
            for (int i = 0; i < primaryIDs.length; i++) {
                rels.add(new RelationshipImpl(relType, primaryIDs[i], this, oer));
            }
            long[] secondaryIDs = relType.getSecondaryIDs();
            for (int i = 0; i < secondaryIDs.length; i++) {
                rels.add(new RelationshipImpl(relType, this, secondaryIDs[i], oer));
            }
        }
        return rels;
    }


    public UUID getUUID() {
        return uuid;
    }


    public String getDescription() {
        return description;
    }


    public String getDisplayName() {
        return displayName;
    }


    public Object getID() {
        return id;
    }


    public String getName() {
        return name;
    }


    public String getTypeName() {
        return typeName;
    }

    /**
     * Handles each new categorization in turn. It rebuilds the list from the current one, dropping
     * existing entries of the same type only when that type is exclusive, then appends the new
     * entry. For example, with type T holding A, adding B of T gives [B] if T is exclusive and [A,
     * B] otherwise. Because the list is rebuilt on each pass, later items see the earlier ones.
     */
    public void addCategorizations(List<Categorization> newCats) throws RepositoryException {
        for (Categorization newCat : newCats) {
            List<Categorization> catsToAdd = new ArrayList<Categorization>();
            CategorizationType catType = oer.findCategorizationType(newCat.getTypeID());
            for (Categorization existingCat : getCategorizations()) {
                // existing categorizations of the same exclusive type are not carried over
                if ((!existingCat.getTypeID().equals(newCat.getTypeID())) ||
                    !catType.isExclusiveAssign()) {
                    catsToAdd.add(existingCat);
                }
            }
            // Skips the append when an equal entry is already present, such as re-adding a
            // non-exclusive categorization the asset already has.
            if (!catsToAdd.contains(newCat)) {
                catsToAdd.add(newCat);
            }
            // The field gets a new list rather than being changed in place, so a list obtained
            // earlier from getCategorizations no longer reflects the asset.
            categorizations = catsToAdd;
        }
    }

    /**
     * The parameter shadows the field, hence this.categorizations. List.remove drops only the
     * first equal entry for each item, and items that are not present are ignored.
     */
    public void removeCategorizations(List<Categorization> categorizations) throws RepositoryException {
        for (Categorization categorization : categorizations) {
            this.categorizations.remove(categorization);
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeywords(List<String> keyWordList) {
        this.keyWordList = keyWordList;
    }

    public List<Categorization> getCategorizations() {
        return categorizations;
    }

    public List<String> getKeywords() {
        return keyWordList;
    }

    public String getVersion() {
        return version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public String getCreatedDate() {
        return createdDate;
    }


    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    /**
     * Re-adding a relationship that is pending removal cancels that removal. The current list is
     * not checked for duplicates.
     */
    protected void addRelationship(Relationship relationship) {
        if (removeRels.contains(relationship)) {
            removeRels.remove(relationship);
        }
        relationships.add(relationship);
    }

    /**
     * Marks each relationship with the given type name whose source or target equals oppositeEnd,
     * then removes all marked entries at once. Marking first is required because removing from
     * relationships inside the for-each loop would throw ConcurrentModificationException. The
     * removed list keeps growing across calls.
     */
    protected void removeRelationship(RelationshipType relationshipType,
                                      Asset oppositeEnd) throws RepositoryException {
        for (Relationship rel : getRelationships()) {
            if (rel.getTypeName().equals(relationshipType.getName())) {
                if (rel.getSource().equals(oppositeEnd) || rel.getTarget().equals(oppositeEnd)) {
                    removeRels.add(rel);
                }
            }
        }
        relationships.removeAll(removeRels);
    }

    /**
     * Keeps relationships whose source has this asset's ID. IDs are compared with equals, so a
     * different Asset object with the same ID still counts.
     */
    protected List<Relationship> getSourceRelationships() throws RepositoryException {
        List<Relationship> srcRels = new ArrayList<Relationship>();
        for (Relationship rel : getRelationships()) {
            if (rel.getSource().getID().equals(getID())) {
                srcRels.add(rel);
            }
        }
        return srcRels;
    }

    /**
     * Returns the live removal list rather than a snapshot.
     */
    protected List<Relationship> getRemovedRelationships() {
        return removeRels;
    }

    public List<Relationship> getRelationships() throws RepositoryException {
        return relationships;
    }

    /**
     * Matches type names exactly and case-sensitively, and returns a new list that is empty when
     * nothing matches.
     */
    public List<Relationship> getRelationships(String relTypeName) throws RepositoryException {
        List<Relationship> found = new ArrayList<Relationship>();
        for (Relationship rel : getRelationships()) {
            if (rel.getTypeName().equals(relTypeName)) {
                found.add(rel);
            }
        }
        return found;
    }

    /**
     * Entries added here must be FileInfoImpl, because createFileInfos(List) casts every element
     * when synchronizeAsset runs.
     */
    public void addFileInfo(FileInfo fileInfo) {
        fileInfos.add(fileInfo);
    }

    public List<FileInfo> getFileInfos() {
        return fileInfos;
    }

    public String toString() {
        StringBuilder out = new StringBuilder();
        out.append("Name: \"");
        out.append(this.name);
        out.append("\" ");
        out.append("Vers: \"");
        out.append(this.version);
        out.append("\" ");
        out.append("ID: \"");
        out.append(this.id);
        out.append("\" ");
        out.append("Reg Status: \"");
        out.append(this.registrationStatus);
        out.append("\" ");
        out.append("AssetType: \"");
        out.append(this.typeName);
        out.append("\" ");
        out.append("Categorizations: \"");
        // Renders the list with its own toString, which calls each CategorizationImpl's Name/ID
        // format.
        out.append(this.categorizations);
        out.append("\"");
        return out.toString();
    }

    /**
     * Copies the local edits onto the given entity and returns that same object. Categorizations
     * are resolved back to registry entities through the adapter by ID, in list order. Custom data
     * is serialized from the parsed table, which is parsed here first if no property call has done
     * so, so unchanged custom data still passes through a parse and a serialize. Registration
     * status and relationships are not written.
     */
    protected com.flashline.registry.openapi.entity.Asset synchronizeAsset(com.flashline.registry.openapi.entity.Asset oerAsset) throws RepositoryException {
        oerAsset.setName(this.name);
        oerAsset.setVersion(this.version);
        oerAsset.setDescription(this.description);
        oerAsset.setKeywords(keyWordList.toArray(new String[0]));
        oerAsset.setFiles(createFileInfos(fileInfos));
        com.flashline.registry.openapi.entity.Categorization[] cat =
            new com.flashline.registry.openapi.entity.Categorization[categorizations.size()];
        int i = 0;
        for (Iterator iterator = categorizations.iterator(); iterator.hasNext();) {
            Categorization aCat = (Categorization)iterator.next();
            cat[i++] = this.oer.findOerCategorization(aCat.getID());
        }
        oerAsset.setCategorizations(cat);
        oerAsset.setCustomData(AssetCustomDataHelper.toCustomDataString(getCustomDataTable()));
        return oerAsset;
    }


    /**
     * Drops the parsed table, so the next property access reparses customDataContent and any
     * custom-data edits not yet synchronized are lost.
     */
    protected void clearCustomData() {
        customDataTable = null;
    }

    /**
     * Looks only in the first row of the custom-data table and returns null when no string cell
     * with that name exists.
     */
    public String getStringProperty(String metadataEntryName) throws RepositoryException {
        String value = null;
        StringCell prop =
            AssetCustomDataHelper.getStringCellInRow(getCustomDataTable().getRow(0), metadataEntryName);
        if (prop != null) {
            value = prop.getValue();
        }
        return value;
    }

    public Table getTableProperty(String name) throws RepositoryException {
        return AssetCustomDataHelper.getTableInRow(getCustomDataTable().getRow(0), name);
    }

    /**
     * Changes only the cached table; the change reaches the registry only through
     * synchronizeAsset.
     */
    public void removeStringProperty(String metadataEntryName) throws RepositoryException {
        Table cdTable = getCustomDataTable();
        Row cdRow = cdTable.getRow(0);
        StringCell theCell = AssetCustomDataHelper.getStringCellInRow(cdRow, metadataEntryName);
        if (theCell != null) {
            // remove it
            cdRow.remove(theCell);
        }
    }

    public void removeTableProperty(Table table) throws RepositoryException {
        Table cdTable = getCustomDataTable();
        Row cdRow = cdTable.getRow(0);
        Table theCell = AssetCustomDataHelper.getTableInRow(cdRow, table.getName());
        if (theCell != null) {
            cdRow.remove(theCell);
        }
    }

    /**
     * If the table has no first row yet, this creates one named initialRow holding only the new
     * cell. Otherwise it updates a matching cell's value in place or appends a new cell to the
     * first row.
     */
    public void setStringProperty(String metadataEntryName, String entry) throws RepositoryException {
        Table cdTable = getCustomDataTable();
        Row cdRow = cdTable.getRow(0);
        if (cdRow == null) {
            Row newRow = Row.Factory.create("initialRow");
            newRow.add(StringCell.Factory.create(metadataEntryName, entry));
            cdTable.add(newRow);
            customDataTable = cdTable;
            return;
        }
        StringCell theCell = AssetCustomDataHelper.getStringCellInRow(cdRow, metadataEntryName);
        if (theCell == null) {
            theCell = StringCell.Factory.create(metadataEntryName, entry);
            cdRow.add(theCell);
        } else {
            theCell.setValue(entry);
        }
    }

    /**
     * Replaces a nested table with the same name by removing it and appending the new one, which
     * moves it to the end of the row. If no such table exists, it appends the new one and first
     * creates initialRow when the table has no rows.
     */
    public void setTableProperty(Table table) throws RepositoryException {
        Table theTable = AssetCustomDataHelper.getTableInRow(getCustomDataTable().getRow(0), table.getName());
        if (theTable != null) {
            Row cdRow = getCustomDataTable().getRow(0);
            cdRow.remove(theTable);
            cdRow.add(table);
        } else {
            Row cdRow = getCustomDataTable().getRow(0);
            if (cdRow == null) {
                cdRow = Row.Factory.create("initialRow");
                getCustomDataTable().add(cdRow);
            }
            cdRow.add(table);
        }
    }


    /**
     * Parses customDataContent through TableContentHandler on the first call and caches the
     * result. Every custom-data accessor and synchronizeAsset read the table through here.
     */
    private Table getCustomDataTable() throws RepositoryException {
        if (customDataTable == null) {
            customDataTable = TableContentHandler.createTable(customDataContent);
        }
        return customDataTable;
    }

    /**
     * Unwraps each FileInfoImpl to its registry entity, keeping list order, into an array sized to
     * the list.
     */
    private com.flashline.registry.openapi.entity.FileInfo[] createFileInfos(List<FileInfo> fileInfos) {
        com.flashline.registry.openapi.entity.FileInfo[] files =
            new com.flashline.registry.openapi.entity.FileInfo[fileInfos.size()];
        int i = 0;
        for (FileInfo fileInfo : fileInfos) {
            files[i++] = ((FileInfoImpl)fileInfo).getOERFileInfo();
        }
        return files;
    }

    private List<FileInfo> createFileInfos(com.flashline.registry.openapi.entity.FileInfo[] files) {
        List<FileInfo> myFiles = new ArrayList<FileInfo>();
        for (com.flashline.registry.openapi.entity.FileInfo fileInfo : files) {
            myFiles.add(new FileInfoImpl(fileInfo));
        }
        return myFiles;
    }

    /**
     * Maps the entity's numeric status to a display name: 10 is UNSUBMITTED, 50 SUBMITTED, 51
     * PENDING_REVIEW, 52 UNDER_REVIEW, 55 REJECTED and 100 REGISTERED. Any other value, such as 0
     * or 99, falls to UNREGISTERED.
     */
    private String determineRegistrationStatus(int regStatus) {
        String statusStr = OERQuery.RegistrationStatus.UNREGISTERED.displayName;
        switch (regStatus) {
        case 10:
            statusStr = OERQuery.RegistrationStatus.UNSUBMITTED.displayName;
            break;
        case 50:
            statusStr = OERQuery.RegistrationStatus.SUBMITTED.displayName;
            break;
        case 51:
            statusStr = OERQuery.RegistrationStatus.PENDING_REVIEW.displayName;
            break;
        case 52:
            statusStr = OERQuery.RegistrationStatus.UNDER_REVIEW.displayName;
            break;
        case 55:
            statusStr = OERQuery.RegistrationStatus.REJECTED.displayName;
            break;
        case 100:
            statusStr = OERQuery.RegistrationStatus.REGISTERED.displayName;
            break;
        default:
            statusStr = OERQuery.RegistrationStatus.UNREGISTERED.displayName;
            break;
        }
        return statusStr;
    }

    /**
     * Serializes the custom-data table and passes the string through a Transformer created with no
     * stylesheet, which copies its input to the output string. Any failure, including an XML parse
     * error, is rethrown as RepositoryException.
     */
    public String debugCustomData() throws RepositoryException {
        StringWriter result = new StringWriter();
        try {
            // Use a Transformer for output
            Table t = getCustomDataTable();
            String str = AssetCustomDataHelper.toCustomDataString(t);
            StringReader r = new StringReader(str);
            StreamSource source = new StreamSource(r);

            StreamResult res = new StreamResult(result);
            Transformer transformer =
                TransformerFactory.newInstance().newTransformer();
            transformer.transform(source, res);
        } catch (Exception e) {
            throw new RepositoryException(e);
        }
        return result.toString();
    }

    public boolean isDeleted() {
        return _isDeleted;
    }

    public boolean isRetired() {
        return _isRetired;
    }

    public boolean isInactive() {
        return _isInactive;
    }

    public List<RelationshipType> getRelationshipTypes() {
        return _relationshipTypes;
    }

    /**
     * Wraps each relationship type once; unlike createRelationships, it does not expand the types
     * into per-ID entries.
     */
    private List<RelationshipType> createRelationshipTypes(com.flashline.registry.openapi.entity.Asset delegate) {
        List<RelationshipType> rels = new ArrayList<RelationshipType>();
        for (com.flashline.registry.openapi.entity.RelationshipType relType : delegate.getRelationshipTypes()) {
            rels.add(new RelationshipTypeImpl(relType));
        }
        return rels;
    }

    /**
     * Returns the adapter's value only when it ends in WSDL or wsdl, for example one ending in
     * service?wsdl. A mixed-case ending such as Wsdl, any other ending, or null gives null. The ID
     * must be a Long, or the cast throws ClassCastException.
     */
    public String getWSDLSummary() throws Exception {
        String retVal = this.oer.getWSDLSummary((Long)this.getID(), WSDL_LOCATION_XPATH);
        if ((retVal != null) &&
            ((retVal.endsWith("WSDL")) || retVal.endsWith("wsdl"))) {
            return retVal;
        }
        return null;
    }

    /**
     * Reads through the adapter by ID rather than from this object's cached custom-data table.
     */
    public String getEndPointUriString() throws RepositoryException {
        return oer.assetReadCustomDataString((Long)this.getID(), END_POINT_URI_ARG);
    }

    public String getWADLURLString() throws RepositoryException {
        return oer.assetReadCustomDataString((Long)this.getID(), WADL_URL_ARG);
    }
}
