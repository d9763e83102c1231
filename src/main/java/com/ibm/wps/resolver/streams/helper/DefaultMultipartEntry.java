/*
 * Adds a debug dump of the part headers to the portal's default multipart entry, which this class
 * extends under the same simple name. Both constructors just delegate to the parent, one of them
 * building the entry from another entry's contents.
 */
package com.ibm.wps.resolver.streams.helper;

import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements a {@link MultipartStream.Entry MultipartEntry} whose headers can be dumped for debugging.
 */
public class DefaultMultipartEntry extends com.ibm.portal.resolver.streams.helper.DefaultMultipartEntry implements DebugParser
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    protected static final int  LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultMultipartEntry.class);



    /**
     * Create an empty entry.
     */
    public DefaultMultipartEntry()
    {
        super();
    }


    /**
     * Create entry using the contents of the supplied entry.
     *
     * @param entry used to copy the supplied entry.
     */
    public DefaultMultipartEntry(final MultipartStream.Entry entry)
    {
        super(entry);
    }


    public XMLReader getDumpReader(final Map state)
    {
        return new DebugParserBase(this, state)
        {
            public void dump(final Object obj) throws SAXException, IOException
            {
                // Reports the whole header map under the label "header". The object passed in is
                // not used, because the enclosing entry's headers are read directly.
                dumpMap("header", DefaultMultipartEntry.this.getHeaders());
            }
        };
    }


    public String toString()
    {
        return Helper.toString(this);
    }
}
