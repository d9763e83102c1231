/*
 * Creates XML writers through the shared XML factory. It also builds the document type definition
 * once per class and keeps it: a map from each element name to its attribute names and types. The
 * map comes from a SAX parse of a tiny document whose DOCTYPE points at the DTD bundled beside
 * this class. A declaration handler collects the element and attribute declarations, and an entity
 * resolver lets only the DTD itself be loaded.
 */
package com.ibm.wps.resolver.html;

import com.ibm.portal.resolver.html.HtmlFactory;
import com.ibm.portal.resolver.xml.DocumentTypeDefinition;
import com.ibm.portal.resolver.xml.XMLWriter;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The resolver's HTML factory (extension com.ibm.wps.resolver.HtmlFactory). Its document type
 * definition is that of XHTML 1.0 Transitional, the XML form of HTML 4.01 Transitional, read from
 * the DTD that ships with this class.
 */
public class HtmlFactoryImpl implements HtmlFactory {

    /**
     * Resolved by getResource relative to this class's package.
     */
    private static final String DTD = "xhtml1/xhtml1-transitional.dtd";

    /**
     * Shared by all instances and guarded by the class lock in getDocumentTypeDefinition.
     */
    private static DocumentTypeDefinition definition;

    public XMLWriter createXMLWriter() throws SAXException {
        return XMLFactoryImpl.SINGLETON.createXMLWriter();
    }

    public DocumentTypeDefinition getDocumentTypeDefinition() {
        synchronized (HtmlFactoryImpl.class) {
            if (definition == null) {
                try {
                    // Any failure is rethrown as IllegalStateException, and the field stays null,
                    // so a later call tries again.
                    definition = readDefinition(HtmlFactoryImpl.class.getResource(DTD));
                } catch (Exception e) {
                    throw new IllegalStateException("The HTML document type definition cannot be read.", e);
                }
            }
            return definition;
        }
    }

    /**
     * Reads the attribute declarations of the DTD; the entity sets it names are not read.
     */
    private static DocumentTypeDefinition readDefinition(final URL aDtd) throws Exception {
        final Map<String, Map<String, String>> elements = new HashMap<String, Map<String, String>>();
        final XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setProperty("http://xml.org/sax/properties/declaration-handler", new DeclHandler() {
            public void elementDecl(String name, String model) {
                // Every declared element gets a map, even one with no attributes, so getAttributes
                // gives an empty map for such an element and null only for an undeclared one.
                if (!elements.containsKey(name)) {
                    elements.put(name, new HashMap<String, String>());
                }
            }

            public void attributeDecl(String eName, String aName, String type, String mode, String value) {
                if (!elements.containsKey(eName)) {
                    elements.put(eName, new HashMap<String, String>());
                }
                // an enumeration is reported as a group of names; a parser reports its values as NMTOKEN
                elements.get(eName).put(aName, type.startsWith("(") ? "NMTOKEN" : type);
            }

            public void internalEntityDecl(String name, String value) {
            }

            public void externalEntityDecl(String name, String publicId, String systemId) {
            }
        });
        reader.setEntityResolver(new DefaultHandler() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
                // Returning null lets the parser open the DTD from its own system ID. Any other
                // external entity, such as the entity sets, resolves to empty input and is
                // skipped.
                return aDtd.toString().equals(systemId) ? null : new InputSource(new StringReader(""));
            }
        });
        // A DOCTYPE is needed so that the parser reads the DTD and reports its declarations. The
        // single html element only gives the parse a root to finish on.
        final InputSource document = new InputSource(new StringReader("<!DOCTYPE html SYSTEM \"" + aDtd + "\"><html/>"));
        reader.parse(document);
        final Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
        for (Map.Entry<String, Map<String, String>> entry : elements.entrySet()) {
            // The attribute maps are handed out unmodifiable, and the outer map is reachable only
            // through getAttributes.
            result.put(entry.getKey(), Collections.unmodifiableMap(entry.getValue()));
        }
        return new DocumentTypeDefinition() {
            public Map<String, ? extends String> getAttributes(final String anElement) {
                return result.get(anElement);
            }
        };
    }
}
