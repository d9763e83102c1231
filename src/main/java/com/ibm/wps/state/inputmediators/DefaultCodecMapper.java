package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.config.ClassLoaderInstantiator;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.inputmediators.codecfactories.CodecFactory;
import com.ibm.wps.state.inputmediators.codecfactories.UTPCodecFactory;
import com.ibm.wps.state.inputmediators.exceptions.CodecAlreadyKnownException;
import com.ibm.wps.state.inputmediators.exceptions.TokenizerAlreadyKnownException;
import com.ibm.wps.state.namemapper.NameMapperFactory;
import com.ibm.wps.state.namemapper.exceptions.UnknownNameMapperException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.parsers.factories.DeltaTokenizer;
import com.ibm.wps.state.parsers.tokenizers.GreedyTokenizer;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.Tokenizer;
import com.ibm.wps.util.Properties;

import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Default codec mapper. Registers the tokenizers and the configured codecs.
 */
public class DefaultCodecMapper extends ConfigurableCodecMapper implements Constants, CodecFactory.Context
{
   /**
    * Stores the copyright notice.
    */
   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44"
         + ", (C) Copyright Example Vendor 2001, 2008" + " - All Rights reserved."
         + " US Government Users Restricted Rights - Use, duplication or"
         + " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * Stores the logger used for debugging and logging.
    */
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultCodecMapper.class);

   /**
    * The mapper used to convert ObjectIDs to the desired key manager specific string representation. 
    */
   protected final ObjectIDMapper idMapperKeyMgr;

   /**
    * Constructs the default codec mapper. 
    */
   public DefaultCodecMapper(final NameMapperFactory nameMapperFactory, final Cache selectorCache, final Cache domFactoriesCache,
         final Tokenizer chunkTokenizer, final ObjectPoolFactory objectPoolFactory, final ObjectIDMapper idMapperKeyMgr)
         throws InvalidStringRepresentationException
   {
      // The parent constructor with caches runs first; this subclass only adds the key-manager id
      // mapper.
      super(nameMapperFactory, selectorCache, domFactoriesCache, chunkTokenizer, objectPoolFactory);

      // Kept apart from the codec id mapper of the parent and handed out through
      // getObjectIDMapper.
      this.idMapperKeyMgr = idMapperKeyMgr;
   }

   /**
    * Constructs the default codec mapper. 
    */
   public DefaultCodecMapper(final NameMapperFactory nameMapperFactory, final Tokenizer chunkTokenizer,
         final ObjectPoolFactory objectPoolFactory, final ObjectIDMapper idMapperKeyMgr) throws InvalidStringRepresentationException
   {
      // Variant without selector and DOM factory caches; otherwise set up like the constructor
      // above.
      super(nameMapperFactory, chunkTokenizer, objectPoolFactory);

      this.idMapperKeyMgr = idMapperKeyMgr;
   }

   /**
    * Initializes the <code>CodecMapper</code>. 
    * 
    * @param props The properties to configure the <code>CodecMapper</code>, or <code>null</code> if no properties are available.
    * @exception InvalidPropertyException Thrown if a property has an invalid value.
    * @exception MissingPropertyException if a required property was not provided.
    * @exception SelectorException If the selectors could not be initialized.
    */
   public void init(final Properties props) throws InvalidPropertyException, MissingPropertyException, SelectorException
   {
      final ObjectIDMapper mapper = getMapper();

      // The fixed tokenizers are registered on every init, even when props is null or empty, and
      // before any configured codec.
      try
      {
         // delta tokenizers use '/' as separator
         put(mapper.get(DELTA_ID), new DeltaTokenizer("/"));
         // All three delta versions split on '/', while resource ids use a greedy tokenizer.
         put(mapper.get(DELTA2_ID), new DeltaTokenizer("/"));
         put(mapper.get(DELTA3_ID), new DeltaTokenizer("/"));
         put(mapper.get(RESOURCE_ID), new GreedyTokenizer());
      }
      catch (final InvalidStringRepresentationException e)
      {
         // init does not declare these checked exceptions, so an unmappable id or a tokenizer that
         // is already registered ends init unchecked, keeping only the message.
         throw new IllegalStateException(e.getMessage());
      }
      catch (TokenizerAlreadyKnownException e)
      {
         throw new IllegalStateException(e.getMessage());
      }

      // Initialize codecs
      if (props != null && props.size() > 0)
      {
         // Uses the class loader of the runtime class, so a subclass loads factories through its
         // own loader.
         final Instantiator factory = new ClassLoaderInstantiator(getClass().getClassLoader());
         // The argument array holds only this mapper, which is also the CodecFactory.Context
         // passed to the factory.
         final Object codecIDs[] = new Object[]
         { this };

         // Each name in this subset is used as the logical codec id and its value as the factory
         // class. For example, the key
         // "com.ibm.wps.state.inputmediators.codecfactories.CodecFactory.cxml" configures codec id
         // "cxml".
         final Properties factories = props.getSubSet(FACTORY);
         final Iterator iter = factories.names();

         while (iter.hasNext())
         {
            final String codecId = (String) iter.next();
            // By default getCodec returns the property value unchanged; subclasses can map the
            // spec to another factory name.
            final String factoryName = getCodec(codecId, factories.getString(codecId));
            // The level check avoids building the message when level 112 is off.
            if (LOGGER.isLogging(112))
            {
               LOGGER.text(112, "init", "Codec found. Codec ID=\"" + codecId + "\"; codec factory=\""
                     + factoryName + "\"");
            }
            try
            {
               final CodecFactory codecFactory = (CodecFactory) factory.newInstance(factoryName, codecIDs);

               if (codecFactory instanceof Initializable)
               {
                  final Initializable initable = (Initializable) codecFactory;
                  // The factory sees only the properties whose names start with the codec id
                  // followed by a dot, for example "cxml.".
                  initable.init(props.getSubSet(codecId + "."));
               }

               // Do the mapping.
               put(codecFactory.newCodec(getCodecID(codecId)));
            }
            catch (InvalidPropertyException ipe)
            {
               // These three are caught ahead of the StateException handler so they keep their own
               // type instead of being wrapped.
               throw ipe;
            }
            catch (MissingPropertyException mpe)
            {
               throw mpe;
            }
            catch (SelectorException se)
            {
               throw se;
            }
            catch (StateException se)
            {
               // Any other failure is reported as an invalid property, with the codec id and the
               // full properties attached.
               throw new NlsInvalidPropertyException(codecId, props, se);
            }
            catch (ClassNotFoundException e)
            {
               throw new NlsInvalidPropertyException(codecId, props, e);
            }
            catch (ExceptionInInitializerError e)
            {
               throw new NlsInvalidPropertyException(codecId, props, e);
            }
            catch (SecurityException e)
            {
               throw new NlsInvalidPropertyException(codecId, props, e);
            }
            catch (IllegalAccessException e)
            {
               // can't construct factory ( e.g. missing default constructor)
               throw new NlsInvalidPropertyException(codecId, props, e);
            }
            catch (InstantiationException e)
            {
               // can't construct factory exception (e.g. it is an interface)
               throw new NlsInvalidPropertyException(codecId, props, e);
            }
         }
      }

      // Give the original created CodecFactories 
      // a global chance to initialize corresponding to the
      // settings from the configuration file.
      for (final Object element : factories.values())
      {
         // Second pass after all per-codec init calls: every Initializable element receives the
         // whole property set, not a subset.
         if (element instanceof Initializable)
         {
            final Initializable initable = (Initializable) element;
            initable.init(props);
         }
      }
   }

   /**
    * Converts a logical codec specification into a specific codec identifier.
    * In essence, this performs a string to ObjectID conversion.
    * 
    * @param codecId The input logical codec specification.
    * @throws InvalidStringRepresentationException if the codec ID can not be recognized.
    */
   protected ObjectID getCodecID(final String codecId) throws InvalidStringRepresentationException
   {
      // A string the codec id mapper does not know raises InvalidStringRepresentationException.
      return getMapper().get(codecId);
   }

   // implementation of the interface codecfactoryContext
   /* (non-Javadoc)
    * @see com.ibm.wps.state.inputmediators.codecfactories.CodecFactory.Context#getObjectIDMapper()
    */
   public ObjectIDMapper getObjectIDMapper()
   {
      // This is the key-manager mapper given to the constructor, not the codec id mapper.
      return idMapperKeyMgr;
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.state.inputmediators.codecfactories.CodecFactory.Context#getCodecController()
    */
   public CodecController getCodecController()
   {
      // The mapper acts as its own codec controller.
      return this;
   }

   /**
    * The codecs' name mapper is the name mapper factory's default mapper (the one for no ID).
    */
   public NameMapper getNameMapper()
   {
      try
      {
         return nameMapperFactory.getNameMapper(null);
      }
      catch (UnknownNameMapperException e)
      {
         throw new IllegalStateException(e.getMessage());
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.state.inputmediators.codecfactories.CodecFactory.Context#getCodecIDMapper()
    */
   public ObjectIDMapper getCodecIDMapper()
   {
      return getMapper();
   }

   /**
    * Returns the codec factory name for a logical codec specification.
    * By default this is the configured initialization property.
    * @param codecSpecification  a textual logical codec specification 
    * @param initProperty        a corresponding initialization property
    */
   protected String getCodec(final String codecSpecification, final String initProperty)
   {
      // Hook for subclasses; the default returns the configured factory class name as it is.
      return initProperty;
   }

   /**
    * This method inserts an UTP codec into the CodecMapper using the codec id
    * taken from the logical codec specification (the part before the first '/').
    */
   public void addUTPCodec(final String logicalCodecSpecification) throws CodecAlreadyKnownException,
         InvalidStringRepresentationException
   {
      // A null spec is ignored and nothing is registered.
      if (null == logicalCodecSpecification)
      {
         return;
      }

      final char UCSID_SEPARATOR = '/';
      // Only the first token is used, and leading separators are skipped: "/cxml/x" and "cxml/x"
      // both give "cxml". An empty spec, or one made only of '/', makes nextToken throw
      // NoSuchElementException.
      final StringTokenizer tokenizer = new StringTokenizer(logicalCodecSpecification, "" + UCSID_SEPARATOR);

      // retrieve the factory id from the logical codec specification
      final String nextToken = tokenizer.nextToken();

      // add the obtained codec id
      put(UTPCodecFactory.SINGLETON.newCodec(getCodecID(nextToken)));
   }
}
