/*
 * Maps a portlet application between its portlet-app XML element and the stored
 * ApplicationDescriptor, under either a web-app package or a WSRP producer. On import, init reads
 * attributes and child data, setParent attaches the parent, and locate finds an existing
 * descriptor; create stores a new one and then calls update, which applies the non-null values. On
 * export, an item wraps a descriptor, load copies its values, and exportLocate and exportCreate
 * write elements, while createChildren yields one PortletItem per portlet descriptor. A created
 * event is fired on create, and update fires a modified event when parameters are given.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.DeletePortletApplicationCommand;
import com.ibm.wps.command.wsrp.consumer.CreateWsrpApplicationCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * ApplicationItem is the XML configuration representation of a portlet application,
 * which belongs either to a web module or to a WSRP producer.
 *
 */
public class ApplicationItem extends AbstractConfigItem {

private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Example Vendor.";
  

  /**
   * The logger's Class is cached in applicationItemClass. That field has no initializer, so the
   * value assigned here keeps its value as static initialization goes on.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(
      ApplicationItem.applicationItemClass == null 
      ? (ApplicationItem.applicationItemClass = classForName("com.ibm.wps.command.xml.items.ApplicationItem")) 
      : ApplicationItem.applicationItemClass);

  /**
   * Like the other attribute fields, null means "not given", and update then leaves the stored
   * value as it is.
   */
  Boolean myActive;
  String myGUID;
  String myGroupId;
  ParameterData[] myParameters;
  AccessControlData myAccessControlData;
  Locale myDefaultLocale;
  LocaleData[] myLocaleData;
  ApplicationDescriptor myApplicationDescriptor;
  /**
   * setParent sets at most one of myWsrpProducer and myParent, depending on the parent's kind.
   */
  WSRPProducerItem myWsrpProducer;
  PackageItem myParent;
  
  /**
   * Event trigger
   */
  PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener)EventBroker.getTrigger(
      portletAdministrationEventListenerClass == null ?
      (portletAdministrationEventListenerClass = classForName("com.ibm.portal.events.PortletAdministrationEventListener")) :
      portletAdministrationEventListenerClass);

  
  public ApplicationItem(ConfigData configData) {
    super(configData);
  }

  /**
   * Constructor for creating an application element during "export" operation.
   */
  ApplicationItem(ConfigData configData, ApplicationDescriptor applicationDescriptor)
      throws XmlCommandException {
    // Marks the item as bound to an existing descriptor; the group ID is taken right away, and
    // load fills in the rest.
    this(configData);
    this.objectID = (ObjectID) applicationDescriptor.getObjectID();
    this.myGroupId = applicationDescriptor.getWscGroupID();
    this.myApplicationDescriptor = applicationDescriptor;
    bound = true;
  }

  /**
   * Resolves a reference to an application, reusing an already exported item if there is one.
   */
  static ApplicationItem resolveReference(ConfigData configData, ObjectKey oid, ConfigItem context)
      throws XmlCommandException {
    // An application already exported under portlet-app with this oid is reused, so each
    // application is written only once. Otherwise the descriptor is loaded, its parent package is
    // resolved and the item is added to the export. A backend failure becomes OBJ_NOT_FOUND_1.
    ApplicationItem ref;
    ref = (ApplicationItem) configData.export.findExportedItem("portlet-app", oid);
    if (ref != null) {
      return ref;
    }
    try {
      ApplicationDescriptor appDesc = ApplicationDescriptor.find(oid);
      ref = new ApplicationItem(configData, appDesc);
      ref.loadParent(context);
    } catch (DataBackendException e) {
      throw new XmlCommandException(
            XmlCommandMessages.OBJ_NOT_FOUND_1,
            new Object[] {"Application"}, context, e);
    }
    configData.export.exportAdditionalItem(ref);
    return ref;
  }

  public String xmlName() {
    return "portlet-app";
  }

  public void setParent(ConfigItem parent) throws XmlCommandException {
    super.setParent(parent);
    // Only web-app and wsrp-producer parents are accepted. A web-app parent becomes myParent and
    // registers this application with it; a wsrp-producer parent only sets myWsrpProducer.
    if ( "web-app"!=parent.xmlName() &&  "wsrp-producer" != parent.xmlName()) {      
        throw new XmlFormatException(
          XmlCommandMessages.INVALID_PARENT_2,
          new Object[] {"portlet-app","web-app"}, this ,null);
    }
    if ( "web-app" == parent.xmlName()) {
       myParent = (PackageItem) parent;
       myParent.addApplication(this);
    } else {
       myWsrpProducer = (WSRPProducerItem) parent;
    }

  }

  /**
   * Locale data, parameters and access control are read from child elements. update applies each
   * of these fields only when it is non-null.
   */
  public void init (Element element) throws XmlFormatException {
    super.init(element);
    myActive = getAttributeBoolean(element, "active");
    myGUID   = getAttributeString(element, "uid");
    myGroupId = getAttributeString(element, "groupid");
    myDefaultLocale = getAttributeLocale(element, "defaultlocale", this);
    myLocaleData = LocaleData.initLocaleData(element,this);
    myParameters = ParameterData.initParameterData(element, this);
    myAccessControlData = AccessControlData.initAccessControlData(element, this);
    if (logger.isLogging(112)) {
      logger.text(112, "init", "done");
    }
    if (logger.isLogging(112)) {
      logger.text(112, "init", "myWsrpProducer = {0}", new Object[] { myWsrpProducer });
    }

  }

  /**
   * Requires myApplicationDescriptor, as set by the export constructor. Copies every stored value
   * so that exportCreate can write a complete element.
   */
  public void load() throws DataBackendException, CommandException, XmlCommandException {
    myActive = new Boolean(myApplicationDescriptor.isActive());
    myName = myApplicationDescriptor.getApplicationName();
    myGUID = myApplicationDescriptor.getGUID();
    myGroupId = myApplicationDescriptor.getWscGroupID();
    myDefaultLocale = myApplicationDescriptor.getDefaultLocale();
    Iterator locales = myApplicationDescriptor.getLocales().iterator();
    List localeData = new ArrayList();
    while (locales.hasNext()) {
      Locale locale = (Locale) locales.next();
      localeData.add(new LocaleData(locale,
          myApplicationDescriptor.getTitle(locale),
          myApplicationDescriptor.getDescription(locale),
          myApplicationDescriptor.getKeywords(locale), null, this));
    }
    myLocaleData = (LocaleData[]) localeData.toArray(new LocaleData[0]);
    Collection parameters = myApplicationDescriptor.getParameterNames();
    myParameters = new ParameterData[parameters.size()];
    int i=0;
    // The index i advances together with the iterator in the loop header, so each parameter name
    // fills the next array slot.
    for (Iterator it = parameters.iterator(); it.hasNext(); ++i) {
      String name = (String) it.next();
      myParameters[i] = new ParameterData(name, myApplicationDescriptor.getParameterValue(name), this);
    }
    // Sorting by name gives a stable export order, whatever order the descriptor's collection
    // returns.
    Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
    myAccessControlData = new AccessControlData(this);
  }

  /**
   * Resolves the owning web module as a PackageItem; setParent then registers this application
   * with that package.
   */
  void loadParent(ConfigItem context) throws XmlCommandException {
    ObjectKey appID = ObjectKey.getObjectKey(myApplicationDescriptor.getWebModuleDescriptorObjectID());
    setParent(PackageItem.resolveReference(configData, appID, context));
  }


  public String getDisplayName() {
    return myGUID;
  }
  
  /**
   * The uid is added so that the element can be located by GUID as well.
   */
  public Element exportLocate() throws XmlCommandException {
    Element export = super.exportLocate();
    if (myGUID!=null) { export.setAttribute("uid",myGUID); }
    return export;
  }

  /**
   * Only non-null values are written. Child elements are appended in the order locale data,
   * parameters, access control.
   */
  public Element exportCreate() throws XmlCommandException {
    Element export = super.exportCreate();
    if (myGUID!=null) {
      export.setAttribute("uid",myGUID);
    }
    if (myActive!=null) {
      export.setAttribute("active",myActive.toString());
    }
    if (myGroupId!=null) {
      export.setAttribute("groupid", myGroupId);
    }
    if (myDefaultLocale!=null) {
      export.setAttribute("defaultlocale", myDefaultLocale.toString());
    }    
    if (myLocaleData!=null) {
      for (int i=0; i<myLocaleData.length; ++i) {
        export.appendChild(myLocaleData[i].export());
      }
    }
    if (myParameters!=null) {
      for (int i=0; i<myParameters.length; ++i) {
        export.appendChild(myParameters[i].export());
      }
    }
    if (myAccessControlData!=null) {
      export.appendChild(myAccessControlData.export());
    }
    return export;
  }
  
  /**
   * Lookups are tried in order, and the first match wins: the object ID, then the unique-name ID,
   * then the uid, then the name within the parent web module.
   */
  public boolean locate() throws XmlCommandException, DataBackendException {
    if (objectID!=null) {
      myApplicationDescriptor = ApplicationDescriptor.find(objectID); 
    }
    if (myApplicationDescriptor==null) {
      ObjectID unID = getUniqueNameOID();
      if (unID!=null) {
        myApplicationDescriptor = ApplicationDescriptor.find(unID);
      }
    }
    if (myApplicationDescriptor==null && myGUID!=null) {
      myApplicationDescriptor = ApplicationDescriptor.findByGUID(myGUID);
    }
    // The name lookup needs myParent. If two applications in the module share the name, for
    // example a module holding A, B and A while myName is A, the first A is taken and the second
    // raises IDENTIFICATION_NOT_UNIQUE_0.
    if (myApplicationDescriptor==null && myName!=null && myParent!=null) {
      ApplicationDescriptor[] apps;
      apps = ApplicationDescriptor.findAll(myParent.myWebModuleDescriptor);
      for (int i=0; i<apps.length; ++i) {
        if (apps[i].getApplicationName().equals(myName)) {
          if (myApplicationDescriptor==null) {
            myApplicationDescriptor = apps[i];
          } else {
            throw new XmlCommandException(XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0,null,this,null);
          }
        }
      }
    }
    // A descriptor that is found must sit in the same context as this item. Without a WSRP
    // producer ID, its web module must equal myParent's objectID; otherwise its producer must
    // equal myWsrpProducer's. On a match the item adopts the descriptor's objectID and returns
    // true, and if nothing is found it returns false.
    if (myApplicationDescriptor!=null) {
      ObjectID webmodID = (ObjectID) myApplicationDescriptor.getWebModuleDescriptorObjectID();
      ObjectID wsrpProdID = (ObjectID) myApplicationDescriptor.getWSRPProducerDescriptorObjectID();
      
      if (wsrpProdID==null) {
        if (!webmodID.equals(myParent.objectID)) {
          throw new XmlCommandException(
                XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2,
                new Object[] {"package "+myParent.objectID,"package "+webmodID}, this ,null);
        }
        objectID = (ObjectID) myApplicationDescriptor.getObjectID();
        return true;
      } else {       
        if (myWsrpProducer==null || !wsrpProdID.equals(myWsrpProducer.objectID)) {
           throw new XmlCommandException(
                 XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2,
                 new Object[] {myWsrpProducer==null ? "package "+myParent.objectID : "wsrp-producer "+myWsrpProducer.objectID,"wsrp-producer "+wsrpProdID}, this ,null);
        }
        objectID = (ObjectID) myApplicationDescriptor.getObjectID();         
        return true;        
      }    
    }
    return false;
  }

  /**
   * Needs a bound descriptor; yields one PortletItem per portlet descriptor of the application.
   */
  public List createChildren() throws XmlCommandException, DataBackendException {
    List result = new ArrayList();
    PortletDescriptor[] portletDescriptors = PortletDescriptor.findAll(myApplicationDescriptor);
    for (int i=0; i<portletDescriptors.length; ++i) {
      PortletDescriptor pd = portletDescriptors[i];
      result.add(new PortletItem(configData, pd));
    }
    return result;
  }
  
  /**
   * A parent is required. A wsrp-producer parent, which needs a groupid, selects creation of a WSRP application;
   * otherwise a plain descriptor is stored under the web module. A preset objectID is passed on in
   * both cases.
   */
  public void create() throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException {
    if (myParent==null && myWsrpProducer==null ) {
      attributesMissing("parentref");
    }
    if (myWsrpProducer==null && myParent.myWebModuleDescriptor==null) {
      throw new XmlCommandException(
            XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1,
            new Object[] {"web-app"}, this, null);
    }
    
    if (myWsrpProducer!=null) {
      if (myGroupId==null) {
        attributesMissing("groupid");
      }
      // The WSRP command runs as the Puma user with the group ID and producer. The objectID of the
      // new application is read back from the command's stub.
      CreateWsrpApplicationCommand cmd = new CreateWsrpApplicationCommand();
      cmd.setUser(configData.getPumaUser());
      cmd.setGroupID(myGroupId); 
      cmd.setWsrpProducer(myWsrpProducer.objectID);
      if (objectID!=null) {
        cmd.setObjectID(objectID);
      } 
      cmd.execute();
      this.objectID = (ObjectID) cmd.getApplicationStub().getObjectID();
    } else {
      // The plain path stores only the name and a preset objectID; update applies everything else.
      myApplicationDescriptor = new ApplicationDescriptor(myParent.myWebModuleDescriptor);
      if (myName!=null) {
        myApplicationDescriptor.setApplicationName(myName);
      }
  
      if (this.objectID!=null) {
          myApplicationDescriptor.setObjectID(this.objectID);
      }
  
      myApplicationDescriptor.store();
      this.objectID = (ObjectID) myApplicationDescriptor.getObjectID();
    }
    
     
    // Every new application, on either path, is registered as a protected resource under its new
    // objectID, using configData.getUser().
    CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
    cmd.setResource(this.objectID);
    cmd.setUser(configData.getUser());
    cmd.execute();
    
     
    // Set before the event and update, so the item counts as bound even if a later step fails.
    bound = true;
    
    portletAdminEventTrigger.created( configData.getPumaUser(), ObjectKey.getObjectKey(objectID) );
  
    // update re-reads the descriptor by objectID, which also covers the WSRP path, where create
    // never holds a descriptor reference.
    update();

  }
  
    public void update()
        throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException {
      // Requires objectID, set by locate or create, and reloads the descriptor so changes apply to
      // its stored state.
      myApplicationDescriptor = ApplicationDescriptor.find(objectID);
      
      if (myActive!=null) {
        myApplicationDescriptor.setActive(myActive);
      }
      if (myGUID!=null) {
        myApplicationDescriptor.setGUID(myGUID);
      }
      if (myDefaultLocale!=null) {
        myApplicationDescriptor.setDefaultLocale(myDefaultLocale);
      }
      if (myLocaleData!=null) {
        for (int i=0; i<myLocaleData.length; ++i) {
          LocaleData localeData = myLocaleData[i];
          // Each locale is added before its title, description and keywords are set; null texts
          // leave the stored ones in place.
          myApplicationDescriptor.addLocale(localeData.locale);
          if (localeData.title!=null) {
            myApplicationDescriptor.setTitle(localeData.locale, localeData.title);
          }
          if (localeData.description!=null) {
            myApplicationDescriptor.setDescription(localeData.locale, localeData.description);
          }
          if (localeData.keywords!=null) {
            myApplicationDescriptor.setKeywords(localeData.locale, localeData.keywords);
          }
        }
      }
      if (myParameters!=null) {
        for (int i=0; i<myParameters.length; ++i) {
          // A parameter whose update is "set" is written; any other update value removes it by
          // name.
          if (myParameters[i].update.equals("set")) {
            myApplicationDescriptor.setParameter(myParameters[i].name, myParameters[i].value);
          } else {
            myApplicationDescriptor.removeParameter(myParameters[i].name);
          }
        }
        // The modified event is fired only when parameters were supplied.
        portletAdminEventTrigger.modified( configData.getPumaUser(), ObjectKey.getObjectKey(objectID) );
      }
      // The descriptor is stored once after all changes. Access control is updated after that,
      // then the unique name.
      myApplicationDescriptor.store();
      if (myAccessControlData!=null) {
        myAccessControlData.update();
      }
      updateUniqueName();
    }

  
    /**
     * Deletion goes through the application command as the Puma user, by objectID, so objectID
     * must be set.
     */
    public void delete() throws XmlCommandException, CommandException {
      DeletePortletApplicationCommand delete = new DeletePortletApplicationCommand();
      delete.setUser(configData.getPumaUser());
      delete.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID)));
      delete.execute();
    }

  /**
   * @see com.ibm.wps.command.xml.ConfigItem#writeIdentfication(java.lang.StringBuffer)
   */
  public void writeIdentfication(StringBuffer sb) {
    // Identifies the application only by uid, and only when one is known.
    if (myGUID!=null) {
      sb.append(" uid=").append(myGUID);
    }
  }

  
  public String  toString() {
    StringBuffer buffer = new StringBuffer(super.toString());
    buffer.append("\tactive        ").append(": ").append(myActive).append("\n");
    buffer.append("\tuid      ").append(": ").append(myGUID).append("\n");
    buffer.append("\tdefaultlocale").append(": ").append(myDefaultLocale).append("\n");
    if (myLocaleData!=null) {
      buffer.append("\tlocale data"    ).append(": ").append(Arrays.asList(myLocaleData)).append("\n");
    }
    if (myParameters!=null) {
      buffer.append("\tparameters").append(": ").append(Arrays.asList(myParameters)).append("\n");
    }
    if (myAccessControlData!=null) {
      buffer.append("\taccess-control").append(": ").append(myAccessControlData).append("\n");
    }
    return buffer.toString();
  }
  
  /**
   * Cached class of the event trigger interface.
   */
  static Class portletAdministrationEventListenerClass;
  
  /**
   * Auxiliary function required by "Class.forName()" mapping.
   */
  static Class classForName(String className) {
    // Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the field
    // initializers that call this need no checked-exception handling.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Cached class of this item, used to obtain the logger.
   */
  static Class applicationItemClass;

}
