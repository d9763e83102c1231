package com.ibm.mm.proxy.servlet.util;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

/**
 * A tokenizer to split the content of a reader into tokens with name and value. The tokens are 
 * separated by the given delimiter char and the name is separated from the value 
 * by the specified separator.
 * <p>
 * These are examples of tokenizable constructs:<br>
 * "pv: name_or_prop = value_or_propvalue, pv: name..." - the delimiter is <code>,</code> the separator is <code>=</code>
 * "src = value_or_propvalue; src = value_or_propvalue" - the delimiter is <code>;</code> the separator is <code>=</code>
 * 
 */
public class NvpTokenizer
{
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, , " +
                                            "(C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - " +
                                            "All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with IBM Corp.";

  private final Reader embedded;
  private int initialCap;
  private final char delimiter;
  private final String separator;
  private boolean eos = false;
  
  
  /**
   * A capacity of 0 becomes 100. A negative capacity makes StringWriter throw when a token is
   * read.
   */
  public NvpTokenizer(int aInitialCapacity, Reader aEmbedded, char aDelimiter, String aSeparator) {
    this.embedded = aEmbedded;
    this.delimiter = aDelimiter;
    this.separator = aSeparator;
    this.initialCap =  (aInitialCapacity == 0) ? 100:aInitialCapacity;
  }
  
  public boolean hasMoreTokens() {
    return !eos;
  }
  
  /**
   * Reads up to the next delimiter or the end of the stream, leaving the delimiter out. The token
   * is split with String.split, so the separator is a regular expression and trailing empty parts
   * are dropped: "a=" gives ["a"], an empty token gives [""].
   */
  public String[] readNextToken() throws IOException
  {
    //This is the buffer for the current token. 
    StringWriter headerValue= new StringWriter((this.initialCap == 0) ? 100:this.initialCap);
    int c;
    
    //Read until a token boundary has been reached.
    for (;;) {
      c = this.embedded.read();
      if (c == -1 || c == this.delimiter) {
        break;
      }
      headerValue.write(c);
    }
    String[] nameValue = headerValue.toString().split(separator);
    //The end of the stream has been reached.
    if (c == -1)
      this.eos = true;
    return nameValue;
  }
}
