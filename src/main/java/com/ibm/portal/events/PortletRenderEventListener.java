package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;

/**
 *  Interface to implement an event listener for different kinds of
 *  portlet render methods.
 */
public interface PortletRenderEventListener extends EventListener
{
    /**
     * beginRender is called at the beginning of portlet rendering.
     * 
     * @param request
     *            the HTTP servlet request
     * @param porletMoid
     *            the portlet moid
     * @param currentMode
     *            the current portlet mode
     * @param currentState
     *            the current window state           
     * @param accessInfo
     *            the access information
     * @param content
     *            the portlet markup content node
     */
    public void beginRender(HttpServletRequest request, ObjectID porletMoid, String currentMode, Object currentState, Object accessInfo, ContentNode content);


    /**
     * endRender is called at the end of portlet rendering.
     * 
     * @param request
     *            the HTTP servlet request
     * @param porletMoid
     *            the portlet moid
     * @param currentMode
     *            the current portlet mode
     * @param currentState
     *            the current window state           
     * @param accessInfo
     *            the access information
     * @param content
     *            the portlet markup content node
     */    
    public void endRender(HttpServletRequest request, ObjectID porletMoid, String currentMode, Object currentState, Object accessInfo, ContentNode content);

    /**
     * renderFailed is called when the portlet render process fails.
     * 
     * @param request
     *            the HTTP servlet request
     * @param porletMoid
     *            the portlet moid
     * @param currentMode
     *            the current portlet mode
     * @param currentState
     *            the current window state 
     * @param accessInfo
     *            the access information
     * @param content
     *            the portlet markup content node
     * @param ex 
     *            the error which is resulted from the render failed
     */
    public void renderFailed(HttpServletRequest request, ObjectID porletMoid, String currentMode, Object currentState, Object accessInfo, ContentNode content, Throwable ex);   
}
