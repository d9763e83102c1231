package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.struts.base.BaseImplUtil;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.upload.MultipartRequestWrapper;

/**
 * Multipart request wrapper that reports the content length of the proxied request
 * and hides the multipart content type during the render phase.
 */
public class WpsMultipartRequestWrapper extends MultipartRequestWrapper {

    // holds whether or not base implementation is used
    private static boolean s_useBaseGetContentLength = false;
    /**
     * Both reflective handles stay null when PortletRequestImpl or its method cannot be found.
     * getContentLength then reports the wrapped request's own length.
     */
    private static Class s_portletRequestImpl_class = null;
    private static Method s_getProxiedHttpServletRequest = null;
    private static final String MULTIPART = "multipart/";

    static Class wpsMultipartRequestWrapperClass, httpServletRequestClass;

    public WpsMultipartRequestWrapper(HttpServletRequest request) {
        super(request);
    }

    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(WpsMultipartRequestWrapper.class);

    /**
     * Returns the content length of the request body.
     */
    public int getContentLength() {
        String method_name = "getContentLength";

        // Set only when the static probe found BaseImplUtil.getProxiedContentLength. That method
        // then takes precedence over the reflective lookup below.
        if (s_useBaseGetContentLength)
            return BaseImplUtil.getProxiedContentLength(request);
        else {
            int contentLength = request.getContentLength();

            // Only a PortletRequestImpl is unwrapped. If the invoke fails, the length already read
            // from the wrapped request is returned.
            if (s_portletRequestImpl_class != null && s_portletRequestImpl_class.isInstance(request) && s_getProxiedHttpServletRequest != null) {
                try {
                    contentLength = ((HttpServletRequest) s_getProxiedHttpServletRequest.invoke((Object) request, (Object[]) null)).getContentLength();
                } catch (Exception e) {
                    s_traceLogger.text(s_traceLogger.TRACE, method_name, "error getting real content length");
                }
            }
            return contentLength;
        }
    }

    /**
     * Returns the Mime type of the request body.
     */
    public String getContentType() {
        // A multipart type such as "multipart/form-data; boundary=x" becomes null during the
        // render phase. Other types and other phases pass through unchanged.
        String mimeType = request.getContentType();
        // multipart content is not reported during the render phase
        if ((mimeType!=null) &&
            (mimeType.startsWith(MULTIPART)) &&
            (isRenderPhase())) 
        {
            mimeType = null;
        }
        return mimeType;
    }

    /**
     * Returns whether the request is being processed in the render phase.
     */
    protected boolean isRenderPhase(){
        boolean b = false;
        // A missing spf_ProcessingPhase attribute counts as not being the render phase.
        String phase = (String) request.getAttribute("spf_ProcessingPhase");
        if(phase!=null && phase.equals("RenderPhase")){
            b = true;
        }
        return b;
    }

    static {
        // Static initializers run in textual order, so this block runs after
        // s_useBaseGetContentLength is set to false. Moving it above that field would lose the
        // result of the probe.
        try {
            String className = "com.ibm.wps.struts.base.BaseImplUtil";
            Class.forName(className).getMethod("getProxiedContentLength", HttpServletRequest.class);
            s_useBaseGetContentLength = true;
        } catch (Exception ex) {
            // nothing
        }

        try {
            String className = "org.apache.jetspeed.portletcontainer.PortletRequestImpl";
            s_portletRequestImpl_class = Class.forName(className);
            Class[] params = new Class[0];
            s_getProxiedHttpServletRequest = s_portletRequestImpl_class.getMethod("getProxiedHttpServletRequest", params);
        } catch (Exception ex) {
            // nothing
        }
    }

}
