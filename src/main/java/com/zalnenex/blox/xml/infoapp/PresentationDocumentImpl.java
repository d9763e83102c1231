package com.zalnenex.blox.xml.infoapp;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The DOM document that a new presentation (presentation InfoAppData) is built in.
 */
public class PresentationDocumentImpl extends DocumentImpl implements PresentationDocument
{
    public Element getPresentationElement()
    {
        Element app = getDocumentElement();
        for (Node n = app == null ? null : app.getFirstChild(); n != null; n = n.getNextSibling()) {
            if ("PRESENTATION".equals(n.getNodeName())) return (Element) n;
        }
        return null;
    }
}
