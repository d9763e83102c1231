package com.ibm.workplace.wcm.api;

/**
 * This interface defines the set of resource types for which you can get an access control list.
 * 
 */

public interface LibraryResourceTypes
{
  /**
   * Arguments for DocumentLibrary.getLibraryResourceAccess and setLibraryResourceAccess. Content,
   * Workflow and Taxonomy here are LibraryResourceType values, unrelated to the DocumentType
   * constants of the same name.
   */
  public final LibraryResourceType AuthoringTemplate = new WCM_LibraryResourceType("AUTHORING_TEMPLATE_ACCESS");
  public final LibraryResourceType Content = new WCM_LibraryResourceType("CONTENT_ACCESS");
  public final LibraryResourceType Component = new WCM_LibraryResourceType("COMPONENT_ACCESS");
  public final LibraryResourceType PresentationTemplate = new WCM_LibraryResourceType("PRESENTATION_TEMPLATE_ACCESS");
  public final LibraryResourceType Workflow = new WCM_LibraryResourceType("WORKFLOW_ACCESS");
  public final LibraryResourceType Taxonomy = new WCM_LibraryResourceType("TAXONOMY_ACCESS");
  public final LibraryResourceType SiteFramework = new WCM_LibraryResourceType("SITE_FRAMEWORK_ACCESS");
}
