package com.ibm.wps.services.ac;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.DomainNotInContextException;
import com.ibm.wps.datastore.domains.DatabaseDomain;

/**
 * Maps virtual resources, identified by Key, to ObjectIDs, with overloads that either take a
 * DatabaseDomain or do not. Keys are compared by name only.
 */
public interface VirtualResources {

    String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
	    + " (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights -"
	    + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Each constant builds its Key once, at interface initialization. Since equality goes by name
     * alone, a new constant that reuses an existing name string is equal to the older one and
     * interchangeable with it in maps.
     */
    Key PORTAL = new Key("PORTAL");
    Key EXTERNAL_ACCESS_CONTROL = new Key("EXTERNAL_ACCESS_CONTROL");
    Key WEB_MODULES = new Key("WEB_MODULES");
    Key PORTLETS = new Key("PORTLETS");
    Key USER_GROUPS = new Key("USER_GROUPS");
    Key USERS = new Key("USERS");
    Key ADMIN_SLOTS = new Key("ADMIN_SLOTS");
    Key USER_SELF_ENROLLMENT = new Key("USER_SELF_ENROLLMENT");
    Key CATEGORIES = new Key("CATEGORIES");
    Key LIBRARY_SEGMENTS = new Key("LIBRARY_SEGMENTS");
    Key URL_MAPPING_CONTEXTS = new Key("URL_MAPPING_CONTEXTS");
    Key CREDENTIAL_VAULT = new Key("CREDENTIAL_VAULT");
    Key WSRP = new Key("WSRP");
    Key WSRP_PRODUCERS = new Key("WSRP_PRODUCERS");
    Key WSRP_EXPORT = new Key("WSRP_EXPORT");
    Key XML_ACCESS = new Key("XML_ACCESS");
    Key PORTAL_SETTINGS = new Key("PORTAL_SETTINGS");
    Key REMOTELY_ACCESSIBLE_PORTLETS = new Key("REMOTELY_ACCESSIBLE_PORTLETS");
    Key EVENT_HANDLERS = new Key("EVENT_HANDLERS");
    Key PORTLET_APPLICATIONS = new Key("PORTLET_APPLICATIONS");
    Key MARKUPS = new Key("MARKUPS");
    Key CONTENT_NODES = new Key("CONTENT_NODES");
    Key ACTION_SETS = new Key("ACTION_SETS");
    Key TRANSFORMATION_APPLICATIONS = new Key("TRANSFORMATION_APPLICATIONS");
    Key PSE_SOURCES = new Key("PSE_SOURCES");
    Key VP_URL_MAPPINGS = new Key("VP_URL_MAPPINGS");
    Key APPLICATION_ROLES = new Key("APPLICATION_ROLES");
    Key APPLICATION_ENTITIES = new Key("APPLICATION_ENTITIES");
    Key APPLICATION_FOLDERS = new Key("APPLICATION_FOLDERS");
    Key APPLICATION_TEMPLATES = new Key("APPLICATION_TEMPLATES");
    Key DESIGNER_DEPLOY_SERVICE = new Key("DESIGNER_DEPLOY_SERVICE");
    Key TEMPLATE_DEPLOYMENT = new Key("TEMPLATE_DEPLOYMENT");
    Key SERVER_INFORMATION = new Key("SERVER_INFORMATION");
    Key POLICY_MAPPING_CONTEXTS = new Key("POLICY_MAPPING_CONTEXTS");
    Key EXTERNAL_USERS = new Key("EXTERNAL_USERS");
    Key EXTERNAL_USER_SELF_ENROLLMENT = new Key("EXTERNAL_USER_SELF_ENROLLMENT");
    Key PEER_GROUPS = new Key("PEER_GROUPS");
    Key STEP_UP_AUTHENTICATION = new Key("STEP_UP_AUTHENTICATION");
    Key CONTENT_MAPPINGS = new Key("CONTENT_MAPPINGS");
    Key THEME_MANAGEMENT = new Key("THEME_MANAGEMENT");
    Key OVERLAY_REPORTS = new Key("OVERLAY_REPORTS");
    Key ANALYTICS_TAGS = new Key("ANALYTICS_TAGS");

    // Resource type of the Web Content Provisioning root node.
    Key WPCP = new Key("WPCP");

    // Resource type for managing presentation templates that are shared among
    // WCM projects.
    Key WPCP_PRESENTATION_TEMPLATES = new Key("WPCP_PRESENTATION_TEMPLATES");

    // Resource type for managing contribution templates that are shared among
    // WCM projects.
    Key WPCP_CONTRIBUTION_TEMPLATES = new Key("WPCP_CONTRIBUTION_TEMPLATES");

    // Resource type for Staging and Publish target servers.
    Key WPCP_SERVERS = new Key("WPCP_SERVERS");

    // Resource type for creating and deleting new WCM resources,
    // i.e. content, categories, projects and etc.
    Key WPCP_RESOURCES = new Key("WPCP_RESOURCES");

    // Resource type for managing user subscriptions to remote WCM content.
    Key WPCP_SYNDICATED_CONTENT = new Key("WPCP_SYNDICATED_CONTENT");

    // Resource type for managing POST to CREATE operations of
    // site nodes.
    Key WPCP_SITE_IMPORT = new Key("WPCP_SITE_IMPORT");

    // Resource type for managing POST to CREATE operations of
    // file and component nodes.
    Key WPCP_FILE_IMPORT = new Key("WPCP_FILE_IMPORT");

    // Resource type for managing staging editions.
    Key WPCP_EDITIONS = new Key("WPCP_EDITIONS");

    // Operation to designate a user to approve requests.
    Key WPCP_APPROVE_REQUEST = new Key("WPCP_APPROVE_REQUEST");

    // Operation to designate a user to approve content.
    Key WPCP_APPROVE_CONTENT = new Key("WPCP_APPROVE_CONTENT");

    // Resource type for managing new WCM projects.
    Key WPCP_PROJECTS = new Key("WPCP_PROJECTS");

    // Resource type for configuring a newly created WCM project.
    Key WPCP_PROJECT = new Key("WPCP_PROJECT");

    // Resource type for accessing Tasks in WCM Projects.
    Key WPCP_TASKS = new Key("WPCP_TASKS");

    // Operation to designate a user as the Page Designer Publish Server.
    Key WPCP_PUBLISH = new Key("WPCP_PUBLISH");

    // Resource type for WCS Catalog
    Key WCS_CATALOG = new Key("WCS_CATALOG");

    /** virtual resource for the LWP portlet */
    Key LWP = new Key("LWP");

    // bean collection service root
    Key LWP_BC_NCS_ROOT = new Key("LWP_BC_NCS_ROOT");

    // bean collection service root
    Key LWP_BC_NCS_MY_ROOT = new Key("LWP_BC_NCS_MY_ROOT");

    // bean collection service root
    Key LWP_BC_NCS_TEAM_ROOT = new Key("LWP_BC_NCS_TEAM_ROOT");

    // bean collection service root
    Key LWP_BC_NCS_MEET_ROOT = new Key("LWP_BC_NCS_MEET_ROOT");

    // bean collection service root
    Key LWP_BC_NCS_LEARN_ROOT = new Key("LWP_BC_NCS_LEARN_ROOT");

    // bean collection service root
    Key LWP_BC_MAILBOX_ROOT = new Key("LWP_BC_MAILBOX_ROOT");

    // bean collection service root
    Key LWP_BC_CALENDAR_ROOT = new Key("LWP_BC_CALENDAR_ROOT");

    // bean collection service root
    Key LWP_BC_ADDRESSBOOK_ROOT = new Key("LWP_BC_ADDRESSBOOK_ROOT");

    // bean collection service root
    Key LWP_BC_DISCUSSION_ROOT = new Key("LWP_BC_DISCUSSION_ROOT");

    // bean collection service root
    Key LWP_BC_DOCLIBRARY_ROOT = new Key("LWP_BC_DOCLIBRARY_ROOT");

    // bean collection service root
    Key LWP_BC_WORKLIST_ROOT = new Key("LWP_BC_WORKLIST_ROOT");

    // infrastructure credential store root
    Key LWP_IC_CREDSTORE_ROOT = new Key("LWP_IC_CREDSTORE_ROOT");

    // infrastructure search index root
    Key LWP_IC_SEARCHINDEX_ROOT = new Key("LWP_IC_SEARCHINDEX_ROOT");

    // infrastructure template catalogue root
    Key LWP_IC_TMPLCATALOG_ROOT = new Key("LWP_IC_TMPLCATALOG_ROOT");

    // infrastructure template root
    Key LWP_IC_TEMPLATE_ROOT = new Key("LWP_IC_TEMPLATE_ROOT");

    // infrastructure account root
    Key LWP_IC_ACCOUNT_ROOT = new Key("LWP_IC_ACCOUNT_ROOT");

    // infrastructure user preference root
    Key LWP_IC_PREFERENCE_ROOT = new Key("LWP_IC_PREFERENCE_ROOT");

    // infrastructure policy root
    Key LWP_IC_POLICY_ROOT = new Key("LWP_IC_POLICY_ROOT");

    // infrastructure community root
    Key LWP_IC_COMMUNITY_ROOT = new Key("LWP_IC_COMMUNITY_ROOT");

    // collabora lean backbone root
    Key LWP_CLB_DMN_OBJ_ROOT = new Key("LWP_CLB_DMN_OBJ_ROOT");

    // collabora lean backbone root
    Key LWP_CLB_DMN_OBJ_CAT_ROOT = new Key("LWP_CLB_DMN_OBJ_CAT_ROOT");

    // collabora lean backbone root
    Key LWP_CLB_CTX_ROOT = new Key("LWP_CLB_CTX_ROOT");

    // property broker workbench root
    Key LWP_PROP_BROK_WB_ROOT = new Key("LWP_PROP_BROK_WB_ROOT");

    /** virtual resource for the WCM portlet */
    Key WCM = new Key("WCM");

    Key WCM_SITES = new Key("WCM_SITES");

    Key WCM_TAXONOMIES = new Key("WCM_TAXONOMIES");

    Key WCM_CONTENT_LIBRARIES = new Key("WCM_CONTENT_LIBRARIES");

    Key WCM_COMPONENT_LIBRARIES = new Key("WCM_COMPONENT_LIBRARIES");

    Key WCM_RENDERING_TEMPLATES = new Key("WCM_RENDERING_TEMPLATES");

    Key WCM_SEARCH_RULES = new Key("WCM_SEARCH_RULES");

    Key WCM_AUTHORING_TEMPLATES = new Key("WCM_AUTHORING_TEMPLATES");

    Key WCM_WORKFLOWS = new Key("WCM_WORKFLOWS");

    Key WCM_SYNDICATIONS = new Key("WCM_SYNDICATIONS");
    
    /**
     * The key name differs from the field name here (TAGS, not CP_RESOURCE_TAG). Lookups and
     * equality use the string, so renaming the field changes no behaviour, but changing the string
     * does.
     */
    Key CP_RESOURCE_TAG = new Key("TAGS");

    /**
     * This key likewise goes by the string RATINGS.
     */
    Key CP_RESOURCE_RATING = new Key("RATINGS");
    
    Key PROJECT           = new Key("PROJECT");

    Key UDDI_REGISTRIES = new Key("UDDI_REGISTRIES");

    // predefined dialog root
    Key DIALOG_DEFINITIONS = new Key("DIALOG_DEFINITIONS");

    /**
     * Only the overloads that resolve a String internal name or an OID without a domain declare
     * AuthorizationDataException. The ones taking a DatabaseDomain with a name, or listing a
     * domain's OIDs, declare DomainNotInContextException. The Key overloads declare none.
     */
    public ObjectID getVirtualResourceOID (Key key);

    public ObjectID getVirtualResourceOID (DatabaseDomain domain, Key key);

    public String getVirtualResourceInternalName (ObjectID vroid)
	    throws AuthorizationDataException;

    public ListModel getVirtualResourceOIDs ();

    public ListModel getVirtualResourceOIDs (DatabaseDomain db)
	    throws DomainNotInContextException;

    public ObjectID getVirtualResourceOID (String internalName)
	    throws AuthorizationDataException;

    public ObjectID getVirtualResourceOID (DatabaseDomain db,
	    String internalName)
		    throws DomainNotInContextException;

    /**
     * Identifies a virtual resource inside the map of internal names.
     */

    public final class Key {
	/**
	 * Protected in a final class, so new keys can only be created inside this package. A null name
	 * is rejected, so hashCode and equals never meet a null.
	 */
	protected Key (String name) {
	    if (name == null) {
		throw new IllegalArgumentException("Key-Name has to be specified!");
	    }
	    this.name = name;
	}

	@Override
	public int hashCode () {
	    // Consistent with equals: equal names give equal hashes, so keys work in hash maps.
	    return name.hashCode();
	}

	@Override
	public boolean equals (Object obj) {
	    if (this == obj) {
		return true;
	    }
	    // Because Key is final, instanceof admits no subclass and equality stays symmetric. Two
	    // distinct Key objects named "PORTAL" compare equal.
	    if (obj instanceof Key) {
		return name.equals(((Key) obj).getName());
	    }
	    return false;
	}

	@Override
	public String toString () {
	    // Returns the name itself, so the string form and the lookup name are the same.
	    return name.toString();
	}

	public String getName () {
	    return name;
	}

	/**
	 * Final and non-null after construction, so a key's hash never changes while it sits in a map.
	 */
	private final String name;
    } // Key
} // public interface VirtualResources
