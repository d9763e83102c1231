/*
 * Maps a stored portlet instance to and from a 'portletinstance' element of an XML configuration.
 * An item is filled either from XML through init, or from the datastore through the binding
 * constructor and load, which sets the portlet reference, the handle, the sharing reference and
 * either preferences (JSR portlets) or parameters (other portlets). On import, locate tries to
 * bind to an existing instance; otherwise create stores a new instance with a new or shared
 * application instance, registers it as a protected resource and then calls update. update
 * attaches the instance to the parent component and applies the preference and parameter changes.
 * setParent must run first, because locate, create, update and delete all read the parent
 * component through myComponent.
 */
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
 * Configuration item for 'portletinstance' resource.
 * 
 */
public class PortletInstanceItem extends AbstractConfigItem {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// cached class references
	static Class portletInstanceItemClass;
	/**
	 * Filled on first use by the ternary expressions in the field initializers, so later
	 * initializers reuse the resolved class.
	 */
	static Class portletAdminListenerClass;
	static Class pageAdminListenerClass;

	/**
	 * The logger is looked up once for the class; update traces at level 111 through it.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(portletInstanceItemClass != null ? portletInstanceItemClass : (portletInstanceItemClass = classForName("com.ibm.wps.command.xml.items.PortletInstanceItem")));


	// state
	PortletItem myPortlet = null;
	/**
	 * Item whose application instance this instance shares: it comes from the 'shareref' attribute
	 * on import, and from the export registry on load.
	 */
	PortletInstanceItem myShareRef = null;
	/**
	 * Parameters are used for non-JSR portlets and preferences for JSR portlets; null means that
	 * none were given or loaded.
	 */
	ParameterData[] myParameters = null;
	String myHandle = null;
	PreferencesData[] myPreferences;
	/**
	 * Parent component, assigned only in setParent.
	 */
	ComponentItem myComponent = null;
	/**
	 * Stored instance this item is bound to; it stays null until it is bound, located or created.
	 */
	PortletInstance myPortletInstance = null;

	// event handling
	PortletAdministrationEventListener portletAdminEventTrigger =
		(PortletAdministrationEventListener) EventBroker.getTrigger((portletAdminListenerClass != null ? portletAdminListenerClass : (portletAdminListenerClass = classForName("com.ibm.portal.events.PortletAdministrationEventListener"))));
	/**
	 * Each item fetches its own event triggers from the EventBroker; create, update and delete
	 * fire created, modified and deleted notifications through them.
	 */
	PageAdministrationEventListener pageAdminEventTrigger =
		(PageAdministrationEventListener) EventBroker.getTrigger((pageAdminListenerClass != null ? pageAdminListenerClass : (pageAdminListenerClass = classForName("com.ibm.portal.events.PageAdministrationEventListener"))));

    /**
     * Constructor called by ItemFactory.createItem().
     */
    public PortletInstanceItem(ConfigData configData) {
        super(configData);
    }

    /**
     * Constructor called by ItemFactory.loadItem().
     */
    PortletInstanceItem(ConfigData configData, PortletInstance portletInstance) {
        // Sets up an item that is already bound: the object ID comes from the stored instance, so
        // load and loadParent can run without a locate.
        this(configData);
        objectID = (ObjectID) portletInstance.getObjectID();
        myPortletInstance = portletInstance;
        bound = true;
    }

    /**
     * Item must be part of a component!
     */
    public void setParent( ConfigItem parent) throws XmlCommandException
    {
        super.setParent(parent);
        
        // A portletinstance may only sit inside a component, so any other parent type is rejected
        // with an IllegalStateException after the base class has stored it.
        if (parent.xmlName() != "component") {
            throw new IllegalStateException("Invalid item structure: portletinstance must be part of a component: "+this);
        }
        myComponent = (ComponentItem) parent;
        // Marks the component as holding a portlet instance.
        myComponent.myHasPortletInstance = true;
    }

    /**
     * Returns the item already exported for this ID if there is one. Otherwise it finds the stored
     * instance, binds a new item to it, resolves its parent component (which may export that
     * component as well) and registers the item as an additional export, so that a second
     * reference to the same ID reuses it. A missing instance and a backend failure both become
     * OBJ_NOT_FOUND errors that name "Portlet".
     */
    public static PortletInstanceItem resolveReference(ConfigData configData, com.ibm.portal.ObjectID oid, ConfigItem context) throws XmlCommandException
    {
        PortletInstanceItem ref = (PortletInstanceItem) configData.export.findExportedItem("portletinstance", oid);
        if (ref != null) {
            return ref;
        }
        try {
            PortletInstance portInst = PortletInstance.find(oid);
            if (portInst == null) {
                throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Portlet" }, context, null);
            }
            ref = new PortletInstanceItem(configData, portInst);
            // loadParent depends on myPortletInstance, which the binding constructor has just set.
            ref.loadParent(context);
        } catch(DataBackendException e) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Portlet" }, context, e);
        }
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    public String xmlName() {
        return "portletinstance";
    }
    
    // init from config data
    public void init(Element element) throws XmlFormatException
    {
        super.init(element);
        
        // Both references are resolved through the item factories, so a portletref or shareref
        // points to the matching portlet or portletinstance item. The handle, the preferences and
        // the parameters are read from the same element.
        myPortlet = (PortletItem) getAttributeOIDReference(element, "portletref", PortletItemFactory.INSTANCE, this);
        myShareRef = (PortletInstanceItem) getAttributeOIDReference(element, "shareref", PortletInstanceItemFactory.INSTANCE, this);
        myHandle = getAttributeString(element, "handle");
        myPreferences = PreferencesData.initPreferencesData(element, this);
        myParameters = ParameterData.initParameterData(element, this);
    }

    /**
     * Load own data into bound item.
     */
    public void load() throws XmlCommandException 
    {
        // Precondition: the item must be bound to a stored instance.
        if (myPortletInstance == null) {
            throw new IllegalStateException("Requesting export of unbound item: "+this);
        }
        
        ObjectID portletID = (ObjectID) myPortletInstance.getPortletDescriptorObjectID();
        myHandle = myPortletInstance.getWscInstanceHandle();
        if (portletID != null) {
            myPortlet = PortletItem.resolveReference(configData, ObjectKey.getObjectKey(portletID), this);
        }
        ObjectID appInstID = (ObjectID) myPortletInstance.getApplicationInstanceObjectID();
        if (appInstID != null) {
            // The first instance loaded for an application instance registers itself, and later
            // ones point to it through shareref. Example: if A and B share application instance X,
            // loading A registers A for X, and loading B finds A, so B exports shareref=A while A
            // exports none.
            myShareRef = configData.export.findPortInstForAppInst(appInstID);
            if (myShareRef == null) {
                configData.export.registerPortInstForAppInst(appInstID, this);
            }
        }

        // The portlet's web module type decides the form. JSR portlets get preferences with a
        // read-only flag and a value list; all others get parameters, each holding a single value
        // object.
        if (myPortlet.myApplication.myParent.myWebModuleDescriptor.isJSRType()) {
            Collection names = myPortletInstance.getPreferenceNames();
            List preferencesData = new ArrayList(names.size());
            for (Iterator it = names.iterator(); it.hasNext();)
            {
                String name = (String) it.next();
                preferencesData.add(new PreferencesData(name,
                                                        myPortletInstance.isPreferenceReadOnly(name),
                                                        myPortletInstance.getPreferenceValue(name).toArray(),
                                                        this));
            }
            // myPreferences is set only when at least one preference exists, so an empty set stays
            // null and exportCreate writes no preference children.
            if( preferencesData.size() > 0 ){
                myPreferences = (PreferencesData[]) preferencesData.toArray(new PreferencesData[0]);
                // Sorting by name makes the order of the exported elements independent of the
                // order of the datastore collection.
                Arrays.sort(myPreferences, PreferencesData.COMPARE_BY_NAME);
            }
        }
        else {
            Collection parameters = myPortletInstance.getPreferenceNames();
            List parameterData = new ArrayList(parameters.size());
            int i = 0;
            for (Iterator it = parameters.iterator(); it.hasNext();)
            {
                String name = (String) it.next();
                parameterData.add(new ParameterData(name, myPortletInstance.getPreferenceValueAsObject(name), this));
            }
            // Unlike preferences, parameters are always assigned, so an empty name set gives an
            // empty array rather than null.
            myParameters = (ParameterData[]) parameterData.toArray(new ParameterData[0]);
            Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
        }
    }

    /**
     * Load parent of bound item from database
     * and set it as parent into this config item.
     */
    private void loadParent(ConfigItem context) throws XmlCommandException, DataBackendException
    {
        // Only the first component that holds the instance becomes its parent; an empty result is
        // treated as an inconsistent database.
        ComponentInstance[] comps = ComponentInstance.find(myPortletInstance);
        if (comps.length == 0) {
            throw new IllegalStateException("Invalid database structure: no component found for portlet instance");
        }
        ObjectKey compID = ObjectKey.getObjectKey(comps[0].getObjectID());
        setParent(ComponentItem.resolveReference(configData, compID, context));
    }

    /**
     * Create element for export.
     */
    public Element exportCreate() throws XmlCommandException 
    {
        // Attributes and children are added to the base element from exportLocate; preferences
        // come before parameters, and each list keeps its sorted order.
        Element export = exportLocate();
        export.setAttribute("portletref", myPortlet.getOIDReference());
        export.setAttribute("handle", myHandle);
        if (myShareRef != null) {
            export.setAttribute("shareref", myShareRef.getOIDReference());
        }
        if (myPreferences != null) {
            for (int i = 0; i < myPreferences.length; i++)
            {
                export.appendChild(myPreferences[i].export());
            }
        }
        if (myParameters != null) {
            for (int i = 0; i < myParameters.length; i++)
            {
                export.appendChild(myParameters[i].export());
            }
        }
        return export;
    }

    /**
     * Binding logic for portletinstance is different from other resources:
     * Portlet instances are automatically created together with components.
     * Thus, we need to first check whether the component was already created
     * and then access the contained portlet instance. 
     */
    public boolean locate() throws DataBackendException {
        // Lookup order: the stored object ID first, then the unique-name ID, and each later step
        // runs only if the earlier ones found nothing.
        if (objectID != null) {
            myPortletInstance = PortletInstance.find(objectID);
        }
        if (myPortletInstance == null) {
            ObjectID unID = getUniqueNameOID();
            if (unID != null) {
                myPortletInstance = PortletInstance.find(unID);
            }
        }
        if (myPortletInstance == null) {
            // fall back to the portlet instance of the parent component
            myPortletInstance = PortletInstance.find(myComponent.myComponentInstance);
        }
        // On success objectID is replaced by the stored instance's ID, so update and delete act on
        // the instance that was found.
        if (myPortletInstance == null) {
            return false;
        } else {
            objectID = (ObjectID) myPortletInstance.getObjectID();
            return true;
        }
    }

    /**
     * The create command for portlet instance will create the instance with
     * an associated 'dummy' application instance. If a 'shareref' attribute is
     * given, this is used to get the existing application instance for the
     * resulting portlet instance.
     */
    public void create() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException 
    {
        // A missing portletref is reported through attributesMissing. The portlet, its application
        // and the parent component must all already be bound to stored objects, or a
        // RES_MUST_EXIST_FOR_UPDATE error is raised.
        if (myPortlet == null) {
            attributesMissing( "portlet" );
        }
        if (myPortlet.myPortletDescriptor == null) {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, 
                                          new Object[] { "portlet" }, this, null);
        }
        if (myPortlet.myApplication.myApplicationDescriptor == null) {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, 
                                          new Object[] { "portlet-app" }, this, null);
        }
        if (myComponent.myComponentInstance == null) {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, 
                                          new Object[] { "component" }, this, null);
        }

        // find / create application instance 
        ApplicationInstance appInst = null;
        if (myShareRef != null) 
        {
            // The shared item must be bound, and its application instance must still exist; each
            // failure is reported as a missing "shareref".
            if (myShareRef.myPortletInstance == null) {
                throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, 
                                              new Object[] { "shareref" }, this, null);
            }
            ObjectID appInstID = (ObjectID) myShareRef.myPortletInstance.getApplicationInstanceObjectID();
            appInst = ApplicationInstance.find(appInstID);
            if (appInst == null) {
                throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, 
                                              new Object[] { "shareref" }, this, null);
            }
        }
        else 
        {
            // Without a shareref, a new application instance is created for the portlet
            // application and stored first, so the portlet instance can refer to it.
            appInst = new ApplicationInstance(myPortlet.myApplication.myApplicationDescriptor);
            appInst.store();
        }
        
        // create portlet instance
        myPortletInstance = new PortletInstance(myPortlet.myPortletDescriptor, appInst);
        // An ID given in the XML is kept for the new instance; after the store, objectID is read
        // back in either case.
        if (objectID != null) {
            myPortletInstance.setObjectID(objectID);
        }
        myPortletInstance.store();
        objectID = (ObjectID) myPortletInstance.getObjectID();
        
        // create protected resource
        CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
        // The protected resource is parented to the page that holds the component and is created
        // for the configuration user.
        cmd.setResource(objectID);
        cmd.setUser(configData.getUser());
        cmd.setParent(myComponent.myComponentInstance.getPageInstanceObjectID());
        cmd.execute();

        // tell 'em what we've done
        portletAdminEventTrigger.created(configData.getPumaUser(), ObjectKey.getObjectKey(objectID));
        // The page is reported as modified because it now contains the new portlet instance.
        pageAdminEventTrigger.modified(configData.getPumaUser(), ObjectKey.getObjectKey(myComponent.myComponentInstance.getPageInstanceObjectID()));

        // The item is marked bound before update, so update attaches the instance to the component
        // and applies the preferences and parameters.
        bound = true;
        update();
    }
    
    /**
     * On update, the portlet instance is assigned to the component
     * and the preferences and parameters are set.
     */
    public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException, MissingAccessRightsException 
    {
        // The component is always re-linked to this instance and stored, even when no preferences
        // or parameters follow.
        ComponentInstance comp = ComponentInstance.find(myComponent.objectID);
        comp.setPortletInstance(myPortletInstance);
        comp.store();

        if (myPreferences == null && myParameters == null) {
            return;
        }
        // The instance is re-read by object ID before its preferences are changed.
        myPortletInstance = PortletInstance.find(objectID);
        if (myPreferences != null) {
            for (int i = 0; i < myPreferences.length; i++) {
                PreferencesData prefs = myPreferences[i];
                // An update value of "remove" deletes the named preference; any other value writes
                // it. Preferences store their value list, and parameters store their single value.
                if (prefs.update.equals("remove")) {
                    myPortletInstance.removePreference(prefs.name);
                } else {
                    myPortletInstance.setPreference(prefs.name, Arrays.asList(prefs.values));
                }
            }
        }
        if (myParameters != null) {
            for (int i = 0; i < myParameters.length; i++) {
                ParameterData param = myParameters[i];
                if (param.update.equals("remove")) {
                    myPortletInstance.removePreference(param.name);
                } else {
                    myPortletInstance.setPreference(param.name, param.value);
                }
            }
        }
        if (logger.isLogging(111)) {
            logger.text(111,"update","new values = "+myPortletInstance);
        }
        // All changes are stored together in one call, and a single modified event follows.
        myPortletInstance.store();
        portletAdminEventTrigger.modified(configData.getPumaUser(), ObjectKey.getObjectKey(objectID));
    }

    /**
     * If the portlet instance does not exist, only a warning is output.
     */
    public void delete() throws XmlCommandException, DataBackendException, ConcurrentModificationException, MissingAccessRightsException 
    {
        // A missing instance only produces a warning, and no events are fired.
        myPortletInstance = PortletInstance.find(objectID);
        if (myPortletInstance == null)
        {
            outputWarning(XmlCommandMessages.ITEM_NOT_DELETABLE_0, null);
            return;
        }
       
        // CompositionUtil removes the instance data on behalf of the configuration user.
        CompositionUtil.get().cleanupPortletInstanceData(myPortletInstance, configData.getPumaUser(), false, true );

        // tell 'em what we've done
        portletAdminEventTrigger.deleted(configData.getPumaUser(), ObjectKey.getObjectKey(objectID));
        // The page that holds the component is reported as modified after the removal.
        pageAdminEventTrigger.modified(configData.getPumaUser(), ObjectKey.getObjectKey(myComponent.myComponentInstance.getPageInstanceObjectID()));
    }

    /**
     * Adds to the base description only the references and data that are set.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        if (myPortlet != null) buffer.append("\tportletref: ").append(myPortlet.shortString()).append("\n");
        if (myShareRef != null) buffer.append("\tshareref: ").append(myShareRef.shortString()).append("\n");
        if (myParameters != null) buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n");
        if (myPreferences != null) buffer.append("\tpreferences: ").append(Arrays.asList(myPreferences)).append("\n");
        return buffer.toString();
    }

	
	/**
	 * Class construction helper to map ClassNotFoundException to NoClassDefFoundError.
	 */
	static Class classForName( String className )
	{
		// ClassNotFoundException is mapped to NoClassDefFoundError, so this helper can be called
		// from the static and instance field initializers, which cannot throw checked exceptions.
		try {
			return Class.forName(className);
		} catch( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	
}
