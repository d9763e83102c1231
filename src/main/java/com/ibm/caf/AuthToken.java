/*
 * Serializable token that reports one of the integer type codes declared here through
 * getTokenType.
 */
package com.ibm.caf;

import java.io.Serializable;

public class AuthToken extends Object implements Serializable {
  /**
   * Token type constants.
   */
  public static final int TT_UNDEFINED = 0;
  public static final int TT_AUTHTOKEN = 1;
  public static final int TT_CREDENTIAL = 2;
  public static final int TT_CAFTOKEN = 4;
  public static final int TT_CAFSESSION = 5;

  /**
   * Starts as TT_AUTHTOKEN; being protected, subclasses and same-package code may assign another
   * code.
   */
  protected int TokenType = TT_AUTHTOKEN;

  public int getTokenType() {
    return TokenType;
  }
}
