package com.ibm.portal.resolver;

import com.ibm.content.operations.registry.api.Context;

import javax.servlet.http.Cookie;

/**
 * A context that carries the cookies of the request it was made for.
 */
public interface CookieContext extends Context {

	Cookie[] getCookies();
}
