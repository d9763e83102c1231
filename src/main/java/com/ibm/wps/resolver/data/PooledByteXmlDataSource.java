package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.helper.ByteXmlDataSource;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Pooled XML data source -- simple subclass of {@link com.ibm.portal.resolver.helper.ByteXmlDataSource ByteXmlDataSource}
 * which disposes of itself by returning itself back to the pool.
 * 
 */
public class PooledByteXmlDataSource extends ByteXmlDataSource implements DebugParser {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
      "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private final ObjectPool pool;
  
  /**
   * Constructs a new pooled byte XML data source.
   * 
   * @param pooledTemplates pool of templates to use
   * @param pool object pool owning this data source
   */
  public PooledByteXmlDataSource(PooledTemplates pooledTemplates, ObjectPool pool) {
    // The templates pool is handled by the parent. The owning object pool is kept for dispose and
    // compact.
    super(pooledTemplates);
    this.pool = pool;
  }


  /**
   * Forwards to the pool's compact().
   */
  public int compact() {
    return pool.compact();
  }


  /**
   * Return <code>this</code> to the pool.
   * 
   * @see com.ibm.portal.resolver.helper.ByteXmlDataSource#dispose()
   */
  public void dispose() {
    // Parent cleanup first, then put. After put the pool owns the source, and its state must not
    // be touched again.
    super.dispose();
    this.pool.put(this);
  }


  /* (non-Javadoc)
   * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
   */
  public XMLReader getDumpReader(final Map URIMap) {
    return new DebugParserBase(this, URIMap) {
      public void dump(Object src) throws SAXException, IOException {
        try {
          dumpObject("contentType", getContentType());
          dumpObject("uri", getURI());
          dumpObject("parameters", getParameters());
          dumpObject("uri", getURI());
          dumpObject("delegate", getDelegate());
        } catch (URISyntaxException ue) {
          // URI parse errors are wrapped to fit the IOException contract of dump.
          throw new URISyntaxIOException(ue);
        }
      }
    };
  }

  /**
   * @see com.ibm.portal.resolver.helper.ByteXmlDataSource#init(javax.xml.transform.Transformer)
   */
  @Override
  protected void init(Transformer transformer) throws TransformerException {
    // The transformer must not be null. With assertions enabled, a null fails here before the
    // parent or setErrorListener sees it.
    assert transformer != null;
    // The error listener is set after the parent init. Whatever listener the parent set is
    // replaced, because the last setErrorListener call wins.
    super.init(transformer);
    
    // register our standard error listener
    transformer.setErrorListener(ExceptionErrorListener.SINGLETON);
  }

  public String toString() {
    return Helper.toDebugString(this);
  }


}// EOC
