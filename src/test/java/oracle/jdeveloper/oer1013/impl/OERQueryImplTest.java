/*
 * Runs each OERQuery method against the sample repository, which is loaded afresh before every
 * test, so a server change made in one test never reaches another. Setup connects as admin and
 * keeps the first asset type, which one test confirms is "Service". Results are turned into sorted
 * ID strings by ids, so the assertions ignore the order the server returns. The cats helper builds
 * categorizations by ID through OERAdapter, and the last test covers a token lost on the server
 * and a closed query interface.
 */
package oracle.jdeveloper.oer1013.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeSet;

import oracle.jdeveloper.oer.AcceptableValue;
import oracle.jdeveloper.oer.AcceptableValueList;
import oracle.jdeveloper.oer.AssetSummary;
import oracle.jdeveloper.oer.AssetType;
import oracle.jdeveloper.oer.Categorization;
import oracle.jdeveloper.oer.Identifiable;
import oracle.jdeveloper.oer.OER;
import oracle.jdeveloper.oer.OERQuery;
import oracle.jdeveloper.oer.RepositoryException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OERQueryImplTest extends StandInTestBase {
    private OER oer;
    private OERQuery query;
    /**
     * First asset type the server lists, used as the type filter in several queries.
     */
    private AssetType service;

    @BeforeEach
    void open() throws Exception {
        oer = connect();
        query = oer.getQueryInterface();
        service = oer.getAssetTypes().get(0);
    }

    /** The IDs of the assets, summaries or other items found, in order. */
    static String ids(Collection<? extends Identifiable> found) {
        // A TreeSet sorts the IDs as strings and drops repeats, so the string ignores query order
        // and duplicates; every sample ID has five digits, so string order matches numeric order
        // here (50000 before 50001).
        TreeSet<String> ids = new TreeSet<String>();
        for (Identifiable item : found) {
            ids.add(String.valueOf(item.getID()));
        }
        return ids.toString();
    }

    /**
     * Requires oer to be an OERAdapter, since the cast fails otherwise; each ID is looked up as
     * the library's categorization and wrapped with that adapter, so the result can go straight
     * into the query calls.
     */
    private List<Categorization> cats(long... catIDs) throws RepositoryException {
        List<Categorization> cats = new ArrayList<Categorization>();
        for (long catID : catIDs) {
            cats.add(new CategorizationImpl(((OERAdapter)oer).findOerCategorization(catID), (OERAdapter)oer));
        }
        return cats;
    }

    @Test
    void queriesByNameVersionIDAndInternalName() throws Exception {
        assertEquals("[50000, 50001]", ids(query.queryAssetByNameEquals("PaymentService")));
        // "payment" finds both PaymentService versions, so a like-match ignores case and matches
        // part of a name.
        assertEquals("[50000, 50001]", ids(query.queryAssetByNameLike("payment")));
        assertEquals("[50001]", ids(query.queryAssetByNameEqualsAndVersion("PaymentService", "2.0")));
        assertEquals("[50003]", ids(query.queryAssetByID(50003)));
        // Unlike the name queries, the internal name "payment" picks out one version only.
        assertEquals("[50000]", ids(query.queryAssetByInternalName("payment")));
        // An exact match needs the whole name: "Payment" alone finds nothing.
        assertEquals("[]", ids(query.queryAssetByNameEquals("Payment")));
    }

    @Test
    void queriesByTypeLeaveOutLocalAssetsWhenAsked() throws Exception {
        assertEquals("Service", service.getName());
        assertEquals("[50000, 50001, 50002, 50005]", ids(query.queryAssetByType(service)));
        // With false, 50001 drops out of the four assets the plain type query returned.
        assertEquals("[50000, 50002, 50005]", ids(query.queryAssetByType(service, false)));
        assertEquals("[50002]", ids(query.queryAssetByTypeAndNameEquals(service, "OrderService")));
        // The '*' matches any run of characters and, as with "payment", case is ignored and the
        // match need not start at the front, so OrderService matches through its 'r'.
        assertEquals("[50002, 50005]", ids(query.queryAssetByTypeAndNameLike(service, "R*Service")));
    }

    @Test
    void queriesByCategorizationsNeedEveryOne() throws Exception {
        assertEquals("[50000, 50001]", ids(query.queryAssetByCategorizations(cats(301))));
        // Adding 310 to 301 narrows the two assets to one, so an asset must carry every
        // categorization given, not any one of them.
        assertEquals("[50000]", ids(query.queryAssetByCategorizations(cats(301, 310))));
        assertEquals("[50002]", ids(query.queryAssetByTypeAndCategorizations(service, cats(311))));
        assertEquals("[50002]", ids(query.queryAssetSummaryByCategorizations(cats(303))));
    }

    @Test
    void summariesByTypeFollowTheResourceTypeAndOACMode() throws Exception {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put("resourceType", "WSDL");
        // The resourceType entry of the environment filters summaries: WSDL gives three assets
        // here, and WADL below gives only 50002.
        assertEquals("[50000, 50001, 50005]", ids(query.queryAssetSummaryByType(service, env)));
        env.put("resourceType", "WADL");
        Collection<AssetSummary> rest = query.queryAssetSummaryByType(service, env);
        assertEquals("[50002]", ids(rest));
        AssetSummary summary = rest.iterator().next();
        assertEquals("1.0", summary.getVersion());
        assertEquals(service, summary.getAssetType());
        assertEquals("OrderService", summary.getAsset().getName());

        // This changes server state, which is safe because the repository is reloaded before the
        // next test; with OAC mode on and no environment, the mode rather than a resource type
        // picks the summaries, giving 50000 and 50002.
        repository.setOacModeEnabled(true);
        assertEquals("[50000, 50002]", ids(query.queryAssetSummaryByType(service, null)));
    }

    @Test
    void summariesByProjectAndValueLists() throws Exception {
        assertEquals("Commerce", oer.getProjects().get(0).getName());
        assertEquals("[50000, 50002]", ids(query.queryAssetSummaryByProject(oer.getProjects().get(0))));

        AcceptableValueList list = query.acceptableValueListQuery("Environments").get(0);
        List<String> values = new ArrayList<String>();
        for (AcceptableValue value : list.getValues()) {
            values.add(value.getName() + "=" + value.getValue());
        }
        // Unlike ids, this compares a list, so the order of the values matters.
        assertEquals(Arrays.asList("Development=dev", "Production=prod"), values);
        // An unknown list name gives an empty result, not an exception.
        assertTrue(query.acceptableValueListQuery("Regions").isEmpty());
    }

    @Test
    void aLostTokenIsRenewedAndAClosedConnectionFails() throws Exception {
        OERConnection connection = (OERConnection)new ConnectionFactoryImpl().create(url, "admin", "admin".toCharArray());
        OER oer = connection.getOERInterface();
        // Deleting the token on the server makes the next query meet an invalid token; the query
        // still succeeds, so the query path logs in again and retries.
        repository.authTokenDelete(connection.getAuthToken());
        assertEquals("[50003]", ids(oer.getQueryInterface().queryAssetByID(50003)));

        oer.getQueryInterface().close();
        RepositoryException e =
            assertThrows(RepositoryException.class, () -> oer.getQueryInterface().queryAssetByID(50003));
        // Once the query interface is closed, a query fails with "OER Connection Lost." instead of
        // logging in again.
        assertTrue(e.getMessage().contains("OER Connection Lost."), e.getMessage());
    }
}
