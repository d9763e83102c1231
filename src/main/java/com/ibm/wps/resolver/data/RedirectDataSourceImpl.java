package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.data.RedirectDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Default implementation of the RedirectDataSource service data source.
 * 
 * @see com.ibm.portal.resolver.data.RedirectDataSource
 */
public class RedirectDataSourceImpl extends DefaultDataSource implements RedirectDataSource, DebugParser {
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
  "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
  "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
  protected static final int LOG_LEVEL = 111;
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(RedirectDataSourceImpl.class);

  /**
   * Holds the redirect URL text. There is one buffer per instance, reused across reset calls and
   * cleared on dispose.
   */
  private final CharWriter buffer = new CharWriter();
    
  /**
   * Default constructor initializes object instance.
   */
  public RedirectDataSourceImpl() {
    super();
      
  }
  
  /**
   * Pooling method to reset resources.
   */
  public void dispose() {
    // The buffer is cleared before the parent dispose, so a reused instance never reports the
    // previous redirect URL.
    buffer.reset();
    super.dispose();
  }
    

  /* (non-Javadoc)
   * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
   */
  public XMLReader getDumpReader(final Map URIMap) {
    return new DebugParserBase(this, URIMap) {
      public void dump(Object src) throws SAXException, IOException {
        // The dump reads the live buffer, so it shows the URL from the last reset, or the cleared
        // buffer after dispose.
        dumpString("redirectURL", buffer);
        dumpObject("uri", getURI());
        dumpMap("params", getParameters());
        dumpObject("created", getCreated());
        dumpObject("lastModified", getLastModified());
        dumpObject("expires", getExpiration());
      }
    };
  }

  /**
   * @see com.ibm.portal.resolver.data.RedirectDataSource#getRedirectURL()
   */
  public String getRedirectURL() {
    // Builds a new String from the buffer on each call; the value reflects the most recent reset.
    return buffer.toString();
  }

  /**
   * Reset should be call as first after a fetch of resolver. This removes the old state from the fetch.
   * 
   * @param redirectUrl The URL configured by the resolver.
   * @throws StateException on a state transition error
   * @throws IOException on an IO error.
   */
  public void reset(DisposableURL redirectUrl) throws StateException, IOException {
     // trace is read once so the entry and exit logging stay paired within a single call.
     boolean trace = LOGGER.isLogging(LOG_LEVEL);
     
     if (trace)
       LOGGER.entry(LOG_LEVEL, "reset(url)", new Object[]{redirectUrl});
       
     // Reset last content.
     buffer.reset();
     // Without the buffer reset above, the new URL would follow the previous one in the buffer. A
     // null redirectUrl fails here with NullPointerException after the buffer has already been
     // cleared.
     redirectUrl.writeDispose(this.buffer);
     
     if (trace)
       LOGGER.exit(LOG_LEVEL, "reset(url)");
  }
  
  /**
   * @see DefaultDataSource
   */
  @Override
  public void setAddressable(Addressable addressable) throws URISyntaxException {
      super.setAddressable(addressable);
  }

  /**
   * @see DefaultDataSource
   */
  @Override
  public void setCreated(Date create) {
      super.setCreated(create);
  }


  /**
   * @see DefaultDataSource
   */
  @Override
  public void setExpires(Date expires) {
      super.setExpires(expires);
  }

  /**
   * @see DefaultDataSource
   */
  @Override
  public void setLastMod(Date lastMod) {
      super.setLastMod(lastMod);
  }
  
  public String toString() {
    return Helper.toDebugString(this);
  }
  
}
