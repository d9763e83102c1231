package com.ibm.wps.resolver.servlet;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Decoder implementation that applies a sequence of decoders to the HTTP request.
 */
public class RequestDecoder extends AbstractDecoder {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Class name of this decoder class.
     */
    private static final String LOG_CLASS = RequestDecoder.class.getName();

    /**
     * Log level for this decoder class.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger instance for this decoder class.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /* ////////////////////////////> Instance Data <///////////////////////////////////////// */

    private final List<AbstractDecoder> decoders = Collections.newList();

    /* ////////////////////////////> Constructors <///////////////////////////////////////// */

    /**
     * @param aDecoders decoders to apply, in order
     */
    protected RequestDecoder(Collection<? extends AbstractDecoder> aDecoders) {
        // The decoders are copied at construction in the collection's iteration order. Later
        // changes to aDecoders do not affect this decoder.
        decoders.addAll(aDecoders);
    }

    /**
     * @param aParams initialization parameters for the URI decoder
     */
    public RequestDecoder(RequestDecoder.Parameters aParams) {
        // Parameters are decoded first, then the URI, then the verb. Each decoder can read or
        // overwrite what earlier ones stored in the bean.
        decoders.add(new ParameterDecoder());
        decoders.add(new UriDecoder(aParams));
        decoders.add(new VerbDecoder());
    }

    /* ////////////////////////////> Public Methods <///////////////////////////////////////// */

    /** 
     * @see com.ibm.wps.resolver.servlet.AbstractDecoder#decode(com.ibm.wps.resolver.servlet.ContentHandlerBean, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public void decode(ContentHandlerBean aBean, HttpServletRequest req, HttpServletResponse rsp)
        throws ResolutionException, IOException 
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) 
        {
            LOGGER.entering(LOG_CLASS,
                            "decode(res, req, resp)",
                            new Object[] { req.getClass(), rsp.getClass() });
            // The decoder list is formatted only when tracing is on.
            LOGGER.logp(LOG_LEVEL,
                        LOG_CLASS,
                        "decode(res, req, resp)",
                        "Decoders [{0}]", 
                        decodersToString());
        }

        // The size is read once. The list is filled only in the constructors.
        final int numberDecoders = decoders.size();

        for (int index = 0; index < numberDecoders; index++) 
        {
            final AbstractDecoder decoder = decoders.get(index);

            assert decoder != null;

            if (isLoggable) 
            {
                LOGGER.logp(LOG_LEVEL,
                            LOG_CLASS,
                            "decode(res, req, resp)",
                            "Using decoder [{0}]", decoder.getClass());
            }
            // An exception from one decoder stops the loop. Later decoders do not run, and the
            // exit trace is skipped.
            decoder.decode(aBean, req, rsp);
        }

        if (isLoggable) LOGGER.exiting(LOG_CLASS, "decode(res, req, resp)");
        return;
    }

    /* ////////////////////////////> Protected Methods <///////////////////////////////////////// */

    /**
     * @return the classes of the decoders as a bracketed, comma separated list
     */
    protected String decodersToString() {
        // For the default decoders this gives "[class
        // com.ibm.wps.resolver.servlet.ParameterDecoder, class
        // com.ibm.wps.resolver.servlet.UriDecoder, class
        // com.ibm.wps.resolver.servlet.VerbDecoder]". An empty list gives "[]".
        final StringBuilder builder = new StringBuilder();

        // The first entry gets "[" and each later one gets ", ", so there is no trailing separator
        // to trim.
        String prefix = "[";

        for (final AbstractDecoder decoder : decoders) {
            builder.append(prefix).append(decoder.getClass());
            prefix = ", ";
        }

        builder.append("]");

        return builder.toString();
    }

    /* ////////////////////////////> Inner Classes <///////////////////////////////////////// */

    /**
     * Initialization parameter facade for the request decoder type.
     */
    public static interface Parameters extends UriDecoder.Parameters {
        // There is currently nothing to declare
    }
}
