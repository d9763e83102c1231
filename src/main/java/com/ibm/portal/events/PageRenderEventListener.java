package com.ibm.portal.events;

import com.ibm.portal.content.ContentNode;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;

/**
 *  Interface to implement an event listener for rendering a page.
 */
public interface PageRenderEventListener extends EventListener
{

    /**
     * beginRender is called at the beginning of the page render process.
     * 
     * @param request
     *            the HTTP servlet request
     * @param pageMoid
     *            the content node of the rendering page
     */
    public void beginRender(HttpServletRequest request, ContentNode pageMoid);

    /**
     * endRender is called at the end of the page render process.
     * @param request
     *            the HTTP servlet request
     * @param pageMoid
     *            the content node of the rendering page
     */    
    public void endRender(HttpServletRequest request, ContentNode pageMoid);

    /**
     * renderFailed is called when the page render process fails.
     * 
     * @param request
     *            the HTTP servlet request
     * @param pageMoid
     *            the content node of the rendering page
     * @param ex 
     *            the error which is resulted from the render failed
     */
    public void renderFailed(HttpServletRequest request, ContentNode pageMoid, Throwable ex);
    
}
