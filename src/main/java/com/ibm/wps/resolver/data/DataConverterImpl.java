/*
 * Turns any DataSink or DataSource into its byte-oriented counterpart, so callers can work with
 * bytes whatever form the data comes in. Each public convert method checks the argument's type in
 * a fixed order and passes it to a private internalConvert overload. Byte sinks and sources are
 * returned unchanged, and null yields an empty singleton. Every other type gets an adapter taken
 * from one of eleven object pools, which is then reset with the argument. The constructor builds
 * those pools from a Parameters object and shares the buffer size, XML templates, stream factory
 * and JSON factory with the instantiators that fill them. compact shrinks every pool and the
 * templates.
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

// internal classes to instantiate byte sources and sinks for the given classes
public class DataConverterImpl implements DataConverter, DebugParser {
    /**
     * Pool instantiator for default sources: each new object is given the pool it belongs to. The
     * sibling instantiators below follow the same pattern and read this converter's fields
     * whenever the pool asks for a new object.
     */
    private class DefaultSourceInstantiator extends InstantiatorAdapter<PooledByteDefaultDataSource> {
        @Override
        public PooledByteDefaultDataSource newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteDefaultDataSource(defaultSourcePool);
        }
    }

    private class DefaultSinkInstantiator extends InstantiatorAdapter<PooledByteDefaultDataSink> {
        @Override
        public PooledByteDefaultDataSink newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteDefaultDataSink(defaultSinkPool);
        }
    }

    /**
     * New XML sources share this converter's PooledTemplates instance and receive xmlSourcePool as
     * their owning pool.
     */
    private class XmlSourceInstantiator extends InstantiatorAdapter<PooledByteXmlDataSource> {
        @Override
        public PooledByteXmlDataSource newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteXmlDataSource(templates, xmlSourcePool);
        }
    }

    /**
     * Keeps the dependencies passed in at construction, so every XML sink this pool creates shares
     * the same dependency object.
     */
    private class XmlSinkInstantiator extends InstantiatorAdapter<PooledByteXmlDataSink> {
        private final PooledByteXmlDataSink.Dependencies dependencies;

        private XmlSinkInstantiator(PooledByteXmlDataSink.Dependencies dependencies) {
            super();
            this.dependencies = dependencies;
        }

        @Override
        public PooledByteXmlDataSink newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteXmlDataSink(xmlSinkPool, dependencies);
        }
    }

    /**
     * New multipart sources share this converter's stream factory.
     */
    private class MultipartSourceInstantiator extends InstantiatorAdapter<PooledByteMultipartDataSource> {
        @Override
        public PooledByteMultipartDataSource newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteMultipartDataSource(streamFct, multipartSourcePool);
        }
    }

    /**
     * Buffer size and parameters are copied in when the instantiator is built, so every multipart
     * sink in the pool is created with the same values.
     */
    private class MultipartSinkInstantiator extends InstantiatorAdapter<PooledByteMultipartDataSink> {
        private final int bufferSize;

        private final ByteMultipartDataSink.Parameters params;

        public MultipartSinkInstantiator(int bufferSize, ByteMultipartDataSink.Parameters params) {
            this.bufferSize = bufferSize;
            this.params = params;
        }

        @Override
        public PooledByteMultipartDataSink newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteMultipartDataSink(bufferSize, multipartSinkPool, params);
        }
    }

    /**
     * Same as the multipart sink instantiator: buffer size and parameters are fixed when the
     * instantiator is built.
     */
    private class FormDataSinkInstantiator extends InstantiatorAdapter<PooledByteFormDataDataSink> {
        private final int bufferSize;

        private final ByteFormDataDataSink.Parameters params;

        public FormDataSinkInstantiator(int bufferSize, ByteFormDataDataSink.Parameters params) {
            this.bufferSize = bufferSize;
            this.params = params;
        }

        @Override
        public PooledByteFormDataDataSink newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteFormDataDataSink(bufferSize, formDataSinkPool, params);
        }
    }

    /**
     * The string containing the copyright statement.
     */
    public static final String COPYRIGHT = "(C) Copyright Example Corp. All Rights reserved.";

    /**
     * Trace ID.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Reads bufferSize and jsonFct from the enclosing converter each time it creates an object,
     * instead of copying them into fields.
     */
    private class JsonSourceInstantiator extends InstantiatorAdapter<PooledByteJsonDataSource> {
        @Override
        public PooledByteJsonDataSource newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteJsonDataSource(jsonFct, bufferSize, jsonSourcePool);
        }
    }

    private class JsonSinkInstantiator extends InstantiatorAdapter<PooledByteJsonDataSink> {
        @Override
        public PooledByteJsonDataSink newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteJsonDataSink(jsonFct, bufferSize, jsonSinkPool);
        }
    }

    /**
     * Char sources and sinks need only the enclosing buffer size and their own pool.
     */
    private class CharSourceInstantiator extends InstantiatorAdapter<PooledByteCharDataSource> {
        @Override
        public PooledByteCharDataSource newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteCharDataSource(bufferSize, charSourcePool);
        }
    }

    private class CharSinkInstantiator extends InstantiatorAdapter<PooledByteCharDataSink> {
        @Override
        public PooledByteCharDataSink newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new PooledByteCharDataSink(bufferSize, charSinkPool);
        }
    }

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DataConverterImpl.class);

    /**
     * The singleton instance.
     */
    public static final DataConverter SINGLETON;
    static {
        // Built during class initialization with a buffer size of 256 and the default parameters,
        // so the first read of SINGLETON creates all eleven pools.
        DataConverterImplParameters dependencyInjector = new DataConverterImplParameters();
        SINGLETON = new DataConverterImpl(256, dependencyInjector);
    }

    /**
     * Passed to the multipart, form-data, JSON and char adapters the pools create, whether copied
     * at construction or read at creation time.
     */
    private final int bufferSize;

    /**
     * Each pool is created once in the constructor, never reassigned, and serves exactly one
     * adapter type.
     */
    private final ObjectPool<PooledByteCharDataSource> charSourcePool;

    private final ObjectPool<PooledByteJsonDataSource> jsonSourcePool;

    private final ObjectPool<PooledByteJsonDataSink> jsonSinkPool;

    private final ObjectPool<PooledByteCharDataSink> charSinkPool;

    private final ObjectPool<PooledByteDefaultDataSink> defaultSinkPool;

    private final ObjectPool<PooledByteDefaultDataSource> defaultSourcePool;

    private final ObjectPool<PooledByteFormDataDataSink> formDataSinkPool;

    private final ObjectPool<PooledByteMultipartDataSink> multipartSinkPool;

    private final ObjectPool<PooledByteMultipartDataSource> multipartSourcePool;

    /**
     * Used only by the multipart source instantiator.
     */
    private final StreamFactory streamFct;

    private final JSONHandlerFactory jsonFct;

    /**
     * Shared by the XML source adapters, compacted in compact, and included in the debug dump.
     */
    private final PooledTemplates templates;

    private final ObjectPool<PooledByteXmlDataSink> xmlSinkPool;

    private final ObjectPool<PooledByteXmlDataSource> xmlSourcePool;

    /**
     * Constructor.
     * 
     * @param bufferSize buffer size for streams.
     */
    public DataConverterImpl(int bufferSize, Parameters parameters) {
        // Templates, factories and buffer size are assigned before any pool exists, because the
        // instantiators read these fields when they create objects.
        this.templates = parameters.getPooledIdentityTemplates();
        this.streamFct = parameters.getStreamFactory();
        this.jsonFct = parameters.getJSONHandlerFactory();
        this.bufferSize = bufferSize;
        // Every pool comes from the same factory, so its settings apply to all eleven pools alike.
        ObjectPoolFactory objectPoolFactory = parameters.getObjectPoolFactory();
        // Each pool field is assigned only after newPool returns, so objects created on a later
        // get() receive the assigned pool reference.
        this.defaultSourcePool = objectPoolFactory.newPool(new DefaultSourceInstantiator());
        this.defaultSinkPool = objectPoolFactory.newPool(new DefaultSinkInstantiator());
        this.xmlSourcePool = objectPoolFactory.newPool(new XmlSourceInstantiator());
        // The Parameters object is passed whole, because Parameters extends
        // PooledByteXmlDataSink.Dependencies.
        this.xmlSinkPool = objectPoolFactory.newPool(new XmlSinkInstantiator(parameters));
        // Parameters also extends the multipart and form-data Parameters interfaces, so the same
        // object serves both instantiators.
        this.multipartSinkPool = objectPoolFactory.newPool(new MultipartSinkInstantiator(this.bufferSize, parameters));
        this.formDataSinkPool = objectPoolFactory.newPool(new FormDataSinkInstantiator(this.bufferSize, parameters));
        this.multipartSourcePool = objectPoolFactory.newPool(new MultipartSourceInstantiator());
        this.charSourcePool = objectPoolFactory.newPool(new CharSourceInstantiator());
        this.charSinkPool = objectPoolFactory.newPool(new CharSinkInstantiator());
        this.jsonSourcePool = objectPoolFactory.newPool(new JsonSourceInstantiator());
        this.jsonSinkPool = objectPoolFactory.newPool(new JsonSinkInstantiator());
    }

    /**
     * {@inheritDoc DataConverter}
     */
    public void compact() {
        // Compacts all eleven pools and then the templates, so one call shrinks every cache this
        // converter owns.
        this.defaultSourcePool.compact();
        this.defaultSinkPool.compact();
        this.charSourcePool.compact();
        this.charSinkPool.compact();
        this.formDataSinkPool.compact();
        this.jsonSourcePool.compact();
        this.jsonSinkPool.compact();
        this.xmlSinkPool.compact();
        this.xmlSourcePool.compact();
        this.multipartSinkPool.compact();
        this.multipartSourcePool.compact();
        this.templates.compact();
    }

    /**
     * {@inheritDoc DataConverter}
     */
    public ByteDataSink convert(DataSink sink) throws IOException {
        // ObjectInstantiationException is not an IOException, so a pool failure inside any branch
        // is wrapped to fit this method's throws clause.
        try {
            // The logging flag is read once, so the entry and exit traces of one call always
            // match.
            final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
            if (isLogging) {
                LOGGER.entry(LOG_LEVEL, "convert", new Object[] { null == sink ? null : sink.getClass() });
            }

            final ByteDataSink result;

            // Null gives the shared empty sink and takes nothing from a pool.
            if (null == sink) {
                result = EmptyByteDataSink.SINGLETON;
            } else if (sink instanceof ByteDataSink) {
                // A byte sink needs no adapter and is returned as is.
                result = internalConvert((ByteDataSink) sink);
            } else if (sink instanceof XmlDataSink) {
                result = internalConvert((XmlDataSink) sink);
            } else if (sink instanceof MultipartDataSink) {
                result = internalConvert((MultipartDataSink) sink);
            } else if (sink instanceof FormDataDataSink) {
                result = internalConvert((FormDataDataSink) sink);
            } else if (sink instanceof CharDataSink) {
                result = internalConvert((CharDataSink) sink);
            } else if (sink instanceof JsonDataSink) {
                result = internalConvert((JsonDataSink) sink);
            } else {
                // Any sink matching none of the specific types falls through to the default pooled
                // adapter.
                result = internalConvert(sink);
            }

            if (isLogging) {
                LOGGER.exit(LOG_LEVEL, "convert", result.getClass());
            }

            return result;
        } catch (ObjectInstantiationException e) {
            throw new ObjectInstantiationIOException(e);
        }
    }

    /**
     * {@inheritDoc DataConverter}
     */
    public ByteDataSource convert(DataSource source) throws IOException {
        try {
            final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
            if (isLogging) {
                LOGGER.entry(LOG_LEVEL, "convert", new Object[] { null == source ? null : source.getClass() });
            }

            final ByteDataSource result;
            // Null gives the shared empty source singleton without touching a pool.
            if (null == source) {
                result = EmptyByteDataSource.SINGLETON;
            } else if (source instanceof ByteDataSource) {
                result = internalConvert((ByteDataSource) source);
            } else if (source instanceof XmlDataSource) {
                result = internalConvert((XmlDataSource) source);
            } else if (source instanceof CharDataSource) {
                result = internalConvert((CharDataSource) source);
            } else if (source instanceof MultipartDataSource) {
                result = internalConvert((MultipartDataSource) source);
            } else if (source instanceof JsonDataSource) {
                result = internalConvert((JsonDataSource) source);
            } else {
                // Unrecognised source types fall back to the default pooled source adapter.
                result = internalConvert(source);
            }

            if (isLogging) {
                LOGGER.exit(LOG_LEVEL, "convert", result.getClass());
            }

            return result;
        } catch (ObjectInstantiationException e) {
            throw new ObjectInstantiationIOException(e);
        } catch (MessagingException e) {
            // javax.mail ParseException extends MessagingException, so parse failures from the
            // char and JSON branches also surface here as MessagingIOException.
            throw new MessagingIOException(e);
        }
    }

    /**
     * {@inheritDoc DebugParser}
     */
    public XMLReader getDumpReader(Map props) {
        // The dump writes the char source, XML sink, multipart sink and XML source pools plus the
        // templates. The remaining pools do not appear in it.
        return new DebugParserBase(this, props) {
            public void dump(Object rootElement) throws SAXException, IOException {
                this.dumpObject("charSourcePool", charSourcePool);
                this.dumpObject("xmlSinkPool", xmlSinkPool);
                this.dumpObject("multipartSinkPool", multipartSinkPool);
                this.dumpObject("xmlSourcePool", xmlSourcePool);
                this.dumpObject("templates", templates);
            }

        };
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.ByteDataSink}.
     * 
     * @param of - data sink to be converted
     * @return converted data sink
     */
    private final ByteDataSink internalConvert(ByteDataSink of) {
        // Identity conversion: only tracing happens, and the caller's own sink is returned, so
        // nothing goes back to a pool.
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        final ByteDataSink result = of;

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.ByteDataSource}.
     * 
     * @param of - data source to be converted
     * @return converted data source
     */
    private final ByteDataSource internalConvert(ByteDataSource of) {
        // Identity conversion for byte sources, the counterpart of the byte sink overload.
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        final ByteDataSource result = of;

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.CharDataSink}.
     * 
     * @param of - data sink to be converted
     * @return converted data sink
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSink internalConvert(CharDataSink of) throws ObjectInstantiationException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // A pooled object may have served an earlier caller, so reset(of) is needed to give it
        // this call's sink before it is returned.
        final ByteCharDataSink result = charSinkPool.get();
        result.reset(of);

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.CharDataSource}.
     * 
     * @param of - data source to be converted
     * @return converted data source
     * @throws ParseException parse exception
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSource internalConvert(CharDataSource of) throws ObjectInstantiationException, ParseException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // Taken from charSourcePool and reset with the char source. A ParseException from reset
        // propagates to convert.
        final ByteCharDataSource result = charSourcePool.get();
        result.reset(of);

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.DataSink}.
     * 
     * @param of - data sink to be converted
     * @return converted data sink
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSink internalConvert(DataSink of) throws ObjectInstantiationException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // Fallback adapter: the default sink pool wraps any DataSink that matches none of the
        // specific types.
        final ByteDefaultDataSink result = defaultSinkPool.get();
        result.reset(of);

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.DataSource}.
     * 
     * @param of - data source to be converted
     * @return converted data source
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSource internalConvert(DataSource of) throws ObjectInstantiationException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // The default source pool wraps sources that matched no specific type.
        final ByteDefaultDataSource result = defaultSourcePool.get();
        result.reset(of);

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.FormDataDataSink}.
     * 
     * @param of - data sink to be converted
     * @return converted data sink
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSink internalConvert(FormDataDataSink of) throws ObjectInstantiationException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // The form-data adapter is created with the buffer size and parameters held by its
        // instantiator.
        final ByteFormDataDataSink byteFormDataDataSink = formDataSinkPool.get();
        byteFormDataDataSink.reset(of);
        final ByteDataSink result = byteFormDataDataSink;

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.JsonDataSink}.
     * 
     * @param of - data sink to be converted
     * @return converted data sink
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSink internalConvert(JsonDataSink of) throws ObjectInstantiationException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // JSON sink adapters come from jsonSinkPool and are created with the JSON factory and
        // buffer size.
        final ByteJsonDataSink byteJsonDataSink = jsonSinkPool.get();
        byteJsonDataSink.reset(of);
        final ByteDataSink result = byteJsonDataSink;

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.JsonDataSource}.
     * 
     * @param of - data source to be converted
     * @return converted data source
     * @throws ParseException parse exception
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSource internalConvert(JsonDataSource of) throws ObjectInstantiationException, ParseException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // reset may throw ParseException, which convert reports as MessagingIOException.
        final ByteJsonDataSource byteJsonDataSource = jsonSourcePool.get();
        byteJsonDataSource.reset(of);
        final ByteDataSource result = byteJsonDataSource;

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.MultipartDataSink}.
     * 
     * @param of - data sink to be converted
     * @return converted data sink
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSink internalConvert(MultipartDataSink of) throws ObjectInstantiationException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // Multipart sink adapters carry the buffer size and parameters fixed in
        // MultipartSinkInstantiator.
        final ByteMultipartDataSink byteMultipartDataSink = multipartSinkPool.get();
        byteMultipartDataSink.reset(of);
        final ByteDataSink result = byteMultipartDataSink;

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.MultipartDataSource}.
     * 
     * @param of - data source to be converted
     * @return converted data source
     * @throws MessagingException messaging exception
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSource internalConvert(MultipartDataSource of) throws ObjectInstantiationException,
            MessagingException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // reset may throw MessagingException, which convert wraps in MessagingIOException.
        final ByteMultipartDataSource byteMultipartDataSource = multipartSourcePool.get();
        byteMultipartDataSource.reset(of);
        final ByteDataSource result = (ByteDataSource) byteMultipartDataSource;

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.XmlDataSink}.
     * 
     * @param of - data sink to be converted
     * @return converted data sink
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSink internalConvert(XmlDataSink of) throws ObjectInstantiationException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // XML sink adapters are created with the dependencies captured in XmlSinkInstantiator.
        final ByteXmlDataSink byteXmlDataSink = this.xmlSinkPool.get();
        byteXmlDataSink.reset(of);
        final ByteDataSink result = byteXmlDataSink;

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Converter of the {@link com.ibm.portal.resolver.data.XmlDataSource}.
     * 
     * @param of - data source to be converted
     * @return converted data source
     * @throws ObjectInstantiationException object instantiation exception
     */
    private final ByteDataSource internalConvert(XmlDataSource of) throws ObjectInstantiationException {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entry(LOG_LEVEL, "convert", new Object[] { of.getClass() });
        }

        // XML source adapters share the converter's templates instance.
        final ByteXmlDataSource byteXmlDataSource = xmlSourcePool.get();
        byteXmlDataSource.reset(of);
        final ByteDataSource result = (ByteDataSource) byteXmlDataSource;

        if (isLogging) {
            LOGGER.exit(LOG_LEVEL, "convert");
        }

        return result;
    }

    /**
     * Returns the strings which describes the object.
     * 
     * @see java.lang.Object#toString()
     * @return debug output.
     */
    @Override
    public String toString() {
        // Delegates to Helper to build the debug string.
        return Helper.toString(this);
    }

    /**
     * Bundles every dependency the converter and its pool instantiators need, so a single object
     * satisfies the multipart, form-data and XML sink parameter types as well.
     */
    public interface Parameters extends ByteMultipartDataSink.Parameters, ByteFormDataDataSink.Parameters,
            PooledByteXmlDataSink.Dependencies {

        public JSONHandlerFactory getJSONHandlerFactory();

        public ObjectPoolFactory getObjectPoolFactory();

        public PooledTemplates getPooledIdentityTemplates();

        /**
         * Redeclared from a parent interface and also used directly by the constructor to set
         * streamFct.
         */
        @Override
        public StreamFactory getStreamFactory();
    }

}
