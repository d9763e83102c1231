/*
 * Feeds the text of a data source into the Java-to-HTML XML reader by writing it to a `Writer`.
 * `parse(Writer, InputSource)` gets a source from the subclass's `newSource` and dispatches on its
 * kind. Character sources write straight to the writer. Byte sources are decoded with the charset
 * named in their content type, or Latin-1 if none is given. `disposeSource` runs after every
 * non-null source, even when writing fails, so subclasses decide both where sources come from and
 * whether they are released.
 */
package com.ibm.wps.resolver.java;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.streams.MimeConstants;
import com.ibm.wps.resolver.xml.IOWithCauseException;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.charset.CharsetOutputStream;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.java.Java2HtmlXMLReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class Java2HtmlDataSourceReader extends Java2HtmlXMLReader implements MimeConstants
{
   public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

   /**
    * Used when the content type is empty or has no `charset` parameter.
    */
   private static final Charset DEFAULT_CHARSET = Charsets.LATIN1;

   private static final String KEY_CHARSET = "charset";

   protected static final int LOG_LEVEL = 111;
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Java2HtmlDataSourceReader.class);

   private final int bufferSize;

   public Java2HtmlDataSourceReader(int aBufferSize)
   {
      // Clamps the size to the range 1024 to 1048576 when the input is zero or negative, and caps
      // it otherwise. For example, 0 gives 1024, 4096 stays 4096, and 2000000 becomes 1048576.
      bufferSize = Math.min(1048576, aBufferSize <= 0 ? 1024 : aBufferSize);
   }
   
   /**
    * For example, `text/x-java; charset=UTF-8` yields UTF-8, while `text/plain` yields Latin-1. A
    * malformed content type throws `ParseException`. An unknown charset name makes
    * `Charset.forName` throw an unchecked exception.
    */
   protected Charset getCharset(DataSource aDataSource) throws ParseException
   {
      assert aDataSource != null;
      boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if (isLogging) LOGGER.entry(LOG_LEVEL, "getCharset(ds)");
      Charset charset = DEFAULT_CHARSET;
      String contentType = aDataSource.getContentType();
      if (StringUtils.isStringNonEmpty(contentType))
      {
         if (isLogging) LOGGER.text(LOG_LEVEL, "getCharset(ds)", "Content-Type: [{0}].", new Object[] { contentType });
         ContentType type = new ContentType(contentType);
         String charsetName = type.getParameter(KEY_CHARSET);
         if (StringUtils.isStringNonEmpty(charsetName))
         {
            charset = Charset.forName(charsetName);
         }
      }
      if (isLogging) LOGGER.exit(LOG_LEVEL, "getCharset(ds)", charset);
      return charset;
   }

   /**
    * May return null, in which case `parse` writes nothing.
    */
   protected abstract DataSource newSource(InputSource aInputSource) throws IOException;
   
   /**
    * Called exactly once for each non-null source that `newSource` returns, after writing ends
    * normally or by exception.
    */
   protected abstract void disposeSource(DataSource aDataSource);
   
   protected void parse(Writer aWriter, ByteDataSource aDataSource) throws ParseException, IOException
   {
      assert aWriter != null;
      assert aDataSource != null;
      boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if (isLogging) LOGGER.entry(LOG_LEVEL, "parse(out, ds)", new Object[] { aWriter, aDataSource.getClass() });
      Charset charset = getCharset(aDataSource);
      assert charset != null;
      // A new stream is built for each call with the resolved charset and the clamped buffer size.
      // It is then reset so the characters it produces go to `aWriter`.
      ResettableOutputStream out = CharsetOutputStream.newInstance(new LeafWriter(), charset, bufferSize);
      out.reset(aWriter);
      aDataSource.write(out);
      // Closing pushes out any bytes still held in the buffer.
      out.close();
      if (isLogging) LOGGER.exit(LOG_LEVEL, "parse(out, ds)");
   }

   /**
    * Character sources need no charset, so their text goes to the writer unchanged.
    */
   protected void parse(Writer aWriter, CharDataSource aDataSource) throws IOException
   {
      assert aWriter != null;
      assert aDataSource != null;
      boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if (isLogging) LOGGER.entry(LOG_LEVEL, "parse(out, ds)", new Object[] { aWriter, aDataSource.getClass() });
      aDataSource.write(aWriter);
      if (isLogging) LOGGER.exit(LOG_LEVEL, "parse(out, ds)");
   }

   protected void parse(Writer aWriter, InputSource aInputSource) throws SAXException, IOException
   {
      assert aWriter != null;
      assert aInputSource != null;
      boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if (isLogging) LOGGER.entry(LOG_LEVEL, "parse(is)", new Object[] { aInputSource });
      DataSource ds = newSource(aInputSource);
      if (ds != null)
      {
         try
         {
            // A source that is neither character nor byte based writes nothing but is still
            // disposed.
            if (ds instanceof CharDataSource)
            {
               parse(aWriter, (CharDataSource) ds);
            }
            else if (ds instanceof ByteDataSource)
            {
               parse(aWriter, (ByteDataSource) ds);
            }
         }
         catch (ParseException pex)
         {
            // The `ParseException` from reading the content type is wrapped so callers see only
            // `SAXException` or `IOException`.
            throw new IOWithCauseException(pex);
         }
         finally
         {
            disposeSource(ds);
         }
      }
      if (isLogging) LOGGER.exit(LOG_LEVEL, "parse(is)");
   }
}
