/*
 * Callback interface for a mashup sink, with document start and end events and a per-item call
 * carrying a URI, mode, parameters, MIME type, headers and content stream.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.MetaData;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

public interface MashupSinkContentHandler {
  public void startDocument() throws SAXException;

  public void endDocument() throws SAXException;

  /**
   * Each call hands over content as a raw stream together with its request parameters and header
   * metadata; read errors surface as IOException.
   */
  public void handle(URI pocURI, String mode,
      Map<String, String[]> parameterMap, String mimeType,
      MetaData<String, Map.Entry<String, String>> headers, InputStream in)
      throws SAXException, IOException;
}
