/*
 * Applies queued preference changes to the portlet instance behind a control component: read-only
 * flags, removals and new values are collected through setters, and execute writes them. Execute
 * first writes the caller's read-only flags to the instance. It then fills the read-only map with
 * the instance's own flags for every other preference, so later checks see both. Removals run
 * before sets, and a key that counts as read-only aborts the command. New values are merged with
 * stored ones for standard portlets and cut to the first value otherwise; the instance is then
 * stored and a component-modified event fired.
 */
package com.ibm.wps.scripting.cmdimpl.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.AbstractComponentCommand;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.scripting.cmdadapter.Helper;
import com.ibm.wps.scripting.cmdifce.composition.ModifyPortletPreferencesCommand;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Command to  modify preferences of a component.
 * 
 */

public class ModifyPortletPreferencesCommandImpl extends AbstractComponentCommand 
implements ModifyPortletPreferencesCommand 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of ExampleSoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright ExampleSoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.";

    private static final Logger trcLog = LogManager.getLogManager().getLogger(ModifyPortletPreferencesCommand.class);
    
	/**
	 * Maps a preference name to its new values; execute casts each value to Collection. It stays
	 * null until a setter is called, and null means nothing is set.
	 */
	protected Map         iPreferences;
	/**
	 * Only the keys are read by execute; the values are ignored.
	 */
	protected Map         iRemovePreferences;
	/**
	 * Before execute this holds only flags given through setPreferenceReadOnly; during execute it
	 * also gains the instance's flags for every other preference.
	 */
	protected ReadOnlyMap iReadOnlyMap;
	
	/** the execute status: 0 = not started, 1 = ok, 2 = error or running */
	private int execStatus = 0;
	
	PortletAdministrationEventListener portletAdminEventTrigger = 
	    (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

	/**
	 * Gives false for any key that has no entry in the map.
	 */
	private boolean isPreferenceReadOnly(String key)
	{
		return iReadOnlyMap.isPreferenceReadOnly(key);
	}

	/*
	 * returns the first found value in the collection
	 */
	private String getLcyPrefValue(PortletInstance pi, String variable, Collection coll) throws CommandException {

		// An empty collection gives null, otherwise the toString of the first element, so [x, y]
		// gives "x".
		String val = null;
		Iterator iter = coll.iterator();
		if (iter.hasNext()) {
			val = iter.next().toString();
		}
		return val;

	}
	
	/*
	 * returns the values stored for the key followed by the values in the collection
	 */
	private Collection getJsrPrefValue(PortletInstance pi, String key, Collection coll) throws CommandException {
		// Stored values come first, then the new ones. For example, stored [a] and coll [b, c]
		// give [a, b, c]. A key with no stored value gives just the new ones.
		Collection stored = pi.getPreferenceValue(key);
		// The stored values are copied into a new list before addAll, so the collection returned
		// by getPreferenceValue is not modified.
		List newcoll = stored == null ? new ArrayList() : new ArrayList(stored);
		newcoll.addAll(coll);
		return newcoll;
	}	

	/**
	 * This class adds no checks of its own, so the result is exactly the superclass's.
	 */
	public boolean isReadyToCallExecute() 
	{
		boolean superValue = super.isReadyToCallExecute();
		boolean thisClassValue = true; 
		return superValue && thisClassValue;
	}

	/**
	 * Returns the Missing Parameter, or an empty string if there is none.
	 *
	 * @return java.lang.String
	 */
	protected String getMissingParameter() {
		// A null from the superclass becomes "", so the message argument is never null.
		String rval = super.getMissingParameter();
		if (rval == null) {
			rval = "";
		}
		return rval;
	}
	
	public ModifyPortletPreferencesCommandImpl() {
		// Created here so setPreferenceReadOnly can be called before the first execute or reset.
		iReadOnlyMap = new ReadOnlyMap();
	}

	public void reset() {
		super.reset();
		iPreferences = null;
		iRemovePreferences = null;
		// A fresh map drops both caller flags and any instance flags merged in by an earlier
		// execute.
		iReadOnlyMap = new ReadOnlyMap();
		execStatus = 0;
	}

	/**
	 * Applies the read-only flags, removes and sets the preferences of the portlet instance,
	 * stores it and fires a modification event.
	 *
	 * @throws CommandException  Command execution failed.
	 */
	public void execute() 
	throws CommandException 
	{
		 // 111 is the trace level used for entry and exit tracing
		 if (trcLog.isLogging(111)) {
	            trcLog.entry(111, "ModifyPortletPreferencesCommand.execute");
	            super.traceCommandUsage("ComponentInstanceKey: '" + ObjectIDUtils.dump(iComponentKey) +"'");
	        }
		 
		// Set to 2 on entry so the status stays 2 if any later step throws; it becomes 1 only at
		// the very end.
		execStatus = 2;


		if (!isReadyToCallExecute()) {
			throwMissingParameterException(
				FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
				new Object[] { "AddPortletCommand", getMissingParameter()});
		}
		super.execute();
		trcLog.isLogging(111);

		
		// make sure this is a component
		if (!"Control".equals(iComponentInstance.getComponentDescriptor()))
		{
			// Any component whose descriptor is not exactly the string Control is rejected before
			// a portlet instance is looked up.
			throwCommandFailedException(
					FrameworkCommandMessages.INVALID_INPUT_PARAMETER_TYPE_3,
					new Object[] {"AddPortletCommand","Component", "Control"});
		}
		
		try
		{
			// get the portlet instance
			PortletInstance portletInstance = getPortletInstance(iComponentInstance);
			if (portletInstance == null)
			{
				// A component with no portlet instance fails as not found, with the instance's
				// object ID in the message.
				throwDescriptorNotFoundException(FrameworkCommandMessages.OBJECT_NOT_FOUND_3,
						new Object[] {"ModifyPortletPreferencesCommand", 
						ObjectIDUtils.dump(iComponentInstance.getPortletInstanceObjectID()), "PortletInstance"});
			}
			
			// isStandard chooses how new values are written below: merged lists for standard
			// portlets, a single string otherwise.
			boolean isJsrPortlet = 
				PortletRegistry.getInstance().getPortletDefinition(portletInstance.getPortletDescriptorObjectID()).isStandard();
			
			// set the read-only flags first so they can be overridden if necessary
			if( !iReadOnlyMap.isEmpty() )
			{
				// The caller's flags reach the instance before any removal or set, and the same
				// entries stay in the map for the checks below.
				for(Iterator iter = iReadOnlyMap.keySet().iterator() ; iter.hasNext(); )
				{
					String key = (String)iter.next();
					portletInstance.setPreferenceReadOnly(key, iReadOnlyMap.isPreferenceReadOnly(key));
				}
			}
			
			// take the remaining read-only flags from the portlet instance, then remove the prefs
			iReadOnlyMap.setPortletInstance(portletInstance);
			// Removals run before sets. For a standard portlet, a key in both maps is therefore
			// merged with whatever getPreferenceValue returns after its removal.
			if (iRemovePreferences != null)
			{
				Collection coll = null;
				for (Iterator iter = iRemovePreferences.keySet().iterator(); iter.hasNext();) 
				{
					String key = iter.next().toString();
					// A caller's own entry wins over the instance's flag, because
					// setPortletInstance fills only names with no entry. For example, a stored
					// read-only key given setPreferenceReadOnly(key, false) passes this check and
					// is removed.
					if( isPreferenceReadOnly(key) )
					{
						throwMissingAccessRightsException(
								FrameworkCommandMessages.NO_PERMISSION_4,
								new Object[] { "ModifyPortletPreferencesCommand", getUser().getID(),
										"RemovePreference." + key, "READ-ONLY" });
					}
					
					portletInstance.removePreference(key);
				}
				
			}
				// -------------------------
				// set the modified prefs 
				if (iPreferences != null)
				{
					Collection coll = null;
					Iterator iter = iPreferences.keySet().iterator();
					while (iter.hasNext()) 
					{						
						String key = iter.next().toString();
						// The same merged flags apply to sets, so a key read-only on the instance
						// can only be set if the caller cleared its flag first.
						if( isPreferenceReadOnly(key) )
						{
							throwMissingAccessRightsException(
									FrameworkCommandMessages.NO_PERMISSION_4,
									new Object[] { "ModifyPortletPreferencesCommand", getUser().getID(),
											"Preference." + key, "READ-ONLY" });
						}
						
						Object value = iPreferences.get(key);

						try
						{
							// A value that is not a Collection makes the cast throw
							// ClassCastException, which is turned into a command-failed exception
							// naming the preference.
							coll = (Collection) value;
						}
						catch (ClassCastException e) 
						{
							throwCommandFailedException(
									FrameworkCommandMessages.INVALID_INPUT_PARAMETER_TYPE_3,
									new Object[] {"AddPortletCommand","Preference." + key, "Collection"});
						}
						
						// With stored [a] and new [b], a standard portlet gets [a, b], while any
						// other portlet gets the single value "b".
						if( isJsrPortlet )
						{
							portletInstance.setPreference(key, getJsrPrefValue(portletInstance, key, coll)); 
						}
						else
						{
							portletInstance.setPreference(key, getLcyPrefValue(portletInstance,"Preference." + key, coll));
						}
					}
				}

				// store the changes
				portletInstance.store();
				
				// issue composition change identification events
				ComponentAdministrationEventListener trigger  = 
					(ComponentAdministrationEventListener) EventBroker.getTrigger(ComponentAdministrationEventListener.class);
				// The event is fired only after store has returned without an exception.
				trigger.modified(getUser(), iComponentInstance.getObjectID());                

		} 
		catch (ConcurrentModificationException e) 
		{
			// Both concurrent-modification and backend failures are wrapped in a command-failed
			// exception with the same message and the cause attached.
			throwCommandFailedException(CommandMessages.EXCEPTION_1,
					new Object[] { "ModifyPortletPreferencesCommand.execute" }, e);
		} 
		catch (DataBackendException e) 
		{
			throwCommandFailedException(CommandMessages.EXCEPTION_1,
					new Object[] { "ModifyPortletPreferencesCommand.execute" }, e);
		}

 	if (trcLog.isLogging(111)) {
 		trcLog.exit(111, "execute");
 	}
 		// Reached only when no step above threw, so 1 means all changes were stored and the event
 		// was fired.
 		execStatus = 1;
	}

	/**
	 * Creates the map on first use; a later call with the same name replaces the earlier list.
	 */
	public void setPreference(String aName, List aValue) {
		if (iPreferences == null) {
			iPreferences = new HashMap();
		}
		iPreferences.put(aName, aValue);
	}

	/**
	 * Adds to any values already queued; entries in aPreferences replace queued ones with the same
	 * name.
	 */
	public void setPreferences(Map aPreferences) {
		if (iPreferences == null) {
			iPreferences = new HashMap();
		}
		iPreferences.putAll(aPreferences);
	}

	/*---------------------*
	 * removePreference    *
	 *---------------------*/
	private static final List ALL_PREFERENCES = new ArrayList();
	/**
	 * The shared empty list is only a placeholder value, since execute reads just the key.
	 */
	public void setRemovePreference(String aName)
	{
		if (iRemovePreferences == null) 
		{
			iRemovePreferences = new HashMap();
		}
		iRemovePreferences.put(aName, ALL_PREFERENCES);
	}

	/*---------------------*
	 * removePreferences   *
	 *---------------------*/
	public void setRemovePreferences(Map aPreferences) 
	{
		if (iRemovePreferences == null) 
		{
			iRemovePreferences = new HashMap();
		}
		iRemovePreferences.putAll(aPreferences);
	}
	
	/*---------------------*
	 * setPreferenceReadOnly
	 *---------------------*/
	public void setPreferenceReadOnly(String aName, boolean aFlag)
	{
		// The flag is written to the portlet instance during execute, before any removal or set is
		// checked.
		iReadOnlyMap.setPreferenceReadOnly(aName, aFlag);
	}	
	
	public void setComponent(ObjectID oid){
		// The ObjectID is wrapped in an ObjectKey because the superclass setters take keys.
		super.setComponent(ObjectKey.getObjectKey(oid));	
	}
	
	public void setComposition(ObjectID oid){
		super.setComposition(ObjectKey.getObjectKey(oid));	
	}

	public void setUser(User aUser)
	{
	    // The public user type is converted to the one the superclass expects.
	    super.setUser(Helper.getWpsPumaUser(aUser));
	}
	
	/**
	 * 0 before execute or after reset, 2 while execute runs or after it failed, 1 after success.
	 */
	public int getExecuteStatus() {
		return execStatus;
	}

	/*-------------------------------------------------------------------------
	 * Inner Classes  
	 *-------------------------------------------------------------------------*/

	/*-------------------------------------------------------------------------
	 * ReadOnlyMap  
	 *-------------------------------------------------------------------------*/
	static class ReadOnlyMap extends HashMap
	{
		/**
		 * Maps preference names to Boolean flags; a name with no entry counts as not read-only.
		 */
		private static final Boolean PREF_READONLY = Boolean.TRUE;
		private static final Boolean PREF_NORMAL = Boolean.FALSE;
		
		public ReadOnlyMap()
		{
			super(10);
		}
		public void setPortletInstance(PortletInstance pi)
		{
			// Adds flags only for names with no entry yet, so flags set earlier by the caller are
			// kept.
			for (Iterator iter = pi.getPreferenceNames().iterator(); iter.hasNext();) 
			{
				String key = (String) iter.next();
				if( super.get(key) == null) 
				{					
					setPreferenceReadOnly(key,pi.isPreferenceReadOnly(key));
				}
			}
		}
		public void setPreferenceReadOnly(String name, boolean aFlag)
		{
			if(aFlag)
			{
				// The shared Boolean constants are stored so isPreferenceReadOnly can unbox them.
				super.put(name,PREF_READONLY);	
			}
			else
			{
				super.put(name,PREF_NORMAL);
			}
		}
		public boolean isPreferenceReadOnly(String name)
		{
			Object val = super.get(name);
			// Missing names are treated as writable.
			if( val == null) return false;
			else
			{
				return ((Boolean)val).booleanValue();
			}
		}
	}

}
