package com.ibm.wps.auth.sua;

/**
 * The step-up authentication admin home, bound at <code>portal:service/sua/AdminHome</code>:
 * hands out the controller that changes and the locator that reads the authentication levels.
 */
public interface SUAAdminHome {

    public SUAController getController();

    public SUALocator getLocator();
}
