/*
 * Carries an XML resource as a URI, a mode, a parameter map and a Context rather than as stream
 * content, so it can be passed anywhere a SAX InputSource is expected. The Addressable constructor
 * feeds the full constructor with that object's URI and parameters. The single-name and
 * multi-value parameter getters all read the same stored map through MapHelper. The debug reader
 * dumps the URI, mode and parameters but not the context.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.accessors.url.ParameterAccessor;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Provides an input source for an XML resource addressed by a URI, a mode and parameters.
 *
 * Content Operations Registry URI.
 *
 */
public class CORInputSource
       extends InputSource
    implements Addressable, ParameterAccessor, DebugParser {

  public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, "
      +  "and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights "
      +  "reserved. US Government Users Restricted Rights - Use, duplication "
      +  "or disclosure restricted by GSA ADP Schedule Contract with "
      +  "IBM Corp.";

  protected static final int LOG_LEVEL = 111;
  protected static final Logger LOGGER =
    LogManager.getLogManager().getLogger(CORInputSource.class);


  /**
   * Asserted non-null by the constructor and reachable only through getContext; the dump reader
   * leaves it out.
   */
  private final Context ctx;
  private final String mode;
  /**
   * Stored as the caller's map itself, so later changes to that map show through every parameter
   * getter.
   */
  private final Map<String, String[]> params;
  private final URI uri;
  
  
  public CORInputSource(final Addressable addressable, 
                        final String mode, 
                        final Context ctx) 
    throws URISyntaxException                    
  {
    // Reads the URI and parameters from the addressable once, at construction; the mode and
    // context come from the arguments.
    this(addressable.getURI(), mode, addressable.getParameters(), ctx);
  }
  

  public CORInputSource(final URI uri, 
                        final String mode, 
                        final Map<String, String[]> params, 
                        final Context ctx) 
  {
    // The no-argument superclass constructor leaves the system ID and both streams unset, so only
    // uri, mode and params describe the resource.
    super();
    // These checks run only with assertions enabled, and mode and params are not checked at all,
    // so either may be null.
    assert (uri != null);
    assert (ctx != null);
    
    this.uri = uri;
    this.mode = mode;    
    this.params = params;
    this.ctx = ctx;
  }

  public Context getContext() {
      return this.ctx;
  }
  
  /**
   * Gets an XML reader that will debug this object after parsing.
   *
   * @param props properties associated with the reader.
   * @return an XML reader that dumps this model.
   */
  public XMLReader getDumpReader(final Map props) {
    return new DebugParserBase(this, props) {
      public void dump(final Object object) throws SAXException, IOException {
        dumpObject("uri", CORInputSource.this.uri);
        dumpObject("mode", CORInputSource.this.mode);
        dumpMap   ("params", CORInputSource.this.params);
      }
    };
  }
  

  public String getMode() {
    return mode;
  }
  

  public String getParameter(final String aName) {
    return MapHelper.getParameter(aName, params);
  }


  public String getParameter(final String aName, final String aDefaultValue) {
    return MapHelper.getParameter(aName, params, aDefaultValue);
  }
  

  @Override
  public Map<String, String[]> getParameters() {
    // Returns the stored map directly, not a copy, and it may be null.
    return params;
  }


  public String[] getParameters(final String aName) {
    return MapHelper.getParameters(aName, params);
  }


  public String[] getParameters(final String aName, final String[] aDefaultValues) {
    return MapHelper.getParameters(aName, params, aDefaultValues);
  }
  
  
  @Override
  public URI getURI() {
    return uri;
  }
  
  
  @Override
  public String toString() {
    return Helper.toString(this);
  }
  
}
