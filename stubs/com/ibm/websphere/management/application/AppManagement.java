/* Stand-in for the application server's application management interface
 * (com.ibm.websphere.management.application.AppManagement): the calls callers make. */
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.exception.AdminException;
import java.util.Hashtable;
import java.util.Vector;

public interface AppManagement {
    void installApplication(String earPath, String appName, Hashtable prefs, String workspaceID) throws AdminException;

    void redeployApplication(String earPath, String appName, Hashtable prefs, String workspaceID) throws AdminException;

    void uninstallApplication(String appName, Hashtable prefs, String workspaceID) throws AdminException;

    String startApplication(String appName, Hashtable prefs, String workspaceID) throws AdminException;

    String stopApplication(String appName, Hashtable prefs, String workspaceID) throws AdminException;

    boolean checkIfAppExists(String appName, Hashtable prefs, String workspaceID) throws AdminException;

    Vector listApplications(Hashtable prefs, String workspaceID) throws AdminException;

    Vector getApplicationInfo(String appName, Hashtable prefs, String workspaceID) throws AdminException;

    void setApplicationInfo(String appName, Hashtable prefs, String workspaceID, Vector tasks) throws AdminException;
}
