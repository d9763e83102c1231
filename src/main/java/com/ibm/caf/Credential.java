package com.ibm.caf;

import com.ibm.wps.util.Base64;

/**
 * A user's credential handed to a back-end server: the password travels encoded.
 */
public class Credential extends AuthToken {
  private String userName;
  private String password;

  public Credential(String userName, String password, String domain, String server, int options) {
    this.userName = userName;
    this.password = password;
    TokenType = TT_CREDENTIAL;
  }

  /** The password in Base64 of its UTF-8 bytes, or null where there is none. */
  public String getEncodedPassword() {
    if (password == null)
      return null;
    try {
      return Base64.encode(password.getBytes("UTF-8"));
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e.toString());
    }
  }
}
