/*
 * Pushes mashup content into a MashupSinkContentHandler; being Disposable, it holds resources that
 * are released on disposal.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.Disposable;

import java.io.IOException;

import org.xml.sax.SAXException;

public interface MashupSinkProcessor extends Disposable {
  public void process(MashupSinkContentHandler handler) throws SAXException,
      IOException;
}
