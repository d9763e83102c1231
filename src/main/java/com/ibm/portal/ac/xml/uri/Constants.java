package com.ibm.portal.ac.xml.uri;

import java.net.URI;

public interface Constants {

    /** URI-Scheme to identify URIs that refer to access control related entities */
    String SCHEME_AC = "ac";
    /**
     * URI-Scheme to identify a role. The role named may or may not exist.
     */
    String SCHEME_ROLE = "role"; // an existing or nonexisting role
    /** URI-Scheme to identify a specific member */
    String SCHEME_MEMBER = "member";// a member of an existing role
    /** URI-Scheme to identify the rolelist */
    String SCHEME_ROLE_LIST = "rolelist";// the role list collection (containing roles for all resources the current principal has access to)
    /** URI-Scheme to identify a resource configuration */
    String SCHEME_RESOURCE_CONFIG = "resourceconfig";// the configuration for an existing resource
    /** URI-Scheme to identify an allowed access configuration */
    String SCHEME_ALLOWED_ACCESS = "access";// the allowed access configuration for an existing resource and a role
    

    /**
     * Joins the scheme constants with colons: "ac" + ":" + "rolelist" + ":" + "all" gives
     * ac:rolelist:all.
     */
    URI URI_ROLE_LIST_ALL = URI.create(SCHEME_AC + ":" + SCHEME_ROLE_LIST + ":" + "all");
    
}
