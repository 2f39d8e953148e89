/*
 * Checks assets through the public API against the repository the base class provides. Each test
 * opens a fresh OER with connect and reads assets by ID through the query interface. It then
 * checks plain details, custom data properties and how changes show up, WSDL, endpoint and WADL
 * lookups, a categorization tree, and relationships read from either end.
 */
package oracle.jdeveloper.oer1013.impl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import oracle.jdeveloper.oer.Asset;
import oracle.jdeveloper.oer.Categorization;
import oracle.jdeveloper.oer.CategorizationType;
import oracle.jdeveloper.oer.OER;
import oracle.jdeveloper.oer.Relationship;
import oracle.jdeveloper.oer.Row;
import oracle.jdeveloper.oer.StringCell;
import oracle.jdeveloper.oer.Table;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AssetImplTest extends StandInTestBase {
    private OER oer;

    @BeforeEach
    void open() throws Exception {
        oer = connect();
    }

    /**
     * Takes the first result of an ID query; an unknown ID would make get(0) throw
     * IndexOutOfBoundsException.
     */
    Asset read(long id) throws Exception {
        return oer.getQueryInterface().queryAssetByID(id).get(0);
    }

    @Test
    void detailsOfAnAssetItsTypeAndTheUser() throws Exception {
        Asset payment = read(50000);
        assertEquals("7c1e0a52-3b7d-4d8e-a1f2-000000050000", payment.getUUID().toString());
        assertEquals("Service", payment.getTypeName());
        assertEquals("1.0", payment.getVersion());
        assertEquals("Takes card payments.", payment.getDescription());
        assertEquals(Arrays.asList("payment", "card"), payment.getKeywords());
        // Only a substring of the created date is checked; the message shows the actual value on
        // failure.
        assertTrue(payment.getCreatedDate().contains("2009"), payment.getCreatedDate());
        assertEquals("Registered", payment.getRegistrationStatus());
        // The status is returned as display text: Registered for 50000 and Unregistered for 50004.
        assertEquals("Unregistered", read(50004).getRegistrationStatus());
        assertFalse(payment.isDeleted() || payment.isRetired() || payment.isInactive());
        assertTrue(read(50004).isRetired() && read(50004).isInactive());
        assertEquals("PaymentService.wsdl", payment.getFileInfos().get(0).getName());
        assertEquals("Invokes", payment.getRelationshipTypes().get(0).getName());
        // Only the start of toString is fixed: name, version and ID in quotes.
        assertTrue(payment.toString().startsWith("Name: \"PaymentService\" Vers: \"1.0\" ID: \"50000\""));

        assertEquals("2a8d4f10-6e2b-4c1e-9f3a-000000000100", oer.getAssetTypes().get(0).getUUID().toString());
        assertEquals("Admin, Ada", oer.getCurrentUser().getDisplayName());
    }

    @Test
    void customDataIsReadChangedAndWrittenWhole(@TempDir Path dir) throws Exception {
        Asset payment = read(50000);
        assertEquals("http://localhost:7001/payment/PaymentService", payment.getStringProperty("endpoint-uri"));
        Table summary = payment.getTableProperty("wsdl-summary");
        assertEquals("wsdl-summary", summary.getName());
        // wsdl-summary has child elements, so it is a table property, and reading it as a string
        // gives null.
        assertNull(payment.getStringProperty("wsdl-summary"));
        // Reads the stored custom data straight from the repository with a new token;
        // debugCustomData ends with that text.
        String stored = repository.assetRead(repository.authTokenCreateWithLicense("admin", "admin", ""), 50000L)
            .getCustomData();
        assertTrue(payment.debugCustomData().endsWith(stored), payment.debugCustomData());

        // Overwrites endpoint-uri, adds owner with an & in it, removes the wsdl-summary table and
        // the short-name field, and adds a notes table holding note = a<b.
        payment.setStringProperty("endpoint-uri", "http://localhost:7002/pay");
        payment.setStringProperty("owner", "Finance & Risk");
        payment.removeTableProperty(summary);
        payment.removeStringProperty("short-name");
        Table notes = new Table("notes");
        Row row = Row.Factory.create("notes");
        row.add(StringCell.Factory.create("note", "a<b"));
        notes.add(row);
        payment.setTableProperty(notes);
        // No saveAsset is called, yet reads on the same object already see every change.
        assertEquals("http://localhost:7002/pay", payment.getStringProperty("endpoint-uri"));
        assertEquals("Finance & Risk", payment.getStringProperty("owner"));
        assertNull(payment.getTableProperty("wsdl-summary"));
        assertNull(payment.getStringProperty("short-name"));
        // The new table appears in the custom data with < escaped.
        assertTrue(payment.debugCustomData().contains("<notes><note>a&lt;b</note></notes>"), payment.debugCustomData());

        Asset billing = read(50004);
        // 50004 has no endpoint-uri; removing that missing field does not throw, and a table and a
        // string can still be added.
        assertNull(billing.getStringProperty("endpoint-uri"));
        billing.removeStringProperty("endpoint-uri");
        billing.setTableProperty(notes);
        billing.setStringProperty("owner", "Billing");
        assertEquals("Billing", billing.getStringProperty("owner"));
        assertNotNull(billing.getTableProperty("notes"));

        // Puts a DOCTYPE, whose external entity names a temporary file, into 50004's stored custom
        // data, with the entity as owner's text.
        Path secret = Files.writeString(dir.resolve("secret.txt"), "secret");
        repository.assetRead(repository.authTokenCreateWithLicense("admin", "admin", ""), 50004L).setCustomData(
            "<!DOCTYPE custom-data [<!ENTITY e SYSTEM \"" + secret.toUri() + "\">]><custom-data><owner>&e;</owner></custom-data>");
        // The fresh read does not expand the entity: owner reads as empty text, not the file's
        // contents, and no exception is thrown.
        assertEquals("", read(50004).getStringProperty("owner"));
    }

    @Test
    void wsdlEndpointAndWadlFromCustomData() throws Exception {
        // 50000 and 50001 return their WSDL URLs, the second ending in .WSDL; 50005 and 50004
        // return null.
        assertEquals("http://localhost:7001/payment/PaymentService?wsdl", read(50000).getWSDLSummary());
        assertEquals("http://localhost:7001/payment2/PaymentService.WSDL", read(50001).getWSDLSummary());
        assertNull(read(50005).getWSDLSummary());
        assertNull(read(50004).getWSDLSummary());
        // For 50002 the WADL URL is its endpoint followed by /application.wadl; 50000 has none.
        assertEquals("http://localhost:7001/orders", read(50002).getEndPointUriString());
        assertEquals("http://localhost:7001/orders/application.wadl", read(50002).getWADLURLString());
        assertNull(read(50000).getWADLURLString());
    }

    @Test
    void categorizationTreeOfAnAssetsType() throws Exception {
        Categorization payments = read(50000).getCategorizations().get(0);
        assertEquals("Finance/Payments", payments.getRecursiveName());
        // The categorization's type ID leads back to its type, whose flags and tree are checked
        // next.
        CategorizationType domain = oer.findCategorizationType(payments.getTypeID());
        assertEquals("Domains", domain.getDisplayPlural());
        assertTrue(domain.isExclusiveAssign() && domain.isAssetAssignable() && !domain.isProjectAssignable());
        List<Categorization> top = domain.getCategorizations();
        // The top level holds 300 and 302; the children of 300 are 301 and include the asset's own
        // categorization by equality.
        assertEquals("[300, 302]", OERQueryImplTest.ids(top));
        assertEquals("[301]", OERQueryImplTest.ids(top.get(0).getCategorizations()));
        assertTrue(top.get(0).getCategorizations().contains(payments));
    }

    @Test
    void relationshipsFromEitherEnd() throws Exception {
        Asset orders = read(50002);
        // Filtered by type name; a type with no relationships on this asset gives an empty list.
        List<Relationship> rels = orders.getRelationships("Invokes");
        assertEquals(2, rels.size());
        assertTrue(orders.getRelationships("Deploys").isEmpty());
        Relationship fromEndpoint = rels.get(0);
        Relationship toPayment = rels.get(1);
        // getOpposite works from either end and with separately read copies, as with read(50002)
        // and read(50003) below.
        assertEquals("OrderEndpoint", fromEndpoint.getOpposite(orders).getName());
        assertEquals("PaymentService", toPayment.getOpposite(read(50002)).getName());
        assertEquals(orders, fromEndpoint.getOpposite(read(50003)));
        assertEquals("OrderEndpoint", fromEndpoint.getSource().getName());
        assertEquals(orders, fromEndpoint.getTarget());
        assertEquals("Invokes", toPayment.getSourceRoleName());
        assertEquals("Invoked By", toPayment.getTargetRoleName());
        assertEquals(Relationship.DirectionKind.BIDIRECTIONAL, toPayment.getDirectionKind());
        // toString shows both ends with their versions, and the role and type names between them.
        assertEquals("OrderService v1.0 <- [Invokes] --| Invokes |-- [Invoked By] -> PaymentService v1.0",
                     toPayment.toString());
    }
}
