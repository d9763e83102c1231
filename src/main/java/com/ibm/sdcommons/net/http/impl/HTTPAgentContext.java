/*
 * Carries the options for formatting HTTP messages and an optional byte pool for buffers. They are
 * read once, at construction, from a PropertySource under the surf.http.* keys and cannot change
 * afterwards. Without a source, every flag is false, the line length 0 and the pool null.
 * DEFAULT_FORMAT is a shared instance built that way.
 */
package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.properties.PropertyAggregator;
import com.ibm.sdcommons.properties.PropertySource;
import com.ibm.wps.vwat.servlet.utils.BytePool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HTTPAgentContext
{
    /**
     * Shared instance with every option off and no byte pool.
     */
    public static final HTTPAgentContext DEFAULT_FORMAT = new HTTPAgentContext();

	/** using absolute URL for http messaging */ 
    public static final String ABSOLUTE_URL_PROPERTY = "surf.http.format.absolute-url";
	/** printing response header fields one at a time */ 
    public static final String SPLIT_HEADERS_PROPERTY = "surf.http.format.split-headers";
	/** length of header lines */ 
    public static final String HEADER_LINE_LENGTH_PROPERTY = "surf.http.format.header-line-length";
	/** Object for allocating and recycling byte arrays */
    public static final String BYTE_POOL = "surf.http.agent.byte-pool";
	
	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	private static final Log Debug = LogFactory.getLog(HTTPAgentContext.class);

    private boolean absoluteUrl;
    private boolean splitHeaders;
    private int headerLineLength;
    private BytePool bytePool;
        
    public HTTPAgentContext() {
    	this(null);
    }

    public HTTPAgentContext(PropertySource source) {
    	if (source != null) {
    		// The aggregator gets a default for each key (false, 0, null), which is what a key
    		// left out of the source yields.
    		PropertyAggregator aggregator = new PropertyAggregator(source);
    		this.absoluteUrl = aggregator.getBoolean(ABSOLUTE_URL_PROPERTY, false);
    		this.splitHeaders = aggregator.getBoolean(SPLIT_HEADERS_PROPERTY, false);
    		this.headerLineLength = aggregator.getInteger(HEADER_LINE_LENGTH_PROPERTY, 0);
    		// The cast throws ClassCastException if the object configured under BYTE_POOL is not a
    		// BytePool.
    		this.bytePool = (BytePool) aggregator.getObject(BYTE_POOL, null);
    	} else {
    		// Same values as the defaults passed to the aggregator above.
    		this.absoluteUrl = false;
    		this.splitHeaders = false;
    		this.headerLineLength = 0;
    		this.bytePool = null;
    	}
    }

    /**
     * Prints only the object's identity and a label; none of the option values appear.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());        
        sb.append("[ HTTPOutputFormat [ ");

        sb.append(" ] ]");

        return sb.toString();
    }

    public boolean useAbsoluteUrl() { return this.absoluteUrl; }
    public boolean useSplitHeaders() { return this.splitHeaders; }
    public int getHeaderLineLength() { return this.headerLineLength; }
    public BytePool getBytePool() { return this.bytePool; }
}
