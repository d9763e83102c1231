package com.ibm.wps.pe.pc.util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.apache.pluto.PortletContainerServices;

/**
 * Container for static methods to store certain object
 * with a qualified name inside request.
 */
final public class AttributeManager
{
    private AttributeManager()
    {
    }
    
    /**
     * Sets the request attribute qualified for the specified name. 
     * 
     * @param request Servlet request to set the qualified attribute on
     * @param name Name of attribute. Will be qualified with the unique container name.
     * @param object Object to associate with the name.
     */
    public static void setContainerLocalAttribute(ServletRequest request, String name, Object object)
    {
        // Check whether we already have a structured attribute qualified with the unique
        // container name. If not, create the structured attribute:
        Map attribute = (Map)request.getAttribute(name);
        // One map per name holds a value for each container, keyed by the unique container name,
        // so containers sharing a request keep separate values. Anything else already stored under
        // the name must be a Map.
        if (attribute == null)
        {
            attribute = new HashMap();
            request.setAttribute(name, attribute);
        }
        
        // Now set the entry qualified with the unique container name:
        attribute.put(PortletContainerServices.getUniqueContainerName(), object);
    }

    /**
     * Retrieves the attribute stored for the current container under the given name
     * 
     * @return Request attribute   
     */
    public static Object getContainerLocalAttribute(ServletRequest request, String name)
    {
        // Null when the name has no map or this container has no entry.
        Object result = null;
        Map attrMap = (Map)request.getAttribute(name);
        if (attrMap != null)
        {
            result = attrMap.get(PortletContainerServices.getUniqueContainerName());
        }
        return result;
    }
}
