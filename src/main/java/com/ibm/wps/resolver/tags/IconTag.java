/*
 * A variant of IconUrlTag whose write emits an img element with the container-encoded URL of
 * blank.gif under the web application's context path, in place of the resolver URL.
 */
package com.ibm.wps.resolver.tags;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IconTag extends IconUrlTag  {

    protected Writer write(Writer out) throws IOException {
        out.write("<img src='");
        HttpServletResponse response = (HttpServletResponse)ctx.getResponse();
        HttpServletRequest  request  = (HttpServletRequest)ctx.getRequest();
        out.write(response.encodeURL(request.getContextPath()+"/blank.gif"));        
        out.write("'>");
        return out;
    }

}
