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
import javax.servlet.ServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An implementation of a javax.activation.DataSource that uses a
 * javax.servlet.ServletRequest to provide content for the data source, as
 * opposed to files, or data in other datasource formats.
 */
public class ServletRequestDataSourceImpl
implements DataSource, DebugParser
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    protected final static int   LOG_LEVEL = 111;
    protected final static Logger LOGGER    = LogManager.getLogManager().getLogger(ServletRequestDataSourceImpl.class);

    final private String name;

    final private ServletRequest request;

    /**
     * Construct a new data source from the servlet request.
     * 
     * @param request
     *            the servlet request containing the payload that we want this
     *            data source to access
     * @param name
     *            the name of the end point
     */
    public ServletRequestDataSourceImpl(ServletRequest request, String name)
    {
        this.request = request;
        this.name = name;
    }

    /**
     * The request's content type, or null when the request declares none.
     */
    public String getContentType()
    {
        return request.getContentType();
    }

    /**
     * The debug dump lists the request and the name.
     */
    public XMLReader getDumpReader(Map aFilter)
    {
        return new DebugParserBase(this, aFilter) {
            public void dump(Object aFilter)
            throws SAXException, IOException
            {
                dumpObject("request", ServletRequestDataSourceImpl.this.request); //$NON-NLS-1$
                dumpObject("name", ServletRequestDataSourceImpl.this.name); //$NON-NLS-1$
            }
        };
    }

    /**
     * Returns the request's own stream rather than a new one per call, so the body can be read
     * only once. It throws IllegalStateException if getReader was already used on the request.
     */
    public InputStream getInputStream()
    throws IOException
    {
        return request.getInputStream();
    }

    public String getName()
    {
        return name;
    }

    /**
     * The data source is read-only: this always throws, with UnsupportedOperationException as the
     * cause.
     */
    public OutputStream getOutputStream()
    throws IOException
    {
        throw new IOWithCauseException(new UnsupportedOperationException());
    }

    public String toString()
    {
        return Helper.toString(this);
    }
}
