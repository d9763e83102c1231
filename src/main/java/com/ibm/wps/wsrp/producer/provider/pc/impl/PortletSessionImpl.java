package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.PortletSession;

import java.util.Hashtable;
import java.util.Map;

/**
 * The implementation of the <code>PortletSession</code> creates a session 
 * context which spans requests to a portlet. The <code>PortletSession</code> 
 * object can be used by the portlet to store information on a per user 
 * per portlet basis.  
 * 
 */
public class PortletSessionImpl implements PortletSession 
{
	/**
	 * Used to store name/value pairs associated with the <code>PortletSession</code>.
	 */
    private Map attributes = null;
	
	
	/**
	 * The expiration value of the <code>PortletSession</code>.
	 */
    private long timeout = -1;
    
    
	/**
	 * This portletSessionID uniquely identifies the portlet session.
	 */
    private String sessionID = null;
    
    
	/**
	 * The portlet handle uniquely identifies the portlet that this session is for.
	 */
    private String portletHandle = null;
    

	/**
	 * Constructor
	 */
	public PortletSessionImpl() 
	{
        // A Hashtable rejects null names and null values, so putValue, getValue and removeValue
        // throw NullPointerException on a null name, and putValue also throws on a null value.
        // Access to it is synchronized.
        this.attributes = new Hashtable();
	}
    

	/**
	 * Returns the session ID for this <code>PortletSession</code> object.
	 * 
	 * @see com.ibm.wps.wsrp.producer.provider.PortletSession#getSessionID()
	 */
	public String getSessionID() 
	{
	  // Returns null until setSessionID is called.
	  return this.sessionID;
	}
    
    
	/**
	 * Sets the session ID for this <code>PortletSession</code> object.
	 * 
	 * @see com.ibm.wps.wsrp.producer.provider.PortletSession#setSessionID(java.lang.String)
	 */
	public void setSessionID(String sessionID) 
	{
		this.sessionID = sessionID;
	}
    
    
	/**
	 * Returns the value assocaited with the name argument.
	 * 
	 * @see com.ibm.wps.wsrp.producer.provider.PortletSession#getValue(java.lang.String)
	 */
	public Object getValue(String name) 
	{
		return attributes.get(name);
	}
    
    
	/**
	 * Puts a name/value pair in the <code>PortletSession</code>.
	 * 
	 * @see com.ibm.wps.wsrp.producer.provider.PortletSession#putValue(java.lang.String, java.lang.Object)
	 */
	public void putValue(String name, Object value) 
	{
		this.attributes.put( name, value );
	}
    
    
	/**
	 * Removes the object the named parameter maps.
	 * 
	 * @see com.ibm.wps.wsrp.producer.provider.PortletSession#removeValue(java.lang.String)
	 */
	public void removeValue(String name) 
	{
		this.attributes.remove( name );
	}
    
    
   /**
    * Sets the time of expiration for this <code>PortletSession</code> object.
    * 
    * @see com.ibm.wps.wsrp.producer.provider.PortletSession#setExpiration(long)
	*/
	public void setExpiration(long timeout_new) 
	{
		// The value is stored without any check.
		this.timeout = timeout_new;
	}
    
    
	/**
	 * Returns the time of expiration for this <code>PortletSession</code> object.
	 * @see com.ibm.wps.wsrp.producer.provider.PortletSession#getExpiration()
	 */
	public long getExpiration() 
	{
       // Returns -1 until setExpiration is called.
       return this.timeout;
	}


	/**
	 * Sets the handle of the portlet with which this <code>PortletSession</code> is
	 * associated. The portlet handle uniquely identifies the portlet associated with
	 * this <code>PortletSession</code>.
	 * 
	 * @see com.ibm.wps.wsrp.producer.provider.PortletSession#setPortletHandle(java.lang.String)
	 */
	public void setPortletHandle(String portletHandleNew) 
	{
		this.portletHandle = portletHandleNew;
	}
    
    
	/**
	 * Returns the handle of the portlet with which this <code>PortletSession</code> is
	 * associated.  This portlet handle uniquely identifies the portlet associated with
	 * the <code>PortletSession</code>.
	 * 
	 * @see com.ibm.wps.wsrp.producer.provider.PortletSession#getPortletHandle()
	 */
	public String getPortletHandle() 
	{
	  return this.portletHandle;
	}

} // end class
