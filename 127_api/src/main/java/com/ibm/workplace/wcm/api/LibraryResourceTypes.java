/*
 * Exposes library resource types as constants. Each is fetched from the Registry typemap for
 * LibraryResourceType, keyed by a fully qualified interface class name. Constants are read once,
 * when this interface is first initialized, so the matching Registry.register calls must run
 * before that. A missing typemap or key leaves the constant null for good, since the fields are
 * final.
 */
package com.ibm.workplace.wcm.api;

/*
 * Provides useful constants for library resource type definition
 */
public interface LibraryResourceTypes {
    public static final LibraryResourceType AuthoringTemplate        
        = (LibraryResourceType) Registry.get(LibraryResourceType.class, 
                                             AuthoringTemplate.class.getName());
    public static final LibraryResourceType Content
        = (LibraryResourceType) Registry.get(LibraryResourceType.class, 
                                             Content.class.getName());
    /**
     * Keyed by LibraryComponent's class name, not by the constant's own name.
     */
    public static final LibraryResourceType Component        
        = (LibraryResourceType) Registry.get(LibraryResourceType.class, 
                                             LibraryComponent.class.getName());
    public static final LibraryResourceType PresentationTemplate  
        = (LibraryResourceType) Registry.get(LibraryResourceType.class, 
                                             PresentationTemplate.class.getName());
    public static final LibraryResourceType Workflow        
        = (LibraryResourceType) Registry.get(LibraryResourceType.class, 
                                             Workflow.class.getName());
    public static final LibraryResourceType Taxonomy  
        = (LibraryResourceType) Registry.get(LibraryResourceType.class, 
                                             Taxonomy.class.getName());
    /**
     * Keyed by Site's class name, so the constant name and its registry key differ.
     */
    public static final LibraryResourceType   SiteFramework         
        = (LibraryResourceType) Registry.get(LibraryResourceType.class, 
                                             Site.class.getName());
}
