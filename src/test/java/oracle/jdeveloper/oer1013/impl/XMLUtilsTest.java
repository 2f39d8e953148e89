/*
 * Builds an Axis response message with one text attachment, sets it as the response of a Call, and
 * has a Stub extract that attachment. XMLUtils.decodePayload(stub, 0) must then stream the
 * attachment's bytes back, while a stub that never extracted anything gives null for the same
 * index.
 */
package oracle.jdeveloper.oer1013.impl;

import java.io.InputStream;

import javax.activation.DataHandler;

import org.apache.axis.Message;
import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class XMLUtilsTest {

    @Test
    void decodePayloadGivesTheAttachmentOrNull() throws Exception {
        Message response = new Message("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                                       + "<soapenv:Body/></soapenv:Envelope>");
        response.addAttachmentPart(new AttachmentPart(new DataHandler("the payload", "text/plain")));
        Call call = new Call(new Service());
        call.getMessageContext().setResponseMessage(response);
        // Stub is abstract in Axis, so an empty anonymous subclass is enough here.
        Stub stub = new Stub() { };
        // This copies the response's attachments into the stub, which is where decodePayload reads
        // them from.
        stub.extractAttachments(call);

        InputStream payload = XMLUtils.decodePayload(stub, 0);
        assertEquals("the payload", new String(payload.readAllBytes(), "UTF-8"));
        assertNull(XMLUtils.decodePayload(new Stub() { }, 0));
    }
}
