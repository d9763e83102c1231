/*
 * Models one portlet instance in an XML configuration, always as the child of a component item.
 * For export, the item is bound to a stored portlet instance, either directly or through
 * resolveReference. load then fills the portlet reference, handle, session-scope sharing and
 * either JSR preferences or parameters, and exportCreate writes them out. For import, init reads
 * the same values from an element. locate then looks for an existing instance, create makes a new
 * one and protects it, and update links it to its component and writes the preferences or
 * parameters. setParent must run before locate, create, update or delete, since all of them read
 * the component through myComponent.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.PortletInstanceItemFactory;
import com.ibm.wps.command.xml.factory.PortletItemFactory;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class PortletInstanceItem extends AbstractConfigItem {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletInstanceItem.class);

    /**
     * holds a reference to a portlet entry element.
     */
    ReferenceHolder myPortletRef;

    /**
     * holds a reference to the portlet instance whose session scope is shared.
     */
    ReferenceHolder myShareRef = null;


    /**
     * Name/value parameters for portlets that are neither WSRP nor in a standard web module; null
     * when none were read or loaded, and sorted by name after load.
     */
    ParameterData[] myParameters = null;

    /**
     * Instance handle read from the datastore on load and written as the "handle" attribute;
     * create and update do not write it back.
     */
    String myHandle = null;

    /**
     * JSR preferences; each entry's update mode "remove" deletes the preference in update, and any
     * other mode sets it; null when none.
     */
    PreferencesData[] myPreferences;

    /**
     * Parent component set by setParent; locate, create, update and delete dereference it.
     */
    ComponentItem myComponent = null;

    /**
     * Datastore object this item stands for; set by the binding constructor, locate or create, and
     * re-read by update and delete.
     */
    PortletInstance myPortletInstance = null;

    /**
     * Trigger for portlet administration events, fired after create, update and delete.
     */
    PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

    /**
     * Trigger for page administration events, fired on the containing page after create and
     * delete.
     */
    PageAdministrationEventListener pageAdminEventTrigger = (PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class);

    /**
     * Creates a new empty PortletInstanceItem.
     * 
     * @param configData the configuration data object
     */
    public PortletInstanceItem(ConfigData configData) {
        super(configData);
    }

    /**
     * Creates a new PortletInstanceItem.
     * 
     * <p>
     * The PortletInstanceItem is bound to a given portlet instance.
     * 
     * @param configData the configuration data object
     * @param portletInstance the portlet entry associated with this item.
     */
    public PortletInstanceItem(ConfigData configData, PortletInstance portletInstance) {
        // Copying the object ID and setting bound lets load run and lets the export point at the
        // existing object.
        this(configData);
        objectID = portletInstance.getObjectID();
        myPortletInstance = portletInstance;
        bound = true;
    }

    /**
     * Accepts only a parent whose xmlName is "component" and flags that component as holding a
     * portlet instance, so the cast below cannot see another item type.
     */
    public void setParent(ConfigItem parent) throws XmlCommandException {
        super.setParent(parent);
        if (parent.xmlName() != "component") { //$NON-NLS-1$
            throw new IllegalStateException("Invalid item structure: portletinstance must be part of a component: " + this); //$NON-NLS-1$
        }
        myComponent = (ComponentItem) parent;
        myComponent.myHasPortletInstance = true;
    }

    /**
     * Returns at most one item per object ID within an export: an item already exported is reused,
     * otherwise the instance is read from the datastore, bound, given its parent component and
     * added to the export.
     */
    public static PortletInstanceItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context) throws XmlCommandException {
        PortletInstanceItem ref = (PortletInstanceItem) configData.export.findExportedItem("portletinstance", oid); //$NON-NLS-1$
        if (ref != null) {
            return ref;
        }
        try {
            PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null); //$NON-NLS-1$

            PortletInstance portInst = (PortletInstance) pih.find(oid);
            if (portInst == null) {
                // A missing instance and a backend failure both surface as the same
                // OBJ_NOT_FOUND_1 error for "Portlet".
                throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Portlet" }, context, null); //$NON-NLS-1$
            }
            ref = new PortletInstanceItem(configData, portInst);
            ref.loadParent(context);
        } catch (DataBackendException e) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Portlet" }, context, e); //$NON-NLS-1$
        }
        // Registered only after loadParent succeeded, so an item whose component cannot be
        // resolved is never added to the export.
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    public String xmlName() {
        return "portletinstance"; //$NON-NLS-1$
    }

    /**
     * Parses the portletref and shareref object-ID references, the handle, and the child
     * preference and parameter data; the portlet's application is filled in here when the
     * referenced portlet item lacks one.
     */
    public void init(Element element) throws XmlFormatException {
        super.init(element);
        myPortletRef = getAttributeOIDReferenceHolder(element, "portletref", PortletItemFactory.INSTANCE, this); //$NON-NLS-1$
        try {
            // if the referenced portlet has no application, look up its application in the database
            if (myPortletRef != null && myPortletRef.getReferenceValue() != null && ((PortletItem) myPortletRef.getReferenceValue()).myApplication == null) {
                ApplicationDescriptorHome adh = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null); //$NON-NLS-1$
                ((PortletItem) myPortletRef.getReferenceValue()).myApplication = new ApplicationItem(configData, adh.findByPortletDescriptor(((PortletItem) myPortletRef.getReferenceValue()).myPortletDescriptor));
            }
        } catch (XmlCommandException e) {
            // Reference and backend failures during the application lookup are both reported as a
            // nonexistent-OID format error naming the portlet reference.
            throw new XmlFormatException(XmlCommandMessages.NONEXISTENT_OID_1, new Object[] { myPortletRef }, this, null);
        } catch (DataBackendException e) {
            throw new XmlFormatException(XmlCommandMessages.NONEXISTENT_OID_1, new Object[] { myPortletRef }, this, null);
        }
        myShareRef = getAttributeOIDReferenceHolder(element, "shareref", PortletInstanceItemFactory.INSTANCE, this); //$NON-NLS-1$
        myHandle = getAttributeString(element, "handle"); //$NON-NLS-1$
        myPreferences = PreferencesData.initPreferencesData(element, this);
        myParameters = ParameterData.initParameterData(element, this);
    }

    /**
     * Requires a bound instance; a null portlet descriptor ID leaves myPortletRef unset.
     */
    public void load() throws XmlCommandException {
        if (myPortletInstance == null) {
            throw new IllegalStateException("Requesting export of unbound item: " + this); //$NON-NLS-1$
        }
        ObjectID portletID = myPortletInstance.getPortletDescriptorObjectID();
        myHandle = myPortletInstance.getWscInstanceHandle();
        if (portletID != null) {
            PortletItem myPortlet = PortletItem.resolveReference(configData, portletID, this);
            myPortletRef = new ReferenceHolder(myPortlet);
        }
        // Session-scope sharing: if an exported instance already owns this scope, shareref points
        // to it; otherwise the holder wraps null and this item registers as owner. Example: A and
        // B share scope S; A loads first, finds no owner and registers, then B finds A and gets
        // shareref A.
        ObjectID sscpID = myPortletInstance.getSessionScopeObjectID();
        if (sscpID != null) {
            myShareRef = new ReferenceHolder(configData.export.findPortInstForSessionScope(sscpID));
            if (myShareRef.getReferenceValue() == null) {
                configData.export.registerSessionScope(sscpID, this);
            }
        }
        // WSRP integrated portlets load neither JSR preferences nor 4.x parameters,
        // even if they belong to a JSR portlet application.
        if (((PortletItem) myPortletRef.getReferenceValue()).myApplication.myWsrpProducer == null && (((PortletItem) myPortletRef.getReferenceValue()).myApplication.myParent != null && ((PortletItem) myPortletRef.getReferenceValue()).myApplication.myParent.myWebModuleDescriptor.isStandard())) {
            if (logger.isLogging(111)) {
                logger.text(111, "load", "loading JSR preferences."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Each preference keeps its read-only flag and its value list as an array.
            Collection names = myPortletInstance.getPreferenceNames();
            List preferencesData = new ArrayList(names.size());
            Iterator it = names.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                preferencesData.add(new PreferencesData(name, myPortletInstance.isPreferenceReadOnly(name), myPortletInstance.getPreferenceValue(name).toArray(new Object[0]), this));
            }
            // Assigned only when at least one preference exists, so an instance without
            // preferences leaves myPreferences unchanged and exports no preference elements.
            if (preferencesData.size() > 0) {
                myPreferences = (PreferencesData[]) preferencesData.toArray(new PreferencesData[0]);
                // Sorting by name gives the same export order on every run, whatever order the
                // datastore returns.
                Arrays.sort(myPreferences, PreferencesData.COMPARE_BY_NAME);
            }
        } else if (((PortletItem) myPortletRef.getReferenceValue()).myApplication.myWsrpProducer == null) {
            if (logger.isLogging(111)) {
                logger.text(111, "load", "loading 4.x parameters."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            Collection parameters = myPortletInstance.getPreferenceNames();
            List parameterData = new ArrayList(parameters.size());
            Iterator it = parameters.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                parameterData.add(new ParameterData(name, myPortletInstance.getPreferenceValueAsObject(name), this));
            }
            // Unlike preferences, the array is assigned even when empty, so myParameters becomes
            // non-null after this branch.
            myParameters = (ParameterData[]) parameterData.toArray(new ParameterData[0]);
            Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
        } else {
            if (logger.isLogging(111)) {
                logger.text(111, "load", "WSRP integrated portlet detected not loading JSR preferences."); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    /**
     * Resolves the component that holds this instance; none found is a structural error, and with
     * several only the first is used.
     */
    private void loadParent(ConfigItem context) throws XmlCommandException, DataBackendException {

        ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null); //$NON-NLS-1$

        ComponentInstance[] comps = cih.findByPortletInstance(myPortletInstance).toArray(new ComponentInstance[0]);
        if (comps.length == 0) {
            throw new IllegalStateException("Invalid database structure: no component found for portlet instance");
        }
        setParent(ComponentItem.resolveReference(configData, comps[0].getObjectID(), context));
    }

    /**
     * Extends the locating element with only the attributes that are set, then appends preferences
     * before parameters as child elements.
     */
    public Element exportCreate() throws XmlCommandException {
        Element export = exportLocate();
        if (myPortletRef != null) {
            export.setAttribute("portletref", myPortletRef.getOIDReference()); //$NON-NLS-1$
        }
        if (myHandle != null) {
            export.setAttribute("handle", myHandle); //$NON-NLS-1$
        }
        if (myShareRef != null) {
            export.setAttribute("shareref", myShareRef.getOIDReference()); //$NON-NLS-1$
        }
        if (myPreferences != null) {
            for (int i = 0; i < myPreferences.length; ++i) {
                export.appendChild(myPreferences[i].export());
            }
        }
        if (myParameters != null) {
            for (int i = 0; i < myParameters.length; ++i) {
                export.appendChild(myParameters[i].export());
            }
        }
        return export;

    }

    /**
     * Tries three lookups in order: the object ID, the unique name, and finally the instance in
     * the parent's component instance. It returns false only when all three find nothing, and on
     * success objectID is synced to the found instance.
     */
    public boolean locate() throws DataBackendException {
        if (objectID != null) {
            PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null); //$NON-NLS-1$
            myPortletInstance = (PortletInstance) pih.find(objectID);
        }
        // A stale object ID that finds nothing falls through to the unique-name lookup instead of
        // failing.
        if (myPortletInstance == null) {
            ObjectID unID = getUniqueNameOID();
            if (unID != null) {
                PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null); //$NON-NLS-1$
                myPortletInstance = (PortletInstance) pih.find(unID);
            }
        }
        // this would find any port inst (it doesnt matter which one) of any portlet
        // existing in the component
        if (myPortletInstance == null) {
            PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null); //$NON-NLS-1$
            myPortletInstance = pih.findByComponentInstance(myComponent.myComponentInstance);
        }
        if (myPortletInstance == null) {
            return false;
        }
        objectID = myPortletInstance.getObjectID();
        return true;
    }

    /**
     * All references are checked before anything is stored, so a missing portlet, portlet
     * descriptor, application descriptor or component instance raises an error with no new
     * datastore object.
     */
    public void create() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException {
        //check if there is an id
        if (myPortletRef == null || myPortletRef.getReferenceValue() == null) {
            attributesMissing("portlet"); //$NON-NLS-1$
        }

        // check if there is a portlet descriptor
        if (((PortletItem) myPortletRef.getReferenceValue()).myPortletDescriptor == null) {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "portlet" }, this, null); //$NON-NLS-1$
        }

        // check if there is an application with a descriptor
        if (((PortletItem) myPortletRef.getReferenceValue()).myApplication == null || ((PortletItem) myPortletRef.getReferenceValue()).myApplication.myApplicationDescriptor == null) {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "portlet-app" }, this, null); //$NON-NLS-1$
        }

        // check if there is a parent id
        if (myComponent.myComponentInstance == null) {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "component" }, this, null); //$NON-NLS-1$
        }

        PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null); //$NON-NLS-1$

        // check if there is a shareref
        if (myShareRef != null && myShareRef.getReferenceValue() != null) {
            // check if there is a portlet instance
            if (((PortletInstanceItem) myShareRef.getReferenceValue()).myPortletInstance == null) {
                throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "shareref" }, this, null); //$NON-NLS-1$
            }
            myPortletInstance = pih.create(((PortletItem) myPortletRef.getReferenceValue()).myPortletDescriptor, ((PortletInstanceItem) myShareRef.getReferenceValue()).myPortletInstance);
        } else {
            myPortletInstance = pih.create(((PortletItem) myPortletRef.getReferenceValue()).myPortletDescriptor);
        }

        // An object ID given in the XML is applied before the first store; reading it back
        // afterwards sets objectID in both cases.
        if (objectID != null) {
            myPortletInstance.setObjectID(objectID);
        }
        myPortletInstance.store();
        objectID = myPortletInstance.getObjectID();

        // set resource data
        CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
        cmd.setResource(objectID);
        cmd.setUser(configData.getUser());
        if (myComponent != null && myComponent.myPage.myAccessControlData != null) {
            if (myComponent.myPage.myAccessControlData.privateFlag != null) {
                cmd.setPrivateFlag(myComponent.myPage.myAccessControlData.privateFlag);
            }
            if (myComponent.myPage.myAccessControlData.ownerName != null && !myComponent.myPage.myAccessControlData.ownerName.equals("undefined")) { //$NON-NLS-1$
                cmd.setOwner(AccessControlData.getPrincipal(myComponent.myPage.myAccessControlData.ownerName,null,this));
            }
        }
        cmd.setParent(myComponent.myComponentInstance.getPageInstanceObjectID());
        cmd.execute();
        // The portlet creation and the page change are announced only after the instance is stored
        // and protected.
        portletAdminEventTrigger.created(configData.getPumaUser(), objectID);
        pageAdminEventTrigger.modified(configData.getPumaUser(), myComponent.myComponentInstance.getPageInstanceObjectID());
        bound = true;

        // Update the new portlet instance.
        update();
    }

    /**
     * Always stores the component's link to this instance, even when there is no preference or
     * parameter data to write.
     */
    public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException, MissingAccessRightsException {

        ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null); //$NON-NLS-1$
        ComponentInstance comp = cih.find(myComponent.objectID);

        comp.setPortletInstance(myPortletInstance);
        comp.store();

        if (myPreferences == null && myParameters == null) {
            return;
        }
        // For WSRP applications a warning is issued, but the values are still written below.
        if (((PortletItem) myPortletRef.getReferenceValue()).myApplication != null && ((PortletItem) myPortletRef.getReferenceValue()).myApplication.myWsrpProducer != null && (myPreferences != null || myParameters != null)) {
            outputWarning(XmlCommandMessages.RESOURCE_UNMODIFIABLE_1, new Object[] { "WSRP" }); //$NON-NLS-1$
        }

        PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null); //$NON-NLS-1$

        // Re-reads the instance by objectID before editing, so changes apply to the current stored
        // object.
        myPortletInstance = (PortletInstance) pih.find(objectID);

        if (myPreferences != null) {
            for (int i = 0; i < myPreferences.length; ++i) {
                PreferencesData prefs = myPreferences[i];
                if (prefs.update.equals("remove")) { //$NON-NLS-1$
                    myPortletInstance.removePreference(prefs.name);
                } else {
                    myPortletInstance.setPreference(prefs.name, Arrays.asList(prefs.values));
                }
            }
        }
        if (myParameters != null) {
            for (int i = 0; i < myParameters.length; ++i) {
                ParameterData param = myParameters[i];
                // Parameters and preferences both go through the same preference store; "remove"
                // deletes the entry, and any other mode sets the single value.
                if (param.update.equals("remove")) { //$NON-NLS-1$
                    myPortletInstance.removePreference(param.name);
                } else {
                    myPortletInstance.setPreference(param.name, param.value);
                }
            }
        }
        if (logger.isLogging(111)) {
            logger.text(111, "update", "new values = " + myPortletInstance); //$NON-NLS-1$ //$NON-NLS-2$
        }

        myPortletInstance.store();

        // Runs after the store, so the unique name refers to a persisted instance.
        updateUniqueName();

        portletAdminEventTrigger.modified(configData.getPumaUser(), objectID);

    }

    /**
     * A missing instance only produces a warning and returns without firing events; otherwise the
     * instance data is cleaned up through CompositionUtil before the delete and page-modified
     * events fire.
     */
    public void delete() throws XmlCommandException, DataBackendException, ConcurrentModificationException, MissingAccessRightsException {
        PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null); //$NON-NLS-1$
        myPortletInstance = (PortletInstance) pih.find(objectID);
        if (myPortletInstance == null) {
            outputWarning(XmlCommandMessages.ITEM_NOT_DELETABLE_0, null);
            return;
        }

        CompositionUtil.get().cleanupPortletInstanceData(myPortletInstance, configData.getPumaUser(), false, true);
        portletAdminEventTrigger.deleted(configData.getPumaUser(), objectID);
        pageAdminEventTrigger.modified(configData.getPumaUser(), myComponent.myComponentInstance.getPageInstanceObjectID());
    }

    /**
     * Adds one tab-indented line each for the referenced portlet, the shared instance, parameters
     * and preferences, only when present.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        if (myPortletRef != null && myPortletRef.getReferenceValue() != null) {
            buffer.append("\tportletref: ").append(myPortletRef.getReferenceValue().toString()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (myShareRef != null && myShareRef.getReferenceValue() != null) {
            buffer.append("\tshareref: ").append(myShareRef.getReferenceValue().toString()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (myParameters != null) {
            buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (myPreferences != null) {
            buffer.append("\tpreferences: ").append(Arrays.asList(myPreferences)).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return buffer.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#diff(com.ibm.wps.command.xml.ConfigItem, boolean)
     */
    protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException {
        boolean isEqual = true;
        PortletInstanceItem oItem = (PortletInstanceItem) oldItem;
        if (Utils.diff(myPortletRef, oItem.myPortletRef, doRemove)) {
            isEqual = false;
        }
        if (Utils.diff(myShareRef, oItem.myShareRef, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            myShareRef = null;
        }
        if (doRemove) {
            myParameters = (ParameterData[]) ParameterData.diffArray(myParameters, oItem.myParameters);
            if (myParameters != null) {
                isEqual = false;
            }
        } else {
            if (!ParameterData.equalsArray(myParameters, oItem.myParameters)) {
                isEqual = false;
            }
        }

        if (Utils.diff(myHandle, oItem.myHandle, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            myHandle = null;
        }
        if (doRemove) {
            myPreferences = (PreferencesData[]) PreferencesData.diffArray(myPreferences, oItem.myPreferences);
            if (myPreferences != null) {
                isEqual = false;
            }
        } else {
            if (!PreferencesData.equalsArray(myPreferences, oItem.myPreferences)) {
                isEqual = false;
            }
        }
        if (super.diff(oldItem, doRemove)) {
            isEqual = false;
        }

        // Unresolved references are checked only when a difference remains, so unchanged items are
        // not checked.
        if (!isEqual) {
            checkUnresolvedReferences();
        }
        return !isEqual;
    }

    /**
     * Delegates the check to each reference holder that was set.
     */
    protected void checkUnresolvedReferences() {
        if (myPortletRef != null) {
            myPortletRef.checkUnresolvedReference();
        }
        if (myShareRef != null) {
            myShareRef.checkUnresolvedReference();
        }
    } 
}
