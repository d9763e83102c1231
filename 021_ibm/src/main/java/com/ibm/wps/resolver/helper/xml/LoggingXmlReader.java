package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;

import java.io.IOException;
import java.util.logging.Level;

import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Before forwarding all SAX events to the <code>ContentHandler</code> registered with, i.e. using the <code>setContentHandler</code> method of this <code>XMLReader</code>, a <code>LoggingContentHandler</code> logs all SAX events against a WPS or JDK Logger accumulating an XML serialized version of the SAX stream.
 */
public class LoggingXmlReader extends TransformationXmlReader implements ResettableContentHandler{

  /**
   * A <code>ResettableContentHandler</code> to collect input <code>Source</code> serializations and dump them to a <code>Logger</code>.
   */
  private final ResettableContentHandler delegate;
  /**
   * Pooled identity <code>Templates</code> used to turn the input <code>Source</code> into SAX events.
   */
  private final PooledTemplates identityTemplates;
  /**
   * Create a <code>LoggingXmlReader</code> with default pooled identity <code>Templates</code>.
   * @param method a <code>String</code> denoting the method this XML logger wraps.
   * @param level an integer level used for logging.
   * @param logger a <code>Logger</code> not <code>null</code> when we should rely on it to perform logging.
   * @throws TransformerConfigurationException if the default <code>Templates</code> could not be loaded into memory.
   */
  public LoggingXmlReader(final String method,final int level,final Logger logger)throws TransformerConfigurationException{
    this(method,level,logger,XMLFactoryImpl.SINGLETON);
  }
  /**
   * Create a <code>LoggingXmlReader</code> with some specific poolable identity <code>Templates</code>.
   * @param method a <code>String</code> denoting the method this XML logger wraps.
   * @param level an integer level used for logging.
   * @param logger a <code>Logger</code> not <code>null</code> when we should rely on it to perform logging.
   * @param identityTemplates some pooled <code>Templates</code> for identities.
   */
  public LoggingXmlReader(final String method,final int level,final Logger logger,final PooledTemplates identityTemplates)throws TransformerConfigurationException{
    // The templates are stored before parse is possible. Every parse reuses them to turn the
    // wrapped Source into SAX events.
    this.identityTemplates=identityTemplates;
    delegate=new LoggingContentHandler(method,level,logger);
    // This uses super.setContentHandler because this class's override forwards to delegate, and
    // calling it would register the delegate with itself. Events now flow from the transformation
    // to the delegate, which logs them and passes them on.
    super.setContentHandler(delegate);
  }
  /**
   * Create a <code>LoggingXmlReader</code> with the default pooled identity <code>Templates</code>; the factory is not used.
   * @param method a <code>String</code> denoting the method this XML logger wraps.
   * @param level an integer level used for logging.
   * @param logger a <code>Logger</code> not <code>null</code> when we should rely on it to perform logging.
   * @param factory an <code>XMLFactory</code>.
   */
  public LoggingXmlReader(final String method,final int level,final Logger logger,final XMLFactory factory)throws TransformerConfigurationException{
    // The factory argument is never read. Every reader built through this overload shares
    // PooledIdentityTemplates.SINGLETON.
    this(method,level,logger,PooledIdentityTemplates.SINGLETON);
  }
  /**
   * Create a <code>LoggingXmlReader</code> with default pooled identity <code>Templates</code>.
   * @param method a <code>String</code> denoting the method this XML logger wraps.
   * @param level a JDK <code>Level</code> used by JDK for logging.
   * @param logger a JDK <code>Logger</code> not <code>null</code> when we should rely on JDK to perform logging.
   * @throws TransformerConfigurationException if the default <code>Templates</code> could not be loaded into memory.
   */
  public LoggingXmlReader(final String method,final Level level,final java.util.logging.Logger logger)throws TransformerConfigurationException{
    this(method,level,logger,XMLFactoryImpl.SINGLETON);
  }
  /**
   * Create a <code>LoggingXmlReader</code> with some specific poolable identity <code>Templates</code>.
   * @param method a <code>String</code> denoting the method this XML logger wraps.
   * @param level a JDK <code>Level</code> used by JDK for logging.
   * @param logger a JDK <code>Logger</code> not <code>null</code> when we should rely on JDK to perform logging.
   * @param identityTemplates some pooled <code>Templates</code> for identities.
   */
  public LoggingXmlReader(final String method,final Level level,final java.util.logging.Logger logger,final PooledTemplates identityTemplates)throws TransformerConfigurationException{
    // The templates are stored before parse is possible. Every parse reuses them to turn the
    // wrapped Source into SAX events.
    this.identityTemplates=identityTemplates;
    delegate=new LoggingContentHandler(method,level,logger);
    // This uses super.setContentHandler for the same reason as the WPS constructor: the override
    // would register the delegate with itself.
    super.setContentHandler(delegate);
  }
  /**
   * Create a <code>LoggingXmlReader</code> with the default pooled identity <code>Templates</code>; the factory is not used.
   * @param method a <code>String</code> denoting the method this XML logger wraps.
   * @param level a JDK <code>Level</code> used by JDK for logging.
   * @param logger a JDK <code>Logger</code> not <code>null</code> when we should rely on JDK to perform logging.
   * @param factory an <code>XMLFactory</code>.
   */
  public LoggingXmlReader(final String method,final Level level,final java.util.logging.Logger logger,final XMLFactory factory)throws TransformerConfigurationException{
    // The factory argument is never read. Every reader built through this overload shares
    // PooledIdentityTemplates.SINGLETON.
    this(method,level,logger,PooledIdentityTemplates.SINGLETON);
  }
  /**
   * Returns the content handler registered with the logging delegate.
   * @return the registered <code>ContentHandler</code>.
   * @see org.xml.sax.XMLReader#getContentHandler()
   */
  public ContentHandler getContentHandler(){
    // This returns the handler stored through setContentHandler, not the delegate that the
    // superclass actually feeds.
    return delegate.getContentHandler();
  }
  /**
   * Parse an XML document. The input must be a <code>SourceInputSource</code>; its <code>Source</code> is fed through the identity <code>Templates</code>.
   * @param input - The input source for the top-level of the XML document.
   * @exception SAXException - Any SAX exception, possibly wrapping another exception.
   * @exception java.io.IOException - An IO exception from the parser, possibly from a byte stream or character stream supplied by the application.
   * @see org.xml.sax.InputSource
   * @see #setContentHandler
   */
  public void parse(final InputSource input)throws SAXException,IOException{
    // Any other InputSource type, including a plain InputSource, fails here with a
    // ClassCastException.
    final SourceInputSource sis=(SourceInputSource)input;
    // Each parse wraps the Source afresh, so the same reader can parse several sources in turn.
    super.parse(new TransformationInputSource(sis.getSource(),identityTemplates));
  }
  /**
   * Register a <code>ContentHandler</code> which will receive the SAX events after they have been passed to the logging delegate.
   * @param contentHandler a <code>ContentHandler</code> to receive the events.
   * @see org.xml.sax.ContentHandler
   * @see org.xml.sax.XMLReader#setContentHandler(org.xml.sax.ContentHandler)
   */
  public void setContentHandler(final ContentHandler contentHandler){
    // The handler is stored on the delegate, so it receives each event only after the delegate has
    // logged it.
    delegate.setContentHandler(contentHandler);
  }
}
