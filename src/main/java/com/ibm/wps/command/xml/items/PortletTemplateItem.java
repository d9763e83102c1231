package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import org.w3c.dom.Element;

/**
 * <P>
 * A PortletTemplateItem represents a servlet element in an XML document for WPS and is associated with
 * an <code>ServletDescriptor</code> object in the backend.
 */
public class PortletTemplateItem extends AbstractConfigItem {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**	pointer to the corresponding <code>ServletDescriptor</code> object */
	ServletDescriptor myServletDescriptor = null;
	/**	the reference id for this <code>ServletDescriptor</code> object */
	String myRefID = null;	
	/**	the active data attribute of this <code>ServletDescriptor</code> object */
	Boolean myActive;
	/** whether the portlet has a private remote cache scope. */	
	Boolean isRemoteCachePrivate = null;
	/** whether the portlet is dynamic enough so that it can return cachable global markup */	
	Boolean isRemoteCacheDynamic = null;
	/** the cache expires time attribute of this <code>ServletDescriptor</code> object */
	Integer myCacheExpiration = null;
	/**	the parent web-app */
	PackageItem myPackage = null;

	public PortletTemplateItem( ConfigData configData ) {
		super(configData);
	}
	
	public PortletTemplateItem( ConfigData configData, ServletDescriptor sd ) throws XmlCommandException	{
		super(configData);
		objectID = sd.getObjectID();
		myServletDescriptor = sd;
		bound = true;
	}
    
    /**
     * resolve the portlet template with the given object ID, either from the export list
     * or from the backend; a newly resolved item is added to the export list.
     * @param configData
     * @param oid
     * @param context
     * @return the resolved item
     * @throws XmlCommandException
     */
    public static PortletTemplateItem resolveReference(
        ConfigData configData, ObjectID oid, ConfigItem context
    ) throws XmlCommandException {
        // check in export first
        PortletTemplateItem ref = (PortletTemplateItem)configData.export.findExportedItem("servlet", oid);
        // An item already in the export list is returned as it is, so a servlet is only fetched
        // from the backend, given a parent and exported once per export run.
        if (ref != null) return ref;

        try {
            ServletDescriptorHome sdh = (ServletDescriptorHome)ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
            ServletDescriptor servDesc = sdh.find(oid);
            if (servDesc == null)
                throw new XmlCommandException
                    (XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "PortletTemplate" }, context, null);
            ref = new PortletTemplateItem(configData, servDesc);
            // The parent web-app is resolved and set before the item is added to the export list,
            // so it is already registered with its package when it is exported.
            ref.loadParent(context);
        }
        catch( DataBackendException e ) {
            // Any backend failure during the lookup is reported as a missing PortletTemplate,
            // located at the calling context.
            throw new XmlCommandException
                (XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "PortletTemplate" }, context, e);
        }
        
        configData.export.exportAdditionalItem(ref);
        return ref;
    }
    
	/**
	 * return "servlet" as the XML tag name of this Item type.
	 */
    public String xmlName() {
        // The same tag name is the key that resolveReference uses to search the export list.
        return "servlet";
    }
	/**
	 * set the parent web-app and register this servlet with it.
	 * @param parent
	 * @throws XmlCommandException
	 */
	public void setParent(ConfigItem parent) throws XmlCommandException {
		super.setParent(parent);
		// The check runs after super.setParent, so a non-web-app parent throws only after the base
		// class has recorded it. The cast below relies on this check.
		if (parent.xmlName() != "web-app") {
			throw new IllegalStateException("Invalid item structure: servlet must be part of a web-app: " + this);
		}
		myPackage = (PackageItem) parent;
		// The package is told about this servlet, so its children include it.
		myPackage.addServlet(this);
	}
	/**
	* initialize from export data
	*/
	public void init(Element element) throws XmlFormatException
    {
		super.init( element );
		
		// A field left null here is skipped by update and by exportCreate, so attributes absent
		// from the input are neither changed nor exported.
		myActive 				= getAttributeBoolean	( element, "active" );		
		myRefID 				= getAttributeString	( element, "referenceid");
		isRemoteCachePrivate	= getAttributeBoolean( element, "remote-cache-scope-private" );
		isRemoteCacheDynamic	= getAttributeBoolean( element, "remote-cache-dynamic" );
		myCacheExpiration		= getAttributeInt	( element, "cache-expiration", this );
	}
    /** 
    * initialize from incoming object
    */
	public void load() throws DataBackendException 
    {
		// After load, myActive and myCacheExpiration are never null, so exportCreate always writes
		// active and cache-expiration.
		myActive 				= new Boolean 	( myServletDescriptor.isActive() );
		myRefID 				= 				( myServletDescriptor.getReferenceID() );
		isRemoteCachePrivate 	= myServletDescriptor.isRemoteCacheScopePrivate();
		isRemoteCacheDynamic 	= myServletDescriptor.isRemoteCacheDynamic();
		myCacheExpiration		= new Integer 	( myServletDescriptor.getExpires() );
	}
	
	/**
	* set the parent item: locate the package item
	* @param context
	* @throws XmlCommandException
	*/
	void loadParent( ConfigItem context ) throws XmlCommandException {
		ObjectID appID = myServletDescriptor.getWebModuleDescriptorObjectID();
		// Resolving the package can add it to the export list as well.
		setParent(PackageItem.resolveReference(configData, appID, context));
	}

	/**
	* return the name of this portlet template.
	*/
	public String getDisplayName() {
	    return myName;
	}

	/**
	 * Add the reference id attribute (optional).
	 */
	public Element exportLocate() throws XmlCommandException {
	    // The reference id is part of the locate data, so it is written even when only the locate
	    // element is exported.
	    Element export = super.exportLocate();

		if ( myRefID != null ) 
			export.setAttribute("referenceid", myRefID);
			
		return export;
	}
	
	
	
	/**
	 * Add values for all available attributes.
	 */
	public Element exportCreate() throws XmlCommandException
    {
		Element export = exportLocate();
		
		if( myActive != null )
			export.setAttribute("active", myActive.toString());
		if( isRemoteCachePrivate != null )
			export.setAttribute("remote-cache-scope-private", isRemoteCachePrivate.toString());
		if( isRemoteCacheDynamic != null )
			export.setAttribute("remote-cache-dynamic", isRemoteCacheDynamic.toString());
		if( myCacheExpiration != null )
			export.setAttribute("cache-expiration", myCacheExpiration.toString());
		
		return export;
	}

	/* ***************************************************************************************************
	 * CRUD Operations
	 *****************************************************************************************************/

	/**
	 * if necessary, locate the existing object.
	 * @return if true, the object is to be updated, otherwise created.
	 * @throws XmlCommandException if the object belongs to a different package. 
	 * @throws DataBackendException if some data base error prevented the resolution. 
	 */
	public boolean locate()
		throws XmlCommandException, DataBackendException
	{
        // first check objectID (if specified)
		if( objectID != null ) {
		    // locate resource by OID, this is the best, if objectID was specified
            ServletDescriptorHome sdh = 
                (ServletDescriptorHome)ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
            myServletDescriptor = sdh.find( objectID );
		}
		        
		// if locating by objectID failed: formally lookup by uniquenameOID	    
        if(myServletDescriptor == null) {
            ObjectID unID = getUniqueNameOID();
            if( unID != null ) {
                ServletDescriptorHome sdh = 
                    (ServletDescriptorHome)ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
                myServletDescriptor = sdh.find(unID);
            }
        }
            
		// if locating by objectID and locating by uniquenname failed: formally lookup by reference id
		if (myServletDescriptor == null && myRefID != null) {
            ServletDescriptorHome sdh = 
                (ServletDescriptorHome)ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
			// The reference id lookup is limited to the parent's web module, so setParent must
			// have run before locate.
			myServletDescriptor = sdh.findByReferenceID(myRefID, myPackage.myWebModuleDescriptor);
		}

		if (myServletDescriptor != null) {
			// check that parent is right:
			ObjectID webmodID = myServletDescriptor.getWebModuleDescriptorObjectID();
			// A servlet found under another web module is rejected, not moved. This applies
			// whichever of the three lookups found it.
			if (!webmodID.equals(myPackage.objectID)) {
				throw new XmlCommandException(
					XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2,
					new Object[] {
						"package " + myPackage.objectID,
						"package " + webmodID },
					this, null);
			}			

			// The found object's ID is adopted, so a later update can find it by objectID even if
			// it was located by name or reference id.
			objectID = myServletDescriptor.getObjectID();
			return true;
        }
		else {
			return false;
		}
	}
	
	/** Update this node: retrieve existing object from db, replace the specified attributes. */
	public void update()
		throws
			XmlCommandException,
			ConcurrentModificationException,
			DataBackendException
    {
       	ServletDescriptorHome sdh = 
            (ServletDescriptorHome)ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
        // The descriptor is read again by objectID, which locate must have set.
        myServletDescriptor = sdh.find(objectID);

		if 	(myActive 			!= null 	) 		  	myServletDescriptor.setActive( myActive );
		if 	(myRefID 			!= null 	) 			myServletDescriptor.setReferenceID( myRefID );
		if 	(isRemoteCachePrivate 	!= null )     		myServletDescriptor.setRemoteCacheScopePrivate( isRemoteCachePrivate );
		if 	(isRemoteCacheDynamic 	!= null )     		myServletDescriptor.setRemoteCacheDynamic( isRemoteCacheDynamic );
		if 	(myCacheExpiration != null )  		   		myServletDescriptor.setExpires( myCacheExpiration.intValue() );

        // The descriptor is stored before the unique name is updated.
        myServletDescriptor.store();
        updateUniqueName();
 	}

    /** Create is not supported for this node. */
    public void create() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException
    {
        // A servlet that locate cannot find cannot be created through this item.
        actionNotImplemented( "create" );
    }

    /** Delete is not supported for this node. */
    public void delete() throws XmlCommandException
    {
        actionNotImplemented( "delete" );
    }

	/**
	 * Return a string containing readable per-element data for this PortletTemplateItem.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append("\tactive   : ").append(myActive).append("\n");
		buffer.append("\trefId    : ").append(myRefID).append("\n");
		return buffer.toString();
	}

	// compares the attributes of this portlet template with an other one,
	// then delegates to the superclass comparison.
	protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException {
		boolean isEqual = true;
		PortletTemplateItem oItem = (PortletTemplateItem) oldItem;
        
        if (Utils.diff(myActive, oItem.myActive, doRemove))
        {
            isEqual = false;
        }
        else if(doRemove)
        {
			myActive = null;
        }
        
        if (Utils.diff(myRefID, oItem.myRefID, doRemove))
        {
            isEqual = false;
        }
        else if(doRemove)
        {
			myRefID = null;
        }

        if (Utils.diff(isRemoteCachePrivate, oItem.isRemoteCachePrivate, doRemove))
        {
            isEqual = false;
        }
        else if(doRemove)
        {
			isRemoteCachePrivate = null;
        }

        if (Utils.diff(isRemoteCacheDynamic, oItem.isRemoteCacheDynamic, doRemove))
        {
            isEqual = false;
        }
        else if(doRemove)
        {
			isRemoteCacheDynamic = null;
        }

        if (Utils.diff(myCacheExpiration, oItem.myCacheExpiration, doRemove))
        {
            isEqual = false;
        }
        else if(doRemove)
        {
			myCacheExpiration = null;
        }
            
		// The superclass comparison always runs last, so its attributes are cleared in remove mode
		// even when one here already differs.
		if (super.diff(oldItem, doRemove)) {
			isEqual = false;
		}
		
		return (!isEqual);
	}
}
