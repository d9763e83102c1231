package com.ibm.wps.resolver.servlet;

import com.ibm.portal.resolver.exceptions.ResolutionException;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The implementation of the Verb Decoder interface.
 */
public class VerbDecoder extends AbstractDecoder implements Constants {

    /**
     * Constant holding the copyright statement
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logging class.
     */
    private static final String LOG_CLASS = VerbDecoder.class.getName();

    /**
     * The logging level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

    /**
     * Decodes the mode from the request parameters.
     *
     * @param bean The context to enhance.
     * @param request The request to decode.
     * @param response The response.
     * @throws ResolutionException
     */
    public void decode (ContentHandlerBean bean, HttpServletRequest request, HttpServletResponse response)
    throws ResolutionException {
        assert (bean != null);
        assert (request != null);
        assert (response != null);
        // The return value is dropped. A request with neither parameter leaves the mode unset by
        // this decoder.
        decodeFromParameters( bean, request.getParameterMap() );
    }

    /**
     * Decodes the mode from the mode or verb parameter.
     *
     * @param bean The context to enhance.
     * @param parameters The parameters.
     * @return <code>true</code> if the mode is decoded.
     */
    protected boolean decodeFromParameters (ContentHandlerBean bean, Map<String, String[]> parameters) {
        assert (bean != null);
        assert (parameters != null);
        boolean logging = LOGGER.isLoggable( LOG_LEVEL );
        boolean decoded = false;
        // mode wins over verb. When mode is present, both keys are removed from the bean, so a
        // verb sent alongside it is ignored.
        String tmp = getParameter( "mode", parameters );
        if( tmp != null ) {
            if( logging ) {
                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromParameters(res, params)"
                           , "Decoded mode [{0}] from request parameter [{1}].", new Object[]{ tmp, "mode" } );
            }

            bean.setMode( tmp );

            bean.remove( "verb" );
            bean.remove( "mode" );
            decoded = true;

        } else {
            // verb is the fallback. Only its own key is removed here, because mode was absent.
            tmp = getParameter( "verb", parameters );
            if( tmp != null ) {
                if( logging ) {
                    LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromParameters(res, params)"
                               , "Decoded mode [{0}] from request parameter [{1}].", new Object[]{ tmp, "verb" } );
                }

                bean.setMode( tmp );

                bean.remove( "verb" );
                decoded = true;

            } else if ( logging ) {
                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromParameters(res, params)"
                           , "Could not decode the mode." );
            }

        }
        // True only when one of the two parameters was found.
        return decoded;
    }

}

// End of file.
