/*
 * Adapts any DataSink or DataSource into a ByteDataSink or ByteDataSource. Each public convert
 * method tests the argument's type in a fixed order and hands it to the matching private
 * internalConvert overload. That overload takes a reusable converter from one of the object pools
 * built in the constructor and binds it to the argument through reset. Byte-typed arguments come
 * back as they are, and null maps to an empty singleton. Every pool is built from an inner
 * instantiator class that creates converters from the factories, templates and buffer size held by
 * this object; compact trims the pools and templates, and getDumpReader exposes some of them for
 * diagnostics.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CharDataSink;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.FormDataDataSink;
import com.ibm.portal.resolver.data.JsonDataSink;
import com.ibm.portal.resolver.data.JsonDataSource;
import com.ibm.portal.resolver.data.MultipartDataSink;
import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.data.XmlDataSink;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.ByteMultipartDataSource;
import com.ibm.portal.resolver.helper.ByteXmlDataSource;
import com.ibm.portal.resolver.servlet.ServletDataSource;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.MessagingIOException;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Converts data sinks and data sources into their byte-oriented counterparts,
 * using pooled converter objects.
 */
public class DataConverterImpl implements DataConverter,
        DebugParser 
{
    /**
     * The copyright statement
     */
    public static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +  // $NON-NLS-1$
    "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "           +  // $NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure " +  // $NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp.";                    // $NON-NLS-1$

    /**
     * Routines logged at this level
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Our logger
     */
    protected static final Logger LOGGER = LogManager
            .getLogManager().getLogger(DataConverterImpl.class);
    
    /**
     * The default buffer size
     */
    private final static int DEFAULT_BUFFER_SIZE = 1024;
    
    /**
     * A singleton converter
     */
    public static final DataConverterImpl SINGLETON = new DataConverterImpl(
            DEFAULT_BUFFER_SIZE, new DataConverterImplParameters());
    
    /**
     * The byte/character buffer size
     */
    private int bufferSize;
    
    /**
     * The pool of byte-character source converters
     */
    private final ObjectPool<PooledByteCharDataSource> charSourcePool;
    
    /**
     * The pool of byte-json source converters
     */
    private final ObjectPool<PooledByteJsonDataSource> jsonSourcePool;
    
    /**
     * The pool of byte-json sink converters
     */
    private final ObjectPool<PooledByteJsonDataSink> jsonSinkPool;

    /**
     * The pool of byte-character sink converters
     */
    private final ObjectPool<PooledByteCharDataSink> charSinkPool;
    
    /**
     * The pool of default sink converters
     */
    private final ObjectPool<PooledByteDefaultDataSink> defaultSinkPool;
    
    /**
     * The pool of default source converters
     */
    private final ObjectPool<PooledByteDefaultDataSource> defaultSourcePool;
    
    /**
     * The pool of form data converters
     */
    private final ObjectPool<PooledByteFormDataDataSink> formDataSinkPool;

    /**
     * The pool of multipart converters
     */
    private final ObjectPool<PooledByteMultipartDataSink> multipartSinkPool;

    /**
     * The pool of multipart source converters
     */
    private final ObjectPool<PooledByteMultipartDataSource> multipartSourcePool;
    
    /**
     * Our streams factory (used for multipart processing) 
     */
    private final StreamFactory streamFct;
    
    /**
     * Our JSON factory (used for JSON processing) 
     */
    private final JSONHandlerFactory jsonFct;
    
    /**
     * Pooled identity templates, used for XML processing
     */
    private final PooledTemplates templates;

    /**
     * The pool of XML sink converters
     */
    private final ObjectPool<PooledByteXmlDataSink> xmlSinkPool;

    /**
     * The pool of XML source converters
     */
    private final ObjectPool<PooledByteXmlDataSource> xmlSourcePool;
    
    /**
     * The pool of servlet source converters
     */
    private final ObjectPool<PooledByteServletDataSource> servletSourcePool;
    
    /**
     * This class is used to obtain a character-oriented data sink
     */
    private class CharSinkInstantiator extends InstantiatorAdapter<PooledByteCharDataSink>
    {
        /**
         * Instantiates a PooledByteCharDataSink
         */
        @Override
        public PooledByteCharDataSink newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            
            // The outer bufferSize is read when the pool asks for a new object, not when the
            // instantiator is made, so a setBufferSize call affects char sink converters created
            // after it; the converter is handed charSinkPool, the pool that creates it.
            return new PooledByteCharDataSink(bufferSize, 
                    charSinkPool);
        }
    }
    
    /**
     * This class is used to obtain a character-oriented data source
     */
    private class CharSourceInstantiator extends InstantiatorAdapter<PooledByteCharDataSource>
    {
        /**
         * Instantiates a PooledByteCharDataSource
         */
        @Override
        public PooledByteCharDataSource newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            
            // Same pattern as the char sink: the current outer bufferSize at creation time, plus
            // charSourcePool, the pool that owns this converter.
            return new PooledByteCharDataSource(bufferSize, 
                    charSourcePool);
        }
    }
    
    /**
     * This class is used to obtain a default data sink
     */
    private class DefaultSinkInstantiator extends InstantiatorAdapter<PooledByteDefaultDataSink>
    {
        /**
         * Instantiates a PooledByteDefaultDataSink
         */
        @Override
        public PooledByteDefaultDataSink newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            
            // The default sink converter needs no buffer size or factory, only the pool it belongs
            // to.
            return new PooledByteDefaultDataSink(defaultSinkPool);
        }       
    }

    /**
     * This class is used to obtain a default data source
     */
    private class DefaultSourceInstantiator extends InstantiatorAdapter<PooledByteDefaultDataSource>
    {
        /**
         * Instantiates a PooledByteDefaultDataSource
         */
        @Override
        public PooledByteDefaultDataSource newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            
            // Like the default sink, the default source converter is given only its owning pool.
            return new PooledByteDefaultDataSource(defaultSourcePool);
        }       
    }

    /**
     * This class is used to obtain a form data sink
     */
    private class FormDataSinkInstantiator extends InstantiatorAdapter<PooledByteFormDataDataSink>
    {
        /**
         * This field hides the outer bufferSize and is fixed when the constructor runs, so
         * setBufferSize has no effect on form data converters created later.
         */
        private final int bufferSize;
        /**
         * In practice this is the DataConverterImpl.Parameters object, which extends
         * ByteFormDataDataSink.Parameters.
         */
        private final ByteFormDataDataSink.Parameters params;
        
        public FormDataSinkInstantiator(int bufferSize, 
                ByteFormDataDataSink.Parameters params) 
        {
            this.bufferSize = bufferSize;
            this.params = params;
        }
        
        /**
         * Instantiates a PooledByteFormDataDataSink
         */
        @Override
        public PooledByteFormDataDataSink newObject()
                throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            
            // Uses the captured buffer size and parameters, and formDataSinkPool from the outer
            // instance as the owning pool.
            return new PooledByteFormDataDataSink(bufferSize, 
                    formDataSinkPool, params);
        }       
    }
    
    /**
     * This class is used to obtain a JSON data sink
     */
    private class JsonSinkInstantiator extends InstantiatorAdapter<PooledByteJsonDataSink>
    {
        /**
         * Instantiates a PooledByteJsonDataSink
         */
        @Override
        public PooledByteJsonDataSink newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            
            // The JSON sink converter gets the shared JSON handler factory and the outer
            // bufferSize as it stands when the pool creates the object.
            return new PooledByteJsonDataSink(jsonFct, bufferSize, 
                    jsonSinkPool);
        }
    }
    
    /**
     * This class is used to obtain a JSON data source
     */
    private class JsonSourceInstantiator extends InstantiatorAdapter<PooledByteJsonDataSource>
    {
        /**
         * Instantiates a PooledByteJsonDataSource
         */
        @Override
        public PooledByteJsonDataSource newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            
            // Built from the same JSON factory and current outer buffer size as the JSON sink, but
            // owned by jsonSourcePool.
            return new PooledByteJsonDataSource(jsonFct, bufferSize, 
                    jsonSourcePool);
        }
    }
    
    /**
     * This class is used to obtain a multipart data sink
     */
    private class MultipartSinkInstantiator extends InstantiatorAdapter<PooledByteMultipartDataSink>
    {
        /**
         * Like the form data instantiator, this hides the outer bufferSize with the value captured
         * at construction, so later setBufferSize calls do not reach multipart sink converters.
         */
        private final int bufferSize;
        /**
         * The constructor passes its own Parameters here, which extends
         * ByteMultipartDataSink.Parameters.
         */
        private final ByteMultipartDataSink.Parameters params;
        
        
        public MultipartSinkInstantiator(int bufferSize, 
                ByteMultipartDataSink.Parameters params) 
        {
            this.bufferSize = bufferSize;
            this.params = params;
        }
        
        
        /**
         * Instantiates a PooledByteMultipartDataSink
         */
        @Override
        public PooledByteMultipartDataSink newObject()
                throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            
            // Combines the captured buffer size and parameters with multipartSinkPool as the
            // owning pool.
            return new PooledByteMultipartDataSink(bufferSize, 
                    multipartSinkPool, params);
        }       
    }
    
    /**
     * This class is used to obtain a multipart data source
     */
    private class MultipartSourceInstantiator extends InstantiatorAdapter<PooledByteMultipartDataSource>
    {
        /**
         * Instantiates a PooledByteMultipartDataSource
         */
        @Override
        public PooledByteMultipartDataSource newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            // The multipart source converter takes the stream factory instead of a buffer size.
            return new PooledByteMultipartDataSource(streamFct, 
                    multipartSourcePool);
        }       
    }

    /**
     * This class is used to obtain a servlet-derived data source
     */
    private class ServletSourceInstantiator extends InstantiatorAdapter<PooledByteServletDataSource>
    {
        /**
         * Instantiates a PooledByteServletDataSource
         */
        @Override
        public PooledByteServletDataSource newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            
            // The servlet source converter receives nothing but servletSourcePool.
            return new PooledByteServletDataSource( 
                    servletSourcePool);
        }
    }

    /**
     * This class is used to obtain a XML-based data sink
     */
    private class XmlSinkInstantiator extends InstantiatorAdapter<PooledByteXmlDataSink>
    {
        /**
         * Holds the constructor's Parameters, which the XML sink converter sees through the
         * narrower Dependencies interface.
         */
        private final PooledByteXmlDataSink.Dependencies dependencies;
        
        private XmlSinkInstantiator(PooledByteXmlDataSink.Dependencies dependencies) {
            this.dependencies = dependencies;
        }

        /**
         * Instantiates a PooledByteXmlDataSink
         */
        @Override
        public PooledByteXmlDataSink newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            
            // Each new XML sink converter shares the same dependencies object and is owned by
            // xmlSinkPool.
            return new PooledByteXmlDataSink(xmlSinkPool, dependencies);
        }
    }

    
    /**
     * This class is used to obtain a XML-based data source
     */
    private class XmlSourceInstantiator extends InstantiatorAdapter<PooledByteXmlDataSource>
    {
        /**
         * Instantiates a PooledByteXmlDataSource
         */
        @Override
        public PooledByteXmlDataSource newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            // XML source converters share the pooled identity templates taken from the parameters.
            return new PooledByteXmlDataSource(templates, xmlSourcePool);
        }
    }

    /**
     * Constructor
     * 
     * @param bufferSize the requested size of the temporary buffer
     * @param params the context 
     */
    public DataConverterImpl(int bufferSize, Parameters params)
    {
        // The shared collaborators are assigned before any pool exists, so they are already in
        // place whenever an instantiator first runs.
        templates = params.getPooledIdentityTemplates();
        streamFct = params.getStreamFactory();
        jsonFct = params.getJSONHandlerFactory();
        // Unlike setBufferSize, no lower limit is applied here: a constructor value of 256 stays
        // 256, while setBufferSize(256) would store 1024.
        this.bufferSize = bufferSize;
        
        ObjectPoolFactory objectPoolFactory = params.getObjectPoolFactory();
        
        // Each pool receives its own instantiator; the inner instantiators read their pool field
        // from this object only when they create a converter.
        this.defaultSourcePool = objectPoolFactory.newPool(new DefaultSourceInstantiator());
        this.defaultSinkPool =  objectPoolFactory.newPool(new DefaultSinkInstantiator());
        
        this.xmlSourcePool = objectPoolFactory.newPool(new XmlSourceInstantiator());
        // params itself serves as the XML sink dependencies, because Parameters extends
        // PooledByteXmlDataSink.Dependencies.
        this.xmlSinkPool =  objectPoolFactory.newPool(new XmlSinkInstantiator(params));
        
        // The buffer size is captured now, and params is passed as the multipart parameters.
        this.multipartSinkPool = objectPoolFactory.newPool(
                new MultipartSinkInstantiator(this.bufferSize, params));
        // Form data converters likewise capture the buffer size at this point and use params as
        // their form data parameters.
        this.formDataSinkPool = objectPoolFactory.newPool(
                new FormDataSinkInstantiator(this.bufferSize, params));
        
        this.multipartSourcePool = objectPoolFactory.newPool(
                new MultipartSourceInstantiator());
        
        this.charSourcePool = objectPoolFactory.newPool(new CharSourceInstantiator());
        this.charSinkPool = objectPoolFactory.newPool(new CharSinkInstantiator());

        this.jsonSourcePool = objectPoolFactory.newPool(new JsonSourceInstantiator());
        this.jsonSinkPool = objectPoolFactory.newPool(new JsonSinkInstantiator());
        
        this.servletSourcePool = objectPoolFactory.newPool(new ServletSourceInstantiator());
    }
    
    /**
     * Compacts the converter pools and the templates
     */
    public void compact() 
    {
        // Compaction is delegated to each listed pool and then to the shared templates; how much
        // each one frees is up to that pool's implementation.
        defaultSourcePool.compact();
        defaultSinkPool.compact();
        charSourcePool.compact();
        charSinkPool.compact();
        formDataSinkPool.compact();
        jsonSourcePool.compact();
        jsonSinkPool.compact();
        xmlSinkPool.compact();
        xmlSourcePool.compact();
        multipartSinkPool.compact();
        multipartSourcePool.compact();
        templates.compact();
    }
    
    /**
     * Converts a data sink to a byte data sink
     */
    public ByteDataSink convert(DataSink src) throws IOException 
    {
        try {
            // The level check runs once, so the argument array for the entry log is built only
            // when tracing is on, and the same flag governs the exit log.
            boolean logging = LOGGER.isLogging(LOG_LEVEL);
            
            if (logging) {
                LOGGER.entry(LOG_LEVEL, "convert", new Object[] {(src != null) ? src.getClass() : null} ); //$NON-NLS-1$
            }
            
            ByteDataSink result = null;
            
            if (src == null) {
                // A null sink maps to a shared empty byte sink without touching any pool.
                result = EmptyByteDataSink.SINGLETON;
            } else if (src instanceof ByteDataSink) {
                // ByteDataSink is tested first, so an object that is already byte-oriented comes
                // back unchanged even if it also implements a richer sink type. Among the
                // remaining types the first match wins: an object implementing both
                // MultipartDataSink and CharDataSink goes to the multipart pool.
                result = internalConvert((ByteDataSink)src);
            } else if (src instanceof XmlDataSink) {
                result = internalConvert((XmlDataSink)src);
            } else if (src instanceof MultipartDataSink) {
                result = internalConvert((MultipartDataSink)src);
            } else if (src instanceof FormDataDataSink) {
                result = internalConvert((FormDataDataSink)src);
            } else if (src instanceof CharDataSink) {
                result = internalConvert((CharDataSink)src);
            } else if (src instanceof JsonDataSink) {
                result = internalConvert((JsonDataSink)src);                
            } else {
                // Any sink type not matched above falls back to the default sink pool.
                result = (ByteDataSink)internalConvert(src);                
            }
            
            if (logging) {
                LOGGER.exit(LOG_LEVEL, "convert", (result != null) ? result.getClass() : null ); //$NON-NLS-1$
            }
            
            return result;
        } catch (ObjectInstantiationException e) {
            // A failure to create a pooled converter is wrapped in an IOException subtype, so
            // callers only have to handle the declared IOException.
            throw new ObjectInstantiationIOException(e);
        } 
    }

    /**
     * Converts a data source to a byte data source
     */
    public ByteDataSource convert(DataSource src) throws IOException 
    {
        try {
            boolean logging = LOGGER.isLogging(LOG_LEVEL);
            
            if (logging) {
                LOGGER.entry(LOG_LEVEL, "convert", new Object[] {(src != null) ? src.getClass() : null} ); //$NON-NLS-1$
            }
            
            ByteDataSource result = null;
            
            if (src == null) {
                // A null source maps to a shared empty byte source.
                result = EmptyByteDataSource.SINGLETON;
            } else if (src instanceof ByteDataSource) {
                // The order here differs from the sink side: XML is tested before character and
                // multipart, and an object that is already a ByteDataSource is returned as is.
                result = internalConvert((ByteDataSource)src);
            } else if (src instanceof XmlDataSource) {
                result = internalConvert((XmlDataSource)src);
            } else if (src instanceof CharDataSource) {
                result = internalConvert((CharDataSource)src);
            } else if (src instanceof MultipartDataSource) {
                result = internalConvert((MultipartDataSource)src);
            } else if (src instanceof JsonDataSource) {
                result = internalConvert((JsonDataSource)src);
            } else if (src instanceof ServletDataSource) {
                // Servlet-backed sources get their own pool; this test comes after the JSON check,
                // so a source implementing both goes to the JSON pool.
                result = internalConvert((ServletDataSource)src);
            } else {
                // Any unmatched source type is served by the default source pool.
                result = (ByteDataSource)internalConvert(src);                
            }
            
            if (logging) {
                LOGGER.exit(LOG_LEVEL, "convert", (result != null) ? result.getClass() : null ); //$NON-NLS-1$
            }
            
            return result;
        } catch (ObjectInstantiationException e) {
            throw new ObjectInstantiationIOException(e);
        } catch (MessagingException e) {
            // This handles the MessagingException thrown by the multipart reset. The
            // ParseException declared by the character and JSON paths is a subclass of
            // MessagingException in JavaMail, so it is wrapped here as well.
            throw new MessagingIOException(e);
        }
    }

    /**
     * Gets the buffer size
     * 
     * @return the buffer size
     */
    public int getBufferSize() {
        // Returns the current field value; form data and multipart converters keep whatever size
        // was captured at construction.
        return bufferSize;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map params)
    {
        // The anonymous parser ignores its argument and writes a named entry for each listed pool
        // and for the templates.
        return new DebugParserBase(this, params)
        {
            /* (non-Javadoc)
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump( Object o ) throws SAXException, IOException
            {
                dumpObject("charSourcePool", charSourcePool);
                dumpObject("xmlSinkPool", xmlSinkPool);
                dumpObject("multipartSinkPool", multipartSinkPool);
                dumpObject("xmlSourcePool", xmlSourcePool);
                dumpObject("templates", templates);
            }
        };
    }
    
    /**
     * Returns a byte sink unchanged
     */
    private final ByteDataSink internalConvert(ByteDataSink src)
    {
        // Already byte-oriented: no pool object is taken and the sink itself is the result.
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // A byte sink is already directly compatible
        
        ByteDataSink result = src;
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * Returns a byte source unchanged
     */
    private final ByteDataSource internalConvert(ByteDataSource src)
    {
        // Already byte-oriented: the source is returned unchanged and no pool object is taken.
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // A byte source is already directly compatible
        
        ByteDataSource result = src;
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }

    /**
     * Converts a character sink to a byte sink
     */
    private final ByteDataSink internalConvert(CharDataSink src) 
        throws ObjectInstantiationException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // get may throw ObjectInstantiationException when the pool has to create a converter, and
        // convert turns that exception into an IOException.
        ByteCharDataSink result = charSinkPool.get();

        // reset binds the pooled converter to this character sink; without it the converter would
        // not be attached to src.
        result.reset(src);
                
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * Converts a character source to a byte source
     */
    private final ByteDataSource internalConvert(CharDataSource src) 
        throws ObjectInstantiationException, ParseException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        ByteCharDataSource result = charSourcePool.get();

        // reset may throw ParseException, which reaches convert and is wrapped there as a
        // MessagingIOException.
        result.reset(src);
                
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * Converts a generic sink to a byte sink
     */
    private final ByteDataSink internalConvert(DataSink src) 
        throws ObjectInstantiationException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // The default converter handles any sink type not matched by a specific branch in convert.
        ByteDefaultDataSink result = defaultSinkPool.get();

        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }

    /**
     * Converts a generic source to a byte source
     */
    private final ByteDataSource internalConvert(DataSource src) 
        throws ObjectInstantiationException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // Fallback converter for sources of unrecognised type, bound to src through reset.
        ByteDefaultDataSource result = defaultSourcePool.get();

        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * Converts a form data sink to a byte sink
     */
    private final ByteDataSink internalConvert(FormDataDataSink src) 
        throws ObjectInstantiationException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // The form data converter was created with the parameters and buffer size captured when
        // the pool was built.
        ByteFormDataDataSink result = formDataSinkPool.get();

        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * Converts a JSON sink to a byte sink
     */
    private final ByteDataSink internalConvert(JsonDataSink src) 
        throws ObjectInstantiationException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // The JSON sink converter was built with the shared JSON handler factory.
        ByteJsonDataSink result = jsonSinkPool.get();

        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * Converts a JSON source to a byte source
     */
    private final ByteDataSource internalConvert(JsonDataSource src) 
        throws ObjectInstantiationException, ParseException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // Binding the JSON source through reset can raise ParseException, which convert handles as
        // a MessagingException.
        ByteJsonDataSource result = jsonSourcePool.get();

        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * Converts a multipart sink to a byte sink
     */
    private final ByteDataSink internalConvert(MultipartDataSink src) 
        throws ObjectInstantiationException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // The multipart sink converter uses the parameters and buffer size captured by its
        // instantiator.
        ByteMultipartDataSink result = multipartSinkPool.get();

        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * Converts a multipart source to a byte source
     */
    private final ByteDataSource internalConvert(MultipartDataSource src) 
        throws ObjectInstantiationException, MessagingException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        ByteMultipartDataSource result = multipartSourcePool.get();

        // reset declares MessagingException, which convert turns into a MessagingIOException.
        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return (ByteDataSource) result;
    }
    
    /**
     * Converts a servlet source to a byte source
     */
    private final ByteDataSource internalConvert(ServletDataSource src) 
        throws ObjectInstantiationException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // reset binds the pooled converter to the servlet-backed source.
        ByteServletDataSource result = servletSourcePool.get();

        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * Converts an XML sink to a byte sink
     */
    private final ByteDataSink internalConvert(XmlDataSink src) 
        throws ObjectInstantiationException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // The XML sink converter was built with the Parameters object acting as its dependencies.
        ByteXmlDataSink result = xmlSinkPool.get();

        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return result;
    }

    
    /**
     * Converts an XML source to a byte source
     */
    private final ByteDataSource internalConvert(XmlDataSource src) 
        throws ObjectInstantiationException
    {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] {src.getClass()} ); //$NON-NLS-1$
        }
        
        // The XML source converter was built with the pooled identity templates.
        ByteXmlDataSource result = xmlSourcePool.get();

        result.reset(src);
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "convert"); //$NON-NLS-1$
        }
        
        return (ByteDataSource) result;
    }

    
    /**
     * Sets the buffer size, never below the default size
     */
    public void setBufferSize(int bufferSize) 
    {
        // Values below 1024 are raised to 1024: 512 becomes 1024, while 4096 stays 4096.
        this.bufferSize = Math.max(DEFAULT_BUFFER_SIZE, bufferSize);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() 
    {
        // String building is delegated to the shared Helper from the logging package.
        return Helper.toString(this); 
    }
    
    /**
     * The context needed by this class
     */
    public interface Parameters extends 
        ByteMultipartDataSink.Parameters,
        ByteFormDataDataSink.Parameters,
        PooledByteXmlDataSink.Dependencies
    {
        /**
         * The constructor reads each of these once and keeps the results in final fields.
         */
        com.ibm.portal.streaming.json.JSONHandlerFactory getJSONHandlerFactory();
        ObjectPoolFactory getObjectPoolFactory();
        PooledTemplates getPooledIdentityTemplates();
        com.ibm.portal.resolver.streams.StreamFactory getStreamFactory();
    }
}
