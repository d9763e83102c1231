/*
 * Carries one role, meaning an action set on the owning item's resource with an optional alias and
 * its principal mappings, between XML and the access-control commands. initRoleInstanceData parses
 * "role" children, and loadRoleInstanceData builds instances from the roles already stored on
 * item.objectID. export turns either kind into a role element, and update applies "set" or
 * "remove" to the database. The ConfigItem supplies the user, the resource ID and the output
 * document to every path. In update the role is made to exist before its mappings are applied,
 * since each mapping targets that role.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateRoleCommand;
import com.ibm.wps.command.ac.DeleteRoleCommand;
import com.ibm.wps.command.ac.QueryRoleCommand;
import com.ibm.wps.command.ac.QueryRolesCommand;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Internal representation for a role element.
 */
class RoleInstanceData {

  /** trace logger                                     */
  private static final Logger logger = LogManager.getLogManager().getLogger(RoleInstanceData.roleInstanceDataClass == null ? (RoleInstanceData.roleInstanceDataClass = loadClass("com.ibm.wps.command.xml.items.RoleInstanceData")) : RoleInstanceData.roleInstanceDataClass);


  /**
   * Constructs a new RoleInstanceData object.
   */
  RoleInstanceData(ConfigItem item, ActionSet role, String alias, RoleMappingData[] mappings) {
    // Used by loadRoleInstanceData; update is left null here, and export does not read it.
    this.role = role;
    this.alias = alias;
    this.item = item;
    this.mappings = mappings;
  }

  /**
   * Constructor that reads attributes and content from XML.
   */
  private RoleInstanceData(Element n, ConfigItem item) throws XmlFormatException {
    this.item = item;
    // Both update and actionset are required; update() acts only on "set" and "remove", so any
    // other value parses but changes nothing.
    update = AbstractConfigItem.getAttributeString(n, "update");
    String actionSetName = AbstractConfigItem.getAttributeString(n, "actionset");
    if (actionSetName == null || update == null) {
      throw new XmlFormatException(XmlCommandMessages.NEED_ATTRS_IN_TAG_2,
          new Object[] { "role", "update, actionset" }, item, null);
    }
    // The name is uppercased before lookup, so "editor" and "EDITOR" resolve to the same action
    // set.
    this.role = ACManager.getAccessControl().getActionFactory().getActionSetFromName(actionSetName.toUpperCase());

    // An unknown name yields null, and the error quotes the value exactly as written in the XML.
    if (this.role == null) {
      throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
          new Object[] { actionSetName, "actionset" }, item, null);
    }

    // Optional; a null alias omits the attribute on export and is passed as null to
    // CreateRoleCommand.
    this.alias = AbstractConfigItem.getAttributeString(n, "alias");
    // The array has one entry per "mapping" child and is empty, not null, when there are none.
    this.mappings = RoleMappingData.initRoleMappingData(n, item);
  }


  /**
   * Reads all RoleInstanceData children from an XML element.
   */
  static RoleInstanceData[] initRoleInstanceData(Element parent, ConfigItem item)
                                         throws XmlFormatException {

    // One instance per "role" child in the order XmlUtils returns them; a single malformed child
    // aborts the whole parse with XmlFormatException.
    List roles = XmlUtils.getChildrenByTagName(parent, "role");
    int count = roles.size();
    RoleInstanceData[] roleData = new RoleInstanceData[count];
    for (int i = 0; i < count; ++i) {
      Element n = (Element)roles.get(i);
      roleData[i] = new RoleInstanceData(n, item);
    }
    return roleData;
  }


  /**
   * Reads all roles created under an object.
   */
  static RoleInstanceData[] loadRoleInstanceData(ConfigItem item)
                                         throws CommandException,XmlCommandException {

    if (logger.isLogging(112)) {
      logger.text(112, "loadRoleInstanceData", "loading roles for " + item.shortString());
    }
    // Lists every role on item.objectID, queried as the configuration's user, together with each
    // role's mapped principals.
    QueryRolesCommand qrolescmd = new QueryRolesCommand();
    qrolescmd.setUser(item.configData.getUser());
    qrolescmd.setResource(item.objectID);
    qrolescmd.execute();

    // Sized by the role count so each loop pass fills the next slot: two roles with three and zero
    // principals give an array of length 2 whose second entry has an empty mappings array.
    RoleInstanceData[] ret = new RoleInstanceData[qrolescmd.getRoles().size()];
    int i = 0;
    Iterator j = qrolescmd.getRoles().iterator();
    while (j.hasNext()) {
      RoleData role = (RoleData)j.next();
      Collection mappedprincipals = qrolescmd.getMappedPrincipals(role);
      if (logger.isLogging(112)) {
        logger.text(112, "loadRoleInstanceData", "found role " + role + " with principals " + mappedprincipals);
      }
      RoleMappingData[] mappings = new RoleMappingData[mappedprincipals.size()];
      int k = 0;
      Iterator l = mappedprincipals.iterator();
      while (l.hasNext()) {
        ACPrincipal acp = (ACPrincipal)l.next();
        // Each principal becomes a mapping keyed by the resource type of its object ID and its
        // name.
        mappings[k++] = new RoleMappingData(acp.getObjectID().getResourceType(), acp.getName(), item);
      }
      String alias = role.getAlias();
      ret[i++] = new RoleInstanceData(item, role.getActionSet(), alias, mappings);
    }
    return ret;
  }

  /**
   * Creates a role element and fill its data.
   */
  Element export() {
    // Created in the shared output document so the caller can append it there; update is always
    // "set", so re-importing the result recreates rather than removes.
    Element ret = item.configData.outputDocument.createElement("role");
    ret.setAttribute("update", "set");
    // Written as returned by getName; the parser uppercases it, so the lookup succeeds on
    // re-import regardless of case.
    ret.setAttribute("actionset", role.getName());
    if (alias != null) {
      ret.setAttribute("alias", alias);
    }
    if (mappings != null) {
      for (int i = 0; i < mappings.length; ++i) {
        ret.appendChild(mappings[i].export());
      }
    }
    return ret;
  }


  /**
   * Applies changes to the database.
   */
  void update() throws XmlCommandException, CommandException {

    // An item with no object ID has no resource to attach roles to, so role handling is skipped
    // silently.
    if (item.objectID == null) {
      return;
    }

    // The role is created only if the query finds it missing, so an existing role keeps its
    // current alias and the XML alias is ignored.
    if (update.equals("set")) {
      QueryRoleCommand qrolecmd = new QueryRoleCommand();
      qrolecmd.setUser(item.configData.getUser());
      qrolecmd.setActionSet(role);
      qrolecmd.setResource(item.objectID);
      qrolecmd.execute();
      if (!qrolecmd.exists()) {
        if (logger.isLogging(112)) {
          logger.text(112, "update", "creating role " + role + " for " + item.shortString());
        }
        CreateRoleCommand rolecmd = new CreateRoleCommand();
        rolecmd.setUser(item.configData.getUser());
        rolecmd.setActionSet(role);
        rolecmd.setAlias(alias);
        rolecmd.setResource(item.objectID);
        rolecmd.execute();
      }

      // Mappings run after the role is known to exist; each applies its own set or remove mode.
      if (mappings != null) {
        for (int i = 0; i < mappings.length; ++i) {
          mappings[i].update(role);
        }
      }
    }
    else if (update.equals("remove")) {
      // Removal deletes the whole role; any mapping children are not applied in this branch.
      QueryRoleCommand qrolecmd = new QueryRoleCommand();
      qrolecmd.setUser(item.configData.getUser());
      qrolecmd.setActionSet(role);
      qrolecmd.setResource(item.objectID);
      qrolecmd.execute();
      if (qrolecmd.exists()) {
        if (logger.isLogging(112)) {
          logger.text(112, "update", "deleting role " + role + " for " + item.shortString());
        }
        DeleteRoleCommand rolecmd = new DeleteRoleCommand();
        rolecmd.setUser(item.configData.getUser());
        rolecmd.setActionSet(role);
        rolecmd.setResource(item.objectID);
        rolecmd.execute();
      }
      else {
        // A missing role gives a warning instead of an exception, so processing of further items
        // continues.
        item.outputWarning(XmlCommandMessages.NONEXISTENT_ROLE_1, new Object[] { role.getName() });
      }
    }
  }

  /**
   * For logging.
   */
  public String toString() {
    return "[Role " + role + " mappings " + Arrays.asList(mappings) + " ]";
  }



  /**
   * The owning item; its configData and objectID are read by every database and export step.
   */
  ConfigItem       item;
  ActionSet        role;
  String           alias;
  /**
   * "set" or "remove" from XML, or null for roles built by loadRoleInstanceData.
   */
  String           update;
  RoleMappingData[] mappings;

/** cached Class object for the logger lookup */
static Class roleInstanceDataClass;


/**
 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
 */
static Class loadClass(String className) {
	// Turns the checked ClassNotFoundException into an Error so the lookup can run inside the
	// static logger initializer.
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
	}
}
}
