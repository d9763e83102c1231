package com.ibm.wps.resolver.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * XML filter to convert a document with namespaces to one without.
 */
public class RemoveNamespaceFilter extends XMLFilterImpl
{

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
                                                  + "5724-E76, 5655-R17, and 5655-M44, "
                                                  + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. "
                                                  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                                  + "by GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger               LOGGER = LogManager.getLogManager().getLogger(
                                                               RemoveNamespaceFilter.class);
    protected static final int                  LOG_LEVEL = 111;
    
    /**
     * One buffer is reused for every element, so the attributes passed downstream are overwritten
     * at the next startElement. Handlers must copy any attributes they keep, and one filter must
     * not serve concurrent parses.
     */
    private final AttributesImpl attributes = new AttributesImpl();
    
    public RemoveNamespaceFilter(XMLReader xmlReader)
    {
        super(xmlReader);
    }

    /**
     * Remove pefix mapping.
     **/
    public void endPrefixMapping(String prefix)
        throws SAXException
    {
    }

    /**
     * Remove prefix mapping.
     **/
    public void startPrefixMapping(String prefix, String uri)
        throws SAXException
    {
    }

    
    /**
     * Close an element.
     * 
     * @param uri The element's Namespace URI, or empty string.
     * @param localName The element's local name, or empty string.
     * @param qName The element's qualified (prefixed) name, or empty string.
     **/
    public void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        // The prefix is dropped: an end tag "a:item" is passed on as "item" with the empty
        // namespace, which matches startElement.
        super.endElement(DEFAULT_NAMESPACE, localName, localName);
    } // endElement

    /**
     * Copy the attributes, excluding the namespace attributes. <p>
     * 
     * @param atts The attributes.
     * @return The new attributes without namespaces.
     **/
    protected Attributes cleanAttributes(Attributes atts)
    {
        final AttributesImpl attributes = this.attributes;
        attributes.clear();
        int length = atts.getLength();
        for(int i = 0; i < length; i++)
        {
            String name = atts.getLocalName(i);
            String type = atts.getType(i);
            String value = atts.getValue(i);
            // avoid including the original namespace attributes
            String qName = atts.getQName(i);

            // The parser must supply a qualified name for every attribute.
            assert qName != null;

            int index = qName.indexOf(':');
            // Drops prefixed declarations such as "xmlns:a" and the bare default declaration
            // "xmlns".
            if(((index > 0) && qName.startsWith(XMLNS)) || XMLNS.equals(qName))
            {
                continue;
            }
            // Stored under its local name, so "a:id" becomes "id". Two attributes that differ only
            // in namespace are both kept under the same name.
            attributes.addAttribute(DEFAULT_NAMESPACE, name, name, type, value);
        }
        return attributes;
    } 

    
    /**
     * Start an element without a prefix or namespaceURI.
     * <p>
     * 
     * @param uri The element's Namespace URI, or empty string.
     * @param localName The element's local name, or empty string.
     * @param qName The element's qualified (prefixed) name, or empty string.
     * @param atts The attributes; namespace definitions are removed.
     **/
    public void startElement(String uri, String localName, String qName, Attributes atts)
        throws SAXException
    {
        // Elements are renamed by the same rule as endElement, so start and end tags keep
        // matching.
        super.startElement(DEFAULT_NAMESPACE, localName, localName, cleanAttributes(atts));
    }

    public static final String DEFAULT_NAMESPACE = ""; //$NON-NLS-1$
    public static final String XMLNS = "xmlns"; //$NON-NLS-1$
}
