package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateMappingException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

/**
 * Base interface that provides common functionality for Site Framework Containers such as
 * Sites and Site Areas.
 */
public interface SiteFrameworkContainer extends ContentComponentContainer
{
  /**
   * Specify a default target Content document for this <code>SiteFrameworkContainer</code>
   * 
   * @param contentId the <code>Content</code> document target to be displayed by default.
   */
  public void setDefaultContent(DocumentId contentId);
  
  /**
   * Get the default target Content document for this <code>SiteFrameworkContainer</code>
   * @return the <code>Content</code> document target that will be targeted by default.
   * @exception AuthorizationException thrown if the caller does not have read access to the returned <code>Content</code> document
   * or if this element has not been set or is not accessible.
   */
  public DocumentId getDefaultContent() throws AuthorizationException, PropertyRetrievalException;
  
  /**
   * Indicate whether a mapping has been specified for this node.
   * @param tplId DocumentId of the corresponding template
   * @return True if mapping exists.
   */
  public boolean hasTemplateMapping(DocumentId tplId);
  
  /**
   * Get the mapping target for the specified template.
   * @exception AuthorizationException thrown if the caller does not have read access to the returned document
   * or if this element or its mappings has not been set or is not accessible.
   */
  public DocumentId getTemplateMapping(DocumentId tplId) throws AuthorizationException, PropertyRetrievalException;
   
  /**
   * Get an iterator over the ids of the Authoring Templates that have mappings.
   * 
   * @return DocumentIdIterator where every object in iterator is a DocumentId for an Authoring Template
   * 
   */
  public DocumentIdIterator getAuthoringTemplateIds();
  
  /**
   * Add a mapping for the specified template to this <code>SiteFrameworkContainer</code>.
   * @param tplId the Authoring Template document
   * @param contentId the mapping target document.
   * @exception DuplicateMappingException if mapping already exists.
   */
  public void addTemplateMapping(DocumentId tplId, DocumentId contentId) throws DuplicateMappingException;
  
  /**
   * Remove the template mapping for the specified template
   * @param tplId identifies the template whose mapping is removed
   */
  public void removeTemplateMapping(DocumentId tplId);
  
  /**
   * Get direct children of this parent container.
   * @return iterator over the DocumentIds of the children.
   * @see #getAllChildren()
   */
  public DocumentIdIterator getChildren();
  
  /**
   * Get children of this parent container at the specified depth.
   * @param depth
   * @return iterator over the DocumentIds of the children.
   * @see #getAllChildren(int)
   */
  public DocumentIdIterator getChildren(int depth);
  
  /**
   * Get all children of this parent container (including direct children -- depth = 1).
   * @return iterator over the DocumentIds of the children.
   * @see #getChildren()
   */
  public DocumentIdIterator getAllChildren();
  
  /**
   * Get all children of this parent container at the specified depth.
   * @param depth
   * @return iterator over the DocumentIds of the children.
   * @see #getChildren(int)
   */
  public DocumentIdIterator getAllChildren(int depth);
  
  /**
   * Get direct children of this parent container.
   * @return iterator over the DocumentIds of the direct children.
   * @see #getAllDirectChildren()
   */
  public DocumentIdIterator getDirectChildren();
  
  /**
   * Get direct children of this parent container at the specified depth.
   * @param depth
   * @return iterator over the DocumentIds of the direct children.
   * @see #getAllDirectChildren(int)
   */
  public DocumentIdIterator getDirectChildren(int depth);

  /**
   * Get all direct children of this parent container.
   * @return iterator over the DocumentIds of the direct children.
   * @see #getDirectChildren()
   */
  public DocumentIdIterator getAllDirectChildren();
  
  /**
   * Get all direct children of this parent container at the specified depth.
   * @param depth
   * @return iterator over the DocumentIds of the direct children.
   * @see #getDirectChildren(int)
   */
  public DocumentIdIterator getAllDirectChildren(int depth);
  
  /**
   * Indicate whether a specified Site Area is referenced by this container.
   * @param siteAreaId DocumentId of Site Area
   * @return True if specified Site Area is contained within the container.
   */
  public boolean hasSiteArea(DocumentId siteAreaId);
 
  /**
   * Add the specified child <code>SiteArea</code> to the end of this container.
   * 
   * Note that you cannot have recursive cycles in the Site and Site Area document type
   * structure
   * 
   * @param siteAreaId DocumentId of Site Area to be added to this container.
   * 
   * @exception DuplicateChildException if the Site Area already exists in the Site Framework container.
   */
  public void addSiteArea(DocumentId siteAreaId) throws DuplicateChildException;
  

  
  /**
   * Insert the specified Site Area before the specified child Site Area document within this container.
   * 
   * Note that you cannot have recursive cycles in the Site and Site Area document type
   * structure
   * 
   * @param siteAreaId DocumentId of Site Area to be inserted into this container.
   * @param beforeSiteAreaId DocumentId of the Site Area instance that already exists and needs to be
   * inserted before.
   * @exception DuplicateChildException if the child already exists in the Site Framework container.
   */
  public void insertSiteArea(DocumentId siteAreaId, DocumentId beforeSiteAreaId) throws DuplicateChildException;
  
  /**
   * Remove the specified Site Area child document from this container
   */
  public void removeSiteArea(DocumentId siteAreaId);
}
