/*
 * Maps one portlet web application, the "web-app" element of the xml configuration, between XML
 * and the datastore. An item starts unbound when built from an XML element through init, or bound
 * to an existing WebModuleDescriptor through the package-private constructor, resolveReference or
 * createAll; load copies the descriptor's values into fields and exportCreate writes them out as
 * XML. On import, locate searches by object ID, then unique name, then uid; create installs the
 * archive named by the url and update redeploys it, and both end in updateSettings, which stores
 * removable and uid and enables or disables the application. Children registered through
 * addApplication, addServlet and addPortlet let the inner DeploymentCallback map ids found in the
 * archive back to the object IDs of imported items.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.AppServerAdminCorrectableException;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.command.applications.DeletePortletApplicationCommand;
import com.ibm.wps.command.applications.DisablePortletApplicationCommand;
import com.ibm.wps.command.applications.EnablePortletApplicationCommand;
import com.ibm.wps.command.applications.InstallPortletApplicationCommand;
import com.ibm.wps.command.applications.QueryPortletApplicationCommand;
import com.ibm.wps.command.applications.UpdatePortletApplicationCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Config item for a portlet web application ("web-app" element) handled by
 * the xml configuration commands.
 */
public class PackageItem extends AbstractConfigItem
{
   private static final String  COPYRIGHT =
   "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
   "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
   "US Government Users Restricted Rights - Use, duplication or disclosure " +
   "restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * The Class object is looked up by name through loadClass on first use and cached in
    * classPackageItem, so later uses skip the lookup.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(PackageItem.classPackageItem == null ? (PackageItem.classPackageItem = loadClass("com.ibm.wps.command.xml.items.PackageItem")) : PackageItem.classPackageItem);

   /**
    * Kept as a Boolean object so that updateSettings can skip enabling or disabling when it is
    * null.
    */
   Boolean myActive;
   /**
    * The uid: the last lookup key in locate, written by both exports, stored by updateSettings and
    * compared by DeploymentCallback.getWebModObjectID.
    */
   String myGUID;
   /**
    * When true, install and update pass a context root and the url's path instead of uploading the
    * archive bytes; only init sets it from XML, load never does.
    */
   boolean myDebug = false;
   AccessControlData myAccessControlData;

   /**
    * Archive location; createNormal requires it, and in update a non-null value is what triggers a
    * redeploy.
    */
   URL     myUrl = null;

   /**
    * Read only when debug is set; otherwise it stays null.
    */
   String  myContextRoot = null;
   Boolean myRemovable = null;

   /**
    * Bound descriptor, set by the binding constructor, locate, createNormal and updateSettings;
    * load and createChildren rely on it being present.
    */
   WebModuleDescriptor myWebModuleDescriptor = null;

   /**
    * Event trigger fetched per instance; create fires created and updateSettings fires modified,
    * both with the current object key.
    */
   private PortletAdministrationEventListener portletAdminEventTrigger =
      (PortletAdministrationEventListener)EventBroker.getTrigger((classPortletAdministrationEventListener == null ? (classPortletAdministrationEventListener = loadClass("com.ibm.portal.events.PortletAdministrationEventListener")) : classPortletAdministrationEventListener)); 

   /**
    * Creates an unbound package item.
    */
   public PackageItem(ConfigData configData)
   {
      super(configData);
   }

   /**
    * Binds the item to an existing descriptor by copying its object ID and marking it bound; field
    * values are only filled in later by load.
    */
   PackageItem( ConfigData configData, WebModuleDescriptor webModuleDescriptor )
   {
      this(configData);
      this.objectID = (ObjectID) webModuleDescriptor.getObjectID();
      this.myWebModuleDescriptor = webModuleDescriptor;
      bound = true;
   }

   /**
    * Find a Package by OID
    */
   public static PackageItem resolveReference(ConfigData configData, ObjectKey oid, ConfigItem context)
      throws XmlCommandException
   {
      // Already exported items are returned as they are, so one web app is exported only once
      // however often it is referenced.
      PackageItem ref = (PackageItem) configData.export.findExportedItem("web-app", oid);
      if (ref != null) {
         return ref;
      }
      try {
         final WebModuleDescriptor webDesc = WebModuleDescriptor.find(oid);
         ref = new PackageItem(configData, webDesc);
         // The new item is marked top level and then registered as an extra export so later
         // lookups for the same OID find it.
         ref.loadParent(context);
      }
      catch (DataBackendException e) { 
         // Any backend failure in the lookup is reported as an object-not-found error for
         // "Package", keeping the cause.
         throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Package" }, context, e);
      }
      configData.export.exportAdditionalItem(ref);
      return ref;
   }

   public static List createAll( ConfigData configData ) throws DataBackendException, XmlCommandException
   {
      WebModuleDescriptor[] webModuleDescriptors = WebModuleDescriptor.findAll();
      // Half the count is only an initial capacity; the list grows as items are added.
      List result = new ArrayList(webModuleDescriptors.length/2);
      for( int i=0; i<webModuleDescriptors.length; i++ ) {
         WebModuleDescriptor wd = webModuleDescriptors[i];
         // Items are bound but not loaded; their fields stay empty until load runs.
         result.add(new PackageItem(configData, wd));
      }
      return result;
   }

   /**
    * @see ConfigItem#xmlName()
    */
   public String xmlName()
   {
      return "web-app";
   }

   /**
    * @see ConfigItem#init(Element)
    */
   public void init(Element element) throws XmlFormatException
   {
      super.init(element);
      // Active and removable are read as Boolean objects and debug as a plain boolean, matching
      // the field types.
      myActive = AbstractConfigItem.getAttributeBoolean(element, "active");
      myGUID = AbstractConfigItem.getAttributeString(element, "uid");
      myDebug = AbstractConfigItem.getAttributeBool(element, "debug");
      myRemovable = AbstractConfigItem.getAttributeBoolean(element, "removable");
      myUrl = AbstractConfigItem.getChildTextURL(element, "url", this);
      if(myDebug) {
         // The context root only matters for debug installs, so it is read only then.
         myContextRoot = AbstractConfigItem.getChildText(element, "context-root");
      }

      this.myAccessControlData = AccessControlData.initAccessControlData(element, this);
   }

   /**
    * @see ConfigItem#load()
    */
   public void load() throws DataBackendException, CommandException, XmlCommandException
   {
      // Only bound items can be loaded; an item built from XML through init has no descriptor and
      // fails here.
      if( myWebModuleDescriptor == null ) {
         throw new IllegalStateException("Requesting export of unbound item: " + this);
      }
      myActive = new Boolean(myWebModuleDescriptor.isActive());
      myGUID = myWebModuleDescriptor.getGUID();
      myRemovable = new Boolean(myWebModuleDescriptor.isRemovable());
      String resourceRoot = myWebModuleDescriptor.getFileName();
      try {
         myUrl = new URL("file://localhost/$server_root$/installableApps/" + resourceRoot);
      } catch (MalformedURLException ignore) {

      }
     // Access control data is rebuilt fresh for this item on every load.
     this.myAccessControlData  = new AccessControlData(this);
   }


   public void loadParent(ConfigItem context) throws XmlCommandException
   {
      // The context is ignored: a web app is always top level.
      setTopLevel();
   }

   /**
    * Returns the name.
    * @return String
    */
   public String getDisplayName()
   {
      return myName;
   }

   public Element exportLocate() throws XmlCommandException
   {
      final Element export = super.exportLocate();
      // The uid is added to the locate element only when known.
      if (myGUID != null) export.setAttribute("uid", myGUID);
      return export;
   }

   public Element exportCreate() throws XmlCommandException
   {
      // Each attribute is written only when its value is non-null; the url becomes a child text
      // element and access control a child element.
      final Element export = super.exportCreate();
      if (myGUID != null) export.setAttribute("uid", myGUID);
      if (myActive != null) export.setAttribute("active", myActive.toString());
      if (myRemovable != null) export.setAttribute("removable", myRemovable.toString());
      if (myUrl != null) {
         final Element url = configData.outputDocument.createElement("url");
         url.appendChild(configData.outputDocument.createTextNode(myUrl.toString()));   
         export.appendChild(url);
      }   
      if (myAccessControlData != null) {
         export.appendChild(myAccessControlData.export());
      }
      return export;
   }


   public boolean locate() throws XmlCommandException, DataBackendException
   {
      // Each later lookup runs only when the earlier ones left no descriptor; on success the
      // object ID is taken from the descriptor so later commands use the stored ID.
      if(objectID != null) {
         myWebModuleDescriptor = WebModuleDescriptor.find(objectID);
      }
      if (myWebModuleDescriptor == null) {
         final ObjectID unID = getUniqueNameOID();
         if (unID != null) {
            myWebModuleDescriptor = WebModuleDescriptor.find(unID);
         }
      }
      if (myWebModuleDescriptor == null && this.myGUID != null) {
         myWebModuleDescriptor = WebModuleDescriptor.findByGUID(this.myGUID);
      }

      if( myWebModuleDescriptor != null ){
         objectID = (ObjectID) myWebModuleDescriptor.getObjectID();
         return true;
      }
      return false;
   }

   /**
    * @see ConfigItem#create()
    */
   public void create() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException
   {
      // Order matters: the install sets objectID, which the created event and updateSettings both
      // need.
      createNormal();

      bound = true;
      portletAdminEventTrigger.created(configData.getPumaUser(), ObjectKey.getObjectKey(objectID));

      this.myDebug = false;    // No need to handle debug create
      updateSettings();
   }


   private void createNormal() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException
   {
      if (myUrl == null) {
         // The url is required for any install, debug or not.
         attributesMissing("url");
      }   
      final InstallPortletApplicationCommand install = new InstallPortletApplicationCommand();
      install.setUser(configData.getPumaUser());
      // The callback is used only when object IDs from the XML are kept, so ids inside the archive
      // resolve to the imported items' IDs.
      if (!configData.createNewOIDs) {
         install.setCallBackInterface(new DeploymentCallback());
      }
      if(!myDebug) {
         final String tmp = myUrl.toString();
         // The file name is the text after the last '/', for example ".../apps/b.war" gives
         // "b.war"; with no '/' lastIndexOf returns -1 and the whole string is used.
         final String filename = tmp.substring(tmp.lastIndexOf('/') + 1);
         install.setFilename(filename);
         // The whole archive is read into memory before the command runs.
         final ByteArrayInputStream bais = loadUrl();
         install.setInputStream(bais);
      } else {
         if(myContextRoot == null) {
            attributesMissing("context-root");
         }

         install.setContextRoot(myContextRoot);
         install.setResourceRoot(myUrl.getPath());
      }
      install.execute();
      final ApplicationDescriptorStub stub = install.getNewApplicationStub();

      // The new object key comes from the installed application's stub, and the descriptor is
      // re-read so updateSettings and createChildren see the installed module.
      this.objectID = stub.getObjectKey();
      this.myWebModuleDescriptor = WebModuleDescriptor.find(objectID);   
   }



   /**
    * @see ConfigItem#update()
    */
   public void update() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException
   {
      // check if it's an update or better a re-deploy
      if (myUrl != null)
      {   
         // Redeploy follows the same branches as createNormal but targets the existing application
         // through getStub.
         final UpdatePortletApplicationCommand update = new UpdatePortletApplicationCommand();
         update.setUser(configData.getPumaUser());
         if (!configData.createNewOIDs) {
            update.setCallBackInterface(new DeploymentCallback());
         }
         if(!myDebug) {
            final String tmp = myUrl.toString();
            final String filename = tmp.substring(tmp.lastIndexOf('/') + 1);
            update.setFilename(filename);
            final ByteArrayInputStream bais = loadUrl();
            update.setInputStream(bais);
            update.setApplicationStub(getStub());
         } else {
            if(myContextRoot == null) {
               attributesMissing("context-root");
            }
            update.setContextRoot(myContextRoot);
            update.setResourceRoot(myUrl.getPath());
            update.setApplicationStub(getStub());
         }
         update.execute();
      }
      // Access control is applied after any redeploy and before the remaining settings.
      if (myAccessControlData != null) myAccessControlData.update();
      updateSettings();
   }

   private void updateSettings() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException
   {
      // The descriptor is re-read by objectID before it is changed; storing and the modified event
      // happen only when removable or uid was given.
      if (myRemovable != null || myGUID != null) {
         myWebModuleDescriptor = WebModuleDescriptor.find(objectID);
         if (myRemovable != null) {
            myWebModuleDescriptor.setRemovable(myRemovable);
         }
         if (myGUID != null) {
            myWebModuleDescriptor.setGUID(myGUID);
         }
         myWebModuleDescriptor.store();
      portletAdminEventTrigger.modified(configData.getPumaUser(), ObjectKey.getObjectKey(objectID));
      }
      // Enable or disable runs each time active is given; a correctable app server error is turned
      // into two warnings, a general not-started one and the exception's own message, so the
      // import goes on.
      if(myActive != null) {
         try {
            if(myActive.booleanValue()) {
               final EnablePortletApplicationCommand cmd = new EnablePortletApplicationCommand();
               cmd.setUser(configData.getPumaUser());
               cmd.setApplicationStub(getStub());
               cmd.execute();
            } else {
               final DisablePortletApplicationCommand cmd = new DisablePortletApplicationCommand();
               cmd.setUser(configData.getPumaUser());
               cmd.setApplicationStub(getStub());
               cmd.execute();
            }
         } catch (AppServerAdminCorrectableException ex) {
            outputWarning(XmlCommandMessages.WEBAPP_NOT_STARTED_1,
                  new Object[] {myWebModuleDescriptor.getWebModuleName()});
            outputWarning(ex.getMessageCode(), ex.getMessageArguments());
         }
      }

      // The unique name is updated last, after all other changes.
      updateUniqueName();
   }


 /**
  * @see ConfigItem#delete()
  */
 public void delete()
         throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException
 {
     // Deletion works on the stub queried by objectID; the item's own fields are left as they
     // were.
     final DeletePortletApplicationCommand delete = new DeletePortletApplicationCommand();
     delete.setUser(configData.getPumaUser());
     delete.setApplicationStub(getStub());
     delete.execute();
 }


 /**
  * Queries the application by the current objectID, so objectID must already be set by binding,
  * locate or create.
  */
 private ApplicationDescriptorStub getStub() throws CommandException, XmlCommandException {
    final QueryPortletApplicationCommand query = new QueryPortletApplicationCommand();
    query.setUser(configData.getPumaUser());
    query.setObjectKey(ObjectKey.getObjectKey(objectID));
    query.execute();
    return query.getApplicationStub();
 }


 /**
  * Reads the whole stream in 1024-byte chunks; read returns -1 at the end, which stops the loop,
  * and errors on close are ignored.
  */
 private ByteArrayInputStream loadUrl() throws XmlCommandException {
    try {
            InputStream is = myUrl.openStream();
            final ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
            int length = 0;
            final byte[] buffer = new byte[1024];
            while ((length = is.read(buffer)) >= 0) {
                bo.write(buffer,0,length);
            }
            try {
               is.close();
            } catch (IOException ex) {
            }
         return new ByteArrayInputStream(bo.toByteArray());
      }
      catch (IOException ex) {
         // Open or read failures become a cannot-load error naming the url.
         throw new XmlCommandException(XmlCommandMessages.CANNOT_LOAD_URL_1, new Object[] { myUrl }, this, ex );
      }
 }


 /**
  * @see ConfigItem#createChildren()
  */
 public List createChildren() throws XmlCommandException, DataBackendException
 {
    List result = new ArrayList();

    // Children are one template item per servlet, then one item per application, both found
    // through the bound descriptor.
    ServletDescriptor[] servletDescriptors = ServletDescriptor.findAll( myWebModuleDescriptor );
    for( int i=0; i<servletDescriptors.length; i++ ) {
      ServletDescriptor sd = servletDescriptors[i];
      result.add( new PortletTemplateItem(configData, sd) );
    }

    ApplicationDescriptor[] applications = ApplicationDescriptor.findAll( myWebModuleDescriptor );
    for( int i=0; i<applications.length; i++ ) {
      result.add( new ApplicationItem(configData, applications[i]) );
    }

    return result;
 }

 public void writeIdentfication(StringBuffer sb) {
    // Only the uid identifies this item; nothing is appended when it is null.
    if (myGUID != null) sb.append(" uid=").append(myGUID);
 }

 /**
  * @see java.lang.Object#toString()
  */
 public String toString()
 {
    final StringBuffer buffer = new StringBuffer(super.toString());
    buffer.append("\tactive        : ").append(myActive).append("\n");
    buffer.append("\tuid      : ").append(myGUID).append("\n");
    // Removable, the resource path and the context root are shown only in debug mode.
    if (!myDebug) {
       buffer.append("\tURL           : ").append(myUrl).append("\n");
    } else {
       buffer.append("\tremovable     : ").append(myRemovable).append("\n");
       buffer.append("\tRessourceRoot : ").append(myUrl.getPath()).append("\n");      
       buffer.append("\tContextRoot   : ").append(myContextRoot).append("\n");
    }   
    if (myAccessControlData != null) buffer.append("\taccess-control: ").append(myAccessControlData).append("\n");
     
    return buffer.toString();
 }

 /**
  * These lists start null and are created on the first add; DeploymentCallback reads them,
  * returning null without a warning while a list is still null.
  */
 private List applications;   // of type ApplicationItem
 private List servlets;       // of type PortletTemplateItem
 private List portlets;       // of type PortletItem

 void addApplication(ApplicationItem app) {
    if(applications == null) {
       applications = new ArrayList();
    }
    applications.add(app);
 }
 void addServlet(PortletTemplateItem servlet) {
    if(servlets == null) {
       servlets = new ArrayList();
    }
    servlets.add(servlet);
 }

 void addPortlet(PortletItem portlet) {
    if(portlets == null) {
       portlets = new ArrayList();
    }
    portlets.add(portlet);
 }

 /*
   Maps the ids found in the deployed archive to the object IDs of the imported items.
 */
 private class DeploymentCallback implements ApplicationInfoCallback {

    /**
     * Returns this item's objectID only when the archive's uid equals myGUID; a missing myGUID
     * gives null without a warning, a different uid gives a warning.
     */
    public ObjectID getWebModObjectID(String uid) {
       if (logger.isLogging(112)) logger.text(112, "getwebModObjectID", "looking up OID for: " + uid);
       if (myGUID == null) return null;
       if (uid.equals(myGUID)) return objectID;
       warning(uid);
       return null;
    }

    /**
     * Servlets are matched by their reference id, and the first match wins.
     */
    public ObjectID getServletObjectID(String id) {
       if (logger.isLogging(112)) logger.text(112, "getServletObjectID", "looking up OID for: " + id);
       if (servlets == null) return null;
       for(Iterator it = servlets.iterator(); it.hasNext(); ) {
           final PortletTemplateItem servlet = (PortletTemplateItem)it.next();
           if (id.equals(servlet.myRefID)) return servlet.objectID;
       }  
       warning(id);
       return null;
    }

    /**
     * Applications are matched by uid against each imported application's GUID, and the first
     * match wins.
     */
    public ObjectID getAppObjectID(String uid) {
       if (logger.isLogging(112)) logger.text(112, "getAppObjectID", "looking up OID for: " + uid);
       if (applications == null) return null;
       for(Iterator it = applications.iterator(); it.hasNext(); ) {
           final ApplicationItem app = (ApplicationItem)it.next();
           if (uid.equals(app.myGUID)) return app.objectID;
       }  
       warning(uid);
       return null;
    }

    /**
     * A portlet matches only when both its name and its application's GUID agree.
     */
    public ObjectID getPortletObjectID(String name, String appUid) {
       if (logger.isLogging(112)) logger.text(112, "getPortletObjectID", "looking up OID for: " + name + ", " + appUid);
       if (portlets == null) return null;
       for(Iterator it = portlets.iterator(); it.hasNext(); ) {
           final PortletItem portlet = (PortletItem)it.next();
           if (name.equals(portlet.myName) && appUid.equals(portlet.myApplication.myGUID)) return portlet.objectID;
       }
       warning(name);
       return null;
    }

    private void warning(String id) {
       // The warning names the archive url and the id that had no match.
       outputWarning(XmlCommandMessages.UNKNOWN_WAR_CONTENT_2, new Object[] {myUrl, id});
    }
 }



   /**
    * Cached Class objects, each filled by loadClass on first use.
    */
   static Class classPackageItem;
   static Class classPortletAdministrationEventListener;
   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the static
    * field initialisers need no checked exception handling.
    */
   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      }
      catch( java.lang.ClassNotFoundException e ) {
         throw new java.lang.NoClassDefFoundError(e.getMessage());
      }
   }


}
