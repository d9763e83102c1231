package com.ibm.wps.state.xml;

/**
 * A factory that brings its own tokenizer for the state's URL.
 */
public interface TokenizerProvider {

    public Tokenizer getTokenizer();
}
