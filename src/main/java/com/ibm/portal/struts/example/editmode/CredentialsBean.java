package com.ibm.portal.struts.example.editmode;

import org.apache.struts.action.ActionForm;

/**
 * The form of the edit mode example: the user name and password that the portlet saves.
 */
public class CredentialsBean extends ActionForm {

    private String username;

    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
