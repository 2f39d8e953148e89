/*
 * Changes assets through one admin connection, saves them with OER.saveAsset and then checks them
 * through readAgain, which opens a new connection, so the assertions see what the server stored
 * rather than the edited objects. The tests cover plain fields, files and custom data, an
 * exclusive categorization, relationships seen from both ends, and a save after close. Each test
 * starts from a freshly loaded sample repository, so one test's saves are not seen by the others.
 */
package oracle.jdeveloper.oer1013.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.jdeveloper.oer.Asset;
import oracle.jdeveloper.oer.FileInfo;
import oracle.jdeveloper.oer.OER;
import oracle.jdeveloper.oer.Relationship;
import oracle.jdeveloper.oer.RelationshipType;
import oracle.jdeveloper.oer.RepositoryException;

import org.junit.jupiter.api.Test;

import static oracle.jdeveloper.oer1013.impl.OERQueryImplTest.ids;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SaveAssetTest extends StandInTestBase {

    /** The asset as a new connection reads it. */
    private Asset readAgain(long id) throws Exception {
        // get(0) throws if no asset has this ID, so callers must pass an ID the sample repository
        // holds.
        return connect().getQueryInterface().queryAssetByID(id).get(0);
    }

    @Test
    void fieldsFilesAndCustomDataAreSaved() throws Exception {
        OER oer = connect();
        Asset payment = oer.getQueryInterface().queryAssetByID(50000).get(0);
        payment.setName("CardService");
        payment.setVersion("1.1");
        payment.setDescription("Cards only.");
        payment.setKeywords(Arrays.asList("cards"));
        // The factory gives an empty FileInfo that the setters then fill in.
        FileInfo guide = new FileInfoFactoryImpl().create();
        guide.setName("guide.pdf");
        guide.setDescription("User guide");
        guide.setRelativeURI("files/guide.pdf");
        guide.setDownloadURI("http://localhost/oer/files/guide.pdf");
        payment.addFileInfo(guide);
        FileInfo wsdl = new FileInfoFactoryImpl().create();
        wsdl.setName("PaymentService.wsdl");
        wsdl.setDownloadURI("http://localhost/oer/files/700");
        // A file built from only a name and a download URI equals the asset's first file and has
        // the same hash, and the file-list comparison after the save relies on this.
        assertEquals(payment.getFileInfos().get(0), wsdl);
        assertEquals(payment.getFileInfos().get(0).hashCode(), wsdl.hashCode());
        // Both custom-data changes are read back after the save, through getEndPointUriString and
        // getTableProperty.
        payment.setStringProperty("endpoint-uri", "http://localhost:7002/cards");
        payment.removeTableProperty(payment.getTableProperty("contacts"));
        oer.saveAsset(payment);

        Asset saved = readAgain(50000);
        // Keywords print as a list, so "[cards]" is the single keyword set above; the registration
        // status is not touched by the save.
        assertEquals("CardService 1.1 Cards only. [cards] Registered", saved.getName() + " " + saved.getVersion() + " "
                     + saved.getDescription() + " " + saved.getKeywords() + " " + saved.getRegistrationStatus());
        // Files keep their order: the file the asset already had comes first and the added guide
        // second.
        assertEquals(Arrays.asList(payment.getFileInfos().get(0), guide), saved.getFileInfos());
        assertEquals("User guide files/guide.pdf", saved.getFileInfos().get(1).getDescription() + " "
                     + saved.getFileInfos().get(1).getRelativeURI());
        assertEquals("http://localhost:7002/cards", saved.getEndPointUriString());
        assertNull(saved.getTableProperty("contacts"));
        // The WSDL summary still gives the original URL, so setting endpoint-uri changes only the
        // endpoint.
        assertEquals("http://localhost:7001/payment/PaymentService?wsdl", saved.getWSDLSummary());
    }

    @Test
    void anExclusiveCategorizationReplacesTheAssetsEarlierOne() throws Exception {
        OER oer = connect();
        Asset payment = oer.getQueryInterface().queryAssetByID(50000).get(0);
        payment.addCategorizations(Arrays.asList(readAgain(50005).getCategorizations().get(0),
                                                 readAgain(50002).getCategorizations().get(1)));
        // Asset 50000 starts in 301 and 310 (see the categorization queries); after two additions
        // it holds 302, 310 and 311, so an added categorization replaced 301 in memory before any
        // save.
        assertEquals("[302, 310, 311]", ids(payment.getCategorizations()));
        // The first in list order is 310, as only 302 and 311 remain after the save.
        payment.removeCategorizations(Arrays.asList(payment.getCategorizations().get(0)));
        oer.saveAsset(payment);
        assertEquals("[302, 311]", ids(readAgain(50000).getCategorizations()));
    }

    @Test
    void relationshipsAddedAndRemovedShowAtBothEnds() throws Exception {
        OER oer = connect();
        Asset billing = oer.getQueryInterface().queryAssetByID(50004).get(0);
        Asset orders = oer.getQueryInterface().queryAssetByID(50002).get(0);
        Asset payment = oer.getQueryInterface().queryAssetByID(50000).get(0);
        RelationshipType invokes = billing.getRelationshipTypes().get(0);
        // Neither call writes anything alone: both source assets are saved below, while payment,
        // the target, is never saved.
        oer.addRelationship(invokes, billing, payment);
        oer.removeRelationship(invokes, orders, payment);
        oer.saveAsset(billing);
        oer.saveAsset(orders);

        Asset savedPayment = readAgain(50000);
        List<Asset> callers = new ArrayList<Asset>();
        for (Relationship rel : savedPayment.getRelationships()) {
            callers.add(rel.getOpposite(savedPayment));
        }
        // From payment's end, billing now appears and orders is gone; 50005 is a caller the sample
        // data already had.
        assertEquals("[50004, 50005]", ids(callers));
        assertEquals("PaymentService", readAgain(50004).getRelationships().get(0).getTarget().getName());
        // Orders loses only its link to payment and keeps its one other relationship.
        assertEquals(1, readAgain(50002).getRelationships().size());
    }

    @Test
    void aSaveOnAClosedConnectionFailsAndChangesNothing() throws Exception {
        OER oer = connect();
        Asset payment = oer.getQueryInterface().queryAssetByID(50000).get(0);
        payment.setName("Lost");
        oer.close();
        // The edit made before close is never sent, so the server keeps the old name.
        assertThrows(RepositoryException.class, () -> oer.saveAsset(payment));
        assertEquals("PaymentService", readAgain(50000).getName());
    }
}
