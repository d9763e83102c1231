/*
 * Supplies UrlFilterWriter and UrlFilterReader wrappers for the URL rewriter, caching one wrapper
 * per stream in two maps so repeated requests for one stream share a single filter.
 */
package com.ibm.wps.wsrp.consumer.factory;

import com.ibm.wps.wsrp.consumer.security.UrlFilterReader;
import com.ibm.wps.wsrp.consumer.security.UrlFilterWriter;
import com.ibm.wps.wsrp.consumer.security.WSRPResourceURLFilterFactory;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * WSRP Url Filter Reader and Writer factory implementation for URL rewriter 
 */
public class UrlFilterFactoryImpl implements WSRPResourceURLFilterFactory
{
  // Copyright
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " +
    "5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";
    
  /**
   * Keyed by the caller's stream with HashMap equality; entries are only ever added, so streams
   * and their filters live as long as this factory.
   */
  private final Map writers = new HashMap();
  private final Map readers = new HashMap();
    
  public UrlFilterFactoryImpl()
  { }
    
  public Writer getUrlFilterWriter(Writer out)
  {
    Writer defaultWriter;

    if ( !writers.containsKey(out) )
    {
      defaultWriter = new UrlFilterWriter(out);
      writers.put(out, defaultWriter);
    }
    else
      defaultWriter = (Writer)writers.get(out);

    return defaultWriter;
  }

  public Reader getUrlFilterReader(Reader in)
  {
    Reader defaultReader;

    // The first call for a given in builds and stores the reader; later calls return the stored
    // one, so all of them share its read state.
    if( !readers.containsKey(in) )
    {
      defaultReader = new UrlFilterReader(in);
      readers.put(in, defaultReader);
    }
    else
      defaultReader = (Reader)readers.get(in);

    return defaultReader;
  }

}
