package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.JsonDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.servlet.ServletDataSource;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;

/**
 * @see DataSourceConverter
 */
@SuppressWarnings("PMD.GodClass")
public class DataSourceConverterImpl implements DataSourceConverter, Constants {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
   private static final String LOG_CLASS = DataSourceConverterImpl.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Shared instance using the default dependencies.
    */
   public static final DataSourceConverterImpl SINGLETON = new DataSourceConverterImpl();

   /**
    * Only read when a CharXmlDataSource is created from an XML source. It never goes below 1024;
    * see setBufferSize.
    */
   private int bufferSize;
   private final DataConverter dataConverter;
   private final Dependencies dependencies;


   /**
    * <p>
    * The <code>Dependencies</code> interface defines the external environmental dependencies of the {@link DataSourceConverterImpl}
    * class.
    * </p>
    *
    */
   public interface Dependencies extends XmlByteDataSource.Parameters, 
                                         CharXmlDataSource.Dependencies, 
                                         XmlCharDataSource.Parameters,
                                         JsonXmlDataSource.Dependencies,
                                         CharJsonDataSource.Dependencies,
                                         JsonCharDataSource.Dependencies{

      /**
       * The converter turns any source without a dedicated path into bytes. It is read once in the
       * constructor. Extending each created data source's dependency or parameter interface lets
       * this one object be passed to every constructor below.
       */
      public DataConverter getDataConverter();
   }


   /**
    * Creates an object of this class using the default dependencies.
    */

   private DataSourceConverterImpl() {
      // Only used to build SINGLETON; other instances must supply their own dependencies.
      this(new DataSourceConverterDependencies());
   }


   /**
    * Creates an object of this class given its dependencies.
    *
    * @param aDependencies The dependencies of this object.
    */

   public DataSourceConverterImpl(final Dependencies aDependencies) {
      dependencies = aDependencies;
      // Fetched once here, so the converter stays fixed for the life of this object.
      dataConverter = dependencies.getDataConverter();
      bufferSize = 1024; // default & minimum
   }


   /**
    * @see DataSourceConverter#convert(Class, DataSource)
    */

   @Override
   @SuppressWarnings("unchecked")
   public <T extends DataSource> T convert(final Class<T> aDstClass, final DataSource aDs) throws IOException {

      assert aDstClass != null;
      assert aDs != null;

      // The level is checked once per call so the argument arrays for entering, logp and exiting
      // are only built when FINER tracing is enabled.
      final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bLoggable) {

         LOGGER.entering(LOG_CLASS, "convert(dstClass, src)", new Object[] { aDstClass, aDs.getClass() });
      }

      DataSource convertedDataSource;
      try {
         final Class<?> dsClass = aDs.getClass();
         assert dsClass != null;
         // A source that already is of the requested type, or a subtype of it, is returned as is,
         // without conversion or wrapping.
         if (aDstClass.isAssignableFrom(dsClass)) {
            convertedDataSource = aDstClass.cast(aDs);
         }
         else {

            // Targets are matched by exact class. A subinterface of one of these four types falls
            // through to the unsupported branch unless the source already implements it.
            if (ByteDataSource.class.equals(aDstClass)) {
               // Class.cast passes null through, so a helper returning null yields null here
               // rather than a ClassCastException.
               convertedDataSource = aDstClass.cast(convertToByteDataSource(aDs));
            }
            else if (XmlDataSource.class.equals(aDstClass)) {
               convertedDataSource = aDstClass.cast(convertToXmlDataSource(aDs));
            }
            else if (CharDataSource.class.equals(aDstClass)) {
               convertedDataSource = aDstClass.cast(convertToCharDataSource(aDs));
            }
            else if (JsonDataSource.class.equals(aDstClass)) {
               convertedDataSource = aDstClass.cast(convertToJsonDataSource(aDs));
            }
            else {
               if (bLoggable) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convert(dstClass, src)", "Unable to convert [{0}] to [{1}].", new Object[] { dsClass, aDstClass });
               }
               // An unsupported target type gives null, not an exception, so callers must check
               // the result.
               convertedDataSource = null;
            }
         }
      }
      catch (ParseException e) {
         throw new ParseIOException(e);
      }
      catch (SAXException e) {
         throw new SAXIOException(e);
      }

      if (bLoggable) {
         LOGGER.exiting(LOG_CLASS, "convert(dstClass, src)");
      }

      // The value was already checked by aDstClass.cast above; this unchecked cast only restores
      // the generic type.
      return (T) convertedDataSource;
   }


   /**
    * Converts the given data source into a byte data source using the data converter.
    *
    * @param aDs The data source to convert.
    * @return The requested data source.
    * 
    * @throws IOException
    */

   private final ByteDataSource convertToByteDataSource(final DataSource aDs) throws IOException {

      // The XML path tests this result for null before wrapping it.
      return dataConverter.convert(aDs);
   }


   /**
    * Converts the given byte data source into a char data source.
    *
    * @param aDs The data source to convert.
    * @return The requested data source, never <code>null</code>.
    */

   private final CharDataSource convertToCharDataSource(final ByteDataSource aDs) throws IOException, ParseException {

      final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bLoggable) {

         LOGGER.entering(LOG_CLASS, "convertToCharDataSource(ds)", new Object[] { aDs.getClass() });
      }

      final CharByteDataSource asCharDataSource = new CharByteDataSource();

      asCharDataSource.reset(aDs);

      if (bLoggable) {

         LOGGER.exiting(LOG_CLASS, "convertToCharDataSource(ds)");
      }

      return asCharDataSource;
   }


   /**
    * Converts the given data source into a char data source.
    *
    * @param aDs The data source to convert.
    * @return The requested data source, or <code>null</code> if the source type is not supported.
    */

   private final CharDataSource convertToCharDataSource(final DataSource aDs) throws IOException, ParseException {

      final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bLoggable) {

         LOGGER.entering(LOG_CLASS, "convertToCharDataSource(ds)", new Object[] { aDs.getClass() });
      }

      CharDataSource asCharDataSource;
      // Overloads are chosen by static type, so this method does the runtime dispatch. Branch
      // order matters: a source implementing several types takes the first match. For example, one
      // that is both XML and byte data is converted through the XML path.
      if (aDs instanceof CharDataSource) {

         asCharDataSource = (CharDataSource) aDs;
      }
      else if (aDs instanceof XmlDataSource) {

         asCharDataSource = convertToCharDataSource((XmlDataSource) aDs);
      }
      else if (aDs instanceof ByteDataSource) {

         asCharDataSource = convertToCharDataSource((ByteDataSource) aDs);
      }
      else if (aDs instanceof JsonDataSource) {

         asCharDataSource = convertToCharDataSource((JsonDataSource) aDs);
      }
      else if (aDs instanceof ServletDataSource) {

         asCharDataSource = convertToCharDataSource((ServletDataSource) aDs);
      }
      else {

         if (bLoggable) {

            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convertToCharDataSource(ds)", "Unable to convert [{0}] to [{1}].", new Object[] { aDs.getClass(), CharDataSource.class });
         }
         // Null rather than an exception; convertToJsonDataSource passes it on as a null result.
         asCharDataSource = null;
      }

      if (bLoggable) {

         LOGGER.exiting(LOG_CLASS, "convertToCharDataSource(ds)");
      }

      return asCharDataSource;
   }

   /**
    * Converts the given JSON data source into a char data source.
    *
    * @param aDs The data source to convert.
    * @return The requested data source, never <code>null</code>.
    */
   private final CharDataSource convertToCharDataSource(final JsonDataSource aDs) throws IOException, ParseException {

      final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bLoggable) {

         LOGGER.entering(LOG_CLASS, "convertToCharDataSource(ds)", new Object[] { aDs.getClass() });
      }

      final CharJsonDataSource asCharDataSource = new CharJsonDataSource(dependencies);

      asCharDataSource.reset(aDs);

      if (bLoggable) {

         LOGGER.exiting(LOG_CLASS, "convertToCharDataSource(ds)");
      }

      return asCharDataSource;
   }

   
   /**
    * Converts the given servlet data source into a char data source.
    *
    * @param aDs The data source to convert.
    * @return The requested data source, never <code>null</code>.
    */

   private final CharDataSource convertToCharDataSource(final ServletDataSource aDs) throws IOException, ParseException {

      final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bLoggable) {

         LOGGER.entering(LOG_CLASS, "convertToCharDataSource(ds)", new Object[] { aDs.getClass() });
      }

      final CharServletDataSource asCharDataSource = new CharServletDataSource();

      asCharDataSource.reset(aDs);

      if (bLoggable) {

         LOGGER.exiting(LOG_CLASS, "convertToCharDataSource(ds)");
      }

      return asCharDataSource;
   }


   /**
    * Converts the given XML data source into a char data source.
    *
    * @param aDs The data source to convert.
    * @return The requested data source, never <code>null</code>.
    */

   private final CharDataSource convertToCharDataSource(final XmlDataSource aDs) throws IOException, ParseException {

      final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bLoggable) {

         LOGGER.entering(LOG_CLASS, "convertToCharDataSource(ds)", new Object[] { aDs.getClass() });
      }

      // The configured buffer size applies only to this XML-to-char path. A later setBufferSize
      // affects only wrappers created after it.
      final CharXmlDataSource asCharDataSource = new CharXmlDataSource(bufferSize, dependencies);

      asCharDataSource.reset(aDs);

      if (bLoggable) {

         LOGGER.exiting(LOG_CLASS, "convertToCharDataSource(ds)");
      }

      return asCharDataSource;
   }


   private final JsonDataSource convertToJsonDataSource(final CharDataSource aDs) throws ParseException {
      
      final JsonCharDataSource answer = new JsonCharDataSource(dependencies);      
       
      answer.reset(aDs);

      return answer;
   }
   
   /**
    * Converts the given data source into a JSON data source.
    *
    * @param aDs The data source to convert.
    * @return The requested data source, or <code>null</code> if it cannot be converted to characters first.
    * @see JsonDataSource
    */

   private final JsonDataSource convertToJsonDataSource(final DataSource aDs) throws IOException, ParseException, SAXException {

      final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bLoggable) {

         LOGGER.entering(LOG_CLASS, "convertToXmlDataSource(ds)", new Object[] { aDs.getClass() });
      }

      JsonDataSource answer;
      // JSON is built directly from XML or character sources. Any other source is first turned
      // into characters, and a null from that step makes the result null.
      if (aDs instanceof JsonDataSource) {

         answer = (JsonDataSource) aDs;
      }
      else if (aDs instanceof XmlDataSource) {

         answer = convertToJsonDataSource((XmlDataSource) aDs);
      }
      else if (aDs instanceof CharDataSource) {

         answer = convertToJsonDataSource((CharDataSource) aDs);
      }
      else {
         // aDs has static type DataSource here, so this calls the dispatching overload, not a
         // typed one.
         CharDataSource charDataSource = convertToCharDataSource(aDs);
         answer = (null != charDataSource) ? convertToJsonDataSource(charDataSource) : null;
      }

      if (bLoggable) {

         LOGGER.exiting(LOG_CLASS, "convertToXmlDataSource(ds)");
      }

      return answer;
   }

   
   private final JsonDataSource convertToJsonDataSource(final XmlDataSource aDs) throws ParseException, SAXException {
      
      final JsonXmlDataSource answer = new JsonXmlDataSource(dependencies);      
       
      answer.reset(aDs);

      return answer;
   }
   
   /**
    * Converts the given byte data source into an XML data source.
    *
    * @param aDs The data source to convert.
    * @return The requested data source, never <code>null</code>.
    * @see XmlDataSource
    */

   private final XmlDataSource convertToXmlDataSource(final ByteDataSource aDs) {

      final XmlByteDataSource asXmlDataSource = new XmlByteDataSource(dependencies);

      asXmlDataSource.reset(aDs);

      return asXmlDataSource;
   }


   /**
    * Converts the given char data source into an XML data source.
    *
    * @param aDs The data source to convert.
    * @return The requested data source, never <code>null</code>.
    * @see XmlDataSource
    */

   private final XmlDataSource convertToXmlDataSource(final CharDataSource aDs) {

      final XmlCharDataSource asXmlDataSource = new XmlCharDataSource(dependencies);

      asXmlDataSource.reset(aDs);

      return asXmlDataSource;
   }


   /**
    * @throws IOException
    * @see XmlDataSource
    */

   private final XmlDataSource convertToXmlDataSource(final DataSource aDs) throws IOException {

      final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bLoggable) {

         LOGGER.entering(LOG_CLASS, "convertToXmlDataSource(ds)", new Object[] { aDs.getClass() });
      }

      XmlDataSource asXmlDataSource;
      // javax.activation sources are tested before ByteDataSource. A source implementing both goes
      // through XmlActivationDataSource, with the original passed alongside.
      if (aDs instanceof XmlDataSource) {

         asXmlDataSource = (XmlDataSource) aDs;
      }
      else if (aDs instanceof javax.activation.DataSource) {

         asXmlDataSource = convertToXmlDataSource((javax.activation.DataSource) aDs, aDs);
      }
      else if (aDs instanceof ByteDataSource) {

         asXmlDataSource = convertToXmlDataSource((ByteDataSource) aDs);
      }
      else if (aDs instanceof CharDataSource) {

         asXmlDataSource = convertToXmlDataSource((CharDataSource) aDs);
      }
      else {
         // Remaining sources are converted to bytes by the data converter, then wrapped as XML
         // over those bytes.
         ByteDataSource byteDataSource = convertToByteDataSource(aDs);
         asXmlDataSource = (null != byteDataSource) ? convertToXmlDataSource(byteDataSource) : null;
      }

      if (bLoggable) {

         LOGGER.exiting(LOG_CLASS, "convertToXmlDataSource(ds)");
      }

      return asXmlDataSource;
   }


   private final XmlDataSource convertToXmlDataSource(final javax.activation.DataSource aActivationDs, final DataSource aDs) {

      final XmlActivationDataSource asXmlDataSource = new XmlActivationDataSource();

      asXmlDataSource.reset(aActivationDs, aDs);

      return asXmlDataSource;
   }


   /**
    * Returns the buffer size used for reading the delegate of this object in blocks.
    *
    * @return The requested buffer size, at least 1024.
    */

   public int getBufferSize() {

      return bufferSize;
   }


   /**
    * Sets the buffer size used for reading the delegate of this object in blocks. Values below 1024 are raised to 1024.
    *
    * @param aBufferSize The requested buffer size.
    */

   public void setBufferSize(final int aBufferSize) {

      final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bLoggable) {

         LOGGER.entering(LOG_CLASS, "setBufferSize(aBufferSize)", new Object[] { aBufferSize });
      }

      // For example, 512, 0 or a negative value all become 1024, while 4096 stays 4096. Changing
      // the size on SINGLETON affects every caller that shares it.
      bufferSize = Math.max(1024, aBufferSize);

      if (bLoggable) {

         LOGGER.exiting(LOG_CLASS, "setBufferSize(aBufferSize)", bufferSize);
      }
   }


}
