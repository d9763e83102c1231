/*
 * Wraps LayoutNodeRenderer.render: when the response is not a PortalResponseWrapper, a new RunData
 * is built over this request and response, with the existing one as parent, before rendering.
 */
package com.ibm.wps.engine.extension.render;

import com.ibm.portal.extensions.render.RenderException;
import com.ibm.wps.engine.PortalResponseWrapper;
import com.ibm.wps.engine.RunData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LayoutNodeRendererHack extends LayoutNodeRenderer
{
  public void render(HttpServletRequest req, HttpServletResponse res)
    throws RenderException
  {
    if (!(res instanceof PortalResponseWrapper)) {
      RunData oldRD = RunData.from(req);
      // temporary run data for this response, the previous one is put back afterwards
      new RunData(req, res, oldRD.getContext(), oldRD);
      try {
        super.render(req, res);
      } finally {
        // In finally so the earlier RunData is restored in the request even when rendering throws.
        req.setAttribute("com.ibm.wps.engine.rundata", oldRD);
      }
    }
    else
    {
      super.render(req, res);
    }
  }
}
