// Stand-in for the web crawler's authentication realm (com.tivoli.xtela.crawler.common.models.AuthRealm):
// a realm's name with the user and password sent to it.
package com.tivoli.xtela.crawler.common.models;

public class AuthRealm {
    private String realmName;
    private String username;
    private String password;

    public void setRealmName(String realmName) { this.realmName = realmName; }
    public String getRealmName() { return realmName; }
    public void setUsername(String username) { this.username = username; }
    public String getUsername() { return username; }
    public void setPassword(String password) { this.password = password; }
    public String getPassword() { return password; }
}
