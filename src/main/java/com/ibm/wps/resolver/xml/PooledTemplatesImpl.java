/*
 * Wraps a JAXP Templates and hands out transformers from an object pool instead of creating a
 * fresh one on each request. New pool entries come from an inner instantiator that asks the
 * delegate for a Transformer and wraps it in DisposableTransformerImpl together with the pool.
 * Each transformer taken from the pool is reset before it is returned, and pool failures are
 * turned back into TransformerConfigurationException. Output properties are read straight from the
 * delegate.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PooledTemplatesImpl implements PooledTemplates, DebugParser
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
    "5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
    "by GSA ADP Schedule Contract with Example Vendor.";
    
    protected static final int      LOG_LEVEL   = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PooledTemplatesImpl.class);
    
    /**
     * Creates pool entries; it reads the outer delegate and pool fields each time it is called,
     * not when it is constructed.
     */
    private final class TransformerInstantiator extends InstantiatorAdapter<DisposableTransformerImpl>
    {
        public DisposableTransformerImpl newObject() throws IllegalAccessException, com.ibm.wps.state.utils.exceptions.InstantiationException, ExceptionInInitializerError,
                SecurityException
        {
            try
            {
                Transformer transformer = delegate.newTransformer();
                
                assert null != transformer;
                
                return new DisposableTransformerImpl(transformer, pool);
            }
            catch (TransformerConfigurationException e)
            {
                // translating exception to the type of this instantiator
                throw new NlsInstantiationException(Transformer.class, e);
            }
        }
    }
      
    private final Templates delegate;
    /**
     * Shared by the instantiator, which passes it to each new DisposableTransformerImpl, and by
     * newTransformer and compact.
     */
    private final ObjectPool<DisposableTransformerImpl> pool;
    
    public PooledTemplatesImpl(final Templates delegate, final ObjectPoolFactory objectPoolFactory)
    {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log)
        {
            LOGGER.entry(LOG_LEVEL, "PooledTemplatesImpl",
                         new Object[]{ delegate, objectPoolFactory });
        }
        
        // delegate is assigned before the pool is built because the instantiator reads it whenever
        // the pool asks for a new object.
        this.delegate=delegate;
        pool = objectPoolFactory.newPool(new TransformerInstantiator());
        
        if (log)
        {
            LOGGER.exit(LOG_LEVEL, "PooledTemplatesImpl");
        }
    }

    /**
     * Passes the pool's compact result through unchanged.
     */
    public int compact()
    {
        return pool.compact();
    }

    public XMLReader getDumpReader(Map arguments)
    {
        return new DebugParserBase(this, arguments)
        {
            public void dump(Object content) throws SAXException, IOException
            {
                dumpObject("delegate", delegate); //$NON-NLS-1$
                dumpObject("pool", pool); //$NON-NLS-1$
            };
        };
    }

    public Properties getOutputProperties()
    {
        return delegate.getOutputProperties();
    }

    /**
     * Same as newTransformer; both go through the pool.
     */
    public DisposableTransformer newDisposableTransformer() throws TransformerConfigurationException
    {
        return newTransformer();
    }

    public DisposableTransformer newTransformer() throws TransformerConfigurationException
    {
        try
        {
            // reset is called on every transformer fetched, whether freshly created by the
            // instantiator or taken back from the pool.
            DisposableTransformerImpl transformer = pool.get();
            transformer.reset();
            return transformer;
        }
        catch (ObjectInstantiationException e)
        {
            // A failure whose cause is an InstantiationException is unwrapped one level further
            // and that inner cause rethrown as TransformerConfigurationException, which is how an
            // error in newObject reaches the caller; any other failure is wrapped in a new
            // TransformerConfigurationException.
            Throwable cause = e.getCause();
            if (cause instanceof com.ibm.wps.state.utils.exceptions.InstantiationException)
            {
                // unwrap the configuration exception raised by the instantiator
                throw (TransformerConfigurationException)cause.getCause();
            }
            throw new TransformerConfigurationException(e);
        }
    }

    public String toString()
    {
        return Helper.toString(this);        
    }
}
