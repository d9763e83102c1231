package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.command.ac.QueryChildResourcesCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.ac.env.QueryResourceTypeCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.FactoryManager;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.ProtectedResourceItemFactory;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Configuration item for one protected resource. Its parent reference points either to another
 * protected resource or to a virtual resource. The optional access control data is held in
 * myAccessControlData.
 */
public class ProtectedResourceItem extends AbstractConfigItem {

    private final static String copyright = "Licensed Materials - Property of Example Corp., " + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ProtectedResourceItem.class);

    String resourceType;

    ProtectedResource pr;

    // references
    ReferenceHolder myParentRef;

    // contained objects
    AccessControlData myAccessControlData;

    /**
     * Constructor for protected resource
     * 
     * @param data ConfigData instance.
     */
    public ProtectedResourceItem(ConfigData data) {
        super(data);

        trace("ProtectedResourceItem", "created");
    }

    /**
     * Constructs a protected resource instance. This version is used to create a reference to an available protected resource.
     * 
     * @param data ConfigData instance.
     * @param oid OID of protected resource.
     */
    public ProtectedResourceItem(ConfigData data, ObjectID oid) {
        this(data);
        // This constructor refers to a resource that already exists, so the item starts bound to
        // the given OID.
        objectID = oid;
        bound = true;
    }

    public void loadParent(ConfigItem parent) throws XmlCommandException {
        // The parent argument is ignored. The item is always marked top level, so child resources
        // found in resolveChildren are exported as separate items instead of nested elements.
        setTopLevel();
    }

    /**
     * Return configuration indicator "protected-resource"
     */
    public String xmlName() {
        return "protected-resource";
    }

    /**
     * Associate item with a parent item.
     * 
     * @param parent Parent configuration item.
     */
    public void setParent(ConfigItem parent) throws XmlCommandException {
        super.setParent(parent);
    }

    /**
     * Initialize protected resource item with info from the configuration xml segment. The 'parent' of the protected resource
     * is either another protected resource or a 'virtual resource'.
     * 
     * @param element configuration xml segment
     */
    public void init(Element element) throws XmlFormatException {

        // call base class
        super.init(element);

        // get values
        resourceType = getAttributeString(element, "resource-type");
        try {
            // The parent is looked up as a protected resource first. If that lookup fails with
            // XmlFormatException, the same attribute is looked up again as a virtual resource. A
            // failure of that second lookup is passed on to the caller.
            ProtectedResourceItem protectedResourceParentItem = (ProtectedResourceItem) getAttributeOIDReference(element, "resource-parentref", ProtectedResourceItemFactory.INSTANCE, this);

            myParentRef = new ReferenceHolder(protectedResourceParentItem);

        } catch (XmlFormatException xe) {
            VirtualResourceItem virtualResourceParentItem = (VirtualResourceItem) getAttributeOIDReference(element, "resource-parentref", FactoryManager.getItemFactory("virtual-resource"), this);

            myParentRef = new ReferenceHolder(virtualResourceParentItem);
        }

        myAccessControlData = AccessControlData.initAccessControlData(element, this);
    }

    /**
     * Export locator data.
     * @returns xml segment
     */
    public org.w3c.dom.Element exportLocate() throws XmlCommandException {
        Element element = super.exportLocate();
        // Every locate element carries action="update". exportCreate builds on this element, so
        // created exports carry it too.
        element.setAttribute("action", "update");
        return element;
    }

    /**
     * Export data in order to create this object. The element returned will
     * export sufficient data in order to recreate the object under the specified parent.
     * @returns xml segment
     */
    public org.w3c.dom.Element exportCreate() throws XmlCommandException {

        // export locator
        Element element = exportLocate();

        // add access control
        if (myAccessControlData != null) {
            element.appendChild(myAccessControlData.export());
        }

        // add ref
        if (myParentRef != null && myParentRef.getReferenceValue() != null) {
            // The parent attribute is written only when the holder refers to an item. A holder
            // that is present but empty writes nothing.
            element.setAttribute("resource-parentref", myParentRef.getOIDReference());
        }

        // add resource tye
        if (resourceType != null) {
            element.setAttribute("resource-type", resourceType);
        }

        return element;
    }

    /**
     * Load database data into memory in preparation for exporting to xml.
     */
    public void load() throws DataBackendException, CommandException, XmlCommandException {

        // query for parent
        QueryProtectedResourceCommand cmd = new QueryProtectedResourceCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.setResource(objectID);
        cmd.execute();
        ObjectID pOID = cmd.getParentID();
        // The parent OID returned by the query is always held as a VirtualResourceItem reference,
        // whatever kind of resource it names.
        myParentRef = new ReferenceHolder(new VirtualResourceItem(configData, pOID));

        // get access control el.
        myAccessControlData = new AccessControlData(this);

        // query for resource type name
        QueryResourceTypeCommand queryResourceTypeCmd = new QueryResourceTypeCommand();
        queryResourceTypeCmd.setUser(configData.getPumaUser());
        // The OID only carries the type id, so the readable type name is queried to fill
        // resourceType for export.
        queryResourceTypeCmd.setResourceType(objectID.getResourceType());
        queryResourceTypeCmd.execute();
        resourceType = queryResourceTypeCmd.getResourceTypeName();

        // add child pr's
        if (myExportDescendants) {

            QueryChildResourcesCommand queryChildrenCmd = new QueryChildResourcesCommand();
            queryChildrenCmd.setResource(objectID);
            queryChildrenCmd.setUser(configData.getPumaUser());
            queryChildrenCmd.execute();

            List oids = (List) queryChildrenCmd.getChildResourceOIDs();

            // Children are queried only when descendants were requested; otherwise the export
            // holds just this resource.
            resolveChildren(oids);
        }
    }

    /**
     * Resolves the children protected resources
     * @param oids OIDs of the child protected resources
     */
    void resolveChildren(List oids) throws XmlCommandException, CommandException {

        List children = new ArrayList();

        Iterator i = oids.iterator();
        ConfigItem item = null;
        while (i.hasNext()) {
            ObjectID oid = (ObjectID) i.next();

            // Each child is built from its OID and so starts bound. Setting the descendants flag
            // makes its own load query its children in turn, which walks the whole subtree.
            ProtectedResourceItem prItem = new ProtectedResourceItem(configData, oid);
            prItem.loadParent(this);

            // recur add child pr's
            prItem.setExportDescendants(true);

            // make sure we do all access control,attributes, etc. for this node
            prItem.setFullExport();

            // do the export
            configData.export.exportAdditionalItem(prItem);
        }

    }
    

    /**
     * Return a displayable name associated with the item.
     */
    public String getDisplayName() {
    	return this.toString();
    }

    /**
     * Locate object in backing store. This method will find needed attribute data and initialize internal structures if the object is
     * found.
     * 
     * @return true if object is located, false if object does not exist.
     * @throws XmlCommandException
     * @throws DataBackendException
     */
    public boolean locate() throws XmlCommandException, DataBackendException {

        // look for object
        ProtectedResourceHome home = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);

        // try by oid
        if (objectID != null) {
            pr = home.findByExternalResource(objectID);

        }

        // if not found, attempt lookup by name
        if (pr == null) {
            // The OID lookup is tried first. The unique name is used only when there is no OID or
            // when no resource matches it.
            ObjectID unID = getUniqueNameOID();
            if (unID != null) {
                pr = home.findByExternalResource(unID);
            }

        }

        if (pr != null) {
            // objectID is replaced with the stored OID. A match found by unique name therefore
            // binds this item to the existing resource.
            objectID = pr.getExternalOID();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Create object in backing store. The objectID may already exist at this point.
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws CommandException
     */
    public void create() throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException {

        // if no OID then create one
        if (objectID == null) {

            // A resource type is required only when a new OID has to be generated. An item that
            // already has an OID never checks it.
            if (resourceType == null) {
                throw new XmlCommandException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[] { "null", "resource-type" }, this, null);
            }

            objectID = IdentificationMgr.getIdentification().createObjectID(ResourceType.fromString(resourceType), DatabaseDomain.DOMAIN_DEFAULT);

            if (logger.isLogging(111)) {
                logger.text(111, "create", "created external OID:" + ObjectIDUtils.dump(objectID));
            }

        } else {
            if (logger.isLogging(111)) {
                logger.text(111, "create", "using existing external OID:" + ObjectIDUtils.dump(objectID));
            }
        }

        // Create resource and ownership
        CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
        cmd.setResource(objectID);
        // A parent reference must be set by this point. The objectID of the referenced item
        // becomes the parent of the new resource.
        cmd.setParent(myParentRef.getReferenceValue().objectID);

        // apply access control
        if (myAccessControlData != null) {
            // Only attributes that are present are passed on. When they are missing, the command's
            // own defaults for private flag and owner apply.
            if (myAccessControlData.privateFlag != null) {
                cmd.setPrivateFlag(myAccessControlData.privateFlag);
            }
            if (myAccessControlData.ownerName != null) {
                cmd.setOwner(AccessControlData.getPrincipal(myAccessControlData.ownerName, null, this));
            }
        }
        // Creation runs as configData.getUser(), while load and delete use getPumaUser().
        cmd.setUser(configData.getUser());
        cmd.execute();

        // The item is marked bound before update runs. update then applies access control and the
        // unique name to the resource just created.
        bound = true;

        update();
    }

    /**
     * Update object in backing store. The object is known to exist at this point.
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws CommandException
     */
    public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException {

        // get protected resource
        ProtectedResourceHome home = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        // pr is read again here so it reflects the stored resource, whether it was just created or
        // already existed.
        pr = home.findByExternalResource(objectID);

        // update access control
        if (myAccessControlData != null) {
            myAccessControlData.update();
        }

        // set unique name
        updateUniqueName();
    }

    /**
    * Delete object from backing store.
    * @throws XmlCommandException
    * @throws CommandException
    */
    public void delete() throws XmlCommandException, CommandException {
        DeleteProtectedResourceCommand delete = new DeleteProtectedResourceCommand();
        delete.setUser(configData.getPumaUser());
        delete.setResource(objectID);
        delete.execute();
    }

    /**
     * Get string representation of protected resource item
     * 
     * @return string representation of protected resource item
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());

        if (myParentRef != null && myParentRef.getReferenceValue() != null) {
            sb.append("\tparent: ").append(myParentRef.getReferenceValue().getDisplayName()).append("\n");
        }

        if (myAccessControlData != null) {
            sb.append("\taccess control: ").append(myAccessControlData).append("\n");
        }

        return sb.toString();
    }

    /**
     * Issue a trace event for the 'target' method.
     * 
     * @param target method name
     * @param message trace text
     */
    private void trace(String target, String message) {
        if (logger.isLogging(112)) {
            logger.text(112, target, message);
        }
    }

    /**
     * Returns true when this item differs from oldItem. With filter set, each field that matches
     * oldItem is nulled, so only the changes are left for export.
     */
    protected boolean diff(ConfigItem oldItem, boolean filter) throws XmlCommandException {

        boolean isEqual = true;

        ProtectedResourceItem oItem = (ProtectedResourceItem) oldItem;

        // compare resource type
        if (Utils.diff(resourceType, oItem.resourceType, filter)) {
            isEqual = false;

        } else if (filter) {
            resourceType = null;
        }

        // compare access control
        if (myAccessControlData != null) {
            if (oItem.myAccessControlData == null || myAccessControlData.diff(oItem.myAccessControlData, filter)) {
                isEqual = false;
            } else if (filter) {
                myAccessControlData = null;
            }
        } else if (!filter && oItem.myAccessControlData != null) {
            isEqual = false;
        }

        // compare parent reference
        if (Utils.diff(myParentRef, oItem.myParentRef, filter)) {
            isEqual = false;
        } else if (filter) {
            myParentRef = null;
        }

        // compare base
        if (super.diff(oldItem, filter)) {
            isEqual = false;
        }

        // resolve reference
        if (!isEqual) {
            // When anything differs, the referenced parent is flagged if it is otherwise
            // unchanged, so the reference can still be resolved.
            checkUnresolvedReferences();
        }
        return !isEqual;
    }

    protected void checkUnresolvedReferences() {
        if (myParentRef != null) {
            myParentRef.checkUnresolvedReference();
        }
    }

    public boolean isExportDescendants() {
        return myExportDescendants;
    }

    public void setExportDescendants(boolean exportDescendants) {
        myExportDescendants = exportDescendants;
    }

    /**
     * This is false unless the setter is called. resolveChildren sets it on every child.
     */
    boolean myExportDescendants = false;

}
