package com.ibm.wps.resolver.impl;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Service providing a pool of ViewLookup instances.
 */
public class ViewLookupService extends AbstractLookupService implements DebugParser
{
    /**
     * Parameters declaring the necessary contract needed for instances created by this service.
     */
    public static interface Parameters extends AbstractLookupService.Parameters,
            ViewLookup.Parameters
    {
        /**
         * Return an object pool factory to be used for caching lookup instances.
         * 
         * @return A non-null instance of pool factory
         */
        public ObjectPoolFactory getObjectPoolFactory();
    }

    /**
     * Creates ViewLookup instances for the lookup pool.
     */
    private final class LookupInstantiator extends InstantiatorAdapter<ViewLookup>
    {
        /**
         * One Parameters object serves every instance the pool creates.
         */
        protected final ViewLookup.Parameters params;

        /**
         * Capture the parameters to use for each subsequent instance
         * 
         * @param aParams
         *            Instance contract
         */
        public LookupInstantiator(final ViewLookup.Parameters aParams)
        {
            params = aParams;
        }

        /**
         * {@inheritDoc}
         * 
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        @Override
        public ViewLookup newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException
        {
            try
            {
                // Every instance gets the same pool, server context factory and parameters;
                // viewFct and lookupPool are read from the enclosing service on each call.
                return new ViewLookup(viewFct, lookupPool, params);
            }
            catch (final RuntimeException e)
            {
                // Unchecked exceptions pass through unchanged; only checked ones from the
                // ViewLookup constructor, such as SAXException or IOException, are wrapped.
                throw e;
            }
            catch (final Exception e)
            {
                throw new NlsInstantiationException(ViewLookup.class, e);
            }
        }
    }

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ViewLookupService.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    protected final ObjectPool<ViewLookup> lookupPool;

    protected final ServerContextFactory viewFct;

    /**
     * Creates a new instance of ViewLookupService
     * 
     * @param aCtxFct
     * @param aParams
     */
    public ViewLookupService(final ServerContextFactory aCtxFct,
                             final Parameters aParams)
    {
        super(aParams);
        // Assigned before the pool is created because the instantiator reads viewFct whenever the
        // pool builds an instance.
        viewFct = aCtxFct;

        // Create the lookup pool backed by the instantiator.

        lookupPool = aParams.getObjectPoolFactory().newPool(new LookupInstantiator(aParams));
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aParams)
    {
        return new DebugParserBase(this, aParams)
        {
            public void dump(final Object aArg) throws SAXException, IOException
            {
                dumpObject("viewFct", ViewLookupService.this.viewFct);
            }
        };
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.wps.resolver.impl.AbstractLookupService#getLookupPool()
     */
    @Override
    public ObjectPool<? extends ResettableLookup> getLookupPool()
    {
        // Always the single pool created in the constructor.
        return lookupPool;
    }
}
