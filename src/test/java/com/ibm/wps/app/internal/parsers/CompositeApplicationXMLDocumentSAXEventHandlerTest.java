/*
 * Checks that CompositeApplicationXMLDocumentSAXEventHandler, given a
 * CompositeApplicationSAXEventHandler, passes the content of a business component's object-data on
 * to a domain object handler. The SAX callbacks are fed by hand, with no parser. A stub domain
 * handler writes into one shared list: its content handler adds the local name of each element it
 * starts, and its handle method adds "handled". The order of the list therefore shows which events
 * reached the domain side and when.
 */
package com.ibm.wps.app.internal.parsers;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.app.internal.domain.SAXBasedDomainObjectHandler;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;

import org.junit.Test;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class CompositeApplicationXMLDocumentSAXEventHandlerTest {

    // With a composite application handler given (distributed mode), the object-data of a
    // business component still reaches its domain handler.
    @Test
    public void distributedModeHandsObjectDataToTheDomainHandler() throws Exception {
        // Raw list shared by the stub's content handler and its handle method. Its toString form
        // is the string the assertion compares.
        final List events = new ArrayList();
        SAXBasedDomainObjectHandler domain = new SAXBasedDomainObjectHandler() {
            // Records only that it was called and reports success. The parser and input source it
            // receives are ignored.
            public boolean handle(ContentHandler handler, SAXParser parser, InputSource inputSource) {
                events.add("handled");
                return true;
            }
            // Each call returns a new handler that logs only the local names of started elements.
            // End events and text fall through to DefaultHandler and are dropped, so the expected
            // list has no closing entries.
            public ContentHandler getContentHandler(String handlerRef, String bcid, HashMap parameters) {
                return new DefaultHandler() {
                    public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes a) {
                        events.add(localName);
                    }
                };
            }
            public String getHandlerRef(ContentHandler handler) {
                return null;
            }
        };
        URL url = new URL("http://portal.example/apps/sales.xml");
        CompositeApplicationSAXEventHandler cai = new CompositeApplicationSAXEventHandler(url, null);
        CompositeApplicationXMLDocumentSAXEventHandler handler = new CompositeApplicationXMLDocumentSAXEventHandler(null, null, domain, cai);
        handler.setDispatcher(new SchemaBasedSAXEventDispatcher(url, null, null, null, true));

        AttributesImpl app = new AttributesImpl();
        app.addAttribute("", "name", "name", "CDATA", "Sales");
        app.addAttribute("", "guid", "guid", "CDATA", "sales-1");
        AttributesImpl bc = new AttributesImpl();
        bc.addAttribute("", "handlerRef", "handlerRef", "CDATA", "portal:extreg/pages");
        bc.addAttribute("", "guid", "guid", "CDATA", "bc-1");
        // Events for an application-info element, a business component with a handlerRef and a
        // guid, and one page inside its object-data, opened and closed in document order.
        handler.startDocument();
        handler.startElement("", "application-info", "application-info", app);
        handler.startElement("", "business-component", "business-component", bc);
        handler.startElement("", "object-data", "object-data", new AttributesImpl());
        handler.startElement("", "page", "page", new AttributesImpl());
        handler.endElement("", "page", "page");
        handler.endElement("", "object-data", "object-data");
        handler.endElement("", "business-component", "business-component");
        handler.endElement("", "application-info", "application-info");
        handler.endDocument();

        // object-data and page come first, from the content handler, and "handled" comes after
        // them, so handle is called after the forwarded elements. The application-info and
        // business-component start events are absent, so the stub never received them.
        assertEquals("[object-data, page, handled]", events.toString());
    }
}
