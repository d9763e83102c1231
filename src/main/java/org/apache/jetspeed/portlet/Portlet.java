package org.apache.jetspeed.portlet;

import com.ibm.wps.pe.pc.legacy.impl.PortletDelegate;
import com.ibm.wps.pe.pc.legacy.services.PortletContainerCore;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The base of every legacy portlet. A portlet is deployed as a servlet of its web application;
 * the requests that servlet receives are handed to the delegate the portlet container creates
 * for it, which calls the portlet methods below.
 */
public abstract class Portlet extends HttpServlet
{
    /**
     * The modes a portlet is shown in.
     */
    public static class Mode implements Serializable
    {
        static final long serialVersionUID = 5100L;

        public static final Mode VIEW = new Mode("View", 0);
        public static final Mode EDIT = new Mode("Edit", 1);
        public static final Mode HELP = new Mode("Help", 2);
        public static final Mode CONFIGURE = new Mode("Configure", 3);

        private final String name;
        private final int id;

        private Mode(String name, int id)
        {
            this.name = name;
            this.id = id;
        }

        public int getId()
        {
            return id;
        }

        public String toString()
        {
            return name;
        }

        public boolean equals(Object other)
        {
            return other instanceof Mode && ((Mode) other).id == id;
        }

        public int hashCode()
        {
            return id;
        }
    }

    /**
     * Which mode the portal shows the portlet in after the current request.
     */
    public static class ModeModifier implements Serializable
    {
        static final long serialVersionUID = 5100L;

        public static final ModeModifier REQUESTED = new ModeModifier("Requested", 0);
        public static final ModeModifier CURRENT = new ModeModifier("Current", 1);
        public static final ModeModifier PREVIOUS = new ModeModifier("Previous", 2);

        private final String name;
        private final int id;

        private ModeModifier(String name, int id)
        {
            this.name = name;
            this.id = id;
        }

        public int getId()
        {
            return id;
        }

        public String toString()
        {
            return name;
        }
    }

    /**
     * The container's delegate for this portlet, created when the servlet is initialized.
     */
    private transient PortletDelegate delegate;

    public abstract void init(PortletConfig config) throws UnavailableException;

    public abstract void destroy(PortletConfig config);

    public abstract void initConcrete(PortletSettings settings) throws UnavailableException;

    public abstract void destroyConcrete(PortletSettings settings);

    public abstract void service(PortletRequest request, PortletResponse response)
        throws PortletException, IOException;

    public abstract PortletConfig getPortletConfig();

    /**
     * @return the time the portlet's output for this request last changed, or -1 if unknown.
     */
    public long getLastModified(PortletRequest request)
    {
        return -1;
    }

    /**
     * @return the settings of the concrete portlet the current request is for.
     */
    public PortletSettings getPortletSettings()
    {
        return delegate.getPortletSettings();
    }

    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        delegate = PortletContainerCore.createPortletDelegate(this);
    }

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        delegate.dispatch(request, response);
    }

    public void destroy()
    {
        if (delegate != null)
            delegate.destroy();
        super.destroy();
    }
}
