package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Holds the POC URI, mode and parameters for one mashup request. The fields are final, but the
 * parameter map is kept as the same reference the caller passed in.
 */
public class MashupRequest implements Addressable, DebugParser
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MashupRequest.class);
  protected static final int LOG_LEVEL = 0x6f;

  /** Provides parts of the mashup */
  private final URI uri;

  /** Method used to fetch the pocs */
  private final String mode;

  /** The parameters for the POC */
  private final Map<String, String[]> params;

  /**
   * Creates a MashupRequest
   * 
   * @param uri
   *          Provides parts of the mashup (optional)
   * @param pocMode
   *          Method used to fetch the pocs
   * @param pocParams
   *          The parameters for the POC
   */
  public MashupRequest(URI uri, String pocMode, Map<String, String[]> pocParams)
  {
    // The URI is optional and may be null. None of the arguments are checked.
    this.uri = uri;
    this.mode = pocMode;
    this.params = pocParams;
  }

  public Map<String, String[]> getParameters()
  {
    // This returns the stored map itself, so changes made through it are visible to every holder
    // of this request.
    return this.params;
  }

  public URI getURI()
  {
    return this.uri;
  }

  /**
   * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
   */
  public XMLReader getDumpReader(Map prefixMap)
  {
    return new DebugParserBase(this, prefixMap) {
      public void dump(Object o) throws SAXException, IOException
      {
        dumpObject("uri", uri);
        dumpString("mode", mode);
        dumpMap("params", params);
      }
    };
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return Helper.toString(this);
  }
}
