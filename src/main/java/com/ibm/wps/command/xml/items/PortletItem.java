/*
 * Models one portlet in the XML configuration import and export. An item is filled either from an
 * XML element by init, or from a stored PortletDescriptor by load, which the binding constructor
 * and resolveReference set up; exportCreate then writes it back out as XML. On import, locate
 * looks up the stored portlet. If none is found, create makes one, either by integrating a WSRP
 * producer portlet by its handle or from a servlet descriptor, and then calls update, which
 * applies the remaining data, stores it, refreshes the registry and provides or withdraws the
 * portlet as a WSRP service. setParent must run before load, locate, create or update, since they
 * all read myApplication; diff compares the item with an older one and can strip unchanged values.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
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
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.PortletTemplateItemFactory;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.PortletDescriptorInternalHome;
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
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.wsrp.producer.util.IDGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Config item for the "portlet" element. A null field means the value was not given, so create,
 * update, exportCreate and toString skip it.
 */
public class PortletItem extends AbstractConfigItem {
	
	private final static Logger logger = LogManager.getLogManager().getLogger(PortletItem.class);

	private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Stored portlet this item is bound to; set by the binding constructor, locate and create, and
	 * fetched again from objectID by update.
	 */
	PortletDescriptor myPortletDescriptor;
	Boolean	myActive;
	Locale myDefaultLocale;
	AccessControlData myAccessControlData;
	LocaleData [] myLocaleData;
	ParameterData [] myParameters;
	public PreferencesData [] myPreferences;
	/**
	 * Filled only by load from the descriptor and exported as "provided"; imported XML does not
	 * set it, so it describes the current state rather than a request.
	 */
	Boolean isProvided;
	/**
	 * Parsed from the "provided" attribute on import; in update, true makes the portlet provided
	 * and false withdraws it, while null leaves it unchanged.
	 */
	Boolean makeProvide;
	/**
	 * WSRP handle; under a producer-backed application it names the producer portlet that create
	 * integrates.
	 */
	String myHandle;
    /**
     * Reference to the portlet template (servlet) the portlet is created from; load leaves it
     * unset for WSRP proxy portlets and exportCreate clears it for producer-backed applications.
     */
    ReferenceHolder myServletRef;
	/**
	 * Parent application, set by setParent; most methods dereference it without checking.
	 */
	ApplicationItem myApplication;
	
	
    /**
     * Trigger used to send created and modified notifications at the end of create and update.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger =
        (PortletAdministrationEventListener) EventBroker.getTrigger(
            PortletAdministrationEventListener.class);


	public PortletItem(ConfigData data) {
		super(data);
	}
	
	/**
	 * Binds the item to an existing descriptor and marks it bound; the parent is not set here, so
	 * callers such as resolveReference must call loadParent afterwards.
	 */
	public PortletItem (ConfigData data, 
						PortletDescriptor desc) throws XmlCommandException 
	{
		super(data);
		objectID  = desc.getObjectID();
		myPortletDescriptor = desc;
		bound = true;
	}
	
	/**
	 * Returns the item already in the export for this object ID if there is one. Otherwise it
	 * fetches the descriptor, wraps it, resolves its application as parent and registers it as an
	 * additional exported item, so that later references to the same ID reuse it.
	 */
	public static PortletItem resolveReference(ConfigData data, ObjectID oid, ConfigItem context) throws XmlCommandException {
		
		PortletItem ref = (PortletItem)data.export.findExportedItem("portlet", oid);
		if( ref != null ) {
			return ref;
		}
		
		try {
			PortletDescriptorHome pdh = (PortletDescriptorHome)
				ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
			
			PortletDescriptor portDesc = (PortletDescriptor) pdh.find( oid );
			ref = new PortletItem(data, portDesc);
			ref.loadParent(context);
		} catch (DataBackendException e) { 
			// Data store failures during the lookup are reported as an object-not-found error for
			// "Portlet".
			throw new XmlCommandException ( XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] {"Portlet"}, context, e);
		}
		data.export.exportAdditionalItem(ref);
		return ref;
	}

	public String xmlName() {
		return "portlet";
	}
	
	/**
	 * Attaches the item to its application. Only a portlet-app parent is accepted; any other
	 * parent throws IllegalStateException.
	 */
	public void setParent(ConfigItem parent) throws XmlCommandException {
		super.setParent(parent);
		if( logger.isLogging(112) )
			logger.text(112, "setParent", "parent = {0}", new Object[] { parent });
		
		if( parent.xmlName() != "portlet-app" ) {
			throw new IllegalStateException( 
					"Invalid item structure: portlet must be part of an application: " + this);
		}
		myApplication = (ApplicationItem)parent;
		// Only applications without a WSRP producer register the portlet with their own parent
		// item, which holds the web module.
		if (myApplication.myWsrpProducer == null) {
            myApplication.myParent.addPortlet(this);
		}		
	}
	
	/**
	 * Reads attributes and child data from the XML element. Whatever the helpers return for absent
	 * attributes decides which fields stay null and are later skipped.
	 */
	public void init(Element element) throws XmlFormatException {
		super.init(element);
		
		myActive = getAttributeBoolean(element, "active");
		myDefaultLocale = getAttributeLocale(element, "defaultlocale", this);
		myLocaleData = LocaleData.initLocaleData(element, this);
		myPreferences = PreferencesData.initPreferencesData(element, this);
		myParameters = ParameterData.initParameterData(element, this);
		// The "provided" attribute goes into makeProvide, not isProvided, so an import asks update
		// for a provide or withdraw action.
		makeProvide = getAttributeBoolean(element, "provided");
		myAccessControlData = AccessControlData.initAccessControlData(element, this); 

		// servlet reference
        PortletTemplateItem myServlet = (PortletTemplateItem)
            getAttributeOIDReference(
                element,
                "servletref",
                PortletTemplateItemFactory.INSTANCE,
                this);

        // Wrapping the template lets diff, export and checkUnresolvedReferences treat the
        // reference in one way, whether or not it has resolved.
        myServletRef = new ReferenceHolder(myServlet);

		myHandle = getAttributeString(element, "handle");		
	}

	/**
	 * Fills the fields from the bound descriptor. It needs myPortletDescriptor and myApplication
	 * to be set first, as the binding constructor and loadParent do.
	 */
	public void load() throws DataBackendException, XmlCommandException, CommandException {
		myActive = new Boolean (myPortletDescriptor.isActive());
		myName = myPortletDescriptor.getPortletName();
		myDefaultLocale = myPortletDescriptor.getDefaultLocale();
		isProvided = new Boolean(myPortletDescriptor.isWspProvided());
		myHandle = myPortletDescriptor.getWscHandle(); 
		// Builds one LocaleData for each locale the descriptor lists, holding its title,
		// description and keywords.
		Iterator locales = myPortletDescriptor.getLocales().iterator();
		List localeData = new ArrayList();
		while(locales.hasNext()) {
			Locale locale = (Locale)locales.next();
			localeData.add( new LocaleData (locale, 
						myPortletDescriptor.getTitle(locale),
						myPortletDescriptor.getDescription(locale), 
						myPortletDescriptor.getKeywords(locale),
						null, this) );
		}
	    myLocaleData = (LocaleData[])localeData.toArray(new LocaleData[0]);
	    
	    // parameters
	    
	    //only export parameters if the parent app is not a WSRP proxy
		//and the parent is not a JSR 168 portlet; otherwise export the preferences
		if (myApplication.myWsrpProducer == null && 
			(myApplication.myParent == null || !myApplication.myParent.myWebModuleDescriptor.isStandard())
		) { 
			Collection parameters = myPortletDescriptor.getInitParameterNames();
			
			// The array is sized from the collection, and each name is paired with its init
			// parameter value.
			myParameters = new ParameterData [parameters.size()];
			int i = 0;
			Iterator it = parameters.iterator();
			while(it.hasNext()) {
				String name = (String)it.next();
				myParameters[i] = new ParameterData(name, myPortletDescriptor.getInitParameterValue(name), this);
				i++;				
			}
			// Sorting by name gives a fixed export order, whatever order the descriptor returns
			// the names in.
			Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
		}
		else {
			Collection prefs = myPortletDescriptor.getPreferenceNames();
			ArrayList temp_prefs = new ArrayList();
			Iterator it = prefs.iterator();
			while(it.hasNext()) {
				String name = (String)it.next();
				// Preferences without values are dropped. If none remain, myPreferences keeps its
				// previous value, which is null for a freshly bound item.
				if(!myPortletDescriptor.getPreferenceValue(name).isEmpty()) {
					temp_prefs.add(new PreferencesData(name, myPortletDescriptor.isPreferenceReadOnly(name),
							myPortletDescriptor.getPreferenceValue(name).toArray(new Object[0]),this));			
				}
			}
			if(temp_prefs.size() > 0) {
				myPreferences = (PreferencesData [])temp_prefs.toArray(new PreferencesData[0]);
				Arrays.sort(myPreferences, PreferencesData.COMPARE_BY_NAME);
			}
		}

	    // servlet attribute must be resolved
		ServletDescriptor servDesc = null;

		try {
			ServletDescriptorHome sdh = (ServletDescriptorHome)
				ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
			// The portlet's servlet descriptor decides below whether a template reference is
			// exported.
			servDesc = sdh.find(myPortletDescriptor.getServletDescriptorObjectID());		
		 } catch (DataBackendException e) {
				// Lookup failures are reported as a missing PortletTemplate.
				throw new XmlCommandException( XmlCommandMessages.OBJ_NOT_FOUND_1, 
						new Object[]{"PortletTemplate"}, this, e);
		}
		
		// no template reference for WSRP proxy portlets
		if (servDesc != null && 
				(servDesc.getClassName() == null || !servDesc.getClassName().equals("com.ibm.wps.wsrp.consumer.std.impl.ProxyPortlet")) ) { 
		        PortletTemplateItem myServlet = 
		            PortletTemplateItem.resolveReference(
		                configData,
		                myPortletDescriptor.getServletDescriptorObjectID(),
		                this);

		        myServletRef = new ReferenceHolder(myServlet);
		    }

	    // access control data
		myAccessControlData = new AccessControlData(this);
	}

	/**
	 * Resolves the application that owns the descriptor and makes it the parent, creating and
	 * exporting that item if needed.
	 */
	void loadParent(ConfigItem context) throws XmlCommandException {
		
		setParent(ApplicationItem.resolveReference(
				configData,
				myPortletDescriptor.getApplicationDescriptorObjectID(), 
				context)
			);
	}
	
	public String getDisplayName() {
		return myName;
	}
	
	/**
	 * Starts from the identifying element of exportLocate and adds an attribute for each field
	 * that is set. Children follow in a fixed order: locales, parameters, preferences, then access
	 * control.
	 */
	public Element exportCreate() throws XmlCommandException {
		
		// Producer-backed applications export no servletref. This also clears the field for any
		// later use of the item.
		if( myApplication.myWsrpProducer != null ) {
			myServletRef = null;
		}
		
		Element export = exportLocate();

		if( myActive != null ) {
			export.setAttribute("active", myActive.toString());
		}
		
		if( myHandle != null ) {
			export.setAttribute("handle", myHandle);
		}
		else if ( !configData.isReleaseBuilder )  {

			PortletDescriptor[] o = {myPortletDescriptor};
			String[] handles = IDGenerator.getProducerOfferedPortletHandles(o);
			if( logger.isLogging(111) )
				logger.text(111, "exportCreate", "handles = " + handles);
			if(handles != null && handles[0] != null) {
				export.setAttribute("handle", handles[0]);
			}

		}
		
		// Only items filled by load carry isProvided, so items read from XML export no "provided"
		// attribute.
		if( isProvided != null ) {
			export.setAttribute("provided", isProvided.toString());
		}

		if( myDefaultLocale != null ) {
			export.setAttribute("defaultlocale", myDefaultLocale.toString());
		}

		if(myServletRef != null) {
			export.setAttribute("servletref", myServletRef.getOIDReference());
		}
			
		if(myLocaleData != null) {
			for (int i=0; i<myLocaleData.length; i++) {
				export.appendChild(myLocaleData[i].export());
			}
		}

		if(myParameters != null) {
			for (int i=0; i< myParameters.length; i++) {
				export.appendChild(myParameters[i].export());
			}
		}
		
		if(myPreferences != null) {
			for(int i=0; i<myPreferences.length; i++) {
				export.appendChild(myPreferences[i].export());
			}
		}
		
		if(myAccessControlData!= null) {
			export.appendChild(myAccessControlData.export());
		}
		
		return export;
	}
	
	/**
	 * Finds the stored portlet in three steps: by object ID, then by unique name, then by portlet
	 * name within the parent application. It returns true when a portlet is found in this
	 * application and false when none is found, and throws when the portlet it finds belongs to
	 * another application.
	 */
	public boolean locate() throws XmlCommandException, DataBackendException {
		if (objectID != null) {
			PortletDescriptorHome pdh = (PortletDescriptorHome)ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
			myPortletDescriptor = (PortletDescriptor) pdh.find(objectID);
		}

		if( myPortletDescriptor == null ) {
			ObjectID unID = getUniqueNameOID();
			if( unID != null ) {
				PortletDescriptorHome pdh = (PortletDescriptorHome)ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
				myPortletDescriptor = (PortletDescriptor) pdh.find(unID);
			}
		}

		if ((myPortletDescriptor == null) && (myName != null)) {
			// The home is cast to its internal type to reach findByApplicationDescriptor.
			PortletDescriptorInternalHome pdh = (PortletDescriptorInternalHome)ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
			PortletDescriptor [] portlets = (PortletDescriptor[]) pdh.findByApplicationDescriptor(myApplication.myApplicationDescriptor).toArray(new PortletDescriptor[0]);
			// the name must be unique within the application
			for(int i=0; i<portlets.length; i++) {
				// Every portlet in the application is checked, so a second match throws. For
				// example, two portlets named "Clock" in one application make a lookup by the name
				// "Clock" fail as not unique.
				if(myName.equals(portlets[i].getPortletName())) {
					if(myPortletDescriptor == null) {
						myPortletDescriptor = portlets[i]; 
					} else {
						throw new XmlCommandException( XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0, null, this, null );
					}
				}
				
			}
		}

		if(myPortletDescriptor != null) {
			ObjectID appID = myPortletDescriptor.getApplicationDescriptorObjectID();
			// A portlet found by ID or unique name must belong to the parent application;
			// otherwise the error reports both application IDs.
			if (appID.equals(myApplication.objectID)) {
				objectID = myPortletDescriptor.getObjectID();
				
				// force the loading of actions items created through WSDL files
				try {
	                if (myApplication.myParent != null &&
                        myApplication.myParent.myWebModuleDescriptor != null &&
	                    !myApplication.myParent.myWebModuleDescriptor.isStandard()) {
	                    initializePBActions();
	                }
	            } catch (Throwable t) {
	                logger.message(102, "initializePBActions", 
	                               GeneralMessages.EXCEPTION_0, null, t);
	            }

				return true;
			} else {
				throw new XmlCommandException( XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2, 
								new Object[] { "application " + myApplication.objectID, " application " + appID }, this, null );
			}
		}
		return false;
	}
	
	/**
	 * Creates the portlet and then calls update for the remaining data. The WSRP path first
	 * fetches the producer portlet stub by handle and then integrates it to get a local object ID.
	 * The local path needs a template whose servlet descriptor exists and an application whose
	 * descriptor exists.
	 */
	public void create() throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException {
		
		// WSRP case: integrate the producer portlet by its handle
		if( myApplication.myWsrpProducer != null ) {
			// Producer-backed portlets can only be created when WSRP is enabled in the config
			// data.
			if( !configData.isWsrpEnabled ) {
				throw new XmlCommandException( XmlCommandMessages.ITEM_DISABLED_1, new Object[]{ "WSRP" }, this, null );
			}
			if( logger.isLogging(112) )
				logger.text(112, "create", "myHandle = {0}", new Object[] { myHandle } );
			GetProducerPortletCommand cmd = new GetProducerPortletCommand();
			cmd.setPortletHandle(myHandle);
			cmd.setUser(configData.getPumaUser());
			cmd.setProducer(myApplication.myWsrpProducer.myProducer);
			cmd.execute();
			IntegrateProducerPortletCommand cmd2 = new IntegrateProducerPortletCommand();
			cmd2.setUser(configData.getPumaUser());
			cmd2.setProducerPortlet(cmd.getProducerPortletStub());
			cmd2.execute();
			objectID = cmd2.getObjectID();
		} 
		else {
	        if (myServletRef == null ||
                myServletRef.getReferenceValue() == null) {
				throw new XmlCommandException(XmlCommandMessages.NEED_SRVL_TO_CREATE_PORTLET_0, null, this, null);
		    }
	        if (((PortletTemplateItem)myServletRef.getReferenceValue()).myServletDescriptor == null) {
				throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] {"servletref"}, this, null);
		    }
	        if (myApplication == null || myApplication.myApplicationDescriptor == null) {
				throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] {"portlet-app"}, this, null);
		    }
			
			// create from the servlet descriptor within the parent application
			PortletDescriptorHome pdh = (PortletDescriptorHome)ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
			// The new descriptor is built from the template's servlet descriptor inside the parent
			// application's descriptor.
			myPortletDescriptor = pdh.create( ((PortletTemplateItem)myServletRef.getReferenceValue()).myServletDescriptor, 
                                              myApplication.myApplicationDescriptor);
			
			if( myName != null ) {
				myPortletDescriptor.setPortletName(myName);
			}
			
			if( myHandle != null ) {
				myPortletDescriptor.setWscHandle(myHandle);
			}
			
			// preset object id if it is part of the loaded resource
			if (objectID != null) {
				// Setting the ID before store keeps the object ID given in the imported XML.
				myPortletDescriptor.setObjectID(objectID);
			}
	
			myPortletDescriptor.store();
			// The ID is read after store so that it reflects what was stored, and the registry
			// entry for the portlet is then refreshed.
			objectID = myPortletDescriptor.getObjectID();
			refreshRegistry(myPortletDescriptor);
			bound = true;

			// add security attribute
			CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
			cmd.setResource(objectID);
			cmd.setParent(myApplication.objectID);
			cmd.setUser(configData.getUser());
			
			if (myAccessControlData != null) {
				if (myAccessControlData.privateFlag != null) {
					cmd.setPrivateFlag(myAccessControlData.privateFlag);
				}
				
				if (myAccessControlData.ownerName != null && !myAccessControlData.ownerName.equals("undefined")) {
					cmd.setOwner (AccessControlData.getPrincipal(myAccessControlData.ownerName, null, this));
				}
			}
			cmd.execute();
		}			

		// Both creation paths send the created event and then run update, which fetches the
		// descriptor again from objectID.
		portletAdminEventTrigger.created(configData.getPumaUser(), objectID);

		update();
	}

	/**
	 * Applies the item's values to the stored portlet found by objectID, so objectID must be set
	 * by locate or create first. Null fields are left unchanged.
	 */
	public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException, CommandException {
		
		PortletDescriptorHome pdh = (PortletDescriptorHome)ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
		myPortletDescriptor = (PortletDescriptor)pdh.find(objectID);
		if( myActive != null ) {
			myPortletDescriptor.setActive(myActive.booleanValue());
		}
		
		if( myHandle!= null ) {
			myPortletDescriptor.setWscHandle(myHandle);
		}
	
		if( myDefaultLocale != null ) {
			myPortletDescriptor.setDefaultLocale(myDefaultLocale);
		}

		if(myLocaleData != null) {
			for (int i=0; i< myLocaleData.length; i++) {
				LocaleData localeData = myLocaleData[i];
				// The locale is added before its title, description and keywords, and each of
				// these is set only when given.
				myPortletDescriptor.addLocale(localeData.locale);
				if (localeData.title != null) 
					myPortletDescriptor.setTitle(localeData.locale, localeData.title);
				if (localeData.description != null) 
					myPortletDescriptor.setDescription(localeData.locale, localeData.description);
				if (localeData.keywords != null) 
					myPortletDescriptor.setKeywords(localeData.locale, localeData.keywords);
			}
		}

		if(myPreferences != null) {
			for(int i=0; i<myPreferences.length; i++) {
				// An update value of "set" stores the values; any other value removes the
				// preference by name.
				if(myPreferences[i].update.equals("set")) {
					myPortletDescriptor.setPreference(myPreferences[i].name, java.util.Arrays.asList(myPreferences[i].values));
				}
				else {
					myPortletDescriptor.removePreference(myPreferences[i].name);
				}
			}
		}
		
		if(myParameters != null) {
			for (int i=0; i< myParameters.length; i++) {
				// Init parameters follow the same rule: "set" writes the value and anything else
				// removes the parameter.
				if(myParameters[i].update.equals("set")) {
					myPortletDescriptor.setInitParameter(
						myParameters[i].name, myParameters[i].value);
				}
				else {
					myPortletDescriptor.removeInitParameter(myParameters[i].name);
				}
			}
		}

		// store changes	
		myPortletDescriptor.store();
		// Storing and refreshing the registry before the WSRP commands lets them act on the stored
		// state.
		refreshRegistry(myPortletDescriptor);
		
		// Now remoting commands can be executed

		if( !myPortletDescriptor.isWspProvided() && makeProvide != null && makeProvide.booleanValue() ) {
			if( !configData.isWsrpEnabled ) {
				throw new XmlCommandException( XmlCommandMessages.ITEM_DISABLED_1, new Object[]{ "WSRP" }, this, null );
			}
			if( logger.isLogging(112) )
				logger.text(112, "update", "providing portlet {0}", new Object[] { myName });
			ProvideWebServiceCommand cmd = new ProvideWebServiceCommand();
			cmd.setUser(configData.getPumaUser());
			cmd.setPortlet(objectID);
			cmd.execute();
		}

		// Withdraws the portlet only if it is currently provided and the import explicitly asked
		// for false.
		if( myPortletDescriptor.isWspProvided() && makeProvide != null && !makeProvide.booleanValue() ) {
			if( !configData.isWsrpEnabled ) {
				throw new XmlCommandException( XmlCommandMessages.ITEM_DISABLED_1, new Object[]{ "WSRP" }, this, null );
			}
			if( logger.isLogging(112) )
				logger.text(112, "update", "withdrawing portlet {0}", new Object[] { myName });
			WithdrawWebServiceCommand cmd = new WithdrawWebServiceCommand();
			cmd.setUser(configData.getPumaUser());
			cmd.setPortlet(objectID);
			cmd.execute();
		}

		// Same click-to-action setup as in locate; failures are logged and do not stop the update.
		try {
            if (myApplication.myParent != null &&
                myApplication.myParent.myWebModuleDescriptor != null &&
                !myApplication.myParent.myWebModuleDescriptor.isStandard()) {
                initializePBActions();
            }
        } catch (Throwable t) {
            logger.message(102, "initializePBActions", 
                           GeneralMessages.EXCEPTION_0, null, t);
        }
	
		portletAdminEventTrigger.modified(configData.getPumaUser(), objectID);

		// update role data
		if (myAccessControlData != null)
		{
			// Role data is updated after the modified event, and the unique name is set last.
			myAccessControlData.update();
		}
		updateUniqueName();
	}

	/**
	 * Deletes the stored portlet with the current objectID through the portlet delete command.
	 */
	public void delete() throws XmlCommandException, CommandException {
		DeletePortletCommand delete = new DeletePortletCommand();
		delete.setUser(configData.getPumaUser());
		delete.setPortletStub(new PortletStub(ObjectKey.getObjectKey(objectID)));
		delete.execute();
	}
	
	public String getHandleKey() {
		return myName;
	}
	
	/**
	 * Multi-line debug text; the servlet reference is shown only when it has resolved.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append("\tactive: ").append(myActive).append("\n");
		buffer.append("\tprovided: ").append(isProvided).append("\n");
		buffer.append("\tdefaultlocale: ").append(myDefaultLocale).append("\n");
		if(myServletRef != null && myServletRef.getReferenceValue() != null) {
			buffer.append("\tservletref: ").append(myServletRef.getReferenceValue().shortString()).append("\n");
		}
		if(myLocaleData != null) {
			buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
		}
		if(myPreferences != null) {
			buffer.append("\tpreferences: ").append(Arrays.asList(myPreferences)).append("\n");
		}
		if(myParameters != null) {
			buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n");
		}	
		if(myAccessControlData != null) {
			buffer.append("\trole: ").append(myAccessControlData).append("\n");
		}
		return buffer.toString();
	}
 
    private void refreshRegistry()
    {
        refreshRegistry(null);
    }

    /**
     * With a descriptor, refreshes only that portlet's registry entry; with null, refreshes every
     * portlet.
     */
    private void refreshRegistry(PortletDescriptor aDescriptor)
    {
        if (aDescriptor != null)
        {
            PortletRegistry.getInstance().refreshPortlet(aDescriptor.getObjectID());
        }
        else
        {
            PortletRegistry.getInstance().refreshPortlets();
        }
    }

	
	 /**
	  * Returns true when the action set query for this portlet finds at least one action, so that
	  * initializePBActions does not register them again.
	  */
	 private boolean actionsInitialized() throws XmlCommandException, CommandException
	 {
		 boolean initialized = false;
		 
		 QueryPortletActionSetCommand qcommand = new QueryPortletActionSetCommand();
		 qcommand.setCpid(myPortletDescriptor.getObjectID());
		 qcommand.setUser(configData.getPumaUser());
		 qcommand.execute();
		 ActionStub[] asa = qcommand.getActions();
		 initialized = (asa != null) && (asa.length != 0);
		 if (logger.isLogging(111)) {
		    logger.text(111, "actionsInitialized", "" + initialized);
		 }
		 return initialized;
	 }

	 
		/**
		 * This method tries to get the absolute URL of the named file.
		 */
		private String getAbsolutePath(String fileName) throws Exception {
		    // The URL is built from the context root of the web module reached through the servlet
		    // descriptor; if either descriptor is missing, null is returned.
		    ObjectID sdid = myPortletDescriptor.getServletDescriptorObjectID();
		    ServletDescriptorHome sdh = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
		    ServletDescriptor sd =  sdh.find(sdid);
		    
		    if (sd == null)
		         return null;
		    
		    ObjectID wmdid = sd.getWebModuleDescriptorObjectID();
		    WebModuleDescriptorHome wdh = (WebModuleDescriptorHome)ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
		    WebModuleDescriptor wmd =  wdh.find(wmdid);

		    if (wmd == null)
		        return null;
		        
		    String contextRoot = wmd.getContextRoot();
		    String hostname = "localhost";
		    String port = "80";
		    String protocol = "http://";
		    StringBuffer apath = new StringBuffer();
		    		    
		    // Without the config service, the defaults below hold: http, localhost and port 80.
		    ConfigService configService = (ConfigService) ServiceManager.getService(ConfigService.class);
		    if (configService != null){
		        NameValuePairs params = configService.getParameters();
		        hostname = params.getString("host.name");
		        if (hostname == null)
		            hostname = "localhost";
		        // With hostSSL false, the http protocol and the host.port.http parameter are
		        // always used.
		        boolean hostSSL = false;
		        protocol = (hostSSL == true)? "https://": "http://";
		        port = (hostSSL == true)? params.getString("host.port.https") : params.getString("host.port.http");
		    }
		   
		    apath = apath.append(protocol).append(hostname);
		    //append :port
		    if((port != null) && !port.equals("") && !port.equals("80"))
		    {
		        apath.append(":").append(port);
		    }
		    
		    //append additional /
		    if (!contextRoot.startsWith("/") && (port == null || !port.endsWith("/")))
		    {
		        apath = apath.append("/");
		    }
		    apath = apath.append(contextRoot);
		    
		    //append additional /
		    if (!fileName.startsWith("/") && !contextRoot.endsWith("/"))
		    {
		        apath = apath.append("/");
		    }
		    apath = apath.append(fileName);
		    
		    if (logger.isLogging(111)) {
		        logger.text(111, "getAbsolutePath", "file url: " + apath);
		    }
		    return apath.toString();
		    
		}
	 
	 
	 /**
	  * Registers click-to-action actions from the WSDL file named by the c2a-action-descriptor
	  * init parameter. It does nothing when that parameter is absent or actions already exist for
	  * the portlet.
	  */
	 private void initializePBActions() throws XmlCommandException, CommandException, WSDLFileNotValidException
	 {

	     String actionFileName = (String)
            myPortletDescriptor.getInitParameterValue("c2a-action-descriptor");
	     
	     if (actionFileName == null) {
	        if (logger.isLogging(111)) {
			    logger.text(111, "initializePBActions", "No action file found");
			}
            return;
	     }
	     
		 if (actionsInitialized()) {
		     return;
	     }
		 
	    WSDLExtensionsHolder c2aBinding = null;
	    // A relative file name is resolved to a URL on this server first. Errors there are logged
	    // and end the setup without registering anything, while errors reading an absolute URL
	    // propagate to the caller.
	    if (PortletUtils.isRelativeURL(actionFileName)){
	        try {
	            c2aBinding = WSDLReaderExtension.getWSDLExtensions(this.getAbsolutePath(actionFileName));
	        }
	        catch (Exception e){
	            logger.text(100, "initializePBActions", "Exception encountered", e);
	            // skip action registration
	            return;
	        }
	    }
	    else {
	        c2aBinding = WSDLReaderExtension.getWSDLExtensions(actionFileName);
	    }
	    Action[] aactionArray = c2aBinding.getActions();
	    ActionStub[] asa = new ActionStub[aactionArray.length];
	    try {
	        for (int i = 0; i < aactionArray.length; i++) {   
	            ((ActionImpl)aactionArray[i]).setOwnerId(myPortletDescriptor.getObjectID());
	            asa[i] = ActionImpl.convertToActionStub(aactionArray[i]);
	        }
	    }
	    catch(Exception e)
	    {
	        logger.text(100, "initializePBActions", "Exception encountered", e);
	        // skip action registration
	        return;
	    }
		    
	    // All stubs are registered in one command, so they are registered together or not at all.
	    CreatePortletActionSetCommand ccommand = new CreatePortletActionSetCommand();
	    ccommand.setActions(asa);
	    ccommand.setUser(configData.getPumaUser());
	    ccommand.execute();
	    
	    if (logger.isLogging(111)) {
	        logger.text(111, "initializePBActions", "Registered actions");
	    }
	     
	 } 
	

	/**
	 * Returns true when this item differs from oldItem. With doRemove, each field equal to the old
	 * value is set to null and each array keeps only its differing entries, so what remains
	 * describes the change.
	 */
	protected boolean diff( ConfigItem oldItem, boolean doRemove ) throws XmlCommandException {
		boolean isEqual = true;
		PortletItem oItem = (PortletItem)oldItem;
		
		if( Utils.diff(myActive, oItem.myActive, doRemove ) ) {
			isEqual = false;
		}
		else if( doRemove ) {
			myActive = null;
		}
		
		if( Utils.diff(myDefaultLocale, oItem.myDefaultLocale, doRemove ) ) {
			isEqual = false;
		}
		else if( doRemove ) {
			myDefaultLocale = null;
		}
		
		// Access data present here but not in the old item counts as a change. Access data only in
		// the old item counts as a change only when doRemove is false.
		if( myAccessControlData != null ) {
			if( oItem.myAccessControlData != null ) { 
				if( myAccessControlData.diff(oItem.myAccessControlData, doRemove) ) {
					isEqual = false;
				}
				else if( doRemove ) {
					myAccessControlData = null;
				}
			}
			else {
				isEqual = false;
			}
		}
		else if( !doRemove && oItem.myAccessControlData != null ) {
			isEqual = false;
		}

		if( doRemove ) {
			// diffArray yields null when nothing differs, so a non-null result means the locales
			// changed.
			myLocaleData = 
					(LocaleData[])LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
			if( myLocaleData != null ) {
				isEqual = false;
			}
		}
		else if( !LocaleData.equalsArray(myLocaleData, oItem.myLocaleData) ) {
			isEqual = false;
		}
		
		if( doRemove ) {
			myParameters = (ParameterData[])ParameterData.diffArray(myParameters, oItem.myParameters);
			if( myParameters != null ) {
				isEqual = false;
			}
		}
		else if( !ParameterData.equalsArray(myParameters, oItem.myParameters) ) {
			isEqual = false;
		}
		
		if(doRemove) {
			myPreferences = (PreferencesData[])PreferencesData.diffArray(myPreferences,oItem.myPreferences);
			if(myPreferences != null) {
				isEqual = false;
			}
		} else if( !PreferencesData.equalsArray(myPreferences,oItem.myPreferences) ) {
			isEqual = false;
		}
				
		if( Utils.diff(isProvided, oItem.isProvided, doRemove ) ) {
			isEqual = false;
		}
		else if ( doRemove ) {
			isProvided = null;
		}

		if( Utils.diff(myHandle, oItem.myHandle, doRemove ) ) {
			isEqual = false;
		}
		else if ( doRemove ) {
			myHandle = null;
		}
		
		if( Utils.diff(myServletRef, oItem.myServletRef, doRemove ) ) {
			isEqual = false;
		}
		else if( doRemove ) {
			myServletRef = null;
		}

		if( super.diff(oldItem, doRemove) ) {
			isEqual = false; // true means the items differ
		}
		
		// Unresolved template references are only reported for items that changed.
		if( !isEqual ) {
			checkUnresolvedReferences();
		}
		
		return !isEqual;
	}
	/**
	 * Reports the servlet reference if it did not resolve; items without a reference have nothing
	 * to check.
	 */
	protected void checkUnresolvedReferences() {
        if(myServletRef != null) {
            myServletRef.checkUnresolvedReference();
        }
    }

}
