/*
 * Represents one user group as an XML configuration item. It is filled either from a "group"
 * element through init, or from a backend Group passed to the package constructor, then through
 * load. createAll builds one item per backend group for export. The shared fields myName, objectID
 * and myGroup tie the steps together: locate or create must set myGroup before update,
 * exportDelete or delete use it. When configData.userCleanup is on, load and locate skip the
 * backend, and delete deregisters the principal instead of deleting the group.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.puma.CreateGroupCommand;
import com.ibm.wps.command.puma.DeleteGroupCommand;
import com.ibm.wps.command.puma.FindGroupCommand;
import com.ibm.wps.command.puma.GetGroupCommand;
import com.ibm.wps.command.puma.GetUserCommand;
import com.ibm.wps.command.puma.UpdateGroupCommand;
import com.ibm.wps.command.um.DeregisterPrincipalCommand;
import com.ibm.wps.command.um.FindInvalidGroupsCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.portal.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * AbstractConfigItem for groups.
 *
 */
public class GroupItem extends AbstractConfigItem {

	private static final Logger logger =
		LogManager.getLogManager().getLogger(GroupItem.class);
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/**
	 * Null means no description; exportCreate then writes no description element and update sends
	 * no description attribute.
	 */
	String myDescription = null;

	/**
	 * Child data either parsed from XML or loaded from the backend; a null field or array is
	 * skipped by export, update and toString.
	 */
	AccessControlData myAccessControlData;
	GroupData[] myGroupData;
	UserData[] myUserData;

	/**
	 * Backend group, set by the wrapping constructor, locate or create; exportDelete, update and
	 * delete dereference it.
	 */
	Group myGroup = null;

	public GroupItem(ConfigData configData) {
		super(configData);
	}

	/**
	 * Wraps a group that already exists, copying its id and object ID and marking the item bound,
	 * so no separate locate is needed.
	 */
	GroupItem(ConfigData configData, Group group) {
		this(configData);

		myName = group.getId();
		myGroup = group;
		objectID = myGroup.getObjectID();
		bound = true;
	}

	/**
	 * Returns an empty list when configData.userExport is off. In cleanup mode the candidates are
	 * the invalid groups; otherwise every group returned by a search for "*" becomes one item.
	 */
	public static List createAll(ConfigData configData)
		throws XmlCommandException, CommandException {

		if (!configData.userExport) {
			return Collections.EMPTY_LIST;
		}

		List returnList = null;

		if (configData.userCleanup) {
			FindInvalidGroupsCommand cmd = new FindInvalidGroupsCommand();
			cmd.setCaller(configData.getPumaUser());
			cmd.execute();
			List allInvalidGroups = cmd.getGroups();
			// Sized for all invalid groups, but for a release export nothing is added, so the list
			// stays empty.
			returnList = new ArrayList(allInvalidGroups.size());

			Group grp;
			Iterator iter = allInvalidGroups.iterator();
			while (iter.hasNext()) {
				grp = (Group) iter.next();

				if (!configData.releaseExport) {
					// invalid groups are not exported to release files
	                returnList.add(new GroupItem(configData, grp));
				}

			}

		} else {
			FindGroupCommand cmd = new FindGroupCommand();

			cmd.setCaller(configData.getPumaUser()); 
			cmd.setValue("*");
			cmd.execute();
			List allGroups = cmd.getGroups(); 

			returnList = new ArrayList(allGroups.size());
			Group grp;
			Iterator iter = allGroups.iterator();
			while (iter.hasNext()) {
				grp = (Group) iter.next();

	            returnList.add(new GroupItem(configData, grp));
			}
		}

		return returnList;
	}

	/** return local name of xml element */
	public String xmlName() {
		return "group";
	}

	/** 
	 * Reads the name, description, access control and member data from the
	 * element, can throw an XmlFormatException.
	 */
	public void init(Element element) throws XmlFormatException {

		// Base-class parsing runs first; the group fields are then read from the same element.
		super.init(element);

		myName = getAttributeString(element, "name");
		myDescription = getChildText(element, "description");

		myAccessControlData = AccessControlData.initAccessControlData(element, this);
		myGroupData = GroupData.initGroupData(element, this);
		myUserData = UserData.initUserData(element, this);
	}

	public void load() throws XmlCommandException, DataBackendException, CommandException {

		// In cleanup mode only the name and object ID set by the constructor remain, so
		// exportCreate writes no description, access control or members.
		if (configData.userCleanup)
		    return;

		// A PumaException from any of these reads becomes a locate error naming this item.
		try {
			myName = myGroup.getId();
			myDescription = (String) myGroup.get("description");

			myAccessControlData = new AccessControlData(this);
			myGroupData = GroupData.loadGroupData(this);
			myUserData = UserData.loadUserData(this);
		}
		catch (PumaException ex) {
			throw new XmlCommandException(XmlCommandMessages.ERROR_DURING_LOCATE_0, null, this, null);
		}
	}

	public String getDisplayName() {
		return myName;
	}

	public Element exportCreate() throws XmlCommandException {

		// Starts from the locate element, then appends in order: name attribute, description,
		// access control, member groups, member users.
		Element export = exportLocate();

		// Name
		if (myName != null) {
			export.setAttribute("name", myName);
		}

		// Description
		if (myDescription != null) {
			Element desc = configData.outputDocument.createElement("description");
			desc.appendChild(configData.outputDocument.createTextNode(myDescription));
			export.appendChild(desc);
		}

		// AccessControlData
		if (myAccessControlData != null) {
			export.appendChild(myAccessControlData.export());
		}

		// GroupData
		if (myGroupData != null) {
			for (int i = 0; i < myGroupData.length; i++) {
				export.appendChild(myGroupData[i].export());
			}
		}

		// UserData
		if (myUserData != null) {
			for (int i = 0; i < myUserData.length; i++) {
				export.appendChild(myUserData[i].export());
			}
		}

		return export;
	}

	public Element exportDelete() throws XmlCommandException {
		Element export = exportLocate();

		// Name
		export.setAttribute("name", myGroup.getId());

		return export;
	}

	/**
	 * Returns false when neither a name nor an object ID is known. Otherwise the lookup uses both;
	 * on success both are refreshed from the backend, so an item located by name alone gains its
	 * object ID.
	 */
	public boolean locate() throws XmlCommandException, CommandException {

		// consistency check

		if (myName == null && objectID == null) {
			return false;
		}

		// Cleanup items come straight from the backend, so they count as found without a lookup.
		if (configData.userCleanup)
		    return true;

		GetGroupCommand cmd = new GetGroupCommand();

		cmd.setCaller(configData.getPumaUser());
		cmd.setGroupId(myName);
		cmd.setObjectID(objectID);

		cmd.execute();
		myGroup = cmd.getGroup();
		if (myGroup != null) {
			myName = myGroup.getId();
			objectID = myGroup.getObjectID();
		}

		return (myGroup != null);
	}

	public void create() throws XmlCommandException, DataBackendException, CommandException {

		// Name is required to create a group.
		if (myName == null) {
			attributesMissing("name");
		}

		CreateGroupCommand cmd = new CreateGroupCommand();

		cmd.setCaller(configData.getPumaUser());
		cmd.setGroupID(myName);
		// An object ID from the input is passed on only when present.
		if (objectID != null) {
			cmd.setObjectID(objectID);
		}

		cmd.execute();

		objectID = cmd.getGroup().getObjectID();
		if (logger.isLogging(112)) {
			logger.text(112, "create", "new group created: " + objectID);	
		}

		// The group is read back by its new object ID because update needs a Group in myGroup; a
		// null result throws.
		GetGroupCommand find = new GetGroupCommand();

		find.setCaller(configData.getPumaUser());
		find.setObjectID(objectID);
		find.execute();

		myGroup = find.getGroup();
		if (myGroup == null) {
			throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
		}

		// Description, members and access control are applied through the same path as a plain
		// update.
		update();
	}

	/**
	 * Collects the description and all member changes into one command. Each member name is looked
	 * up first; a value of "set" (any case) adds the member, any other value removes it.
	 */
	public void update() throws XmlCommandException, DataBackendException, CommandException {
		UpdateGroupCommand cmd = new UpdateGroupCommand();

		cmd.setCaller(configData.getPumaUser());
		cmd.setGroup((com.ibm.wps.puma.Group)myGroup);

		if (myDescription != null) {
			cmd.addAttribute("description", myDescription);
		}

		// update the member groups
		if (myGroupData != null) {
			for (int i = 0; i < myGroupData.length; i++) {
				Group grp = null;
				// Any lookup failure is swallowed so a missing member gives a warning below
				// instead of stopping the whole update.
				try {
					GetGroupCommand find = new GetGroupCommand();

					find.setCaller( configData.getPumaUser());
					find.setGroupId( myGroupData[i].myGroupName);
					find.execute();
					
					grp = find.getGroup();
					
				}
				catch (Throwable ignore) {
				}

				if (grp == null) {
					outputWarning(XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2, new Object[] { myGroupData[i].myGroupName, "member-group" });
				} else {

					if (myGroupData[i].update.equalsIgnoreCase("set")) {
						if (logger.isLogging(112)) {
							logger.text(112, "update", "add group: " + myGroupData[i].myGroupName);												
						}
						cmd.addPrincipal((com.ibm.wps.puma.Group)grp);
					} else {
						if (logger.isLogging(112)) {
							logger.text(112, "update", "remove group: " + myGroupData[i].myGroupName);												
						}
						cmd.remPrincipal((com.ibm.wps.puma.Group)grp);
					}
				}
			}
		}

		if (myUserData != null) {

			for (int i = 0; i < myUserData.length; i++) {
				com.ibm.portal.puma.User user = null;
				try {
					GetUserCommand find = new GetUserCommand();

					find.setCaller(configData.getPumaUser());
					find.setUserID(myUserData[i].myUserName);
					find.execute();

	    			user = find.getUser();
				}
				catch (Throwable ignore) {
				}

				if (user == null) {
					outputWarning(XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2, new Object[] { myUserData[i].myUserName, "member-user" });
				} else {
	    			if (myUserData[i].update.equalsIgnoreCase("set")) {
	   					if (logger.isLogging(112)) {
							logger.text(112, "update", "add user: " + myUserData[i].myUserName);										    			
	    				}
	    				cmd.addPrincipal((User)user);
	    			} else {
	    				if (logger.isLogging(112)) {
							logger.text(112, "update", "remove user: " + myUserData[i].myUserName);
	    				}
	    				cmd.remPrincipal((User)user);
	    			}
				}
			}
		}

		// Runs once, after every add and remove has been collected.
		cmd.execute();

		// Unique name and access control are applied only after the group attributes and members
		// are stored.
		updateUniqueName();

		if (myAccessControlData != null) {
			myAccessControlData.update();
		}
	}

	/**
	 * Does nothing when the executing user belongs to this group, matched by object ID; a failure
	 * to read the user's groups throws. Otherwise it deregisters in cleanup mode or deletes the
	 * group.
	 */
	public void delete() throws XmlCommandException, DataBackendException, CommandException {

		// Do not delete the groups the current user belongs to
		List groups ;
		try {
			groups = configData.getExecutingUser().getGroups();
			if (logger.isLogging(112)) {
				logger.text(111,	"delete", "executing user groups = " + groups);
			}
		}
		catch (Exception e) {
			if (logger.isLogging(112)) {
				logger.text(111, "delete",	"exception while resolving groups for "+configData.getPumaUser().getName());	
			}
			throw new XmlCommandException(GeneralMessages.EXCEPTION_IN_1, 
					new Object[]{"delete"}, this, e);
		} 
		
		if (groups != null) {  // compare by OID
			if (logger.isLogging(112)) {
				logger.text(111,	"delete", "groups = " + groups.size());
			}

			Iterator it = groups.iterator();
			while (it.hasNext()) {
				// Compared by object ID rather than name, so groups with equal names but different
				// IDs do not match.
				if (((Group)it.next()).getObjectID().equals(myGroup.getObjectID())) {
					if (logger.isLogging(112)) {
						logger.text(111, "delete",	"group "+myGroup.getName()+" is contained in groups.");	
					}
					// Leaves without error or warning; the group stays.
					return;
				}
			}
			
			if (logger.isLogging(112)) {
				logger.text(111, "delete",	"ok. deleting group "+myGroup.getName());	
			}

		}
		
		if (configData.userCleanup) {
			// Deregisters by name with the user-group resource type.
			DeregisterPrincipalCommand cmd = new DeregisterPrincipalCommand();
			cmd.setCaller(configData.getPumaUser());
			cmd.setPrincipalID(myName);
			cmd.setPrincipalType(ResourceType.USER_GROUP);
			cmd.execute();
			
		}
		else {
			DeleteGroupCommand cmd = new DeleteGroupCommand();
			cmd.setCaller(configData.getPumaUser());
			cmd.setGroup((com.ibm.wps.puma.Group)myGroup);
			cmd.execute();
		}
	}

	public String getName() {
		return myName;
	}

	public Group getGroup() {
		return myGroup;
	}

	////////////////////////////////////////////////////////////////////////////
	// generic functionality
	////////////////////////////////////////////////////////////////////////////

	/** returns a string representation of the group */
	public String toString() {

		StringBuffer buffer = new StringBuffer(super.toString());

		buffer.append("\tdescription: ").append(myDescription).append("\n");

		if (myAccessControlData != null) {
			buffer.append("\taccess-control: ").append(myAccessControlData).append("\n");
		}

		if (myUserData != null) {
			buffer.append("\tusers: ").append(Arrays.asList(myUserData)).append("\n");
		}

		if (myGroupData != null) {
			buffer.append("\tgroups: ").append(Arrays.asList(myGroupData)).append("\n");
		}

		return buffer.toString(); 
	}

	/**
	 * Returns true when this item differs from oldItem. With doRemove, fields equal to the old
	 * values are nulled, so only changes remain. Without it, fields are compared and left
	 * unchanged.
	 */
	protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException {

		boolean isEqual = true;
		GroupItem oItem = (GroupItem) oldItem;

		// Description
		if (Utils.diff(myDescription, oItem.myDescription, doRemove)) {
			isEqual = false;
		} else {
			if (doRemove) myDescription = null;
		}

		// Access Control Data
		if (myAccessControlData != null) {
			// A missing old access control counts as a change; when this item has none, the old
			// one matters only without doRemove.
			if (oItem.myAccessControlData == null || myAccessControlData.diff(oItem.myAccessControlData, doRemove)) {
				isEqual = false;
			} else {
				if (doRemove) myAccessControlData = null;
			}
		} else {
			if (!doRemove && oItem.myAccessControlData != null) {
				isEqual = false;
			}
		}

		// Group Data 
		if (doRemove) {
			// The array is replaced by the diffArray result; a non-null result counts as a
			// difference.
			myGroupData = (GroupData[]) GroupData.diffArray(myGroupData, oItem.myGroupData);
			if (myGroupData != null) {
				isEqual = false;
			}
		} else {
			if (!GroupData.equalsArray(myGroupData, oItem.myGroupData)) {
				isEqual = false;
			}
		}

		// User Data 
		if (doRemove) {
			myUserData = (UserData[]) UserData.diffArray(myUserData, oItem.myUserData);
			if (myUserData != null) {
				isEqual = false;
			}
		} else {
			if (!UserData.equalsArray(myUserData, oItem.myUserData)) {
				isEqual = false;
			}
		}


		// call super.diff
		if (super.diff(oldItem, doRemove)) {
			isEqual = false;
		}

		return !isEqual;
	}

}
