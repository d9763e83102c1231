package com.ibm.wps.auth.sua;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.wps.auth.sua.exceptions.SUAAdminException;

/**
 * Sets the authentication level that a page or portlet definition requires.
 */
public interface SUAController {

    public void setAuthLevelForResource(AuthLevelConfig authLevel, ObjectID resourceID) throws SUAAdminException;
}
