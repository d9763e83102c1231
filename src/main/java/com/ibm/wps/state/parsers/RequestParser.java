package com.ibm.wps.state.parsers;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
    <code>XMLReader</code> that parses the data of an
    <code>HttpServletRequest</code>.
 */
public interface RequestParser extends XMLReader
{

   /**
      Return an input source capable of parsing the supplied
      request.
    */
   public InputSource getInputSource(HttpServletRequest aRequest);
}
