/*
 * Maps one portlet between an XML configuration element and its stored portlet descriptor, in both
 * directions. For import, init reads the element's attributes and children into fields, and
 * setParent links the item to its application item. Then locate finds an existing descriptor, or
 * create builds one; create ends by calling update, which writes the fields, stores them, provides
 * or withdraws the portlet as a web service, registers property broker actions, refreshes the
 * registry and applies access control. For export, resolveReference or the descriptor constructor
 * binds an item, load copies the stored state into the same fields, and exportCreate writes them
 * out. myApplication must be set through setParent before locate, create or load run, because each
 * of them reads it.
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
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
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
 * Class PortletItem
 */
public class PortletItem extends AbstractConfigItem
{
    
    /**
     * Field logger
     */
    private static final Logger logger = LogManager.getLogManager().getLogger( PortletItem.portletItemClass == null ? ( portletItemClass = classForName( "com.ibm.wps.command.xml.items.PortletItem" ) ) : PortletItem.portletItemClass);
    
    /**
     * Field COPYRIGHT
     */
    private static final String COPYRIGHT = (
    					  "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
    					+ "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
    					+ "US Government Users Restricted Rights - Use, duplication or "
    					+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor." );
    
    /**
     * Field myPortletDescriptor
     */
    PortletDescriptor myPortletDescriptor;
    
    /**
     * Field myActive
     */
    Boolean myActive;
    
    /**
     * Field myDefaultLocale
     */
    Locale myDefaultLocale;
    
    /**
     * Field myAccessControlData
     */
    AccessControlData myAccessControlData;
    
    /**
     * Field myLocaleData
     */
    LocaleData[] myLocaleData;
    
    /**
     * Field myParameters
     */
    ParameterData[] myParameters;
    
    /**
     * Field myPreferences
     */
    public PreferencesData[] myPreferences;
    
    /**
     * Field isProvided
     */
    Boolean isProvided;
    
    /**
     * Field makeProvide
     */
    Boolean makeProvide;
    
    /**
     * Field myHandle
     */
    String myHandle;
    
    /**
     * Field myServlet
     */
    PortletTemplateItem myServlet;
    
    /**
     * Field myApplication
     */
    ApplicationItem myApplication;
    
    /**
     * Field portletAdminEventTrigger
     */
    private PortletAdministrationEventListener portletAdminEventTrigger =
        (PortletAdministrationEventListener) EventBroker.getTrigger( portletAdminListenerClass ==
                null ? (portletAdminListenerClass =
                    classForName( "com.ibm.portal.events.PortletAdministrationEventListener" ) ) :
                        portletAdminListenerClass );
    
    /**
     * Field portletItemClass
     */
    static Class portletItemClass;
    
    /**
     * Field portletAdminListenerClass
     */
    static Class portletAdminListenerClass;
    
    /**
     * Field configServiceClass
     */
    static Class configServiceClass;
    
    /** 
     * Constructor PortletItem
     *
     * @param configData
     */
    public PortletItem( ConfigData configData )
    {
        // Used when the item is built from XML; the descriptor and object ID stay unset until init
        // and then locate or create fill them.
        super(configData);
    }
    
    /** 
     * Constructor PortletItem
     *
     * @param configData
     * @param portletDescriptor
     * @throws XmlCommandException
     */
    PortletItem( ConfigData configData, PortletDescriptor portletDescriptor )
        throws XmlCommandException
    {
        super(configData);
        // Builds an item already tied to a stored portlet, so the object ID comes from the
        // descriptor and bound is set without calling locate.
        objectID = (ObjectID)portletDescriptor.getObjectID();
        myPortletDescriptor = portletDescriptor;
        bound = true;
    }
    
    /** 
     * Method resolveReference
     *
     * @param configData
     * @param oid
     * @param context
     * @return PortletItem
     * @throws XmlCommandException
     */
    public static PortletItem resolveReference( ConfigData configData, ObjectKey oid, ConfigItem context )
        throws XmlCommandException
    {
        // An item already exported for this object key is returned as is, so a portlet that is
        // already part of the export is not built twice.
        PortletItem ref = (PortletItem)configData.export.findExportedItem("portlet", oid);
        if (ref != null) return ref;
        try {
            // Otherwise the descriptor is looked up and a new bound item is built. loadParent then
            // resolves and attaches its application, which also adds the portlet to the
            // application's parent when the application has no WSRP producer.
            PortletDescriptor portDesc = PortletDescriptor.find(oid);
            ref = new PortletItem(configData, portDesc);
            ref.loadParent(context);
        }
        catch (DataBackendException e) {
            // A backend failure is reported as object not found, against the requesting context
            // item.
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1,
                                   new Object[]{"Portlet"},
                                   context,
                                   e);
        }
        // The new item is added to the export so later references to the same key are answered by
        // the lookup at the start of this method.
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    

    /**
     * Method xmlName
     *
     * @return String
     */
    public String xmlName()
    {
        // This name is also the key used for the export lookup in resolveReference.
        return "portlet";
    }
    

    /**
     * Method setParent
     *
     * @param parent
     * @throws XmlCommandException
     */
    public void setParent( ConfigItem parent )
        throws XmlCommandException
    {
        super.setParent( parent );
        if ( logger.isLogging( 112 ) )
        {
            logger.text (112, "setParent", "parent = {0}", new Object[] { parent });
        }
        // A portlet item may only sit under an application item; any other parent is rejected
        // before the cast below.
        if (parent.xmlName() != "portlet-app")
            throw new IllegalStateException("Invalid item structure: portlet must be part of an application: "+this);
        myApplication = (ApplicationItem)parent;
        // Only portlets of local applications are added to the application's parent; for a WSRP
        // producer application this step is skipped.
        if ( myApplication.myWsrpProducer == null )
        {
            myApplication.myParent.addPortlet(this);
        }
    }
    

    /**
     * Method init
     *
     * @param element
     * @throws XmlFormatException
     */
    public void init( Element element )
        throws XmlFormatException
    {
        // The base class reads the common attributes first. update skips any of the fields set
        // below that is null, which leaves the matching stored setting unchanged.
        super.init( element );
        
        myActive = AbstractConfigItem.getAttributeBoolean( element, "active" );
        myDefaultLocale = AbstractConfigItem.getAttributeLocale( element, "defaultlocale", this );

        myLocaleData = LocaleData.initLocaleData( element, this );
        myPreferences = PreferencesData.initPreferencesData( element, this );
        myParameters = ParameterData.initParameterData( element, this );
        
        // The provided attribute goes into makeProvide, the requested state. isProvided is
        // separate and holds the stored state that load fills.
        makeProvide = AbstractConfigItem.getAttributeBoolean( element, "provided" );
        
        myAccessControlData = AccessControlData.initAccessControlData( element, this );
        
        // The servlet reference is resolved through the portlet template factory; create needs it
        // to build a local portlet.
        myServlet = (PortletTemplateItem)AbstractConfigItem.getAttributeOIDReference( element,
                                                                                      "servletref",
                                                                                      PortletTemplateItemFactory.INSTANCE,
                                                                                      this );
        // For a WSRP producer application, the handle names the producer portlet that create
        // fetches; update also writes it to the descriptor as the WSC handle.
        myHandle = AbstractConfigItem.getAttributeString( element, "handle" );
    }
    

    /**
     * Method load
     *
     * @throws DataBackendException
     * @throws XmlCommandException
     * @throws CommandException
     */
    public void load()
        throws DataBackendException, XmlCommandException, CommandException
    {
        // Copies the stored state into the fields so exportCreate can write them.
        // myPortletDescriptor must already be set by the constructor or locate, and myApplication
        // must be set by setParent.
        myActive = new Boolean(myPortletDescriptor.isActive());
        myName = myPortletDescriptor.getPortletName();
        myDefaultLocale = myPortletDescriptor.getDefaultLocale();
        isProvided = new Boolean(myPortletDescriptor.isWspProvided());
        myHandle = myPortletDescriptor.getWscHandle();
        
        // parse locale specific data
        Iterator locales = myPortletDescriptor.getLocales().iterator();
        // One LocaleData is built per stored locale, holding its title, description and keywords;
        // the fourth argument is passed as null.
        List localeData = new ArrayList();
        while (locales.hasNext()) {
            Locale locale = (Locale)locales.next();
            localeData.add(new LocaleData(locale,
                                          myPortletDescriptor.getTitle(locale),
                                          myPortletDescriptor.getDescription(locale),
                                          myPortletDescriptor.getKeywords(locale),
                                          null,
                                          this));
        }
        myLocaleData = (LocaleData[])localeData.toArray(new LocaleData[0]);
        
        // WSRP producer applications and JSR type web modules keep their settings as preferences,
        // while other portlets keep init parameters, so only one of the two arrays is filled. The
        // parent check guards the web module lookup when the application has no parent.
        if ((myApplication.myWsrpProducer != null) || ((myApplication.myParent != null) && (myApplication.myParent.myWebModuleDescriptor.isJSRType())))
        {
            // retrieve preferences for WSRP or JSR type portlets
            Collection prefs = myPortletDescriptor.getPreferenceNames();
            ArrayList temp_prefs = new ArrayList();
            Iterator it = prefs.iterator();
            while (it.hasNext()) {
                String name = (String)it.next();
                // Preferences with an empty value list are dropped. If none remain, myPreferences
                // is not assigned and exportCreate writes no preference elements for it.
                if(!myPortletDescriptor.getPreferenceValue(name).isEmpty()) {
                    temp_prefs.add( new PreferencesData(name, myPortletDescriptor.isPreferenceReadOnly(name),
                    	    myPortletDescriptor.getPreferenceValue(name).toArray(new Object[0]), this) );
                }
            }
            if( temp_prefs.size() > 0 ) {
                myPreferences = (PreferencesData[])temp_prefs.toArray(new PreferencesData[0]);
                // Sorting by name gives the exported XML a stable order, independent of the
                // collection's iteration order.
                Arrays.sort(myPreferences, PreferencesData.COMPARE_BY_NAME);
            }
        }
        else
        {
            // retrieve parameters for local type portlets
            Collection parameters = myPortletDescriptor.getInitParameterNames();
            // The array is sized from the collection, so a portlet with no init parameters gets an
            // empty array rather than null.
            myParameters = new ParameterData[parameters.size()];
            int i=0;
            Iterator it = parameters.iterator();
            while (it.hasNext()) {
                String name = (String)it.next();
                myParameters[i++] = new ParameterData(name, myPortletDescriptor.getInitParameterValue(name), this);
            }
            Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
        }
        // The servlet is resolved, and added to the export if it is new there, so the servletref
        // attribute can point at it.
        myServlet = PortletTemplateItem.resolveReference(configData,
                                                         (ObjectID)myPortletDescriptor.getServletDescriptorObjectID(),
                                                         this);

        // Access control data is always created on load, so exportCreate always appends an access
        // control element for loaded items.
        myAccessControlData = new AccessControlData(this);
    }
    

    /**
     * Method loadParent
     *
     * @param context
     * @throws XmlCommandException
     */
    void loadParent( ConfigItem context )
        throws XmlCommandException
    {
        // The parent application is found from the descriptor's application ID and resolved,
        // possibly adding it to the export; setParent then checks it and links the two items.
        ObjectKey appID = ObjectKey.getObjectKey(myPortletDescriptor.getApplicationDescriptorObjectID());
        setParent(ApplicationItem.resolveReference(configData, appID, context));
    }
    

    /**
     * Method getDisplayName
     *
     * @return String
     */
    public String getDisplayName()
    {
        return myName;
    }
    

    /**
     * Method exportCreate
     *
     * @return Element
     * @throws XmlCommandException
     */
    public Element exportCreate()
        throws XmlCommandException
    {
        // Do not export the servletref for WSRP portlets 
        if ( myApplication.myWsrpProducer != null )
            myServlet = null;
        
        // exportLocate supplies the element with its locating attributes, and the rest are added
        // here. Clearing myServlet above changes the field itself, so a WSRP item holds no servlet
        // after export.
        Element export = exportLocate();
        
        if (myActive != null) export.setAttribute("active", myActive.toString());

        // A handle found through a producer-offered application instance is written in preference
        // to the stored WSC handle; the stored one is used only when the lookup finds none.
        String handle = getPortletHandle();
        if (handle != null) export.setAttribute("handle", handle);
        else if (myHandle != null) export.setAttribute("handle", myHandle);

        // The provided attribute is written from isProvided, the value that load read from the
        // descriptor.
        export.setAttribute("provided", isProvided.toString());
        
        if (myDefaultLocale != null) export.setAttribute("defaultlocale", myDefaultLocale.toString());
        
        if (myServlet != null) export.setAttribute("servletref", myServlet.getOIDReference());
        
        // Child elements are written in a fixed order: locale data, then preferences, then
        // parameters, then access control.
        if (myLocaleData != null) {
            for (int i=0; i<myLocaleData.length; i++) export.appendChild(myLocaleData[i].export());
        }
        if (myPreferences != null) {
            for (int i=0; i<myPreferences.length; i++) export.appendChild(myPreferences[i].export());
        }
        if (myParameters != null) {
            for (int i=0; i<myParameters.length; i++) export.appendChild(myParameters[i].export());
        }
        
        if (myAccessControlData != null) export.appendChild(myAccessControlData.export());
        
        return export;
    }
    

    /**
     * Method locate
     *
     * @return boolean
     * @throws XmlCommandException
     * @throws DataBackendException
     */
    public boolean locate()
        throws XmlCommandException, DataBackendException
    {
        // Three ways are tried in turn, each only when the ones before found nothing: the object
        // ID, then the object ID of the unique name, then the portlet name among the parent
        // application's portlets.
        if (objectID != null) myPortletDescriptor = PortletDescriptor.find(objectID);
        if (myPortletDescriptor == null) {
            ObjectID unID = getUniqueNameOID();
            if (unID!=null) myPortletDescriptor = PortletDescriptor.find(unID);
        }
        if (myPortletDescriptor == null && myName != null) {
            // Matching by name reads the application descriptor held by myApplication, so the
            // parent application must already be located.
            PortletDescriptor[] portlets = PortletDescriptor.findAll(myApplication.myApplicationDescriptor);
            for (int i=0; i<portlets.length; i++) {
                if (myName.equals(portlets[i].getPortletName())) {
                    // A second portlet with the same name makes the name ambiguous. For example,
                    // with two portlets named X, the first match sets the descriptor and the
                    // second match throws the not unique error.
                    if (myPortletDescriptor != null) throw new XmlCommandException(XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0, null, this, null);
                    myPortletDescriptor = portlets[i];
                }
            }
        }
        if (myPortletDescriptor != null) {
            ObjectID appID = (ObjectID) myPortletDescriptor.getApplicationDescriptorObjectID();
            // A portlet found by ID or unique name that belongs to another application is
            // rejected, because this item sits under one specific application.
            if (!appID.equals(myApplication.objectID))
                throw new XmlCommandException(XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2,
                                                   new Object[]{ "application "+myApplication.objectID,
                                                                 " application "+appID },
                                                   this,
                                                   null);
            
            // The object ID is taken from the found descriptor, so later update or delete calls
            // use the stored portlet.
            objectID = (ObjectID)myPortletDescriptor.getObjectID();
            
            try {
                // Registering property broker actions is best effort: any Throwable is logged, and
                // locate still returns true.
                initializePBActions();
            }
            catch (Throwable t) {
                logger.message(102, "initializePBActions", GeneralMessages.EXCEPTION_0, null, t);
            }
            
            return true;
        }
        return false;
    }
    
    /**
     * Method create
     *
     * @throws XmlCommandException
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws CommandException
     */
    public void create()
        throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException
    {
        // create a portlet. Either, create one from a local servlet, or fetch a portlet from a remote producer.
        
        if ( myApplication.myWsrpProducer == null )
        {
            // A local portlet is built from a located servlet and a stored application, so each of
            // them must exist first.
            if (myServlet == null) throw new XmlCommandException(XmlCommandMessages.NEED_SRVL_TO_CREATE_PORTLET_0, null, this, null);
            if (myServlet.myServletDescriptor == null) throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] {"servletref"}, this, null);
            if (myApplication == null ||
            	myApplication.myApplicationDescriptor == null) throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] {"portlet-app"}, this, null);
            
            myPortletDescriptor = new PortletDescriptor(myServlet.myServletDescriptor, myApplication.myApplicationDescriptor);
            if (myName != null) myPortletDescriptor.setPortletName(myName);
            if (myHandle != null) myPortletDescriptor.setWscHandle(myHandle);
            // An object ID given in the XML is set on the new descriptor before it is stored.
            if (objectID != null) myPortletDescriptor.setObjectID(objectID);
            // After the store, the descriptor's object ID is taken as this item's ID and
            // registered as a protected resource for the configuring user.
            myPortletDescriptor.store();
            objectID = ObjectKey.getObjectKey(myPortletDescriptor.getObjectID());
            bound = true;

            CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
            cmd.setResource(objectID);
            cmd.setUser(configData.getUser());
            cmd.execute();
        }
        else
        {
            // A portlet of a WSRP producer application is fetched from the remote producer by
            // handle, which needs WSRP to be enabled in the configuration.
            if ( !configData.isWsrpEnabled )
            {
                throw new XmlCommandException(XmlCommandMessages.ITEM_DISABLED_1, new Object[]{"WSRP"}, this, null);
            }

            if (logger.isLogging( 112 ))
                logger.text(112, "create", "myHandle = {0}", new Object[]{myHandle});
            // The producer portlet is looked up by its handle, and its stub is then integrated
            // locally; the integrated portlet's ID becomes this item's object ID.
            GetProducerPortletCommand cmd = new GetProducerPortletCommand();
            cmd.setPortletHandle(myHandle);
            cmd.setUser(configData.getPumaUser());
            cmd.setProducer(myApplication.myWsrpProducer.myProducer);
            cmd.execute();

            IntegrateProducerPortletCommand cmd2 = new IntegrateProducerPortletCommand();
            cmd2.setUser(configData.getPumaUser());
            cmd2.setProducerPortlet(cmd.getProducerPortletStub());
            cmd2.execute();

            objectID = (ObjectID)cmd2.getObjectID();
        }

        // The created event fires in both branches. update follows and applies the remaining
        // settings, reading the descriptor again by objectID, which the WSRP branch needs because
        // it never sets myPortletDescriptor.
        portletAdminEventTrigger.created(configData.getPumaUser(), ObjectKey.getObjectKey(objectID));
        
        // this is necessary for the provided attribute and to update the access control data
        update();
    }
    

    /**
     * Method update
     *
     * @throws XmlCommandException
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws CommandException
     */
    public void update()
        throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException
    {
        // The descriptor is always re-read by object ID, so create and locate only need to leave
        // objectID set.
        myPortletDescriptor = PortletDescriptor.find(objectID);
        if (myActive != null) myPortletDescriptor.setActive(myActive.booleanValue());
        if (myHandle != null) myPortletDescriptor.setWscHandle(myHandle);
        if (myDefaultLocale != null) myPortletDescriptor.setDefaultLocale( myDefaultLocale );

        // handle the properties
        if (myLocaleData != null) {
            for (int i=0; i<myLocaleData.length; i++) {
                LocaleData localeData = myLocaleData[i];
                // Each locale is added before its texts are set; a null title, description or
                // keywords leaves the stored text for that locale unchanged.
                myPortletDescriptor.addLocale(localeData.locale);
                if (localeData.title != null) myPortletDescriptor.setTitle(localeData.locale, localeData.title);
                if (localeData.description != null) myPortletDescriptor.setDescription(localeData.locale, localeData.description);
                if (localeData.keywords != null) myPortletDescriptor.setKeywords(localeData.locale, localeData.keywords);
            }
        }

        if (myPreferences != null) {
            for (int i=0; i<myPreferences.length; i++) {
                // An update mode of set writes the values; any other mode removes the preference
                // by name.
                if (myPreferences[i].update.equals("set")) {
                    myPortletDescriptor.setPreference(myPreferences[i].name, Arrays.asList(myPreferences[i].values));
                } else {
                    myPortletDescriptor.removePreference(myPreferences[i].name);
                }
            }
        }
        if (myParameters != null) {
            for (int i=0; i<myParameters.length; i++) {
                // Init parameters follow the same rule as preferences: set writes the value, and
                // any other mode removes the parameter.
                if (myParameters[i].update.equals("set")) {
                    myPortletDescriptor.setInitParameter(myParameters[i].name, myParameters[i].value);
                } else {
                    myPortletDescriptor.removeInitParameter(myParameters[i].name);
                }
            }
        }

        // store the properties before the portlet is provided or withdrawn
        myPortletDescriptor.store();

        // The portlet is provided as a web service only when it is not provided yet and
        // provided=true was requested; a null makeProvide changes nothing.
        if ((!myPortletDescriptor.isWspProvided()) && ( makeProvide != null  && makeProvide.booleanValue())) {
            if ( !configData.isWsrpEnabled )
            {
                throw new XmlCommandException(XmlCommandMessages.ITEM_DISABLED_1, new Object[]{"WSRP"}, this, null);
            }
            if (logger.isLogging( 112 ))
                logger.text(112, "update", "providing portlet {0}", new Object[]{myName});
            ProvideWebServiceCommand cmd = new ProvideWebServiceCommand();
            cmd.setUser(configData.getPumaUser());
            cmd.setPortlet(objectID);
            cmd.execute();
        }

        // Withdrawal is the mirror case. For example, provided=false on a provided portlet
        // withdraws it, provided=true on a provided portlet does nothing, and both steps throw if
        // WSRP is disabled.
        if ((myPortletDescriptor.isWspProvided()) && ( makeProvide != null  && !makeProvide.booleanValue())) {
            if ( !configData.isWsrpEnabled )
            {
                throw new XmlCommandException(XmlCommandMessages.ITEM_DISABLED_1, new Object[]{"WSRP"}, this, null);
            }
            if (logger.isLogging( 112 ))
                logger.text(112, "update", "withdrawing portlet {0}", new Object[]{myName});
            WithdrawWebServiceCommand cmd = new WithdrawWebServiceCommand();
            cmd.setUser(configData.getPumaUser());
            cmd.setPortlet(objectID);
            cmd.execute();
        }

        try {
            // As in locate, a failure to register actions is logged and update carries on.
            initializePBActions();
        } catch (Throwable t) {
            logger.message(102, "initializePBActions", GeneralMessages.EXCEPTION_0, null, t);
        }
        
        // The no-argument form passes null, so every portlet in the registry is refreshed, not
        // only this one.
        refreshRegistry();

        portletAdminEventTrigger.modified(configData.getPumaUser(), ObjectKey.getObjectKey(objectID));

        // Access control is applied only when the XML supplied access control data or load built
        // it.
        if (myAccessControlData!=null) myAccessControlData.update();
        
        updateUniqueName();
    }

    
    /**
     * Method delete
     *
     * @throws XmlCommandException
     * @throws CommandException
     */
    public void delete()
        throws XmlCommandException, CommandException
    {
        // Deletion runs through a command built from the object ID alone, so the descriptor need
        // not be loaded.
        DeletePortletCommand delete = new DeletePortletCommand();
        delete.setUser(configData.getPumaUser());
        delete.setPortletStub( new PortletStub( ObjectKey.getObjectKey( objectID ) ) );
        delete.execute();
    }



    
    /**
     * Method getHandleKey
     *
     * @return String
     */
    public String getHandleKey()
    {
        // The portlet name serves both as the handle key and as the display name.
        return myName;
    }

    
    /**
     * Method toString
     *
     * @return String
     */
    public String toString()
    {
        // Appends this item's fields to the base text, one tab-indented line each; the optional
        // parts appear only when they are set.
        StringBuffer buffer = new StringBuffer( super.toString() );
        buffer.append( "\tactive: " ).append( myActive ).append( "\n" );
        buffer.append( "\tprovided: " ).append( isProvided ).append( "\n" );
        buffer.append( "\tdefaultlocale: " ).append( myDefaultLocale ).append( "\n" );
        if (myServlet!=null) buffer.append( "\tservletref: " ).append( myServlet.shortString()).append( "\n" );
        if (myLocaleData!=null) buffer.append( "\tlocale data: " ).append( Arrays.asList(myLocaleData)).append( "\n" );
        if (myPreferences!=null) buffer.append( "\tpreferences: " ).append( Arrays.asList(myPreferences)).append( "\n" );
        if (myParameters!=null) buffer.append( "\tparameters: " ).append( Arrays.asList(myParameters)).append( "\n" );
        if (myAccessControlData!=null) buffer.append( "\trole: " ).append( myAccessControlData ).append( "\n" );
        return buffer.toString();
    }
    

    /**
     * Method refreshRegistry
     *
     */
    private void refreshRegistry()
    {
        refreshRegistry(null);
    }
    

    /**
     * Method refreshRegistry
     *
     * @param aDescriptor
     */
    private void refreshRegistry( PortletDescriptor aDescriptor )
    {
        // With a descriptor, only that portlet is refreshed; with null, every portlet is
        // refreshed.
        if (aDescriptor != null) {
            PortletRegistry.getInstance().refreshPortlet(aDescriptor.getObjectID());
        } else {
            PortletRegistry.getInstance().refreshPortlets();
        }
    }
    
    

    /**
     * Method getPortletHandle
     *
     * @return String
     * @throws XmlCommandException
     */
    String getPortletHandle()
        throws XmlCommandException
    {
        if (logger.isLogging(111))
            logger.text(111, "getPortletHandle", "trying to resolve portlet handle");
        PortletInstance[] portletInstance = null;
        ApplicationInstance[] appInst = null;
        
        try
        {
            // Only the first producer-offered instance of the application is searched. With none,
            // the empty array makes the method return null.
            appInst = ApplicationInstance.findProducerOffered(myApplication.myApplicationDescriptor);
            if (appInst.length > 0)
                portletInstance = PortletInstance.findAll(appInst[0]);
            else
                portletInstance = new PortletInstance[0];
        }
        catch (DataBackendException e)
        {
            // A backend failure becomes an XmlCommandException whose message names this method.
            throw new XmlCommandException(GeneralMessages.EXCEPTION_IN_1, 
                                          new Object[]{"getPortletHandle()"},
                                          this,
                                          null);
        }
        if (logger.isLogging(111))
        {
            // The candidate IDs are collected only when level 111 logging is on.
            List l = new ArrayList();
            for (int i=0; i<portletInstance.length; i++) l.add(portletInstance[i].getObjectID());
            logger.text(111, "getPortletHandle", "possible portlet handles: "+l);
        }
        for (int i=0; i<portletInstance.length; i++)
        {
            // The handle is the serialized object ID of the instance whose portlet descriptor is
            // this portlet.
            if (portletInstance[i].getPortletDescriptorObjectID().equals(myPortletDescriptor.getObjectID()))
            {
                String oid = ConfigItem.getSerializedOID((ObjectID) portletInstance[i].getObjectID());
                if (logger.isLogging(111))
                    logger.text(111, "getPortletHandle", "found portlet handle "+oid);
                return oid;
            }
        }
        return null; 
    }
    

    /**
     * Method actionsInitialized
     *
     * @return boolean
     * @throws XmlCommandException
     * @throws CommandException
     */
    private boolean actionsInitialized()
        throws XmlCommandException, CommandException
    {    
    
        // Asks the property broker which actions are already registered for this portlet; a null
        // or empty result means none, so initializePBActions goes on to register them.
        QueryPortletActionSetCommand qcommand = new QueryPortletActionSetCommand();
    
        qcommand.setCpid( myPortletDescriptor.getObjectID() );
    
        qcommand.setUser( configData.getPumaUser() );
        
        qcommand.execute();
    
        ActionStub[] asa = qcommand.getActions();
                
        boolean initialized = ((asa != null) && (asa.length != 0));
        
        if ( logger.isLogging( 111 ) )
        {    
            logger.text( 111, "actionsInitialized", "" + initialized);
        }
        
        return initialized;
    }
    

    /**
     * Method getAbsolutePath
     *
     * @param fileName
     * @return String
     * @throws Exception
     */
    private String getAbsolutePath( String fileName ) throws Exception
    {
        // Walks from the portlet's servlet to its web module to get the context root; a missing
        // servlet or web module makes the method return null.
        ObjectID sdid = (ObjectID) myPortletDescriptor.getServletDescriptorObjectID();
        ServletDescriptor sd = ServletDescriptor.find(sdid);
        if (sd==null) return null;
        ObjectID wmdid = (ObjectID) sd.getWebModuleDescriptorObjectID();
        WebModuleDescriptor wmd = WebModuleDescriptor.find(wmdid);
        if (wmd==null) return null;
        String contextRoot = wmd.getContextRoot();
        
        // These defaults apply when no config service is available.
        String hostname = "localhost";
        String port = "80";
        String protocol = "http://";
        StringBuffer apath = new StringBuffer();

        ConfigService configService = (ConfigService) ServiceManager
                        .getService( configServiceClass == null ? (configServiceClass = classForName( "com.ibm.wps.services.config.ConfigService" ) ) : configServiceClass);
                
        if (configService!=null)
        {
            Parameters params = configService.getParameters();
            // A missing host.name falls back to localhost.
            hostname = params.getString("host.name");
            if (hostname == null) hostname = "localhost";
            
            // isHttps is fixed to false, so the http protocol and host.port.http are used.
            boolean isHttps = false;
            protocol = isHttps ? "https://" : "http://";
            port = isHttps ? params.getString("host.port.https") : params.getString("host.port.http");
        }

        apath = apath.append(protocol)
                     .append(hostname);
        
        if (port != null && !port.equals("") && !port.equals("80"))
        {
            apath.append(":").append(port);
        }
        
        // A slash goes between the host part and the context root when the root has no leading
        // slash and the port does not end in one.
        if (!contextRoot.startsWith("/") && (port == null || !port.endsWith("/")))
        {
            apath = apath.append("/");
        }
                        
        apath = apath.append(contextRoot);
        
        // A separating slash is added before the file name only when the file name does not start
        // with one and the context root does not end with one.
        if (!fileName.startsWith("/") && !contextRoot.endsWith("/"))
        {
            apath = apath.append("/");
        }
                        
        apath = apath.append(fileName);

        if (logger.isLogging(111)) {
            logger.text(111, "getAbsolutePath", "file url: "+apath);
        }

        return apath.toString();
    }
    

    /**
     * Method initializePBActions
     *
     * @throws XmlCommandException
     * @throws CommandException
     * @throws WSDLFileNotValidException
     */
    private void initializePBActions()
        throws XmlCommandException, CommandException, WSDLFileNotValidException
    {
        // The c2a-action-descriptor init parameter names the WSDL file that holds the actions;
        // without it there is nothing to register.
        String actionFileName = (String)myPortletDescriptor.getInitParameterValue("c2a-action-descriptor");
        if (actionFileName == null) {
            if (logger.isLogging(111))
                logger.text(111, "initializePBActions", "No action file found");
            return;
        }
        // Registration is skipped when actions already exist for this portlet, so repeated locate
        // or update calls do not register them again.
        if (actionsInitialized()) return;

        WSDLExtensionsHolder c2aBinding = null;
        
        // A relative file name is turned into an http URL on this server's web module; any failure
        // there is logged and ends the method.
        if (PortletUtils.isRelativeURL(actionFileName)) {
            try {
                c2aBinding = WSDLReaderExtension.getWSDLExtensions(getAbsolutePath(actionFileName));
            }
            catch (Exception e) {
                logger.text(100,"initializePBActions","Exception encountered", e);
                return;
            }
        } else {
            // An absolute location is read directly. A WSDLFileNotValidException propagates, and
            // the callers' catch blocks log it.
            c2aBinding = WSDLReaderExtension.getWSDLExtensions(actionFileName);
        }

        Action[] aactionArray = c2aBinding.getActions();
        
        ActionStub[] asa = new ActionStub[ aactionArray.length ];

        try{
            // Each action is stamped with this portlet's object ID as its owner before conversion;
            // any failure is logged and nothing is registered.
            for(int i = 0; i < aactionArray.length; i++)
            {
                ((ActionImpl) aactionArray[i]).setOwnerId((ObjectID)myPortletDescriptor.getObjectID());
                asa[i] = ActionImpl.convertToActionStub(aactionArray[i]);
            }
        }
        catch(Exception e)
        {
            logger.text(100,"initializePBActions","Exception encountered", e);
            return;
        }
            
        // All converted actions are registered in one command, run as the configuring user.
        CreatePortletActionSetCommand ccommand = new CreatePortletActionSetCommand();
    
        ccommand.setActions( asa );
        ccommand.setUser( configData.getPumaUser() );
        ccommand.execute();
        if (logger.isLogging(111))
            logger.text(111, "initializePBActions", "Registered actions");
    }
    
    /**
     * Method classForName
     *
     * @param className
     * @return Class
     */
    static Class classForName( String className )
    {
        try
        {
            // A missing class becomes a NoClassDefFoundError, which is unchecked, so the field
            // initializers that cache classes here need no exception handling.
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
