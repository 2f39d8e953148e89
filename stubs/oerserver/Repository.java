// Stand-in OER server: the repository it serves and the registry calls it answers. Not Oracle's code.
package oerserver;

import com.flashline.registry.openapi.base.OpenAPIException;
import com.flashline.registry.openapi.entity.AcceptableValueList;
import com.flashline.registry.openapi.entity.Asset;
import com.flashline.registry.openapi.entity.AssetSummary;
import com.flashline.registry.openapi.entity.AssetType;
import com.flashline.registry.openapi.entity.AuthToken;
import com.flashline.registry.openapi.entity.Categorization;
import com.flashline.registry.openapi.entity.CategorizationType;
import com.flashline.registry.openapi.entity.Project;
import com.flashline.registry.openapi.entity.RegistryUser;
import com.flashline.registry.openapi.entity.RelationshipType;
import com.flashline.registry.openapi.query.AcceptableValueListCriteria;
import com.flashline.registry.openapi.query.AssetCriteria;
import com.flashline.registry.openapi.service.v300.FlashlineRegistry;

import java.io.StringReader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The data of a stand-in OER repository, as java.beans.XMLDecoder reads it from a repository file, and the
 * registry calls answered from it. Relationship links are {type ID, source asset ID, target asset ID}. A search
 * key other than NAME, VERSION, ID, ASSET_TYPE, PROJECT_NAME and CATEGORIZATION names a top-level custom data
 * field, lower case with '-' for '_' (SHORT_NAME is &lt;short-name&gt;). Saves are kept in memory only.
 */
public class Repository implements FlashlineRegistry {
    private RegistryUser[] users = new RegistryUser[0];
    private Map<String, String> passwords = new HashMap<String, String>();
    private AssetType[] assetTypes = new AssetType[0];
    private CategorizationType[] categorizationTypes = new CategorizationType[0];
    private Categorization[] categorizations = new Categorization[0];
    private Asset[] assets = new Asset[0];
    private RelationshipType[] relationshipTypes = new RelationshipType[0];
    private List<long[]> links = new ArrayList<long[]>();
    private Project[] projects = new Project[0];
    private AcceptableValueList[] acceptableValueLists = new AcceptableValueList[0];
    private boolean oacModeEnabled;
    private Map<String, String> tokens = new HashMap<String, String>();

    public synchronized AuthToken authTokenCreateWithLicense(String userName, String password, String license)
        throws OpenAPIException {
        if (password == null || !password.equals(passwords.get(userName))) {
            throw fault("Authentication failed: wrong user name or password for " + userName);
        }
        AuthToken token = new AuthToken();
        token.setToken(UUID.randomUUID().toString());
        tokens.put(token.getToken(), userName);
        return token;
    }

    public synchronized void authTokenValidate(AuthToken token) throws OpenAPIException {
        userName(token);
    }

    public synchronized void authTokenDelete(AuthToken token) throws OpenAPIException {
        userName(token);
        tokens.remove(token.getToken());
    }

    public synchronized RegistryUser userReadByAuthToken(AuthToken token) throws OpenAPIException {
        String userName = userName(token);
        for (RegistryUser user : users) {
            if (user.getUserName().equals(userName)) {
                return user;
            }
        }
        throw fault("No user " + userName);
    }

    public synchronized AssetType[] assetTypeQuery(AuthToken token) throws OpenAPIException {
        userName(token);
        return assetTypes;
    }

    public synchronized Project[] projectQuery(AuthToken token) throws OpenAPIException {
        userName(token);
        return projects;
    }

    public synchronized Asset[] assetQuery(AuthToken token, AssetCriteria criteria) throws OpenAPIException {
        userName(token);
        List<Asset> found = new ArrayList<Asset>();
        for (Asset asset : assets) {
            if (matches(asset, criteria)) {
                found.add(withRelationships(asset));
            }
        }
        return found.toArray(new Asset[0]);
    }

    public synchronized AssetSummary[] assetQuerySummary(AuthToken token, AssetCriteria criteria)
        throws OpenAPIException {
        List<AssetSummary> found = new ArrayList<AssetSummary>();
        for (Asset asset : assetQuery(token, criteria)) {
            AssetSummary summary = new AssetSummary();
            summary.setID(asset.getID());
            summary.setName(asset.getName());
            summary.setVersion(asset.getVersion());
            summary.setTypeID(asset.getTypeID());
            found.add(summary);
        }
        return found.toArray(new AssetSummary[0]);
    }

    public synchronized Asset assetRead(AuthToken token, long assetID) throws OpenAPIException {
        userName(token);
        return withRelationships(assets[indexOf(assetID)]);
    }

    /**
     * Keeps the asset in place of the stored one, and sets the links of each of its relationship types.
     */
    public synchronized Asset assetUpdate(AuthToken token, Asset asset) throws OpenAPIException {
        userName(token);
        int index = indexOf(asset.getID());
        for (RelationshipType relType : asset.getRelationshipTypes()) {
            List<long[]> kept = new ArrayList<long[]>();
            for (long[] link : links) {
                if (link[0] != relType.getID() || (link[1] != asset.getID() && link[2] != asset.getID())) {
                    kept.add(link);
                }
            }
            for (long sourceID : relType.getPrimaryIDs()) {
                kept.add(new long[] { relType.getID(), sourceID, asset.getID() });
            }
            for (long targetID : relType.getSecondaryIDs()) {
                kept.add(new long[] { relType.getID(), asset.getID(), targetID });
            }
            links = kept;
        }
        asset.setUpdatedDate(Calendar.getInstance());
        assets[index] = asset;
        return withRelationships(asset);
    }

    public synchronized CategorizationType categorizationTypeRead(AuthToken token, long typeID)
        throws OpenAPIException {
        userName(token);
        for (CategorizationType type : categorizationTypes) {
            if (type.getID() == typeID) {
                return type;
            }
        }
        throw fault("No categorization type with ID " + typeID);
    }

    public synchronized Categorization categorizationRead(AuthToken token, long categorizationID)
        throws OpenAPIException {
        userName(token);
        for (Categorization cat : categorizations) {
            if (cat.getID() == categorizationID) {
                return cat;
            }
        }
        throw fault("No categorization with ID " + categorizationID);
    }

    public synchronized Categorization[] categorizationChildQuery(AuthToken token, long typeID, long parentID)
        throws OpenAPIException {
        userName(token);
        List<Categorization> found = new ArrayList<Categorization>();
        for (Categorization cat : categorizations) {
            if (cat.getTypeID() == typeID && cat.getParentID() == parentID) {
                found.add(cat);
            }
        }
        return found.toArray(new Categorization[0]);
    }

    public synchronized AcceptableValueList[] acceptableValueListQuery(AuthToken token,
                                                                       AcceptableValueListCriteria criteria)
        throws OpenAPIException {
        userName(token);
        List<AcceptableValueList> found = new ArrayList<AcceptableValueList>();
        for (AcceptableValueList list : acceptableValueLists) {
            if (list.getName().equals(criteria.getNameCriteria())) {
                found.add(list);
            }
        }
        return found.toArray(new AcceptableValueList[0]);
    }

    public synchronized boolean oacModeEnabled(AuthToken token) throws OpenAPIException {
        userName(token);
        return oacModeEnabled;
    }

    private String userName(AuthToken token) throws OpenAPIException {
        String userName = (token == null) ? null : tokens.get(token.getToken());
        if (userName == null) {
            throw fault("Invalid or expired auth token.");
        }
        return userName;
    }

    private static OpenAPIException fault(String message) {
        return new OpenAPIException(new String[] {}, 0, message, "", "");
    }

    private int indexOf(long assetID) throws OpenAPIException {
        for (int i = 0; i < assets.length; i++) {
            if (assets[i].getID() == assetID) {
                return i;
            }
        }
        throw fault("No asset with ID " + assetID);
    }

    /**
     * Gives the asset every relationship type, with the sources that point to it and the targets it points to.
     */
    private Asset withRelationships(Asset asset) {
        RelationshipType[] relTypes = new RelationshipType[relationshipTypes.length];
        for (int i = 0; i < relTypes.length; i++) {
            RelationshipType type = relationshipTypes[i];
            relTypes[i] = new RelationshipType();
            relTypes[i].setID(type.getID());
            relTypes[i].setName(type.getName());
            relTypes[i].setDisplayName(type.getDisplayName());
            relTypes[i].setDisplayPrimary(type.getDisplayPrimary());
            relTypes[i].setDisplaySecondary(type.getDisplaySecondary());
            relTypes[i].setDirection(type.getDirection());
            relTypes[i].setPrimaryIDs(linked(type.getID(), 2, asset.getID(), 1));
            relTypes[i].setSecondaryIDs(linked(type.getID(), 1, asset.getID(), 2));
        }
        asset.setRelationshipTypes(relTypes);
        return asset;
    }

    private long[] linked(long typeID, int end, long assetID, int otherEnd) {
        List<Long> found = new ArrayList<Long>();
        for (long[] link : links) {
            if (link[0] == typeID && link[end] == assetID) {
                found.add(link[otherEnd]);
            }
        }
        long[] ids = new long[found.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = found.get(i);
        }
        return ids;
    }

    private boolean matches(Asset asset, AssetCriteria criteria) {
        for (String[] term : criteria.getTerms()) {
            boolean found = false;
            for (String value : values(asset, term[0])) {
                found |= term[1].equals("LIKE") ? like(value, term[2]) : term[2].equals(value);
            }
            if (found == term[1].equals("NEQ")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares ignoring case, with '*' or '%' for any run of characters; a pattern may match part of the value.
     */
    private static boolean like(String value, String pattern) {
        String regex = Pattern.quote(pattern).replace("*", "\\E.*\\Q").replace("%", "\\E.*\\Q");
        return value != null && Pattern.compile(".*" + regex + ".*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
            .matcher(value).matches();
    }

    /**
     * The values an asset has for a search key.
     */
    private List<String> values(Asset asset, String key) {
        List<String> values = new ArrayList<String>();
        if (key.equals("NAME")) {
            values.add(asset.getName());
        } else if (key.equals("VERSION")) {
            values.add(asset.getVersion());
        } else if (key.equals("ID")) {
            values.add(String.valueOf(asset.getID()));
        } else if (key.equals("ASSET_TYPE")) {
            values.add(String.valueOf(asset.getTypeID()));
        } else if (key.equals("CATEGORIZATION")) {
            for (Categorization cat : asset.getCategorizations()) {
                values.add(String.valueOf(cat.getID()));
            }
        } else if (key.equals("PROJECT_NAME")) {
            for (Project project : projects) {
                for (long assetID : project.getAssetIDs()) {
                    if (assetID == asset.getID()) {
                        values.add(project.getName());
                    }
                }
            }
        } else if (asset.getCustomData() != null) {
            String field = "/custom-data/" + key.toLowerCase().replace('_', '-');
            try {
                NodeList nodes = (NodeList)XPathFactory.newInstance().newXPath()
                    .evaluate(field, new InputSource(new StringReader(asset.getCustomData())), XPathConstants.NODESET);
                for (int i = 0; i < nodes.getLength(); i++) {
                    values.add(nodes.item(i).getTextContent());
                }
            } catch (XPathExpressionException e) {
                throw new IllegalStateException("Custom data of asset " + asset.getID() + " cannot be read", e);
            }
        }
        return values;
    }

    public void setUsers(RegistryUser[] users) {
        this.users = users;
    }

    public Map<String, String> getPasswords() {
        return passwords;
    }

    public void setAssetTypes(AssetType[] assetTypes) {
        this.assetTypes = assetTypes;
    }

    public void setCategorizationTypes(CategorizationType[] categorizationTypes) {
        this.categorizationTypes = categorizationTypes;
    }

    public void setCategorizations(Categorization[] categorizations) {
        this.categorizations = categorizations;
    }

    public void setAssets(Asset[] assets) {
        this.assets = assets;
    }

    public void setRelationshipTypes(RelationshipType[] relationshipTypes) {
        this.relationshipTypes = relationshipTypes;
    }

    public List<long[]> getLinks() {
        return links;
    }

    public void setProjects(Project[] projects) {
        this.projects = projects;
    }

    public void setAcceptableValueLists(AcceptableValueList[] acceptableValueLists) {
        this.acceptableValueLists = acceptableValueLists;
    }

    public void setOacModeEnabled(boolean oacModeEnabled) {
        this.oacModeEnabled = oacModeEnabled;
    }
}
