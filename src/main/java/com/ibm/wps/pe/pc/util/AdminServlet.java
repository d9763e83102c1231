/*
 * Performs session housekeeping chosen by an Integer task code that the caller stores in request
 * attribute ADMIN_TASK, with the task's arguments in an Object array under ADMIN_TASK_DATA. Both
 * attributes must be set before the request is dispatched here. Task 1 invalidates the HTTP
 * session, task 2 copies the portlet session entries of one ObjectID to another, and task 3 clears
 * the portlet session of one ObjectID. Each task acts only on an existing session and does nothing
 * when there is none. A request without a task code gets a fixed line of text as its response.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.impl.PortletSessionImpl;
import com.ibm.wps.pe.pc.legacy.util.PortletSessionManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Portlet Container admin servlet.
 * <p>
 * Supported tasks:
 * <ul>
 * <ol>{@link #TASK_SESSION_LOGOUT}</ol>
 * <ol>{@link #TASK_SESSION_CLONE}</ol>
 * <ol>{@link #TASK_PORLTETSESSION_DELETE}</ol>
 * </ul>
 * </p>
 */
public class AdminServlet extends HttpServlet
{
    /** Copyright string. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
                + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                + "by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(AdminServlet.class);
    
    private static final long serialVersionUID = 6100L;
    
    /** Servlet name. */
    public static final String SERVLET_NAME = "com_ibm_wps_AdminServlet";
    
    /** 
     * Request attribute holding the admin task.
     */
    public static final String ADMIN_TASK = "com.ibm.wps.pe.pc.legacy.impl.task";

    /** 
     * Request attribute holding the data of the admin task.
     */
    public static final String ADMIN_TASK_DATA = "com.ibm.wps.pe.pc.legacy.impl.task.data";
    
    /**
     * Invalidates the current session.
     */
    public static final int TASK_SESSION_LOGOUT = 1;
    
    /**
     * Clones the portletsession.
     */
    public static final int TASK_SESSION_CLONE = 2;
    
    /**
     * Deletes the portletsession specified in the task.
     */
    public static final int TASK_PORLTETSESSION_DELETE = 3;

    /**
     * Constructor which just calls super.
     */
    public AdminServlet()
    {
        super();
    }
    
    /**
     * Processes admin task requests. 
     * 
     * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        // The trace level is read once, so every trace call in this request agrees.
        boolean tracing = logger.isLogging(112);
        if ( tracing )
        {
            logger.entry(112, "init", request, response); //$NON-NLS-1$
        }
       
        // The attribute must hold an Integer, or this cast throws ClassCastException. A code other
        // than 1, 2 or 3 matches no case and is silently ignored.
        Integer task  = (Integer)request.getAttribute(ADMIN_TASK);
        
        if (tracing) {
            logger.text(112, "service", "Processing task " + task);
        }
        
        if (task != null) {
            switch (task.intValue()) {

            case TASK_SESSION_LOGOUT:
                // getSession(false) avoids creating a new session only to invalidate it.
                HttpSession session = request.getSession(false);
                if (session != null) {
                    if (tracing) {
                        logger.text(112, "service", "Invalidating session " + session);
                    }
                    session.invalidate();
                }
                break;

            case TASK_SESSION_CLONE:
                session = request.getSession(false);
                if (session != null)
                {
                    // Data for cloning: [0] is the source ObjectID, [1] the target ObjectID, and
                    // [2] a Boolean. When that Boolean is true, no entries are copied.
                    Object [] data = (Object [])request.getAttribute(ADMIN_TASK_DATA);
                    ObjectID oldId = (ObjectID)data[0];
                    ObjectID newId= (ObjectID)data[1];
                    boolean portletSessionExists = ((Boolean)data[2]).booleanValue(); 
                    if (!portletSessionExists) {
                        // Duplicate the portlet session entries in the new session
                        PortletSessionImpl portletSession = PortletSessionManager.clonePortletSession(session, oldId, newId);
                        if (tracing) {
                            logger.text(112, "service", "Created portletsession clone " + portletSession);
                        }
                    }
                }
                break;                
                
            case TASK_PORLTETSESSION_DELETE:
                session = request.getSession(false);
                if (session != null) {
                    // Data for deletion: [0] is the ObjectID whose portlet session entries are
                    // cleared, and [1] a Boolean keep flag. When the flag is true, the entries are
                    // left in place.
                    Object [] data = (Object [])request.getAttribute(ADMIN_TASK_DATA);
                    ObjectID portletId = (ObjectID)data[0];
                    boolean keep = ((Boolean)data[1]).booleanValue(); 
                    if (!keep) {
                        // Delete portlet session
                        PortletSessionManager.clearPortletSession(session, portletId);
                        if ( tracing )
                        {
                            logger.text(112, "service", "Deleted portletsession, session is now " + session);
                        }
                    }
                }
                break;
            }
        }
        else {
            // Reached only when no task attribute is present, such as a plain HTTP request that
            // did not come through an internal dispatch. It shows the servlet is reachable without
            // changing any session.
            response.getWriter().print("This is the portal admin servlet");
        }
        
        if ( tracing )
        {
            logger.exit(112, "init"); //$NON-NLS-1$
        }
    }
}
