package com.ibm.websphere.personalization;

import javax.servlet.http.HttpServletRequest;

/**
 * A personalization request object that wraps a servlet request and hands it on to those that
 * need the request itself (the user's locator, browser capabilities, the content repository).
 */
public interface PznHttpRequestObjectInterface extends PznRequestObjectInterface {

    HttpServletRequest getServletRequest();
}
