package com.ibm.wps.portlets.admin.shared;

import com.ibm.wps.services.Service;
import com.ibm.wps.util.ObjectID;

/**
 * 
 * The AdminUniqueNamesMappingService provides the consumer a way to query
 * the mapping of fixed admin ids to delivered entity objects, such as pages or portlets.
 *
 */
public abstract class AdminUniqueNamesMappingService extends Service {

	/**
	 * The ID constants below are the keys that implementations look up. The default implementation
	 * reads them from the properties handed to its init, so each key needs an entry there to
	 * resolve to an object. A miss is reported differently per method: getGUIDString returns an
	 * empty string, while getLUIDString, getObjectID and getGUID return null. Each constant's
	 * value equals its own name, and the values must stay distinct so that two entities never
	 * share one key.
	 */
	@SuppressWarnings("unused")
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, " +
                                            "and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /*
     * Constants are IDs to address a certain entity instance without being dependent on GUID or LUID.
     * The ids must be a unique string.
     */
    
    /** an admin page (a subtree below an admin page) **/
    public static final String CONTENT_LAYOUT = "CONTENT_LAYOUT";
    
    /** an admin page (a subtree below an admin page) **/
    public static final String APPEARANCES = "APPEARANCES";   

    /** an admin page (a subtree below an admin page) **/
    public static final String MANAGE_PAGES = "MANAGE_PAGES";

    /** an admin page (a subtree below an admin page) **/
    public static final String UNIQUE_NAMES = "UNIQUE_NAMES";

    /** Administers the role assignment for subjects and portal resources **/
    public static final String ASSIGN_ROLES = "ASSIGN_ROLES";
    
    /** the unique web id of a managed properties portlet **/
    public static final String PROPERTIES_PORTLET = "PROPERTIES_PORTLET";
    
    /** the unique id of the favorites page with the my favorites portlet **/
    public static final String MY_FAVORITES = "MY_FAVORITES";
    
    /** the unique id of the favorites page with the manage bookmarks portlet **/
    public static final String ORGANIZE_FAVORITES = "ORGANIZE_FAVORITES";
    
    /** the unique id of the favorites page with the set permission portlet **/
    public static final String SET_PERMISSIONS = "SET_PERMISSIONS";
    
    /** the unique id of the log page containing portlet infrastructure **/
    public static final String MANAGE_LOG = "MANAGE_LOG";
    
    /** the unique id of a portal page **/
    public static final String MY_PORTAL = "MY_PORTAL";

    /** the unique id of a admin page **/
    public static final String ADMINISTRATION = "ADMINISTRATION";
        
    /** the unique id of a admin page (a subtree below an admin page) **/
    public static final String PAGE_CUSTOMIZER = "PAGE_CUSTOMIZER";

    /** the unique id of a admin page (a subtree below an admin page) **/
    public static final String PORTLET_MANAGER = "PORTLET_MANAGER";

    /** the unique id of a admin page managing the my portlets, featured portlets and my shared portlets **/
    public static final String MANAGE_MY_PORTLETS = "MANAGE_MY_PORTLETS";

    /** the unique id of a admin page managing the my portlet applications **/
    public static final String MANAGE_MY_PORTLET_APPS = "MANAGE_MY_PORTLET_APPS";
    
    /** the unique id of a admin page managing Web Services **/
    public static final String MANAGE_WEBSERVICES = "MANAGE_WEBSERVICES";
    
    /** the unique id of the page containing the search_center portlet **/
    public static final String SEARCH_CENTER = "SEARCH_CENTER";

    /** the unique id of the page containing the VirtualResourceAccessPortlet **/
    public static final String VIRTUAL_PORTAL = "VIRTUAL_PORTAL";

    /** the unique id of the login portlet **/
    public static final String LOGIN = "LOGIN";

    /** the unique id of the selfcare portlet **/
    public static final String SELFCARE = "SELFCARE";

	/** 
     * Returns the unique name with the given ID
     * 
     * @param ID
     *		- ID used to address an entity instance
     * @return an unique name
     */
    public abstract String getUniqueName(String ID);

    /**
     * Returns the GUID string of the object to which the unique name mapped to the ID refers
     * 
     * @param ID ID used to address an entity instance
     * @return the string form of the object id, an empty string
     *		if no such object can be found
     */
    public abstract String getGUIDString(String ID);

    /**
     * Returns the serialized object id of the object to which the unique name mapped to the ID refers
     * 
     * @param ID ID used to address an entity instance
     * @return the serialized object id, <code>null</code> if no such object can be found
     */
    public abstract String getLUIDString(String ID);

    /**
     * Returns the object id of the object to which the unique name mapped to the ID refers
     * 
     * @param ID ID used to address an entity instance
     * @return the object id, <code>null</code> if no such object can be found
     */
    public abstract com.ibm.wps.util.ObjectID getObjectID(String ID);
    
    /**
     * Returns the object id of the object to which the unique name mapped to the ID refers
     * 
     * @param ID ID used to address an entity instance
     * @return the object id, <code>null</code> if no such object can be found
     */
    public abstract com.ibm.wps.util.ObjectID getGUID(String ID);


}
