package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.portlets.DeletePortletCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.PortletTemplateItemFactory;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.NameValuePairs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Subtype of <code>ConfigItem</code> that represents a Transformation node
 * within the portlet application deployment document.
 * 
 * 
 * @see com.ibm.wps.command.xml.items.TransformationApplicationItem
 */

public class TransformationItem extends AbstractConfigItem
{
    private static final Logger logger = LogManager.getLogManager().getLogger(
            TransformationItem.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - "
            + "All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Transformation descriptor
     */

    TransformationDescriptor myTransformationDescriptor;

    /**
     * Active flag of the transformation
     */

    Boolean myActive;

    Locale myDefaultLocale;

    // portlet access control permission and subject

    AccessControlData myAccessControlData;

    // locale specific information of portlet.

    LocaleData[] myLocaleData;

    // Transformation parameters.

    ParameterData[] myParameters;

    // preferences

    public PreferencesData[] myPreferences;

    // servlet reference

    ReferenceHolder myServletRef;

    // back pointer to transformation application

    TransformationApplicationItem myApplication;

    /**
     * The trigger is fetched once per item and used for the created and modified notifications in
     * create() and update().
     */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker
            .getTrigger(PortletAdministrationEventListener.class);

    /**
     * Constructor that is used to create an empty portlet item before parsing
     * an XML commit document. The attributes and subelements of this object are
     * filled using its <code>init(Element)</code> method.
     * 
     * @param configData
     *            the <code>ConfigData</code> that provides global data for
     *            this command
     * @see com.ibm.wps.command.xml.items.TransformationItem#init(Element)
     */

    public TransformationItem(ConfigData configData)
    {
        // All properties stay null until init(Element) or load() fills them; null means "not
        // specified" throughout export, update and diff.
        super(configData);
    }

    /**
     * Constructor that initializes the <code>ConfigData</code> for this
     * command element and binds it to the given transformation descriptor.
     * 
     * @param configData
     *            the <code>ConfigData</code> that provides global data for
     *            this command
     * @param transformationDescriptor
     *            the binding descriptor of this item for image creation
     * @throws XmlCommandException
     *             on error
     */

    public TransformationItem(ConfigData configData,
            TransformationDescriptor transformationDescriptor) throws XmlCommandException
    {
        super(configData);
        // An item bound this way takes its identity from the descriptor and skips init(Element);
        // load() fills its properties later.
        objectID = transformationDescriptor.getObjectID();
        myTransformationDescriptor = transformationDescriptor;
        bound = true;
    }

    /**
     * Resolves a reference to a transformation. An item that has already been
     * exported is returned as it is; otherwise the transformation is loaded
     * from the datastore together with its parent and exported additionally.
     * 
     * @param configData
     *            the <code>ConfigData</code> that provides global data for
     *            this command
     * @param oid
     *            the object ID of the referenced transformation
     * @param context
     *            the <code>ConfigItem</code> that contains the reference
     * @return the referenced <code>TransformationItem</code>
     * @throws XmlCommandException
     *             if the transformation cannot be found
     */

    public static TransformationItem resolveReference(ConfigData configData, ObjectID oid,
            ConfigItem context) throws XmlCommandException
    {
        // An item already exported for this OID is returned as is, so each transformation appears
        // at most once in the export and later references share the same object.
        TransformationItem ref = (TransformationItem) configData.export.findExportedItem(
                "transformation", oid);
        if (ref != null) return ref;
        try
        {
            TransformationDescriptorHome tdh = (TransformationDescriptorHome) ResourceHomeFactory
                    .getResourceHome(TransformationDescriptorHome.class, null);
            TransformationDescriptor tDesc = tdh.find(oid);
            ref = new TransformationItem(configData, tDesc);
            // The parent must be loaded before the item is exported; setParent sets myApplication,
            // and load() reads myApplication.myParent.
            ref.loadParent(context);
        }
        catch (DataBackendException e)
        {
            // Backend failures during lookup are reported as a missing object with "Portlet" as
            // the message argument.
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1,
                    new Object[] { "Portlet" }, context, e);
        }
        // The item is exported only after its parent chain is set, so its application is known
        // when it is written.
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    // -----------------
    // interface methods
    // -----------------

    /**
     * Initializes this <code>ConfigItem</code> with its attributes and
     * subelements.
     * 
     * @param element
     *            the element from which this <code>ConfigItem</code> is
     *            initialized
     * @throws XmlFormatException
     *             if there is any problem with syntax of the XML Document, e.g.
     *             invalid OID
     */

    public void init(Element element) throws XmlFormatException
    {
        // The superclass reads the common attributes first; the fields below hold only the
        // transformation-specific part.
        super.init(element);
        myActive = getAttributeBoolean(element, "active");
        myDefaultLocale = getAttributeLocale(element, "defaultlocale", this);
        myLocaleData = LocaleData.initLocaleData(element, this);
        myPreferences = PreferencesData.initPreferencesData(element, this);
        myParameters = ParameterData.initParameterData(element, this);
        myAccessControlData = AccessControlData.initAccessControlData(element, this);
        // The holder is always created here; later code checks getReferenceValue() for null
        // instead of checking the holder itself.
        PortletTemplateItem myServlet = (PortletTemplateItem) getAttributeOIDReference(element,
                "servletref", PortletTemplateItemFactory.INSTANCE, this);
        myServletRef = new ReferenceHolder(myServlet);
    }

    /**
     * Loads attributes and subelements of this <code>ConfigItem</code> from
     * the transformation descriptor.
     * 
     * @throws DataBackendException
     *             if the portlet descriptor cannot be obtained from the PUMA
     */

    public void load() throws DataBackendException, XmlCommandException, CommandException
    {
        // load() needs myApplication, so loadParent() must have run first, as resolveReference()
        // ensures.
        myActive = new Boolean(myTransformationDescriptor.isActive());
        myName = myTransformationDescriptor.getTransformationName();
        myDefaultLocale = myTransformationDescriptor.getDefaultLocale();

        Iterator locales = myTransformationDescriptor.getLocales().iterator();
        List localeData = new ArrayList();
        while (locales.hasNext())
        {
            Locale locale = (Locale) locales.next();
            localeData.add(new LocaleData(locale, myTransformationDescriptor.getTitle(locale),
                    myTransformationDescriptor.getDescription(locale), this));
        }
        myLocaleData = (LocaleData[]) localeData.toArray(new LocaleData[0]);

        // if this is a jsr portlet, add preferences
        if (myApplication.myParent != null && myApplication.myParent.myWebModuleDescriptor.isStandard())
        {
            Collection prefs = myTransformationDescriptor.getPreferenceNames();
            ArrayList temp_prefs = new ArrayList();
            Iterator it = prefs.iterator();
            while (it.hasNext())
            {
                String name = (String) it.next();
                // Preferences with an empty value list are left out; if none remain, myPreferences
                // keeps its previous value and no preference elements are exported.
                if (!myTransformationDescriptor.getPreferenceValue(name).isEmpty())
                {
                    temp_prefs.add(new PreferencesData(name, myTransformationDescriptor
                            .isPreferenceReadOnly(name), myTransformationDescriptor
                            .getPreferenceValue(name).toArray(new Object[0]), this));
                }
            }
            if (temp_prefs.size() > 0)
            {
                myPreferences = (PreferencesData[]) temp_prefs.toArray(new PreferencesData[0]);
                // Sorting by name gives an order that does not depend on how the descriptor's
                // collection iterates.
                Arrays.sort(myPreferences, PreferencesData.COMPARE_BY_NAME);
            }
        }
        // otherwise, add init parameters
        else
        {
            Collection parameters = myTransformationDescriptor.getInitParameterNames();
            // The array has exactly one slot per name; with no parameters it is empty, not null,
            // so nothing is exported but diff still sees a non-null array.
            myParameters = new ParameterData[parameters.size()];
            int i = 0;
            for (Iterator it = parameters.iterator(); it.hasNext();)
            {
                String name = (String) it.next();
                myParameters[i] = new ParameterData(name, myTransformationDescriptor
                        .getInitParameterValue(name), this);
                i++;
            }
            // Sorted by name for the same reason as the preferences.
            Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
        }
        PortletTemplateItem myServlet = PortletTemplateItem.resolveReference(configData,
                myTransformationDescriptor.getServletDescriptorObjectID(), this);
        myServletRef = new ReferenceHolder(myServlet);
        // Access control data is always created on load, so every loaded transformation exports an
        // access control element.
        myAccessControlData = new AccessControlData(this);
    }

    /**
     * Loads parent transformation application from the PUMA and subscribes
     * itself to it. As a result, the parent property contains the parent
     * <code>ConfigItem</code> of this <code>ConfigItem</code>.
     * 
     * @param context
     *            the <code>ConfigItem</code> that was in progress when this
     *            load call was issued. If this load is not issued during another
     *            load then this parameter must be <code>null</code>.
     * @throws XmlCommandException
     *             if the parent element is invalid or cannot be found in the
     *             PUMA
     */

    void loadParent(ConfigItem context) throws XmlCommandException
    {
        setParent(TransformationApplicationItem.resolveReference(configData,
                myTransformationDescriptor.getTransformationApplicationDescriptorObjectID(),
                context));
    }

    /**
     * Returns the name of this <code>ConfigItem</code> as it appears in the
     * commit document.
     * 
     * @return the Transformation element name as it appears in the commit
     *         document
     */

    public String xmlName()
    {
        return "transformation";
    }

    /**
     * Checks whether a parent item may be set for this item and invokes
     * <code>addPortlet(TransformationItem)</code> on the parent of the
     * transformation application.
     * 
     * @param parent
     *            the parent item to assign
     * @throws IllegalStateException
     *             if a parent which is not of the required type is set
     */

    public void setParent(ConfigItem parent) throws XmlCommandException
    {
        // The parent must be a "transformation-app" item; any other type causes an
        // IllegalStateException.
        super.setParent(parent);
        if (logger.isLogging(112))
        {
            logger.text(112, "setParent", "parent = {0}", new Object[] { parent });
        }
        if (parent.xmlName() != "transformation-app")
            throw new IllegalStateException(
                    "Invalid item structure: portlet must be part of an application: " + this);

        myApplication = (TransformationApplicationItem) parent;
        // The item is also registered with the application's own parent, so myApplication.myParent
        // must be set at this point.
        myApplication.myParent.addPortlet(this);
    }

    /**
     * Returns the name of this <code>TransformationItem</code> instance to be
     * used in the human-readable status message.
     */

    public String getDisplayName()
    {
        return myName;
    }

    /**
     * Exports a <code>Element</code> from this <code>TransformationItem</code>
     * for a <i>config create</i> or <i>config update</i> command. All
     * relevant attributes including those that are child elements are inserted.
     * 
     * @return the exported element with all its relevant content
     * @throws XmlCommandException
     *             on error
     */

    public Element exportCreate() throws XmlCommandException
    {
        // exportLocate() supplies the identifying attributes; optional attributes and children are
        // added only when non-null, so fields cleared by diff(…, true) are left out.
        Element export = exportLocate();
        if (myActive != null) export.setAttribute("active", myActive.toString());
        TransformationDescriptor[] o = { myTransformationDescriptor };
        if (myDefaultLocale != null) export.setAttribute("defaultlocale", myDefaultLocale
                .toString());
        if (myServletRef != null && myServletRef.getReferenceValue() != null)
            export.setAttribute("servletref", myServletRef.getOIDReference());
        if (myLocaleData != null)
        {
            for (int i = 0; i < myLocaleData.length; i++)
                export.appendChild(myLocaleData[i].export());
        }
        if (myPreferences != null)
        {
            for (int i = 0; i < myPreferences.length; i++)
                export.appendChild(myPreferences[i].export());
        }
        if (myParameters != null)
        {
            for (int i = 0; i < myParameters.length; i++)
                export.appendChild(myParameters[i].export());
        }
        if (myAccessControlData != null) export.appendChild(myAccessControlData.export());
        return export;
    }

    /**
     * Locates the resource corresponding to this config item in the portal.
     * First of all, the unique resource OID is looked for. If we have an unique
     * name, then this one is looked for. Finally we try to find the resource
     * by its name within the transformation application. Success of this
     * method does not imply that the resource still has the same content.
     * 
     * @return <code>true</code> if the resource could be unambiguously
     *         identified, and <code>false</code> if the resource does not
     *         exist
     * @throws XmlCommandException
     *             when the name is not unique or the resource belongs to
     *             another application
     * @throws DataBackendException
     *             when a serious data failure occurs
     */

    public boolean locate() throws XmlCommandException, DataBackendException
    {
        TransformationDescriptorHome tdh;
        // The lookup order is OID, then unique name, then name within the application; each step
        // runs only if the previous ones found nothing.
        if (objectID != null)
        {
            tdh = (TransformationDescriptorHome) ResourceHomeFactory.getResourceHome(
                    TransformationDescriptorHome.class, null);
            myTransformationDescriptor = tdh.find(objectID);
        }
        if (myTransformationDescriptor == null)
        {
            ObjectID unID = getUniqueNameOID();
            if (unID != null)
            {
                tdh = (TransformationDescriptorHome) ResourceHomeFactory.getResourceHome(
                        TransformationDescriptorHome.class, null);
                myTransformationDescriptor = tdh.find(unID);
            }
        }
        // Lookup by name needs myApplication.myApplicationDescriptor, and it searches only
        // transformations of that application.
        if (myTransformationDescriptor == null && myName != null)
        {
            tdh = (TransformationDescriptorHome) ResourceHomeFactory.getResourceHome(
                    TransformationDescriptorHome.class, null);
            TransformationDescriptor[] transformations = tdh
                    .findByTransformationApplicationDescriptor(myApplication.myApplicationDescriptor)
                    .toArray(new TransformationDescriptor[0]);
            // The loop always runs to the end so that a second transformation with the same name
            // is detected rather than ignored.
            for (int i = 0; i < transformations.length; i++)
            {
                if (myName.equals(transformations[i].getTransformationName()))
                {
                    // Two transformations with the same name in one application cannot be told
                    // apart, so the lookup fails instead of picking one.
                    if (myTransformationDescriptor != null)
                        throw new XmlCommandException(
                                XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0, null, this, null);
                    myTransformationDescriptor = transformations[i];
                }
            }
        }
        if (myTransformationDescriptor != null)
        {
            ObjectID appID = myTransformationDescriptor
                    .getTransformationApplicationDescriptorObjectID();
            // A transformation found by OID or unique name must still belong to this item's
            // application; otherwise both application IDs are reported.
            if (!appID.equals(myApplication.objectID))
                throw new XmlCommandException(XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2,
                        new Object[] { "application " + myApplication.objectID,
                                " application " + appID }, this, null);
            // objectID is taken from the found descriptor, so later update() and delete() calls
            // use the stored identity.
            objectID = myTransformationDescriptor.getObjectID();
            return true;
        }
        return false;
    }

    /**
     * Creates the transformation described by this item and then applies its
     * properties via <code>update()</code>.
     * 
     * @throws XmlCommandException
     *             on error with the portlet descriptor
     * @throws DataBackendException
     *             when a serious data failure occurs
     * @throws ConcurrentModificationException
     *             if concurrent modification is detected
     * @throws CommandException
     *             when command execution fails
     */

    public void create() throws XmlCommandException, DataBackendException,
            ConcurrentModificationException, CommandException
    {
        // Creation needs a resolved servlet reference whose servlet descriptor already exists, and
        // an existing application descriptor.
        if (myServletRef == null || myServletRef.getReferenceValue() == null)
            throw new XmlCommandException(XmlCommandMessages.NEED_SRVL_TO_CREATE_PORTLET_0, null,
                    this, null);
        if (((PortletTemplateItem) myServletRef.getReferenceValue()).myServletDescriptor == null)
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1,
                    new Object[] { "servletref" }, this, null);
        if (myApplication == null || myApplication.myApplicationDescriptor == null)
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1,
                    new Object[] { "transformation-app" }, this, null);
        TransformationDescriptorHome tdh = (TransformationDescriptorHome) ResourceHomeFactory
                .getResourceHome(TransformationDescriptorHome.class, null);
        myTransformationDescriptor = tdh.create(((PortletTemplateItem) myServletRef
                .getReferenceValue()).myServletDescriptor, myApplication.myApplicationDescriptor);
        if (myName != null)
        {
            myTransformationDescriptor.setTransformationName(myName);
        }
        // An OID given in the document is applied before the first store, so the new
        // transformation keeps the requested ID.
        if (objectID != null)
        {
            myTransformationDescriptor.setObjectID(objectID);
        }
        myTransformationDescriptor.store();
        // The ID is read back after store(), so it is correct both when it was supplied and when
        // it was assigned.
        objectID = myTransformationDescriptor.getObjectID();
        refreshRegistry(myTransformationDescriptor);
        bound = true;
        // The protected resource is registered under the application's OID as parent; this has to
        // follow store() because it needs the new objectID.
        CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
        cmd.setResource(objectID);
        cmd.setParent(myApplication.objectID);
        cmd.setUser(configData.getUser());

        // check & get principal for owner if available:
        if (myAccessControlData != null)
        {
            if (myAccessControlData.privateFlag != null) cmd
                    .setPrivateFlag(myAccessControlData.privateFlag);
            // An owner name of "undefined" is treated the same as no owner.
            if (myAccessControlData.ownerName != null
                    && !myAccessControlData.ownerName.equals("undefined")) cmd
                    .setOwner(AccessControlData.getPrincipal(myAccessControlData.ownerName, null,
                            this));
        }
        cmd.execute();
        // create() fires "created" here, and update() then applies active flag, locales,
        // preferences and parameters and fires "modified", so one create sends both events.
        portletAdminEventTrigger.created(configData.getPumaUser(), objectID);
        update();
    }

    /**
     * Updates the existing transformation that has been located with
     * <code>locate()</code> with the properties of this item.
     * 
     * @throws XmlCommandException
     *             on error with the portlet descriptor
     * @throws DataBackendException
     *             when a serious data failure occurs
     * @throws ConcurrentModificationException
     *             if concurrent modification is detected
     * @throws CommandException
     *             when update of access control data fails
     */

    public void update() throws XmlCommandException, DataBackendException,
            ConcurrentModificationException, CommandException
    {
        TransformationDescriptorHome tdh = (TransformationDescriptorHome) ResourceHomeFactory
                .getResourceHome(TransformationDescriptorHome.class, null);
        // The descriptor is fetched again by objectID, so update() works only after locate() or
        // create() has set objectID.
        myTransformationDescriptor = tdh.find(objectID);
        if (myActive != null) myTransformationDescriptor.setActive(myActive);
        if (myDefaultLocale != null) myTransformationDescriptor.setDefaultLocale(myDefaultLocale);
        if (myLocaleData != null)
        {
            for (int i = 0; i < myLocaleData.length; i++)
            {
                LocaleData localeData = myLocaleData[i];
                // The locale is added before its texts are set; a null title or description leaves
                // the stored value as it is.
                myTransformationDescriptor.addLocale(localeData.locale);
                if (localeData.title != null)
                    myTransformationDescriptor.setTitle(localeData.locale, localeData.title);
                if (localeData.description != null)
                    myTransformationDescriptor.setDescription(localeData.locale,
                            localeData.description);
            }
        }
        if (myPreferences != null)
        {
            for (int i = 0; i < myPreferences.length; i++)
            {

                // An update value of "set" writes the entry; any other value removes it by name.
                if (myPreferences[i].update.equals("set"))
                {
                    myTransformationDescriptor.setPreference(myPreferences[i].name, Arrays
                            .asList(myPreferences[i].values));
                }
                else
                {
                    myTransformationDescriptor.removePreference(myPreferences[i].name);
                }
            }
        }
        if (myParameters != null)
        {
            for (int i = 0; i < myParameters.length; i++)
            {
                if (myParameters[i].update.equals("set"))
                {
                    myTransformationDescriptor.setInitParameter(myParameters[i].name,
                            myParameters[i].value);
                }
                else
                {
                    myTransformationDescriptor.removeInitParameter(myParameters[i].name);
                }
            }
        }
        // The descriptor is stored before the registry refresh and the modified event, so both see
        // the new state; access control and unique name are updated afterwards.
        myTransformationDescriptor.store();
        refreshRegistry(myTransformationDescriptor);
        portletAdminEventTrigger.modified(configData.getPumaUser(), objectID);
        if (myAccessControlData != null) myAccessControlData.update();
        updateUniqueName();
    }

    /**
     * Deletes the transformation bound to this <code>TransformationItem</code>
     * from the PUMA.
     * 
     * @throws CommandException
     *             if the delete command fails
     */

    public void delete() throws XmlCommandException, CommandException
    {
        // Delete works through the portlet command with a stub built from objectID, so objectID
        // must already be set by locate().
        DeletePortletCommand delete = new DeletePortletCommand();
        delete.setUser(configData.getPumaUser());
        delete.setPortletStub(new PortletStub(ObjectKey.getObjectKey(objectID)));
        delete.execute();
    }

    /**
     * Get the key which should be used for the item handle.
     * 
     * @return the name of this element
     */

    public String getHandleKey()
    {
        return myName;
    }

    /**
     * Returns a multi-line String representation that is mainly for debugging
     * purposes.
     * 
     * @return a multi-line String representation
     */

    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tactive: ").append(myActive).append("\n");
        buffer.append("\tdefaultlocale: ").append(myDefaultLocale).append("\n");
        if (myServletRef != null && myServletRef.getReferenceValue() != null)
            buffer.append("\tservletref: ").append(myServletRef.getReferenceValue().shortString())
                    .append("\n");
        if (myLocaleData != null)
            buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
        if (myPreferences != null)
            buffer.append("\tpreferences: ").append(Arrays.asList(myPreferences)).append("\n");
        if (myParameters != null)
            buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n");
        if (myAccessControlData != null)
            buffer.append("\trole: ").append(myAccessControlData).append("\n");
        return buffer.toString();
    }

    // --------------------------
    // internal structure methods
    // --------------------------

    private void refreshRegistry()
    {
        refreshRegistry(null);
    }

    /**
     * A null descriptor refreshes every portlet in the registry; otherwise only the given one is
     * refreshed.
     */
    private void refreshRegistry(TransformationDescriptor aDescriptor)
    {
        if (aDescriptor != null)
        {
            PortletRegistry.getInstance().refreshPortlet(aDescriptor.getObjectID());
        }
        else
        {
            PortletRegistry.getInstance().refreshPortlets();
        }
    }

    /**
     * Builds the URL of a file inside the transformation's web module from protocol, host name,
     * optional port, context root and file name.
     */
    private String getAbsolutePath(String fileName) throws Exception
    {

        ObjectID sdid = myTransformationDescriptor.getServletDescriptorObjectID();
        ServletDescriptorHome sdh = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(
                ServletDescriptorHome.class, null);
        ServletDescriptor sd = sdh.find(sdid);
        // Returns null when the servlet descriptor or its web module descriptor cannot be found.
        if (sd == null) return null;

        ObjectID wmdid = sd.getWebModuleDescriptorObjectID();
        WebModuleDescriptorHome wdh = (WebModuleDescriptorHome) ResourceHomeFactory
                .getResourceHome(WebModuleDescriptorHome.class, null);
        WebModuleDescriptor wmd = wdh.find(wmdid);
        if (wmd == null) return null;

        String contextRoot = wmd.getContextRoot();

        // TODO find a more suitable way to retrieve the host
        String hostname = "localhost";

        String port = "80";

        String protocol = "http://";

        StringBuffer apath = new StringBuffer();

        ConfigService configService = (ConfigService) ServiceManager
                .getService(ConfigService.class);
        if (configService != null)
        {
            NameValuePairs params = configService.getParameters();

            hostname = params.getString("host.name");
            // Falls back to "localhost" when the host name parameter is missing.
            if (hostname == null) hostname = "localhost";

            // TODO find a more suitable way to retrieve the host protocol

            boolean isHttps = false;

            protocol = isHttps ? "https://" : "http://";
            port = isHttps ? params.getString("host.port.https") : params
                    .getString("host.port.http");
        }

        apath = apath.append(protocol).append(hostname);

        // A null, empty or "80" port is left out; for example, port "9080", context root "wps" and
        // file "a.gif" append ":9080", then "/wps", then "/a.gif".
        if (!(port == null || port.equals("") || port.equals("80")))
        {
            apath.append(":").append(port);
        }

        if (!(contextRoot.startsWith("/") || port.endsWith("/"))) apath = apath.append("/");

        apath = apath.append(contextRoot);

        // A slash is added between context root and file name only if neither of them already
        // provides one.
        if (!(fileName.startsWith("/") || contextRoot.endsWith("/"))) apath = apath.append("/");

        apath = apath.append(fileName);

        if (logger.isLogging(111))
        {
            logger.text(111, "getAbsolutePath", "file url: " + apath);
        }

        return apath.toString();

    }

    /**
     * Compares this <code>TransformationItem</code> with the given old item
     * and reports whether changes are to be applied. Optionally removes all
     * properties that have the same value and thus no change is to be
     * reported.
     * 
     * @param oldItem
     *            is the old item to patch
     * @param doRemove
     *            if <code>true</code> the identical properties of this
     *            <code>ConfigItem</code> are removed
     * @return <code>true</code> if this <code>ConfigItem</code> is out
     *         of date
     * @throws XmlCommandException
     *             on error
     */

    protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException
    {
        // Each property is compared with the old item; with doRemove, properties equal to the old
        // values are set to null so that only changes remain in the export.
        boolean isEqual = true;
        TransformationItem oItem = (TransformationItem) oldItem;
        if (Utils.diff(myActive, oItem.myActive, doRemove))
            isEqual = false;
        else if (doRemove) myActive = null;
        if (Utils.diff(myDefaultLocale, oItem.myDefaultLocale, doRemove))
            isEqual = false;
        else if (doRemove) myDefaultLocale = null;
        // A missing access control element counts as a difference only when nothing is being
        // removed and the old item has one.
        if (myAccessControlData != null)
        {
            if (oItem.myAccessControlData == null
                    || myAccessControlData.diff(oItem.myAccessControlData, doRemove))
                isEqual = false;
            else if (doRemove) myAccessControlData = null;
        }
        else if (!doRemove && oItem.myAccessControlData != null) isEqual = false;
        if (doRemove)
        {
            // diffArray leaves only entries that differ from the old item, or null when none do;
            // any remaining entry means a change.
            myLocaleData = (LocaleData[]) LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null) isEqual = false;
        }
        else if (!LocaleData.equalsArray(myLocaleData, oItem.myLocaleData)) isEqual = false;
        if (doRemove)
        {
            myParameters = (ParameterData[]) ParameterData
                    .diffArray(myParameters, oItem.myParameters);
            if (myParameters != null) isEqual = false;
        }
        else if (!ParameterData.equalsArray(myParameters, oItem.myParameters)) isEqual = false;
        if (doRemove)
        {
            myPreferences = (PreferencesData[]) PreferencesData.diffArray(myPreferences,
                    oItem.myPreferences);
            if (myPreferences != null) isEqual = false;
        }
        else if (!PreferencesData.equalsArray(myPreferences, oItem.myPreferences)) isEqual = false;
        if (Utils.diff(myServletRef, oItem.myServletRef, doRemove))
            isEqual = false;
        else if (doRemove) myServletRef = null;
        if (super.diff(oldItem, doRemove)) isEqual = false;
        // References are checked only when a change is reported, because only then is the item
        // written.
        if (!isEqual) checkUnresolvedReferences();
        return !isEqual;
    }

    /**
     * Checks that the referenced servlet still exists and invalidates the
     * reference if not so.
     */

    protected void checkUnresolvedReferences()
    {
        // A holder whose servlet no longer exists has its reference invalidated here.
        if (myServletRef != null) myServletRef.checkUnresolvedReference();
    }
}
