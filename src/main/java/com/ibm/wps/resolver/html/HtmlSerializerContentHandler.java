package com.ibm.wps.resolver.html;

import com.ibm.portal.resolver.atom.Constants;
import com.ibm.wps.resolver.xml.XhtmlSerializerContentHandler;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.stl.Functional;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.html.HTML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Serialise incoming SAX events into HTML format on the fly.
 */
public class HtmlSerializerContentHandler extends XhtmlSerializerContentHandler
        implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String LOG_CLASS = HtmlSerializerContentHandler.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Elements in this set get no closing tag; see endElementTag.
     */
    private static final Set<String> NO_END_TAG = initNoEndTag();

    private static final String XML_PREFIX = "xml:";

    /**
     * Keyed by incoming public ID. Each value is the public/system ID pair to write instead, and
     * its public ID also becomes the html version attribute.
     */
    private static final Map<String, Map.Entry<String, String>> DOCTYPES =
            initDoctypes();

    /**
     * Add public/system ID to doc type mapping.
     * 
     * @param aMap Doc type map.
     * @param aPublicId Public ID.
     * @param aSystemId System ID.
     */
    private static final void add(Map<String, Map.Entry<String, String>> aMap,
            String aPublicId, String aSystemId)
    {
        // HTML 4.01 entries map a public ID to itself, so only the system ID can change.
        add(aMap, aPublicId, aPublicId, aSystemId);
    }

    /**
     * Add doc type to doc type mapping.
     * 
     * @param aMap Doc type map.
     * @param aDocType Document type.
     * @param aPublicId Public ID.
     * @param aSystemId System ID.
     */
    private static final void add(Map<String, Map.Entry<String, String>> aMap,
            String aDocType, String aPublicId, String aSystemId)
    {
        aMap.put(aDocType, Functional.pair(aPublicId, aSystemId));
    }

    /**
     * Initialise DOCTYPE mapping.
     * 
     * @return DOCTYPE mapping.
     */
    private static final Map<String, Map.Entry<String, String>> initDoctypes()
    {
        // A raw map lets the generic add helpers accept it; a later add with the same key replaces
        // the earlier entry.
        final Map lMap = Collections.newHashMap();

        // HTML DTDs
        add(lMap, HtmlEntityResolver.PUBLIC_HTML_401, HtmlEntityResolver.SYSTEM_HTML_401);
        add(lMap, HtmlEntityResolver.PUBLIC_HTML_401_TRANSITIONAL,
                HtmlEntityResolver.SYSTEM_HTML_401_TRANSITIONAL);
        add(lMap, HtmlEntityResolver.PUBLIC_HTML_401_FRAMESET,
                HtmlEntityResolver.SYSTEM_HTML_401_FRAMESET);

        // XHTML DTDs - map to HTML URIs
        add(lMap, "-//W3C//DTD XHTML 1.0 Strict//EN", HtmlEntityResolver.PUBLIC_HTML_401,
                HtmlEntityResolver.SYSTEM_HTML_401);
        // Example: "-//W3C//DTD XHTML 1.0 Transitional//EN" is written as "-//W3C//DTD HTML 4.01
        // Transitional//EN" with loose.dtd, so XHTML input gets an HTML doctype.
        add(lMap, "-//W3C//DTD XHTML 1.0 Transitional//EN",
                HtmlEntityResolver.PUBLIC_HTML_401_TRANSITIONAL,
                HtmlEntityResolver.SYSTEM_HTML_401_TRANSITIONAL);
        add(lMap, "-//W3C//DTD XHTML 1.0 Frameset//EN",
                HtmlEntityResolver.PUBLIC_HTML_401_FRAMESET,
                HtmlEntityResolver.SYSTEM_HTML_401_FRAMESET);

        return lMap;
    }

    /**
     * Initialise NO_END_TAG with the empty elements.
     * 
     * @return NO_END_TAG.
     */
    private static final Set<String> initNoEndTag()
    {
        // Returns the shared EMPTY_ELEMENTS set itself.
        return EMPTY_ELEMENTS;
    }

    /**
     * If logging at the required level.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Current DOCTYPE.
     */
    private String docType;

    /**
     * Implementation of SAX attributes interface used to replace the start element attributes.
     */
    private final SaxAttributes saxAttributes = new SaxAttributes();

    /**
     * HTML element name.
     */
    private static final String HTML_LOCAL = HTML.Tag.HTML.toString();

    /**
     * HTML version attribute name.
     */
    private static final String ATTR_VERSION = HTML.Attribute.VERSION.toString();

    /**
     * Create HTML serialiser.
     */
    public HtmlSerializerContentHandler(int aDepth)
    {
        super(aDepth);
    }

    /**
     * END_ELEMENT is written even for elements in NO_END_TAG; endElementTag then leaves out only
     * the closing tag.
     */
    protected void endElementInline(String aNamespaceURI,
                                    String aLocal,
                                    String aQname) throws IOException
    {
        delegateWrite(END_ELEMENT);
        endElementTag(aNamespaceURI, aLocal, aQname);
    }

    /**
     * If the element has no end tag then don't write it out.
     */
    protected void endElementTag(String aNamespaceURI, String aLocal, String aQname)
            throws IOException
    {
        // Only the local name is checked; the namespace has no effect.
        if (!NO_END_TAG.contains(aLocal)) super.endElementTag(aNamespaceURI, aLocal, aQname);
    }

    /**
     * HTML output never starts with an XML declaration.
     */
    protected boolean hasXMLDecl()
    {
        return false;
    }

    public void startDocument() throws SAXException
    {
        // Read again on each document so a logging level change applies from the next document on.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "startDocument()");
        super.startDocument();
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "startDocument()");
    }

    public void startDTD(String aName, String aPublicId, String aSystemId) throws SAXException
    {
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "startDTD(name, publicId, systemId)", new Object[] {
                aName, aPublicId, aSystemId});

        // Map the doctype.
        final Map.Entry<String, String> lEntry = DOCTYPES.get(aPublicId);
        // Only the public ID selects a mapping; when it matches, the incoming system ID is
        // replaced.
        if (lEntry != null) {
            if (bIsLogging) LOGGER.log(LOG_LEVEL, "Mapping from [{0}], [{1}] to [{2}], [{3}].",
                    new Object[] { aPublicId, aSystemId, lEntry.getKey(), lEntry.getValue()});
            docType = lEntry.getKey();
            super.startDTD(aName, lEntry.getKey(), lEntry.getValue());

        }
        else {
            if (bIsLogging) LOGGER.log(Level.WARNING, "Using unrecognized doctype [{0}], [{1}].",
                    new Object[] { aPublicId, aSystemId});
            // both the dtd/doctype and version in html (if present) need replacing
            docType = aPublicId;
            // The unknown public ID is kept as docType, so a null public ID leaves docType null
            // and startElement then drops the html version attribute.
            super.startDTD(aName, aPublicId, aSystemId);
        }
    }

    /**
     * Only the html element is changed, matched by local name: its version attribute is made to
     * equal docType. An unequal value is replaced, or removed when docType is null. A missing one
     * is added when docType is set.
     */
    public void startElement(String aNamespaceURI,
                             String aLocal,
                             String aQname,
                             Attributes aAtts) throws SAXException
    {

        Attributes lAtts = null;
        // Ensure that HTML elements have the correct document version.
        if (HTML_LOCAL.equals(aLocal))
        // Check HTML version.
        {
            final String lVersion = aAtts.getValue(ATTR_VERSION);
            if (lVersion != null) {
                // change HTML Version if we change the doctype.
                if (!lVersion.equals(docType)) {

                    // Copy attributes.
                    saxAttributes.setAttributes(aAtts);

                    // getValue found the attribute, so the copied attributes contain it.
                    final int lIndex = saxAttributes.getIndex(ATTR_VERSION);

                    assert lIndex >= 0;

                    // If there is a new document type then replace the attribute, or remove it
                    // if there is no document type.
                    if (docType == null) saxAttributes.removeAttribute(lIndex);
                    else saxAttributes.setValue(lIndex, docType);

                    // Use new attributes.
                    lAtts = saxAttributes;
                }
                else lAtts = aAtts;

            } // end if version != null
            else if (docType != null) {

                // Copy attributes.
                saxAttributes.setAttributes(aAtts);
                // Add the version
                saxAttributes.addAttribute(ATTR_VERSION, docType);

                // use our new attributes
                lAtts = saxAttributes;
            }
            else lAtts = aAtts;
        }
        else lAtts = aAtts;

        // saxAttributes is one reused instance, so the attributes passed here are overwritten by
        // the next rewritten html element.
        super.startElement(aNamespaceURI, aLocal, aQname, lAtts);
    }

    /**
     * Don't output "xml:" namespace attributes.
     */
    protected void writeAttribute(String aUri, String aLocalName, String aQname, String aValue)
            throws IOException
    {
        assert aLocalName != null;
        assert aValue != null;

        // The check is on the local name, not the qualified name; matching attributes are dropped
        // and only logged.
        if (!aLocalName.startsWith(XML_PREFIX)) super.writeAttribute(aUri, aLocalName, aQname,
                aValue);
        else if (bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Skipping attribute [{0} = {1}].", new Object[] {
                    aLocalName, aValue});
        }

    }

    /**
     * Don't output any namespace declarations.
     */
    protected void writeNamespace(String aPrefix, String aUri) throws IOException
    {
        // Every namespace declaration is dropped; nothing is written, only logged.
        if (bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Skipping namespace declaration [{0} = {1}].", new Object[] {
                    aPrefix, aUri,});
        }

    }
}
