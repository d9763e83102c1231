/*
 * Creates a virtual portal and makes it reachable by URL. Callers must set a model context and a
 * context label, and may set a realm, titles, descriptions and locales, then call execute. Execute
 * checks the realm and permissions and stores a portal descriptor. With the new portal made
 * current, it builds a system root page that carries those texts and the live markups. It then
 * maps a new subcontext under the first root URL context to that page and names both the portal
 * and the subcontext. getResult returns the new portal's ID, or null after a failure.
 */
package com.ibm.wps.command.vp;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.runtime.RuntimeMarkupList;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.VirtualPortalAdministrationEventListener;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.mappingurl.AssignPortalURLCommand;
import com.ibm.wps.command.mappingurl.CreateSubcontextCommand;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.URLMappingContextHome;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.PortalURLImpl;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.serialize.Serialization;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CreateVPCommand extends AbstractVPCommand {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Starts from the reset state, so realm, result and context label begin as null.
     */
    public CreateVPCommand() {
        reset();
    }

    /**
     * The map is created on first use; setting the same locale again replaces the earlier title.
     */
    public void setTitle(Locale aLocale, String aTitle) {
        if (iTitleAdd == null)
            iTitleAdd = new HashMap();
        iTitleAdd.put(aLocale, aTitle);
    }

    public void setContextLabel(String aContextLabel) {
        iContextLabel = aContextLabel;
    }

    public void setDescription(Locale aLocale, String aDescription) {
        if (iDescriptionAdd == null)
            iDescriptionAdd = new HashMap();
        iDescriptionAdd.put(aLocale, aDescription);
    }

    /**
     * Records a title and a description for the locale but does not add it to the locale list;
     * addLocale(Locale) does that.
     */
    public void addLocale(Locale aLocale, String aTitle, String aDescription) {
        setTitle(aLocale, aTitle);
        setDescription(aLocale, aDescription);
    }

    /**
     * Locales keep their insertion order and duplicates are not filtered out; each entry is added
     * to both the descriptor and the root page.
     */
    public void addLocale(Locale aLocale) {
        if (iLocaleAdd == null)
            iLocaleAdd = new ArrayList();
        iLocaleAdd.add(aLocale);
    }

    /**
     * Only the model context and the context label are required; realm, titles, descriptions and
     * locales are optional.
     */
    public boolean isReadyToCallExecute() {
        return iModelContext != null && iContextLabel != null && super.isReadyToCallExecute();
    }

    /**
     * The model context is checked first, so when both required inputs are missing, the reported
     * name is ModelContext.
     */
    protected String getMissingParameter() {
        String rval = super.getMissingParameter();
        if (rval == null)
            if (iModelContext == null)
                rval = "ModelContext";
            else
            if (iContextLabel == null)
                rval = "ContextLabel";
        return rval;
    }

    public void setRealm(String aRealm) {
        iRealm = aRealm;
    }

    public void setModelContext(ModelContext aModelContext) {
        iModelContext = aModelContext;
    }

    public void execute()
            throws CommandException {
        boolean fTraceLow = logger.isLogging(110);
        if (fTraceLow)
            logger.entry(110, "execute()");
        if (!isReadyToCallExecute())
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2, new Object[]{
                "CreateVPCommand", getMissingParameter()
            });
        try {
            // Runs before any permission check or write, so an unknown realm stops the command
            // with nothing stored; backend errors during the check become a backend command
            // exception.
            checkRealm(iRealm);
        } catch (DataBackendException ex) {
            throwCommandException(FrameworkCommandMessages.BACKEND_1, new String[] {
                "CreateVPCommand"
            }, ex);
        }
        try {
            PermissionCollection permissions = getAC().getVirtualPortalPermissionFactory().getCreateVirtualPortalPermissions();
            if (!getAC().hasPermission(getACUser(), permissions))
                throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[]{
                    "CreateVPCommand", getUser().getID(), "", ""
                });
            // The descriptor is created in the requested realm, which may be null.
            VirtualPortalDescriptor virtualPortalDescriptor = getVirtualPortalDescriptorHome().create(iRealm);
            if (iLocaleAdd != null) {
                for (Iterator i = iLocaleAdd.iterator(); i.hasNext();) {
                    Locale key = (Locale)i.next();
                    virtualPortalDescriptor.addLocale(key);
                }

            }
            if (iTitleAdd != null) {
                Set keySet = null;
                Locale key = null;
                String value = null;
                keySet = iTitleAdd.keySet();
                Iterator i = keySet.iterator();
                while (i.hasNext()) {
                    key = (Locale)i.next();
                    value = (String)iTitleAdd.get(key);
                    // Null or empty titles are skipped, so a locale can be listed without a title.
                    if (value != null && !value.equals(""))
                        virtualPortalDescriptor.setTitle(key, value);
                }
            }
            if (iDescriptionAdd != null) {
                Set keySet = null;
                Locale key = null;
                String value = null;
                keySet = iDescriptionAdd.keySet();
                Iterator i = keySet.iterator();
                while (i.hasNext()) {
                    key = (Locale)i.next();
                    value = (String)iDescriptionAdd.get(key);
                    if (value != null && !value.equals(""))
                        virtualPortalDescriptor.setDescription(key, value);
                }
            }
            virtualPortalDescriptor.store();
            iResult = virtualPortalDescriptor.getObjectID();
            // With a context label of sales, the portal's unique name becomes wps.vp.sales.
            IdentificationMgr.getIdentification().setUniqueName(iResult, (new StringBuffer()).append("wps.vp.").append(iContextLabel).toString());
            if (fTraceLow)
                logger.text(110, "execute()", (new StringBuffer()).append("virtualPortalDescriptor: ").append(virtualPortalDescriptor).toString());
            // Remembers the current virtual portal so it can be restored after the work done
            // inside the new one.
            ObjectID me = VirtualPortalIdentification.getVirtualPortalID(null);
            ((AdministrationEventListener)EventBroker.getTrigger(VirtualPortalAdministrationEventListener.class)).created(getUser(), iResult);
            try {
                // Building the root page also needs rights to create shared nodes, on top of the
                // portal creation rights checked earlier.
                if (!getAC().hasPermission(getACUser(), getAC().getNodePermissionFactory().getCreateSharedNodePermissions(null)))
                    throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[]{
                        "CreateVPCommand", getUser().getID(), ObjectIDUtils.dump(virtualPortalDescriptor.getObjectID()), ""
                    });
                // Making the new portal current lets createComposition build the root page and its
                // wps.content.root name under that portal. The switch back follows at once and is
                // repeated in the finally block, so a failure still restores the caller's portal.
                VirtualPortalIdentification.setVirtualPortalID(null, virtualPortalDescriptor.getObjectID());
                ObjectID label = createComposition();
                VirtualPortalIdentification.setVirtualPortalID(null, me);
                if (fTraceLow)
                    logger.text(110, "execute()", (new StringBuffer()).append("wps.content.root ").append(label).toString());
                // The subcontext hangs off the first root URL mapping context. An empty root list
                // throws, and the generic catch turns that into a backend command exception.
                URLMappingContextHome home = (URLMappingContextHome)ResourceHomeFactory.getResourceHome(URLMappingContextHome.class, null);
                List contexts = home.findAllRoots();
                URLMappingContext context = (URLMappingContext)contexts.get(0);
                CreateSubcontextCommand createSubcontextCommand = new CreateSubcontextCommand();
                createSubcontextCommand.setContextID(context.getObjectID());
                createSubcontextCommand.setLabel(iContextLabel);
                createSubcontextCommand.setUser(getUser());
                createSubcontextCommand.execute();
                if (fTraceLow)
                    logger.text(110, "execute()", "Subcontext created.");
                // The URL targets the new root page, so requests under the subcontext reach the
                // new portal's content root.
                PortalURLImpl portalUrl = new PortalURLImpl(label, null);
                AssignPortalURLCommand cmd = new AssignPortalURLCommand();
                cmd.setUser(getUser());
                cmd.setContextID(createSubcontextCommand.getCreatedContextID());
                cmd.setPortalURL(portalUrl);
                cmd.execute();
                if (fTraceLow)
                    logger.text(110, "execute()", "VP assigned to URL Mapping.");
                // The subcontext's unique name is the prefix wps.vp.url. followed by the new
                // portal's serialized object ID, which the string buffer serializer appends to
                // this same buffer.
                StringBuffer buffer = new StringBuffer("wps.vp.url.");
                Serialization service = SerializationMgr.getSerialization();
                SerializerFactory factory = service.getStringBufferSerializerFactory(buffer, false);
                ObjectID.Serializer ser = (ObjectID.Serializer)factory.getSerializer(ObjectID.Serializer.class);
                ser.writeObjectID(iResult);
                IdentificationMgr.getIdentification().setUniqueName(createSubcontextCommand.getCreatedContextID(), buffer.toString());
                if (fTraceLow)
                    logger.text(110, "execute()", "Unique name set.");
            } catch (CommandException ex) {
                // Clearing the result makes getResult report no portal, although the descriptor
                // was already stored before this block.
                iResult = null;
                throw ex;
            } catch (Exception ex) {
                iResult = null;
                throwCommandException(FrameworkCommandMessages.BACKEND_1, new String[] {
                    "CreateVPCommand"
                }, ex);
            } finally {
                VirtualPortalIdentification.setVirtualPortalID(null, me);
                if (fTraceLow)
                    logger.exit(110, "execute()");
            }
        } catch (CommandException ex) {
            // The same rule applies to failures in the outer block, including permission denials
            // and errors while storing the descriptor.
            iResult = null;
            throw ex;
        } catch (Exception ex) {
            iResult = null;
            throwCommandException(FrameworkCommandMessages.BACKEND_1, new String[] {
                "CreateVPCommand"
            }, ex);
        } finally {
            if (fTraceLow)
                logger.exit(110, "execute()");
        }
    }

    public ObjectID getResult() {
        return iResult;
    }

    /**
     * Clears the realm, result and context label; titles, descriptions, locales and the model
     * context keep their earlier values.
     */
    public void reset() {
        super.reset();
        iRealm = null;
        iResult = null;
        iContextLabel = null;
    }

    /**
     * Builds the new portal's root page and must run while the new portal is current. It copies
     * the command's locales, titles and descriptions and adds every markup name from the live
     * markup list. It then stores the page, names it wps.content.root, registers it as a
     * non-private protected resource and fires a page creation event. Returns the page ID that the
     * URL mapping points to.
     */
    private ObjectID createComposition()
            throws AuthorizationDataException, DataBackendException, CommandException, ConcurrentModificationException, DuplicateNameException {
        PageInstanceHome pInstHome = (PageInstanceHome)ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
        PageInstance pInst = pInstHome.create(104);
        // Marked as a system page.
        pInst.setSystem(true);
        if (iLocaleAdd != null) {
            for (Iterator i = iLocaleAdd.iterator(); i.hasNext();) {
                Locale key = (Locale)i.next();
                pInst.addLocale(key);
            }

        }
        if (iTitleAdd != null) {
            Set keySet = null;
            Locale key = null;
            String value = null;
            keySet = iTitleAdd.keySet();
            Iterator i = keySet.iterator();
            while (i.hasNext()) {
                key = (Locale)i.next();
                value = (String)iTitleAdd.get(key);
                if (value != null && !value.equals(""))
                    pInst.setTitle(key, value);
            }
        }
        if (iDescriptionAdd != null) {
            Set keySet = null;
            Locale key = null;
            String value = null;
            keySet = iDescriptionAdd.keySet();
            Iterator i = keySet.iterator();
            while (i.hasNext()) {
                key = (Locale)i.next();
                value = (String)iDescriptionAdd.get(key);
                if (value != null && !value.equals(""))
                    pInst.setDescription(key, value);
            }
        }
        // A failure while reading the markup list is only logged; the page is still stored,
        // without markups.
        try {
            RuntimeMarkupList aMarkupList = (RuntimeMarkupList)cModelFactoryService.getRuntimeModelFactory().getRuntimeListModel(ModelType.MARKUP, IsolationMode.LIVE, iModelContext, null);
            Iterator i = aMarkupList.iterator(null);
            while (i.hasNext()) 
                pInst.addMarkup(((Markup)i.next()).getName());
        } catch (ModelException ex) {
            logger.message(100, "createComposition()", ModelMessages.LOGEXCP_0, ex);
        } catch (ModelFactoryException ex) {
            logger.message(100, "createComposition()", ModelMessages.LOGEXCP_0, ex);
        }
        pInst.store();
        IdentificationMgr.getIdentification().setUniqueName(pInst.getObjectID(), "wps.content.root");
        CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
        // Both the acting user and the owner are the scripting principal derived from the
        // command's user, so getUser() must be non-null by this point.
        ACPrincipal acp = ACManager.getAccessControl().getXmlAccessScriptingUser(getUser().getObjectID());
        cmd.setUser(acp);
        cmd.setOwner(acp);
        cmd.setPrivateFlag(false);
        cmd.setResource(pInst.getObjectID());
        cmd.execute();
        ((PageAdministrationEventListener)EventBroker.getTrigger(PageAdministrationEventListener.class)).created(getUser(), pInst.getObjectID(), null);
        return pInst.getObjectID();
    }

    /**
     * Optional; checkRealm accepts null, and null is passed on to the descriptor home.
     */
    private String iRealm;
    /**
     * Maps each locale to its title; null until setTitle is first called.
     */
    private HashMap iTitleAdd;
    private HashMap iDescriptionAdd;
    /**
     * Locales added to both the descriptor and the root page; null until addLocale(Locale) is
     * first called.
     */
    private ArrayList iLocaleAdd;
    /**
     * Required; selects the live markup list read in createComposition.
     */
    private ModelContext iModelContext;
    /**
     * Object ID of the stored descriptor; set to null again on any failure after it is assigned.
     */
    private ObjectID iResult;
    /**
     * Required; forms both the unique name wps.vp.<label> and the label of the URL subcontext.
     */
    private String iContextLabel;

    private static Logger logger = LogManager.getLogManager().getLogger(CreateVPCommand.class);
    /**
     * Looked up once when the class loads and shared by all instances.
     */
    private static final ModelFactoryService cModelFactoryService = (ModelFactoryService)ServiceManager.getService(ModelFactoryService.class);
}
