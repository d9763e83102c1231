/*
 * Reads, edits and writes web.xml DOM trees with Xerces. getDocument parses a stream with DTD
 * validation into a Document. hasTagLibElement reports whether a taglib element exists under the
 * root, and addTagLibElement appends one that maps the portlet tag library URI to a bundled TLD
 * path. writeDocument serializes the tree back out with a web-app 2.3 doctype. All methods are
 * static and share no state, so they can be used in the order parse, check, add if absent, write.
 */
package com.ibm.wps.pe.mgr.deployment.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.WebXmlConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Methods for handling web.xml as a dom tree level.
 *
 */
public class WebXmlHelper {
    
    /**
     * Repeated constants
     */
    public static final String TAGNAME_TAGLIB = "taglib";
    public static final String TAGNAME_TAGLIB_URI = "taglib-uri";
    public static final String TAGNAME_TAGLIB_LOCATION = "taglib-location";
    /**
     * These two values become the text of the taglib-uri and taglib-location children that
     * addTagLibElement creates.
     */
    public static final String TAGCONTENT_TAGLIB_URI = "http://java.sun.com/portlet";
    public static final String TAGCONTENT_TAGLIB_LOCATION = "tld/std-portlet.tld";

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
            + "(C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    // Trace and Log
    private static final Logger log = LogManager.getLogManager().getLogger(WebXmlHelper.class);

    public WebXmlHelper() {
    }

    /**
     * Parses an input stream and provides a DOM document
     * 
     * @param in
     *            java.io.InputStream
     * @return org.w3c.dom.Document
     */
    public static Document getDocument(InputStream in, EntityResolver resolver, ErrorHandler handler) {
        // This stays null when parsing throws IOException or SAXException, so callers get null
        // rather than an exception and must check for it.
        Document doc = null;

        // A new parser is created on each call, so concurrent calls share no parser state.
        DOMParser domParser = new DOMParser();
        domParser.setErrorHandler(handler);
        domParser.setEntityResolver(resolver);

        try {
            // Validation checks the document against its DTD and reports problems to the given
            // ErrorHandler, while the DTD and other entities are located through the given
            // EntityResolver. The last feature keeps external general entity content out of the
            // tree.
            domParser.setFeature("http://xml.org/sax/features/validation", true);
            domParser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
            // Do not expand external general entities
            domParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (SAXException e) {
            // A rejected feature is only printed. Features set before it stay in effect, later
            // ones are skipped, and parsing still runs.
            System.out.println("SAXException during feature setting: " + e);
        }

        try {
            InputSource source = new InputSource(in);
            System.out.println("This is the input source: " + source.toString());
            domParser.parse(source);
            System.out.println("After parsing the input source");
            doc = domParser.getDocument();
            System.out.println("This is the document: " + doc.getDocumentElement().getNodeName());
        } catch (IOException ex) {
            System.out.println("IOException during parsing_getDocument: " + ex);
            ex.printStackTrace();
        } catch (SAXException ex) {
            System.out.println("SAXException during parsing_getDocument: " + ex);
            ex.printStackTrace();
        }

        return doc;
    }

    public static void writeDocument(Document doc, OutputStream os) {
        try {
            // Serialize out the document
            OutputFormat output = new OutputFormat();
            // The doctype pairs the public id from WebXmlConstants with the Servlet 2.3 web-app
            // DTD as its system id.
            output.setDoctype(WebXmlConstants.RES_PUBLIC_ID_2_3, "http://java.sun.com/dtd/web-app_2_3.dtd");
            output.setIndenting(true);
            // Each nesting level is indented by three spaces.
            output.setIndent(3);
            // The writer uses the same encoding that the output format declares.
            OutputStreamWriter osw = new OutputStreamWriter(os, output.getEncoding());
            XMLSerializer serial = new XMLSerializer(osw, output);
            serial.asDOMSerializer();
            // Only the root element is serialized, so nodes outside it, such as top-level
            // comments, are not written.
            serial.serialize(doc.getDocumentElement());
        } catch (IOException ex) {
            // Write failures are only printed, so the caller is not told that the output may be
            // incomplete.
            System.out.println("An IOException occured during serialization: " + ex);
        }
    }

    /**
     * Appends the taglib element to the dom tree with the specified document.
     * This element points to the TLD location inside the deployed portlet application.
     * 
     * @param doc
     */
    public static void addTagLibElement(Document doc) {

        // Create <taglib> element
        Element rootElement = doc.getDocumentElement();
        // Builds a taglib element with two children in order: taglib-uri holding the portlet
        // taglib URI, then taglib-location holding tld/std-portlet.tld.
        Element tagLibElement = doc.createElement(TAGNAME_TAGLIB);
        Element tagLibUriElement = doc.createElement(TAGNAME_TAGLIB_URI);
        Text tagLibUriText = doc.createTextNode(TAGCONTENT_TAGLIB_URI);
        tagLibUriElement.appendChild(tagLibUriText);
        tagLibElement.appendChild(tagLibUriElement);
        Element tagLibLocationElement = doc.createElement(TAGNAME_TAGLIB_LOCATION);
        Text tagLibLocationText = doc.createTextNode(TAGCONTENT_TAGLIB_LOCATION);
        tagLibLocationElement.appendChild(tagLibLocationText);
        tagLibElement.appendChild(tagLibLocationElement);
        // The new element is appended as the root's last child. No existing taglib is checked for
        // here, so calling this twice yields two entries, which is why callers check
        // hasTagLibElement first.
        rootElement.appendChild(tagLibElement);

    }

    public static boolean hasTagLibElement(Document doc) {

        boolean documentModified = false;

        // Retrieve root element
        Element rootElement = doc.getDocumentElement();

        // Check if the <taglib> element exists.
        NodeList children = rootElement.getElementsByTagName(TAGNAME_TAGLIB);
        // getElementsByTagName searches all descendants, so a taglib at any depth under the root
        // counts. For example, one taglib gives length 1 and the method returns true; none gives 0
        // and false. The URI and location values are not compared.
        if (children != null) { // FOUND CHILDren
            int count = children.getLength();
            if (count == 0) {
                return false;
            }
        } else { // good no children.
            return false;
        }

        return true;
    }
}
