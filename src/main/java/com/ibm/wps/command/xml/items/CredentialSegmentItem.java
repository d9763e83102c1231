/*
 * Represents a credential vault segment as an XML configuration item, carrying its name,
 * user-mapped flag, adapter type and description between the vault backend and an XML element. On
 * import, init reads these from an element, locate finds the stored segment, and create, update or
 * delete act on it. On export, createAll or resolveReference wrap stored segments, load copies
 * their properties into the fields, exportCreate writes them out, and createChildren yields slot
 * items for the segment. Both directions share the same fields, and a null field means the value
 * is absent.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.credentialvault.CreateSegmentCommand;
import com.ibm.wps.command.credentialvault.DeleteSegmentCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.credentialvault.VaultSegmentConfig;
import com.ibm.wps.services.credentialvault.VaultSegmentConfigImpl;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CredentialSegmentItem
  extends AbstractConfigItem
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * The logger is named after AbstractConfigItem, not this class.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(AbstractConfigItem.class);
  
  public CredentialSegmentItem(ConfigData configData)
  {
    super(configData);
  }
  
  /**
   * Binds the item to an already stored segment, so it starts located; the cast requires the
   * VaultSegmentConfigImpl implementation and throws ClassCastException for any other.
   */
  public CredentialSegmentItem(ConfigData configData, VaultSegmentConfig segment)
  {
    this(configData);
    this.objectID = ((VaultSegmentConfigImpl)segment).getObjectID();
    this.mySegment = segment;
    this.bound = true;
  }
  
  /**
   * A Boolean rather than a boolean, so a missing attribute (null) stays distinct from false;
   * exportCreate skips null fields and create requires this one.
   */
  Boolean myUserMapped = null;
  String myAdapterType = null;
  String myDescription = null;
  VaultSegmentConfig mySegment = null;
  
  /**
   * Reuses an item the export already holds for this oid, so each segment is exported only once.
   * Otherwise it retrieves and wraps the segment, marks it top-level and registers it as an extra
   * export; a backend failure is reported as OBJ_NOT_FOUND.
   */
  public static CredentialSegmentItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context)
    throws XmlCommandException
  {
    CredentialSegmentItem ref = (CredentialSegmentItem)configData.export.findExportedItem("credential-segment", oid);
    if (ref != null) {
      return ref;
    }
    try
    {
      VaultSegmentConfig segment = VaultSegmentConfigImpl.retrieve(oid);
      
      ref = new CredentialSegmentItem(configData, segment);
      ref.loadParent(context);
    }
    catch (DataBackendException e)
    {
      throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "CredentialSegment" }, context, e);
    }
    
    configData.export.exportAdditionalItem(ref);
    return ref;
  }
  
  /**
   * Wraps every stored segment in a bound item; no segments gives an empty list.
   */
  public static List createAll(ConfigData configData)
    throws DataBackendException
  {
    VaultSegmentConfig[] segments = VaultSegmentConfigImpl.retrieveAll();
    
    List result = new ArrayList(segments.length);
    for (int i = 0; i < segments.length; i++) {
      result.add(new CredentialSegmentItem(configData, segments[i]));
    }
    return result;
  }
  
  public String xmlName()
  {
    return "credential-segment";
  }
  
  public void init(Element element)
    throws XmlFormatException
  {
    super.init(element);
    
    this.myUserMapped = getAttributeBoolean(element, "user-mapped");
    this.myAdapterType = getAttributeString(element, "adapter-type");
    this.myDescription = getChildText(element, "description");
  }
  
  public void load()
  {
    // Requires mySegment to be set by the binding constructor or a successful locate; otherwise
    // this throws NullPointerException.
    this.myName = this.mySegment.getName();
    this.myUserMapped = new Boolean(this.mySegment.isUserMapped());
    this.myAdapterType = this.mySegment.getVaultAdapterType();
    this.myDescription = this.mySegment.getDescription();
  }
  
  /**
   * The context is not used: segments are always exported as top-level items.
   */
  private void loadParent(ConfigItem context)
    throws XmlCommandException
  {
    setTopLevel();
  }
  
  public String getDisplayName()
  {
    return this.myName;
  }
  
  public Element exportCreate()
    throws XmlCommandException
  {
    Document doc = this.configData.outputDocument;
    // exportLocate supplies the base element; each field below is written only when non-null.
    Element export = exportLocate();
    if (this.myUserMapped != null) {
      export.setAttribute("user-mapped", this.myUserMapped.toString());
    }
    if (this.myAdapterType != null) {
      export.setAttribute("adapter-type", this.myAdapterType);
    }
    if (this.myDescription != null)
    {
      Element e = doc.createElement("description");
      export.appendChild(e);
      e.appendChild(doc.createTextNode(this.myDescription));
    }
    return export;
  }
  
  public List createChildren()
    throws XmlCommandException, DataBackendException
  {
    List result = new ArrayList();
    
    CredentialSlot[] slots = CredentialSlot.listForSegment(this.objectID);
    for (int i = 0; i < slots.length; i++)
    {
      // A slot is kept if it references a system credential, has no user, or its user still
      // resolves. Example: a slot whose user lookup throws WpsException gets null from findUser
      // and is left out of the export.
      if ((slots[i].referencesSystemCredential()) || (slots[i].getUserObjectID() == null) || (findUser(slots[i].getUserObjectID()) != null)) {
        result.add(new CredentialSlotItem(this.configData, slots[i]));
      }
    }
    return result;
  }
  
  public boolean locate()
    throws XmlCommandException, DataBackendException
  {
    // Tries the object ID, then the unique-name OID, then the name, each only while mySegment is
    // still null; an ID that no longer resolves falls through to the later keys.
    if (this.objectID != null) {
      this.mySegment = VaultSegmentConfigImpl.retrieve(this.objectID);
    }
    if (this.mySegment == null)
    {
      ObjectID unID = getUniqueNameOID();
      if (unID != null) {
        this.mySegment = VaultSegmentConfigImpl.retrieve(getUniqueNameOID());
      }
    }
    if ((this.mySegment == null) && (this.myName != null)) {
      this.mySegment = VaultSegmentConfigImpl.retrieve(this.myName);
    }
    if (this.mySegment != null)
    {
      // Syncs objectID to the segment that was found, whichever key matched.
      this.objectID = ((VaultSegmentConfigImpl)this.mySegment).getObjectID();
      return true;
    }
    return false;
  }
  
  public void create()
    throws XmlCommandException, CommandException, DataBackendException
  {
    CreateSegmentCommand cmd = new CreateSegmentCommand();
    // Name, user-mapped and adapter-type are required for creation; description and a preset
    // object ID are optional.
    if ((this.myName == null) || (this.myUserMapped == null) || (this.myAdapterType == null)) {
      attributesMissing("name, user-mapped, adapter-type");
    }
    cmd.setSegmentName(this.myName);
    cmd.setUserMapped(this.myUserMapped);
    cmd.setVaultAdapterType(this.myAdapterType);
    if (this.myDescription != null) {
      cmd.setDescription(this.myDescription);
    }
    if (this.objectID != null) {
      cmd.setSegmentObjectId(this.objectID);
    }
    cmd.execute();
    // Re-reads the new segment so that objectID reflects what was stored; updateUniqueName then
    // runs against that ID.
    if (!locate()) {
      throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
    }
    updateUniqueName();
  }
  
  public void update()
    throws XmlCommandException
  {
    // Segments cannot be changed through this item, so update only emits a warning and leaves the
    // backend unchanged.
    outputWarning(XmlCommandMessages.RESOURCE_UNMODIFIABLE_1, new Object[] { "credential-segment" });
  }
  
  public void delete()
    throws XmlCommandException, CommandException
  {
    // Deletes by objectID, which must have been set by locate or the binding constructor.
    DeleteSegmentCommand cmd = new DeleteSegmentCommand();
    cmd.setSegmentID(this.objectID);
    
    cmd.execute();
  }
  
  private User findUser(ObjectID oid)
  {
    // Lookup failures are logged at level 112 when that level is enabled and are treated as a
    // missing user.
    PumaService pumaService = (PumaService)ServiceManager.getService(PumaService.class, true);
    
    User user = null;
    try
    {
      user = pumaService.findUserById(oid);
    }
    catch (WpsException e)
    {
      if (logger.isLogging(112)) {
        logger.text(112, "findUser", "Exception: " + e.getMessage());
      }
      user = null;
    }
    return user;
  }
  
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(super.toString());
    
    // Appends the field values after the base output; null fields print as "null".
    buffer.append("\tuser-mapped: ").append(this.myUserMapped).append("\n");
    buffer.append("\tadapter-type: ").append(this.myAdapterType).append("\n");
    buffer.append("\tdescription: ").append(this.myDescription).append("\n");
    
    return buffer.toString();
  }
  
  protected boolean diff(ConfigItem oldItem, boolean doRemove)
    throws XmlCommandException
  {
    // Returns true when any property differs, including the base-class comparison; every
    // comparison runs, even after one has already found a difference.
    boolean isEqual = true;
    
    CredentialSegmentItem oItem = (CredentialSegmentItem)oldItem;
    if (Utils.diff(this.myUserMapped, oItem.myUserMapped, doRemove)) {
      isEqual = false;
    }
    if (Utils.diff(this.myAdapterType, oItem.myAdapterType, doRemove)) {
      isEqual = false;
    }
    if (Utils.diff(this.myDescription, oItem.myDescription, doRemove)) {
      isEqual = false;
    } else if (doRemove) {
      this.myDescription = null;
    }
    if (super.diff(oldItem, doRemove)) {
      isEqual = false;
    }
    return !isEqual;
  }
}
