/*
 * Represents one URL mapping context as an XML configuration item and moves its label, additional
 * labels, portal URL data and access control data between an XML element and the datastore. An
 * item is either built empty and filled by init from XML, or bound to a stored URLMappingContext
 * and filled by load for export. locate resolves the stored context by object ID, then by unique
 * name, then by label among the parent's children. create and update then run mapping-URL
 * commands, and delete removes the additional labels before destroying the subcontext. The parent
 * context comes from the parent item given to setParent, or else from the root context labelled
 * "root".
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.mappingurl.AddLabelCommand;
import com.ibm.wps.command.mappingurl.ChangeLabelCommand;
import com.ibm.wps.command.mappingurl.CreateSubcontextCommand;
import com.ibm.wps.command.mappingurl.DestroySubcontextCommand;
import com.ibm.wps.command.mappingurl.RemoveLabelCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This class is used to read/write/load/delete configuration data for URL
 * Mappings.
 */
public class URLMappingItem extends AbstractConfigItem {

  /**
   * Constructor:  create a URLMappingItem during read...
   */
  public URLMappingItem(ConfigData configData) {
    // Leaves myMappingContext unset, so locate or create must bind it before load, update, delete
    // or createChildren can use it.
    super(configData);
  }

  /**
   * Constructor:  use supplied URLMappingContext during load
   */
  public URLMappingItem(ConfigData configdata, URLMappingContext ctx) {
    this(configdata);
    myMappingContext = ctx;
    // The stored object ID is copied so that later commands address this context, and the
    // inherited bound flag marks the item as already tied to a stored context.
    objectID = (ObjectID) ctx.getObjectID();
    bound = true;
  }
  /**
   * Create items for all children of the single root URL mapping context.
   */
  static public List createAll(ConfigData configData) throws DataBackendException, XmlCommandException {
    URLMappingContext[] mappingContexts = URLMappingContext.findAllRoots();
    // Exactly one root is accepted; zero roots or several roots both give an empty list, so
    // nothing under any root is exported.
    if (mappingContexts.length != 1) {
      if (logger.isLogging(110))
        logger.text(110, "createAll", "No root url mapping found");
      return Collections.EMPTY_LIST;
    }
    // The root is wrapped only to enumerate its children, so the root itself is not in the
    // returned list.
    URLMappingItem temp = new URLMappingItem(configData,mappingContexts[0]);
    List result = temp.createChildren();
    return result;
  }

  /**
   * @see ConfigItem#xmlName
   */
  public String xmlName() {
    return "url-mapping-context";
  }
  /**
   * @see ConfigItem#setParent
   */
  public void setParent(ConfigItem parent) throws XmlCommandException {
    super.setParent(parent);
    // The parent is kept only when it is another URL mapping item; otherwise myParent stays null
    // and getParentContext falls back to the context labelled "root".
    if(parent.xmlName()=="url-mapping-context"){
      myParent =(URLMappingItem) parent;
    } else {
      myParent = null;
    }
  }
  /**
   * @see AbstractConfigItem#init
   */
  public void init(Element element) throws XmlFormatException {
    super.init(element);
    myLabel=AbstractConfigItem.getAttributeString(element,"label");

    List l = XmlUtils.getChildrenByTagName(element,"additional-label");
    // The label list is replaced rather than appended, so each additional-label child adds its
    // text once per init call.
    myAdditionalLabels = new ArrayList();
    if (logger.isLogging(102)) {
      logger.text(102, "init","additional labels found = " + l.size());
    }
    for(int i=0; i<l.size(); i++) {
      Element e = (Element)l.get(i);
      myAdditionalLabels.add(XmlUtils.elementText(e));
    }

    myPortalURLdata = PortalURLData.initPortalURLData(element,this);
    myAccessControlData = AccessControlData.initAccessControlData(element,this);
  }
  /**
   * @see ConfigItem#load
   */
  public void load() throws XmlCommandException, CommandException, DataBackendException {
    // Reads everything from myMappingContext, so it needs the binding constructor or a successful
    // locate first.
    myPortalURLdata=PortalURLData.loadPortalURLData(this);
    myLabel=myMappingContext.getLabel();
    myAccessControlData =new AccessControlData(this);
    myAdditionalLabels=myMappingContext.getAdditionalLabels();
  }
  public String getDisplayName() {
    return myLabel;
  }
  /**
   * @see ConfigItem#exportCreate
   */
  public Element exportCreate() throws XmlCommandException{
    // The superclass supplies the element with its identification data, and the label attribute is
    // added only when a label is known.
    Element export=exportLocate();
    if(myLabel!=null)export.setAttribute("label",myLabel);
    if (myAdditionalLabels != null) {
      // export additional labels as child elements
      Iterator it = myAdditionalLabels.iterator();
      while (it.hasNext()) {
        Element desc = configData.outputDocument.createElement("additional-label");
        // Each label becomes the text of its own additional-label child, in the collection's
        // iteration order.
        desc.appendChild(configData.outputDocument.createTextNode(it.next().toString()));
        export.appendChild(desc);
      }
    }
    if (myPortalURLdata != null) export.appendChild(myPortalURLdata.export());
    if (myAccessControlData != null) export.appendChild(myAccessControlData.export());
    return export;
  }
  /**
   * @see ConfigItem#createChildren
   */
  public List createChildren() throws XmlCommandException, DataBackendException {
    List result = new ArrayList();
    // Only direct children are wrapped; deeper levels come from calling createChildren on those
    // items in turn.
    URLMappingContext[] childContexts = myMappingContext.findChildren();
    for (int i=0; i<childContexts.length; i++) {
      result.add(new URLMappingItem(configData,childContexts[i]));
    }
    return result;
  }

  /**
   * @see ConfigItem#locate
   */
  public boolean locate() throws XmlCommandException, CommandException, DataBackendException {

    //
    // try to use the object ID to locate
    //
    if (objectID != null) {
      // A lookup by ID may return null, which lets the unique-name and label fallbacks below run.
      myMappingContext = URLMappingContext.find(objectID);
    }

    //
    // if not found yet, try the unique name
    //
    if (myMappingContext==null) {
      // The unique-name lookup is tried only when no object ID was given or that ID matched
      // nothing.
      ObjectID unID = getUniqueNameOID();
      if (unID != null) {
        myMappingContext = URLMappingContext.find(unID);
      }
    }

    //
    // try to locate using the label among the parent's children;
    // fail if more than one context has that label
    //
    if (myMappingContext == null && myLabel != null) {
      // The loop keeps scanning after the first match so that a second child with the same label
      // is detected. For example, two children labelled "home" throw IDENTIFICATION_NOT_UNIQUE
      // instead of picking one.
      URLMappingContext[] contexts = getParentContext().findChildren();
      for (int i=0; i<contexts.length; i++) {
        if (myLabel.equals(contexts[i].getLabel())) {
          if (myMappingContext!= null)
            throw new XmlCommandException(XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0, null, this, null);
          myMappingContext = contexts[i];
        }
      }
    }

    // The object ID is refreshed from the found context, so later commands use the stored ID even
    // when the match came from the unique name or the label.
    if (myMappingContext != null)
      objectID = (ObjectID) myMappingContext.getObjectID();

    return myMappingContext!=null;
  }
  /**
   * @see ConfigItem#create
   */
  public void create() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException {
    // A missing label is reported through attributesMissing before any command runs.
    if(myLabel==null) attributesMissing("label");

    //
    // Execute a create command.  If an object ID was supplied, pass it to the
    // create command.
    //
    CreateSubcontextCommand cmd = new CreateSubcontextCommand();
    com.ibm.portal.ObjectID oid = IdentificationMgr.getIdentification().createObjectID(ResourceType.URL_MAPPING_CONTEXT);
    if(objectID!=null) cmd.setSubcontextCreationID(oid);
    cmd.setLabel(myLabel);
    cmd.setUser(configData.getPumaUser());
    cmd.setContextID(getParentContext().getObjectID());
    // When the XML supplied an object ID, it is set last as the creation ID, so it is the value
    // the command receives.
    if (objectID !=null)
      cmd.setSubcontextCreationID(objectID);
    cmd.execute();

    // The ID reported by the command replaces objectID and the context is read back. A null result
    // means the new context cannot be found and is reported as an error.
    objectID = (ObjectID) cmd.getCreatedContextID();
    myMappingContext = URLMappingContext.find(objectID);
    if (myMappingContext == null)
      throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);

    //
    // update to set additional labels, URLs, access controls, etc...
    //
    update();

  }
  /**
   * @see ConfigItem#update
   */
  public void update() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException{

    // compare label
    if (myLabel != null) {
      // The label is changed only when it differs from the stored one, and the stored label is
      // passed as the old label.
      if (!myLabel.equals(myMappingContext.getLabel())){
        ChangeLabelCommand cmd = new ChangeLabelCommand();
        cmd.setContextID(objectID);
        cmd.setUser(configData.getPumaUser());
        cmd.setOldLabel(myMappingContext.getLabel());
        cmd.setNewLabel(myLabel);
        cmd.execute();
      }
    }
    // add additional labels
    Iterator it = myAdditionalLabels.iterator();
    // Each additional label is sent as its own AddLabelCommand, with no check against labels the
    // context already has.
    while(it.hasNext()) {
      AddLabelCommand cmd = new AddLabelCommand();
      cmd.setContextID(objectID);
      cmd.setUser(configData.getPumaUser());
      cmd.setLabel((String)it.next());
      cmd.execute();
    }

    // URL and access control data are applied after the labels, on the context that objectID now
    // names.
    if (myPortalURLdata!=null)
      myPortalURLdata.update();
    if (myAccessControlData!=null)
      myAccessControlData.update();
  }
  /**
   * @see ConfigItem#delete
   */
  public void delete() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException{
    // remove additional labels
    Iterator it = myAdditionalLabels.iterator();
    while(it.hasNext()) {
      // All additional labels are removed one by one before the subcontext itself is destroyed.
      RemoveLabelCommand cmd = new RemoveLabelCommand();
      cmd.setContextID(objectID);
      cmd.setUser(configData.getPumaUser());
      cmd.setLabel((String)it.next());
      cmd.execute();
    }

    // destroy subcontext
    DestroySubcontextCommand cmd = new DestroySubcontextCommand();
    // The context is addressed by objectID, which must have been set by the binding constructor,
    // locate or create.
    cmd.setContextID(objectID);
    cmd.setUser(configData.getPumaUser());
    cmd.execute();
  }

  URLMappingContext getParentContext()  throws DataBackendException {
    // Use the parent item's context, or else the root context labelled "root".
    if (myParent != null) return myParent.myMappingContext;
      URLMappingContext[] ctx = URLMappingContext.findAllRoots();
      for (int i=0; i<ctx.length; i++) {
        // The first root whose label is exactly "root" wins, and the other roots are ignored.
        if (ctx[i].getLabel().equals("root")) {
          return ctx[i];
        }
      }
    // If we got here there's a real problem.
    throw new IllegalStateException("No root URL context found");
  }

  // -- fields
  PortalURLData myPortalURLdata;
  /**
   * The primary label, compared against stored contexts in locate and update.
   */
  String myLabel;
  AccessControlData myAccessControlData;
  /**
   * Filled from XML text or from the stored context, and iterated as String values by update and
   * delete.
   */
  Collection myAdditionalLabels;
  URLMappingItem myParent;
  /**
   * Set by the binding constructor, locate or create, and read by child items through
   * getParentContext.
   */
  public URLMappingContext myMappingContext;

  //
  // write the identification data for this item
  //
  public void writeIdentfication(StringBuffer sb) {
    // Only the primary label identifies the item here; additional labels are left out.
    if (myLabel != null)
      sb.append(" label=").append(myLabel);
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer(super.toString());
    buffer.append("\tlabel: ").append(myLabel).append("\n");
    buffer.append("\tadditional labels: ").append(myAdditionalLabels).append("\n");
    if (myPortalURLdata != null)
      buffer.append("\tURLs: ").append(myPortalURLdata).append("\n");
    if (myAccessControlData!= null)
      buffer.append("\taccess control: ").append(myAccessControlData).append("\n");
    return buffer.toString();
  }

  static Class urlMappingItemClass;
  /**
   * The class object is resolved by name on first use and cached in urlMappingItemClass for the
   * logger lookup.
   */
  private final static Logger logger
  = LogManager.getLogManager().getLogger(urlMappingItemClass == null ? (urlMappingItemClass = classForName("com.ibm.wps.command.xml.items.URLMappingItem")) : urlMappingItemClass);

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // The checked ClassNotFoundException becomes an unchecked error, so the static logger
      // initializer needs no try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  
}
