package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.helper.ByteMultipartDataSource;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Pooled multipart data source that returns itself to its pool when disposed.
 */

public class PooledByteMultipartDataSource extends ByteMultipartDataSource implements DebugParser {
  /** Copyright notice. */
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
      "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Logging level. */
  protected static final int LOG_LEVEL = 111;
  
  /** Class Logger. */
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PooledByteMultipartDataSource.class);

  /** Object pool that allows for streams to be reused. */
  private final ObjectPool pool;


  /**
   * Construct a new PooledByteMultipartDataSource.
   * 
   * @param factory the stream factory
   * @param pool the object pool for this data source
   */
  public PooledByteMultipartDataSource(StreamFactory factory, ObjectPool pool) {
    // The stream factory goes to the parent. The pool is a raw ObjectPool, so nothing at compile
    // time ties it to this class.
    super(factory);
    this.pool = pool;
  }

  /**
   * Forwards to the pool's compact().
   */
  public int compact() {
    return pool.compact();
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.helper.ByteMultipartDataSource#dispose()
   */
  @Override
  public void dispose() {
    // The parent releases its state first, then the source goes back to the pool, where another
    // caller may take it at once. The caller must not use it after this.
    super.dispose();
    this.pool.put(this);
  }
  
  /* (non-Javadoc)
   * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
   */
  public XMLReader getDumpReader(final Map URIMap) {
    // The dump lists content type, URI, parameters and delegate for debug output.
    return new DebugParserBase(this, URIMap) {
      public void dump(Object src) throws SAXException, IOException {
        try {
          dumpObject("contentType", getContentType());
          dumpObject("uri", getURI());
          dumpObject("parameters", getParameters());
          dumpObject("uri", getURI());
          dumpObject("delegate", getDelegate());
        } catch (URISyntaxException ue) {
          // URI parse failures surface as URISyntaxIOException so they fit the IOException
          // contract of dump.
          throw new URISyntaxIOException(ue);
        }
      }
    };
  }
  
  public String toString() {
    return Helper.toDebugString(this);
  }


}// EOC
