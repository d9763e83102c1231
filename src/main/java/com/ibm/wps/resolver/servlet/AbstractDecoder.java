package com.ibm.wps.resolver.servlet;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.Parameters;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is the abstract base class for all specialized decoders
 * (and hence content handlers) in this project.
 * 
 * 
 */
public abstract class AbstractDecoder
{

    /** Copyright. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
                                               + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, "
                                               + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The subclass implements one content handler and scope against which to act ...
     *
     * @param ctx The context which this decoder has to act on, with wrapped parameters.
     * @param req The servlet request.
     * @param resp The servlet response.
     * @throws ResolutionException Any other exception that was thrown.
     * @throws IOException Any thrown IO exception.
     */
    public abstract void decode(ContentHandlerBean ctx, HttpServletRequest req, HttpServletResponse resp) throws ResolutionException,
            IOException;

    /**
     * @param key .
     * @return String .
     * @see com.ibm.portal.resolver.helper.Parameters.getParameter(String key, Map)
     */
    protected String getParameter(final String key, final Map<String, String[]> params)
    {
        // Reads from the map the caller passes, so a decoder can use the wrapped parameters of its
        // ContentHandlerBean instead of the raw request map.
        return Parameters.getParameter(key, params);
    }

}
