/*
 * Stores a portlet handle and a model description for a portlet's state. Every property-based view
 * returns empty text, an empty list or null, and every property setter discards its argument, so
 * property values are never kept between calls.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.PortletState;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;

import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.PropertyList;

import org.w3c.dom.Element;

/**
 * The <code>PortletState</code> gives portlets access to their state.
 * Most of the state accessors are empty stubs.
 */
public class PortletStateImpl  implements PortletState, Serializable 
{

    private ModelDescription desc = null;
    private String portletHandle = null;
    
	public PortletStateImpl(){
	}
    
    /**
     * Returns a new empty map on each call, so changes a caller makes to it are not kept.
     */
    public HashMap getPropertyMap(){
        return new HashMap();
    }

    public void setPropertyMap( HashMap prop_map ){
    }
	
    public void setPortletHandle(String portletHandle){
		this.portletHandle = portletHandle;
    }
	
	public String getPortletHandle(){
		return portletHandle;
	}

	public ModelDescription getModelDescription(){
		return desc;
	}
	
	public void setModelDescription(ModelDescription modelDescription){
		this.desc = modelDescription;
	}

    /**
     * Always gives an empty PropertyList element, the same text whatever was set before.
     */
    public String getAsString(){
		StringWriter sw = new StringWriter();
		sw.write("<PropertyList>");
		sw.write("</PropertyList>");
		sw.flush();
		return sw.toString();
    }
	
    public PropertyList getAsPropertyList(){
		PropertyList pl = new PropertyList();
		return pl;
	}
	
   public PropertyList getAsPropertylist( String[] names){
		PropertyList pl = new PropertyList();
		return pl;
	}

    public void setAsString( String portletState ){
    }
	
    public void setAsPropertyList( PropertyList portletState ){
	}

    /**
     * Ignores the names and returns the empty string.
     */
    public String getAsString( String[] names){
		StringWriter sw = new StringWriter();
		return sw.toString();
    }

    public void setAsElement(Element propertyList){
	}

    /**
     * Returns null, so callers must handle a missing element.
     */
    public Element getAsElement(){
	return (Element)null;
    }

    public Element getAsElement(String[] names){
	return (Element)null;
    }
	
}
