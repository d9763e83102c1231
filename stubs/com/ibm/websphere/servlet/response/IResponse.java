/* Stand-in for the application server's low-level response (com.ibm.websphere.servlet.response.IResponse):
 * the web container's own response, beneath the servlet response. */
package com.ibm.websphere.servlet.response;

import javax.servlet.http.Cookie;

public interface IResponse {
    void addCookie(Cookie cookie);
}
