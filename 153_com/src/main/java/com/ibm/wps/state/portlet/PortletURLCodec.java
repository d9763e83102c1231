package com.ibm.wps.state.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.utilities.streams.digest.Digests;
import com.ibm.wps.state.parsers.codecs.IdentityCodec;
import com.ibm.wps.state.parsers.factories.FactoryBase;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.SessionXMLWriter;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the <code>PortletURLCodec</code>. Such portlet URLs contain in their content a digest to the state. This
 * codec only supports reading; writing is not supported.
 * 
 */
public class PortletURLCodec extends FactoryBase
{
   //*********************************************************************************************
   // Protected scope

   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " + "US Government Users Restricted "
      + "Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Corp.";

   //*********************************************************************************************
   // Private scope

   /**
    * This is the qualified name of this class for logging purposes.
    */
   private static final String LOG_CLASS = PortletURLCodec.class.getName();

   /**
    * This is the logging level which is used.
    */
   private static final Level LOG_LEVEL = Level.FINER;

   /**
    * This is the logger which is used.
    */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * These are the dependencies of this class to other objects.
    */
   private final Dependencies dependencies;

   /**
    * This is the cache for the IDs.
    */
   private final Cache<Object, Object> idCache;

   /**
    * This is the method of how the digest is created.
    */
   private final Digests.METHOD method;

   //*********************************************************************************************
   // Public scope

   /**
    * This is the constructor of this class.
    * 
    * @param aMethod The digest method which is used.
    * @param aCodecID The codec ID which is used.
    * @param anIDCache The cache for the IDs.
    * @param aDeps The dependencies which needs to be available for this class.
    */
   public PortletURLCodec(final Digests.METHOD aMethod, final ObjectID aCodecID, final Cache<Object, Object> anIDCache, final Dependencies aDeps)
   {
      // An IdentityCodec is given to the superclass together with the codec ID.
      super(new IdentityCodec(), aCodecID);

      // These checks run only when assertions are enabled. aMethod and anIDCache are stored
      // without any check.
      assert null != aCodecID;
      assert null != aDeps;

      // The log level is read on every call, so a change of log level applies at once.
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "PortletURLCodec(aCodecID, aDeps)", new Object[] {aCodecID});

      dependencies = aDeps;
      idCache = anIDCache;
      method = aMethod;

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "PortletURLCodec(aCodecID, aDeps)");
   }

   //*********************************************************************************************
   // FactoryBase

   /**
    * @see com.ibm.wps.state.parsers.factories.FactoryBase#newReader()
    */
   public ResettableReader newReader() throws IOException
   {
      return codec.newReader();
   }

   /**
    * @see com.ibm.wps.state.parsers.factories.FactoryBase#newWriter()
    */
   public ResettableWriter newWriter() throws IOException
   {
      // This codec only reads. Both writer factory methods always throw.
      throw new UnsupportedOperationException();
   }

   /**
    * @see com.ibm.wps.state.parsers.factories.FactoryBase#newXMLReader()
    */
   public PortletURLParser newXMLReader() throws IOException
   {
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "newXMLReader()");

      // Each call creates a new parser. All parsers from this codec share the same id cache,
      // digest method and dependencies.
      final PortletURLParser parser = new PortletURLParser(idCache, method, dependencies);

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "newXMLReader()");

      return parser;
   }

   /**
    * @see com.ibm.wps.state.parsers.factories.FactoryBase#newXMLWriter()
    */
   public SessionXMLWriter newXMLWriter() throws IOException
   {
      // Writing XML is not supported, like newWriter().
      throw new UnsupportedOperationException();
   }

   //*********************************************************************************************
   // Public scope

   /**
    * This interface defines objects which are used during decoding of the
    * {@link com.ibm.portal.state.portlet.PortletStateHolder} within this codec.
    */
   public interface Dependencies extends PortletURLParser.Dependencies
   {
   }
}
