/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the environment of a user's calls: the user, the library path the calls are relative to, and
 * the credential.
 */
package com.ibm.dm;

import com.ibm.dm.base.User;

public class ContentAPIEnvironment {

    public static class Credential {
        private String ltpaToken;
        public String getLtpaToken() { return ltpaToken; }
        public void setLtpaToken(String ltpaToken) { this.ltpaToken = ltpaToken; }
    }

    private User user;
    private final Credential credential = new Credential();
    private String libraryPath;

    /** for the portal user: its ID, its full name shown */
    public ContentAPIEnvironment(org.apache.jetspeed.portlet.User portalUser) {
        this.user = portalUser == null ? null
            : new User(portalUser.getID(), portalUser.getFullName() != null ? portalUser.getFullName() : portalUser.getUserID());
    }

    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public Credential getCredential() { return credential; }
    public String getLibraryPath() { return libraryPath; }
    public void setLibraryPath(String libraryPath) { this.libraryPath = libraryPath; }
    public void destroy() { libraryPath = null; }
}
