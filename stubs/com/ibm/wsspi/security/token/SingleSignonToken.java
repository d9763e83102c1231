/* Stand-in for the application server's single sign-on token (com.ibm.wsspi.security.token.SingleSignonToken):
 * a token held in a subject's private credentials, with its name, version, named attributes and its bytes. */
package com.ibm.wsspi.security.token;

public interface SingleSignonToken {

    String getName();

    short getVersion();

    String[] getAttributes(String key);

    byte[] getBytes();
}
