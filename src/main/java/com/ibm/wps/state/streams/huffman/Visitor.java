/*
 * Callback that receives one object and two int values per call.
 */
package com.ibm.wps.state.streams.huffman;

public interface Visitor {
  void onSymbol(Object s, int code, int l);
}
