/*
 * Holds one principal mapping of a role, made up of a subject type, a subject name and an update
 * mode. It is built either from "mapping" children, where all three attributes and a known subject
 * type are required, or directly from principals found on a stored role. export writes it back as
 * a mapping element. update(role) is called by RoleInstanceData once the role exists: it resolves
 * the principal through AccessControlData and then creates or deletes the mapping on
 * item.objectID.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateRoleMappingCommand;
import com.ibm.wps.command.ac.DeleteRoleMappingCommand;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Internal representation for a role mapping.
 */
class RoleMappingData {

  /** trace logger                                     */
  private static final Logger logger = LogManager.getLogManager().getLogger(RoleMappingData.roleMappingDataClass == null ? (RoleMappingData.roleMappingDataClass = loadClass("com.ibm.wps.command.xml.items.RoleMappingData")) : RoleMappingData.roleMappingDataClass);


  /**
   * Constructs a new RoleMappingData object.
   */
  RoleMappingData(ResourceType resourceType, String subjectName, ConfigItem item) {
    // Used when loading stored mappings; update stays null.
    this.subjectType = resourceType;
    this.subjectName = subjectName;
    this.item = item;
  }

  /**
   * Constructor that reads attributes and content from XML.
   */
  private RoleMappingData(Element n, ConfigItem item) throws XmlFormatException {
    this.item = item;
    // All three attributes are required; a missing one aborts the parse before the subject type is
    // checked.
    update = AbstractConfigItem.getAttributeString(n, "update");
    subjectName = AbstractConfigItem.getAttributeString(n, "subjectid");
    String stype = AbstractConfigItem.getAttributeString(n, "subjecttype");
    if (update == null || subjectName == null || stype == null) {
      throw new XmlFormatException(XmlCommandMessages.NEED_ATTRS_IN_TAG_2,
          new Object[] { "mapping", "update, subjectid, subjecttype" }, item, null);
    }
    // Uppercased before lookup; an unrecognised type gives null and is reported with the value as
    // written.
    this.subjectType = ResourceType.fromString(stype.toUpperCase());
    if (this.subjectType == null) {
      throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
          new Object[] { stype, "subjecttype" }, item, null);
    }
  }


  /**
   * Reads all RoleMappingData children from an XML element.
   */
  static RoleMappingData[] initRoleMappingData(Element parent, ConfigItem item)
                                         throws XmlFormatException {

    // One instance per "mapping" child; the array is empty when there are none.
    List maps = XmlUtils.getChildrenByTagName(parent, "mapping");
    int count = maps.size();
    RoleMappingData[] mapData = new RoleMappingData[count];
    for (int i = 0; i < count; ++i) {
      Element n = (Element)maps.get(i);
      mapData[i] = new RoleMappingData(n, item);
    }
    return mapData;
  }


  /**
   * Creates an XML mapping element and fill its attributes.
   */
  Element export() {
    // Always exported with update "set"; the subject type is lowercased, and parsing uppercases it
    // again, so the round trip matches.
    Element ret = item.configData.outputDocument.createElement("mapping");
    ret.setAttribute("update", "set");
    if (subjectType != null) {
      ret.setAttribute("subjecttype", subjectType.toString().toLowerCase());
    }
    if (subjectName != null) {
      ret.setAttribute("subjectid", subjectName);
    }
    return ret;
  }


  /**
   * Applies changes to the database.
   */
  void update(ActionSet role) throws XmlCommandException, CommandException {

    // If no principal matches the name and type, the method returns without creating or deleting
    // anything.
    ACPrincipal acp = AccessControlData.getPrincipal(subjectName, subjectType, item);
    if (acp == null) { // no principal found
      return;
    }

    // No existence check precedes creation, so whatever CreateRoleMappingCommand does with an
    // existing mapping applies.
    if (update.equals("set")) {
      CreateRoleMappingCommand mapcmd = new CreateRoleMappingCommand();
      mapcmd.setUser(item.configData.getUser());
      mapcmd.setActionSet(role);
      mapcmd.setResource(item.objectID);
      mapcmd.setMappedPrincipal(acp);
      mapcmd.execute();
    }
    else if (update.equals("remove")) {
      // Deletes the mapping of this principal from the given role on the item's resource.
      DeleteRoleMappingCommand mapcmd = new DeleteRoleMappingCommand();
      mapcmd.setUser(item.configData.getUser());
      mapcmd.setActionSet(role);
      mapcmd.setResource(item.objectID);
      mapcmd.setMappedPrincipal(acp);
      mapcmd.execute();
    }
  }

  /**
   * For logging.
   */
  public String toString() {
    return "[ " + subjectType + "/" + subjectName + ", " + update + " ]";
  }

  ConfigItem       item;
  /**
   * "set" or "remove" from XML, or null for mappings built from stored principals.
   */
  String           update;
  ResourceType     subjectType = null;
  String           subjectName = null;

/** cached Class object for the logger lookup */
static Class roleMappingDataClass;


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
