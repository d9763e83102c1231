/*
 * Finds a token between begin and end of a String or char array and reports its bounds via
 * Token.setResult.
 */
package com.ibm.wps.state.xml;

public interface Tokenizer {

    public interface Token {

        void setResult(int begin, int end);

    }

    void getToken(Token result, String str, int begin, int end);

    void getToken(Token result, char[] str, int begin, int end);

}
