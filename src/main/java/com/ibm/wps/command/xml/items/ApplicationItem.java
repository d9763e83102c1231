/*
 * Maps a portlet application between an XML configuration element and a stored application
 * descriptor. An item is filled either from XML through init and setParent, or from an existing
 * descriptor through the two-argument constructor and load. locate looks for a matching stored
 * descriptor. create builds a new one, either as a local application under a web module or as a
 * WSRP application under a producer, and then runs update to write locales, parameters and access
 * control. exportCreate writes the item back to XML, and diff compares it with an older item of
 * the same kind.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.DeletePortletApplicationCommand;
import com.ibm.wps.command.wsrp.consumer.CreateWsrpApplicationCommand;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.command.wsrp.consumer.QueryProducersCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.util.IDGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

public class ApplicationItem extends AbstractConfigItem {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	private static final Logger logger =
		LogManager.getLogManager().getLogger(ApplicationItem.class);

	Boolean                        myActive;
	String                         myGUID;
	String                         myGroupId;
	ParameterData[]                myParameters;
	AccessControlData              myAccessControlData;
	Locale                         myDefaultLocale;
	LocaleData[]                   myLocaleData;
	ApplicationDescriptor          myApplicationDescriptor;
	WSRPProducerItem               myWsrpProducer;
	PackageItem                    myParent;
	/**
	 * Fires the created event at the end of create and the modified event in update when
	 * parameters are present.
	 */
	PortletAdministrationEventListener portletAdminEventTrigger =
		(PortletAdministrationEventListener)EventBroker.getTrigger(PortletAdministrationEventListener.class);

	public ApplicationItem(ConfigData configData) {
		super(configData);
	}

	/**
	 * Builds an item that is already bound to a stored descriptor. Only the object ID and group ID
	 * are copied here; load fills the remaining fields from the same descriptor.
	 */
	public ApplicationItem(ConfigData configData, ApplicationDescriptor applicationDescriptor)
		throws XmlCommandException {

		this(configData);
		this.objectID = applicationDescriptor.getObjectID();
		
		myGroupId = applicationDescriptor.getWscGroupID();
		myApplicationDescriptor = applicationDescriptor;
		this.bound = true;
	}

	/**
	 * Reuses the item already exported for this object ID when there is one. Otherwise it reads
	 * the descriptor, resolves the descriptor's own parent, and registers the new item with the
	 * export so a later lookup of the same ID returns this instance. A backend failure during the
	 * lookup is reported as OBJ_NOT_FOUND_1.
	 */
	static ApplicationItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context)
		throws XmlCommandException {

		ApplicationItem ref =
			(ApplicationItem) configData.export.findExportedItem("portlet-app", oid);
		if (ref != null) {
			return ref;
		}
		try {
			ApplicationDescriptorHome adh =
				(ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
			ApplicationDescriptor appDesc = adh.find(oid);
			ref = new ApplicationItem(configData, appDesc);
			ref.loadParent(context);
		} catch (DataBackendException e) {
			throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1,
			new Object[] { new String ("Application") }, context, e);
		}
		configData.export.exportAdditionalItem(ref);
		return ref;
	}

	public String xmlName() {
		return "portlet-app";
	}

	public void setParent(ConfigItem parent) throws XmlCommandException {
		super.setParent( parent );
		// super.setParent runs before this check, so it also runs for a parent that is then
		// rejected. Only a web-app or a wsrp-producer parent is accepted, and exactly one of
		// myParent or myWsrpProducer is set from it.
		if ( "web-app" != parent.xmlName() && "wsrp-producer" != parent.xmlName() ) {
			throw new XmlFormatException(
			    XmlCommandMessages.INVALID_PARENT_2,
			    new Object[] { "portlet-app", "web-app" }, this, null);
		} else {
			if ( "web-app" == parent.xmlName() ) {
				myParent = (PackageItem) parent;
				// Also registers this application with its package, so the package holds it among
				// its applications.
				myParent.addApplication(this);
			} else {
				myWsrpProducer = (WSRPProducerItem) parent;
			}
		}
	}
	/**
	 * myWsrpProducer is not read from XML; setParent sets it when the parent is a producer
	 * element.
	 */
	public void init(Element element) throws XmlFormatException {
		super.init(element);
		this.myActive             = getAttributeBoolean(element, "active");
		this.myGUID               = getAttributeString(element, "uid");
		this.myGroupId            = getAttributeString(element, "groupid");
		this.myDefaultLocale      = getAttributeLocale(element, "defaultlocale", this);
		this.myLocaleData         = LocaleData.initLocaleData(element, this);
		this.myParameters         = ParameterData.initParameterData(element, this);
		this.myAccessControlData  = AccessControlData.initAccessControlData(element, this);
		if ( logger.isLogging(112) ) {
			logger.text(112, "init", "done");
		}
		if ( logger.isLogging(112) ) {
			logger.text(112, "init", "myWsrpProducer = {0}", new Object[] { myWsrpProducer });
		}
	}
	/**
	 * Needs myApplicationDescriptor to be set already, as the descriptor constructor does.
	 */
	public void load()
		throws DataBackendException, CommandException, XmlCommandException {
		myActive = new Boolean(myApplicationDescriptor.isActive());
		this.myName                 = myApplicationDescriptor.getApplicationName();
		this.myGUID                 = myApplicationDescriptor.getGUID();
		this.myGroupId              = myApplicationDescriptor.getWscGroupID();
		this.myDefaultLocale        = myApplicationDescriptor.getDefaultLocale();
		
		Iterator locales          = myApplicationDescriptor.getLocales().iterator();
		List     localeData       = new ArrayList();
		while (locales.hasNext()) {
			Locale locale = (Locale)locales.next();
			// Each LocaleData is built from the descriptor's title, description and keywords for
			// that locale.
			localeData.add(new LocaleData(locale,
			                              myApplicationDescriptor.getTitle(locale),
			                              myApplicationDescriptor.getDescription(locale),
			                              myApplicationDescriptor.getKeywords(locale),
			                              null,
			                              this));
		}
		myLocaleData               = (LocaleData[])localeData.toArray(new LocaleData[0]);

		Collection parameters      = myApplicationDescriptor.getParameterNames();
		// The array is sized from the collection, and i advances once per name in the loop update,
		// so each slot is filled exactly once.
		myParameters               = new ParameterData[parameters.size()];
		int i = 0;
		for (Iterator it = parameters.iterator(); it.hasNext(); i++) {
			String name = (String)it.next();
			myParameters[i] = new ParameterData(name, myApplicationDescriptor.getParameterValue(name), this);
		}
		// Sorting by name makes the exported parameter order independent of the order the
		// descriptor returns its names in.
		Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
		myAccessControlData        = new AccessControlData(this);
	}
	/**
	 * A WSRP producer ID on the descriptor wins; the web module package is used only when the
	 * descriptor has no producer ID.
	 */
	void loadParent(ConfigItem context) throws XmlCommandException {
		ObjectID appID = myApplicationDescriptor.getWebModuleDescriptorObjectID();
		ObjectID wsrpID = myApplicationDescriptor.getWSRPProducerDescriptorObjectID();
		if ( wsrpID != null ) {
			setParent( WSRPProducerItem.resolveReference( configData, wsrpID, context ) );
		} else {
			setParent( PackageItem.resolveReference( configData, appID, context ) );
		}
	}
	public String getDisplayName() {
		return myGUID;
	}
	/**
	 * Identifies the item by its uid only, when one is known.
	 */
	public Element exportLocate() throws XmlCommandException {
		Element export = super.exportLocate();
		if (myGUID != null) {
			export.setAttribute("uid", myGUID);
		}
		return export;
	}
	public Element exportCreate() throws XmlCommandException {
		Element export = super.exportCreate();
		if (myGUID != null) {
			export.setAttribute("uid", myGUID);
		}
		if (myActive != null) {
			export.setAttribute("active", myActive.toString());
		}
		// A known group ID is written as is. Without one, a group ID is generated only when this
		// is not a release build and the application's first portlet is WSP-provided; a null
		// result leaves the attribute out.
		if (myGroupId != null) {
			export.setAttribute("groupid", myGroupId);
		} else if ( configData.isReleaseBuilder == false  && isAppProvided()==true){  //groupid - generated only if the app is provided
			try {
				String groupID = IDGenerator.generateGroupID(myApplicationDescriptor);
				if(groupID != null){
					export.setAttribute("groupid", groupID);
				}
			} catch (IllegalArgumentException e) {
    			// A failure to make the group ID (the handle of the descriptor's object ID) aborts the export of this item.
    			throw new XmlCommandException(XmlCommandMessages.CANNOT_CREATE_ITEM_1,
				new Object[] { new String ("Application " + myApplicationDescriptor.getApplicationName()) }, this, e);
			}
		}
		if (myDefaultLocale != null) {
			export.setAttribute("defaultlocale", myDefaultLocale.toString());
		}
		// Child elements are written in a fixed order: locale data, then parameters, then access
		// control.
		if (myLocaleData != null) {
			for (int i = 0; i < myLocaleData.length; i++) {
				export.appendChild(myLocaleData[i].export());
			}
		}
		if (myParameters != null) {
			for (int i = 0; i < myParameters.length; i++) {
				export.appendChild(myParameters[i].export());
			}
		}
		if (myAccessControlData != null) {
			export.appendChild(myAccessControlData.export());
		}
		return export;
	}
	/**
	 * Tries four lookups in turn, each only if the earlier ones found nothing: stored object ID,
	 * unique name, uid, and finally the application name among the parent web module's
	 * applications. A found descriptor must sit under the same parent as this item. On success the
	 * item's objectID becomes the descriptor's ID and true is returned.
	 */
	public boolean locate()
		throws XmlCommandException, DataBackendException, CommandException {
			
		if ( objectID != null ) {
			ApplicationDescriptorHome adh = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null);
			myApplicationDescriptor = adh.find( objectID );
		} 
		if ( myApplicationDescriptor == null ) {
			ObjectID unID = getUniqueNameOID();
			if ( unID != null ) {
				ApplicationDescriptorHome adh = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null);
				myApplicationDescriptor = adh.find( unID );
			}
		}
		if ( myApplicationDescriptor == null && myGUID != null ) {
			ApplicationDescriptorHome adh = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null);
			myApplicationDescriptor = adh.findByGUID( myGUID );
		}
		if ( myApplicationDescriptor == null && myName != null && myParent != null ) {
			ApplicationDescriptorHome adh = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null);
	    	// The name lookup reads the parent package's web module descriptor, so it runs only
	    	// when a web-app parent is set.
	    	ApplicationDescriptor[] apps = adh.findByWebModule( myParent.myWebModuleDescriptor ).toArray( new ApplicationDescriptor[0] );
	    	for ( int i=0; i<apps.length; i++ ) {
	    		// The name must match only one application. For example, two applications named
	    		// "A" in the same module make the second match throw IDENTIFICATION_NOT_UNIQUE_0.
	    		if ( apps[i].getApplicationName().equals( myName ) ) {
	    			if ( myApplicationDescriptor == null ) {
		    			myApplicationDescriptor = apps[i];
	    			} else {
	    				throw new XmlCommandException( XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0, null, this, null );
	    			}
	    		}
	    	}
		}
		if ( myApplicationDescriptor != null ) {
			ObjectID webmodID = myApplicationDescriptor.getWebModuleDescriptorObjectID();
			ObjectID wsrpProdID = myApplicationDescriptor.getWSRPProducerDescriptorObjectID();
			// A descriptor without a producer ID is local, so its web module must be the parent
			// package's object.
			if ( wsrpProdID == null ) {
				if ( !webmodID.equals(myParent.objectID) ) {
				    throw new XmlCommandException( XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2, 
							             new Object[] { 
				                                        "package " + myParent.objectID,
				                                        "package " + webmodID },
				             this, null );
				}
				objectID = myApplicationDescriptor.getObjectID();
		        return true;
			} else {
				// With no producer parent, the producers visible to the configured user are
				// searched for the one that owns the descriptor.
				if ( myWsrpProducer == null ) {
					QueryProducersCommand cmd = new QueryProducersCommand();
					cmd.setUser( configData.getPumaUser() );
					cmd.execute();
					ListModel producers = cmd.getProducers();
		        
					// The search runs only when an object ID is set; otherwise no producer is
					// found and the check below throws CANNOT_CREATE_ITEM_1.
					if(objectID !=null){
						try {
							for (Iterator it = producers.iterator(); it.hasNext();) {
								ProducerStub stub = (ProducerStub) it.next();
								if ( myApplicationDescriptor.getWSRPProducerDescriptorObjectID().equals(stub.getObjectID()) ) {
									myWsrpProducer = new WSRPProducerItem(configData, stub);
									break;
								}
							}
						} catch (ModelException e) {
							throw new XmlCommandException( XmlCommandMessages.CANNOT_CREATE_ITEM_1, new Object[] { xmlName() }, this, null );
						}
					}
					if ( myWsrpProducer == null ) {
						throw new XmlCommandException( XmlCommandMessages.CANNOT_CREATE_ITEM_1, new Object[] { xmlName() }, this, null );
					}   
				}
				// The producer must be the one that owns the descriptor; otherwise the resource is
				// reported as being in the wrong context.
				if ( !wsrpProdID.equals(myWsrpProducer.objectID) ) {
				    throw new XmlCommandException( XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2, 
							             new Object[] { 
				                                        "wsrp-producer " + myWsrpProducer.objectID,
				                                        "wsrp-producer " + wsrpProdID },
				             this, null );
				}
				objectID = myApplicationDescriptor.getObjectID();
		        return true;				
			}
		}
		// None of the lookups found a descriptor.
		return false;
	}
	/**
	 * Produces one PortletItem for each portlet descriptor stored under this application, in the
	 * order the datastore returns them.
	 */
	public List createChildren() throws XmlCommandException, DataBackendException {
		List result = new ArrayList();
		PortletDescriptorHome pdh = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome( PortletDescriptorHome.class, null);
		PortletDescriptor[] portletDescriptors = (PortletDescriptor[]) pdh.findByApplicationDescriptor( myApplicationDescriptor ).toArray( new PortletDescriptor[0] );
		for ( int i=0; i<portletDescriptors.length; i++ ) {
			PortletDescriptor pd = portletDescriptors[i];
		    result.add(new PortletItem(configData, pd));
		}
		return result;
	}
	/**
	 * Needs a parent. A web-app parent must already have a stored web module descriptor. After
	 * either creation path the item is bound, the created event fires, and update writes the
	 * remaining settings.
	 */
	public void create()
		throws
			XmlCommandException,
			DataBackendException,
			ConcurrentModificationException,
			CommandException {
			if ( myParent == null && myWsrpProducer == null ) {
				attributesMissing( "parentref" );
			}
			if ( ( myWsrpProducer == null ) && (myParent.myWebModuleDescriptor == null) ) {
				throw new XmlCommandException(
					XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1,
					new Object[] { "web-app" },this,                    null);
			}
			// A producer parent marks a WSRP application; it is created through the producer with
			// its group ID.
			if(myWsrpProducer != null){
				// A WSRP application cannot be created without a group ID.
				if (myGroupId == null)
					attributesMissing( "groupid" );
				CreateWsrpApplicationCommand cmd = new CreateWsrpApplicationCommand();
				cmd.setUser( configData.getPumaUser() );
				cmd.setGroupID( myGroupId );
				cmd.setWsrpProducer( myWsrpProducer.myProducer );
				// A preset object ID is passed on so the new application keeps it.
				if (objectID != null) {
					cmd.setObjectID(objectID);
				}
				cmd.execute();
				objectID = cmd.getApplicationStub().getObjectID();
			} else {
				ApplicationDescriptorHome adh = (ApplicationDescriptorHome)ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null );
				// The descriptor is created under the parent's web module. A missing uid throws
				// after this call but before store, so the descriptor is never stored.
				myApplicationDescriptor = adh.create(myParent.myWebModuleDescriptor);
				if (myName != null)
					myApplicationDescriptor.setApplicationName(myName);
				if (myGUID != null)
					myApplicationDescriptor.setGUID(myGUID);
				else
					throw new XmlCommandException(XmlCommandMessages.NEED_ATTRS_IN_TAG_2, new Object[] { "web-app", "uid" },  this, null);
				if (objectID != null)
					myApplicationDescriptor.setObjectID(objectID);
				// The object ID is read after store so that it holds the stored descriptor's ID,
				// which the registry refresh and the protected resource then use.
				myApplicationDescriptor.store();
				objectID = myApplicationDescriptor.getObjectID();
				ApplicationRegistry.getInstance().refreshApplication(objectID);
				CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
				cmd.setResource(objectID);
				cmd.setUser(configData.getUser());
				if (myAccessControlData != null) {
					if (myAccessControlData.privateFlag != null)
						cmd.setPrivateFlag(myAccessControlData.privateFlag);
					// An owner named "undefined" is skipped, so the command is left without an
					// owner.
					if ( ( myAccessControlData.ownerName != null ) && ( !myAccessControlData.ownerName.equals("undefined") ) ) {
						cmd.setOwner(AccessControlData.getPrincipal(myAccessControlData.ownerName, null, this));
					}
				}
				cmd.execute();
			}
			bound = true;
			portletAdminEventTrigger.created( configData.getPumaUser(), objectID );
			update();
		}
	/**
	 * Re-reads the descriptor by object ID, so objectID must be set, as after locate or create.
	 * Values that are absent in this item are left untouched. The descriptor is stored and the
	 * registry refreshed before access control and the unique name are updated.
	 */
	public void update()
		throws
		XmlCommandException,
		DataBackendException,
		ConcurrentModificationException,
		CommandException {
		ApplicationDescriptorHome adh = (ApplicationDescriptorHome)ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null );
		myApplicationDescriptor = adh.find( objectID );
		if ( myDefaultLocale != null ) {
			myApplicationDescriptor.setDefaultLocale(myDefaultLocale);
		}
		if ( myLocaleData != null ) {
			for ( int i=0; i<myLocaleData.length; i++ ) {
				LocaleData localeData = myLocaleData[i];
				// Each listed locale is added, but only its non-null texts overwrite the stored
				// ones.
				myApplicationDescriptor.addLocale(localeData.locale);
				if ( localeData.title != null ) {
					myApplicationDescriptor.setTitle(localeData.locale, localeData.title);
				}
				if ( localeData.description != null ) {
					myApplicationDescriptor.setDescription(localeData.locale, localeData.description);
				}
				if ( localeData.keywords != null ) {
					myApplicationDescriptor.setKeywords(localeData.locale, localeData.keywords);
				}
			}
		}
		if ( myParameters != null ) {
			for ( int i=0; i<myParameters.length; i++ ) {
				// Only the update value "set" writes a value; any other value removes the
				// parameter, so a "remove" entry deletes it by name.
				if ( myParameters[i].update.equals("set")) {
					myApplicationDescriptor.setParameter(myParameters[i].name, myParameters[i].value);
				} else {
					myApplicationDescriptor.removeParameter(myParameters[i].name);
				}
			}
			// The modified event fires only when the item carries parameters, even if no locale or
			// access data changed.
			portletAdminEventTrigger.modified( configData.getPumaUser(), objectID );
		}
		myApplicationDescriptor.store();
		ApplicationRegistry.getInstance().refreshApplication(objectID);
		if ( myAccessControlData != null ) {
			myAccessControlData.update();
		}
		updateUniqueName();
	}
	public void delete()
		throws XmlCommandException, CommandException {
		// Only applications without a group ID are deleted; one with a group ID is only logged and
		// stays stored.
		if(myGroupId == null) {
	        DeletePortletApplicationCommand delete = new DeletePortletApplicationCommand();
	        delete.setUser(configData.getPumaUser());
	        delete.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID)));
	        delete.execute();
		} else if ( logger.isLogging(112) ) {
			logger.text(112, "delete", "WSRP web-app (objectID:" + objectID + ") was not deleted" );
		}
	}
	/**
	 * Appends nothing when no uid is known.
	 */
	public void writeIdentfication( StringBuffer sb ) {
		if ( myGUID != null ) {
			sb.append( " uid=" ).append( myGUID );
		}
	}
	/**
	 * Returns true if the first portlet of this application is WSP provided.
	 */
	public boolean isAppProvided(){
		
		// A backend error, or an application with no portlets, gives false.
		PortletDescriptor[] portletDescriptors = null;
		try {
		PortletDescriptorHome pdh = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome( PortletDescriptorHome.class, null);
		portletDescriptors = (PortletDescriptor[]) pdh.findByApplicationDescriptor( myApplicationDescriptor ).toArray( new PortletDescriptor[0] );
		}
		catch(DataBackendException e){
			return false;
		}
		if ( portletDescriptors != null && portletDescriptors.length > 0 ) {
	            PortletDescriptor pd = portletDescriptors[0];
	            if(pd.isWspProvided()) {
		            return true;
	            }
		}
		return false;

	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append("\tactive        : ").append(myActive).append("\n");
		buffer.append("\tuid      : ").append(myGUID).append("\n");
		buffer.append("\tdefaultlocale: ").append(myDefaultLocale).append("\n");
		if (myLocaleData != null)
			buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
		if (myParameters != null)
			buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n");
		if (myAccessControlData != null)
			buffer.append("\taccess-control: ").append(myAccessControlData).append("\n");
		return buffer.toString();
	}
	
	/**
	 * Returns true when this item differs from oldItem. With doRemove set, every value equal to
	 * the old one is cleared, so the item keeps only what changed.
	 */
	protected boolean diff( ConfigItem oldItem, boolean doRemove )
		throws XmlCommandException {

		boolean isEqual = true;
		ApplicationItem oItem = (ApplicationItem) oldItem;

		if ( Utils.diff( this.myActive, oItem.myActive, doRemove ) ) {
			isEqual = false;
		} else if ( doRemove ) {
			this.myActive = null;
		}
		if ( Utils.diff( this.myGUID, oItem.myGUID, doRemove ) ) {
			isEqual = false;
		} else if ( doRemove ) {
			this.myGUID = null;
		}
		if ( Utils.diff( this.myDefaultLocale, oItem.myDefaultLocale, doRemove ) ) {
			isEqual = false;
		} else if ( doRemove ) {
			this.myDefaultLocale = null;
		}
		if ( Utils.diff( this.myGroupId, oItem.myGroupId, doRemove ) ) {
			isEqual = false;
		} else if ( doRemove ) {
			this.myGroupId = null;
		}
		if ( doRemove ) {
			// diffArray keeps only the entries that differ; a non-null result means there is a
			// difference.
			this.myParameters = (ParameterData[]) ParameterData.diffArray( this.myParameters, oItem.myParameters );
			if ( this.myParameters != null ) {
				isEqual = false;
			}
		} else if ( !ParameterData.equalsArray( this.myParameters, oItem.myParameters ) ) {
			isEqual = false;
		}
		if ( doRemove ) {
		    this.myLocaleData = (LocaleData[]) LocaleData.diffArray( this.myLocaleData, oItem.myLocaleData );
		    if ( this.myLocaleData != null ) {
			  isEqual = false;
		    }
	    } else if ( !LocaleData.equalsArray( this.myLocaleData, oItem.myLocaleData ) ) {
		  isEqual = false;
	    }
	    // An access control entry that the old item lacks counts as a difference.
	    if ( this.myAccessControlData != null ) {
		   if ( ( oItem.myAccessControlData == null ) || ( this.myAccessControlData.diff( oItem.myAccessControlData, doRemove ) ) ) {
			   isEqual = false;
		   } else if ( doRemove ) {
			   this.myAccessControlData = null;
		   }
	    } else if ( (!doRemove) && (oItem.myAccessControlData != null) ) {
		  isEqual = false;
	    }
		if ( super.diff( oldItem, doRemove ) ) {
			isEqual = false;
		}
		// isEqual is inverted because the method reports whether a difference was found.
		return !isEqual;

	}
}
