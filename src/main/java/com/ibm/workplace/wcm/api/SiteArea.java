package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;

/**
 * The SiteArea interface represents a SiteArea document in the WCM Repository.
 * 
 * SiteArea is a container that is capable of rendering the content contained within.
 * Each SiteArea may have more SiteAreas embedded within and will delegate rendering
 * of those SiteAreas to when the SiteArea's render mode is run using the RenderingService.
 * 
 * SiteAreas may also embed content by adding a ContentLink to them using the addContent
 * method.
 * 
 * If a SiteArea has a parent then the parent will be used to resolve the rendering Markup.
 * Otherwise the owning Site will be resolved and that Markup will be used.
 * 
 */
public interface SiteArea extends SiteFrameworkContainer, HierarchicalTemplatedDocument, Placeable, Hierarchical, Visibility
{
    
    /**
     * Adds a Content to a SiteArea at the end of its existing content.
     * Internally, this creates a ContentLink pointing at the Content.
     * @param contentId The DocumentId of the Content to be added to the SiteArea. The Content needs to be from the same Site.
     * @throws DuplicateChildException if a child is already contained
     * @see #insertContent
     */
    public void addContent(DocumentId contentId) throws DuplicateChildException;

    /**
     * Adds a Content to a SiteArea at the beginning of the existing content, 
     * or before a specified ContentLink.
     * Internally, this creates a ContentLink pointing at the Content.
     * @param contentId The DocumentId of the Content to be added to the SiteArea. 
     * The Content needs to be from the same Site.
     * @param beforeId The DocumentId of the ContentLink before which the new Content will be added 
     * in the SiteArea's list of content.
     * If null, the new Content will be added at the beginning of the list.
     * @throws DuplicateChildException if a child is already contained
     * @see #addContent
     */
    public void insertContent(DocumentId contentId, DocumentId beforeId) throws DuplicateChildException;

    /**
     * Removes a Content from a SiteArea.
     * @param contentId The DocumentId of the Content to be removed from the SiteArea. 
     * This will remove the ContentLink pointing at the Content.
     * @throws DuplicateChildException if the child is not contained
     */
    public void removeContent(DocumentId contentId) throws DuplicateChildException;    
}
