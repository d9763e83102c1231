package com.ibm.wps.standard.struts.command;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.portal.struts.command.StrutsViewCommand;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.RequestUtils;

/**
 * Holds the state of a view command as a map of attributes, or as a URI to be forwarded.
 */
public class ViewCommandInfo
{
    protected static Log log = LogFactory
            .getLog("com.ibm.wps.standard.struts.portlet.ViewCommandInfo");

    private java.util.Map m_map;

    private String m_uri;

    private static final String COMMAND_CLASS = "CommandClass";

    /**
     * This constructor is used to convert an existing command to a command info object. It keeps the class
     * name and the saved attributes of the existing command, so that it can be restored later on.
     * 
     * @param viewCommand
     */
    public ViewCommandInfo(IViewCommand viewCommand)
    {
        String commandClass = viewCommand.getClass().getName();
        m_map = new HashMap();
        m_map.put(COMMAND_CLASS, commandClass);
        if (viewCommand instanceof StrutsViewCommand)
        {
            StrutsViewCommand cmd = (StrutsViewCommand) viewCommand;
            java.util.Map map = cmd.getSavedAttributes();
            if (map != null)
            {
                m_map.putAll(map);
            }
        }
    }

    /**
     * This constructor takes a parameter name and a PortletRequest as parameters and creates the
     * ViewCommandInfo object from that parameter. If the paramter cannot be deserialized, then it is taken as a
     * string and represents a URI to be forwarded.
     * 
     * @param parameterName
     * @param request
     */
    public ViewCommandInfo(String parameterName, javax.portlet.PortletRequest request)
    {
        if (log.isDebugEnabled())
        {
            log.debug("ViewCommandInfo(" + parameterName + ", request )");
            log.debug("request object is a " + request.getClass().getName());
        }
        // Extract the render parameter implementation of the ViewCommandInfo object
        String viewCommandString = request.getParameter(parameterName);
        if (viewCommandString != null)
        {
            // try and deserialize it...
            if (log.isDebugEnabled())
                log.debug("map is " + viewCommandString);
            try
            {
                Object o = WpsStrutsUtil.getObjectFromRequestString(viewCommandString);
                if (o instanceof java.util.Map)
                {
                    // Successfully deserialized into map
                    m_map = (java.util.Map) o;
                }
                else
                {
                    log.debug("render param is an unknown type " + o.getClass().getName());
                }
            }
            catch (IOException e)
            {
                // could not deserialize. Assume its a URI
                if (log.isDebugEnabled())
                {
                    log.debug("object is not a deserialized object");
                    log.debug(e.toString());
                }
                m_uri = viewCommandString;
            }
            catch (ClassNotFoundException e)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("class not found, could not create class");
                    log.debug(e.toString());
                }
            }
        }
        else
        {
            if (log.isDebugEnabled())
                log.debug("map was not set as a render parameter, try as a request attribute");
            Object obj = request.getAttribute(parameterName);
            if (obj instanceof java.util.Map)
            {
                m_map = (java.util.Map) obj;
            }
            else if (obj instanceof String)
            {
                m_uri = (String) obj;
            }
        }

        if (m_map == null && m_uri == null)
        {
            if (log.isDebugEnabled())
                log.debug("could not find map, create default");
            // The ViewCommandInfo cannot be built or rebuilt, so create a default one
            // to translate into a default Command.
            m_map = new HashMap();
        }
    }

    /**
     * Create the command corresponding to the view command info object.
     * 
     * @return originally populated ViewCommand object
     */
    public StrutsViewCommand getCommandInstance(String strutsPath, javax.portlet.PortletRequest request)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        StrutsViewCommand viewCommand = null;
        setAttributes(request);
        String commandClassName = (String) request.getAttribute(COMMAND_CLASS);
        if (commandClassName == null)
        {
            if (log.isDebugEnabled())
                log.debug("could not find a command class, return a null command");
        }
        else
        {
            if (log.isDebugEnabled())
                log.debug("create command instance for " + commandClassName);
            Object obj = RequestUtils.applicationInstance(commandClassName);
            if (obj instanceof StrutsViewCommand)
            {
                if (log.isDebugEnabled())
                    log.debug("successfully created a StrutsViewCommand");
                viewCommand = (StrutsViewCommand) obj;
            }
        }
        return viewCommand;
    }

    /**
     * Store the map in a render parameter as a serialized object.
     * 
     * @param name
     * @param resp
     */
    public void setRenderParameter(String name, javax.portlet.ActionResponse resp)
    {
        if (log.isDebugEnabled())
            log.debug("set map as a render parameter");
        try
        {
            String str = WpsStrutsUtil.getObjectAsString((java.io.Serializable) m_map);
            resp.setRenderParameter(name, str);
        }
        catch (IOException e)
        {
            log.error("could not set render parameter, " + e.toString(), e);
        }
    }

    /**
     * Store the map in a request attribute for the next request.
     * 
     * @param name
     * @param request
     */
    public void setRenderAttribute(String name, javax.portlet.PortletRequest request)
    {
        if (log.isDebugEnabled())
            log.debug("Need to set map as a render attribute");
        request.setAttribute(name, m_map);
    }

    /**
     * Map the attributes onto the request, as Struts Portlet framework may need this data.
     * 
     * @param request
     */
    public void setAttributes(javax.portlet.PortletRequest request)
    {
        if (log.isDebugEnabled())
            log.debug("setAttributes");
        Iterator iter = m_map.keySet().iterator();
        while (iter.hasNext())
        {
            String key = (String) iter.next();
            Object value = m_map.get(key);
            if (log.isDebugEnabled())
                log.debug(key + "= " + value);
            request.setAttribute(key, value);
        }
    }

    /**
     * @return the map which holds the ViewCommand Info
     */
    public java.util.Map getAttributes()
    {
        return m_map;
    }

}
