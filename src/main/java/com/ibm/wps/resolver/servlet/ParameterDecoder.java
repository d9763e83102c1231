package com.ibm.wps.resolver.servlet;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.impl.exceptions.UntranslatedResolverException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Decoder implementation that copies the Pragma header and the request parameters of the HTTP request
 * into the content handler bean.
 */
public class ParameterDecoder extends AbstractDecoder implements Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = ParameterDecoder.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger instance for this class.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /* ////////////////////////////> Public Methods <///////////////////////////////////////// */

    /**
     * @see com.ibm.wps.resolver.servlet.AbstractDecoder#decode(com.ibm.wps.resolver.servlet.ContentHandlerBean, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     * @throws UntranslatedResolverException if an <i>IllegalArgumentException</i> occurs.
     */
    @Override
    public void decode(ContentHandlerBean aBean, HttpServletRequest req, HttpServletResponse rsp)
        throws ResolutionException, IOException 
    {
        // A single try covers both steps, so an IllegalArgumentException from the second step is
        // converted in the same way as one from the first.
        try 
        {
            decodeHeaders(aBean, req, rsp);
            decodeQueryParameters(aBean, req, rsp);
        }
        catch (IllegalArgumentException any) 
        {
            throw new UntranslatedResolverException(any);
        }
        return;
    }

    /* ////////////////////////////> Protected Methods <///////////////////////////////////////// */

    /**
     * Copies a non-empty Pragma header into the bean as the "pragma" parameter.
     */
    protected void decodeHeaders(ContentHandlerBean aBean, HttpServletRequest req, HttpServletResponse rsp) {
        // The level is checked once, so the entering and exiting traces stay paired within one
        // call.
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "decodeHeaders(res, req, resp)");

        final String PRAGMA = "Pragma";
        // Returns null when the header is absent; if the header appears more than once, only the
        // first value is returned.
        String pragma = req.getHeader(PRAGMA);
        if (StringUtils.isStringNonEmpty(pragma)) 
        {
            aBean.setParameter(PRAGMA.toLowerCase(), pragma);
        }

        if (isLoggable) LOGGER.exiting(LOG_CLASS, "decodeHeaders(res, req, resp)");

        return;
    }
    /**
     * Copies all request parameters into the parameter map of the bean.
     */
    protected void decodeQueryParameters(ContentHandlerBean aBean, HttpServletRequest req, HttpServletResponse rsp) 
        throws ResolutionException, IOException 
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "decodeQueryParameters(res, req, resp)");
        // In the servlet API this map has String keys and String[] values, so a query of a=1&a=2
        // yields a mapped to {"1","2"}.
        Map parmsRequest = req.getParameterMap();
        Map parmsBean = aBean.getParameterMapController();

        // These asserts run only when assertions are enabled; otherwise a null map fails later, at
        // putAll.
        assert parmsRequest != null;
        assert parmsBean != null;

        if (isLoggable) 
        {
            // Both maps are logged before the copy, so the trace shows the bean's state as it was
            // before the request values were added.
            LOGGER.logp(LOG_LEVEL,
                        LOG_CLASS, 
                        "decodeQueryParameters(res, req, resp)", 
                        "Copying [{0}] to [{1}].",
                        new Object[] { MapHelper.toString(parmsRequest), 
                                       MapHelper.toString(parmsBean) });
        }

        // Request entries replace bean entries that have the same key, and bean entries with other
        // keys are kept.
        parmsBean.putAll(parmsRequest);

        if (isLoggable) LOGGER.exiting(LOG_CLASS, "decodeQueryParameters(res, req, resp)");
        return;
    }
}
