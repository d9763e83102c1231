package com.ibm.wps.util.parser;

/**
 * The Interface Constants defines the constants we need when parsing XHTML to
 * find token rewrite tags and the tokens they carry.
 */
public interface Constants
{

  /** The START indicator of the token rewrite tag. */
  public final String TOKEN_REWRITE_START = "token_rewrite";

  /** The END indicator of the token rewrite tag. */
  public final String TOKEN_REWRITE_STOP = "/token_rewrite";

  /** The TOKEN_REWRITE_START indicator length. */
  public final int TOKEN_REWRITE_LEN = TOKEN_REWRITE_START.length();

  /** The start of the portlet URL query. */
  public final char TOKEN_URL = '?';

  /** The token namespace prefix */
  public final char TOKEN_NAMESPACE = '_';

  /** The portlet URL NV pair separator. */
  public final char TOKEN_PARAM_SEP = '&';

  /** The token/value separator. */
  public final char TOKEN_VALUE_SEP = '=';

  /** The XHTML escaped version of the token param sep string. */
  public final String TOKEN_PARAM_SEP_STRG = "&amp;";

  /** The TOKEN_PARAM_SEP_STRG length. */
  public final int TOKEN_PARAM_SEP_STRG_LEN = TOKEN_PARAM_SEP_STRG.length();

}
