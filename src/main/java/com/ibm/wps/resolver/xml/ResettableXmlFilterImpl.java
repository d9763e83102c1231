/*
 * XML reader that feeds its events to a fixed ResettableContentHandler delegate while exposing the
 * delegate's own downstream handler as its content handler. setContentHandler and
 * getContentHandler pass straight to the delegate, so replacing the handler changes where the
 * delegate sends its output, not where this reader sends events.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.XMLPropertyProvider;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ResettableXmlFilterImpl extends XMLReaderBase implements ResettableContentHandler, XMLPropertyProvider, DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                            "by GSA ADP Schedule Contract with Example Vendor.";

    private final ResettableContentHandler delegate;

    public ResettableXmlFilterImpl(ResettableContentHandler handler)
    {
        this.delegate = handler;
        // super is used because this class's setContentHandler is overridden to forward to the
        // delegate; calling that here would set the delegate's target instead of registering the
        // delegate with the base reader.
        super.setContentHandler(delegate);
    }
    
    public ResettableXmlFilterImpl(ResettableContentHandler handler, XMLReader reader)
    {
        this(handler);
        // Sets the parent reader this one reads through, after the delegate is already registered.
        this.setParent(reader);
    }

    public ContentHandler getContentHandler()
    {
        return delegate.getContentHandler();
    }
    
    public XMLReader getDumpReader(Map arguments)
    {
        return new DebugParserBase(this, arguments,super.getDumpReader(arguments))
        {
            public void dump(Object content) throws SAXException, IOException
            {
                dumpObject("delegate", delegate); //$NON-NLS-1$
            };
        };
    }

    public void setContentHandler(ContentHandler content)
    {
        delegate.setContentHandler(content);
    }
}
