package com.ibm.wps.state.streams.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletResponse;

/**
 * This Writer class implements a selective redirector to another writer. This class implements an EncodeUrlWriter which
 * encodes the incoming text to a URL String using encodeURL(). The dispatchers are responsible to check for this when
 * doing the actual behavior.
 */
public class EncodeUrlWriterHttpServletResponse extends EncodeUrlWriter
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Dispose allows the EncodeUrlWriter to be pooled for reuse.
     */
    public void dispose()
    {
        // Drops the response so a pooled instance keeps no reference to it. Until the next reset,
        // encodeURL returns its input unchanged.
        resp = null;
    }

    /**
     * Encode the String through the HttpServletResponse. If the response is set to null then just pass the String through.
     */
    protected String encodeURL(final String strUrl)
    {
        // With no response, text passes through, so the first write settles the decision on FALSE.
        return resp == null ? strUrl : resp.encodeURL(strUrl);
    }

    /**
     * The HttpServletResponse needs to be set before the encode request will work properly.
     * 
     * @param respIn
     */
    public void reset(final HttpServletResponse respIn)
    {
        // Does not clear the cached decision; only reset(Writer) does that.
        resp = respIn;
    }

    protected HttpServletResponse resp;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EncodeUrlWriterHttpServletResponse.class);
}
