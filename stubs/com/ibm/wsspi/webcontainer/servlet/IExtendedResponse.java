/* Stand-in for the application server's web container response extension
 * (com.ibm.wsspi.webcontainer.servlet.IExtendedResponse). */
package com.ibm.wsspi.webcontainer.servlet;

import com.ibm.websphere.servlet.response.IResponse;
import javax.servlet.http.HttpServletResponse;

public interface IExtendedResponse extends HttpServletResponse {
    /** Sets a header, optionally checking that the response is not committed. */
    void setHeader(String name, String value, boolean checkInclude);

    /** The container's response beneath this one. */
    IResponse getIResponse();
}
