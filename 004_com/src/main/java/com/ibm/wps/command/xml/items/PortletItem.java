/*
 * Maps one portlet element of an XML configuration onto a stored portlet descriptor, in both
 * directions. On import, init reads attributes and child data from a DOM element, locate looks for
 * an existing descriptor, and create or update writes the fields to the datastore. On export, load
 * copies a descriptor's state into the same fields so that exportCreate can write them back as
 * XML. Most methods share myPortletDescriptor, objectID and myApplication; setParent must have set
 * myApplication before load, locate, create or update run, and delete needs objectID from an
 * earlier locate or create.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.portlets.DeletePortletCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.CreatePortletActionSetCommand;
import com.ibm.wps.command.propertybroker.action.QueryPortletActionSetCommand;
import com.ibm.wps.command.wsrp.consumer.GetProducerPortletCommand;
import com.ibm.wps.command.wsrp.consumer.IntegrateProducerPortletCommand;
import com.ibm.wps.command.wsrp.producer.ProvideWebServiceCommand;
import com.ibm.wps.command.wsrp.producer.WithdrawWebServiceCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;
import com.ibm.wps.pb.utils.wsdl.WSDLFileNotValidException;
import com.ibm.wps.pb.utils.wsdl.WSDLReaderExtension;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.Parameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Portlet XmlAccess element coordinator
 * <pre>
 * &lt;<em>xml-element-name</em> <b>uid</b>=""
 *                   <u>objectid=""</u>
 *                   <u>uniquename=""</u>
 *                   <u>active="[true|false]"</u>
 *                   <u>handle=""</u>
 *                   <u>provided="[true|false]"</u>
 *                   servletref=""
 *                   defaultlocale="" <b>&gt;</b>
 *   &lt;<em>locale-data</em>/&gt;*
 *   &lt;<em>parameter</em> <u>update="[set|clear]"</u>/&gt;*
 *   &lt;<em>preference</em> <u>update="[set|clear]"</u>/&gt;*
 *   &lt;<em>access-control</em>&gt;?
 * &lt;/<em>xml-element-name</em>&gt;
 * </pre>
 * <p>
 * PortletItem corresponds to a typical job in an XmlAccess configuration
 * description. Such a job is encapsulated in the element specified by
 * <tt>xml-element-name</tt> in the above tree representation. It is part of an
 * {@link ApplicationItem} and can in turn include {@link LocaleData},
 * {@link ParameterData}, {@link PreferencesData} and
 * {@link AccessControlData}. At the same time, a PortletItem refers to a
 * {@link PortletTemplateItem} as indicated in the "servletref" attribute.
 * </p>
 * <p>
 * A PortletItem is located either by identification in a WebSphere Portal
 * registry by object ID or unique name, or, if an object ID or unique name are
 * not provided, by provided application parent object ID and portlet object
 * name.
 * </p>
 */
public class PortletItem extends AbstractConfigItem
{
   /**
    * The class object is obtained once through classForName and cached in portletItemClass. A
    * missing class therefore surfaces as NoClassDefFoundError while the class is being
    * initialized.
    */
   private final static Logger logger = LogManager.getLogManager().getLogger(PortletItem.portletItemClass==null?(PortletItem.portletItemClass=classForName("com.ibm.wps.command.xml.items.PortletItem")):PortletItem.portletItemClass);

   // keep PortletDescriptor of this PortletItem
   PortletDescriptor myPortletDescriptor;

   // attributes
   Boolean myActive;

   /**
    * Null means the attribute was not given: update then leaves the stored default locale
    * unchanged, and exportCreate omits the attribute.
    */
   Locale myDefaultLocale;

   /**
    * Built by load from this item; update and exportCreate skip it when it is null.
    */
   AccessControlData myAccessControlData;

   /**
    * update adds every listed locale to the descriptor, but writes only the title, description and
    * keywords that are non-null.
    */
   LocaleData[] myLocaleData;

   /**
    * load fills this only for web modules that are not JSR type, and sorts it by name. In update
    * an entry whose update value is "set" writes the value; any other value removes the parameter.
    */
   ParameterData[] myParameters;

   /**
    * load fills this only for JSR-type web modules and only with preferences that have at least
    * one value. It stays null when no preference has a value.
    */
   public PreferencesData[] myPreferences;

   // keep. boolean of wspProvided
   Boolean isProvided;

   // keep WSC handle, used to integrate the producer portlet
   // of the WSRP producer of the application
   String myHandle;

   // attachment
   PortletTemplateItem myServlet;

   // parent
   ApplicationItem myApplication;

   /**
    * Fires the created event after create stores the portlet, and the modified event on every
    * update.
    */
   private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(portletAdministrationEventListenerClass==null?(portletAdministrationEventListenerClass=classForName("com.ibm.portal.events.PortletAdministrationEventListener")):portletAdministrationEventListenerClass);

   /**
    * Cache fields for classForName lookups, each null until its first use.
    */
   static Class portletItemClass;

   static Class portletAdministrationEventListenerClass;

   static Class configServiceClass;

   /**
    * Constructor for an empty, unbound Portlet item; instances of this
    * class should only be created by an {@link ItemFactory}.
    * 
    * @param configData Common data for this Portlet item.
    * @see #resolveReference(ConfigData, ObjectKey, ConfigItem)
    */
   public PortletItem(ConfigData configData)
   {
      // Unbound: objectID and myPortletDescriptor stay unset until locate or create supplies them.
      super(configData);
   }
   
   /**
    * Constructor for a new, bound Portlet item.
    * 
    * @param portletDescriptor Existing PortletDescriptor with portlet object id.
    * @throws XmlCommandException if exception occurs validating attributes.
    */
   PortletItem(ConfigData configData, PortletDescriptor portletDescriptor) throws XmlCommandException
   {
      super(configData);
      // The stored object ID is copied so that later update and delete calls act on this portlet.
      // bound marks the item as attached to stored data.
      objectID = (ObjectID) portletDescriptor.getObjectID();
      myPortletDescriptor = portletDescriptor;
      bound = true;
   }

   /**
    * Resolve a PortletItem reference using its <i>oid</i> and possibly the 
    * <i>item</i> that holds the reference.
    * 
    * @param configData Common data for this PortletItem.
    * @param nameTest test PortletItem object ID or unique name. 
    * @param item Item that refers to a PortletItem either through its parent/child relationship, 
    * or because the reference parent was indicated in the item.
    * @throws XmlCommandException if PortletItem with filter name cannot be found.
    */
   public static PortletItem resolveReference(ConfigData configData, ObjectKey nameTest, ConfigItem item) throws XmlCommandException
   {
      // Returning an item already exported under this key means a portlet referenced several times
      // produces a single item.
      PortletItem ref = (PortletItem) configData.export.findExportedItem("portlet", nameTest);
      if (ref != null) return ref;

      try
      {
         // A DataBackendException from the lookup is reported as OBJ_NOT_FOUND against the
         // referring item.
         PortletDescriptor portDesc = PortletDescriptor.find(nameTest);

         ref = new PortletItem(configData, portDesc);
         // The parent is resolved from the descriptor's application ID. The setParent call that
         // follows also ties this item into the application's hierarchy.
         ref.loadParent(item);
      }
      catch (DataBackendException e)
      {
         throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Portlet" }, item, e);
      }
      // Registers the new item so that the next lookup with the same key returns it early.
      configData.export.exportAdditionalItem(ref);
      return ref;
   }

   public String xmlName()
   {
      return "portlet";
   }

   /**
    * Set the parent ApplicationItem to which a PortletItem is attached.
    * @param parent ApplicationItem to which this PortletItem is attached.
    */
   public void setParent(ConfigItem parent) throws XmlCommandException
   {
      // super.setParent runs first, so the base class records the parent even when the check below
      // then throws.
      super.setParent(parent);
      if (logger.isLogging(112)) logger.text(112, "setParent", "parent = {0}", new Object[] { parent });
      // Only a parent whose xmlName is "portlet-app" is accepted; any other parent raises
      // IllegalStateException.
      if (parent.xmlName() != "portlet-app")
      {
         throw new IllegalStateException("Invalid item structure: portlet must be part of an application: " + this);
      }
      myApplication = (ApplicationItem) parent;
      // When the application has no group ID, this portlet is also added through the application's
      // myParent.
      if (myApplication.myGroupId == null)
      {
         myApplication.myParent.addPortlet(this);
      }
   }

   public void init(Element element) throws XmlFormatException
   {
      super.init(element);
      // update applies myActive, myDefaultLocale and myHandle only when they are non-null, so
      // attributes left out of the element leave stored values alone.
      myActive = getAttributeBoolean(element, "active");
      myDefaultLocale = getAttributeLocale(element, "defaultlocale", this);
      myLocaleData = LocaleData.initLocaleData(element, this);
      myPreferences = PreferencesData.initPreferencesData(element, this);
      myParameters = ParameterData.initParameterData(element, this);
      isProvided = getAttributeBoolean(element, "provided");
      myAccessControlData = AccessControlData.initAccessControlData(element, this);
      // servletref is resolved through PortletTemplateItemFactory; create refuses to run without
      // this reference.
      myServlet = (PortletTemplateItem) getAttributeOIDReference(element, "servletref", PortletTemplateItemFactory.INSTANCE, this);
      myHandle = getAttributeString(element, "handle");
   }

   public void load() throws DataBackendException, XmlCommandException, CommandException
   {
      // Requires both myPortletDescriptor and myApplication. resolveReference supplies them in
      // that order: first the bound constructor, then loadParent.
      myActive = new Boolean(myPortletDescriptor.isActive());
      myName = myPortletDescriptor.getPortletName();
      myDefaultLocale = myPortletDescriptor.getDefaultLocale();
      isProvided = new Boolean(myPortletDescriptor.isWspProvided());
      myHandle = myPortletDescriptor.getWscHandle();

      // Builds one LocaleData per stored locale from that locale's title, description and
      // keywords.
      Iterator locales = myPortletDescriptor.getLocales().iterator();
      List localeData = new ArrayList();

      while (locales.hasNext())
      {
         Locale locale = (Locale) locales.next();
         localeData.add(new LocaleData(locale, myPortletDescriptor.getTitle(locale), myPortletDescriptor.getDescription(locale), myPortletDescriptor.getKeywords(locale), null, this));
      }
      myLocaleData = (LocaleData[]) localeData.toArray(new LocaleData[0]);

      // The web module type decides what load exports: preferences for JSR modules, init
      // parameters for all others, never both.
      if (myApplication.myParent.myWebModuleDescriptor.isJSRType())
      {
         Collection prefs = myPortletDescriptor.getPreferenceNames();
         ArrayList temp_prefs = new ArrayList();

         Iterator it = prefs.iterator();
         while (it.hasNext())
         {
            String name = (String) it.next();
            // Preferences with an empty value list are dropped. For example, stored preferences
            // a=[x] and b=[] export only a.
            if (!myPortletDescriptor.getPreferenceValue(name).isEmpty())
               temp_prefs.add(new PreferencesData(name, myPortletDescriptor.isPreferenceReadOnly(name), myPortletDescriptor.getPreferenceValue(name).toArray(), this));
         }
         if (temp_prefs.size() > 0)
         {
            // Left unsorted, the order would depend on the collection returned by
            // getPreferenceNames.
            myPreferences = (PreferencesData[]) temp_prefs.toArray(new PreferencesData[0]);
            // Sort by name to insure predictable results.
            java.util.Arrays.sort(myPreferences, PreferencesData.COMPARE_BY_NAME);
         }
      }
      else
      {
         Collection parameters = myPortletDescriptor.getInitParameterNames();
         // The array is sized to the name collection, and i advances once per name. Names {b, a}
         // end up exported as a, b after the sort.
         myParameters = new ParameterData[parameters.size()];
         int i = 0;
         for (Iterator it = parameters.iterator(); it.hasNext(); i++)
         {
            String name = (String) it.next();
            myParameters[i] = new ParameterData(name, myPortletDescriptor.getInitParameterValue(name), this);
         }
         Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
      }

      // The servlet reference is resolved, and exported if new, so that exportCreate can write it
      // as servletref.
      myServlet = PortletTemplateItem.resolveReference(configData, (ObjectID) myPortletDescriptor.getServletDescriptorObjectID(), this);
      myAccessControlData = new AccessControlData(this);
   }

   void loadParent(ConfigItem item) throws XmlCommandException
   {
      // The descriptor's application ID is wrapped as an ObjectKey so the parent can be resolved
      // or reused from the export.
      ObjectKey appID = ObjectKey.getObjectKey(myPortletDescriptor.getApplicationDescriptorObjectID());
      setParent(ApplicationItem.resolveReference(configData, appID, item));
   }

   public String getDisplayName()
   {
      return myName;
   }

   public Element exportCreate() throws XmlCommandException
   {
      // Begins with the element built by exportLocate and adds the remaining attributes and
      // children to it.
      Element export = exportLocate();
      if (myActive != null)
         export.setAttribute("active", myActive.toString());
      if (myHandle != null)
         export.setAttribute("handle", myHandle);
      // load always sets isProvided, so an item exported after load always carries this attribute.
      export.setAttribute("provided", isProvided.toString());
      if (myDefaultLocale != null)
         export.setAttribute("defaultlocale", myDefaultLocale.toString());
      if (myServlet != null)
      {
         export.setAttribute("servletref", myServlet.getOIDReference());
      }
      // Children are appended in a fixed order: locale data, then preferences, then parameters,
      // then access control.
      if (myLocaleData != null)
      {
         for (int i = 0; i < myLocaleData.length; i++)
            export.appendChild(myLocaleData[i].export());
      }
      if (myPreferences != null)
      {
         for (int i = 0; i < myPreferences.length; i++)
            export.appendChild(myPreferences[i].export());
      }
      if (myParameters != null)
      {
         for (int i = 0; i < myParameters.length; i++)
            export.appendChild(myParameters[i].export());
      }
      if (myAccessControlData != null)
      {
         export.appendChild(myAccessControlData.export());
      }
      return export;
   }

   /**
    * Locate a portlet by object ID, unique name, or portlet name (in that sequence).
    */
   public boolean locate() throws XmlCommandException, DataBackendException
   {
      // The three lookups run in order, and each later one runs only if the earlier ones found
      // nothing.
      if (objectID != null)
         myPortletDescriptor = PortletDescriptor.find(objectID);
      if (myPortletDescriptor == null)
      {
         ObjectID unID = getUniqueNameOID();
         if (unID != null)
            myPortletDescriptor = PortletDescriptor.find(unID);
      }
      if (myPortletDescriptor == null && myName != null)
      {
         // Scans every portlet of the parent application for a matching name. Finding a second
         // match throws IDENTIFICATION_NOT_UNIQUE; for example, two portlets named "News" fail on
         // the second one.
         PortletDescriptor[] portlets = PortletDescriptor.findAll(myApplication.myApplicationDescriptor);
         for (int i = 0; i < portlets.length; i++)
         {
            if (myName.equals(portlets[i].getPortletName()))
            {
               if (myPortletDescriptor != null)
                  throw new XmlCommandException(XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0, null, this, null);
               myPortletDescriptor = portlets[i];
            }
         }
      }
      if (myPortletDescriptor != null)
      {
         // A portlet found by ID or unique name must belong to this item's application, or
         // RESOURCE_IN_WRONG_CONTEXT is thrown with both application IDs.
         ObjectID appID = (ObjectID) myPortletDescriptor.getApplicationDescriptorObjectID();
         if (!appID.equals(myApplication.objectID))
            throw new XmlCommandException(XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2, new Object[] { "application " + myApplication.objectID, " application " + appID }, this, null);
         // Binds objectID to the stored ID even when the portlet was found by unique name or by
         // name.
         objectID = (ObjectID) myPortletDescriptor.getObjectID();

         try
         {
            // Failures while registering actions are logged at level 102 and do not stop the
            // portlet from being located.
            initializePBActions();
         }
         catch (Throwable t)
         {
            logger.message(102, "initializePBActions", GeneralMessages.EXCEPTION_0, null, t);
         }
         // Returns true when any of the three lookups found a descriptor, and false when none did.
         return true;
      }
      else
         return false;
   }

   public void create() throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException
   {
      // Three preconditions: a servletref must be given, it must resolve to an existing servlet
      // descriptor, and the parent application must already have been located.
      if (myServlet == null)
         throw new XmlCommandException(XmlCommandMessages.NEED_SRVL_TO_CREATE_PORTLET_0, null, this, null);
      if (myServlet.myServletDescriptor == null)
         throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "servletref" }, this, null);
      if (myApplication == null || myApplication.myApplicationDescriptor == null)
         throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "portlet-app" }, this, null);

      // The new descriptor belongs to the referenced servlet and to the parent application.
      myPortletDescriptor = new PortletDescriptor(myServlet.myServletDescriptor, myApplication.myApplicationDescriptor);
      if (myName != null)
         myPortletDescriptor.setPortletName(myName);
      if(myHandle!=null)
         myPortletDescriptor.setWscHandle(myHandle);
      // An object ID from the XML is kept, so the portlet is stored under that ID.
      if (objectID != null) // user specified object id
         myPortletDescriptor.setObjectID(objectID);
   
      // The descriptor is stored before anything else so that it has an object ID. That ID is then
      // used for the protected resource and for the event.
      myPortletDescriptor.store();
      objectID = ObjectKey.getObjectKey(myPortletDescriptor.getObjectID());
      bound = true;

      // Registers the new portlet as a protected resource on behalf of the configuration user.
      CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
      cmd.setResource(objectID);
      cmd.setUser(configData.getUser());
      cmd.execute();
      
      portletAdminEventTrigger.created(configData.getPumaUser(), ObjectKey
            .getObjectKey(objectID));
   
      // update reloads the descriptor by objectID and applies the remaining attributes and data.
      update();
   }

   public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException
   {
      // The descriptor is re-read by objectID, so update behaves the same after create and after
      // locate.
      myPortletDescriptor = PortletDescriptor.find(objectID);
   
      // active
      if (myActive != null)
         myPortletDescriptor.setActive(myActive);
   
      // named handle
      if (myHandle != null)
         myPortletDescriptor.setWscHandle(myHandle);
   
      if (myDefaultLocale != null)
         myPortletDescriptor.setDefaultLocale(myDefaultLocale);
      // Each locale is added before its texts are set.
      if (myLocaleData != null)
      {
         for (int i = 0; i < myLocaleData.length; i++)
         {
            LocaleData localeData = myLocaleData[i];
            myPortletDescriptor.addLocale(localeData.locale);
            if (localeData.title != null)
               myPortletDescriptor.setTitle(localeData.locale, localeData.title);
            if (localeData.description != null)
               myPortletDescriptor.setDescription(localeData.locale, localeData.description);
            if (localeData.keywords != null)
               myPortletDescriptor.setKeywords(localeData.locale, localeData.keywords);
         }
      }
      if (myPreferences != null)
      {
         for (int i = 0; i < myPreferences.length; i++)
         {
            // The values are stored as a list. Any update value other than "set" removes the
            // preference.
            if (myPreferences[i].update.equals("set"))
            {
               myPortletDescriptor.setPreference(myPreferences[i].name, java.util.Arrays.asList(myPreferences[i].values));
            }
            else
            {
               myPortletDescriptor.removePreference(myPreferences[i].name);
            }
         }
      }
      if (myParameters != null)
      {
         for (int i = 0; i < myParameters.length; i++)
         {
            if (myParameters[i].update.equals("set"))
               myPortletDescriptor.setInitParameter(myParameters[i].name, myParameters[i].value);
            else
               myPortletDescriptor.removeInitParameter(myParameters[i].name);
         }
      }
      // All attribute changes are written in one store, before the commands below act on the
      // stored portlet.
      myPortletDescriptor.store();
   
      // Provisioning changes only when the requested state differs from the stored one, and a null
      // isProvided leaves it alone. For example, a stored portlet that is not provided, with
      // provided="true", runs ProvideWebServiceCommand.
      if (!myPortletDescriptor.isWspProvided() && isProvided != null && isProvided.booleanValue())
      {
         ProvideWebServiceCommand cmd = new ProvideWebServiceCommand();
         cmd.setUser(configData.getPumaUser());
         cmd.setPortlet(objectID);
         cmd.execute();
      }
      if (myPortletDescriptor.isWspProvided() && isProvided != null && !isProvided.booleanValue())
      {
         WithdrawWebServiceCommand cmd = new WithdrawWebServiceCommand();
         cmd.setUser(configData.getPumaUser());
         cmd.setPortlet(objectID);
         cmd.execute();

      }
      //Now initialize actions.
      try
      {
         // Actions are registered only after the descriptor is stored. Errors are logged at level
         // 102 without failing the update.
         initializePBActions();
      }
      catch (Throwable t)
      {
         logger.message(102, "initializePBActions", GeneralMessages.EXCEPTION_0, null, t);
      }
      // Passes no descriptor, so the whole portlet registry is refreshed rather than just this
      // portlet.
      refreshRegistry();
      
      portletAdminEventTrigger.modified(configData.getPumaUser(), ObjectKey.getObjectKey(objectID));
      
      // Access control is updated after the modified event has fired.
      if (myAccessControlData != null)
         myAccessControlData.update();
      // When the application has a WSRP producer, a handle is given and the portlet is not
      // provided locally, the producer portlet is looked up by handle and then integrated.
      if (myApplication.myWsrpProducer != null && myHandle != null && !myPortletDescriptor.isWspProvided())
      {
         if (logger.isLogging(112))
            logger.text(112, "update", "myHandle = {0}", new Object[] { myHandle });
         GetProducerPortletCommand cmd = new GetProducerPortletCommand();
         cmd.setPortletHandle(myHandle);
         cmd.setUser(configData.getPumaUser());
         cmd.setProducerObjectId(myApplication.myWsrpProducer.objectID);
         cmd.execute();
         // integrate the producer portlet that was found
         IntegrateProducerPortletCommand cmd2 = new IntegrateProducerPortletCommand();
         cmd2.setUser(configData.getPumaUser());
         cmd2.setProducerPortlet(cmd.getProducerPortletStub());
         cmd2.execute();
      }
   
      // The unique name is applied last, after every other change to the portlet.
      updateUniqueName();
   }

   public void delete() throws XmlCommandException, CommandException
   {
      // Deletion goes through DeletePortletCommand with this portlet's objectID, so objectID must
      // already be set.
      DeletePortletCommand delete = new DeletePortletCommand();
      delete.setUser(configData.getPumaUser());
      delete.setPortletStub(new PortletStub(ObjectKey.getObjectKey(objectID)));
      delete.execute();
   }

   public String getHandleKey()
   {
      // The portlet name serves as the handle key, the same value getDisplayName returns.
      return myName;
   }

   public String toString()
   {
      // Extends the base class text with one tab-indented line per field, and lines for null
      // groups are skipped.
      StringBuffer buffer = new StringBuffer(super.toString());
      buffer.append("\tactive: ").append(myActive).append("\n");
      buffer.append("\tprovided: ").append(isProvided).append("\n");
      buffer.append("\tdefaultlocale: ").append(myDefaultLocale).append("\n");
      if (myServlet != null)
         buffer.append("\tservletref: ").append(myServlet.shortString()).append("\n");
      if (myLocaleData != null)
         buffer.append("\tlocale data: ").append(java.util.Arrays.asList(myLocaleData)).append("\n");
      if (myPreferences != null)
         buffer.append("\tpreferences: ").append(java.util.Arrays.asList(myPreferences)).append("\n");
      if (myParameters != null)
         buffer.append("\tparameters: ").append(java.util.Arrays.asList(myParameters)).append("\n");
      if (myAccessControlData != null)
         buffer.append("\trole: ").append(myAccessControlData).append("\n");
      return buffer.toString();
   }

   // Do portlet level refresh if we have a portlet, otherwise do a
   //  complete portlet registry refresh.
   private void refreshRegistry()
   {
      refreshRegistry(null);
   }

   private void refreshRegistry(PortletDescriptor aDescriptor)
   {
      if (aDescriptor != null)
      {
         // The descriptor's object ID selects the single registry entry to refresh.
         PortletRegistry.getInstance().refreshPortlet(aDescriptor.getObjectID());
      }
      else
         PortletRegistry.getInstance().refreshPortlets();
   }

   private boolean actionsInitialized() throws XmlCommandException, CommandException
   {
      // Queries the action set registered under this portlet's object ID.
      QueryPortletActionSetCommand qcommand = new QueryPortletActionSetCommand();
      qcommand.setCpid(myPortletDescriptor.getObjectID());
      qcommand.setUser(configData.getPumaUser());
      qcommand.execute();
      ActionStub[] asa = qcommand.getActions();
   
      // Counts as initialized only when at least one action stub comes back; a null result and an
      // empty result both give false.
      boolean initialized = (asa == null || asa.length == 0 ? false : true);
      if (logger.isLogging(111))
         logger.text(111, "actionsInitialized", "" + initialized);
   
      return initialized;
   }

   /**
    * Calculate absolute URL from relative path, i.e. prepend hostname, port number and context root.
    * 
    * @param fileName Relative URL
    * @return absolute URL
    */
   private String getAbsolutePath(String fileName) throws Exception
   {
      // Follows servlet descriptor, then web module, to reach the context root. If either lookup
      // finds nothing, the method returns null.
      ObjectID sdid = (ObjectID) myPortletDescriptor.getServletDescriptorObjectID();
      ServletDescriptor sd = ServletDescriptor.find(sdid);
      if (sd == null)
         return null;
      ObjectID wmdid = (ObjectID) sd.getWebModuleDescriptorObjectID();
      WebModuleDescriptor wmd = WebModuleDescriptor.find(wmdid);
      if (wmd == null)
         return null;
      String contextRoot = wmd.getContextRoot();

      // These defaults apply when no ConfigService is available. With one, host.name falls back to
      // localhost, and the port comes from host.port.http, which may be null.
      String hostname = "localhost";
      String port = "80";
      String protocol = "http://";
      // https is never detected, so the http scheme and port are used
      boolean isHttps = false;
      StringBuffer apath = new StringBuffer();

      ConfigService configService = (ConfigService) ServiceManager.getService(configServiceClass==null?(configServiceClass=classForName("com.ibm.wps.services.config.ConfigService")):configServiceClass);
      if (configService != null)
      {
         Parameters params = configService.getParameters();
         hostname = params.getString("host.name");
         if (hostname == null)
            hostname = "localhost";
         protocol = (isHttps ? "https://" : "http://");
         port = (isHttps ? params.getString("host.port.https") : params.getString("host.port.http"));
      }

      apath = apath.append(protocol).append(hostname);
      // The port is left out when it is null, empty or "80".
      if (port != null && !port.equals("") && !port.equals("80"))
      {
         apath.append(":").append(port);
      }
      if (!contextRoot.startsWith("/") && !apath.toString().endsWith("/"))
         apath = apath.append("/");
      apath = apath.append(contextRoot);
      if (!fileName.startsWith("/") && !contextRoot.endsWith("/"))
         apath = apath.append("/");
      apath = apath.append(fileName);

      if (logger.isLogging(111))
         logger.text(111, "getAbsolutePath", "file url: " + apath);
      return apath.toString();
   }

   private void initializePBActions() throws XmlCommandException, CommandException, WSDLFileNotValidException
   {
      // The action file is named by the init parameter "c2a-action-descriptor". Without it, no
      // actions are registered.
      String actionFileName = (String) myPortletDescriptor.getInitParameterValue("c2a-action-descriptor");
      if (actionFileName == null)
      {
         if (logger.isLogging(111))
            logger.text(111, "initializePBActions", "No action file found");
         return;
      }
      // Skips portlets that already have actions, so repeated locate and update calls do not
      // register them twice.
      if (actionsInitialized())
         return;

      // Need to convert actionFileName to absolute URL.
      WSDLExtensionsHolder c2aBinding = null;
      // A relative action file name is turned into an absolute URL before reading. An exception
      // while resolving or reading it is logged, and nothing is registered.
      if (PortletUtils.isRelativeURL(actionFileName))
      {
         try
         {
            c2aBinding = WSDLReaderExtension.getWSDLExtensions(getAbsolutePath(actionFileName));
         }
         catch (Exception e)
         {
            logger.text(100, "initializePBActions", "Exception encountered", e);
            return;
         }
      }
      else
         c2aBinding = WSDLReaderExtension.getWSDLExtensions(actionFileName);
      Action[] aactionArray = c2aBinding.getActions();

      // One stub per action. Each action's owner is set to this portlet's ID before it is
      // converted.
      ActionStub[] asa = new ActionStub[aactionArray.length];
      try
      {
         for (int i = 0; i < aactionArray.length; i++)
         {
            // Need to set the actionImpl internal owner.
            ((ActionImpl) aactionArray[i]).setOwnerId((ObjectID) myPortletDescriptor.getObjectID());

            asa[i] = ActionImpl.convertToActionStub(aactionArray[i]);
         }
      }
      catch (Exception e)
      {
         // Failing to convert any one action aborts before registration, so a partly filled stub
         // array is never registered.
         logger.text(100, "initializePBActions", "Exception encountered", e);
         return;
      }

      // register the actions of this portlet
      CreatePortletActionSetCommand ccommand = new CreatePortletActionSetCommand();
      // All stubs are registered together in one command for the configuration user.
      ccommand.setActions(asa);
      ccommand.setUser(configData.getPumaUser());
      ccommand.execute();

      if (logger.isLogging(111))
         logger.text(111, "initializePBActions", "Registered actions");
   }

   static Class classForName(String className)
   {
      try
      {
         // Turns the checked ClassNotFoundException into NoClassDefFoundError, which lets the
         // static field initializers call this method.
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
