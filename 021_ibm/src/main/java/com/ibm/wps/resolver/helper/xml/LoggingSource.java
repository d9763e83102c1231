package com.ibm.wps.resolver.helper.xml;

import com.ibm.wps.logging.Logger;

import java.util.logging.Level;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;

/**
 * A series of helper methods handy for logging using a <code>LoggingXmlReader</code>.
 */
public class LoggingSource {

  /**
   * Create a <code>Source</code> wrapping the argument one into a new one which logs the XML serialized source when fed to a <code>Transformer</code>.
   * @param xmlSource a <code>Source</code> this logger should wrap.
   * @param method a <code>String</code> denoting the method this XML logger wraps.
   * @param level an integer level used for logging.
   * @param logger a <code>Logger</code> not <code>null</code> when we should rely on it to perform logging.
   * @return a <code>SAXSource</code> XML serializing the wrapped source onto an XML string to be passed to the wrapped argument source handler.
   */
  public static SAXSource createSource(final Source xmlSource,final String method,final int level,final Logger logger)throws TransformerConfigurationException,TransformerFactoryConfigurationError{
    // LoggingXmlReader.parse casts its input to SourceInputSource, so the input source paired with
    // it here has to be one. The reader's constructor may throw TransformerConfigurationException.
    return new SAXSource(new LoggingXmlReader(method,level,logger),new LoggingInputSource(xmlSource));
  }
  /**
   * Create a <code>Source</code> wrapping the argument one into a new one which logs the XML serialized source when fed to a <code>Transformer</code>.
   * @param xmlSource a <code>Source</code> this logger should wrap.
   * @param method a <code>String</code> denoting the method this XML logger wraps.
   * @param level a JDK <code>Level</code> used by JDK for logging.
   * @param logger a JDK <code>Logger</code> not <code>null</code> when we should rely on JDK to perform logging.
   * @return a <code>SAXSource</code> XML serializing the wrapped source onto an XML string to be passed to the wrapped argument source handler.
   */
  public static SAXSource createSource(final Source xmlSource,final String method,final Level level,final java.util.logging.Logger logger)throws TransformerConfigurationException,TransformerFactoryConfigurationError{
    // This is the JDK counterpart of the method above with the same pairing rule. Only the JDK
    // logger is given, so the WPS logging branch is never taken.
    return new SAXSource(new LoggingXmlReader(method,level,logger),new LoggingInputSource(xmlSource));
  }
}
