/*
 * Stand-in for the content repository's credentials of a portal user (the repository logs the
 * user in under the user's login id); only what the callers use.
 */
package com.ibm.icm.jcr;

import com.ibm.portal.puma.User;

import javax.jcr.Credentials;

public class WPSCredentialsImpl implements Credentials {
  private final User user;

  public WPSCredentialsImpl(User user) {
    this.user = user;
  }

  public String getUserId() { return user.getUserID(); }
}
