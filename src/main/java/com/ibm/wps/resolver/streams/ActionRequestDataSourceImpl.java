package com.ibm.wps.resolver.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xml.IOWithCauseException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.activation.DataSource;
import javax.portlet.ActionRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Adapts an action request portlet input stream to a data source.
 */
public class ActionRequestDataSourceImpl implements DataSource, DebugParser
{

    /** Copyright */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ActionRequestDataSourceImpl.class);
    protected static final int LOG_LEVEL = 111;

    /** The action request */
    private final ActionRequest request;
    /** Resource ID */
    private final String name;

    /**
     * Constructor.
     * 
     * @param request
     * @param name
     */
    public ActionRequestDataSourceImpl(final ActionRequest request,
                                       final String name)
    {
        // Neither argument is checked here. A null request fails only when one of the accessors is
        // called.
        this.request = request;
        this.name = name;
    }

    /**
     * @return the MIME type of this object.
     */
    @Override
    public String getContentType()
    {
        // Delegates to the portlet request, so the result is null whenever the request has no
        // content type.
        return request.getContentType();
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map properties)
    {
        return new DebugParserBase(this, properties)
        {
            public void dump(Object prefix) throws SAXException, IOException
            {
                dumpObject("request", ActionRequestDataSourceImpl.this.request);
                dumpObject("name", ActionRequestDataSourceImpl.this.name);
            }
        };
    }

    /**
     * @return an InputStream for reading data from this object and
     * converting the data to bytes.
     * @exception IOException if the DataHandler cannot produce an InputStream. 
     **/
    @Override
    public InputStream getInputStream() throws IOException
    {
        // Returns the request's own portlet input stream. Nothing is buffered or copied here.
        return request.getPortletInputStream();
    }

    /**
     * @return the name of this object where the name of the object is
     * dependent on the context.  The name may be null.
     **/
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * @return an OutputStream for writing data to this object.
     * @exception IOException if the DataObject does not support writing.
     **/
    @Override
    public OutputStream getOutputStream() throws IOException
    {
        // Read-only adapter: writing is always rejected, with the UnsupportedOperationException as
        // the cause.
        throw new IOWithCauseException(new UnsupportedOperationException());
    }

    /**
     * Custom toString() implementation.
     * 
     * @return Custom toString().
     */
    @Override
    public String toString()
    {
        return Helper.toString(this);
    }
}
