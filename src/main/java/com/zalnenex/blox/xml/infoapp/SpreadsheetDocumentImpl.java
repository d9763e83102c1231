package com.zalnenex.blox.xml.infoapp;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The DOM document that a new spreadsheet (spreadsheet InfoAppData) is built in.
 */
public class SpreadsheetDocumentImpl extends DocumentImpl implements SpreadsheetDocument
{
    /** The SPREADSHEET element under the document element, or null when it has none yet. */
    public SpreadsheetElement getSpreadsheetElement()
    {
        Element app = getDocumentElement();
        for (Node n = app == null ? null : app.getFirstChild(); n != null; n = n.getNextSibling()) {
            if ("SPREADSHEET".equals(n.getNodeName())) return new SpreadsheetElement((Element) n);
        }
        return null;
    }
}
