package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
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
 * Pooled JSON data source that returns itself to its pool when disposed.
 */
public class PooledByteJsonDataSource extends ByteJsonDataSource implements DebugParser {
  /** Copyright notice. */
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2010 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Object pool that allows for streams to be reused. */
  private final ObjectPool<? super PooledByteJsonDataSource> pool;

  /**
   * Creates a new pooled json data source with the given block size.
   *
   * @param factory handler factory
   * @param blockSize block size in bytes to use for stream buffer
   * @param pool the pool
   */
  public PooledByteJsonDataSource(JSONHandlerFactory factory, int blockSize, ObjectPool<? super PooledByteJsonDataSource> pool) {
    // The pool is typed with ? super, so one pool of a wider element type can own these sources
    // and still accept put(this).
    super(factory, blockSize);
    this.pool = pool;
  }

  /**
   * Forwards to the pool's compact().
   */
  public int compact() {
    return pool.compact();
  }
  
  /**
   * @see com.ibm.wps.resolver.data.ByteJsonDataSource#dispose()
   */
  @Override
  public void dispose() {
    // Reset first, then put. Once put runs, the pool may give this source to another caller, so
    // nothing may follow it.
    super.dispose();
    pool.put(this);
  }


  @Override
  public XMLReader getDumpReader(final Map URIMap) {
    return new DebugParserBase(this, URIMap) {
      @SuppressWarnings("unchecked") 
      @Override
      public void dump(Object src) throws SAXException, IOException {
        try {
          dumpObject("contentType", getContentType());
          dumpObject("uri", getURI());
          dumpObject("parameters", getParameters());
          dumpObject("uri", getURI());
          dumpObject("delegate", getDelegate());
        } catch (URISyntaxException ue) {
          // URISyntaxException from getURI is wrapped, since dump can only throw SAXException or
          // IOException.
          throw new URISyntaxIOException(ue);
        }
      }
    };
  }

  @Override
  public String toString() {
    return Helper.toDebugString(this);
  }
}
