package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.portlets.struts.plugins.ViewCommandFactory;
import com.ibm.wps.struts.common.ModuleContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.config.ModuleConfig;

/**
 * <code>WpsStrutsViewCommand</code>
 *
 * Defines the worker methods that are common to the command pattern
 * between the different command patterns
 */

public abstract class WpsStrutsViewCommand implements IViewCommand, Serializable
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-B88, "
            + "(C) Copyright IBM Corp. 2002 - All Rights reserved.";

    /**
     * Serialization includes the saved attribute map, so every value put into it must itself be
     * serializable.
     */
    static final long serialVersionUID = 5100;

    /**
     * Registries shared by every instance. The add and remove methods lock on the list itself.
     */
    private static List s_commandAttributeNames = new ArrayList();
    private static List s_commandAttributeTypes = new ArrayList();

    /**
     * Request attributes captured by saveAttributes, keyed by attribute name, and written back by
     * repopulateRequest.
     */
    private Map m_savedAttributes;

    protected static final String PREFIX = "WpsStrutsViewCommand.Prefix";
    protected static final String LAST_MODIFIED = "WpsStrutsViewCommand.LastModified";

    private static WpsStrutsTraceLogger s_traceLogger =
        new WpsStrutsTraceLogger(WpsStrutsViewCommand.class);
    private boolean m_removeOnModeChange = false;

    // Initialize the list of attribute that will always be saved.
      static
    {
        // Always saved so a restored command can give back its module prefix and last-modified
        // time.
        addAttributeNameToSave(WpsStrutsViewCommand.PREFIX);
        addAttributeNameToSave(WpsStrutsViewCommand.LAST_MODIFIED);
    }

    public WpsStrutsViewCommand()
    {
        super();
        m_savedAttributes = new HashMap();
    }

    /**
     * With no module config, PREFIX is left unset and getPrefix falls back to the saved map.
     */
    public WpsStrutsViewCommand(PortletRequest request)
    {
        super();
        m_savedAttributes = new HashMap();

        // Determine the path to use to extract the prefix.
        ModuleConfig panelModuleConfig = WpsStrutsUtil.getModuleConfig(request);
        String prefix = null;
        if (panelModuleConfig != null)
        {
            prefix = panelModuleConfig.getPrefix();
            request.setAttribute(PREFIX, prefix);
        }
    }

    public WpsStrutsViewCommand(HttpServletRequest request)
    {
        super();
        m_savedAttributes = new HashMap();

        // Determine the path to use to extract the prefix.
        ModuleConfig panelModuleConfig = WpsStrutsUtil.getModuleConfig(request);
        String prefix = null;
        if (panelModuleConfig != null)
        {
            prefix = panelModuleConfig.getPrefix();
            request.setAttribute(PREFIX, prefix);
        }
    }

    /**
     * Static method.  Has to be synchronized
     */
    public static void addAttributeNameToSave(String name)
    {
        synchronized (s_commandAttributeNames)
        {
            addAttribute(name, s_commandAttributeNames);
        }
    }

    /**
     * Static method.  Has to be synchronized
     */
    public static void removeAttributeNameToSave(String name)
    {
        synchronized (s_commandAttributeNames)
        {
            removeAttribute(name, s_commandAttributeNames);
        }
    }

    /**
     * Static method.  Has to be synchronized
     */
    public static void addAttributeTypeToSave(Class classType)
    {
         synchronized (s_commandAttributeTypes)
         {
            addAttribute(classType, s_commandAttributeTypes);
        }
    }

    public static synchronized void removeAttributeTypeToSave(Class classType)
    {
         synchronized (s_commandAttributeTypes)
         {
            removeAttribute(classType, s_commandAttributeTypes);
        }
    }
    
    /**
     * Static method.
     * If an error response is pending, a new command is created for it
     * by the view command factory and stored in the request.
     * Otherwise the command is just retrieved from the request.
     */
    public static IViewCommand getSavedCommand(
        PortletRequest request,
        ViewCommandExecutionContext context)
        throws PortletException
    {
        IViewCommand nextCommand = null;

        String methodName = "WpsStrutsViewCommand.getSavedCommand";

        // See if there is an delayed error condition set.
        ErrorResponseInfo errorResponseInfo =
            ErrorResponseInfo.getErrorResponse(request);
        // A pending error response takes precedence over the saved command. It is cleared before
        // the new command is created, so it is handled once.
        if (errorResponseInfo != null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "getSavedCommand got errorCode " + errorResponseInfo.getErrorCode());
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "getSavedCommand got errorText " + errorResponseInfo.getErrorText());
            }                   

            // Clear the error response.
            ErrorResponseInfo.clearErrorResponse(request);

            // Select the correct view command.
            ModuleConfig panelModuleConfig =
                WpsStrutsUtil.getModuleConfig(request);
            
            // Setup the module context for the command.
            ModuleContext moduleContext = context.getModuleContext();
            // Empty when the request has no module config. The same value goes to the module
            // context and to the new command.
            String prefix = ""; 
            if (panelModuleConfig != null) prefix = panelModuleConfig.getPrefix();
            moduleContext.setPrefix(prefix);

            // Create the command, overriding what was saved.
            ViewCommandFactory commandFactory =
                ViewCommandFactory.getFactory(moduleContext);
            // The factory chooses the command from the error response and may return null.
            nextCommand =
                commandFactory.createCommand(
                    errorResponseInfo,
                    request,
                    context);

            // Commands of other types keep whatever prefix they have.
            if (nextCommand != null && nextCommand instanceof WpsStrutsViewCommand)
            {
                // Set the prefix of the retrieved command to the prefix of the panel that is being updated.
                ((WpsStrutsViewCommand) nextCommand).setPrefix(request, prefix);
            }

            // Set the newly created command into the portlet request, as we need it to persist.
            WpsStrutsUtil.setCommand(request, nextCommand);
        }

        // If no error response command.  Then just get the
        // current command.
        if (nextCommand == null)
        {
            // Also reached when the factory returned null, so the saved command is used then.
            nextCommand = WpsStrutsUtil.getCommand(request);
        }

        return nextCommand;
    }

    /**
     * Stored in the portlet request obtained from the servlet request.
     */
    public void saveCommand(HttpServletRequest httpRequest)
        throws PortletException
    {
        // We need to save this command object. So, save the command object on the per request level...
        WpsStrutsUtil.setCommand(WpsStrutsUtil.getPortletRequest(httpRequest), this);
    }

    public void saveCommand(HttpServletRequest httpRequest, String portletId)
        throws PortletException
    {
        // We need to save this command object. So, save the command object on the per request level...
        WpsStrutsUtil.setCommand(WpsStrutsUtil.getPortletRequest(httpRequest), this, portletId);
    }

    /**
     * Restores the saved attributes into the request and selects
     * the module config for the saved prefix.
     */
    protected void repopulateRequest(PortletRequest request)
    {
        String methodName =
            "WpsStrutsViewCommand.repopulateRequest";
        boolean isTraceEnabled =
            s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
            
        if (isTraceEnabled)
        {
        	s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }
        
            // Restore the request to the state it was in at saveCommand time.
            for (Iterator nameItr = m_savedAttributes.keySet().iterator();
                nameItr.hasNext();
              )
            {
                // Saved values overwrite request attributes of the same name, including PREFIX,
                // which is read next.
                String name = (String) nameItr.next();

                // Make sure that all the attributes saved by this action
                // get set back into the request.
                if (isTraceEnabled)
                {
                	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set request attribute " + name);
                }                   
                request.setAttribute(name, m_savedAttributes.get(name));
            }

            // Retrieve the prefix.
            String prefix =
                (String) request.getAttribute(WpsStrutsViewCommand.PREFIX);
                
            // With no prefix in the request after restoring, no module config is selected here;
            // execute still selects one.
            if (prefix != null)
            {
            	if (isTraceEnabled)
            	{
            		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "found prefix and the value is " + prefix);
            	}
            	// "default" is selected as the empty prefix. Only the local value changes; the
            	// PREFIX attribute keeps "default".
            	if(prefix.equals("default")){
            		prefix="";	
            	}
            	WpsStrutsUtil.selectModuleConfig(prefix, request);
            }

            if (isTraceEnabled)
            {
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "prefix is " + prefix);
            }

            if (isTraceEnabled)
            {
            	s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
            }
    }

    /**
     * Just repopulate the request.  The caller has
     * to know how to render the content and set the
     * response accordingly.
     */
    public void execute(
        PortletRequest request,
        PortletResponse response,
        ViewCommandExecutionContext context)
        throws PortletException
    {
        String methodName =


            "execute";
        boolean isTraceEnabled =
            s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
            
        if (isTraceEnabled)
        {
        	s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }
        
        // Move into the saved attributes into the request.
        // Retrieve the
        // prefix in repopulateRequest(), and carry
        // on.
        repopulateRequest(request);
        // Set the correct struts module configuration
        String prefix = getPrefix(request);
        
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Prefix is "+prefix);
        
        if ("default".equals(prefix)) prefix = "";
        // Selected again with getPrefix, which falls back to the saved map and may be null when
        // neither source has a prefix.
        WpsStrutsUtil.selectModuleConfig(prefix, request);
        // update the module context with the prefix to make sure we have
        // the correct module context
        ModuleContext mc = context.getModuleContext();
        mc.setPrefix(prefix);
        // Written back so later steps of this execution see the updated prefix.
        context.setModuleContext(mc);
        

            if (isTraceEnabled)
            {
            	s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
            }    
    }



    /**
     * Saves the request attributes named in the name list and
     * those whose values are instances of a type in the type list.
     */
    protected void saveAttributes(
        HttpServletRequest httpRequest,
        ViewCommandExecutionContext context,
        List nameList,
        List typeList)
    {
        String methodName = "saveAttributes";

        // Save the attributes by their string name.
        // Use the set of names passed in on this call.
        for (Iterator nameIterator = nameList.iterator();
            nameIterator.hasNext();
           )
        {
            String name = (String) nameIterator.next();
            // Null values are skipped, so an entry saved earlier under this name keeps its old
            // value.
            saveAttribute(httpRequest, name);

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                "saving attribute with name " + name);

        }

        // Save the attributes by their type.
        // Get each class type and save the
        // attribute if it is an instance of that
        // Class type.
        for (Iterator typeIterator = typeList.iterator();
            typeIterator.hasNext();
           )
        {
            Object theObject = typeIterator.next();
            // The type list is raw; entries that are not Class objects are only logged.
            if (theObject instanceof Class)
            {
                Class type = (Class) theObject;

                // Save the class type.  Based on class type of attribute value.
                for (Enumeration attributeEnumeration =
                    httpRequest.getAttributeNames();
                    attributeEnumeration.hasMoreElements();
                   )
                {
                    String name = (String) attributeEnumeration.nextElement();
                    Object value = httpRequest.getAttribute(name);

                    // isInstance is false for null and true for subclasses and implementers, so
                    // null attributes are never saved by type.
                    if (type.isInstance(value))
                    {
                        s_traceLogger.text(
                            WpsStrutsTraceLogger.TRACE,
                            methodName,
                            "saving attribute "
                                + name
                                + " with type "
                                + type.getName());

                        // Save the attribute.
                        saveAsAttribute(name, value);
                    }
                }
            }
            else
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                    "Object " + theObject.toString() + " is not a class");
            }
        }
    }

    /**
     * Saves the named request attribute if it is not null.
     */
    protected void saveAttribute(HttpServletRequest request, String name)
    {
        // Get current value.
        Object value = request.getAttribute(name);
        if (value != null)
        {
            // Only save if attribute is not null.
            saveAsAttribute(name, value);
        }
    }

    /**
     * Replaces any entry of the same name. The map is never cleared here, so attributes saved
     * earlier stay until overwritten.
     */
    protected void saveAsAttribute(String name, Object value)
    {
        m_savedAttributes.put(name, value);
    }

    public void saveAttributes(
        HttpServletRequest httpRequest,
        ViewCommandExecutionContext context)
    {
        synchronized (s_commandAttributeNames)
        {
            synchronized (s_commandAttributeTypes)
            {
                saveAttributes(
                    httpRequest,
                    context,
                    s_commandAttributeNames,
                    s_commandAttributeTypes);
            }
        }
    }

    public Map getSavedAttributes()
    {
        // Returns the map itself; changes made through it change what repopulateRequest restores.
        return m_savedAttributes;
    }

    public void setSavedAttributes(Map savedAttributes)
    {
        // Must not be null: saving and repopulating use the map without a check.
        m_savedAttributes = savedAttributes;
    }

    public void setRemoveOnModeChange(boolean removeOnModeChange)
    {
        m_removeOnModeChange = removeOnModeChange;
    }

    public boolean getRemoveOnModeChange()
    {
        return m_removeOnModeChange;
    }

    /**
     * Get the prefix from the request, or else from the saved attributes.
     */
    public String getPrefix(PortletRequest request)
    {
        // The request value takes precedence; the saved value is used only when the request has
        // none. Both must be Strings or the cast throws ClassCastException.
        String prefix =
            (String) request.getAttribute(WpsStrutsViewCommand.PREFIX);

        // Look in saved attributes...
        if (prefix == null)
        {
            Object savedAttribute =
                m_savedAttributes.get(WpsStrutsViewCommand.PREFIX);

            // Check if the savedAttribute exists before we use it...
            if (savedAttribute != null)
            {
                prefix = (String) savedAttribute;
            }
        }

        return prefix;
    }

    /**
     * Set the prefix in the request.
     */
    public void setPrefix(PortletRequest request, String prefix)
    {
        String methodName = "setPrefix";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
        	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Prefix set to " + prefix);
        }
        request.setAttribute(WpsStrutsViewCommand.PREFIX, prefix);
    }

    /**
     * Same steps as the three-argument execute, for callers without a response.
     */
    public void execute(PortletRequest request, ViewCommandExecutionContext context) throws PortletException
    {
        String methodName = "execute";
        boolean isTraceEnabled = s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
        if (isTraceEnabled)
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }
        // Move into the saved attributes into the request.
        // Retrieve the 
        // prefix in repopulateRequest(), and carry
        // on.
        repopulateRequest(request);

        // Set the correct struts module configuration
        String prefix = getPrefix(request);
        if ("default".equals(prefix)) prefix = "";
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Prefix is "+prefix);

        
        WpsStrutsUtil.selectModuleConfig(prefix, request);
        // update the module context with the prefix to make sure we have 
        // the correct module context
        ModuleContext mc = context.getModuleContext();
        mc.setPrefix(prefix);
        context.setModuleContext(mc);

        if (isTraceEnabled)
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
    }
    
    /**
    * Helper method to add an attribute object to a list.
    * If the object is already one of the list's elements,
    * it is not added.
    * Used by the static methods to add attribute types or names
    * to the list of attribute names or types to be saved.
    */
    protected static void addAttribute(Object item, List list)
    {
   		// Keeps each list free of duplicates, compared with equals.
   		if (list.contains(item) == false) list.add(item);
    }
    
    /**
     * Helper method to remove an object from a list. 
     * If the object is not already in the list, it
     * is not removed.
     * Used by the static methods to remove attribute types or names
     * from the list of attribute names or types to be saved.
     */
    protected static void removeAttribute(Object item, List list)
    {
       	// Removes one occurrence, which is all there is when entries were added through
       	// addAttribute.
       	if (list.contains(item) == true) list.remove(item);
    }

    public long getLastModified(PortletRequest request)
    {
        Object modified = request.getAttribute(WpsStrutsViewCommand.LAST_MODIFIED);
        // -1 when the attribute is unset or not a Long.
        long lastModified = -1;
        if (modified != null && modified instanceof Long)
        {
            lastModified = ((Long) modified).longValue();
        }
        return lastModified;
    }

    public void setLastModified(PortletRequest request, long timeMillis)
    {
        // Stored as a Long, the only type getLastModified reads back.
        request.setAttribute(WpsStrutsViewCommand.LAST_MODIFIED,  
            new Long(timeMillis));
    }
    
    /**
     * Wrapper for {@link java.lang.Class#forName(String)} that
     * converts a {@link java.lang.ClassNotFoundException} into a
     * {@link java.lang.NoClassDefFoundError}.
     */
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
