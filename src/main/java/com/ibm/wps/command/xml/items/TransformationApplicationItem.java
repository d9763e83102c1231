/*
 * Maps a transformation application between an XML configuration element and its datastore
 * descriptor. An item is filled either from XML through init, or from an existing descriptor
 * through the descriptor constructor followed by load. The parent must be a web-app package item,
 * and setParent registers this item with it. locate binds the item to a stored descriptor, create
 * builds a new one, and update applies the item's fields to whichever descriptor its object ID
 * names. diff compares the item with an older copy and can strip the values that are unchanged.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.DeleteWebApplicationCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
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
import java.util.Locale;

import org.w3c.dom.Element;

public class TransformationApplicationItem extends AbstractConfigItem
{

    private static final Logger logger = LogManager.getLogManager().getLogger(TransformationApplicationItem.class);

    /** Application definition. */
    Boolean myActive;

    /**
     * Written as the "uid" attribute, returned as the display name, and used as the third lookup
     * key in locate.
     */
    String myGUID;

    /**
     * Filled from XML, or by load sorted by name. During update, an entry whose update value is
     * "set" is written and any other entry is removed.
     */
    ParameterData[] myParameters;

    AccessControlData myAccessControlData;

    Locale myDefaultLocale;

    LocaleData[] myLocaleData;

    /**
     * Set by the descriptor constructor, locate or create. update fetches it again by objectID
     * before writing.
     */
    TransformationApplicationDescriptor myApplicationDescriptor;

    /** Hard reference to the parent entity. */
    PackageItem myParent;

    /**
     * Fires created at the end of create, and modified from update when parameters are present.
     */
    PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

    public TransformationApplicationItem(ConfigData cdata)
    {
        super(cdata);
    }
    
    /** Additional constructor to create with existing descriptor object.*/
    TransformationApplicationItem(ConfigData cdata, TransformationApplicationDescriptor applicationDescriptor)
        throws XmlCommandException
    {
       	// Binds the item to an already stored resource: objectID is taken from the descriptor and
       	// bound is set, so the item stands for an existing application.
       	this(cdata);
        objectID = applicationDescriptor.getObjectID();
        myApplicationDescriptor = applicationDescriptor;
        bound = true;

    }

    /** Reference to an application. Supports references to applications which are not part of the export. */
    static TransformationApplicationItem resolveReference(ConfigData cdata, ObjectID oid, ConfigItem parent)
        throws XmlCommandException
    {
        // An item already in the export is returned as is, so one application is never exported
        // twice.
        TransformationApplicationItem ref = (TransformationApplicationItem) cdata.export.findExportedItem("transformation-app", oid);
        if (ref != null)
            return ref;

        try
        {
            // The application is not part of the export, so its descriptor is read from the
            // backend. loadParent then resolves and attaches the owning web-app in the same way.
            TransformationApplicationDescriptorHome adh = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null);
            TransformationApplicationDescriptor appDesc = adh.find(oid);
            ref = new TransformationApplicationItem(cdata, appDesc);
            ref.loadParent(parent);
        }
        catch (DataBackendException dbe)
        {
            // A backend failure during lookup is reported as an object-not-found error against the
            // referring parent item.
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { new String("Application") }, parent, dbe);
        }

        // Adds the newly built reference to the export, so later lookups of the same object ID
        // return it through findExportedItem.
        cdata.export.exportAdditionalItem(ref);
        return ref;
    }

    public String xmlName()
    {
        return "transformation-app";
    }

    public void setParent(ConfigItem parent)
        throws XmlCommandException
    {
        super.setParent(parent);
        // Only a parent whose xmlName is "web-app" is accepted; any other parent is rejected with
        // a format error that names both element types.
        if ("web-app" != parent.xmlName())
            throw new XmlFormatException(XmlCommandMessages.INVALID_PARENT_2, new Object[] { "transformation-app", "web-app" }, this, null);

        myParent = (PackageItem) parent;
        // Registers this application with the package item, in addition to the generic parent link
        // set by the superclass.
        myParent.addApplication(this);
    }

    public void init(org.w3c.dom.Element element)
        throws XmlFormatException
    {
        super.init(element);
        // Attributes that are absent stay null; the null checks in update and exportCreate then
        // leave the matching descriptor values alone.
        myActive = getAttributeBoolean(element, "active");
        myGUID = getAttributeString(element, "uid");
        myDefaultLocale = getAttributeLocale(element, "defaultlocale", this);
        myLocaleData = LocaleData.initLocaleData(element, this);
        myParameters = ParameterData.initParameterData(element, this);
        myAccessControlData = AccessControlData.initAccessControlData(element, this);

        if (logger.isLogging(112))
            logger.text(112, "init", "done");
    }

    public void load()
        throws DataBackendException, CommandException, XmlCommandException
    {
        // Requires myApplicationDescriptor to be set, as the descriptor constructor does, and
        // copies the stored values into the XML-facing fields.
        myActive = new Boolean(myApplicationDescriptor.isActive());
        myName = myApplicationDescriptor.getApplicationName();
        myGUID = myApplicationDescriptor.getGUID();
        myDefaultLocale = myApplicationDescriptor.getDefaultLocale();
        Iterator locales = myApplicationDescriptor.getLocales().iterator();
        List localeData = new ArrayList();
        while (locales.hasNext())
        {
            Locale locale = (Locale) locales.next();
            // One LocaleData per stored locale, holding that locale's title and description in the
            // descriptor's iteration order.
            localeData.add(new LocaleData(locale, myApplicationDescriptor.getTitle(locale), myApplicationDescriptor.getDescription(locale), this));
        }
        myLocaleData = (LocaleData[]) localeData.toArray(new LocaleData[0]);
        Collection parameters = myApplicationDescriptor.getParameterNames();
        myParameters = new ParameterData[parameters.size()];
        int i = 0;
        for (Iterator it = parameters.iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            myParameters[i] = new ParameterData(name, myApplicationDescriptor.getParameterValue(name), this);
            i++;
        }
        // Sorting by name makes the parameter order in exports independent of the backend's
        // collection order.
        Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);

        myAccessControlData = new AccessControlData(this);
    }

    void loadParent(ConfigItem parent)
        throws XmlCommandException
    {
        // The parent is looked up from the descriptor's web module object ID and then passed
        // through setParent, so it is checked and registered like a parent read from XML.
        setParent(PackageItem.resolveReference(configData, myApplicationDescriptor.getWebModuleDescriptorObjectID(), parent));
    }

    public String getDisplayName()
    {
        // Returns the GUID, which is null when no uid was given or stored.
        return myGUID;
    }

    /** Exports the broken down data in full, used to locate the resource. */
    public Element exportLocate()
        throws XmlCommandException
    {
        Element export = super.exportLocate();
        if (myGUID != null)
            export.setAttribute("uid", myGUID);
        return export;
    }

    public Element exportCreate()
        throws XmlCommandException
    {
        Element export = super.exportCreate();

        // The uid attribute is repeated here so a create export can be matched again by GUID.
        if (myGUID != null)
            export.setAttribute("uid", myGUID);
        if (myActive != null)
            export.setAttribute("active", myActive.toString());
        if (myDefaultLocale != null)
            export.setAttribute("defaultlocale", myDefaultLocale.toString());

        // Child elements are appended in a fixed order: locales first, then parameters, then
        // access control.
        if (myLocaleData != null)
            for (int i = 0; i < myLocaleData.length; i++)
                export.appendChild(myLocaleData[i].export());
            
        if (myParameters != null)
            for (int i = 0; i < myParameters.length; i++)
                export.appendChild(myParameters[i].export());
        if (myAccessControlData != null)
            export.appendChild(myAccessControlData.export());
        return export;
    }

    /**
     * Locates the resource for this configuration item.
     * 
     * @throws XmlCommandException Occurs on error during execution.
     * @throws DataBackendException Occurs on data backend error.
     * @return True if the resource could be found, false if not. If an exception is thrown
     * the result is irrelevant.
     */
    public boolean locate()
        throws XmlCommandException, DataBackendException
    {
        // 1. ObjectID
        if (objectID != null)
        {
            // Each lookup step runs only if the earlier steps found nothing, so an explicit object
            // ID takes precedence over unique name, GUID and name.
            TransformationApplicationDescriptorHome adh = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null);
            myApplicationDescriptor = adh.find(objectID);
        }
        // 2. UniqueName
        if (myApplicationDescriptor == null)
        {
            // A unique name that resolves to no object ID skips this step.
            ObjectID unID = getUniqueNameOID();
            if (unID != null)
            {
                TransformationApplicationDescriptorHome adh = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null);
                myApplicationDescriptor = adh.find(unID);
            }
        }
        // 3. GUID
        if (myApplicationDescriptor == null && myGUID != null)
        {
            TransformationApplicationDescriptorHome adh = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null);
            myApplicationDescriptor = adh.findByGUID(myGUID);
        }
        // 4. (Name + Parent) = Unique
        if (myApplicationDescriptor == null && myName != null && myParent != null)
        {
            TransformationApplicationDescriptorHome adh = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null);

            // Every application of the parent's web module is scanned by name. If two are named
            // "x" and myName is "x", the second match finds a descriptor already set and throws a
            // not-unique error instead of picking one.
            TransformationApplicationDescriptor apps[] = adh.findByWebModule(myParent.myWebModuleDescriptor).toArray(new TransformationApplicationDescriptor[0]);
            for (int i = 0; i < apps.length; i++)
            {
                if (apps[i].getApplicationName().equals(myName))
                {
                    if (myApplicationDescriptor != null)
                        throw new XmlCommandException(XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0, null, this, null);

                    myApplicationDescriptor = apps[i];
                }
            }
        }

        // Check, if we accidentally found an application which does not belong to the same parent
        // -> The parent must match the parent element inside the found application!
        if (myApplicationDescriptor != null)
        {
            // The ID match, unique name and GUID steps do not filter by parent. A descriptor found
            // that way under a different web module is rejected, and the error names both package
            // IDs.
            ObjectID webmodID = myApplicationDescriptor.getWebModuleDescriptorObjectID();
            if (!webmodID.equals(myParent.objectID))
                throw new XmlCommandException(XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2, new Object[] { "package " + myParent.objectID, "package " + webmodID }, this, null);

            // Binding objectID here lets update fetch this descriptor later.
            objectID = myApplicationDescriptor.getObjectID();
            return true;
        }
        return false;

    }

    /**
     * If the resource is an aggregation, returns list of new children.
     * 
     * @return List The list of new children. Return null, if children are not supported.
     * @throws XmlCommandException Occurs on command error.
     * @throws DataBackendException Occurs on backend error.
     */
    public List createChildren()
        throws XmlCommandException, DataBackendException
    {
        // Each transformation stored under this application becomes a child TransformationItem.
        // When there are none the result is an empty list, not null.
        List result = new ArrayList();
        TransformationDescriptorHome tdh = (TransformationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationDescriptorHome.class, null);
        TransformationDescriptor allPDs[] = tdh.findByTransformationApplicationDescriptor(myApplicationDescriptor).toArray(new TransformationDescriptor[0]);
        for (int i = 0; i < allPDs.length; i++)
        {
            TransformationDescriptor pd = allPDs[i];
            result.add(new TransformationItem(configData, pd));
        }
        return result;
    }

    /**
     * Creates the resource represented by this configuration item.
     * 
     * @throws XmlCommandException Occurs on error during execution.
     * @throws DataBackendException Occurs on backend error.
     * @throws ConcurrentModificationException Occurs on concurrent data access.
     * @throws CommandException Occurs on general command error.
     */
    public void create()
        throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException
    {
        // A missing parent is reported as a missing parentref attribute.
        if (myParent == null)
            attributesMissing("parentref");

        // The parent web-app must already be bound to a stored web module, through locate or
        // create, before an application can be created under it.
        if (myParent.myWebModuleDescriptor == null)
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "web-app" }, this, null);
        TransformationApplicationDescriptorHome adh = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null);
        // The name, object ID and GUID are set before the first store, so IDs given in the XML are
        // kept on the new resource. objectID is then read back after store.
        myApplicationDescriptor = adh.create(myParent.myWebModuleDescriptor);

        if (myName != null)
            myApplicationDescriptor.setApplicationName(myName);
        if (objectID != null)
            myApplicationDescriptor.setObjectID(objectID);
        if (myGUID != null)
            myApplicationDescriptor.setGUID(myGUID);

        myApplicationDescriptor.store();
        objectID = myApplicationDescriptor.getObjectID();

        // Registers the new resource for access control under the current user. The private flag
        // and owner are passed only when given, and an owner named "undefined" is ignored.
        CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
        cmd.setResource(objectID);
        cmd.setUser(configData.getUser());
        if (myAccessControlData != null)
        {
            if (myAccessControlData.privateFlag != null)
                cmd.setPrivateFlag(myAccessControlData.privateFlag.booleanValue());

            if ((myAccessControlData.ownerName != null) && (!myAccessControlData.ownerName.equals("undefined")))
                cmd.setOwner(AccessControlData.getPrincipal(myAccessControlData.ownerName, null, this));
        }
        cmd.execute();

        // The item counts as bound from here on, and update applies the remaining fields: active
        // flag, locales, parameters, access control and unique name.
        bound = true;

         portletAdminEventTrigger.created(configData.getPumaUser(), objectID);

        update();
    }

    /**
     * Updates the resource under all circumstances.
     * 
     * @throws XmlCommandException Occurs on error during execution.
     * @throws DataBackendException Occurs on backend error.
     * @throws ConcurrentModificationException Occurs on concurrent data access.
     * @throws CommandException Occurs on general command error.
     */
    public void update()
        throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException
    {
        TransformationApplicationDescriptorHome adh = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null);
        // objectID must already be set, by locate or create. The descriptor is fetched again
        // rather than reusing the cached field.
        myApplicationDescriptor = adh.find(objectID);

        if (myActive != null)
            myApplicationDescriptor.setActive(myActive.booleanValue());
        if (myDefaultLocale != null)
            myApplicationDescriptor.setDefaultLocale(myDefaultLocale);
        if (myLocaleData != null)
            for (int i = 0; i < myLocaleData.length; i++)
            {
                LocaleData localeData = myLocaleData[i];
                // Each listed locale is added to the descriptor. Its title and description are
                // written only when given, so a null value keeps whatever is stored.
                myApplicationDescriptor.addLocale(localeData.locale);
                if (localeData.title != null)
                    myApplicationDescriptor.setTitle(localeData.locale, localeData.title);
                if (localeData.description != null)
                    myApplicationDescriptor.setDescription(localeData.locale, localeData.description);
            }

        if (myParameters != null)
        {
            // For example, an entry with update "set", name "a" and value "1" stores a=1, while
            // any other update value removes "a".
            for (int i = 0; i < myParameters.length; i++)
                if (myParameters[i].update.equals("set"))
                    myApplicationDescriptor.setParameter(myParameters[i].name, myParameters[i].value);
                else
                    myApplicationDescriptor.removeParameter(myParameters[i].name);
            // The modified event is fired only when a parameter array is present, even if it is
            // empty.
            portletAdminEventTrigger.modified(configData.getPumaUser(), objectID);
        }

        // The descriptor is stored before access control and the unique name are updated.
        myApplicationDescriptor.store();

        if (myAccessControlData != null)
            myAccessControlData.update();

        updateUniqueName();
    }

    /**
     * Deletes the resource
     * 
     * @throws XmlCommandException Occurs on error during execution.
     * @throws CommandException Occurs on general command error.
     */
    public void delete()
        throws XmlCommandException, CommandException
    {
        // Deletion goes through the web-application delete command, using a stub keyed by this
        // item's objectID and run as the current user.
        DeleteWebApplicationCommand delete = new DeleteWebApplicationCommand();
        delete.setUser(configData.getPumaUser());
        delete.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID)));
        delete.execute();
    }

    public void writeIdentfication(StringBuffer buffer)
    {
        // Only the GUID identifies the item here, written as " uid=value"; with no GUID nothing is
        // appended.
        if (myGUID != null)
            buffer.append(" uid=").append(myGUID);
    }

    public String toString()
    {
        // Builds a multi-line dump on top of the superclass text, with one tab-indented line per
        // field that is set.
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tactive        : ").append(myActive).append("\n");
        buffer.append("\tuid      : ").append(myGUID).append("\n");
        buffer.append("\tdefaultlocale: ").append(myDefaultLocale).append("\n");
        if (myLocaleData != null)
            buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");

        if (myParameters != null)
            buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n");
        if (myAccessControlData != null)
            buffer.append("\taccess-control: ").append(myAccessControlData).append("\n");
        return buffer.toString();
    }

    protected boolean diff(ConfigItem tmpOldItem, boolean remove)
        throws XmlCommandException
    {
        // Returns true when this item differs from the older one. With remove set, fields equal to
        // the old values are cleared so only the changes remain; for example, a matching active
        // flag and a changed uid leave myActive null and keep myGUID.
        boolean isEqual = true;
        TransformationApplicationItem oItem = (TransformationApplicationItem) tmpOldItem;

        if (Utils.diff(myActive, oItem.myActive, remove))
            isEqual = false;
        else if (remove)
            myActive = null;
        if (Utils.diff(myGUID, oItem.myGUID, remove))
            isEqual = false;
        else if (remove)
            myGUID = null;
        if (remove)
        {
            // With remove, diffArray leaves only the entries that differ from the old ones. A
            // non-null result means something changed.
            myParameters = (ParameterData[]) ParameterData.diffArray(myParameters, oItem.myParameters);
            if (myParameters != null)
                isEqual = false;
        } else if (!ParameterData.equalsArray(myParameters, oItem.myParameters))
            isEqual = false;

        if (myAccessControlData != null)
        {
            if ((oItem.myAccessControlData == null) || (myAccessControlData.diff(oItem.myAccessControlData, remove)))
                isEqual = false;
            else if (remove)
                myAccessControlData = null;
        } else
        {
            // When only the old item has access control data, that counts as a difference only in
            // comparison mode; in remove mode it is ignored.
            if ((!remove) && (oItem.myAccessControlData != null))
                isEqual = false;
        }

        if (Utils.diff(myDefaultLocale, oItem.myDefaultLocale, remove))
            isEqual = false;
        else if (remove)
            myDefaultLocale = null;
        if (remove)
        {
            myLocaleData = (LocaleData[]) LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null)
                isEqual = false;
        } else if (!LocaleData.equalsArray(myLocaleData, oItem.myLocaleData))
            isEqual = false;
        // The superclass compares the shared fields, and a difference there also makes the whole
        // item differ.
        if (super.diff(tmpOldItem, remove))
            isEqual = false;
        return !isEqual;
    }
    


}
