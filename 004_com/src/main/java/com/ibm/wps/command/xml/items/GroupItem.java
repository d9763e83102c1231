/*
 * Models one user group as an XML configuration item and carries it between the XML form and the
 * group backend. An item gets its state in one of two ways. It is parsed from a "group" element by
 * init, or it is wrapped around an existing backend Group by the package constructor, which
 * createAll uses when exporting. The fields myName, objectID and myGroup are shared by every
 * operation. locate, create or that constructor must set myGroup before load, update or delete use
 * it. create makes the group, fetches it again, and then hands off to update. update applies the
 * description and member changes in one command and then applies access control.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.puma.CreateGroupCommand;
import com.ibm.wps.command.puma.DeleteGroupCommand;
import com.ibm.wps.command.puma.FindGroupCommand;
import com.ibm.wps.command.puma.GetGroupCommand;
import com.ibm.wps.command.puma.GetUserCommand;
import com.ibm.wps.command.puma.UpdateGroupCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class GroupItem extends AbstractConfigItem {
  private static final Logger logger = LogManager.getLogManager().getLogger(GroupItem.class);

 private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                         "5724-E76 and 5724-E77, " +
                                         "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
                                         "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Example Corp.";

  //=====< instance variables >===========================================

  String myDescription = null;
  /**
   * Member and access data come either from XML child elements (init) or from the backend (load);
   * each may stay null, and exportCreate, update and toString skip null ones.
   */
  AccessControlData myAccessControlData;
  Group myGroup = null;
  GroupData[] myGroupData;
  UserData[]  myUserData;

  //=====< methods  >=====================================================

  public GroupItem(ConfigData configData)
    {
      super(configData);
    }

  /**
   * Builds an already resolved item for export: the display name is the common name, or the group
   * id if reading the common name throws WpsException, and the inherited bound flag is set.
   */
  GroupItem(ConfigData configData, Group group) {
    this(configData);
    try {
      myName=group.getCommonName();
    } catch (WpsException e) {
      myName=group.getId();
    }
    myGroup=group;
    objectID = (ObjectID) myGroup.getObjectID();
    bound = true;
  }

  /**
   * Returns an empty list unless configData.userExport is set; otherwise it queries every group
   * with the wildcard value "*" and wraps each result in a bound GroupItem, keeping the order the
   * command returns.
   */
  static public java.util.List createAll(ConfigData configData) throws XmlCommandException,com.ibm.wps.command.CommandException
    {
      if (!configData.userExport)
	     return Collections.EMPTY_LIST;

      FindGroupCommand cmd = new FindGroupCommand();
      cmd.setCaller(configData.getPumaUser());
      cmd.setValue("*");
      cmd.execute();
      java.util.List allGroups = cmd.getGroups();
      java.util.List returnList =new ArrayList(allGroups.size());
      Iterator iter=allGroups.iterator();
      while (iter.hasNext()) {
          Group grp= (Group)iter.next();
          returnList.add(new GroupItem(configData,grp));
      }
      return returnList;

    }

    public String xmlName() {
        return "group";
    }

  /**
   * Reads the "name" attribute, the "description" child text, and the access-control, member-group
   * and member-user children, so the item can be located, created or updated later.
   */
  public void init(Element element) throws XmlFormatException
    {
      super.init(element);
      myName = AbstractConfigItem.getAttributeString(element,"name");
      myDescription = AbstractConfigItem.getChildText(element,"description");
      myAccessControlData = AccessControlData.initAccessControlData(element,this);
      myGroupData = GroupData.initGroupData(element,this);
      myUserData = UserData.initUserData(element,this);
    }

  /**
   * Needs myGroup to be resolved first. It replaces myName with the group id, so a group exported
   * under a common name is written out under its id. A PumaException becomes a locate error.
   */
  public void load() throws XmlCommandException, DataBackendException, com.ibm.wps.command.CommandException
    {
      try
	{
	  myName        = myGroup.getId();
 	  myDescription = (String) myGroup.get("description");
	  myAccessControlData = new AccessControlData(this);
	  myGroupData   = GroupData.loadGroupData(this);
	  myUserData    = UserData.loadUserData(this);
	}
      catch (PumaException ex)
	{
	  throw new XmlCommandException(XmlCommandMessages.ERROR_DURING_LOCATE_0,null,this,null);
	}
    }

  public String getDisplayName()
    {
      return myName;	
    }

  /**
   * Extends the element from exportLocate with the name attribute and then, in this order, the
   * description, access control, each member group and each member user, leaving out parts that
   * are null.
   */
  public Element exportCreate() throws XmlCommandException
    {
      Element export = exportLocate();
      export.setAttribute("name",myName);

      if (myDescription!=null)
	{
	  Element desc = configData.outputDocument.createElement("description");
	  desc.appendChild(configData.outputDocument.createTextNode(myDescription));
	  export.appendChild(desc);
	}

      if (myAccessControlData!=null)
	export.appendChild(myAccessControlData.export());

      if (myGroupData!=null)
	{
	  for (int i=0; i<myGroupData.length; i++)
	    export.appendChild(myGroupData[i].export());
	}

      if (myUserData!=null)
 	{
 	  for (int i=0; i<myUserData.length; i++)
 	    export.appendChild(myUserData[i].export());
 	  return export;
 	}
      return export;
    }

  /**
   * Returns false without any query when there is neither a name nor an objectID. Otherwise both
   * are passed to GetGroupCommand, and on a hit myName and objectID are replaced by the group's id
   * and ObjectID.
   */
  public boolean locate() throws XmlCommandException, com.ibm.wps.command.CommandException
    {
      if (myName==null && objectID == null)
	return false;

      GetGroupCommand cmd = new GetGroupCommand();
      cmd.setCaller(configData.getPumaUser());
      cmd.setGroupId(myName);
      cmd.setObjectID(objectID);
      cmd.execute();
      myGroup = cmd.getGroup();

      if (myGroup != null) {
         myName = myGroup.getId();
         objectID = (ObjectID) myGroup.getObjectID();
      }

      return myGroup!=null; 
    }

  /**
   * A missing name is reported through attributesMissing. An objectID that is already set is
   * reused for the new group. The group is then fetched again by its new ObjectID, so that update
   * works on the stored object.
   */
  public void create() throws XmlCommandException, DataBackendException, com.ibm.wps.command.CommandException
    {

      if (myName==null)
	  attributesMissing("name");

      CreateGroupCommand cmd = new CreateGroupCommand();
      cmd.setCaller(configData.getPumaUser());
      cmd.setGroupID(myName);
      if (objectID!=null) cmd.setObjectID(objectID);
      cmd.execute();

      objectID = (ObjectID) cmd.getGroup().getObjectID();
      if (logger.isLogging(112))
        logger.text(112, "create", "new group created: " + objectID);

      GetGroupCommand find = new GetGroupCommand();
      find.setCaller(configData.getPumaUser());
      find.setObjectID(objectID);
      find.execute();
      myGroup = find.getGroup();

      // If the fetch after creation finds nothing, that is an error; members, description and
      // access control are applied only through update.
      if (myGroup==null)
	throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0,null, this, null);
      else
	update();
    }

  /**
   * Gathers the description and every member change into a single UpdateGroupCommand. Each member
   * is looked up by name, and any Throwable from the lookup is swallowed. An unknown member
   * therefore only produces a warning and does not stop the update. An update value of "set", in
   * any case, adds the principal; any other value removes it. For example, update="SET" adds the
   * member and update="remove" removes it.
   */
  public void update() throws XmlCommandException, DataBackendException, com.ibm.wps.command.CommandException
    {
      UpdateGroupCommand cmd = new UpdateGroupCommand();
      cmd.setCaller(configData.getPumaUser());
      cmd.setGroup(myGroup);
      if (myDescription!=null)
	cmd.addAttribute("description",myDescription);

      if (myGroupData!=null)
	{
	  for (int i=0; i<myGroupData.length; i++)
	    {
	      Group grp = null;
	      try
		{
		  GetGroupCommand find = new GetGroupCommand();
		  find.setCaller(configData.getPumaUser());
		  find.setGroupId(myGroupData[i].myGroupName);
		  find.execute();
		  grp	= find.getGroup();
		}
	      catch (Throwable ignore) { }

	      if (grp == null) 
		outputWarning(XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2, new Object[] {myGroupData[i].myGroupName,"member-group"});
	      else if (myGroupData[i].update.equalsIgnoreCase("set")) {
                if (logger.isLogging(112))
                    logger.text(112, "update", "add group: " + myGroupData[i].myGroupName);
	        cmd.addPrincipal(grp);
              }
	      else {
                if (logger.isLogging(112))
                    logger.text(112, "update", "remove group: " + myGroupData[i].myGroupName);
	      	cmd.remPrincipal(grp);
              }
	    }
	}

      if (myUserData!=null)
	{
	  for (int i=0; i<myUserData.length; i++)
	    {
	      User user = null;
	      try
		{
		  GetUserCommand find = new GetUserCommand();
		  find.setCaller(configData.getPumaUser());
		  find.setUserID(myUserData[i].myUserName);
		  find.execute();
		  user = find.getUser();
		}
	      catch (Throwable ignore) { }

	      if (user == null) 
		outputWarning(XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2, new Object[] {myUserData[i].myUserName,"member-user"});
	      else if (myUserData[i].update.equalsIgnoreCase("set")) {
                if (logger.isLogging(112))
                    logger.text(112, "update", "add user: " + myUserData[i].myUserName);
	        cmd.addPrincipal(user);
	      }
	      else {
                if (logger.isLogging(112))
                    logger.text(112, "update", "remove user: " + myUserData[i].myUserName);
		cmd.remPrincipal(user);
              }
	    }
	}

      // The single execute applies all collected changes together. After that the unique name is
      // updated, and access control is applied last, once the group is up to date.
      cmd.execute();

      updateUniqueName();

      if (myAccessControlData!=null)
	myAccessControlData.update();
    }

  /**
   * Deletes the group unless the executing user belongs to it. If that user's groups cannot be
   * read, the error is wrapped and nothing is deleted. If the list is null, the group is deleted
   * without the check.
   */
  public void delete() throws XmlCommandException,DataBackendException,com.ibm.wps.command.CommandException
    {
      List groups;

      try {
        groups = configData.getExecutingUser().getGroups();
        if (logger.isLogging(112))
           logger.text(111, "delete", "executing user groups = "+groups);

      } catch (Exception e) {
        if (logger.isLogging(112))
           logger.text(111, "delete", "exception while resolving groups for "+ 
                       configData.getPumaUser().getName());
        throw new XmlCommandException(GeneralMessages.EXCEPTION_IN_1, new Object[]{"delete"}, this, e);
      }

      if (groups != null) {
        if (logger.isLogging(112))
           logger.text(111, "delete", "groups = "+groups.size());

        for(Iterator it = groups.iterator(); it.hasNext(); ) {
          // The match is by ObjectID. When the executing user is a member of this group, the
          // method returns without deleting and without reporting an error.
          if (((Group)it.next()).getObjectID().equals(myGroup.getObjectID())) {
            if (logger.isLogging(112))
               logger.text(111, "delete", "group " + myGroup.getName() + " is contained in groups.");
            return;
          }
        }
        if (logger.isLogging(112))
           logger.text(111, "delete", "ok. deleting group "+ myGroup.getName());
      }

      DeleteGroupCommand cmd = new DeleteGroupCommand();
      cmd.setCaller(configData.getPumaUser());
      cmd.setGroup(myGroup);
      cmd.execute();
    }

  public String getName()
    {
      return myName;
    }

  /**
   * Adds the description and any access, user and group data, one per tab-indented line, to the
   * parent's text.
   */
  public String toString()
    {
      StringBuffer buffer = new StringBuffer(super.toString());
      buffer.append("\tdescription: ").append(myDescription).append("\n");
      if (myAccessControlData!=null)
	buffer.append("\taccess-control: ").append(myAccessControlData).append("\n");
      if (myUserData!=null)
	buffer.append("\tusers: ").append(Arrays.asList(myUserData)).append("\n");
      if (myGroupData!=null)
	buffer.append("\tgroups: ").append(Arrays.asList(myGroupData)).append("\n");
      return buffer.toString();
    }
}
