/*
 * Wraps writers and readers in GZIP URL filter objects, keeping one wrapper per stream so the same
 * stream passed in again gets the same wrapper back.
 */
package com.ibm.wps.wsrp.consumer.factory;

import com.ibm.wps.wsrp.consumer.security.GZIPUrlFilterReader;
import com.ibm.wps.wsrp.consumer.security.GZIPUrlFilterWriter;
import com.ibm.wps.wsrp.consumer.security.WSRPResourceURLFilterFactory;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class GZIPUrlFilterFactory implements WSRPResourceURLFilterFactory {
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
   * Each map is keyed by the caller's stream and compared with equals and hashCode; nothing here
   * removes entries, so every stream and its wrapper stay referenced while this factory lives.
   */
  private final Map writers = new HashMap();
  private final Map readers = new HashMap();
    
  public GZIPUrlFilterFactory()
  { }
    
  public Writer getUrlFilterWriter(Writer out)
  {
  	Writer defaultWriter;
  	
    // A second call with the same out returns the filter built on the first call rather than
    // wrapping it again.
    if ( !writers.containsKey(out) )
    {
      defaultWriter = new GZIPUrlFilterWriter(out);
      writers.put(out, defaultWriter);
    }
    else
      defaultWriter = (Writer)writers.get(out);

    return defaultWriter;
  }

  public Reader getUrlFilterReader(Reader in)
  {
  	Reader defaultReader;
  	
    if( !readers.containsKey(in) )
    {
      defaultReader = new GZIPUrlFilterReader(in);
      readers.put(in, defaultReader);
    }
    else
      defaultReader = (Reader)readers.get(in);

    return defaultReader;
  }

}
