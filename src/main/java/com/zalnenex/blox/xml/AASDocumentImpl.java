package com.zalnenex.blox.xml;

import com.zalnenex.blox.xml.infoapp.PresentationDocumentImpl;
import com.zalnenex.blox.xml.infoapp.SpreadsheetDocumentImpl;

import java.io.InputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads a blox file into the blox's own DOM documents.
 */
public class AASDocumentImpl
{
    /**
     * Parses the stream and returns its content in the document class of what it holds: a
     * SpreadsheetDocumentImpl when its document element holds a SPREADSHEET, a
     * PresentationDocumentImpl when it holds a PRESENTATION, else the parsed document. The
     * resolver, when not null, resolves the file's external entities.
     */
    public static Document parseAsCustomDOM(InputStream in, EntityResolver resolver) throws Exception
    {
        DOMParser parser = new DOMParser();
        if (resolver != null) parser.setEntityResolver(resolver);
        parser.parse(new InputSource(in));
        Document parsed = parser.getDocument();
        Element root = parsed.getDocumentElement();
        DocumentImpl custom = null;
        for (Node n = root.getFirstChild(); n != null && custom == null; n = n.getNextSibling()) {
            if ("SPREADSHEET".equals(n.getNodeName())) custom = new SpreadsheetDocumentImpl();
            else if ("PRESENTATION".equals(n.getNodeName())) custom = new PresentationDocumentImpl();
        }
        if (custom == null) return parsed;
        custom.appendChild(custom.importNode(root, true));
        return custom;
    }
}
