/*
 * Maps a virtual access-control resource to and from an XML "virtual-resource" element. Items come
 * either from XML through init, or from backend OIDs through createAll or the OID constructor,
 * which marks them bound. load then fills in the internal name, the parent reference and the
 * access control from backend queries. locate matches an item against the full name-to-OID maps.
 * create builds the resource under its parent's name and then calls update to apply access control
 * and the unique name. diff compares the access control, the parent and the base-class state
 * against an older item.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryChildResourcesCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.ac.env.CreateVirtualResourceCommand;
import com.ibm.wps.command.ac.env.QueryAllVirtualResourcesCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.VirtualResourceItemFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class VirtualResourceItem extends AbstractConfigItem {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$
			+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Access-control settings, taken from the element in init or rebuilt from the resource in
	 * load; exported as a child element and applied in update.
	 */
	AccessControlData myAccessControlData;

	/**
	 * Reference to the parent resource, taken from the resource-parentref attribute or from the
	 * parent OID that the backend returns in load.
	 */
	ReferenceHolder myParentRef;

	/**
	 * When true, load also queues every child resource for export.
	 */
	boolean myExportDescendants = false;

	public VirtualResourceItem(ConfigData configData) {
		super(configData);
	}

	// init from OID
	public VirtualResourceItem(ConfigData configData, ObjectID oid) {
		// Marks the item as bound to an existing backend resource, so load and locate can use the
		// OID directly.
		this(configData);
		objectID = oid;
		bound = true;
	}

	public String xmlName() {
		return "virtual-resource";
	}

	/**
	 * Wraps each virtual resource OID visible to the current user in a bound item; nothing is
	 * loaded here, so names and parents stay null until load runs.
	 */
	public static List createAll(ConfigData configData)
		throws DataBackendException, XmlCommandException, CommandException {
		final List result = new ArrayList();

		final QueryAllVirtualResourcesCommand cmd = new QueryAllVirtualResourcesCommand();
		cmd.setUser(configData.getPumaUser());
		cmd.execute();

		final List list = (List) cmd.getVirtualResourceOIDs();

		for (final Iterator it = list.iterator(); it.hasNext();) {
			result.add(new VirtualResourceItem(configData, (ObjectID) it.next()));
		}

		return result;
	}

	public void init(Element element) throws XmlFormatException {
		super.init(element);

		// resource-parentref
		final ConfigItem parentItem = getAttributeOIDReference(
			element,
			"resource-parentref",
			VirtualResourceItemFactory.INSTANCE,
			this);

		// The parent attribute is optional in XML, but create later requires it.
		if (parentItem != null) {
			myParentRef = new ReferenceHolder(parentItem);
		}

		// access-control
		myAccessControlData = AccessControlData.initAccessControlData(element, this);

		// export-descendants
		myExportDescendants = getAttributeBool(element, "export-descendants");

	}

	public boolean hasWellKnownOID() {
		return true;
	}

	public void loadParent(ConfigItem context) throws XmlCommandException {
		// Marks the item top-level whatever the given context is.
		setTopLevel();
	}

	public Element exportLocate() throws XmlCommandException {
		final Element export = super.exportLocate();

		// The located element is marked "update", and exportCreate builds on this same element.
		export.setAttribute("action", "update");

		return export;
	}

	public Element exportCreate() throws XmlCommandException {
		final Element export = exportLocate();

		if (myAccessControlData != null) {
			export.appendChild(myAccessControlData.export());
		}

		// The parent attribute is written only when the reference has resolved to an item.
		if ((myParentRef != null) && (myParentRef.getReferenceValue() != null)) {
			export.setAttribute("resource-parentref", myParentRef
				.getOIDReference());
		}

		return export;
	}

	public void load() throws XmlCommandException, DataBackendException, CommandException {
		try {
			myName = ACManager.getAccessControl().getVirtualResourceInternalName(
				objectID);

			final QueryProtectedResourceCommand cmd = new QueryProtectedResourceCommand();
			cmd.setUser(configData.getPumaUser());
			cmd.setResource(objectID);
			cmd.execute();

			final ObjectID parentOID = cmd.getParentID();

			// The parent is wrapped as a bound but unloaded item; create loads its name only when
			// it is needed.
			myParentRef = new ReferenceHolder(
				new VirtualResourceItem(configData, parentOID));

			if (myExportDescendants) {
				QueryChildResourcesCommand childCmd;
				childCmd = new QueryChildResourcesCommand();
				childCmd.setResource(objectID);
				childCmd.setUser(configData.getPumaUser());
				childCmd.execute();
				final List children = (List) childCmd.getChildResourceOIDs();
				resolveChildren(children);
			}
		} catch (AuthorizationDataException ex) {
			throw new XmlCommandException(
				XmlCommandMessages.AUTH_DATA_EXCEPTION_1,
				new Object[] { "virtual-resource" },
				this,
				ex);
		}

		// Access control is rebuilt only after the queries above have succeeded.
		myAccessControlData = new AccessControlData(this);
	}

	/**
	 * Adds the given child resources, with all their descendants, to the export.
	 */
	void resolveChildren(List resources) throws XmlCommandException, CommandException {
		for (final Iterator it = resources.iterator(); it.hasNext();) {
			final ObjectID id = (ObjectID) it.next();
			// Virtual children become VirtualResourceItems and every other resource type becomes a
			// ProtectedResourceItem. Each gets export-descendants and full export, so its own
			// children are expanded in turn when it is loaded.
			if (ResourceType.VIRTUAL.equals(id.getResourceType())) {
				final VirtualResourceItem i = new VirtualResourceItem(configData, id);
				i.loadParent(this);
				i.setExportDescendants(true);
				i.setFullExport();
				configData.export.exportAdditionalItem(i);
			} else { // protected resource
				final ProtectedResourceItem i = new ProtectedResourceItem(configData, id);
				i.loadParent(this);
				i.setExportDescendants(true);
				i.setFullExport();
				configData.export.exportAdditionalItem(i);
			}
		}
	}

	/**
	 * Resolves by OID first, then by unique-name OID, then by name. Example: with objectID null, a
	 * unique-name OID present in oid2name sets myName, and the name lookup then finds that name in
	 * name2oid and sets objectID, so the result is true. A non-null objectID that is not in
	 * oid2name skips all three blocks and returns false.
	 */
	public boolean locate() throws XmlCommandException, CommandException {
		boolean found = false;

		final QueryAllVirtualResourcesCommand cmd = new QueryAllVirtualResourcesCommand();
		cmd.setUser(configData.getPumaUser());
		cmd.execute();
		final Map name2oid = cmd.getVirtualResourceNamesToOIDs();
		final Map oid2name = cmd.getVirtualResourceOIDsToNames();

		if ((objectID != null) && oid2name.containsKey(objectID)) {
			if (myName == null) {
				myName = (String) oid2name.get(objectID);
			}
			found = true;
		}

		// Use unique name to resolve OID
		if ((objectID == null) && (getUniqueNameOID() != null)) {
			final ObjectID unID = getUniqueNameOID();
			if ((unID != null) && oid2name.containsKey(unID)) {
				if (myName == null) {
					myName = (String) oid2name.get(unID);
				}
				found = true;
			}
		}

		if ((objectID == null) && (myName != null) && name2oid.containsKey(myName)) {
			if (objectID == null) {
				objectID = (ObjectID) name2oid.get(myName);
			}
			found = true;
		}

		return (objectID != null) && found;
	}

	public String getDisplayName() {
		return myName;
	}

	public void create() throws XmlCommandException, DataBackendException, CommandException {
		if ((myParentRef == null) || (myParentRef.getReferenceValue() == null)) {
			attributesMissing("resource-parentref");
		}

		// The parent reference is cast to VirtualResourceItem, and its name is loaded when
		// missing, because the backend creates the resource by parent name rather than by parent
		// OID.
		if (((VirtualResourceItem) myParentRef.getReferenceValue()).myName == null) {
			myParentRef.getReferenceValue().load();
		}

		final CreateVirtualResourceCommand cmd = new CreateVirtualResourceCommand();
		cmd.setUser(configData.getPumaUser());
		cmd.setParentResourceName(((VirtualResourceItem) myParentRef.getReferenceValue()).myName);

		if (myName == null) {
			attributesMissing("name");
		}

		cmd.setResourceName(myName);
		// A preset OID is passed so the new resource gets it; the OID returned by the command then
		// replaces objectID.
		if (objectID != null) {
			cmd.setResourceOID(objectID);
		}
		cmd.execute();
		objectID = cmd.getResourceOID();

		update();
	}

	public void delete() throws XmlCommandException {
		// Deleting is reported as an unimplemented action.
		actionNotImplemented("delete");
	}

	public void update() throws XmlCommandException, DataBackendException, CommandException {
		if (myAccessControlData != null) {
			myAccessControlData.update();
		}

		updateUniqueName();
	}

	public String toString() {
		final StringBuffer buffer = new StringBuffer(super.toString());

		if (objectID != null) {
			buffer.append("\tobjectID: " + objectID + "\n");
		}

		if ((myParentRef != null) && (myParentRef.getReferenceValue() != null)) {
			buffer.append("\tparent: "
				+ ((VirtualResourceItem) myParentRef.getReferenceValue()).objectID + "\n");
		}

		if (myAccessControlData != null) {
			buffer.append("\taccess-control: " + myAccessControlData + "\n");
		}

		return buffer.toString();
	}

	/**
	 * Returns true when this item differs from oldItem. With doRemove set, the parts that match
	 * are cleared so only the differing parts remain. If this item has no access control, it
	 * differs only when doRemove is false and the old item has access control.
	 */
	protected boolean diff(ConfigItem oldItem, boolean doRemove)
		throws XmlCommandException {
		boolean isEqual = true;
		final VirtualResourceItem oItem = (VirtualResourceItem) oldItem;

		if (myAccessControlData != null) {
			if ((oItem.myAccessControlData == null)
				|| myAccessControlData.diff(oItem.myAccessControlData, doRemove)) {
				isEqual = false;
			} else {
				if (doRemove) {
					myAccessControlData = null;
				}
			}
		} else {
			if (!doRemove) {
				if (oItem.myAccessControlData != null) {
					isEqual = false;
				}
			}
		}

		if (Utils.diff(myParentRef, oItem.myParentRef, doRemove)) {
			isEqual = false;
		} else {
			if (doRemove) {
				myParentRef = null;
			}
		}

		if (super.diff(oldItem, doRemove)) {
			isEqual = false;
		}

		if (!isEqual) {
			// Unresolved references are checked only when something differs.
			checkUnresolvedReferences();
		}

		return !isEqual;
	}

	protected void checkUnresolvedReferences() {
		if (myParentRef != null) {
			myParentRef.checkUnresolvedReference();
		}
	}

	public boolean getExportDescendants() {
		return myExportDescendants;
	}

	public void setExportDescendants(boolean exportDescendants) {
		myExportDescendants = exportDescendants;
	}
}
