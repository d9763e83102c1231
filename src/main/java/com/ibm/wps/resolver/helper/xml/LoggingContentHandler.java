package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.TeeHandler;

import java.io.IOException;
import java.util.logging.Level;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Before forwarding all SAX events to the <code>ContentHandler</code> registered with, i.e. using the <code>setContentHandler</code> method, this <code>ContentHandler</code>, logs all SAX events against a Log collecting an XML serialized version of the SAX stream.
 */
public class LoggingContentHandler extends LeafContentHandler {

  /**
   * Return the output properties of the serializer used to write the SAX stream to the log.
   * @return an instace of <code>OutputFormat</code> with specific values for its properties.
   */
  protected final static OutputFormat getOutputFormat() {
    final OutputFormat result=new OutputFormat();
    result.setEncoding("UTF-8");
    result.setIndent(4);
    result.setLineWidth(72);
    result.setIndenting(true);
    return result;
  }
  /**
   * A constant <code>OutputFormat</code> used to serialize the SAX stream to the log.
   */
  protected final static OutputFormat SERIALIZATION_FORMAT=getOutputFormat();
  /**
   * A constant <code>String</code> denoting the serialization method used to serialize the SAX stream to the log.
   */
  protected final static String SERIALIZATION_METHOD="xml";
  /**
   * A <code>CharWriter</code> collecting the character sequence the underlying <code>Serializer</code> sends to it.
   */
  protected final CharWriter buffer=new CharWriter();
  /**
   * A <code>Logger</code> not <code>null</code> if this is supposed to use the WPS logging for logging.
   */
  protected Logger oldLogger;
  /**
   * An integer logging level.
   */
  protected int oldLevel;
  /**
   * A JDK<code>Logger</code> not <code>null</code> if this is supposed to use the JDK for logging
   */
  protected java.util.logging.Logger jdkLogger;
  /**
   * A JDK<code>Level</code> not <code>null</code> if this is supposed to use the JDK for logging
   */
  protected java.util.logging.Level jdkLevel;
  /**
   * A <code>String</code> denoting the name of the method logged.
   */
  protected final String method;
  /**
   * A <code>ResettableContentHandler</code> forwarding the SAX stream to the <code>ContentHandler</code> registered with this one.
   */
  protected final ResettableContentHandler proxy=new LeafContentHandler();
  /**
   * A <code>Serializer</code> used to serialize a SAX stream (usually an XML tree) to the log buffer.
   */
  protected final Serializer serializer;
  /**
   * A <code>ResettableContentHandler</code> forwarding the SAX stream to the <code>Serializer</code>.
   */
  protected final ResettableContentHandler serProxy=new LeafContentHandler();
  /**
   * Construct instances of <code>LoggingContentHandler</code> without a logger.
   * @param method a <code>String</code> denoting the method this logging wraps.
   */
  private LoggingContentHandler(final String method){
    this.method=method;
    // Each instance builds its own serializer once. startDocument rebinds it to the buffer, so the
    // instance can be used for more than one document.
    serializer=SerializerFactory.getSerializerFactory(SERIALIZATION_METHOD).makeSerializer(SERIALIZATION_FORMAT);
    // This uses super.setContentHandler because this class overrides setContentHandler to write
    // into proxy. Calling the override would put the tee inside proxy instead of wiring it here.
    // Every event then reaches both the registered handler (via proxy) and the serializer (via
    // serProxy).
    super.setContentHandler(new TeeHandler(proxy,serProxy));
  }
  /**
   * Construct instances of <code>LoggingContentHandler</code> and have them rely on the WPS logging.
   * @param method a <code>String</code> denoting the method this logging wraps.
   * @param oldLevel an integer level used for logging.
   * @param oldLogger a <code>Logger</code> not <code>null</code> when we should rely on it to perform logging.
   */
  public LoggingContentHandler(final String method,final int oldLevel,final Logger oldLogger){
    // Only the WPS logger is set here, and jdkLogger stays null, so endDocument takes the WPS
    // branch. A null logger still serializes the stream but logs nothing.
    this(method);
    this.oldLogger=oldLogger;
    this.oldLevel=oldLevel;
  }
  /**
   * Construct instances of <code>LoggingContentHandler</code> and have them rely on JDK logging.
   * @param method a <code>String</code> denoting the method this logging wraps.
   * @param jdkLevel a JDK <code>Level</code> used by JDK for logging.
   * @param jdkLogger a JDK <code>Logger</code> not <code>null</code> when we should rely on JDK to perform logging.
   */
  public LoggingContentHandler(final String method,final Level jdkLevel,final java.util.logging.Logger jdkLogger){
    // Only the JDK logger is set here, and oldLogger stays null, so endDocument takes the JDK
    // branch. A null logger still serializes the stream but logs nothing.
    this(method);
    this.jdkLogger=jdkLogger;
    this.jdkLevel=jdkLevel;
  }
  /**
   * A constant <code>String</code> denoting the name of this class required for JDK logging reasons.
   */
  private final static String LOG_CLASS=LoggingContentHandler.class.getName();
  /**
   * Receive notification of the end of the XML document and, after forwarding the SAX event to the <code>ContentHandler</code> registered, dump the exit string to the underlying logger.
   * @throws SAXException wrapping any underlying <code>Exception</code>.
   * @see org.xml.sax.ContentHandler#endDocument()
   */
  public void endDocument()throws SAXException{
    // The event is forwarded first so the serializer receives endDocument and finishes writing
    // into buffer before the buffer is closed and logged.
    super.endDocument();
    buffer.close();
    // The WPS logger wins if both are set. If neither is set, the serialized text is collected and
    // discarded.
    if(oldLogger!=null){
      oldLogger.exit(oldLevel,method,buffer);
    }
    else if(jdkLogger!=null){
      jdkLogger.exiting(LOG_CLASS,method,buffer);
    }
  }
  /**
   * Returns the content handler registered with this one.
   * @return the registered <code>ContentHandler</code>.
   * @see org.xml.sax.XMLReader#getContentHandler()
   */
  public ContentHandler getContentHandler(){
    // The registered handler is held by proxy, not by the superclass, whose handler is always the
    // tee.
    return proxy.getContentHandler();
  }
    /**
     * Allow an application to register a content event handler.
     * @param contentHandler - The new content handler.
     * @see #getContentHandler()
     */
    public void setContentHandler(final ContentHandler contentHandler){
      proxy.setContentHandler(contentHandler);
    }
    /**
     * Log the entry to the underlying logger, and fire-up the <code>Serializer</code> to serialize the SAX stream to the logger buffer.
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    public void startDocument()throws SAXException{
      try{
        // This clears text left from a previous document so each exit log holds only the current
        // stream.
        buffer.reset();
        if(oldLogger!=null){
          oldLogger.entry(oldLevel,method);
        }
        else if(jdkLogger!=null){
          jdkLogger.entering(LOG_CLASS,method);
        }
        // The serializer is pointed at the buffer, and serProxy at the serializer's handler,
        // before super.startDocument. Otherwise the serializer would miss the startDocument event.
        serializer.setOutputCharStream(buffer);
        serProxy.setContentHandler(serializer.asContentHandler());
        super.startDocument();
      }
      catch(final IOException e){
        // An IOException from binding the serializer is rethrown as a SAXException subtype, as the
        // ContentHandler signature requires.
        throw new NlsSAXIOException(e);
      }
    }
}
