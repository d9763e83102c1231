package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.exceptions.CannotInterpretCodecException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.exceptions.CodecAlreadyKnownException;
import com.ibm.wps.state.inputmediators.exceptions.TokenizerAlreadyKnownException;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsCodecAlreadyKnownException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsTokenizerAlreadyKnownException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsUnknownCodecException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsUnregisteredCodecException;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.misc.ResettableStringReader;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.utils.exceptions.RuntimeInvalidStringRepresentationException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.Tokenizer;
import com.ibm.wps.state.xml.TokenizerProvider;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Helper class, that maps pools to codec id objects and manages codecs.
 */
public class CodecMapperImpl implements CodecController, Constants, DebugParser
{
    /** The copyright notice. */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008" + 
        " - All Rights reserved." +
        " US Government Users Restricted Rights -" + 
        " Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";
        
    /** Log level thresholds. */
    protected static final int LOG_LEVEL = 111;  

    /** Logger. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(CodecMapperImpl.class);

    /** The codec mapper. */
    protected final ObjectIDMapper mapper;        

    /**
     * Default tokenizer to use if an {@link UrlInputFactory} or a {@link
     * Factory} instance does not export its own tokenizer.
     */
    protected final Tokenizer defaultTokenizer;
    
    /** The registered {@link Factory} instances by codec ID. */
    protected final Map<ObjectID, Factory> factories = Collections.newHashMap();
    
    /** The registered tokenizers by codec ID. */
    protected final Map<ObjectID, Tokenizer> tokenizers = Collections.newHashMap();

    /**
     * Constructor that takes the codec ID cache, the pool cache, the
     * default tokenizer and the pool factory.
     */    
    public CodecMapperImpl(Cache idCache, Cache urlCache, Tokenizer defaultTokenizer, ObjectPoolFactory poolFactory) throws InvalidStringRepresentationException 
    {
    	// Used by getTokenizer only when the codec's factory is not a TokenizerProvider and no
    	// tokenizer was registered for the codec ID.
    	this.defaultTokenizer = defaultTokenizer;
    	  
        mapper = new CodecIDMapper(idCache);
        // The ID registered under the unique name "resource" is resolved once here;
        // getWithFallback uses it in place of any codec ID that has no registered factory.
        resourceCodecID = mapper.get("resource");

        // Pools are created per codec ID by PoolInstantiator and held in urlCache, so each codec
        // ID has one pool of UrlFactoryImpl objects.
        urlFactories = new ConstructingCache<ObjectID, ObjectPool<UrlFactoryImpl>>(
            new PoolInstantiator(poolFactory), urlCache);
    }

    
    /**
     * Constructor that uses map based caches.
     */    
    public CodecMapperImpl(Tokenizer defaultTokenizer, ObjectPoolFactory poolFactory) throws InvalidStringRepresentationException 
    {
        // Each instance gets two fresh maps, one for codec IDs and one for pools, so no cached
        // state is shared between mapper instances.
        this(new CacheOnMap(new HashMap()), new CacheOnMap(new HashMap()), defaultTokenizer, poolFactory);
    }

    /**
     * Builds the pool for one codec ID. The tokenizer and factory are read once, when the pool is
     * built, and are shared by every object the pool creates.
     */
    protected class PoolInstantiator implements Instantiator<ObjectPool<UrlFactoryImpl>>
    {
        protected final ObjectPoolFactory factory;

        public PoolInstantiator(ObjectPoolFactory factory)
        {
            this.factory = factory;
        }

        public ObjectPool<UrlFactoryImpl> newObject(Object key) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            ObjectID id = (ObjectID) key;

            try
            {
                // getTokenizer resolves the factory as well, so a codec ID without a registered
                // factory fails here even if a tokenizer was registered for it.
                UrlInstantiator instantiator = new UrlInstantiator(getTokenizer(id), getFactory(id));

                ObjectPool pool = factory.newPool(instantiator);

                // The pool exists only after newPool returns, so it is handed to the instantiator
                // afterwards; objects created from then on capture it and return to it on
                // dispose().
                instantiator.setParent(pool);

                return pool;
            }
            catch(UnknownCodecException e)
            {
                throw new NlsUnregisteredCodecException(id, CodecMapperImpl.this, e);
            }
        }
    }

    protected class UrlInstantiator extends InstantiatorAdapter<UrlFactoryImpl>
    {
        /** The pool the created objects belong to. */
        protected ObjectPool<UrlFactoryImpl> pool;
        
        /** The codec factory. */
        protected final Factory factory;

        /** The tokenizer. */
        protected final Tokenizer tokenizer;

        public UrlInstantiator(Tokenizer tokenizer, Factory factory)
        {
            this.factory    = factory;
            this.tokenizer  = tokenizer;
        }

        public UrlFactoryImpl newObject() throws IllegalAccessException, 
			InstantiationException, ExceptionInInitializerError,
			SecurityException
		{
            try
            {
	            // The pool is captured in a final field, so each object returns to the pool that
	            // was current when it was created.
	            return new UrlFactoryImpl(tokenizer, factory, pool);
            }
            catch(IOException e)
            {
                throw new NlsInstantiationException(UrlFactoryImpl.class, e);
            }
        }

        /**
         * Sets the pool the created objects are returned to.
         */
        public void setParent(ObjectPool<UrlFactoryImpl> pool)
        {
            this.pool = pool;
        }
    }

    /**
     * Pooled {@link UrlInputFactory}, that reads tokens with the tokenizer
     * of its codec.
     */
    protected class UrlFactoryImpl implements UrlInputFactory, Tokenizer.Token, DebugParser
    {
        /** The ID. */
        protected final ObjectID id;

        /** The tokenizer. */
        protected final Tokenizer tokenizer;

        /** The parent, for automatic disposal. */
        protected final ObjectPool<UrlFactoryImpl> pool;
        
        /** The XML input stream generator. */
        protected final XMLReader xmlReader;

        /** The input stream generator. */
        protected final ResettableReader reader;

        /** Buffer that is reset to the current token. */  
        protected final ResettableStringReader buffer = new ResettableStringReader();

        /** The length of the input token. */
        protected int tokenLen;

        /** The length of the delimiter. */
        protected int delimLen;
        
        public UrlFactoryImpl(Tokenizer tokenizer, Factory factory, ObjectPool<UrlFactoryImpl> pool) throws IOException
        {
            xmlReader   = factory.newXMLReader();
            reader      = factory.newReader();
            id          = factory.getObjectID();

            this.pool       = pool;
            this.tokenizer  = tokenizer;
        }

        /*
         * (non-Javadoc)
         * @see com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory#dispose()
         */
        public void dispose()
        {
            // Returns this object for reuse; the caller must not use it, or any reader it handed
            // out, after this call.
            pool.put(this);
        }
        
        /**
		 * It returns an <code>XMLReader</code> that is able to dump the
		 * current class.
		 * 
		 * @param localMapper a Map that is used to map class names to the
		 *            corresponding parsers that must be
		 *            used in the current context
		 * @return a new <code>XMLReader</code> that dumps the current object as XML
		 */
		public XMLReader getDumpReader(final Map localMapper) 
		{
			return new DebugParserBase(this, localMapper) 
			{
				public void dump(final Object obj) throws SAXException, IOException 
				{
                    dumpObject("codec", id);
                    dumpObject("tokenizer", tokenizer);
				}
			};
		}

        /*
         * (non-Javadoc)
         * @see com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory#getObjectID()
         */
        public ObjectID getObjectID()
        {
            return id;
        }

        /*
         * (non-Javadoc)
         * @see com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory#getReader()
         */
        public XMLReader getReader() throws IOException
        {
            return xmlReader;
        }        

        /*
         * (non-Javadoc)
         * @see com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory#getToken(com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory.Token, java.lang.String, int, int)
         */
        public void getToken(UrlInputFactory.Token token, String s, int start, int length) throws IOException
        {
            // The tokenizer reports its result through setResult on this object, which fills
            // tokenLen and delimLen before the next two lines read them.
            tokenizer.getToken(this, s, start, length);

            // Only the token is exposed to the reader, not the delimiter. The buffer and reader
            // are reused, so the reader given to the caller is valid only until the next getToken
            // call.
            buffer.reset(s, start, tokenLen);
            reader.reset(buffer);

            // The caller advances past the token and its delimiter. For example, a token length of
            // 3 and a delimiter length of 1 make the caller skip 4 characters.
            token.setResult(reader, tokenLen + delimLen);
        }

        /*
         * (non-Javadoc)
         * @see com.ibm.wps.state.xml.Tokenizer.Token#setResult(int, int)
         */
        public void setResult(int tokenLen, int delimLen)
        {
            this.tokenLen = tokenLen;
            this.delimLen = delimLen;
        }

        /**
         * Debug string.
         * @return the debug string.
         */
        public String toString()
        {
            return (Helper.toString(getClass().getName(), this));
        }
    }

    /** The cache of object pools by codec ID. */
    protected final Cache<ObjectID, ObjectPool<UrlFactoryImpl>> urlFactories;
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.inputmediators.CodecController#findByID(com.ibm.portal.ObjectID)
     */
    public UrlInputFactory findByID(ObjectID anObjectID)
    {
        assert anObjectID != null;
        
		/* Trace entry */
        boolean isTracing = LOGGER.isLogging(LOG_LEVEL);
        {
            if (isTracing)
			{
				LOGGER.entry(LOG_LEVEL, "findByID(anObjectID)", new Object [] { anObjectID } );
			}
        }
        
        UrlInputFactory	rc		= null;
		try
		{
			// There is no fallback here, so the result is null when the cache returns no pool for
			// the ID.
			rc = getWithoutFallback(anObjectID);
		}
		catch(ObjectInstantiationException e)
		{
			// findByID declares no checked exceptions, so the pool failure is rethrown as an NLS
			// exception.
			throw new NlsObjectInstantiationException(e);
		}

        /* Trace exit */
        {
            if (isTracing)
			{
				LOGGER.exit(LOG_LEVEL, "findByID(anObjectID)");
			}
        }
        
        return rc;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.inputmediators.CodecController#findByUniqueName(java.lang.String)
     */
    public UrlInputFactory findByUniqueName(String str)
    {
        assert str != null;
        
        try
        {
			// A name the mapper cannot parse is rethrown unchecked, because this method declares
			// no exceptions.
			final ObjectID anObjectID = getMapper().get(str);            
            return findByID(anObjectID);
        }
        catch(InvalidStringRepresentationException e)
        {
            throw new RuntimeInvalidStringRepresentationException(e);            
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.inputmediators.CodecController#get(com.ibm.portal.ObjectID)
     */
    public UrlInputFactory get(ObjectID anUsedKey) throws UnknownCodecException, ObjectInstantiationException
    {
        assert anUsedKey != null;
        
		/* Trace entry */
        boolean isTracing = LOGGER.isLogging(LOG_LEVEL);
        {
            if (isTracing)
			{
				LOGGER.entry(LOG_LEVEL, "get(id)", new Object [] { anUsedKey } );
			}
        }
        
        UrlInputFactory	rc		= null;
		try
		{
			// Unlike findByID, unregistered IDs are served by the resource codec.
			rc = getWithFallback	(
									anUsedKey
									);
        }
        catch(CannotInterpretCodecException e)
        {
            // A missing pool, even after fallback, is reported to callers as an instantiation
            // failure.
            throw new NlsObjectInstantiationException(null, e);
        }

        /* Trace exit */
		assert rc != null;
        {
            if (isTracing)
			{
				LOGGER.exit(LOG_LEVEL, "get(id)", rc.getClass());
			}
        }
                
        return rc;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.inputmediators.CodecController#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map anObjectMap)
    {
        return new DebugParserBase(this, anObjectMap) 
        {
            /* (non-Javadoc)
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(Object anObject) throws SAXException, IOException 
            {
                dumpMap("factories", factories);
            }
        };
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.state.inputmediators.CodecController#getFactory(com.ibm.portal.ObjectID)
     */
    public Factory getFactory(ObjectID anObjectID) throws UnknownCodecException
    {
        Factory rc = factories.get(anObjectID);
        
        if (rc == null)
        {
            /* Throw UnknownCodecException */
            throw (new NlsUnknownCodecException(anObjectID, this));
        }

        return (rc);
    }    

    /* (non-Javadoc)
     * @see com.ibm.wps.state.inputmediators.CodecController#getMapper()
     */
    public ObjectIDMapper getMapper()
    {
        return mapper;
    }    

    /* (non-Javadoc)
     * @see com.ibm.wps.state.inputmediators.CodecController#getTokenizer(com.ibm.portal.ObjectID)
     */
    public Tokenizer getTokenizer(ObjectID anUsedCodec) throws UnknownCodecException
    {
        // Precedence is: a tokenizer exported by the factory, then one registered with
        // put(ObjectID, Tokenizer), then the default.
        Tokenizer rc = defaultTokenizer;
        
        // This throws UnknownCodecException when no factory is registered, so the default
        // tokenizer is never returned for an unknown codec.
        Factory factory = getFactory(anUsedCodec);

        if (factory instanceof TokenizerProvider)
        {
            rc = ((TokenizerProvider) factory).getTokenizer();
        }
        else
        {
            Tokenizer tmp = tokenizers.get(anUsedCodec);
            
            if (tmp != null)
            {
                rc = tmp;
            }
        }

        return rc;
    }    

    /**
     * Signals to get() that no pool could be found. Its title and description are fixed to
     * "error", and it reports no locales.
     */
    public static final class NlsCannotInterpretCodecException extends CannotInterpretCodecException
    {
        public NlsCannotInterpretCodecException()
        {
            super(null, null, null, null);
        }

        public String getTitle(Locale locale)
        {
            return "error";
        }

        public ListModel<Locale> getLocales()
        {
            return null;
        }

        public String getDescription(Locale locale)
        {
            return "error";
        }
    }

    /**
     * The ID of the codec, that is our resource I/O codec.
     */
    private final ObjectID resourceCodecID;

    /**
     * Finds the pooled {@link UrlInputFactory} by its ID, in this case also
     * falls back to resource, if no factory is registered for the ID.
     */
    private UrlInputFactory getWithFallback(ObjectID anUsedCodec) throws UnknownCodecException, ObjectInstantiationException, CannotInterpretCodecException
    {
        assert anUsedCodec != null;
        
		/* Trace entry */
        boolean isTracing = LOGGER.isLogging(LOG_LEVEL);
        {
            if (isTracing)
			{
				LOGGER.entry(LOG_LEVEL, "getWithFallbackfinal(id)", new Object [] { anUsedCodec } );
			}
        }

        ObjectID theNewUsedCodec;
        // Only registered factories count here; a codec ID that has only a tokenizer registered
        // still falls back to the resource codec.
        if (factories.containsKey(anUsedCodec))
        {
            theNewUsedCodec = anUsedCodec;
        }
        else
        {
            theNewUsedCodec = resourceCodecID;
            
            if (isTracing)
            {
                LOGGER.text	(
							LOG_LEVEL,
							"getWithFallbackfinal(id)",
							"Fallback from codec [{0}] to [{1}].",
							new Object [] { anUsedCodec, theNewUsedCodec }
							);
            }
        }
        
        /* If no pool is found, throw CannotInterpretCodecException. */
        UrlInputFactory rc = null;
        ObjectPool<UrlFactoryImpl> pool = urlFactories.get(theNewUsedCodec);
        
        if (pool != null)
        {
        	rc = pool.get();
            
            /* Trace exit */
            {
                if (isTracing)
				{
					LOGGER.exit(LOG_LEVEL, "getWithFallbackfinal(id)", rc.getClass());
				}
            }
            
            return rc;
        }
        else
        {
            // Reached when the cache yields no pool for the chosen ID, including the resource
            // codec ID.
            throw new CodecMapperImpl.NlsCannotInterpretCodecException();
        }
    }

    /**
     * Find without fallback.
     */
    private UrlInputFactory getWithoutFallback(ObjectID anUsedCodec) throws ObjectInstantiationException
    {
        assert anUsedCodec != null;
        
		/* Trace entry */
        boolean isTracing = LOGGER.isLogging(LOG_LEVEL);
        {
            if (isTracing)
			{
				LOGGER.entry(LOG_LEVEL, "getWithoutFallback(id)", new Object [] { anUsedCodec } );
			}
        }

        UrlInputFactory rc = null;
        ObjectPool<UrlFactoryImpl> pool = urlFactories.get(anUsedCodec);
        
        if (pool != null)
        {
        	rc = pool.get();
        }
        else
        {
        	rc	= null;
        }

        /* Trace exit */
        {
            if (isTracing)
			{
				LOGGER.exit(LOG_LEVEL, "getWithoutFallback(id)", rc);
			}
        }
        
        return (rc);
    }
    

    /* (non-Javadoc)
     * @see java.lang.Iterable#iterator()
     */
    public Iterator<ObjectID> iterator()
    {
        // Covers only IDs registered with put(Factory); IDs that have only a tokenizer are not
        // included.
        return factories.keySet().iterator();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.inputmediators.CodecController#put(com.ibm.wps.state.xml.Factory)
     */
    public synchronized void put(Factory aNewCodec) throws CodecAlreadyKnownException
    {
        /* Try to obtain object ID */
        ObjectID theObjectID = aNewCodec.getObjectID();

        /* Look up for this object ID is already in.  In this case, check if
         * the mapping is unique (the same) or should not be registered.
         */
        final Factory anOldCodec = factories.get(theObjectID);

        // Registration is keyed by the factory's own ObjectID. The first factory stays registered;
        // an equal one is ignored and a different one is rejected.
        if (anOldCodec != null)
        {
            /* Double registration.  Only a different codec is a
             * configuration error.
             */
            if (anOldCodec.equals(aNewCodec))
            {
                /* Same codec registered again, nothing to do. */
            }
            else
            {
                /* Register another codec on a bound codec ID.  Declare this
                 * as an error.
                 */
                throw (new NlsCodecAlreadyKnownException(theObjectID, anOldCodec, aNewCodec, this));
            }
        }
        else
        {
            factories.put(theObjectID, aNewCodec);
        }

    }

    /**
     * @see com.ibm.wps.state.inputmediators.CodecController#put(com.ibm.portal.ObjectID, com.ibm.wps.state.xml.Tokenizer)
     */
    public void put(ObjectID anID, Tokenizer aTokenizer) throws TokenizerAlreadyKnownException
    {
        /* Try to obtain object ID */
        ObjectID theObjectID = anID;

        /* Look up for this object ID is already in.  In this case, check if
         * the mapping is unique (the same) or should not be registered.
         */
        final Tokenizer theOldTokenizer = tokenizers.get(theObjectID);
        
        // Registering an equal tokenizer again is a no-op. A different tokenizer for the same ID
        // throws, and the existing tokenizer is kept.
        if (theOldTokenizer != null)
        {
            /* Double registration.  Only a different tokenizer is a
             * configuration error.
             */
            if (theOldTokenizer.equals(aTokenizer))
            {
                /* Same tokenizer registered again, nothing to do. */
            }
            else
            {
                /* Register another tokenizer on a bound codec ID.  Declare
                 * this as an error.
                 */
                throw (new NlsTokenizerAlreadyKnownException(theObjectID, theOldTokenizer, aTokenizer, this));
            }
        }
        else
        {
            tokenizers.put(theObjectID, aTokenizer);
        }
    }

    /**
     * Debug string.
     * @return the debug string.
     */
    public String toString()
    {
        return (Helper.toString(this));
    }
}
