/* Stand-in for the application server's servlet context extension (com.ibm.websphere.servlet.context.IBMServletContext):
 * servlets added and loaded while the web application runs. */
package com.ibm.websphere.servlet.context;

import java.util.Properties;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public interface IBMServletContext extends ServletContext {
    void addDynamicServlet(String servletName, String servletClass, String mappingURI, Properties initParameters)
            throws ServletException;

    void removeDynamicServlet(String servletName);

    void loadServlet(String servletName) throws ServletException;
}
