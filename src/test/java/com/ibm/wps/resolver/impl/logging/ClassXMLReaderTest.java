/*
 * Parses the class description that ClassXMLReader produces for String, a class whose
 * getClassLoader returns null, and collects the name attribute of every element.
 */
package com.ibm.wps.resolver.impl.logging;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** The class element of the resolver's logging views, as written for a service handler's property. */
public class ClassXMLReaderTest {

    @Test
    public void describesAPlatformClassThatHasNoClassLoader() throws Exception {
        final List<String> names = new ArrayList<String>();
        // The reader is constructed with null.
        final ClassXMLReader reader = new ClassXMLReader(null);
        reader.setContentHandler(new DefaultHandler() {
            public void startElement(String uri, String localName, String qName, Attributes attrs) {
                // Every element's name attribute is recorded, so any extra element would show up
                // in the list.
                names.add(attrs.getValue("name"));
            }
        });
        // String is loaded by the bootstrap loader, so String.class.getClassLoader() returns null.
        reader.parse(ClassXMLReader.getInputSource(String.class));
        assertEquals("[java.lang.String]", names.toString());
    }
}
