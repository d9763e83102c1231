/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.encdec;

/** Hands out the encoders the repository uses for names in its query syntax. */
public class EncoderDecoderFactory {
  private static final QuerySyntaxTranslator QUERY_SYNTAX_TRANSLATOR = new QuerySyntaxTranslator();

  public static QuerySyntaxTranslator getQuerySyntaxTranslator() { return QUERY_SYNTAX_TRANSLATOR; }
}
