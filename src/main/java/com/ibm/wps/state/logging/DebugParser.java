/*
 * Declares a single-method contract for obtaining a SAX XMLReader from a Map argument.
 */
package com.ibm.wps.state.logging;

import java.util.Map;

import org.xml.sax.XMLReader;

public interface DebugParser
{
  public XMLReader getDumpReader(Map duplicates);
}
