package com.ibm.wps.services.registry;

/**
 * Criteria for querying the ObjectRegistry
 * <p>
 * These are used with a collaborating operation selector to determine
 * which lower level operation will be selected in order to satisfay the
 * search requirement. 
 * Base on the operation selected the corresponding set of arguments for 
 * performing the appropriate lookup must be supplied.
 * </p>
 */
public enum SearchCriteria {
    /** 
     * Retrieve all resources that can be activated
     */
    AllActive,
    
    /** 
     * Search using a context root value. Typically used to lookup a specific web module.
     */
    ContextRoot,
    
    /** 
     * Search using a partial file name. <code>FileNameContains</code>
     */
    FileNameContains,
    
    /** 
     * Search using a partial file name. <code>FileNameStartsWith</code>
     */
    FileNameStartsWith,
    
    /**
     * search using a guid key.
     */
    GUID,
    
    /**
     * search using a servlet definition as query key
     */
    ServletDescriptor,
    
    /**
     * search using an application definition as query key
     */
    ApplicationDescriptor,
    
    /**
     * search using a web module descriptor 
     */
    WebModuleDescriptor,
    
    /**
     * search using a reference to a portlet definition
     */
    ReferenceID,
    
    /**
     * search using a portlet descriptor
     */
    PortletDescriptor,
    
    /** 
     * Search using markup
     */
    Markup,
    
}
