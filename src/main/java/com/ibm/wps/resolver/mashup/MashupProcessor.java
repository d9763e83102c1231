/*
 * Declares a factory for mashup XML processing that supplies disposable transformers and turns a
 * mashup content handler into a transformation result.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.xml.DisposableTransformer;

import javax.xml.transform.Result;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;

public interface MashupProcessor {
  public DisposableTransformer newDisposableTransformer()
      throws TransformerConfigurationException;

  /**
   * Adapts the given handler into a JAXP Result target; a failure to set it up is reported as
   * SAXException.
   */
  public Result newResult(MashupContentHandler handler) throws SAXException;
}
