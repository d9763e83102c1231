package com.ibm.wps.command.xml.items;

import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * implements the processing of the <code>portletinstance</code> setup
 * item.
 */
public class PortletInstanceItem extends AbstractConfigItem {
	
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static final Logger logger = LogManager.getLogManager().getLogger(
			PortletInstanceItem.class);
	

    /**
     * The portlet associated with this PE.
     */
	PortletItem myPortlet = null;
	
	/**
	 * the portalinstanceref item of the shared
	 * portlet application instance. Null if this PE is not shared.
	 */
    PortletInstanceItem myShareRef = null; 
    
	/**
	 * parameters defined in the portletinstance
	 */
	ParameterData[] myParameters = null;
	
	/**
	 * WSC instance handle of the portlet instance.
	 */
	String  myHandle = null;
	
	/**
	 * JSR preferences
	 */
	PreferencesData[] myPreferences;
	
	/**
	 * Containing Component template.
  	 */
	ComponentItem myComponent = null;
	
    /**
     * The portlet instance bound to this item.
     */
    PortletInstance myPortletInstance = null;
    
    /**
     * Portlet Administration event trigger.
     */
    PortletAdministrationEventListener portletAdminEventTrigger = 
    	(PortletAdministrationEventListener) EventBroker.getTrigger(
				PortletAdministrationEventListener.class);

    /**
     * Page Administration event trigger.
     */
    PageAdministrationEventListener pageAdminEventTrigger = 
    	(PageAdministrationEventListener) EventBroker.getTrigger(
				PageAdministrationEventListener.class);
    
    /**
     * Create a PortletInstanceItem bound to the given data set.
     */
    public PortletInstanceItem(ConfigData configData) {
        super(configData);
    }
    
    /**
     * Create a PortletInstanceItem from an existing portlet instance.
     * @param configData the data set of the item.
     * @param portletInstance the existing portlet instance.
     */
    PortletInstanceItem(ConfigData configData, PortletInstance portletInstance) {
        this(configData);
        // An item built from an existing instance is bound at once and takes that instance's OID.
        this.objectID = (ObjectID)portletInstance.getObjectID();
        myPortletInstance = portletInstance;
        bound = true;
    }
    
    /**
     * find component parent
     */
	public void setParent(ConfigItem parent)
		throws XmlCommandException {
		super.setParent(parent);
		// The parent must be a component. The component is flagged as holding a portlet instance
		// only after this check passes.
		if (parent.xmlName() != "component") {
			throw new IllegalStateException(
					"Invalid item structure: portletinstance must be part of a component: "
							+ this);
		}
		myComponent = (ComponentItem) parent;
		myComponent.myHasPortletInstance  = true;
	}
	
    /**
     * @param portletInstanceOID
     * @return the reference to the portlet instance item, finding it
     *     in the export index, or loading it from the database if
     *     it has not been entered in the index.
     */
    public static PortletInstanceItem resolveReference(ConfigData configData,
    		com.ibm.portal.ObjectID portletInstanceOID, ConfigItem parent)
    		throws XmlCommandException {
    	// Checking the export index first means each instance is exported once. On a miss the
    	// instance is loaded, its component is attached as parent, and it is registered as an
    	// additional export item.
    	PortletInstanceItem ref = (PortletInstanceItem)configData.export.
    			findExportedItem("portletinstance", portletInstanceOID);
    	
    	if (ref == null) {
    		try {
    			PortletInstance portInst = PortletInstance.find(portletInstanceOID);
    			ref = new PortletInstanceItem(configData, portInst);
    			ref.loadParent(parent);
    		}
    		catch (DataBackendException e) {
    			// A datastore failure is reported as "not found" against the referring parent
    			// item.
    			throw new XmlCommandException(XmlCommandMessages.
    					OBJ_NOT_FOUND_1, 
    				new Object[]{"Portlet"}, parent, 
    				e); 
    		}
    		configData.export.exportAdditionalItem(ref);
    	}
    	return ref;
    }

    public String xmlName() {
        return "portletinstance";
    }

	/**
	 * Read attributes and contents of portlet instance element
	 */
	public void init(Element element) throws XmlFormatException {
		super.init(element);
		
		myPortlet   = (PortletItem) getAttributeOIDReference(element, "portletref", 
				PortletItemFactory.INSTANCE, this);
        myShareRef  = (PortletInstanceItem) getAttributeOIDReference(element, "shareref",
						PortletInstanceItemFactory.INSTANCE, this);
        
		myHandle   = getAttributeString(element, "handle");
		
		// read preferences
		myPreferences = PreferencesData.initPreferencesData(element, this);
		
		// read parameters
		myParameters = ParameterData.initParameterData(element, this);
	}
	
	/**
	 * Load the portlet instance data, parameters and preferences.
	 * @throws XmlCommandException
	 */
	public void load() throws XmlCommandException {
		// Export needs a bound instance, so load must follow locate or the existing-instance
		// constructor.
		if (myPortletInstance == null) {
			throw new IllegalStateException("Requesting export of unbound item: " +
					this);
		}

		// set the CPD id
		ObjectID portletID = (ObjectID)myPortletInstance.getPortletDescriptorObjectID();

		// set wsc instance handle
		myHandle = myPortletInstance.getWscInstanceHandle();
		
		if (portletID != null) {
			myPortlet = PortletItem.resolveReference(configData,
					ObjectKey.getObjectKey(portletID), this);
		}

		// set the application instance id
		ObjectID appInstID = (ObjectID)myPortletInstance.getApplicationInstanceObjectID();
		// Instances share an application instance this way: the first exported registers itself,
		// and each later one gets a shareref to it. create then places them in that same
		// application instance.
		if (appInstID != null) {
			// check, whether an PE has already been exported using this application instance
			myShareRef = this.configData.export.findPortInstForAppInst(appInstID);
			if (myShareRef == null) {
				configData.export.registerPortInstForAppInst(appInstID, this);
			}
		}
		
		//load parameters for 4.x and SS Portlets and preferences for JSRs
		if (myPortlet.myApplication.myWsrpProducer != null ||
				(myPortlet.myApplication.myParent != null &&
				myPortlet.myApplication.myParent.myWebModuleDescriptor.isJSRType())) {
			
			//WSRP and JSRs have not parameters, but preferences
			if (myPortlet.myApplication.myWsrpProducer == null) {
			
				if(logger.isLogging(111)){
 				 logger.text(111, "load","loading JSR preferences.");
				}

				// JSR preferences are exported with their names, read-only flags and value arrays.
				Collection prefs = myPortletInstance.getPreferenceNames();
				List preferencesData = new ArrayList(prefs.size());
				for (Iterator i = prefs.iterator(); i.hasNext(); ) {
					String name = (String)i.next();
								preferencesData.add(new PreferencesData(name, 
									myPortletInstance.isPreferenceReadOnly(name), 
							        myPortletInstance.getPreferenceValue(name).toArray( new Object[]{}),
									this));
				}
		
				// With no JSR preferences, myPreferences keeps its current value, so an unset
				// array writes no preference children. Sorting by name keeps the export order
				// stable.
				if (preferencesData.size() > 0) {
					myPreferences = (PreferencesData[])preferencesData.toArray(
							new PreferencesData[0]);
					Arrays.sort(myPreferences, PreferencesData.COMPARE_BY_NAME);
				}
			} else {
				//WSRP nothing to do
				if(logger.isLogging(111)){
  					 logger.text(111, "load","WSRP integrated portlet detected not loading JSR preferences.");
				}	
			}
		} else {
			//4.x and SS Portlets
			if(logger.isLogging(111)){
  					 logger.text(111, "load","loading 4.x parameters.");
			}	
			// 4.x parameters use the same preference names but one value object each. Unlike
			// preferences, myParameters is set and sorted even when empty.
			Collection parameters = myPortletInstance.getPreferenceNames();
			List parameterData = new ArrayList(parameters.size());
			for (Iterator i = parameters.iterator(); i.hasNext(); ) {
				String name = (String)i.next();
				parameterData.add(new ParameterData(name,
					myPortletInstance.getPreferenceValueAsObject(name),
					this));
			}
			myParameters = (ParameterData[])parameterData.toArray(
				new ParameterData[0]);
			Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
		}
    }
	
	/**
	 * Resolve the component containing the portlet instance and
	 * set it as parent.
	 * @param context
	 * @throws XmlCommandException
	 * @throws DataBackendException
	 */
	private void loadParent(ConfigItem context)
			throws XmlCommandException, DataBackendException {
		// Only the first component instance found becomes the parent. No component at all is
		// treated as an inconsistent database.
		ComponentInstance[] comps = ComponentInstance.find(myPortletInstance);
		if (comps.length == 0) {
			throw new IllegalStateException(
					"Invalid database structure: no component found for portlet instance");
		}
		ObjectKey compID = ObjectKey.getObjectKey(comps[0].getObjectID());
		setParent(ComponentItem.resolveReference(configData, compID, context));
	}

	public Element exportCreate()
			throws XmlCommandException {
		// The exported element extends the locate element. Preferences are appended before
		// parameters, the same order update applies them.
		Element export = exportLocate();
		// export additional data
		export.setAttribute("portletref", myPortlet.getOIDReference());		
		export.setAttribute("handle", myHandle);
		if (myShareRef != null) {
			export.setAttribute("shareref", myShareRef.getOIDReference());
		}
		if (myPreferences != null) {
			for (int i=0; i < myPreferences.length; ++i) {
				export.appendChild(myPreferences[i].export());
			}
		}
		if (myParameters != null) {
			for (int i=0; i < myParameters.length; ++i) {
				export.appendChild(myParameters[i].export());
			}
		}
		return export;
	}
	
    /**
     * Locate a portlet instance after it has been loaded/created
     * in a previous runtime session.
     * Portlet instance matching sequence:
     * - portlet instance OID
     * - unique name
     * - component reference
     */
    public boolean locate() throws DataBackendException {
        if (objectID != null) {
            myPortletInstance = PortletInstance.find(objectID);
        }
        if (myPortletInstance == null) {
        	final ObjectID unID = getUniqueNameOID();
        	if (unID != null) {
        	    myPortletInstance = PortletInstance.find(unID);
        	}
        }
        if (myPortletInstance == null) {
        	// search attached component instance for portlet instance
        	myPortletInstance = PortletInstance.find(
        			myComponent.myComponentInstance);
        }
        if (myPortletInstance == null) {
            return false;
        }
        // The found instance's OID replaces objectID, so later update and delete act on it.
        objectID = (ObjectID)myPortletInstance.getObjectID();
        return true;
    }
    
        
	/**
	 * Create a PE, either in a new application instance or in the
	 * application instance of the shared portlet instance.
	 */
	public void create()
		throws XmlCommandException, CommandException, 
			DataBackendException, ConcurrentModificationException {
		if (myPortlet == null) {
	        attributesMissing("portlet");
		}
	    // The portlet, its application and the containing component must already exist. They are
	    // checked in that order, and each reports its own must-exist error.
	    if (myPortlet.myPortletDescriptor == null) {
			throw new XmlCommandException(XmlCommandMessages.
					RES_MUST_EXIST_FOR_UPDATE_1, 
				new Object[]{"portlet"}, this, null);
	    }

		if (myPortlet.myApplication.myApplicationDescriptor == null) {
			throw new XmlCommandException(XmlCommandMessages.
					RES_MUST_EXIST_FOR_UPDATE_1, 
				new Object[]{"portlet-app"}, this, null);
		}

		if (myComponent.myComponentInstance == null) {
			throw new XmlCommandException(XmlCommandMessages.
					RES_MUST_EXIST_FOR_UPDATE_1, 
				new Object[]{"component"}, this, null);
		}	    

	    ApplicationInstance appInst = null;
		// A shared instance joins the application instance of the referenced instance. That
		// referenced item must already be bound to a stored instance.
		if (myShareRef != null) {
	        if (myShareRef.myPortletInstance == null) {
				throw new XmlCommandException(XmlCommandMessages.
						RES_MUST_EXIST_FOR_UPDATE_1, 
					 new Object[]{"shareref"}, this, null);
	        }
	        // add this portlet to some existing application instance
	        ObjectID appInstID = (ObjectID)myShareRef.myPortletInstance.
	        		getApplicationInstanceObjectID();
	        appInst = ApplicationInstance.find(appInstID);
	        if (appInst == null) {
				throw new XmlCommandException(XmlCommandMessages.
						RES_MUST_EXIST_FOR_UPDATE_1, 
					new Object[]{"shareref"}, this, null);
	        }
		} else {
		// so now create a new application instance
			// default
	        appInst = new ApplicationInstance(myPortlet.myApplication.myApplicationDescriptor);
	        // A new application instance is stored before the portlet instance that refers to it.
	        appInst.store();
		}
	        
        // now create our portlet instance
        myPortletInstance = new PortletInstance( 
				myPortlet.myPortletDescriptor, 
				appInst);
        // use the given ObjectID
        if (objectID != null) {
	    	// An OID given in the input is kept instead of a generated one.
	    	myPortletInstance.setObjectID(objectID);
        }
        myPortletInstance.store();
        // The OID is read back after store. The protected-resource command and both events use it.
        objectID = (ObjectID)myPortletInstance.getObjectID();
        
        // make resource-protected
        final CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
		cmd.setResource(objectID);
		cmd.setUser(configData.getUser());
		// The access-control parent is the page holding the component.
		cmd.setParent(
				myComponent.myComponentInstance.
				getPageInstanceObjectID());
		cmd.execute();
		
		// trigger portlet instance creation event.
		portletAdminEventTrigger.created(
				configData.getPumaUser(), 
				ObjectKey.getObjectKey(objectID));
		
		// trigger page modified event.
		pageAdminEventTrigger.modified(
				configData.getPumaUser(),
				ObjectKey.getObjectKey(
						myComponent.myComponentInstance.
						getPageInstanceObjectID()));

		bound = true;
		
		// initialization: attach PE, and set parameters.
		update();
	}
	
	/**
	 * Update the parameters of the portlet instance.
	 * @throws ConcurrentModificationException
	 */
	public void update() throws XmlCommandException, DataBackendException, 
			ConcurrentModificationException, MissingAccessRightsException{
		// The component is re-read by OID, and the instance is attached and stored even when no
		// preferences or parameters are given.
		ComponentInstance comp = ComponentInstance.find(myComponent.objectID);
		// attach PE to component instance
		comp.setPortletInstance(myPortletInstance);
		comp.store();
		
		if(myPreferences == null && myParameters == null){
			return;
		}
		
		// WSRP portlets only trigger a warning, and the values below are still applied.
		if((myPortlet.myApplication != null && 
			myPortlet.myApplication.myWsrpProducer != null)){
			outputWarning(
				XmlCommandMessages.RESOURCE_UNMODIFIABLE_1,
				new Object[]{"WSRP"});
		}
		
		//reload the Portlet Instance
		myPortletInstance = PortletInstance.find(objectID);
		// add parameters set any potential default values
		if (myPreferences != null) {
			// The instance is reloaded first, so changes apply to its stored state. "remove"
			// deletes a name and any other update value sets it. Parameters run after preferences
			// and write the same store, so a parameter overrides a preference of the same name.
			for (int i=0; i < myPreferences.length; ++i) {
				PreferencesData prefs = myPreferences[i];
				if (prefs.update.equals("remove")) {
					myPortletInstance.removePreference(prefs.name);
				} else {
					myPortletInstance.setPreference(prefs.name, Arrays.asList(prefs.values));
				}
			}
		}
		
		if (myParameters != null) {
			for (int i=0; i < myParameters.length; ++i) {
				ParameterData param = myParameters[i];
				if (param.update.equals("remove")) {
					myPortletInstance.removePreference(param.name);
				} else {
					myPortletInstance.setPreference( param.name, param.value);
				}
			}
		}
		if(logger.isLogging(111)){
			logger.text(111, "update","new values = "+String.valueOf(
							myPortletInstance));
		}
		// Everything is stored once, after all changes, and then the modified event is fired.
		myPortletInstance.store();
		portletAdminEventTrigger.modified(configData.getPumaUser(),
					ObjectKey.getObjectKey(objectID));
		return;
	}
    
    /**
     * Delete the portlet instance.
     */
    public void delete() throws XmlCommandException, DataBackendException, 
    	ConcurrentModificationException, MissingAccessRightsException {
		// The instance is looked up again by OID. If it is gone, only a warning is written, with
		// no deletion and no events.
		myPortletInstance = PortletInstance.find(objectID);
        if (myPortletInstance == null) {
        	outputWarning(XmlCommandMessages.ITEM_NOT_DELETABLE_0, null);
        	return;
        }
        // use composition util to remove the portlet instance and its data
        CompositionUtil.get().cleanupPortletInstanceData(myPortletInstance, 
				configData.getPumaUser(), false, true );
        
		// trigger portlet instance deletion event.
		portletAdminEventTrigger.deleted(
				configData.getPumaUser(), 
				ObjectKey.getObjectKey(objectID));
		
		// trigger page modified event.
		pageAdminEventTrigger.modified(
				configData.getPumaUser(),
				ObjectKey.getObjectKey(
						myComponent.myComponentInstance.
						getPageInstanceObjectID()));
    }
    
    /**
     * @return a nicely formatted representation of the portlet instance.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        if (myPortlet != null) {
	        buffer.append("\tportletref: ").
	        		append(myPortlet.shortString()).append("\n");
        }
        if (myShareRef != null) {
	        buffer.append("\tshareref: ").
	        		append(myShareRef.shortString()).append("\n");
        }
        if (myParameters != null) {
	        buffer.append("\tparameters: ").append(
	        		Arrays.asList(myParameters)).append("\n");
        }
        if (myPreferences != null) {
	        buffer.append("\tpreferences: ").append(
	        		Arrays.asList(myPreferences)).append("\n");
        }
        return buffer.toString();
    }
}
