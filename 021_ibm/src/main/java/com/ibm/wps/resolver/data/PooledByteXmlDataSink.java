/*
 * Adapts pooled sinks that turn bytes into XML, keeping one XMLReader across uses so each parse
 * does not build a new reader. The reader is made lazily by the superclass factory on first
 * request and then returned from a field. dispose clears the reader's handlers and the two SAX
 * handler properties, runs the superclass disposal, and then puts the sink back into its pool.
 * reset refreshes the logging flag before delegating, so a changed log level is picked up each
 * time the sink is reused from the pool.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.data.XmlDataSink;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.util.ExceptionUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PooledByteXmlDataSink extends ByteXmlDataSink
{
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44," + " (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final String LOG_CLASS = PooledByteXmlDataSink.class.getName();

  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);


  /**
   * Pool that receives this sink in dispose; compact also forwards to it.
   */
  private final ObjectPool<? super PooledByteXmlDataSink> pool;


  /**
   * Cached at construction and refreshed only in reset, so a log level change reaches a pooled
   * sink on its next reset.
   */
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);


  private XMLReader xmlReader;



  public PooledByteXmlDataSink(final ObjectPool<? super PooledByteXmlDataSink> aPool, final Dependencies deps)
  {
    super(deps);

    this.pool = aPool;
  }



  /**
   * Returns whatever the pool's compact reports; the sink itself holds nothing to compact.
   */
  public int compact()
  {
    return pool.compact();
  }


  protected XMLReader createXMLReader() throws SAXException
  {
    // The reader is created once and reused while this sink is pooled
    if (xmlReader == null)
    {
      this.xmlReader = super.createXMLReader();

      // Logs only on the call that creates the reader, not on the later calls that reuse it.
      if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createXMLReader()", "Created [{0}] of type [{1}].", new Object[] { XMLReader.class, xmlReader.getClass() });
    }

    return xmlReader;
  }


  /**
   * Releases the reader's handlers and returns this sink to its pool.
   */
  public void dispose()
  {
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, "dispose()");

      DisposableLogger.logDispose();
    }

    // Handlers are cleared first so the reused reader holds no references to the previous use's
    // handlers once the sink is back in the pool.
    disposeXMLReader();

    super.dispose();

    // Put back last, after all clearing, so the sink enters the pool only in its disposed state.
    pool.put(this);

    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");
  }


  protected void disposeXMLReader()
  {
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "disposeXMLReader()");

    if (xmlReader != null)
    {
      xmlReader.setContentHandler(null);

      xmlReader.setDTDHandler(null);

      xmlReader.setEntityResolver(null);

      xmlReader.setErrorHandler(null);

      // The lexical and declaration handlers are SAX properties with no setter methods, so they
      // are cleared through setProperty with null.
      resetProperty("http://xml.org/sax/properties/lexical-handler", xmlReader);

      resetProperty("http://xml.org/sax/properties/declaration-handler", xmlReader);
    }

    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "disposeXMLReader()");
  }


  protected final void logThrowable(final Throwable aT)
  {
    ExceptionUtils.logThrowable(aT);
  }


  public void reset(final XmlDataSink aDelegate)
  {
    // Re-read on each reuse so logging follows the current level of the logger.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { toString(aDelegate) });

    super.reset(aDelegate);

    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
  }


  /**
   * Readers that do not recognise or support a property throw a SAXException subclass; it is
   * logged and swallowed so the rest of the disposal still runs.
   */
  protected void resetProperty(final String aName, final XMLReader aXmlReader)
  {
    assert aXmlReader != null;
    assert aName != null;

    try
    {
      aXmlReader.setProperty(aName, null);
    }
    catch (final SAXException e)
    {
      logThrowable(e);
    }
  }



  /**
   * @see com.ibm.wps.resolver.data.ByteXmlDataSink.Dependencies
   */
  public static interface Dependencies extends ByteXmlDataSink.Dependencies
  {
  }
}
