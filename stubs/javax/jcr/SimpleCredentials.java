/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

public class SimpleCredentials implements Credentials {
  private final String userId;
  private final char[] password;

  public SimpleCredentials(String userId, char[] password) {
    this.userId = userId;
    this.password = password;
  }

  public String getUserId() { return userId; }

  public char[] getPassword() { return password; }
}
