package com.ibm.wps.state.keymanager;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.mappers.exceptions.SAXInvalidStringRepresentationException;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base class for the KeyManagerIn- and Outputfilter.
 */
public class KeyManagerFilterBase
    extends XMLReaderBase implements Constants
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(KeyManagerFilterBase.class);
    
    /**
     * A non-null ObjectID marks the element as a portlet and opens a gate.
     */
    protected interface Filter
    {
        /** 
         * Derived classes implement this method to decide if
         * the tag <code>aLocalname</code> identifies a portlet.
         * @param aNamespaceURI
         * @param aLocalName
         * @param aRawName
         * @param aAttributes -
         *            aLocalName attributes.
         * @return ObjectID the <code>ObjectID</code> of a new portlet or
         * <code>null</code> otherwise. 
         * @throws InvalidStringRepresentationException
         */
        public ObjectID accept(String aNamespaceURI,
                               String aLocalName,
                               String aRawName,
                               Attributes aAttributes)
            throws InvalidStringRepresentationException;
    }
    
    /**
     * Receives the callbacks of a parameter section. setObjectID is called before the section's
     * startDocument when the same element is also a portlet.
     */
    protected interface ContentChain extends ContentHandler
    {
        public void setContentHandler(ContentHandler aHandler);
        public void setObjectID(ObjectID aId);
    }

    public interface ParamFilter
    {
        /** 
         * Derived classes implement this method to decide if
         * the tag <code>aLocalname</code> contains navigational state.
         * @param aNamespaceURI -
         *            the URI as received in the callback on startElement.
         * @param aLocalname -
         *            the localname as received in the callback on startElement.
         * @param aQName -
         *            the rawname as received in the callback on startElement.
         * @param aAttributes -
         *            the attributes as received in the callback on startElement.
         * @return <code>true</code> if the parameter handler
         *         should read the content of the
         *         tag that invoked the filter. <code>false</code>
         *         otherwise.
         */
        public boolean accept(String aNamespaceURI,
                              String aLocalname,
                              String aQName,
                              Attributes aAttributes);
    }

    /**
     * Tracks the number of tags that are nested within a parameter section.
     * The callbacks are forwarded to the parameter handler as long
     * as <code>nestingLevel > 0</code>. As soon as the root element
     * of the section is closed, the handler receives
     * <code>endDocument</code> and the previous content handler is restored.
     */
    protected int nestingLevel;

    /**
     * True from a portlet element's start until an element with the same name closes outside a
     * parameter section. gateName holds that name.
     */
    protected boolean         gateDetected = false;
    private   String          gateName;
    protected ContentHandler  backup;

    protected final ParamFilter        iParamsFilter;
    protected final Filter             iPortletFilter;
    protected final ContentChain       paramHandler;

    /**
     * Creates an instance that passes its SAX callbacks through
     * to <code>aOut</code>. Callbacks within a section accepted by
     * <code>aParamsFilter</code> are delivered to <code>aHandler</code> instead.
     * @param aHandler -
     *            the handler that receives the parameter callbacks.
     * @param aPortletFilter -
     *            the filter that identifies portlets and their
     *            references.
     * @param aParamsFilter -
     *            the filter that decides whether callbacks should be delivered
     *             to <code>aHandler</code> or <code>aOut</code>.
     * @param aOut -
     *            the content handler to pass the data through to.
     */
    public KeyManagerFilterBase(ContentChain aHandler,
                                Filter aPortletFilter,
                                ParamFilter aParamsFilter,
                                ContentHandler aOut)
    {
        iPortletFilter = aPortletFilter;
        paramHandler = aHandler;
        // aOut receives every callback outside parameter sections.
        setContentHandler(aOut);
        iParamsFilter = aParamsFilter;
    }

    /**
     * Creates an instance that is part of the reader chain of
     * <code>aReader</code>. Callbacks within a section accepted by
     * <code>aParamsFilter</code> are delivered to <code>aHandler</code>.
     * @param aHandler - the handler that receives the parameter callbacks.
     * @param aPortletFilter - the filter that identifies portlets and their
     *            references.
     * @param aParamsFilter - the filter that decides whether callbacks should be delivered
     *             to <code>aHandler</code>.
     * @param aReader - the XMLReader in the reader chain.
     */
    public KeyManagerFilterBase(ContentChain aHandler,
                                Filter aPortletFilter,
                                ParamFilter aParamsFilter,
                                XMLReader aReader)
    {
        super(aReader);
        iPortletFilter = aPortletFilter;
        paramHandler = aHandler;
        iParamsFilter = aParamsFilter;
    }

    /*
     * @see com.ibm.wps.state.xml.utils.XMLReaderBase#endElement(java.lang.String,
     *      java.lang.String, java.lang.String)
     */
    public void endElement(String aNamespaceURI, String aLocalname, String aRawName)
        throws SAXException
    {
        // When the level drops to 0, the section's root is closing. The handler gets endDocument,
        // then the previous handler is restored, so this end tag goes to the restored handler
        // while the root's start tag went to paramHandler.
        if (nestingLevel > 0)
        {
            if ( --nestingLevel == 0 )
            {
                paramHandler.endDocument();
                setContentHandler(backup);
                backup = null;
            }
        }
        
        // Checked after the decrement, so an element that closes both a section and a gate clears
        // the gate.
        if ( 0 == nestingLevel && aLocalname.equals(gateName) )
            gateDetected = false;

        super.endElement(aNamespaceURI, aLocalname, aRawName);
    }

    /*
     * @see com.ibm.wps.state.xml.utils.XMLReaderBase#startDocument()
     */
    public void startDocument() throws SAXException
    {
        // Only the nesting level is reset. backup and the gate flag keep their values.
        nestingLevel = 0;
        super.startDocument();
    }

    /*
     * @see com.ibm.wps.state.xml.utils.XMLReaderBase#startElement(java.lang.String,
     *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String aNamespaceURI, String aLocalname, String aRawName, Attributes aAtts)
        throws SAXException
    {
        // the raw name is used in place of the local name
        String qName = aRawName;

        // Inside a section the filters are not consulted, so nested portlet or parameter elements
        // are only counted.
        if ( nestingLevel > 0 )
            nestingLevel++;
        else
        {
            try
            {
                // The portlet filter runs before the parameter filter, so one element can both
                // open a gate and start a section.
                ObjectID oid = iPortletFilter.accept(aNamespaceURI, qName, aRawName, aAtts);
                if ( null != oid )
                {
                    paramHandler.setObjectID(oid);

                    gateDetected = true;
                    gateName = qName;
                }
    
                if (iParamsFilter.accept(aNamespaceURI, qName, aRawName, aAtts))
                {
                    paramHandler.startDocument();
                    nestingLevel++;
                    // Captured before switching, so endElement can restore it when the section
                    // closes.
                    backup = getContentHandler(); 
                    setContentHandler(paramHandler);
                }
            }
            catch (InvalidStringRepresentationException ex)
            {
                // Wrapped so that the checked exception can pass through the SAXException
                // signature.
                throw new SAXInvalidStringRepresentationException(ex);
            }
        }
        
        super.startElement(aNamespaceURI, qName, aRawName, aAtts);
    }
}
