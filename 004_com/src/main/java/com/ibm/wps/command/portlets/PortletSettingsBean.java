package com.ibm.wps.command.portlets;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bean to hold the settings of a portlet.
 * Standard portlets keep their preferences (with an optional read only flag),
 * other portlets keep their configuration parameters.
 * The bean also exposes methods to add, update and delete settings.
 */
public class PortletSettingsBean  implements Serializable ,  PortletCommandConstants
{	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76" +
                                            " and 5724-E77, (C) Copyright IBM Corp. 2001," +
                                            " 2003" +
                                            " - All Rights reserved. US Government Users " + 
                                            "Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule " +
                                            "Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(PortletSettingsBean.class);

	private static final String command="PortletSettingsBean";
	public PortletStub ps = null;
	public PortletDefinition pdef = null;
	public Map standardSettings = null;
	public Map noStandardSettings = null;
	public Map readOnly = null;
	public boolean isStandard = false;
	
	/**
	 * Loads the current settings from the stub: preferences for standard portlets, configuration
	 * parameters otherwise. If the standard check throws IOException, isStandard stays false and
	 * the portlet is handled as non-standard.
	 */
	public PortletSettingsBean(PortletStub ps){
		standardSettings = new HashMap();
		noStandardSettings = new HashMap();		
		readOnly = new HashMap();
		this.ps = ps;
		try{
			isStandard = this.ps.isStandard();
		}catch (IOException e){}
		if (isStandard){
			Collection c = null;
			// Preference values are stored as the Collection returned by the descriptor, keyed by
			// preference name.
			Collection col = this.ps.getPortletDescriptor().getPreferenceNames();			
			Object list[] = col.toArray();
			for (int i=0;i<col.size();i++){
				c = this.ps.getPortletDescriptor().getPreferenceValue((String)list[i]);
				standardSettings.put(list[i], c);				
			}
		}else{
			try{
				// Replaces the empty map. If getConfiguration fails, for example on a servlet
				// stub, the empty map is kept.
				noStandardSettings = this.ps.getConfiguration();
			}catch (CommandException e){
				System.err.println("exception...." + e);
			}
		}
	}
	
	/**
	 *Add a setting to the settings in the bean.
	 *@param name - setting name
	 *@param value - setting value
	 */
    public void add(String name, String value)	{
 		if (isStandard){
 			// Stores a single String value, while the constructor stores Collections, so
 			// standardSettings can hold both types.
 			standardSettings.put(name, value);
 		}else{
 			noStandardSettings.put(name, value);
 		}
    }

   /**
    *For standard portlets add the values for read only portlet preferences.
    * @param name portlet preference name
    * @param values - the values for this preference
    * @param isReadOnly - this preference is editable ot not
    */
   public void add(String name, Collection values, boolean isReadOnly) {
		// Read-only flags are kept only for standard portlets. Non-standard beans throw
		// UnsupportedOperationException.
		if (isStandard){
			standardSettings.put(name, values);
			readOnly.put(name, (isReadOnly) ? Boolean.TRUE : Boolean.FALSE);
		}else{
			throw new UnsupportedOperationException();
		}
   }
    
	/**
	 *@param - key for the setting
	 *Remove a setting from the list of settings in the bean.
	 */
	public void remove(String key){
		if (isStandard){			
			standardSettings.remove(key);
			// Drops the flag too, so a later add of the same name does not inherit a stale
			// read-only state.
			if (readOnly.containsKey(key))
				readOnly.remove(key);
		}else{
			noStandardSettings.remove(key);
		}
	}	
	
	/**
	 * Get an interator over the settings keys.
	 *@returns - Iterator over the keys.
	 */
	public Iterator keys(){
		Iterator iter = null;
		Collection c = null;
		if (isStandard){			
			c = standardSettings.keySet();
		}else{
			c = noStandardSettings.keySet();
		}		
		iter = c.iterator();
		return iter;
	}
	
	public boolean isReadOnly(String name){
		boolean isReadOnly = false;
		if (isStandard){
			// settings without a read only flag count as editable
			Boolean flag = (Boolean)readOnly.get(name);
			if (flag != null)
				isReadOnly = flag.booleanValue();
		}else{
			// Read-only flags exist only for standard portlets.
			throw new UnsupportedOperationException();
		}
		return isReadOnly;
	}
		
	public Collection getValues(String key){
		// The list holds the stored value first (null for an unknown key), then the read-only
		// Boolean if one was set. For example, values [a, b] flagged read only give [[a, b],
		// TRUE].
		List l = new ArrayList();
		if (isStandard){
			l.add(standardSettings.get(key));			
			Object o =readOnly.get(key); 
			if (o!=null){
				List l2 = new ArrayList();
				l2.add(o);
				l.addAll(l2);
			}
		}else{
			l.add(noStandardSettings.get(key));
		}
		return l;
	}
}
