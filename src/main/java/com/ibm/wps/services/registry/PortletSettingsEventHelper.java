/*
 * Singleton that stores a baseline of init parameters for each registered portlet definition, a
 * baseline of parameters for each portlet application, and the application that each registered
 * portlet belongs to. Callers register definitions first. Later check calls compare the current
 * parameters against the baseline through computeSettingsDifference, store the current set as the
 * new baseline, and, when anything differs, send a settings event to the legacy portlet container.
 * All three maps are guarded by the instance lock. Events are sent after the lock is released, and
 * send failures are logged without reaching the caller.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.ServicesMessages;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * class PortletSettingsEventHelper
 * It registers portlet and application definitions
 * and checks for changes of them,
 * builds portlet settings and portlet application settings event data
 * and sends them to the portlet container.  
 *
 */
public class PortletSettingsEventHelper
{
	private static final String   COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private final static Logger logger = LogManager.getLogManager().getLogger( PortletSettingsEventHelper.class );

	/*
	 * These maps hold the settings of registered portlets and applications
	 * and the application of each registered portlet.
	 * When a definition is checked, the stored settings are used to construct
	 * the difference between the old and the new settings.
	 */
	private Map<ObjectID, ParameterSet> currentPortletSettings = new HashMap<ObjectID, ParameterSet>();
	/**
	 * Keyed by application ID, this map holds one entry per application however many of its
	 * portlets register.
	 */
	private Map<ObjectID, ParameterSet> currentApplicationSettings = new HashMap<ObjectID, ParameterSet>();
	/**
	 * Maps each portlet ID to its application ID; several portlets can map to one application, and
	 * this map decides who receives application events.
	 */
	private Map<ObjectID, ObjectID> portletToApplication = new HashMap<ObjectID, ObjectID>();
	
	private PortletSettingsEventHelper() {
	}
    
	/**
	 * The instance is created when the class loads, and dispose only empties its maps, so the same
	 * instance can be filled again afterwards.
	 */
	private static PortletSettingsEventHelper INSTANCE = new PortletSettingsEventHelper( );
	public static PortletSettingsEventHelper getInstance() { return INSTANCE; }
	
	/**
	 * Called on service shutdown. Clears all registered settings.
	 */
	public void dispose()
	{
		// This is the same lock the register and check methods use, so a clear cannot interleave
		// with a half-finished update.
		synchronized (this) {
			currentPortletSettings.clear();
			currentApplicationSettings.clear();
			portletToApplication.clear();
		}
	}


	/*****************************************************************
	 * Portlet settings event code
	 *****************************************************************
	 */
	
	/**
	 * Registers the current settings of the given portlet so that
	 * later changes of them can be detected.
	 * @param definition
	 */
	public void registerPortletSettingsListener(PortletDefinition definition)
	{
		if (logger.isLogging( 112 )) 
			logger.entry( 112, "registerPortletSettingsListener", definition );
		
		ObjectID portletDefinitionID = definition.getObjectID();
		synchronized (this) {
			// The first registration wins, and registering again does not move the baseline; a
			// change made between two register calls is therefore still reported by the next
			// check.
			if( !currentPortletSettings.containsKey(portletDefinitionID) ) {
				ParameterSet paramSet = (ParameterSet)definition.getInitParameterSet();
				if (logger.isLogging( 111 )) 
					logger.text( 111, "registerPortletSettingsListener", "new PortletSettingsAttributeListener: "+portletDefinitionID+" with params "+paramSet );
				
				currentPortletSettings.put(portletDefinitionID, paramSet );
			}
		}
		
		if (logger.isLogging( 112 )) 
				logger.exit( 112, "registerPortletSettingsListener" );
	}

	
	/*****************************************************************
	 * Portlet Application settings event code
	 *****************************************************************
	 */

	public void registerApplicationSettingsListener( PortletDefinition portletDefinition )
	{
		if (logger.isLogging( 112 )) 
			logger.entry( 112, "registerApplicationSettingsListener", portletDefinition );
		
		// The application is resolved outside the lock; if it were null, the next line would throw
		// before either map changed.
		final ObjectID portletDefinitionID = portletDefinition.getObjectID();
		final PortletApplicationDefinition portletApplicationDefinition = (PortletApplicationDefinition)portletDefinition.getPortletApplicationDefinition();
		final ObjectID portletApplicationDefinitionID = portletApplicationDefinition.getObjectID();
		synchronized ( this ) {
			// Both maps are updated under one lock, so the portlet-to-application link and the
			// application baseline are always visible together.
			if( !portletToApplication.containsKey(portletDefinitionID) ) {
				if (logger.isLogging( 111 )) 
					logger.text( 111, "registerApplicationSettingsListener", "new PortletApplicationSettingsAttributeListener: "+portletDefinitionID+" for "+portletApplicationDefinitionID );
				portletToApplication.put(portletDefinitionID, portletApplicationDefinitionID );
			}
					
			// Only the first portlet of an application to register records the application
			// baseline.
			if( !currentApplicationSettings.containsKey(portletApplicationDefinitionID) ) {
				final ParameterSet parameterSet = portletApplicationDefinition.getParameterSet();
				if (logger.isLogging( 111 )) 
					logger.text( 111, "registerApplicationSettingsListener", "new registered application: "+portletApplicationDefinitionID+" with params "+parameterSet );
					
				currentApplicationSettings.put( portletApplicationDefinitionID, parameterSet );
			}
		}
		
		if (logger.isLogging( 112 )) 
			logger.exit( 112, "registerApplicationSettingsListener" );
	}
	

	public void checkPortletDefinitionChange( PortletDefinition portletDefinition ) {
		// The assertion is checked only when assertions are enabled; otherwise standard
		// definitions go through the same path.
		assert( ! portletDefinition.isStandard() );
		final ObjectID portletDefinitionID = portletDefinition.getObjectID();
		if (logger.isLogging( 112 )) 
			logger.text( 112, "checkPortletDefinitionChange", "checking " + portletDefinitionID );
		
		Map changes = null;
		synchronized (this) {
			// For a portlet that was never registered this is null, so nothing is computed, stored
			// or sent; a check never registers a portlet.
			final ParameterSet oldParameterSet = currentPortletSettings.get(portletDefinitionID);
			if( oldParameterSet != null ) {
				if (logger.isLogging( 112 )) 
					logger.text( 112, "checkPortletDefinitionChange", "portlet registered with old settings " + oldParameterSet );
				final ParameterSet curParameterSet = (ParameterSet)portletDefinition.getInitParameterSet();
				
				// The difference is computed and the baseline replaced under one lock, so two
				// concurrent checks cannot both report the same change.
				changes = computeSettingsDifference( oldParameterSet, curParameterSet );
															// Store the new settings
				currentPortletSettings.put( portletDefinitionID, curParameterSet);
			}
		}
		
		// changes is null both for an unregistered portlet and for a portlet whose settings did
		// not differ.
		if( changes == null ) {
			if (logger.isLogging( 112 )) 
				logger.text( 112, "checkPortletDefinitionChange", "no change" );
		}
		else {
			if (logger.isLogging( 111 )) 
				logger.text( 111, "checkPortletDefinitionChange", "sending portlet settings change event: " + changes );
			sendPortletSettingsEvent( portletDefinition, changes );
		}
	}
	
	private void sendPortletSettingsEvent( PortletDefinition portletDefinition, Map changes )
	{
		try{
			// This adds a fourth key to the diff map, so the event carries settingsAdded,
			// settingsReplaced, settingsRemoved and portletDefinition.
			changes.put( "portletDefinition", portletDefinition );
			
			PortletContainerMgr.getContainer().perform( LegacyPortletContainer.Event.PORTLET_SETTINGS_EVENT, null, null, Collections.unmodifiableMap(changes) );
		}
		catch( Throwable e ) {
			// Any Throwable is logged and swallowed, and the baseline has already been replaced,
			// so a change whose event failed is not reported again.
			logger.message( 100, "modelChanged", ServicesMessages.ERROR_NOT_SEND_EVENT, e );
		}
	}

	public void checkApplicationChange(PortletApplicationDefinition portletApplicationDefinition) {
		// This uses the stored baseline and sends to every registered portlet of the application.
		checkApplicationChange(portletApplicationDefinition, null, null);
	}

	public void checkApplicationChange( PortletApplicationDefinition portletApplicationDefinition,
										ParameterSet oldParams,
										PortletDefinition changePortletDefinition )
	{
		final ObjectID portletApplicationDefinitionID = portletApplicationDefinition.getObjectID();
		
		if (logger.isLogging( 112 )) 
			logger.text( 112, "checkApplicationChange", "checking " + portletApplicationDefinitionID + ", " + oldParams + ", " + changePortletDefinition );
		
		ParameterSet oldParameterSet;
		
		Map changes = null;
		synchronized (this) {
			// An explicit oldParams takes priority over the stored baseline, so even an
			// application that was never registered reports a difference here and gets its current
			// set stored as its baseline.
			if( oldParams == null )
				oldParameterSet = currentApplicationSettings.get(portletApplicationDefinitionID);
			else
				oldParameterSet = oldParams;
			
			if( oldParameterSet != null ) {
				if (logger.isLogging( 112 )) 
					logger.text( 112, "checkApplicationChange", "application registered with old settings " + oldParameterSet  );

				final ParameterSet curParameterSet = portletApplicationDefinition.getParameterSet();

				changes = computeSettingsDifference( oldParameterSet, curParameterSet );
									 										// Store the new settings
				currentApplicationSettings.put(portletApplicationDefinitionID, curParameterSet);
			}
		}

		if( changes == null){
			if (logger.isLogging( 112 )) 
				logger.text( 112, "checkApplicationChange", "no change" );
		}
		else {
			if (logger.isLogging( 111 )) 
				logger.text( 111, "checkApplicationChange", "sending application settings change event: " + changes );
			// The portlet that triggered the check is passed along so that it does not receive its
			// own event.
			sendApplicationSettingsEvent( portletApplicationDefinition, changes, changePortletDefinition );
		}
	}
	
	private void sendApplicationSettingsEvent(PortletApplicationDefinition portletApplicationDefinition, Map changes, PortletDefinition changePortletDefinition)
	{
		// find all registered portlets of this application and send them the application event
		final ObjectID portletDefinitionID = changePortletDefinition!=null?changePortletDefinition.getObjectID():null;
		// The unmodifiable map is a view, so each later put of portletDefinition into changes
		// shows up in the map the container receives.
		final Map unmodifiableChanges = Collections.unmodifiableMap(changes);
		// Every registered portlet mapped to this application, except the initiator, receives its
		// own application settings event.
		final Map<ObjectID, ObjectID> registeredPortlets;
		synchronized (this) {
			// Copying under the lock lets the loop call the registry and the container without
			// holding it.
			registeredPortlets = new HashMap<ObjectID, ObjectID>(portletToApplication);
		}
		for( Iterator it = registeredPortlets.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry)it.next();
			if( ((ObjectID)entry.getValue()).equals(portletApplicationDefinition.getObjectID()) ) {
				final ObjectID pid = (ObjectID)entry.getKey();
				if (logger.isLogging( 111 )) 
					logger.text( 111, "sendApplicationSettingsEvent", "found registered portlet: " + pid + " for " + entry.getValue() );
				// When changePortletDefinition is null, every matching portlet receives the event.
				// For example, if application A has portlets P1, P2 and P3 and P1 is the
				// initiator, P2 and P3 each get one event, in HashMap order.
				if( portletDefinitionID != null && portletDefinitionID.equals( pid ) ) {
					if (logger.isLogging( 111 ))
						logger.text( 111, "sendApplicationSettingsEvent", "skipping initiator portlet" );
					continue;
				}
				
				try {
					// The definition is looked up again for each recipient, and a portlet the
					// registry no longer returns is skipped.
					final PortletDefinition pdef = PortletRegistry.getInstance().getPortletDefinition(pid);
					if( pdef == null )
						continue;
					// The same map is overwritten on each pass, so each event carries its own
					// recipient's definition.
					changes.put( "portletDefinition", pdef );
					
					PortletContainerMgr.getContainer().perform( LegacyPortletContainer.Event.PORTLETAPPLICATION_SETTINGS_EVENT, null, null, unmodifiableChanges );
				}
				catch( ResourceDeletedException e) {
					// check next
				}
				catch( Throwable e ) {
					// Other failures are logged and the loop moves on to the next portlet.
					logger.message( 100, "modelChanged", ServicesMessages.ERROR_NOT_SEND_EVENT, e );
				}
			}
		}
	}

	/**
	 * @param oldParameterSet
	 * @param curParameterSet
	 * @return Diff map
	 */
	static Map computeSettingsDifference( ParameterSet oldParameterSet, ParameterSet curParameterSet )
	{
		final boolean tracing = logger.isLogging( 112 ); 
		if( tracing )
			logger.entry(112, "computeSettingsDifference", oldParameterSet, curParameterSet );
		
		Map settingsAdded = null;
		Map settingsReplaced = null;
		Map settingsRemoved = null;
		
		String name, value, oldValue;
		// The first pass, over the current set, finds added and replaced names; names present in
		// both sets are handled only here.
		for( final Iterator it = curParameterSet.iterator(); it.hasNext(); ) {
			final Parameter newParameter = (Parameter)it.next();
			name = newParameter.getName();
			
			if (tracing) 
				logger.text( 112, "computeSettingsDifference", "processing new key " + name );
			
			final Parameter oldParameter = oldParameterSet.findByParameterName( name );
			if( oldParameter == null ) {
				if (tracing) 
					logger.text( 112, "computeSettingsDifference", "key was added" );

				if( settingsAdded == null )
					settingsAdded = new HashMap();
				// An added entry maps the name to the new Parameter object.
				settingsAdded.put(name, curParameterSet.get(name) );
			}
			else {
				value = ((Parameter)curParameterSet.get(name)).getValue();
				oldValue = ((Parameter)oldParameterSet.get(name)).getValue();
				if (tracing) 
					logger.text( 112, "computeSettingsDifference", "value was " + oldValue + ", is now " + value );
				// An old null and a new "x" count as changed, an old "x" and a new null count as
				// changed because equals(null) is false, and two nulls count as unchanged.
				if( ( oldValue == null && value != null ) || ( oldValue != null && !oldValue.equals( value ) ) ) {
					if( settingsReplaced == null )
						settingsReplaced = new HashMap();
					// A replaced entry keeps the old Parameter, so the new value has to be read
					// from the definition.
					settingsReplaced.put(name, oldParameterSet.get(name) );
				}
			}
		}
		
		// The second pass, over the old set, only detects names that were removed.
		for( final Iterator it = oldParameterSet.iterator(); it.hasNext(); ) {
			final Parameter oldParameter = (Parameter)it.next();
			name = oldParameter.getName();
			
			if (tracing) 
				logger.text( 112, "computeSettingsDifference", "processing old key " + name );
			
			final Parameter newParameter = curParameterSet.findByParameterName(name);
			if( newParameter == null ) {
				if (tracing) 
					logger.text( 112, "computeSettingsDifference", "key was removed" );

				if( settingsRemoved == null )
					settingsRemoved = new HashMap();
				settingsRemoved.put(name, oldParameterSet.get(name) );
			}
		}
		/*
		 * Now create event properties
		 */
		if( settingsAdded == null ) settingsAdded = Collections.EMPTY_MAP;
		// From here on each of the three maps is non-null, so the event always carries all three
		// keys.
		if( settingsReplaced == null ) settingsReplaced = Collections.EMPTY_MAP;
		if( settingsRemoved == null ) settingsRemoved = Collections.EMPTY_MAP;
		
		Map changes = null;
	    // null means no difference. For example, old {a=1,b=2} and new {a=1,b=3,c=4} give added
	    // {c}, replaced {b with its old Parameter} and an empty removed map.
	    if(!( settingsAdded.isEmpty() && settingsReplaced.isEmpty() && settingsRemoved.isEmpty() ) ){
			changes = new HashMap();
			changes.put("settingsAdded", settingsAdded);
			changes.put("settingsReplaced", settingsReplaced);
			changes.put("settingsRemoved", settingsRemoved);
		}
	    
	    if (tracing)
	       logger.exit(112, "computeSettingsDifference", changes);
	    return changes;
	}
}
