/*
 * Hands out the strings of a given list one per next call, in list order; reset must be called
 * first and rewinds to index 0.
 */
package com.ibm.wps.state.utils.debug;

import com.ibm.wps.state.utils.Constants;
import com.ibm.wps.state.utils.TokenReader;

import java.io.IOException;
import java.util.List;

public class TokenSourceOnList implements TokenReader.Source, Constants {
  protected List tokens;
  protected int idx;

  public void reset(List tokens) throws IOException {
    this.tokens = tokens;
    this.idx = 0;
  }

  @Override
  public String next() throws IOException {
    return (String) tokens.get(idx++);
  }
}
