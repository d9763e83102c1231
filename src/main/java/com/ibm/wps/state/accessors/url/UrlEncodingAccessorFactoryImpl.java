package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.docmanager.SerializationController;
import com.ibm.wps.state.docmanager.SerializedDocument;
import com.ibm.wps.state.docmanager.exceptions.GlobalBaseAlreadyAssignedException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.accessors.url.NlsStrategyNotInRequestException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Factory for URL encoding accessors.
 */
public class UrlEncodingAccessorFactoryImpl      
    implements UrlEncodingStrategyAccessorFactory,
        com.ibm.wps.state.accessors.state.Constants
{
    private static final String COPYRIGHT =
          "Licensed Materials - Property of IBM"
        + ", 5724-E76, 5724-E77, 5724-I29"
        + " and 5655-Y16"
        + ", (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved."
        + " US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP"
        + " Schedule Contract with IBM Corp.";

    /**
     * A serialization manager implementation that contains the real one but
     * does not allow writes to the DOM. This object can only be used during
     * reads. It is used when an accessor is already bound to the request:
     * the real serialization manager of that accessor is presented through
     * this proxy, which behaves in the same manner but denies any additions.
     */
    protected static class SerializationControllerProxy
        implements SerializationController, DebugParser
    {
        /** The real serialization controller object. */
        protected final SerializationController delegate;

        /**
         * Creates the proxy. This makes NO chage to the state of the delegate
         * object. In particular it will NOT call {@code reset()} on the delegate.
         * @param delegate The object to serialization actions through.
         */
        public SerializationControllerProxy(
            SerializationController delegate
        ) {
            this.delegate = delegate;
        }

        /**
         * NOT SUPPPORTED.
         * @return Never
         */
        public SerializedDocument add(StateHolder holder, Boolean global)
        throws OutputMediatorException, IOException,
            GlobalBaseAlreadyAssignedException
        {
            // Every add overload fails, so a request that reuses another accessor's controller can
            // never change the shared DOM; only reads reach the delegate.
            throw new IllegalStateException("The proxy in the PRR case is read-only.");
        }

        /**
         * Same rule as the two-argument add; the object ID overload is refused just as strictly.
         */
        public SerializedDocument add(StateHolder holder, Boolean global,
            ObjectID objectID) throws OutputMediatorException, IOException,
            GlobalBaseAlreadyAssignedException, ModelException {
            throw new IllegalStateException("The proxy in the PRR case is read-only.");
        }

        /**
         * NO OP.
         */
        public void dispose()
        {
            
        }

        /**
         * {@inheritDoc}
         */
        public SerializedDocument get(DocumentModel base)
        {
            return this.delegate.get(base);
        }

        /**
         * {@inheritDoc}
         */
        public SerializedDocument get(DocumentModel base, ObjectID objectID)
        throws IOException
        {
            return this.delegate.get(base, objectID);
        }
        /**
         * Reads pass straight to the delegate, so the proxy sees exactly the documents the owning
         * accessor has recorded. The delegate keys its documents by model and object ID only.
         */
        public SerializedDocument get(DocumentModel base, ObjectID objectID, String occurrence)
        throws IOException
        {
            return this.delegate.get(base, objectID);
        }

        /**
         * {@inheritDoc}
         */
        public void reset(HttpServletRequest request,
            HttpServletResponse response)
        {
            // No-op!
        }

        /**
         * Gets an XML reader capable of parsing debugging information for this object. If
         * no such information is available then a {@code null} may be returned.
         * @param ctx The context for the processing.
         * @return A XML reader for parsing debugging info on this object or {@code null}
         *         If we can't provide one.
         */
        public XMLReader getDumpReader(Map ctx)
        {
            // The dump shows only the wrapped delegate, because the proxy keeps no state of its
            // own.
            return new DebugParserBase(this, ctx)
            {
                /**
                 * {@inheritDoc}
                 */
                public void dump(Object instance)
                throws SAXException, IOException
                {
                    dumpObject(
                        "delegate",
                        SerializationControllerProxy.this.delegate
                    );
                }
            };
        }


        /**
         * Convinience method to create the string representation using the
         * {@code Helper} utility.
         * @return The standard string representation of this object.
         */
        public String toString()
        {
            return Helper.toString(getClass().getName(), this);
        }
    }

    /**
     * Implements the {@ujavadoc ObjectPool$Instantiator} contract for
     * creating a new {@ujavadoc UrlEncodingAccessorImpl} object. This uses
     * the same lower level pool and other resources as the parent 
     * {@code UrlEncodingAccessorFactoryImpl} object.
     */
    protected class UrlEncodingInstantiator extends InstantiatorAdapter
    {
        /**
        * {@inheritDoc}
         */
        public Object newObject()
            throws IllegalAccessException, InstantiationException,
            ExceptionInInitializerError, SecurityException
        {
            // Every pooled accessor gets this factory's context and pool, so its dispose() puts it
            // back into this same pool.
            return new UrlEncodingAccessorImpl
            (
                    UrlEncodingAccessorFactoryImpl.this.ctx,
                    UrlEncodingAccessorFactoryImpl.this.pool
            );
        }
    }

    /** Logger for this class */
    private final static Logger LOGGER =
        LogManager.getLogManager().getLogger(UrlEncodingAccessorFactoryImpl.class);

    /**
     * The context that is handles the requests for constructor and runtime
     * information.
     */
    protected final Context ctx;

    /** Determines if delta selection is enabled. */
    protected final boolean isDeltaSelectionEnabled;

    /**
     * The pool of accessor objects.
     */
    protected final ObjectPool pool;

    /**
     * Creates the factory.
     * @param ctx The data required to create an object.
     */
    public UrlEncodingAccessorFactoryImpl(Context ctx)
    {
        this.ctx = ctx;
        // The instantiator reads both ctx and pool when it builds an object, so ctx is assigned
        // first. The pool field is still null until newPool returns.
        this.pool = this.ctx.getPoolFactory().newPool(
            new UrlEncodingInstantiator()
        );
        // Read once at construction; later changes in the context are not seen by this factory.
        this.isDeltaSelectionEnabled = ctx.isDeltaSelectionEnabled();
    }

    /**
     * {@inheritDoc}
     * <br/>This is implemented to simply compact the pool.
     */
    public void compact()
    {
        this.pool.compact();
    }

    /** 
     * {@inheritDoc}
     */
    public UrlEncodingAccessor getUrlEncodingAccessor(
        HttpServletRequest request
    ) throws StrategyNotInRequestException
    {
        // The accessor is looked up only in the request attribute; this method never builds one.
        UrlEncodingAccessor result = internalGetUrlEncodingAccessor(request);

        if (result != null)
        {
            return result;
        }

        // A missing attribute is reported as an exception rather than a null return.
        throw new NlsStrategyNotInRequestException(request);
    }

	private UrlEncodingAccessor internalGetUrlEncodingAccessor(
		HttpServletRequest request) {
		// Returns null when the attribute is absent. A value of any other type fails the cast with
		// a ClassCastException.
		return (UrlEncodingAccessor) request.getAttribute(
            URL_ENCODING_STRATEGY_ATTRIBUTE
        );
	}

    /**
	 * Takes an accessor from the pool and resets it for the given request.
	 * If an accessor is already bound to the request, its serialization
	 * controller is reused through a read-only proxy.
	 */
    public UrlEncodingAccessor newUrlEncodingAccessor(
        HttpServletRequest request,
        HttpServletResponse response
        ) throws StateException, ModelException, IOException
    {
        try
        {
            // The log level is checked once and reused for both branches below.
            boolean loggable = LOGGER.isLogging(112);
            // The pool may throw ObjectInstantiationException; it is wrapped below. The caller
            // owns the result and must dispose() it to return it to the pool.
            UrlEncodingAccessorImpl result = (UrlEncodingAccessorImpl)
                this.pool.get();

            UrlEncodingAccessor urlEnc = internalGetUrlEncodingAccessor(request);
            // When the request already carries an accessor, the new one shares that accessor's
            // controller. Wrapping it in the read-only proxy keeps the original accessor as the
            // only writer.
            if (urlEnc != null)
            {
                if (loggable)
                {
                    LOGGER.text(
                        112,
                        "newUrlEncodingAccessor",
                        "Reusing the serialization manager from an already " +
                        "initialized request."
                    );
                }
                // The proxy's own reset is a no-op, so the shared controller is not cleared. The
                // accessor still resets its private serialization manager.
                result.reset(
                    new SerializationControllerProxy(
                        urlEnc.getSerializationController()
                    ),
                    request,
                    response
                );
            }
            else
            {
                if (loggable)
                {
                    LOGGER.text(
                        112,
                        "newUrlEncodingAccessor", 
                        "Creating a new serialization manager for this request."
                    );
                }
                // No accessor is bound yet, so the accessor writes through its own serialization
                // manager.
                result.reset(
                    request,
                    response
                );
            }

            return result;
        }
        catch (ObjectInstantiationException ex)
        {
            // Pool failures leave as the NLS subclass; the method declares only StateException,
            // ModelException and IOException.
            throw new NlsObjectInstantiationException(ex);
        }
    }

    /**
     * The context in which this object will be constructed and run. This
     * interface extends the {@ujavadoc UrlEncodingAccessorImpl$Context}.
     */
    public interface Context
        extends UrlEncodingAccessorImpl.Context
    {
    }
}
