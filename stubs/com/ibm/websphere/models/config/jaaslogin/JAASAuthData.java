/* Stand-in for the application server's configuration model: a JAAS authentication entry
 * (com.ibm.websphere.models.config.jaaslogin.JAASAuthData): only the members the project calls. */
package com.ibm.websphere.models.config.jaaslogin;

public class JAASAuthData {
    private String alias;
    private String userId;
    private String password;
    private String description;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
