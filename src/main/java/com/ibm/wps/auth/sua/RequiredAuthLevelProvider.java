package com.ibm.wps.auth.sua;

import com.ibm.portal.ModelException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.auth.sua.exceptions.SUAAdminException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Tells the authentication level that the resources of a request require.
 */
public interface RequiredAuthLevelProvider {

    public void init() throws Exception;

    /**
     * @return the weight of the strongest level the request's resources require
     */
    public int getRequiredAuthLevel(HttpServletRequest request, HttpServletResponse response)
        throws ModelException, AuthorizationDataException, SUAAdminException;
}
