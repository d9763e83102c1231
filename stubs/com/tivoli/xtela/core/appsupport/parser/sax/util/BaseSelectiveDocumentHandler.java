// Stand-in for the web crawler's selective SAX (1) handler
// (com.tivoli.xtela.core.appsupport.parser.sax.util.BaseSelectiveDocumentHandler): it ignores
// every event, and names the events ("startElement", "characters", ...) that its subclass wants
// from a DocumentEventMulticaster.
package com.tivoli.xtela.core.appsupport.parser.sax.util;

import java.util.HashSet;
import java.util.Set;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class BaseSelectiveDocumentHandler implements DocumentHandler {
    private final Set notified = new HashSet();

    public void setNotifyEventProperty(String event, boolean notify) {
        if (notify) notified.add(event); else notified.remove(event);
    }

    public boolean getNotifyEventProperty(String event) {
        return notified.contains(event);
    }

    public void setDocumentLocator(Locator locator) {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    public void startElement(String name, AttributeList atts) throws SAXException {
    }

    public void endElement(String name) throws SAXException {
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    }

    public void processingInstruction(String target, String data) throws SAXException {
    }
}
