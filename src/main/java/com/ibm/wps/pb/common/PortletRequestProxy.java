package com.ibm.wps.pb.common;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletRequestWrapper;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This subclass of PortletRequestWrapper provides a setParameter() method so
 * that parameters can be pushed down to a Portlet on top of the ones of the
 * wrapped PortletRequest.
 */        
public class PortletRequestProxy extends PortletRequestWrapper {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";

    /**
     * Hashtable rejects null keys and values, so setParameter throws NullPointerException for a
     * null name or value.
     */
    private Hashtable parameterTable = new Hashtable();
    private PortletRequest request = null; 
    private HashMap mergedMap = null;
    /**
     * Every setParameter sets these two flags, and a rebuild of the merged view clears them. The
     * cached map and name list are reused until then.
     */
    private boolean mergedMapIsStale = false;
    private Vector mergedNames = null;
    private boolean mergedEnumIsStale = false;
    
    /** 
     * Construct the wrapper
     */
    public PortletRequestProxy(org.apache.jetspeed.portlet.PortletRequest __request) {
    	super(__request);
        // Kept separately so that getPortletRequest can hand back the request exactly as it was
        // passed in.
        this.request = __request;
    }

    public PortletRequest getPortletRequest() {
        return this.request;
    }

    /**
     * Set a parameter for the wrapped PortletRequest object.
     * All parameter names are case sensitive, and you can only set one parameter at a time.
     *
     * @param name the name of the parameter to set.
     * @param value the parameter value to set.
     */
    synchronized public void setParameter(String name, String value) {
        parameterTable.put(name, value);
        mergedMapIsStale = true;
        mergedEnumIsStale = true;
    }

    /**
     * A parameter set on this proxy takes precedence over the wrapped request's.
     */
    synchronized public String getParameter(String name) {
        String param = null;
        param = (String)parameterTable.get(name);
        if (param == null) {
            param = super.getParameter(name);
        }
        return param;
    }

    /**
     * Merges the wrapped request's parameters with the ones set on this proxy.
     */
    synchronized public Map getParameterMap() {
        // The cached map itself is returned, so callers get the same instance until the next
        // setParameter.
        if (mergedMap != null && ! mergedMapIsStale)
            return (Map)mergedMap;
        HashMap map = new HashMap(super.getParameterMap());
        Set s = parameterTable.entrySet();
        Iterator i = s.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry)i.next();
            // These entries are put after the wrapped request's entries, so a proxy value replaces
            // the wrapped one for the same name.
            map.put(entry.getKey(), new String[] { (String)entry.getValue() });
        } 
        mergedMap = map;
        mergedMapIsStale = false;
        return mergedMap;
    }

    /**
     * Names set on this proxy first, followed by the wrapped request's names.
     */
    synchronized public Enumeration getParameterNames() {
        if (mergedNames != null && ! mergedEnumIsStale)
            return mergedNames.elements();
        Set s = parameterTable.keySet();
        Vector v = new Vector(s);
        Enumeration e = super.getParameterNames();
        while (e.hasMoreElements()) {
            v.add(e.nextElement());
        }
        mergedNames = v;
        mergedEnumIsStale = false;
        return v.elements();
    }

    /**
     * A parameter set on this proxy is returned as a single value.
     */
    synchronized public String[] getParameterValues(String name) {
        String[] params = null;
        String param = (String)parameterTable.get(name);
        if (param != null) {
            // The wrapped request's values for this name are hidden entirely, not merged with the
            // proxy value.
            params = new String[1];
            params[0] = param;
            return params;
        }
        return super.getParameterValues(name);
    }
}
