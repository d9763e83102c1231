package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Enumeration;
import java.util.Locale;

/**
 * Application resource. It holds a localized title and description, references to its folder,
 * community, root node and template, an owner, a type and a deleted flag. Meta data comes through
 * MetaDataSupport.
 */
public interface Application extends Resource, MetaDataSupport {
	
    /**
     * Folder reference of this application. The matching getter reads back the value set here.
     */
    public void setApplicationFolderObjectID(ObjectID id);

    public ObjectID getApplicationFolderObjectID();
    
    public ObjectID getCommunityObjectID();

    public ObjectID getRootNodeObjectID();
    
    /**
     * Deleted flag. ApplicationHome queries split applications into active (not deleted) and
     * deleted ones.
     */
    public boolean isDeleted();

    public ObjectID getTemplateObjectID();
    
    public void setCommunityObjectID(ObjectID id);

    public void setRootNodeObjectID(ObjectID id);
        
    /**
     * Setting this to true moves the application from the active queries of ApplicationHome into
     * the deleted ones.
     */
    public void setDeleted(boolean deleted);
    
    public void setTemplateObjectID(ObjectID id);


	/**
	 *  Gets the title attribute of the Application object for a given <code>Locale</code>.
     * If no <code>Locale</code> match was found, the default <code>Locale</code>
     * will be used.
     * <p>
     * 
	 * @return  The current title of this application, in the desired <code>Locale</code>
	 */
	public abstract String getTitle(Locale locale);


	/**
	 *  Sets the title attribute of the Application object for a given <code>Locale</code>.
     * <p>
     * 
	 * @param locale The desired <code>Locale</code>
     * @param title  the title
	 */
	public abstract void setTitle(Locale locale, String title);


	/**
	 *  Gets the description attribute of the Application object for a given <code>Locale</code>
     * If no <code>Locale</code> match was found, the default <code>Locale</code>
     * will be used.
     * <p>
     * 
	 * @return  The current description of this application, in the desired <code>Locale</code>
	 */
	public abstract String getDescription(Locale locale);


	/**
	 *  Sets the description attribute of the Application object for a given
     * <code>Locale</code>
     * If no <code>Locale</code> match was found, the default <code>Locale</code>
     * will be used.
     * <p>
     * 
	 * @param locale   The desired <code>Locale</code>
     * @param description The desired description 
	 */
    public abstract void setDescription(Locale locale, String description);



	/**
	 *  Add title and description for a given <code>Locale</code>.
     * <p>
     * 
	 * @param locale       The desired <code>Locale</code>
     * @param title 
     * @param description 
	 */
	public abstract void addLocale(Locale locale, String title, String description);


 /**
  *  Add a new locale to the application, based on the default locale
  * (no actual resource texts are added).
  * <p>
  * @param locale The desired <code>Locale</code>
  */  
	public abstract void addLocale(Locale locale);


	/**
	 *  Returns a list of all <code>Locale</code>s (language localitations)
     * supported by this application.
     * <p>
     * @return 
	 */
	public abstract Enumeration<Locale> getLocales();


	/**
	 *  Check if a specific locale is supported
     * <p>
     * @param locale <code>Locale</code> to check for support
     * @return true, if the <code>Locale</code> is supported, false otherwise
	 */
	public abstract boolean supportsLocale(Locale locale);


	/**
	 *  Remove resource strings for a specific locale. The default
     * locale entry cannot be removed.
     * <p>
	 * @param locale 
	 */
	public abstract void removeLocale(Locale locale);


	/**
	 * Removes all the Locales but the default
	 */
	public abstract void removeLocales();


	/**
	 *  Sets the owner of the object.
     * <p>
	 * @param   ownerOID The oid of the new owner
	 */
	public abstract void setOwnerOID(ObjectID ownerOID);
	

	/**
	 *  Gets the owner of the object.
     * <p>
	 * @return The owner oid of the object
	 */
	public abstract ObjectID getOwnerOID();


    /**
     * @param type the type to set
     */
    public void setType(ApplicationHome.Type type);


    /**
     * @return the type
     */
    public ApplicationHome.Type getType();


    /**
     * Redeclares clone as public. Object.clone is protected, so without this line callers could
     * not copy through the interface. The result must be cast to Application.
     */
    public Object clone();

}
