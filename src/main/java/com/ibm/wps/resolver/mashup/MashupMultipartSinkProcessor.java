/*
 * Turns a multipart input stream into calls on a mashup sink content handler. process brackets the
 * work with startDocument and endDocument and reads entries from the delegate until none remain.
 * For each entry, decode parses the trimmed Content-ID header into a URI, a mode and parameters
 * held in one reused ContentHandlerBean, which handle then receives with the entry's content type,
 * metadata and the delegate stream. Parse and URI errors are rethrown as LocalizedSAXException,
 * and the delegate is closed in every case; dispose drops the delegate, so process must not be
 * called after it.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.MetaData;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.utils.HeaderParser;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MashupMultipartSinkProcessor implements MashupSinkProcessor, Constants, DebugParser
{
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  protected static final Level INFO_LEVEL = Level.INFO;
  private static final String LOG_CLASS = MashupMultipartSinkProcessor.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  /**
   * Set when the instance is created and set again at the start of each process call, so a log
   * level change takes effect on the next process call.
   */
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
  /** The delegate to which we are delegating */
  private MultipartInputStream delegate;

  /**
   * The delegate must be non-null; process reads it and closes it when done.
   */
  public MashupMultipartSinkProcessor(MultipartInputStream delegate)
  {
    assert delegate != null;
    this.delegate = delegate;
  }

  /**
   * Decodes the specified <tt>header</tt> by extracting the URI and parameters from it. The details of these URI and
   * parameters are then set on the given <tt>bean</tt>.
   * 
   * @param bean
   *          The bean in which the URI and parameters are returned.
   * @param header
   *          The Content-ID header value which is to be decoded.
   * @throws URISyntaxException
   *           If the header contains an invalid URI.
   * @throws ParseException
   *           If the header cannot be parsed.
   */
  protected void decode(ContentHandlerBean bean, String header) throws URISyntaxException, ParseException
  {
    assert header != null;
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, "decode(bean, header)", new Object[] {bean, header});
    }
    HeaderParser parser = new HeaderParser(header);
    String sURI = parser.getName();

    // A URI is added only when the header yields a non-empty name; parameters are still decoded
    // without one.
    if (StringUtils.isStringNonEmpty(sURI))
    {
      if (bIsLogging)
      {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "decode(bean, header)", "Adding uri [{0}].", sURI);
      }
      bean.addPocURI(new URI(sURI));
    }

    if (!parser.isEmpty())
    {
      Map parameterMapController = bean.getParameterMapController();
      for (Iterator elements = parser.getParameters().entrySet().iterator(); elements.hasNext();)
      {
        Map.Entry entry = (Entry) elements.next();
        if (bIsLogging)
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "decode(bean, header)", "Parameter [{0}] = [{1}].", new Object[] {
              entry.getKey(), Arrays.deepToString((Object[]) entry.getValue())
          });
        }
        String key = (String) entry.getKey();
        String[] value = (String[]) entry.getValue();
        // The "mode" key is matched in any case and is not put into the parameter map; for Mode =
        // {"edit", "view"} only "edit" becomes the mode, and a null or empty array leaves the mode
        // unchanged.
        if ("mode".equalsIgnoreCase(key))
        {
          if ((value != null) && (value.length >= 1))
          {
            bean.setMode(value[0]);
          }
        }
        else
        {
          // Every other key goes into the bean's parameter map controller with its whole value
          // array.
          parameterMapController.put(key, value);
        }
      }
    }
    if (bIsLogging)
    {
      LOGGER.exiting(LOG_CLASS, "decode(bean, header)", bean);
    }
  }

  public void dispose()
  {
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, "dispose()");
      com.ibm.wps.state.logging.DisposableLogger.logDispose();
    }
    // Afterwards process would fail its assertion, or throw a NullPointerException when assertions
    // are off.
    delegate = null;
    if (bIsLogging)
    {
      LOGGER.exiting(LOG_CLASS, "dispose()");
    }
  }

  /**
   * Gets the <tt>Content-ID</tt> from the specified entry's properties.
   * 
   * @param entry
   *          The entry from which the content ID is to be retrieved.
   * @return The <tt>Content-ID</tt> from the specified entry's properties, or null (if one is not present).
   */
  protected String getContentID(MetaData<String, Entry<String, String>> entry)
  {
    assert entry != null;
    String contentID = entry.getValue("Content-ID");
    if (contentID != null)
    {
      // Trimming means a header of only blanks becomes empty, and process then skips decoding it.
      contentID = contentID.trim();
    }
    return contentID;
  }

  /**
   * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
   */
  public XMLReader getDumpReader(Map prefixMap)
  {
    return new DebugParserBase(this, prefixMap) {
      public void dump(Object o) throws SAXException, IOException
      {
        // Dumps the delegate as it is now, which is null after dispose.
        dumpObject("delegate", delegate);
      }
    };
  }

  /**
   * @see com.ibm.wps.resolver.mashup.MashupSinkProcessor#process(com.ibm.wps.resolver.mashup.MashupSinkContentHandler)
   */
  public void process(MashupSinkContentHandler handler) throws SAXException, IOException
  {
    assert delegate != null;
    assert handler != null;
    // Refreshed here because process may be called long after construction.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, "process(handler)", new Object[] {handler.getClass()});
    }
    try
    {
      handler.startDocument();

      ContentHandlerBean bean = new ContentHandlerBean();
      // getNextEntry returning null is the only end of the loop.
      for (MultipartStream.Entry entry = delegate.getNextEntry(); entry != null; entry = delegate.getNextEntry())
      {
        if (bIsLogging)
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "process(handler)", "Decoding entry [{0}].", entry);
        }
        String contentID = getContentID((MetaData) entry);
        if (StringUtils.isStringNonEmpty(contentID))
        {
          decode(bean, contentID);
        }
        // An empty bean is only logged; the entry is still passed to handle below with whatever
        // the bean holds.
        if (bean.isEmpty())
        {
          if (bIsLogging)
          {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "process(handler)", "The multipart entry [{0}] did not contain a valid [{1}] header, so it cannot be handled.", new Object[] {
                entry, "Content-ID"
            });
          }
        }
        // The handler gets the delegate itself, so it reads the current entry's body from the
        // stream before the loop asks for the next entry.
        handler.handle(bean.getPocURI(), bean.getMode(), bean.getParameterMap(), entry.getContentType(), (MetaData) entry, delegate);
        // The same bean is decoded into again for the next entry, so it is disposed after every
        // handle call.
        bean.dispose();
      }

      handler.endDocument();

    }
    catch (ParseException pe)
    {
      // Wrapping lets the checked parse error pass through the SAX signature of process.
      throw new com.ibm.portal.resolver.exceptions.LocalizedSAXException(pe);
    }
    catch (URISyntaxException ure)
    {
      throw new com.ibm.portal.resolver.exceptions.LocalizedSAXException(ure);
    }
    finally
    {
      // Runs on success and on every exception, so the stream is closed even when the handler or
      // decoding fails.
      delegate.close();
    }
    // Reached only on normal completion; a thrown exception skips the exiting log.
    if (bIsLogging)
    {
      LOGGER.exiting(LOG_CLASS, "process(handler)");
    }
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return Helper.toString(this);
  }

}
