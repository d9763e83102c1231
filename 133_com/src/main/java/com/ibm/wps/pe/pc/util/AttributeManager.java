/*
 * Keeps one value per portlet container under a shared request attribute, which holds a Map keyed
 * by the current container's unique name. This stops containers that share a request from
 * overwriting each other's value for the same key.
 */
package com.ibm.wps.pe.pc.util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.apache.pluto.PortletContainerServices;

public final class AttributeManager
{
    private AttributeManager()
    {
    }

    @SuppressWarnings("unchecked")
    public static void setContainerLocalAttribute(ServletRequest r, String key, Object value)
    {
        Map m = (Map) r.getAttribute(key);
        if (m == null)
        {
            m = new HashMap();
            // The map is stored on the request only once, and later puts change this same map in
            // place, so no re-set is needed.
            r.setAttribute(key, m);
        }
        m.put(PortletContainerServices.getUniqueContainerName(), value);
    }

    @SuppressWarnings("unchecked")
    public static Object getContainerLocalAttribute(ServletRequest r, String key)
    {
        Map m = (Map) r.getAttribute(key);
        if (m == null)
        {
            return null;
        }

        return m.get(PortletContainerServices.getUniqueContainerName());
    }

}
