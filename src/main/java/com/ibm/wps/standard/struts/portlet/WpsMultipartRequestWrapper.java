package com.ibm.wps.standard.struts.portlet;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.struts.pluto.base.BaseImplUtil;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.upload.MultipartRequestWrapper;

/**
 * A subclass of MultipartRequestWrapper, with an overriding implementation of
 * getContentType, getContentLength to prevent multipart data from being
 * handled in the render phase.
 * 
 */
public class WpsMultipartRequestWrapper 
       extends MultipartRequestWrapper 
{
    
    /**
     * Constructor for WpsMultipartRequestWrapper.
     * @param request
     */
    public WpsMultipartRequestWrapper(HttpServletRequest request) 
    {
        super(request);
    }

    /**
     * Returns the content length for this request.  This method is overridden
     * to return the content length of the portal request, and not the 
     * content length of the portlet request, if available.
     * @see org.apache.struts.upload.MultipartRequestWrapper#getContentLength()
     */
  public int getContentLength() 
  {
    String methodName =  "getContentLength";
    // Set by the static block only when the getProxiedContentLength lookup succeeded; everything
    // below is then skipped.
    if (s_useBaseGetContentLength)
    {
        // use the base implementation of getContentLength()
        return BaseImplUtil.getProxiedContentLength(request);
    }

    // Default result, kept when the request is not a PortletRequestImpl or when the reflective
    // call fails.
    int contentLength = request.getContentLength();

    // check to see if we received a PortletRequestImpl from the new(er) 
    //    portlet container
    if (s_portletRequestImpl_class != null && 
        s_portletRequestImpl_class.isInstance(request) &&
        s_getProxiedHttpServletRequest != null)
    {
        // current portletrequestimpl, use reflection to get the wrapped 
        //     container's request, and call its getContentLength()
        try
        {
            // All three checks are needed: the class can load while the method lookup fails,
            // leaving the method null.
            HttpServletRequest proxiedRequest = 
                (HttpServletRequest)s_getProxiedHttpServletRequest.invoke(request, 
                                                         new Object[0]);
            contentLength = proxiedRequest.getContentLength();
        }
        catch (Exception ex)
        {
            s_traceLogger.text(s_traceLogger.TRACE,
                               methodName,
                               "error getting real content length");
        } 
    }
    
    return contentLength;
  }

    /**
     * Overridden to return null for multipart content in the render phase
     */    
    public String getContentType() 
    {
        // Only types starting with "multipart/" (case-sensitive) are hidden, and only in the
        // render phase. "multipart/form-data" becomes null there, so Struts does not treat the
        // body as an upload.
        String contentType = request.getContentType();
        if ((contentType != null) &&
            contentType.startsWith(WpsMultipartRequestWrapper.MULTIPART) &&
            isRenderPhase()) 
        {
          contentType = null;
        }
        return contentType;
    }
    
    /**
     * Returns true if in processing render phase
     * @return true if in processing render phase
     */
    protected boolean isRenderPhase() 
    {
        boolean isRenderPhase = false;
        // Must be a String or this cast throws ClassCastException. Only the exact value
        // "RenderPhase" counts; absent or any other value means not render.
        String phaseString = (String)request.getAttribute("spf_ProcessingPhase");
        if ((phaseString != null) && phaseString.equals("RenderPhase")) 
        {
          isRenderPhase = true;
        } 
        return isRenderPhase;
    }

    /**
     * Written only by the static block below; false and null select the plain request path in
     * getContentLength.
     */
    private static boolean s_useBaseGetContentLength = false; // new style portlet request, use the base class' impl
    private static Class s_portletRequestImpl_class = null;
    private static Method s_getProxiedHttpServletRequest = null;

    static
    {
        try
        {
            // Only checks that the method exists; the Method found is discarded.
            Class baseImplUtil_class = Class.forName("com.ibm.wps.struts.pluto.base.BaseImplUtil");
            Class[] params = new Class[] { HttpServletRequest.class };
            baseImplUtil_class.getMethod("getProxiedContentLength", params);
            s_useBaseGetContentLength = true;
        }
        catch (Exception ex)
        {
            // base implementation not available
        }
        try
        {
            // If this class loads but the method lookup fails, the class stays set while the
            // method stays null.
            s_portletRequestImpl_class = Class.forName("org.apache.jetspeed.portletcontainer.PortletRequestImpl"); 
            Class[] params = new Class[] { };
            s_getProxiedHttpServletRequest = s_portletRequestImpl_class.getMethod("getProxiedHttpServletRequest", params);   
        }
        catch (Exception ex)
        {
            // portlet container without getProxiedHttpServletRequest
        }        
    }
    
    // Private constants    
    private static final String MULTIPART = "multipart/";
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(WpsMultipartRequestWrapper.class);


}
