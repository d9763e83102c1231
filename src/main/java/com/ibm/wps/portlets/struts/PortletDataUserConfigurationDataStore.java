package com.ibm.wps.portlets.struts;

import com.ibm.struts.data.IUserConfigurationDataStore;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * 
 * Portlet Request based implementation, saving data in PortletData of underlying, unique portlet.
 * 
 */
public class PortletDataUserConfigurationDataStore implements IUserConfigurationDataStore{

	
    /**
     * Method put.
     * @param request		current HttpServletRequest that should be PortletRequest.
     * @param map Map of data to be persisted, each entry corresponding to a name value pair
     * @throws IOException
     */
    public void put(HttpServletRequest request, Map map) throws IOException {
		// Only a PortletRequest can carry PortletData; any other request throws
		// UnsupportedOperationException.
		if( request instanceof PortletRequest )
        {
			try {
        		PortletRequest actualRequest = (PortletRequest)request;
        		PortletData data = actualRequest.getData();
        		
        		// Algorithm for resetting map to entries from one passed in.
        		// Pass over the keys we have, and save them away
        		// Match them against the keys in the passed in map.
        		// Add new keys, replace existing ones.
        		// Keys which we had before which are not there now are assumed dead and removed
        		// if an entry is not serializable, the whole request will fail.
        		Enumeration keys = data.getAttributeNames();
        		// Every entry is validated before any attribute is written, so a null or
        		// non-serializable value fails with PortletData untouched.
        		Iterator showKeys = map.keySet().iterator();
        		ArrayList listKeys = new ArrayList(map.size());
        		while(showKeys.hasNext()){
	            	String key = (String)showKeys.next();
	            	Object dataItem = map.get(key);
	            	if( dataItem == null )
	            		throw new IllegalArgumentException("Attempt to store null portlet data with name " + key);
	            	if( !( dataItem instanceof Serializable ))
	            		throw new IllegalArgumentException("Attempt to store non-serializable portlet data with name " + key + " and type " + dataItem.getClass().getName());
	            	listKeys.add(key);
	            }
        		
        		// Collect the existing keys that are no longer present
        		ArrayList deletedKeys = new ArrayList();
        		// Built from the attributes present before this call. ArrayList.contains is
        		// linear, so this pass is quadratic in the number of keys.
        		while(keys.hasMoreElements())
        		{
        			String key = (String)keys.nextElement();
        			if( !listKeys.contains(key))
        				deletedKeys.add(key);
        		}
        		
        		// Now add all the new keys
        		for(int i = 0; i < listKeys.size(); i++ ){
        			String key = (String)listKeys.get(i);
        			data.setAttribute(key, map.get(key));
        		}
        			
        		for(int i = 0; i < deletedKeys.size(); i++){
        			String key = (String)deletedKeys.get(i);
        			data.removeAttribute(key);
         		}
        		
        		// Persisted once, after all sets and removals. AccessDeniedException is rethrown
        		// as an unchecked IllegalStateException.
        		data.store();
			} catch( AccessDeniedException exc ){
				throw new IllegalStateException("Access to PortletData denied");
			}
        }
        else
        {
        	throw new UnsupportedOperationException("Cannot store user configuration data using PortletDataUserConfigurationDataStorePlugin if request is not PortletRequest");
        }
    }	

    /** Get all of the attributes
     * 
     * @param   request
     * @return              Map of retrieved data
     * @throws  IOException
     */
    public Map get(HttpServletRequest request) throws IOException{
       	// A fresh map of the current attributes; it is empty when PortletData has none.
       	Map result = new HashMap();
       	
       	if( request instanceof PortletRequest )
       	{
       		PortletRequest actualRequest = (PortletRequest)request;
       		PortletData data = actualRequest.getData();
       	
       		Enumeration keys = data.getAttributeNames();
       		while(keys.hasMoreElements()){
       			String key = (String)keys.nextElement();
       			result.put( key, data.getAttribute(key) );
       		}
       	}
        else
        {
        	throw new UnsupportedOperationException("Cannot store user configuration data using PortletDataUserConfigurationDataStorePlugin if request is not PortletRequest");
        }

        return result;
    }
}
