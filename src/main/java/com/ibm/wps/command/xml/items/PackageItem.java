/*
 * Maps a web module to and from a "web-app" element of an XML configuration, and deploys, updates,
 * starts, stops or deletes that module through application commands. On import, init reads the
 * attributes and validates the URL, locate finds an existing descriptor, and then create or update
 * runs, followed by postProcess, which sets the active state. On export, load copies the
 * descriptor's state into the fields, and exportCreate writes them back as XML. The lists filled
 * by the package-private add methods are shared with the inner DeploymentCallback, which gives the
 * install and update commands the object IDs of the items already described. myDebug chooses
 * between uploading an archive read from the URL and registering a directory path with a context
 * root.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.AppServerAdminCorrectableException;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.command.applications.DeleteWebApplicationCommand;
import com.ibm.wps.command.applications.InstallWebApplicationCommand;
import com.ibm.wps.command.applications.StartWebModuleCommand;
import com.ibm.wps.command.applications.StopWebModuleCommand;
import com.ibm.wps.command.applications.UpdateWebApplicationCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.WebModuleDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.WebModuleRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageRef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class PackageItem extends AbstractConfigItem {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    protected static final Logger logger = LogManager.getLogManager().getLogger(PackageItem.class);
    /**
     * Null when the "active" attribute is absent; postProcess then neither starts nor stops the
     * module.
     */
    Boolean myActive;
    String myGUID;
    /**
     * Also true for predeployed modules, which puts create, update and toString into directory
     * mode instead of archive-upload mode.
     */
    boolean myDebug = false;
    boolean myPredeployed = false;
    AccessControlData myAccessControlData;
    /**
     * Archive file in normal mode, or a directory whose path becomes the resource root in debug
     * mode.
     */
    URL myUrl = null;
    String myContextRoot = null;
    String myWasDisplayName = null;
    Boolean myRemovable = null;
    /**
     * Set when the item is constructed bound, found by locate, or created; load and createChildren
     * need it non-null.
     */
    WebModuleDescriptor myWebModuleDescriptor = null;
    /**
     * Notified with created after an install and with modified after settings are stored.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
    /**
     * Each of these lists stays null until its first add call; DeploymentCallback treats null as
     * "nothing known" and returns null without a warning.
     */
    protected List applications; // list of ApplicationItem or TransformationApplicationItem
    protected List servlets; // list of PortletTemplateItem
    protected List portlets; // list of PortletItem or TransformationItem

    public PackageItem( ConfigData configData ) {
        super(configData);
    }

    /**
     * Binds the item to an existing descriptor and marks it bound, so the export path can call
     * load without a prior locate.
     */
    public PackageItem( ConfigData configData, WebModuleDescriptor webModuleDescriptor ) {
        this(configData);
        objectID = webModuleDescriptor.getObjectID();
        myWebModuleDescriptor = webModuleDescriptor;
        bound = true;
    }

    /**
     * Returns the already exported item for this object ID when there is one, so a module
     * referenced from several places is exported only once. Otherwise it looks up the descriptor,
     * marks the new item top-level through loadParent and adds it to the export. A backend failure
     * is reported as an "object not found" error for a Package.
     */
    public static PackageItem resolveReference( ConfigData configData, ObjectID oid, ConfigItem context ) throws XmlCommandException {
        // check if the application has already been exported
        PackageItem ref = (PackageItem) configData.export.findExportedItem("web-app", oid); //$NON-NLS-1$
        if (ref != null) return ref;
        try {
            WebModuleDescriptorHome wmdh = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null); //$NON-NLS-1$
            WebModuleDescriptor webDesc = wmdh.find(oid);
            ref = new PackageItem(configData, webDesc);
            ref.loadParent(context);
        }
        catch (DataBackendException e) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Package" }, context, e); //$NON-NLS-1$
        }
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    /**
     * Selects the web modules worth exporting. Each module is kept if its first portlet
     * application has no WSRP producer object ID, or else if it has at least one transformation
     * application. Only applications[0] is checked, so a module whose first application has a
     * producer ID and that has no transformations is skipped, even when later applications are
     * local. The list starts at half the module count as a capacity guess.
     */
    public static List createAll( ConfigData configData ) throws DataBackendException, XmlCommandException {
        WebModuleDescriptorInternalHome wmdh = (WebModuleDescriptorInternalHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null); //$NON-NLS-1$
        WebModuleDescriptor[] webModuleDescriptors = (WebModuleDescriptor[]) wmdh.findAll().toArray(new WebModuleDescriptor[0]);
        List result = new ArrayList(webModuleDescriptors.length / 2);
        for (int i = 0; i < webModuleDescriptors.length; ++i) {
            WebModuleDescriptor wd = webModuleDescriptors[i];
            // check if we have any portlets deployed
            ApplicationDescriptorHome adh = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null); //$NON-NLS-1$
            ApplicationDescriptor[] applications = adh.findByWebModule(wd).toArray(new ApplicationDescriptor[0]);
            TransformationApplicationDescriptorHome tdh = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null); //$NON-NLS-1$
            TransformationApplicationDescriptor[] transformations = tdh.findByWebModule(wd).toArray(new TransformationApplicationDescriptor[0]);
            // only add web modules with non-WSRP portlets or with transformations deployed
            if ((applications.length > 0) && (applications[0].getWSRPProducerDescriptorObjectID() == null)) {
                result.add(new PackageItem(configData, wd));
            } else if (transformations.length > 0) {
                result.add(new PackageItem(configData, wd));
            }
        }
        return result;
    }

    public String xmlName() {
        return "web-app"; //$NON-NLS-1$
    }

    /**
     * Reads the element into fields and checks the URL against the local file system, unless
     * configData.isReleaseBuilder is set, in which case no check is made.
     */
    public void init( Element element ) throws XmlFormatException {
        super.init(element);
        myActive = getAttributeBoolean(element, "active"); //$NON-NLS-1$
        myGUID = getAttributeString(element, "uid"); //$NON-NLS-1$
        boolean dbg = getAttributeBool(element, "debug"); //$NON-NLS-1$
        myPredeployed = getAttributeBool(element, "predeployed"); //$NON-NLS-1$
        // A predeployed module is always handled like a debug one, even when debug is false.
        myDebug = dbg || (myPredeployed);
        myRemovable = getAttributeBoolean(element, "removable"); //$NON-NLS-1$
        myUrl = getChildTextURL(element, "url", this); //$NON-NLS-1$
        if (myDebug) {
            myContextRoot = getChildText(element, "context-root"); //$NON-NLS-1$
            myWasDisplayName = getChildText(element, "display-name"); //$NON-NLS-1$
            // check the url
            // url format should file:///path/name
            if (myUrl != null && !configData.isReleaseBuilder) {
                File f = new File(myUrl.getPath());
                // In debug mode the URL path must name an existing directory, otherwise parsing
                // fails.
                if (!f.isDirectory()) {
                    throw new XmlFormatException(XmlCommandMessages.NOT_A_DIRECTORY_1, new Object[] { myUrl }, this, null);
                }
            }
        } else if (myUrl != null && !configData.isReleaseBuilder) {
            // check the url
            // url format should be file:/path/name
            File f = new File(myUrl.getPath());
            // matches must cover the whole protocol, and only all-lower or all-upper forms are
            // listed, so "http" and "FTP" count as remote while "Http" does not and is checked as
            // a local file.
            boolean remote = myUrl.getProtocol().matches("(https?|ftp|HTTPS?|FTP)"); //$NON-NLS-1$
            // A remote archive is not checked here; its content is fetched later by loadUrl.
            if (!f.isFile() && !remote) {
                throw new XmlFormatException(XmlCommandMessages.NOT_A_FILE_1, new Object[] { myUrl }, this, null);
            }
        }
        myAccessControlData = AccessControlData.initAccessControlData(element, this);
    }

    /**
     * Copies the bound descriptor's state into the fields for export; calling it on an unbound
     * item is treated as a programming error.
     */
    public void load() throws DataBackendException, CommandException, XmlCommandException {
        if (myWebModuleDescriptor == null) throw new IllegalStateException("Requesting export of unbound item: " + this); //$NON-NLS-1$
        myActive = new Boolean(myWebModuleDescriptor.isActive());
        myGUID = myWebModuleDescriptor.getGUID();
        myRemovable = new Boolean(myWebModuleDescriptor.isRemovable());
        String resourceRoot = myWebModuleDescriptor.getFileName();
        try {
            // need to create an URL instead of just a string
            myUrl = new URL("file://localhost/$server_root$/installableApps/" + resourceRoot); //$NON-NLS-1$
        }
        catch (MalformedURLException ignore) {}
        myPredeployed = myWebModuleDescriptor.isPredeployed();
        myWasDisplayName = myWebModuleDescriptor.getWASDisplayName();
        myContextRoot = myWebModuleDescriptor.getContextRoot();
        // Access control is rebuilt for this item on every load instead of being kept from an
        // earlier init.
        myAccessControlData = new AccessControlData(this);
    }

    public void loadParent( ConfigItem context ) throws XmlCommandException {
        setTopLevel();
    }

    public String getDisplayName() {
        return myName;
    }

    /**
     * Adds the uid to the element used to locate the module, so locate can fall back to
     * findByGUID.
     */
    public Element exportLocate() throws XmlCommandException {
        Element export = super.exportLocate();
        if (myGUID != null) export.setAttribute("uid", myGUID); //$NON-NLS-1$
        return export;
    }

    /**
     * Writes only the attributes that are set; predeployed is written only when it is true, and
     * false is left implicit.
     */
    public Element exportCreate() throws XmlCommandException {
        Element export = super.exportCreate();
        if (myGUID != null) export.setAttribute("uid", myGUID); //$NON-NLS-1$
        if (myActive != null) export.setAttribute("active", myActive.toString()); //$NON-NLS-1$
        if (myRemovable != null) export.setAttribute("removable", myRemovable.toString()); //$NON-NLS-1$
        if (myPredeployed) export.setAttribute("predeployed", Boolean.TRUE.toString()); //$NON-NLS-1$
        if (myUrl != null) {
            // check for URL existence
            File f;
            try {
                // The existence check runs on the expanded URL, while the <url> element below
                // keeps the unexpanded text.
                f = new File(new URL(replaceUrlKeys(myUrl.toString())).getPath());
            }
            catch (MalformedURLException e) {
                throw new XmlFormatException(XmlCommandMessages.MALFORMED_URL_1, new Object[] { myUrl }, this, e);
            }
            // A missing directory or archive only produces a warning; the export still goes ahead
            // and still writes the URL.
            if (myPredeployed) {
                if (!f.isDirectory()) {
                    outputWarning(XmlCommandMessages.NOT_A_DIRECTORY_EX_1, new Object[] { myUrl });
                }
            } else {
                if (!f.isFile()) {
                    outputWarning(XmlCommandMessages.NOT_A_FILE_EX_1, new Object[] { myUrl });
                }
            }
            Element url = configData.outputDocument.createElement("url"); //$NON-NLS-1$
            url.appendChild(configData.outputDocument.createTextNode(myUrl.toString()));
            export.appendChild(url);
        }
        // This keys on myPredeployed and not on myDebug, so a module that is only in debug mode
        // exports no context root or display name.
        if (myPredeployed) {
            Element ctxRoot = configData.outputDocument.createElement("context-root");
            ctxRoot.appendChild(configData.outputDocument.createTextNode(myContextRoot));
            export.appendChild(ctxRoot);
            Element dpyName = configData.outputDocument.createElement("display-name");
            dpyName.appendChild(configData.outputDocument.createTextNode(myWasDisplayName));
            export.appendChild(dpyName);
        }
        if (myAccessControlData != null) {
            export.appendChild(myAccessControlData.export());
        }
        return export;
    }

    /**
     * Tries three lookups in order, first the stored object ID, then the object ID of the unique
     * name, then the GUID, and stops at the first one that finds a descriptor. On success objectID
     * is replaced by the found descriptor's ID, so later commands act on that module.
     */
    public boolean locate() throws XmlCommandException, DataBackendException {
        if (objectID != null) {
            WebModuleDescriptorHome wmdh = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null); //$NON-NLS-1$
            myWebModuleDescriptor = wmdh.find(objectID);
        }
        if (myWebModuleDescriptor == null) {
            ObjectID unID = getUniqueNameOID();
            if (unID != null) {
                WebModuleDescriptorHome wmdh = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null); //$NON-NLS-1$
                myWebModuleDescriptor = wmdh.find(unID);
            }
        }
        if (myWebModuleDescriptor == null && myGUID != null) {
            WebModuleDescriptorHome wmdh = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null); //$NON-NLS-1$
            myWebModuleDescriptor = wmdh.findByGUID(myGUID);
        }
        if (myWebModuleDescriptor != null) {
            objectID = myWebModuleDescriptor.getObjectID();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The install must come first because it supplies objectID; the created event and
     * updateSettings both depend on it.
     */
    public void create() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException {
        createNormal();
        bound = true;
        portletAdminEventTrigger.created(configData.getPumaUser(), objectID);
        // change in state, set debug to false so updates perform in that mode
        myDebug = false;
        updateSettings();
    }

    /**
     * A url is required in both modes. The callback is installed only when
     * configData.createNewOIDs is false, so IDs from the XML are reused only in that case.
     */
    private void createNormal() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException {
        if (myUrl == null) attributesMissing("url");
        InstallWebApplicationCommand install = new InstallWebApplicationCommand();
        install.setUser(configData.getPumaUser());
        if (!configData.createNewOIDs) install.setCallBackInterface(new DeploymentCallback());
        if (!myDebug) {
            String tmp = myUrl.toString();
            // The upload file name is the text after the last slash; for example
            // "file:/tmp/apps/Foo.war" gives "Foo.war". The whole archive is buffered in memory by
            // loadUrl.
            String filename = tmp.substring(tmp.lastIndexOf('/') + 1);
            install.setFilename(filename);
            ByteArrayInputStream bais = loadUrl();
            install.setInputStream(bais);
        } else {
            // Directory mode needs a context root; the display name is passed as it is, even when
            // it is null.
            if (myContextRoot == null) attributesMissing("context-root");
            install.setWasDisplayName(myWasDisplayName);
            install.setContextRoot(myContextRoot);
            // the resource root is the file path of the URL
            install.setResourceRoot(myUrl.getPath());
        }
        install.execute();
        // The new object ID comes from the stub of the installed application, and the descriptor
        // is then reloaded so later steps see the stored state.
        ApplicationDescriptorStub stub = install.getNewApplicationStub();
        objectID = stub.getObjectID();
        WebModuleDescriptorHome wmdh = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null); //$NON-NLS-1$
        myWebModuleDescriptor = wmdh.find(objectID);
    }

    /**
     * Redeploys only when a URL is given; without one only access control, the settings and the
     * registry refresh are applied. Each mode passes a stub built from objectID, so locate or a
     * bound constructor must have set objectID first.
     */
    public void update() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException {
        if (myUrl != null) {
            UpdateWebApplicationCommand update = new UpdateWebApplicationCommand();
            update.setUser(configData.getPumaUser());
            if (!configData.createNewOIDs) update.setCallBackInterface(new DeploymentCallback());
            if (!myDebug) {
                String tmp = myUrl.toString();
                String filename = tmp.substring(tmp.lastIndexOf('/') + 1);
                update.setFilename(filename);
                ByteArrayInputStream bais = loadUrl();
                update.setInputStream(bais);
                // Need to set the stub to track the modified application
                update.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID)));
            } else {
                if (myContextRoot == null) attributesMissing("context-root");
                update.setContextRoot(myContextRoot);
                update.setWasDisplayName(myWasDisplayName);
                update.setResourceRoot(myUrl.getPath());
                // Need to set the stub to track the modified application
                update.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID)));
            }
            update.execute();
        }
        if (myAccessControlData != null) myAccessControlData.update();
        updateSettings();
        // Refreshes the registry entry for the module after the descriptor changes have been
        // stored.
        WebModuleRegistry.getInstance().refreshWebModule(objectID);
    }

    /**
     * Reloads the descriptor, applies the removable flag when it is given, stores the result and
     * fires a modified event. All of this is skipped when neither removable nor uid was given, but
     * updateUniqueName always runs.
     */
    private void updateSettings() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException {
        if (myRemovable != null || myGUID != null) {
            WebModuleDescriptorHome wmdh = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null); //$NON-NLS-1$
            myWebModuleDescriptor = wmdh.find(objectID);
            if (myRemovable != null) {
                myWebModuleDescriptor.setRemovable(myRemovable.booleanValue());
            }
            myWebModuleDescriptor.store();
            portletAdminEventTrigger.modified(configData.getPumaUser(), objectID);
        }
        updateUniqueName();
    }

    /**
     * Runs after create or update. A module that the app server cannot start or stop in a
     * correctable way yields two warnings, a general "not started" one naming the module and the
     * exception's own message through MessageRef, instead of failing the import.
     */
    public void postProcess() throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException {
        // set active state
        if (myActive != null) {
            try {
                if (myActive.booleanValue()) {
                    StartWebModuleCommand cmd = new StartWebModuleCommand();
                    cmd.setUser(configData.getPumaUser());
                    cmd.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID)));
                    cmd.execute();
                } else {
                    StopWebModuleCommand cmd = new StopWebModuleCommand();
                    cmd.setUser(configData.getPumaUser());
                    cmd.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID)));
                    cmd.execute();
                }
            }
            catch (AppServerAdminCorrectableException ex) {
                outputWarning(XmlCommandMessages.WEBAPP_NOT_STARTED_1, new Object[] { myWebModuleDescriptor.getWebModuleName() });
                outputWarning(((MessageRef) ex).getMessageCode(), ((MessageRef) ex).getMessageArguments());
            }
        }
    }

    /**
     * Deletes by objectID, so the item must have been located or bound before this call.
     */
    public void delete() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException {
        DeleteWebApplicationCommand delete = new DeleteWebApplicationCommand();
        delete.setUser(configData.getPumaUser());
        delete.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID)));
        delete.execute();
    }

    /**
     * Reads the whole URL into a byte array in 1024-byte chunks until read returns -1, and then
     * serves it as an in-memory stream. A failure to close the source is ignored; a failure to
     * open or read it becomes a "cannot load URL" error naming the URL.
     */
    private ByteArrayInputStream loadUrl() throws XmlCommandException {
        try {
            InputStream is = myUrl.openStream();
            try {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = is.read(buffer)) >= 0) {
                    bo.write(buffer, 0, length);
                }
                return new ByteArrayInputStream(bo.toByteArray());
            }
            finally {
                try {
                    is.close();
                }
                catch (IOException ex) {}
            }
        }
        catch (IOException ex) {
            throw new XmlCommandException(XmlCommandMessages.CANNOT_LOAD_URL_1, new Object[] { myUrl }, this, ex);
        }
    }

    /**
     * Builds the child items of the bound module in a fixed order: the legacy servlet descriptors
     * as PortletTemplateItem, then the portlet applications, then the transformation applications.
     */
    public List createChildren() throws XmlCommandException, DataBackendException {
        List result = new ArrayList();
        // add legacy portlets
        ServletDescriptorHome sdh = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null); //$NON-NLS-1$
        ServletDescriptor[] servletDescriptors = sdh.findByWebModuleDescriptor(myWebModuleDescriptor).toArray(new ServletDescriptor[0]);
        for (int i = 0; i < servletDescriptors.length; ++i) {
            ServletDescriptor sd = servletDescriptors[i];
            result.add(new PortletTemplateItem(configData, sd));
        }
        ApplicationDescriptorHome adh = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null); //$NON-NLS-1$
        ApplicationDescriptor[] applications = adh.findByWebModule(myWebModuleDescriptor).toArray(new ApplicationDescriptor[0]);
        for (int i = 0; i < applications.length; ++i) {
            result.add(new ApplicationItem(configData, applications[i]));
        }
        TransformationApplicationDescriptorHome tdh = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null); //$NON-NLS-1$
        TransformationApplicationDescriptor[] trnapplications = tdh.findByWebModule(myWebModuleDescriptor).toArray(new TransformationApplicationDescriptor[0]);
        for (int i = 0; i < trnapplications.length; ++i) {
            result.add(new TransformationApplicationItem(configData, trnapplications[i]));
        }
        return result;
    }

    /**
     * Appends nothing when there is no uid, so an item without a GUID is identified by the
     * superclass output alone.
     */
    public void writeIdentfication( StringBuffer sb ) {
        if (myGUID != null) {
            sb.append(" uid=").append(myGUID); //$NON-NLS-1$
        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tactive        : ").append(myActive).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        buffer.append("\tuid      : ").append(myGUID).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        // Archive mode prints only the URL; debug mode prints the removable flag, the URL path as
        // resource root, the context root and the display name instead.
        if (!myDebug) {
            buffer.append("\tURL           : ").append(myUrl).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            buffer.append("\tremovable     : ").append(myRemovable).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
            buffer.append("\tRessourceRoot : ").append(myUrl == null ? null : myUrl.getPath()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
            buffer.append("\tContextRoot   : ").append(myContextRoot).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
            buffer.append("\tWASDisplayName: ").append(myWasDisplayName).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (myAccessControlData != null) {
            buffer.append("\taccess-control: ").append(myAccessControlData).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return buffer.toString();
    }

    /**
     * Lazily creates the shared list; DeploymentCallback searches it for matching application
     * GUIDs during install or update.
     */
    void addApplication( ApplicationItem app ) {
        if (applications == null) {
            applications = new ArrayList();
        }
        applications.add(app);
    }

    void addApplication( TransformationApplicationItem app ) {
        if (applications == null) {
            applications = new ArrayList();
        }
        applications.add(app);
    }

    /**
     * Servlet templates are matched later by their myRefID.
     */
    void addServlet( PortletTemplateItem servlet ) {
        if (servlets == null) {
            servlets = new ArrayList();
        }
        servlets.add(servlet);
    }

    /**
     * Portlets are matched later by name together with the GUID of their application.
     */
    void addPortlet( PortletItem portlet ) {
        if (portlets == null) {
            portlets = new ArrayList();
        }
        portlets.add(portlet);
    }

    void addPortlet( TransformationItem portlet ) {
        if (portlets == null) {
            portlets = new ArrayList();
        }
        portlets.add(portlet);
    }

    /**
     * Returns true when this item differs from oldItem. With doRemove, each attribute that equals
     * the old value is set to null, so only the changed values remain. The debug and predeployed
     * flags are compared but never cleared, and the superclass diff is applied last.
     */
    protected boolean diff( ConfigItem oldItem, boolean doRemove ) throws XmlCommandException {
        boolean isEqual = true;
        PackageItem oItem = (PackageItem) oldItem;
        if (Utils.diff(myActive, oItem.myActive, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            myActive = null;
        }
        if (Utils.diff(myGUID, oItem.myGUID, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            myGUID = null;
        }
        if (myDebug != oItem.myDebug) {
            isEqual = false;
        }
        if (myPredeployed != oItem.myPredeployed) {
            isEqual = false;
        }
        // Access control counts as different when the old item has none or the nested diff reports
        // a change. If only the old item has access control, the items count as different only
        // when doRemove is false.
        if (myAccessControlData != null) {
            if (oItem.myAccessControlData != null && !myAccessControlData.diff(oItem.myAccessControlData, doRemove)) {
                if (doRemove) myAccessControlData = null;
            } else {
                isEqual = false;
            }
        } else {
            if (!doRemove && oItem.myAccessControlData != null) isEqual = false;
        }
        if (Utils.diff(myUrl, oItem.myUrl, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            myUrl = null;
        }
        if (Utils.diff(myContextRoot, oItem.myContextRoot, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            myContextRoot = null;
        }
        if (Utils.diff(myWasDisplayName, oItem.myWasDisplayName, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            myWasDisplayName = null;
        }
        if (Utils.diff(myRemovable, oItem.myRemovable, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            myRemovable = null;
        }
        if (super.diff(oldItem, doRemove)) {
            isEqual = false;
        }
        return !isEqual;
    }

    /**
     * Passed to the install and update commands so that IDs found in the deployed archive are
     * mapped to the object IDs of the items already described in this configuration. Each lookup
     * that finds no match returns null; it warns only when a list or GUID existed to search.
     */
    private class DeploymentCallback implements ApplicationInfoCallback {
        public ObjectID getObjectID( ResourceType type, String uid ) {
            if (type.equals(ResourceType.WEB_MODULE)) {
                // one web module uid
                if (logger.isLogging(112)) {
                    logger.text(112, "getObjectID", "looking up web module OID for: " + uid); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // Without a uid of its own the module has no preset ID, and null is returned
                // without a warning; a different uid returns null and warns.
                if (myGUID == null) return null;
                if (uid.equals(myGUID)) return objectID;
                warning(uid);
                return null;
            } else if (type.equals(ResourceType.SERVLET_DEFINITION)) {
                // several servlet ids
                if (logger.isLogging(112)) {
                    logger.text(112, "getObjectID", "looking up servlet OID for: " + uid); //$NON-NLS-1$ //$NON-NLS-2$
                }
                if (servlets == null) return null;
                for (Iterator it = servlets.iterator(); it.hasNext();) {
                    PortletTemplateItem servlet = (PortletTemplateItem) it.next();
                    // Servlet definitions are matched against the myRefID of each registered
                    // PortletTemplateItem.
                    if (uid.equals(servlet.myRefID)) return servlet.objectID;
                }
                warning(uid);
                return null;
            } else if (type.equals(ResourceType.PORTLET_APPLICATION_DEFINITION) || type.equals(ResourceType.TRANSFORMATION_APPLICATION_DEFINITION)) {
                // several application ids
                if (logger.isLogging(112)) {
                    logger.text(112, "getObjectID", "looking up portlet/tranformation applicatoin OID for: " + uid); //$NON-NLS-1$ //$NON-NLS-2$
                }
                if (applications == null) return null;
                // Both application kinds share one list, so a portlet application and a
                // transformation application are matched the same way, by their myGUID.
                for (Iterator it = applications.iterator(); it.hasNext();) {
                    ConfigItem item = (ConfigItem) it.next();
                    if (item instanceof ApplicationItem) {
                        ApplicationItem app = (ApplicationItem) item;
                        if (uid.equals(app.myGUID)) return app.objectID;
                    } else if (item instanceof TransformationApplicationItem) {
                        TransformationApplicationItem app = (TransformationApplicationItem) item;
                        if (uid.equals(app.myGUID)) return app.objectID;
                    }
                }
                warning(uid);
                return null;
            } else {
                warning(uid);
                return null;
            }
        }

        /**
         * Portlets and transformations are matched only when both the portlet name and the GUID of
         * its owning application are equal; for example, name "Clock" with appUid "a1" matches
         * only a Clock portlet whose application GUID is "a1".
         */
        public ObjectID getObjectID( ResourceType type, String name, String appUid ) {
            // several portlet ids
            if (logger.isLogging(112)) {
                logger.text(112, "getbjectID", "looking up portlet/transformation OID for: " + name + ", " + appUid);
            }
            // This returns before the type check, so when no portlets were added any type yields
            // null with no warning.
            if (portlets == null) return null;
            if (type.equals(ResourceType.PORTLET_DEFINITION) || type.equals(ResourceType.TRANSFORMATION_DEFINITION)) {
                for (Iterator it = portlets.iterator(); it.hasNext();) {
                    ConfigItem item = (ConfigItem) it.next();
                    if (item instanceof PortletItem) {
                        PortletItem portlet = (PortletItem) item;
                        if (name.equals(portlet.myName) && appUid.equals(portlet.myApplication.myGUID)) return portlet.objectID;
                    } else if (item instanceof TransformationItem) {
                        TransformationItem transformation = (TransformationItem) item;
                        if (name.equals(transformation.myName) && appUid.equals(transformation.myApplication.myGUID)) return transformation.objectID;
                    }
                }
                warning(name);
                return null;
            } else {
                warning(name);
                return null;
            }
        }

        /**
         * Reports an ID found in the archive that none of the registered items matches, together
         * with the module URL.
         */
        private void warning( String id ) {
            outputWarning(XmlCommandMessages.UNKNOWN_WAR_CONTENT_2, new Object[] { myUrl, id });
        }
    }
}
