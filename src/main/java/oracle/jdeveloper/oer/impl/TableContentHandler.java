/*
 * A SAX handler that builds the table while parsing. Each start tag pushes a new table and
 * characters collect text. Each end tag pops the element and files it under its parent's row 0: as
 * a string cell if no child ended inside it, otherwise as a table. Example: a custom-data root
 * holding owner with text Billing and notes holding note with text n gives row 0 with string cell
 * owner = Billing and table notes, whose own row 0 holds note = n.
 */
package oracle.jdeveloper.oer.impl;

import java.io.StringReader;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import oracle.jdeveloper.oer.RepositoryException;
import oracle.jdeveloper.oer.Row;
import oracle.jdeveloper.oer.StringCell;
import oracle.jdeveloper.oer.Table;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an asset's custom data (&lt;custom-data&gt;...&lt;/custom-data&gt;) into a table whose row 0 holds
 * the top-level fields: an element with child elements becomes a nested table, any other a string cell.
 */
public class TableContentHandler extends DefaultHandler {
    /**
     * The result for null or blank input; after a parse, the root element's table replaces it
     * whatever its name.
     */
    private static final String CUSTOM_DATA = "custom-data";

    private Deque<Table> openTables = new ArrayDeque<Table>();
    /**
     * Cleared at every start and end tag, so text beside child elements is dropped and only a
     * leaf's text is kept.
     */
    private StringBuilder text = new StringBuilder();
    private Table result = new Table(CUSTOM_DATA);

    public static Table createTable(String customDataXml) throws RepositoryException {
        TableContentHandler handler = new TableContentHandler();
        if (customDataXml != null && customDataXml.trim().length() > 0) {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // External entities and the external DTD are not loaded; the test shows that an
                // entity naming a file reads as empty text.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.newSAXParser().parse(new InputSource(new StringReader(customDataXml)), handler);
            } catch (Exception e) {
                throw new RepositoryException(e);
            }
        }
        return handler.result;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        openTables.push(new Table(qName));
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        Table element = openTables.pop();
        Table parent = openTables.peek();
        if (parent == null) {
            result = element;
            return;
        }
        // All children go into row 0, which is made for the first child, so a parent never gets a
        // second row here.
        if (parent.getRow(0) == null) {
            parent.add(Row.Factory.create(parent.getName()));
        }
        if (element.getRow(0) == null) {
            parent.getRow(0).add(StringCell.Factory.create(qName, text.toString()));
        } else {
            parent.getRow(0).add(element);
        }
        text.setLength(0);
    }
}
