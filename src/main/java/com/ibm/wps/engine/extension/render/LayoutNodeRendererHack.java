/*
 * Renders a layout node as its parent does, but first makes sure the request has suitable run data
 * when the response is not a PortalResponseWrapper. In that case a new RunData is built from the
 * existing one for the current request and response. After rendering, the original is put back
 * under the request's run data attribute.
 */
package com.ibm.wps.engine.extension.render;

import com.ibm.portal.extensions.render.RenderException;
import com.ibm.wps.engine.PortalResponseWrapper;
import com.ibm.wps.engine.RunData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LayoutNodeRendererHack extends LayoutNodeRenderer {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public void render(HttpServletRequest req, HttpServletResponse res) throws RenderException
    {
        // A response that is already a PortalResponseWrapper takes the plain path below with no
        // run data changes.
        if(!(res instanceof PortalResponseWrapper)){
            RunData d = RunData.from(req);
            // The new object is not kept, so only what its constructor does takes effect; it
            // receives the current request, response, context and the existing RunData.
            new RunData(req, res, d.getContext(), d);
            try {
        
            super.render(req,res);
        
            } finally {
                // In finally, so the original RunData is back on the request even if rendering
                // throws.
                req.setAttribute("com.ibm.wps.engine.rundata",d);
            }
        }
        else{
            // Same rendering as the branch above, without any run data handling.
            super.render(req,res);
        }
    
    }

}
