/* Stand-in for the application server's XML helper (com.ibm.ws.webservices.engine.utils.XMLUtils). */
package com.ibm.ws.webservices.engine.utils;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;

public class XMLUtils {
    public static Document newDocument() throws ParserConfigurationException {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().newDocument();
    }
}
