package com.ibm.portal.auth.rememberme;

import com.ibm.portal.auth.stepup.exceptions.CookieHandlingException;
import com.ibm.portal.auth.stepup.exceptions.CookieTimeoutException;

import java.util.Properties;

/**
 * A remember-me cookie handling interface.
 * Provide a customized remember-me cookie handling by this interface.
 */
public interface RememberMeCookieHandler {
    /**
     * Initializes the remember-me cookie handler.
     * @param props the properties of the remember-me provider.
     * @throws Exception in case of an initialization problem.
     */
    public void init(Properties props) throws Exception;
    /**
     * Provide the cookies content by this method.
     * This method will be called if a remember-me cookie should be generated.
     * @param userID the ID of the user, who should be associated with this cookie.
     * @return cookie content according to encoding rules and limitations applicably. 
     * @throws CookieHandlingException in case of any problem.
     */
    public String getCookieContent(String userID) throws CookieHandlingException;
    /**
     * Retrieves the login id from the cookies content.
     * @param cookieContent the content given as a string.
     * @return the login ID.
     * @throws CookieHandlingException in case of any problem.
     * @throws CookieTimeoutException in case of a timeout of the cookie.
     */
    public String getUserID(String cookieContent)
    throws CookieHandlingException, CookieTimeoutException;
}
