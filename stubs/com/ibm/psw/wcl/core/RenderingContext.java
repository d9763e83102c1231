/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the context a component is rendered in: the request and response it is rendered for, the renderer factory
 * that names each component's renderer, the session, the browser, and the names and URLs the markup uses.
 */
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.renderer.IRendererInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFactory;
import com.ibm.psw.wcl.core.skin.ISkin;

import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class RenderingContext extends AContext {
    private final ServletRequest request;
    private final ServletResponse response;
    private IRendererFactory rendererFactory;

    public RenderingContext(ServletRequest request) { this(request, null); }
    public RenderingContext(ServletRequest request, ServletResponse response) {
        this.request = request;
        this.response = response;
    }

    /** the request being rendered (a portlet request inside a portlet) */
    public ServletRequest getRequest() { return request; }
    /** the response being rendered (a portlet response inside a portlet) */
    public ServletResponse getResponse() { return response; }

    /** the session of the request (a portlet session inside a portlet) */
    public HttpSession getSession() { return ((HttpServletRequest) request).getSession(); }
    public String getParameter(String name) { return request.getParameter(name); }
    /** the browser the request comes from */
    public DeviceContext getDeviceContext() {
        return new DeviceContext(request instanceof HttpServletRequest ? ((HttpServletRequest) request).getHeader("User-Agent") : null);
    }

    public Locale getLocale() { return request.getLocale() != null ? request.getLocale() : Locale.getDefault(); }

    public IRendererInfo getRendererInfo() { return RendererInfo.HTML_ALL; }

    public void setRendererFactory(IRendererFactory factory) { rendererFactory = factory; }

    /** the renderer the factory names for the component's class */
    public IRenderer getRenderer(WComponent component) throws RendererException {
        if (rendererFactory == null)
            throw new RendererException("no renderer factory");
        return rendererFactory.getRenderer(component.getClass(), getRendererInfo());
    }

    public HTMLDocumentFactory getDocumentFactory() { return new HTMLDocumentFactory(); }

    /** the name made usable as a script identifier */
    public String encodeName(String name) { return name.replaceAll("[^A-Za-z0-9_]", "_"); }

    public String encodeURL(String url) { return url; }

    /** the URL of a resource of the library in the web application */
    public String getResourceURL(String path) {
        String contextPath = request instanceof HttpServletRequest ? ((HttpServletRequest) request).getContextPath() : null;
        return (contextPath == null ? "" : contextPath) + "/" + path;
    }

    /** the factory of the triggers that forms post to; the stand-in has none */
    public Object getTriggerFactory() { return null; }

    /** the skin of the page; the stand-in has none */
    public ISkin getSkin() { return null; }
}
