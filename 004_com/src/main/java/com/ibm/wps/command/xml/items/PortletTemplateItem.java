package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import org.w3c.dom.Element;

/**
 * PortletTemplateItem is the ConfigItem for PortletTemplates.  This is actually the ServletDescriptor object
 * in the persistence model.
 */
public class PortletTemplateItem extends AbstractConfigItem {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77" +
    ", (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Systems.";

  // servlet descriptor for lazy lookup
  ServletDescriptor  myServletDescriptor = null;
  /**
   * Reference ID and active flag stay null until init() reads them from XML or load() reads them
   * from the descriptor. Null means "leave as is" in update() and "omit" on export.
   */
  String myRefID = null;
  Boolean  myActive  = null;
  /**
   * Set through setParent(). locate() reads its web module descriptor and object ID, so the parent
   * must be set before locate() runs.
   */
  PackageItem myPackage = null;

  public PortletTemplateItem(ConfigData configData) {
    super(configData);
  }

  /**
   * Create a PortletTemplateItem bound to an existing ServletDescriptor.
   */
  PortletTemplateItem(ConfigData configData, ServletDescriptor servletDescriptor) throws XmlCommandException {
    super(configData);
    objectID = (ObjectID)servletDescriptor.getObjectID();
    myServletDescriptor = servletDescriptor;
    // Marked bound at construction because it wraps a descriptor that already exists. The public
    // constructor leaves binding to locate().
    bound = true;
  }

  /**
   * Resolve a XML reference.
   * Assumes that the reference is already in OID representation.
   */
  static public PortletTemplateItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context)
    throws XmlCommandException {

    // look in export list..
    PortletTemplateItem ref = (PortletTemplateItem)
      configData.export.findExportedItem("servlet", oid);
    // An item already in the export list is returned as is, so the same servlet OID does not get a
    // second item.
    if (ref != null)
      return ref;

    // not yet exported.. actually look it up in the persistence model
    try {
      ServletDescriptor servDesc = ServletDescriptor.find(oid);
      if (servDesc == null) {
        throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[]{"PortletTemplate"}, context, null);
      }
      ref = new PortletTemplateItem(configData, servDesc);

      // make sure we have a semiValid parent chain for the persistence store which this item represents.  This might not
      // be the situation for imported items.
      ref.loadParent(context);

    } catch (DataBackendException e) {
      // A backend failure is reported as "object not found" against the referencing context item,
      // with the cause attached.
      throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[]{"PortletTemplate"}, context, e);
    }

    // Registered only after its parent package has been resolved, so later references to this OID
    // find a complete item in the export list.
    configData.export.exportAdditionalItem(ref);
    return ref;

  }


  public String xmlName() {
    return "servlet";
  }

  /**
   * Set the parent of this object as part of the structure building when importing files.
   * Overrides ConfigItem.setParent().
   */
  public void setParent(ConfigItem parent) throws XmlCommandException {
    super.setParent(parent);

    // A servlet may only sit under a web-app. When this throws, super.setParent() has already run.
    if (parent.xmlName() != "web-app") {
      throw new IllegalStateException("Invalid item structure: "+
                                      "servlet"+
                                      " must be part of a "+
                                      "web-app"+": "
                                      + this);
    }
    myPackage = (PackageItem) parent;

    // Registers back with the package so the package also knows this servlet.
    myPackage.addServlet(this);
  }

  /**
   * DOM initialization.
   * <servlet  xmi:id="servlet:####" referenceid="####" active="true|false"/>
   */
  public void init(Element element) throws XmlFormatException {
    super.init(element);
    // Either attribute may be absent, which leaves the field null.
    myActive = getAttributeBoolean(element, "active");
    myRefID = getAttributeString(element, "referenceid");
  }

  /**
   *  Populates the member variables from the servlet descriptor.
   */

  public void load() throws DataBackendException {
    // Needs myServletDescriptor, so it works only on items built from a descriptor.
    myActive = new Boolean(myServletDescriptor.isActive());
    myRefID = myServletDescriptor.getReferenceID();
  }

  /**
   * Resolve and set the parent package from the servlet descriptor's web module.
   */
  void loadParent(ConfigItem context) throws XmlCommandException {
    // The parent package is found through the descriptor's web module OID, turned into a key for
    // PackageItem.resolveReference().
    ObjectKey appID = ObjectKey.getObjectKey(myServletDescriptor.getWebModuleDescriptorObjectID());
    setParent(PackageItem.resolveReference(configData, appID, context));
  }


  public String getDisplayName() {
    return myName;
  }

  /**
   * Export basic member attributes.  this will be called to output a Reference
   * to a resource. (Also called by exportCreate)
   */
  public Element exportLocate() throws XmlCommandException {
    Element export = super.exportLocate();

    // The reference ID goes into the plain reference as well, because locate() can match on it
    // when the OID and unique name do not match.
    if (myRefID!=null) {
      export.setAttribute("referenceid", myRefID);
    }

    return export;
  }

  /**
   * Export basic member attributes.
   */
  public Element exportCreate() throws XmlCommandException {
    // Builds on exportLocate(), so full output is the reference attributes plus "active".
    Element export = exportLocate();

    if (myActive!=null) {
      export.setAttribute("active", myActive.toString());
    }
    return export;
  }

  /**
   * Locate an existing object, if it exists.  On success, this item becomes
   * bound() to the persistent instance.
   * @return true if the object exists, a return false otherwise.
   */
  public boolean locate() throws XmlCommandException, DataBackendException {
    // Lookup order: stored OID, then unique-name OID, then reference ID within the parent's web
    // module. The first hit wins.
    if (objectID != null) {
      // first try by OID
      myServletDescriptor = ServletDescriptor.find(objectID);
    }
    // second choice by UniqueName OID
    if (myServletDescriptor == null) {
      ObjectID unID = getUniqueNameOID();
      if (unID != null) {
        myServletDescriptor = ServletDescriptor.find(unID);
      }
    }
    
    // still not found: try the referenceID in the current parent context
    if (myServletDescriptor == null && myRefID != null) {
      // The reference-ID search is scoped to the parent's web module descriptor, so the same
      // reference ID in another module is not matched.
      myServletDescriptor = ServletDescriptor.findByReferenceID(myRefID, myPackage.myWebModuleDescriptor);
    }
      
    // if found validate it's package and set the oid.
    if (myServletDescriptor != null) {
      ObjectID webmodID = (ObjectID)myServletDescriptor.getWebModuleDescriptorObjectID();
      // A match that belongs to another web module is an error, not a miss. The method throws
      // instead of returning false.
      if (!webmodID.equals(myPackage.objectID)) {
        throw new XmlCommandException(XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2, 
                                      new Object[]{ "package " + myPackage.objectID, 
                                                    "package " + webmodID }, 
                                      this, null);
      }
      else {
        // Adopts the persistent OID so that update() later finds this same descriptor.
        objectID = (ObjectID) myServletDescriptor.getObjectID();
        return true;
      }
    }
    return false;
  }


  /** Implementation of the ConfigItem interface.
   * Updates values for an existing object.
   */
  public void update() throws XmlCommandException,
                              ConcurrentModificationException,
                              DataBackendException {

    // Re-reads the descriptor by objectID, which is set by locate() or the binding constructor.
    myServletDescriptor = ServletDescriptor.find(objectID);
    if (myActive!=null) {
      myServletDescriptor.setActive(myActive);
    }
    if (myRefID!=null) {
      myServletDescriptor.setReferenceID(myRefID);
    }
    myServletDescriptor.store();
    // The unique name is updated only after the descriptor has been stored.
    updateUniqueName();
  }

  /**
   * Creating portlet templates is not supported.
   */
  public void create() throws XmlCommandException,
                              CommandException,
                              DataBackendException,
                              ConcurrentModificationException {

      // Portlet templates can only be located and updated through this item.
      actionNotImplemented("create");
  }

  /**
   *  Deleting portlet templates is not supported.
   */
  public void delete() throws XmlCommandException {
    actionNotImplemented("delete");
  }

  /**
   * Get a human-readable representation of the object.  This is used for user-visible techical
   * diagnostics as well as debugging information. The end-user isn't supposed to see this.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer(super.toString());
    buffer.append("\tactive   : ").append(myActive).append("\n");
    buffer.append("\trefId    : ").append(myRefID).append("\n");
    return buffer.toString();
  }
}
