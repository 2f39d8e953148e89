package oracle.jdeveloper.oer1013.impl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.axis.AxisFault;
import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.client.Stub;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Contains XML utility methods.
 */
public class XMLUtils {
    /**
     * Creates a document
     * 
     * @param in the input stream representing the document.
     * @return the new document.
     */
    public static Document createDocumentFromInputStream(InputStream in) throws Exception {
    	// SAX and I/O errors from parse pass through unchanged. Only configuration errors are
    	// wrapped.
    	try {
    		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		// Features are set in order; the first one the parser rejects skips those after it and
    		// keeps the parser's defaults.
    		try {
    			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    		} catch (ParserConfigurationException e) {
    			// parser does not support these features; keep its defaults
    		}
    		DocumentBuilder builder = factory.newDocumentBuilder();
    		return builder.parse(new InputSource(in));
    	} catch (ParserConfigurationException e) {
    		throw new Exception(e);
    	}
    }
    
    /**
     * Evaluates xpath expression on the document provided.
     * 
     * @param doc the document on which the xpath expression will be evaluated.
     * @param xpathExpression the xpath expression to be evaluated.
     * @return the string result.
     */
    public static String evaluateXPath(Document doc, String xpathExpression) throws Exception {
    	// A new XPath is built on each call. The result is the string value of the expression, and
    	// a bad expression is wrapped in Exception.
    	try {
    		XPath xpath = XPathFactory.newInstance().newXPath();
    		XPathExpression expr = xpath.compile(xpathExpression);
    		return expr.evaluate(doc);
    	} catch (XPathExpressionException e) {
    		throw new Exception(e);
    	}
    }
    
    /**
     * Retrieves payload from a SOAP stub Attachements.
     * 
     * @param pStub The SOAP stub.
     * @param pPayloadNum The attachment position.
     * @return The attachment as an input stream.
     * @throws Exception If the attachment cannot be retrieved.
     */
    public static InputStream decodePayload(Stub pStub, 
                                            int pPayloadNum)
      throws Exception {
        // Returns null when the stub has no attachments. Otherwise pPayloadNum must be a valid
        // index into them.
        try {
            AttachmentPart[] lParts = getMessageAttachments(pStub);
            if (lParts.length <= 0)
                return null;
            
            System.out.println("attachment location: "+lParts[pPayloadNum].getContentLocation());
            // Copies the attachment to a temp file and reopens it, so the returned stream does not
            // depend on the SOAP message. The caller must close it, and the file is removed only
            // when the JVM exits.
            File lTmpFile = File.createTempFile("flr", "flr");
            lTmpFile.deleteOnExit();
            System.out.println("temp file location for attachment: "+lTmpFile.getAbsolutePath());
            FileOutputStream lFOS = new FileOutputStream(lTmpFile);
            BufferedOutputStream lBOS = new BufferedOutputStream(lFOS);
            lParts[pPayloadNum].getDataHandler().writeTo(lBOS);
            lBOS.flush();
            lBOS.close();
            
            FileInputStream lFIS = new FileInputStream(lTmpFile);
            BufferedInputStream lBIS = new BufferedInputStream(lFIS);

            return lBIS;
            
        } catch (AxisFault e) {
            throw new Exception(e);
        } catch (IOException e) {
            throw new Exception(e);
        } catch (SOAPException e) {
            throw new Exception(e);
        }
    }
    
    private static AttachmentPart[] getMessageAttachments(Stub pStub)
      throws AxisFault {
        Object[] messageAttachments = pStub.getAttachments();

        // A null list means the stub has no attachment support. The empty array makes
        // decodePayload return null.
        if (null == messageAttachments) { //if its not an attachment enabled stub
            System.out.println("no attachment support");
            return new AttachmentPart[0];
        }

        AttachmentPart[] lRet = new AttachmentPart[messageAttachments.length];

        for (int i = 0; i < lRet.length; i++) {
            // Throws ClassCastException if the stub holds anything other than an AttachmentPart.
            lRet[i] = (AttachmentPart)messageAttachments[i];
        }
        return lRet;
    }
}
