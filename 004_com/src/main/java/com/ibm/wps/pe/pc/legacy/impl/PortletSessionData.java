/*
 * Keeps per-session data for one application instance, identified by its caiid string, and logs
 * out that application's portlets when the data is removed from the HTTP session. The data kept is
 * the caiid, the creation time, the last access time and the container name. When valueUnbound
 * fires, it reads the session's portlet session table and takes the portlet instances of this
 * application. For each one that is logged in and whose definition is active, it sets thread
 * attributes and calls service on the portlet object found through the static registry. That
 * registry is filled by setPortletInstance and is shared per servlet context, keyed by servlet
 * name. Only after all of these calls does it mark the collected instances as logged out in the
 * table.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.portal.ObjectID;
import com.ibm.websphere.servlet.context.IBMServletContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.SPIPortletInterceptorImpl;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.servlet.response.StoredResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.pluto.PortletContainerServices;

/**
 * Portlet specific session data
 */

public class PortletSessionData implements HttpSessionBindingListener, Serializable
{

    public PortletSessionData(String caiid, String containerName)
    {
        boolean tracing = logger.isLogging(112);
        if(tracing)
            logger.entry(112, "PortletWindowImpl", caiid);
        // These assignments run after the instance initializer at the end of the class, so they
        // overwrite its defaults.
        this.caiid = caiid;
        creationTime = System.currentTimeMillis();
        lastAccessedTime = creationTime;
        this.containerName = containerName;
        if(tracing)
            logger.exit(112, "PortletWindowImpl");
    }

    public long getCreationTime()
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "getCreationTime");
            logger.exit(112, "getCreationTime", creationTime);
        }
        return creationTime;
    }

    public long getLastAccessedTime()
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "getLastAccessedTime");
            logger.exit(112, "getLastAccessedTime", lastAccessedTime);
        }
        return lastAccessedTime;
    }

    public void access()
    {
        boolean tracing = logger.isLogging(112);
        if(tracing)
            logger.entry(112, "access");
        // Only the last access time moves; the creation time stays as the constructor set it.
        lastAccessedTime = System.currentTimeMillis();
        if(tracing)
            logger.exit(112, "access");
    }

    public String getCAiid()
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "getCAiid");
            logger.exit(112, "getCAiid", caiid);
        }
        return caiid;
    }

    /**
     * Binding does nothing; all the work of this listener happens on unbind.
     */
    public void valueBound(HttpSessionBindingEvent event)
    {
    }

    public void valueUnbound(HttpSessionBindingEvent event)
    {
        boolean tracing = logger.isLogging(112);
        {   
            if(tracing) logger.entry(112, "valueUnbound", event);
        }
        // The container named at construction is prepared here and released near the end of the
        // method, after both loops.
        PortletContainerServices.prepare(containerName);
        PortletSessionImpl portletSession = new PortletSessionImpl(this, event.getSession());
        SPIPortletInterceptorImpl.PortletSessionTable table = SPIPortletInterceptorImpl.PortletSessionTable.getFromSession(event.getSession());
        javax.servlet.ServletContext context = event.getSession().getServletContext();
        IBMServletContext ibmContext = (IBMServletContext)context;
        java.util.ArrayList portletsLoggedOut = new java.util.ArrayList();
        // The stored caiid string is turned back into an object ID; the same object keys the
        // instance lookup and the later setPortletLoggedOut calls.
        ObjectID caiidObject = com.ibm.wps.util.ObjectID.read(caiid);
        java.util.List allPortletInstancesInApplicationInstance = table.getAllPortletInstancesFromApplicationInstance((org.apache.pluto.om.common.ObjectID)caiidObject);
        java.util.Iterator portletInstances = allPortletInstancesInApplicationInstance.iterator();
        do
        {
            // The loop leaves only when the iterator is exhausted, so the do/while(true) works
            // like a plain while loop over the instances.
            if(!portletInstances.hasNext())
                break;
            org.apache.pluto.om.common.ObjectID piid = (org.apache.pluto.om.common.ObjectID)portletInstances.next();
            if(logger.isLogging(111))
                logger.text(111, "valueUnbound", (new StringBuffer("logging out portlet with PIID=")).append(piid).append(" ...").toString());
            // Instances that are not logged in are skipped entirely and are not added to
            // portletsLoggedOut.
            if(table.isPortletLoggedIn(piid))
            {
                org.apache.pluto.om.common.ObjectID pid = table.getPid(piid);
                PortletDefinition portletDefinition = null;
                try
                {
                    // If this throws IOException, the error is logged and portletDefinition stays
                    // null.
                    portletDefinition = InformationProvider.getStaticProvider().getPortletDefinition((com.ibm.wps.util.ObjectID)pid);
                }
                catch(java.io.IOException e)
                {
                    logger.message(100, "valueUnbound", PortletContainerMessages.UNABLE_TO_LOAD_CONCRETE_PORTLET_FOR_PID, new Object[] {
                        pid
                    }, e);
                }
                try
                {
                    // An inactive definition gets no service call, but its instance is still
                    // recorded as logged out below.
                    if(portletDefinition.isActive())
                    {
                        ServletDefinition servlet = (ServletDefinition)portletDefinition.getServletDefinition();
                        ibmContext.loadServlet(servlet.getServletName());
                        PortletSettingsImpl portletSettings = new PortletSettingsImpl(portletDefinition);
                        javax.servlet.http.HttpServletRequest servletRequest = new InternalServletRequest(event.getSession(), ((ServletDefinition)portletDefinition.getServletDefinition()).getServletMapping());
                        // These three thread attributes are set on the current thread before
                        // service is called, so they are in place for the duration of that call.
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID", new Integer(125));
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSESSION", portletSession);
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS", portletSettings);
                        org.apache.jetspeed.portlet.Portlet _portlet = getPortletInstance(context, servlet.getServletName());
                        // A null result means no portlet was registered under this servlet name in
                        // this context through setPortletInstance.
                        if(_portlet == null)
                        {
                            logger.message(100, "valueUnbound", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_OUT, new Object[] {
                                pid
                            });
                        } else
                        {
                            if(tracing)
                                logger.text(112, "valueUnbound", "Log out portlet with PIID={0} and PID={1}", new Object[] {
                                    piid, pid
                                });
                            // The StoredResponse receives whatever the portlet writes; that output
                            // is not used afterwards.
                            _portlet.service(servletRequest, new StoredResponse());
                        }
                    }
                }
                catch(javax.servlet.ServletException e)
                {
                    logger.message(100, "valueUnbound", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_OUT, new Object[] {
                        pid
                    }, e);
                }
                catch(java.io.IOException e)
                {
                    logger.message(100, "valueUnbound", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_OUT, new Object[] {
                        pid
                    }, e);
                }
                catch(Throwable t)
                {
                    logger.message(100, "valueUnbound", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_OUT, new Object[] {
                        pid
                    }, t);
                }
                // This line is reached for each logged-in instance whatever the outcome of the try
                // block, so a portlet that failed to log out is still recorded as logged out.
                portletsLoggedOut.add(piid);
            }
        } while(true);
        // The logged-out state is written only after the first loop ends, so the table is not
        // changed while its instance list is being iterated.
        java.util.Iterator iterator = portletsLoggedOut.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            org.apache.pluto.om.common.ObjectID portletIID = (org.apache.pluto.om.common.ObjectID)iterator.next();
            table.setPortletLoggedOut(portletIID, (org.apache.pluto.om.common.ObjectID)caiidObject);
        } while(true);
        PortletContainerServices.release();
        if(tracing)
            logger.exit(112, "valueUnbound");
    }

    public String toString()
    {
        // Example: caiid "A", creationTime 100 and lastAccessedTime 250 give "{ caiid = A,
        // creationTime = 100, lastAccessedTime = 250 }".
        StringBuffer result = new StringBuffer(256);
        result.append("{ ");
        result.append("caiid = ");
        result.append(caiid);
        result.append(", creationTime = ");
        result.append(creationTime);
        result.append(", lastAccessedTime = ");
        result.append(lastAccessedTime);
        result.append(" }");
        return result.toString();
    }

    /**
     * Being static synchronized, this method and getPortletInstance share one class-wide lock, so
     * the lazy creation of the map cannot race with another caller. A second call for the same
     * servlet name replaces the earlier portlet.
     */
    public static synchronized void setPortletInstance(ServletContext context, String servletName, org.apache.jetspeed.portlet.Portlet portlet)
    {
        Map portletInstances = (Map)context.getAttribute("com.ibm.wps.pe.pc.legacy.portletinstances");
        if(portletInstances == null)
        {
            portletInstances = new HashMap();
            context.setAttribute("com.ibm.wps.pe.pc.legacy.portletinstances", portletInstances);
        }
        portletInstances.put(servletName, portlet);
    }

    public static synchronized org.apache.jetspeed.portlet.Portlet getPortletInstance(ServletContext context, String servletName)
    {
        // If nothing was ever registered in this context, the attribute is absent and null is
        // returned, just as for an unknown servlet name.
        Map portletInstances = (Map)context.getAttribute("com.ibm.wps.pe.pc.legacy.portletinstances");
        if(portletInstances == null)
            return null;
        else
            return (org.apache.jetspeed.portlet.Portlet)portletInstances.get(servletName);
    }

    /**
     * This is the application instance ID as a string, parsed again in valueUnbound.
     */
    private String caiid;
    private long creationTime;
    private long lastAccessedTime;
    /**
     * This is the name handed to PortletContainerServices.prepare when the session data is
     * unbound.
     */
    private String containerName;
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger;
    private static final String COMPONENT_NAME = "portletcontainer";
    static 
    {
        logger = LogManager.getLogManager().getLogger(PortletSessionData.class);
    }

    {
        // Java runs this initializer before the constructor body, which then replaces all three
        // values; lastAccessedTime starts equal to creationTime.
        caiid = null;
        creationTime = System.currentTimeMillis();
        lastAccessedTime = creationTime;
    }
}
