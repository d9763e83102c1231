/*
 * Holds the settings an HTTP agent formats with: whether to write absolute URLs, whether to split
 * headers, a header line length and an optional byte pool. They are read once from a
 * PropertySource in the constructor and only read afterwards through the accessors. DEFAULT_FORMAT
 * is the instance built with no source.
 */
package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.properties.PropertyAggregator;
import com.ibm.sdcommons.properties.PropertySource;
import com.ibm.wps.vwat.servlet.utils.BytePool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HTTPAgentContext
{
    public static final HTTPAgentContext DEFAULT_FORMAT = new HTTPAgentContext();

    public static final String ABSOLUTE_URL_PROPERTY = "surf.http.format.absolute-url";
    public static final String SPLIT_HEADERS_PROPERTY = "surf.http.format.split-headers";
    public static final String HEADER_LINE_LENGTH_PROPERTY = "surf.http.format.header-line-length";
    public static final String BYTE_POOL = "surf.http.agent.byte-pool";

    private static final Log Debug = LogFactory.getLog(HTTPAgentContext.class);

    private boolean absoluteUrl;
    private boolean splitHeaders;
    private int headerLineLength;

    private BytePool bytePool;


    public HTTPAgentContext()
    {
        this((PropertySource) null);
    }

    /**
     * A null source gives false, false, 0 and no pool, the same values passed as defaults to the
     * lookups below.
     */
    public HTTPAgentContext(PropertySource props)
    {
        if (props != null)
        {
            PropertyAggregator aggr = new PropertyAggregator(props);
            this.absoluteUrl = aggr.getBoolean(ABSOLUTE_URL_PROPERTY, false);
            this.splitHeaders = aggr.getBoolean(SPLIT_HEADERS_PROPERTY, false);
            this.headerLineLength = aggr.getInteger(HEADER_LINE_LENGTH_PROPERTY, 0);

            // The stored object is cast to BytePool, so a value of another type under this key
            // throws ClassCastException here.
            this.bytePool = (BytePool) aggr.getObject(BYTE_POOL, null);
        }
        else
        {
            this.absoluteUrl = false;
            this.splitHeaders = false;
            this.headerLineLength = 0;
            this.bytePool = null;
        }

    }

    /**
     * Prints only the object identity and a fixed label, none of the settings.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("[ HTTPOutputFormat [ ");
        sb.append(" ] ]");

        return sb.toString();
    }

    public boolean useAbsoluteUrl()
    {
        return this.absoluteUrl;
    }

    public boolean useSplitHeaders()
    {
        return this.splitHeaders;
    }

    public int getHeaderLineLength()
    {
        return this.headerLineLength;
    }

    public BytePool getBytePool()
    {
        return this.bytePool;
    }
}
