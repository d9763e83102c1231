package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.FactoryManager;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

/**
 *  Support for the <protected-resource> tag.
 *  The parent may be a protected resource or a virtual resource.
 *  <protected-resource resource-type="xx" [resource-parentref="..."]>
 *    <access-control>
 *       ...
 *    </access-control>
 *  ...
 *  <protected-resource>
 */
public class ProtectedResourceItem extends AbstractConfigItem {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77" +
    ", (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Systems.";
 private static final Logger logger = LogManager.getLogManager()
   .getLogger(ProtectedResourceItem.class);
  // private persistent attributes.
  String resourceType;

  // lazy lookup
  ProtectedResource pr;

  // protected resources can have protected resources or virtual resources as parents.
  ProtectedResourceItem protectedResourceParentItem;
  /**
   * init() fills at most one of the two parent fields. The protected-resource parent is tried
   * first.
   */
  VirtualResourceItem virtualResourceParentItem;
  AccessControlData    myAccessControlData;


  public ProtectedResourceItem(ConfigData configData) {
    super(configData);
    trace("ProtectedResourceItem", "created");
  }

  /**
   * create a new protected resource item for an existing protectedresource
   */
  public ProtectedResourceItem(ConfigData configData, ObjectID oid) {
    this(configData);
    objectID = oid;
  }


  public String xmlName() {
    return "protected-resource";
  }

  /**
   * Set the parent of this object.
   */
  public void setParent(ConfigItem parent) throws XmlCommandException {
    super.setParent(parent);
  }

  /**
   * DOM initialization.
   * <protected-resource resource-type="xx" [resource-parentref="..."]
   */
  public void init(Element element) throws XmlFormatException {
    super.init(element);
    resourceType = getAttributeString(element, "resource-type");

    // resource-parentref may reference a protected resource or a virtual resource;
    // try the protected resource first and fall back to the virtual resource.
    try {
      // The protected-resource factory is tried first. An XmlFormatException from it falls back to
      // the virtual-resource factory, and a failure there propagates to the caller.
      protectedResourceParentItem =  (ProtectedResourceItem) getAttributeOIDReference(element,
                                                                                      "resource-parentref",
                                                                                      ProtectedResourceItemFactory.INSTANCE,
                                                                                      this);
    } catch (XmlFormatException e) {
      virtualResourceParentItem = (VirtualResourceItem) getAttributeOIDReference(element,
                                                                                 "resource-parentref",
                                                                                 FactoryManager.getItemFactory("virtual-resource"),
                                                                                 this);
    }
    // Access control is parsed here but applied only in update().
    myAccessControlData = AccessControlData.initAccessControlData(element, this);
  }

  /**
   *  No member attributes to populate.
   */
  public void load() throws DataBackendException, CommandException,  XmlCommandException {
  }

  public String getDisplayName() {
    return toString();
  }
  
  /**
   * Locate an existing object, if it exists.  On success, this item becomes
   * bound() to the persistent instance.
   * @return true if the object exists, a return false otherwise.
   */
  public boolean locate() throws XmlCommandException, DataBackendException {

    // Matching is by external resource OID, first the stored one and then the unique-name OID.
    // There is no reference-ID fallback.
    if (objectID != null) {
      // first try by OID
      pr = ProtectedResource.findByExternalResource(objectID);
    }
    
    // next try the uniquename
    if (pr == null) {
      ObjectID unID = getUniqueNameOID();
      if (unID != null) {
        pr = ProtectedResource.findByExternalResource(unID);
      }
    }
    
    // if found, set the oid to reference the actual pr
    if (pr != null) {
       // objectID is replaced by the external OID of the found resource.
       objectID = pr.getExternalOID();
       return true;
    }
    return false;
  }

  /**
   *  Create any child objects.
   */
  public List createChildren() throws XmlCommandException, DataBackendException  {
    // the access control data is applied as part of update()
    return Collections.EMPTY_LIST;
  }
  
  
  /**
   * Creates a new object.
   */
  public void create() throws XmlCommandException,
                              DataBackendException,
                              ConcurrentModificationException,
                              CommandException {
    
    // handle the ObjectID
    if (objectID == null) {
      // create a new external OID
      if (resourceType == null) {
        // Without an existing OID the resource type is required to create one. A missing type is
        // reported as the invalid value "null" for resource-type.
        throw new XmlCommandException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[]{"null", "resource-type"}, this, null);
      }
      // The new external OID is typed by the resource-type attribute.
      objectID = (ObjectID)IdentificationMgr.getIdentification().createObjectID(ResourceType.fromString(resourceType));
      if (logger.isLogging(111))
      logger.text(111, "create", "created external OID:"+ObjectIDUtils.dump(objectID));
    }
    else if (logger.isLogging(111))
      logger.text(111, "create", "using existing external OID:"+ObjectIDUtils.dump(objectID));
    
    // create the protectedresource object    
    CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();

    // set the resource and parentresources
    cmd.setResource(objectID);
    // If both parents are set, the protected-resource parent wins. If neither is set, no parent is
    // passed to the command.
    if (protectedResourceParentItem != null)
      cmd.setParent(protectedResourceParentItem.objectID);
    else if (virtualResourceParentItem != null)
      cmd.setParent(virtualResourceParentItem.objectID);


    cmd.setUser(configData.getUser());    
    // If execute() throws, the item stays unbound and the access control update below does not
    // run.
    cmd.execute();
    
    // set bound now that the resource exists
    bound = true;
      
    // now update any resource children
    update();
  }
  
  
  /**
   * Update the values for an existing object.
   */
  public void update() throws XmlCommandException,
                              DataBackendException,
                              ConcurrentModificationException,
                              CommandException {


    // Re-fetches the resource, because create() may have just made it.
    pr = ProtectedResource.findByExternalResource(objectID);

    // set member attributes here
    if (myAccessControlData != null) {
      // This is the only place access control from the XML is applied, on both the create and
      // update paths.
      myAccessControlData.update();
    }
    // Runs after access control has been applied.
    updateUniqueName();
  }

  /**
   * Delete a PR by accessing the cmd directly.
   *  
   */
  public void delete() throws XmlCommandException, CommandException {
    // Deletes by external OID under the portal user, without locating the resource first.
    DeleteProtectedResourceCommand delete = new DeleteProtectedResourceCommand();
    delete.setUser(configData.getPumaUser());
    delete.setResource(objectID);
    delete.execute();
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer(super.toString());

    // Shows whichever parent init() resolved. The protected-resource parent takes precedence,
    // matching create().
    if (protectedResourceParentItem != null)
      buffer.append("\tparent: ").append(protectedResourceParentItem.getDisplayName()).append("\n");
    else if(virtualResourceParentItem != null)
      buffer.append("\tparent: ").append(virtualResourceParentItem.getDisplayName()).append("\n");
    
    if (myAccessControlData != null) {
      buffer.append("\taccess control: ").append(myAccessControlData).append("\n");
    }

    return buffer.toString();
  }

  private void trace(String method, String msg) {
    if (logger.isLogging(112))
      logger.text(112, method, msg);

  }
}
