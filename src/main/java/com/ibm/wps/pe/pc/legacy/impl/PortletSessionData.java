/*
 * Holds the application-instance and alias ids, plus creation and access times, for one portlet
 * application instance inside an HTTP session. When the session unbinds this object, valueUnbound
 * logs out every portlet of that application instance that the session's portlet table still marks
 * as logged in. It does this by calling each portlet's service method with a logout method id. The
 * static setPortletInstance and getPortletInstance methods keep a per-servlet-context map from
 * servlet name to Portlet, and valueUnbound uses that map to find the object to call. Container
 * services are prepared with the stored container name before the logout work and released after
 * it.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.portal.ObjectID;
import com.ibm.websphere.servlet.context.IBMServletContext;
import com.ibm.websphere.servlet.response.StoredResponse;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.SPIPortletInterceptorImpl;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletRegistry;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.PortletContainerServices;

/**
 * PortletSessionData is bound to an HTTP session. The Object-ID of an
 * Application-Instance is stored in an instance.
 */
public class PortletSessionData implements HttpSessionBindingListener,
        Serializable {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared by all instances; every trace call below first checks isLogging, so message text and
     * argument arrays are only built when that level is on.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            PortletSessionData.class);

    private static final String COMPONENT_NAME = "portletcontainer";

    //	the application-instance-id
    private ObjectID caiid;

    //	the alias-id
    private ObjectID aid;

    // const
    private long creationTime;

    // variable
    private long lastAccessedTime;

    // container name
    private String containerName;

    /**
     * Looked up once when the class loads and shared by every instance.
     */
    private static final Identification id = IdentificationMgr
            .getIdentification();

    /**
     * Creates new PortletSessionData
     */
    public PortletSessionData(ObjectID caiid, ObjectID aid, String containerName) {
        // The trace flag is read once so that the entry and exit calls agree even if the log level
        // changes during construction.
        boolean trace = logger.isLogging(112);
        if (trace)
            logger.entry(112, "PortletWindowImpl", caiid);

        this.caiid = caiid;
        this.aid = aid;
        // Both times start equal, so a new object reports the same creation and last-accessed time
        // until access() is called.
        creationTime = System.currentTimeMillis();
        lastAccessedTime = creationTime;
        this.containerName = containerName;

        if (trace)
            logger.exit(112, "PortletWindowImpl");
    }

    /**
     * get the creation time of this instance.
     */
    /** A new session's data for the given entity, of the same application and container. */
    public PortletSessionData clone(ObjectID newEntity) {
        // The result gets fresh creation and access times and the new caiid, while the aid and
        // containerName references are reused from this object.
        return new PortletSessionData(newEntity, aid, containerName);
    }

    public long getCreationTime() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getCreationTime");
            logger.exit(112, "getCreationTime", creationTime);
        }
        // Set only in the constructor, so this value never changes over the object's life.
        return creationTime;
    }

    /**
     * get the last accessed time of this instance.
     */
    public long getLastAccessedTime() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getLastAccessedTime");
            logger.exit(112, "getLastAccessedTime", lastAccessedTime);
        }
        return lastAccessedTime;
    }

    /**
     * sets the last accessed time of this instance to current time.
     */
    public void access()
    {
        boolean trace = logger.isLogging(112);
        if (trace)
            logger.entry(112, "access");

        // Only this method moves lastAccessedTime forward; the object never updates it on its own.
        lastAccessedTime = System.currentTimeMillis();

        if (trace)
            logger.exit(112, "access");
    }

    /**
     * get caiid being stored in this instance.
     */
    public ObjectID getCaiid() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getCaiid");
            logger.exit(112, "getCaiid", caiid);
        }
        return caiid;
    }

    /**
     * get aid being stored in this instance.
     */
    public ObjectID getAid() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getAid");
            logger.exit(112, "getAid", aid);
        }
        return aid;
    }

    /**
     * @see javax.servlet.http.HttpSessionBindingListener#valueBound(HttpSessionBindingEvent)
     */
    public void valueBound(HttpSessionBindingEvent event) {
    }

    /**
     * 
     * @see javax.servlet.http.HttpSessionBindingListener#valueUnbound(HttpSessionBindingEvent)
     */
    public void valueUnbound(HttpSessionBindingEvent event) {
        boolean trace = logger.isLogging(112);
        if (trace)
            logger.entry(112, "valueUnbound", event);

        // Binds container services to the stored container name for the logout calls below;
        // release() at the end of the method undoes this.
        PortletContainerServices.prepare(containerName);

        // One session wrapper is built here and shared by every portlet logged out in this pass.
        PortletSessionImpl portletSession = new PortletSessionImpl(this, event
                .getSession());

        // get session table
        SPIPortletInterceptorImpl.PortletSessionTable table = SPIPortletInterceptorImpl.PortletSessionTable
                .getFromSession(event.getSession());

        ServletContext servletContext = event.getSession().getServletContext();
        // The cast assumes the servlet context supplied by the session is IBMServletContext; any
        // other implementation would throw ClassCastException here.
        IBMServletContext icServlet = (IBMServletContext) servletContext;

        List portletsLoggedOut = new ArrayList();
        List allPortletInstancesInApplicationInstance = table
                .getAllPortletInstancesFromApplicationInstance(caiid);
        // The loop runs over a snapshot, so changes made to the table's own list while portlets
        // are serviced cannot disturb the iteration.
        List copyOfallPortletInstancesInApplicationInstance = new ArrayList(
                allPortletInstancesInApplicationInstance);
        Iterator portletInstances = copyOfallPortletInstancesInApplicationInstance
                .iterator();
        while (portletInstances.hasNext()) {
            ObjectID piid = (ObjectID) portletInstances.next();

            if (logger.isLogging(111))
                logger.text(111, "valueUnbound", //$NON-NLS-1$
                        "logging out portlet with PIID=" //$NON-NLS-1$
                                + piid + " ..."); //$NON-NLS-1$

            // Portlets the table already records as logged out are skipped entirely, and they are
            // not added to portletsLoggedOut.
            if (table.isPortletLoggedIn(piid)) {
                // only logout portlets being logged in
                ObjectID pid = table.getPid(piid);

                PortletDefinition portletDefinition = null;
                try {
                    portletDefinition = PortletRegistry.getInstance()
                            .getPortletDefinition(pid);
                    // A null definition would throw here and be caught by the Throwable handler
                    // below, which logs the pid and moves on to the next portlet.
                    if (portletDefinition.isActive()) {
                        String servletName = portletDefinition
                                .getServletDefinition().getServletName();

                        // Loading the servlet comes before the lookup at getPortletInstance, so
                        // that its portlet object can be present in the context's instance map.
                        icServlet.loadServlet(servletName);

                        // to logout, it needs a PortletSettings and a InternalServletRequest
                        PortletSettingsImpl portletSettings = new PortletSettingsImpl(
                                portletDefinition);

                        HttpServletRequest servletRequest = new InternalServletRequest(
                                event.getSession(),
                                portletDefinition
                                        .getServletDefinition()
                                        .getServletMapping());
                        // 125 is the logout method id
                        ThreadAttributesManager
                                .setAttribute(
                                        "org.apache.jetspeed.portlet.Portlet.METHOD_ID", new Integer(125)); //$NON-NLS-1$
                        // The method id, session and settings are placed on the current thread
                        // before service is called, so the logout call made on this thread carries
                        // them.
                        ThreadAttributesManager
                                .setAttribute(
                                        "org.apache.jetspeed.portlet.Portlet.PORTLETSESSION", portletSession); //$NON-NLS-1$
                        ThreadAttributesManager
                                .setAttribute(
                                        "org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS", portletSettings); //$NON-NLS-1$ 
                        // A null result means no portlet was registered under this servlet name in
                        // this servlet context; that case is logged as a failed logout instead of
                        // throwing.
                        Portlet _portlet = getPortletInstance(servletContext,
                                servletName);
                        if (_portlet == null) {
                            logger
                                    .message(
                                            100,
                                            "valueUnbound", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_OUT_1, new Object[] //$NON-NLS-1$
                                            {

                                            pid });
                        } else {

                            if (trace)
                                logger
                                        .text(
                                                112,
                                                "valueUnbound", "Log out portlet with PIID={0} and PID={1}", new Object[] //$NON-NLS-1$ //$NON-NLS-2$
                                                { piid, pid });
                            // The StoredResponse collects whatever the portlet writes, so the
                            // output never reaches a client.
                            _portlet.service(servletRequest,
                                    new StoredResponse());
                        }
                    }
                } catch (ServletException e) {
                    // Each failure is logged against the pid and the loop continues, so one
                    // failing portlet does not stop the others from being logged out.
                    logger.message(100, "valueUnbound", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_OUT_1, //$NON-NLS-1$
                            new Object[] { pid }, e);
                } catch (IOException e) {
                    logger.message(100, "valueUnbound", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_OUT_1, //$NON-NLS-1$ 
                            new Object[] { pid }, e);
                } catch (Throwable t) {
                    // Catching Throwable also covers runtime errors such as a missing servlet
                    // definition or a failed cast, keeping the rest of the loop running.
                    logger.message(100, "valueUnbound", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_OUT_1, //$NON-NLS-1$ 
                            new Object[] { pid }, t);
                }

                // The piid is recorded even when the definition is inactive or logout failed, so
                // every portlet that was logged in on entry is marked logged out below.
                portletsLoggedOut.add(piid);
            }
        }

        // Table updates are made after the loop ends, so the table is not changed while its
        // portlets are still being logged out.
        Iterator iterator = portletsLoggedOut.iterator();
        while (iterator.hasNext()) {
            table.setPortletLoggedOut((ObjectID) iterator.next(), caiid);
        }

        // Skipped if an exception escapes before this point, for example from the table lookup,
        // because there is no finally block.
        PortletContainerServices.release();

        if (trace)
            logger.exit(112, "valueUnbound");
    }

    /**
     * get a String representation of this instance.
     */
    public String toString() {
        // Only caiid and the two times are printed; aid and containerName are left out of the
        // text.
        StringBuffer result = new StringBuffer(256);
        result.append("{ ");
        result.append("caiid = ").append(caiid);
        result.append(", creationTime = ").append(creationTime);
        result.append(", lastAccessedTime = ").append(lastAccessedTime);
        result.append(" }");
        return result.toString();
    }

    /**
     * Static synchronized on the class, so lazy creation of the map and the put are serialized
     * against getPortletInstance within this class.
     */
    public static synchronized void setPortletInstance(
            ServletContext servletContext, String servletName, Portlet portlet) {
        Map portletInstances = (Map) (servletContext
                .getAttribute("com.ibm.wps.pe.pc.legacy.portletinstances"));

        // The map is created on first use and stored as a servlet context attribute, so every
        // session in the same web application shares it.
        if (portletInstances == null) {
            portletInstances = new HashMap();
            servletContext.setAttribute(
                    "com.ibm.wps.pe.pc.legacy.portletinstances",
                    portletInstances);
        }

        // The first portlet stored for a servlet name stays; later calls with the same name and a
        // non-null entry change nothing.
        if (portletInstances.get(servletName) == null) {
            portletInstances.put(servletName, portlet);
        }

    }

    public static synchronized Portlet getPortletInstance(
            ServletContext servletContext, String servletName) {
        Map portletInstances = (Map) (servletContext
                .getAttribute("com.ibm.wps.pe.pc.legacy.portletinstances"));
        // With no map yet, or no entry for the name, the caller gets null, and valueUnbound logs
        // this as a failed logout.
        if (portletInstances == null) {
            return null;
        }
        return (Portlet) portletInstances.get(servletName);
    }
}
