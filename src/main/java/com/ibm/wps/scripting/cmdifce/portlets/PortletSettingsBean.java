/*
 * Serializable map from setting name to string value, filled with add and read back by iterating
 * keys and looking each name up with getValue.
 */
package com.ibm.wps.scripting.cmdifce.portlets;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PortletSettingsBean implements Serializable, PortletCommandConstants {
	
	private Map settings = null;
	
	public PortletSettingsBean(){
		settings = new HashMap();
	}
    
	////////////////////////////////////////////////////////////////////////
	//
	//  Setters
	//
	////////////////////////////////////////////////////////////////////////
	
	public void add(String key, String name){
		// Adding a key that already exists replaces its earlier value.
		settings.put(key,name);
	}
    
    /**
     * Key order follows the HashMap, not the order of the add calls.
     */
    public Iterator keys(){
    	Collection c = null;
    	Iterator iter = null;

    	c = settings.keySet();
		iter = c.iterator();
		
		return iter;
    }
    
    public String getValue(String key){
    	// Returns null for a key that was never added.
    	return (String)settings.get(key);
    }
	
}
