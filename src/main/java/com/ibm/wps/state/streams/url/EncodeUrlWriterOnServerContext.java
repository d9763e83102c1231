package com.ibm.wps.state.streams.url;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletResponse;

/**
 * Based upon the EncodeUrlWriter this class is set up with a ServerContext, an HttpServletResponse and checks if encoding is
 * required. getNeedEncode returns TRUE only if the URL actually changed.
 * 
 * 
 */
public class EncodeUrlWriterOnServerContext extends EncodeUrlWriterHttpServletResponse
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Whether encoding is required, determined during reset.
     */
    protected Boolean needEncode;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.streams.url.EncodeUrlWriter#getNeedEncode()
     */
    public Boolean getNeedEncode()
    {
        // The decision comes from the server-context reset, not from the first write. It survives
        // reset(Writer), which clears only the base field.
        return needEncode;
    }

    /**
     * The HttpServletResponse must be set before the encode needed test will work properly. During reset I will try to encode the
     * server context path. If this changes the string in the encoding writer then I set the need encode property
     * to TRUE otherwise it is set to FALSE;
     * 
     * @param responseIn
     * @param ctxSubject
     */
    public void reset(final HttpServletResponse responseIn, final ServerContext ctxSubject)
    {

        super.reset(responseIn);

        // ctxSubject is dereferenced right below; a null throws NullPointerException when
        // assertions are off.
        assert ctxSubject != null;

        // Probe URL is the context path followed by the protected home. For example, "/c" and "/h"
        // give "/c/h".
        final StringBuffer sb = new StringBuffer();
        sb.append(ctxSubject.getContextPath());
        sb.append(ctxSubject.getHomeProtected());

        final String strSource = sb.toString();

        // Called on responseIn directly rather than through encodeURL, so a null response throws
        // here.
        final String strResult = responseIn.encodeURL(strSource);

        // TRUE only if the response changed the probe URL. Writes then follow this fixed decision.
        needEncode = strResult.equals(strSource) ? Boolean.FALSE : Boolean.TRUE;

        if (LOGGER.isLogging(112))
            if (needEncode.booleanValue())
                LOGGER.text(112, "reset()", "URL encoding is required. Encoding result: " + strResult);
            else
                LOGGER.text(112, "reset()", "URL encoding is not required. Encoding result: " + strResult);
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EncodeUrlWriterOnServerContext.class);
}
