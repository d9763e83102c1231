package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.convert.DojoDataSourceConverter;
import com.ibm.wps.cei.InterfaceCrawler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class wraps data sinks to provide access to the Dojo data sources.
 *
 */
public class DojoDataSink {
    /** Include copyright statement in the binary. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The log class of this class. */
    private static final String LOG_CLASS = DojoDataSink.class.getName();

    /** The log level. */
    private static final Level  LOG_LEVEL = Level.FINER;

    /** The logger. */
    private static final Logger LOGGER    = Logger.getLogger(LOG_CLASS);

    /**
     * This private class actually does the wrapping of the data sinks.
     *
     */
    private static final class DataSinkHandler implements InvocationHandler {
        /** The delegate data sink. */
        private final DataSink                delegate;

        /** The Dojo converter to use for wrapping supported interfaces. */
        private final DojoDataSourceConverter converter;

        /** The content type used for the converted data sinks. */
        private final String                  contentType;

        /** The common execution context used internally. */
        private final Context                 ctx;

        /**
         * Constructs a new instance.
         *
         * @param aContentType The content type to assign to the data sink.
         * @param aDelegate The data sink the request is delegated to.
         * @param aConverter The data source converter used for conversion.
         * @param aCtx The common execution context.
         */
        private DataSinkHandler(String aContentType, DataSink aDelegate, DojoDataSourceConverter aConverter, Context aCtx) {
            super();
            this.delegate = aDelegate;
            this.converter = aConverter;
            this.contentType = aContentType;
            this.ctx = aCtx;
        }

        /** {@inheritDoc} */
        @Override
        public Object invoke(Object aProxy, Method aMethod, Object[] aArgs) throws Throwable {
            final boolean entering = LOGGER.isLoggable(LOG_LEVEL);
            if (entering) {
                LOGGER.entering(LOG_CLASS, "invoke(proxy, method, args)", new Object[] { aProxy, aMethod, aArgs });
            }

            Object result;
            try {
                // Every call on the proxy goes to the delegate, including hashCode, equals and
                // toString, which the proxy also routes through this handler.
                result = aMethod.invoke(this.delegate, aArgs);
                // Wrap the call result.
                if (result instanceof DataSource) {
                    if (entering) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "invoke(proxy, method, args)", "Wrapping the data source [{0}].",
                                result.getClass());
                    }

                    // Any DataSource result is replaced by a converted one carrying the fixed
                    // content type. Other results, null included, pass through unchanged.
                    result = this.converter.convert(this.contentType, (DataSource) result, this.ctx);
                }
            } catch (InvocationTargetException e) {
                // Rethrows the delegate's own exception instead of the reflection wrapper, so
                // callers see what the unwrapped sink would have thrown.
                throw e.getTargetException();
            }

            // Not reached when the call throws, so failed calls leave no exit trace.
            if (entering) {
                LOGGER.exiting(LOG_CLASS, "invoke(proxy, method, args)");
            }
            return result;
        }
    }

    /**
     * Wraps a data sink, enables conversion for Dojo.
     *
     * @param mimeType The MIME type for the new Dojo data sink.
     * @param dataSink The data sink to wrap.
     * @param converter The Dojo data source converter.
     * @param ctx The common execution context.
     *
     * @return The wrapped data sink.
     */
    public static final DataSink createDojoDataSink(String mimeType, DataSink dataSink, DojoDataSourceConverter converter, Context ctx) {
        // These null checks run only with assertions enabled. Otherwise a null dataSink fails with
        // NullPointerException at getClass below.
        assert dataSink != null;
        assert converter != null;
        assert ctx != null;

        // The proxy exposes every interface found on the concrete sink class, not only DataSink,
        // so casts to those interfaces still succeed.
        final Collection<Class<?>> providedInterfaces = InterfaceCrawler.getInterfaces(dataSink.getClass());
        assert providedInterfaces != null;
        
        // Sized to the list so that toArray fills this array instead of allocating a new one.
        Class<?>[] finalInterfaces = new Class<?>[providedInterfaces.size()];
        
        // Uses the sink's own class loader so its interfaces resolve there. mimeType becomes the
        // content type of every converted source.
        return (DataSink) Proxy.newProxyInstance(dataSink.getClass().getClassLoader(), providedInterfaces.toArray(finalInterfaces),
                new DataSinkHandler(mimeType, dataSink, converter, ctx));
    }
}
