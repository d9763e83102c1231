package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.resources.ResourceContext;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.Cookie;

/**
 * The request as personalization sees it: the attributes, parameters, session attributes,
 * user, locale, host names and cookies of the request that rules are evaluated for, readable
 * (and, but for the host names, settable) apart from the servlet request.
 */
public interface PznRequestObjectInterface {

    Cookie getCookie(String cookieName);
    Cookie[] getCookies();
    Enumeration getRequestAttributeNames();
    Enumeration getRequestParameterNames();
    Enumeration getSessionAttributeNames();
    Locale getLocale();
    Object getRequestAttribute(String itemName);
    Object getSessionAttribute(String itemName);
    ResourceContext getResourceContext();
    String getContextPath();
    String getRemoteHost();
    String getRemoteUser();
    String getRequestParameter(String itemName);
    String getServerName();
    String getUserPrincipal();
    String[] getRequestParameterValues(String itemName);
    boolean addCookie(Cookie cookie);
    boolean setContextPath(String contextPath);
    boolean setLocale(Locale locale);
    boolean setRemoteUser(String userName);
    boolean setRequestParameter(String itemName, String itemValue);
    boolean setRequestParameterValues(String itemName, String[] itemValues);
    boolean setSessionAttribute(String itemName, Object itemValue);
    boolean setUserPrincipal(String userPrincipal);
    void removeRequestAttribute(String itemName);
    void removeSessionAttribute(String itemName);
    void setRequestAttribute(String itemName, Object itemValue);
}
