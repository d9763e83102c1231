/*
 * Parses an HTML string with the reader from XMLFactoryImpl.SINGLETON and records each start
 * element's local name and the text it reports, checking that a head element is reported although
 * the markup has none.
 */
package com.ibm.wps.resolver.xml;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class HtmlXmlReaderTest {

    @Test
    public void htmlIsReadAsXhtmlElementEventsWithTheImpliedHead() throws Exception {
        final StringBuilder events = new StringBuilder();
        XMLReader reader = XMLFactoryImpl.SINGLETON.createHTMLReader(new DefaultHandler() {
            public void startElement(String uri, String localName, String qName, Attributes atts) {
                events.append('<').append(localName).append('>');
            }

            public void characters(char[] ch, int start, int length) {
                events.append(ch, start, length);
            }
        });
        reader.parse(new InputSource(new StringReader("<html><body><p>Hi <b>there</b></p></body></html>")));
        // Only start tags and text are recorded, so closing tags never appear; trim drops any
        // whitespace the reader reports around the elements.
        assertEquals("<html><head><body><p>Hi <b>there", events.toString().trim());
    }
}
