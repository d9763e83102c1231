// Stand-in for the web crawler's SAX (1) event multicaster
// (com.tivoli.xtela.core.appsupport.parser.sax.util.DocumentEventMulticaster): the parser's
// events go to each added handler, to a selective handler only those it asked for.
package com.tivoli.xtela.core.appsupport.parser.sax.util;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

public class DocumentEventMulticaster implements DocumentHandler {
    private final List handlers = new ArrayList();

    public DocumentEventMulticaster(Parser parser) {
    }

    public void addHandler(DocumentHandler handler) {
        handlers.add(handler);
    }

    private boolean wants(DocumentHandler h, String event) {
        return !(h instanceof BaseSelectiveDocumentHandler) || ((BaseSelectiveDocumentHandler) h).getNotifyEventProperty(event);
    }

    public void setDocumentLocator(Locator locator) {
        for (int i = 0; i < handlers.size(); i++) {
            DocumentHandler h = (DocumentHandler) handlers.get(i);
            if (wants(h, "setDocumentLocator")) h.setDocumentLocator(locator);
        }
    }

    public void startDocument() throws SAXException {
        for (int i = 0; i < handlers.size(); i++) {
            DocumentHandler h = (DocumentHandler) handlers.get(i);
            if (wants(h, "startDocument")) h.startDocument();
        }
    }

    public void endDocument() throws SAXException {
        for (int i = 0; i < handlers.size(); i++) {
            DocumentHandler h = (DocumentHandler) handlers.get(i);
            if (wants(h, "endDocument")) h.endDocument();
        }
    }

    public void startElement(String name, AttributeList atts) throws SAXException {
        for (int i = 0; i < handlers.size(); i++) {
            DocumentHandler h = (DocumentHandler) handlers.get(i);
            if (wants(h, "startElement")) h.startElement(name, atts);
        }
    }

    public void endElement(String name) throws SAXException {
        for (int i = 0; i < handlers.size(); i++) {
            DocumentHandler h = (DocumentHandler) handlers.get(i);
            if (wants(h, "endElement")) h.endElement(name);
        }
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        for (int i = 0; i < handlers.size(); i++) {
            DocumentHandler h = (DocumentHandler) handlers.get(i);
            if (wants(h, "characters")) h.characters(ch, start, length);
        }
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        for (int i = 0; i < handlers.size(); i++) {
            DocumentHandler h = (DocumentHandler) handlers.get(i);
            if (wants(h, "ignorableWhitespace")) h.ignorableWhitespace(ch, start, length);
        }
    }

    public void processingInstruction(String target, String data) throws SAXException {
        for (int i = 0; i < handlers.size(); i++) {
            DocumentHandler h = (DocumentHandler) handlers.get(i);
            if (wants(h, "processingInstruction")) h.processingInstruction(target, data);
        }
    }
}
