/*
 * Scans for the composition whose name attribute equals the given name and reports whether any
 * component inside it, including components in nested compositions, has a compositionref other
 * than undefined. Once such a component is found, composition tracking stops and the result stays
 * true for the rest of the parse.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Tells whether the composition with the given name contains a component
 * that references another composition.
 */
public class ContentParentHandler extends DefaultHandler
{
    private String m_name;

    private boolean m_hasComponent;

    /**
     * Number of compositions nested inside the matched one that are still open; it lets endElement
     * tell the matched composition's own end tag from the end tags of inner ones.
     */
    private int m_compositionCount;

    private boolean m_inComposition;

    public ContentParentHandler( String name )
    {
        m_name = name; // name of the composition to look in
        m_compositionCount = 0; // counter for nested composition tags
        m_inComposition = false;
        m_hasComponent = false;
    }

    public void endElement( String namespaceURI, String sName, String qName ) throws SAXException
    {

        String element = ParserHelper.getElementName(sName,qName);

        if ( !m_hasComponent && m_inComposition && "composition".equals(element) )
        {
            if (m_compositionCount > 0)
            {
                m_compositionCount--;
            } else
            {
                m_inComposition = false;
            }
        }

    }

    public boolean getHasComponent()
    {
        return m_hasComponent;
    }

    public void startElement( String namespaceURI, String sName, String qName, Attributes attrs ) throws SAXException
    {
    
        String element = ParserHelper.getElementName(sName,qName);

        if ( !m_hasComponent && "composition".equals(element) )
        {

            // The increment happens before the name check, so only compositions opened inside the
            // matched one are counted.
            if (m_inComposition)
            {
                m_compositionCount++;
            }

            // A null name never matches, so getHasComponent then stays false.
            if ((attrs != null) && (m_name != null))
            {
                String name = attrs.getValue("name");

                if (m_name.equals(name))
                {
                    m_inComposition = true;
                    m_compositionCount = 0;

                }
            }
        } else if ( m_inComposition && "component".equals(element) )
        {
            if (attrs != null)
            {
                String compositionRef = attrs.getValue("compositionref");
                if (compositionRef != null)
                {

                    // A compositionref of undefined is treated as no reference and ignored, and so
                    // is a missing attribute.
                    if (!"undefined".equals(compositionRef))
                    {
                        m_hasComponent = true;
                    }
                }
            }
            
        }

    }

}
