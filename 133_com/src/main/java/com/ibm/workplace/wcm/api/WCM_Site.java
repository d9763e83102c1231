/*
 * Site container that keeps two things on the underlying site object returned by getControllable:
 * a mapping from authoring templates to presentation templates, and a default content item. Each
 * DocumentId argument is cast to WCM_DocumentId and its identity reference is passed through, so
 * the site stores identity references rather than API ids. getDefaultContent turns the stored
 * reference back into a DocumentId only when the workspace may see it.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.util.CodeIntegrityUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * This is the Portal/WCM implementation of the Site entity.
 */
class WCM_Site extends WCM_ASiteFrameworkContainer implements Site
{
    /**
     * Returns the presentation template id mapped to the given authoring template id.
     */
    IdentityReference getPresentationTemplateId(DocumentId authoringTemplateId)
    {
        CodeIntegrityUtils.checkNotNull("authoringTemplateId", authoringTemplateId);
        // The cast assumes ids come from this implementation; any other DocumentId type raises
        // ClassCastException.
        WCM_DocumentId wcmAuthoringTemplateId = (WCM_DocumentId) authoringTemplateId;        
        // The mapping is read as the site's style for the authoring template's identity reference.
        IdentityReference id = ((com.aptrix.pluto.site.Site)getControllable()).getStyle(wcmAuthoringTemplateId.getIdentityReference());
        
        return id;
    }

    /**
     * Returns an iterator of the authoring template ids in this site.
     * 
     * @return a <code>DocumentId</code> iterator.
     */
    DocumentIdIterator getAuthoringTemplateIdsInternal()
    {
        IdentityReference[] authoringTemplateIds =  ((com.aptrix.pluto.site.Site)getControllable()).getContentTemplates();

        // The raw references are converted to a list and wrapped in an iterator tied to this
        // site's workspace.
        return new WCM_DocumentIdIterator(getDocIdListInternal(authoringTemplateIds), getWorkspace());
    }

    /**
     * Maps the authoring template id to the presentation template id.
     */
    void addTemplateMappingInternal(DocumentId authoringTemplateId, DocumentId presentationTemplateId)
    {
        CodeIntegrityUtils.checkNotNull("authoringTemplateId", authoringTemplateId);
        CodeIntegrityUtils.checkNotNull("presentationTemplateId", presentationTemplateId);
        
        WCM_DocumentId wcmAuthoringId = (WCM_DocumentId) authoringTemplateId;
        // Both ids are unwrapped first; the site then stores the presentation template as the
        // style for the authoring template.
        WCM_DocumentId wcmPresentationId = (WCM_DocumentId) presentationTemplateId;
        
        ((com.aptrix.pluto.site.Site)getControllable()).setStyle(wcmAuthoringId.getIdentityReference(), 
                wcmPresentationId.getIdentityReference());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.Site#removeTemplateMapping(com.ibm.workplace.wcm.api.DocumentId)
     */
    public void removeTemplateMapping(DocumentId authoringTemplateId)
    {
        CodeIntegrityUtils.checkNotNull("authoringTemplateId", authoringTemplateId);
        WCM_DocumentId wcmAuthoringId = (WCM_DocumentId) authoringTemplateId;
        
        ((com.aptrix.pluto.site.Site)getControllable()).removeStyle(wcmAuthoringId.getIdentityReference());
    }   
    
    public void setDefaultContent(DocumentId contentId)
    {
        // Casting null is allowed, so a null argument reaches the branch below and clears the
        // default.
        WCM_DocumentId wcmContentId = (WCM_DocumentId) contentId;
        IdentityReference idRef = null;
        
        // A null content id clears the default content.
        if (wcmContentId != null)
        {
            idRef = wcmContentId.getIdentityReference();
        }
        
        ((com.aptrix.pluto.site.Site)getControllable()).setDefaultContent(idRef);
    }
    
    public DocumentId getDefaultContent() throws AuthorizationException, PropertyRetrievalException
    {
        IdentityReference id = ((com.aptrix.pluto.site.Site)getControllable()).getDefaultContent();
        
        // A site with no default content returns null rather than throwing.
        if (id == null)
        {
            return null;
        }
        
        DocumentId objId = null;
        
        try {
            // Repository failures during the lookup are rethrown as PropertyRetrievalException
            // with the original cause.
            objId = WCM_Utils.createAuthorisedObjectIdFromIdentityReference(id, getWorkspace());
        } catch (RepositoryException e) {
            throw new PropertyRetrievalException(e.getMessage(), e);
        }
        
        // A null id from the lookup is treated as lack of access. An AuthorisationException is
        // built for the workspace's API access context and the stored reference, then wrapped in
        // the API's AuthorizationException.
        if (objId == null)
        {
            AuthorisationException ae = new AuthorisationException(getWorkspace().getAPIAccessContext(), id);
            throw new AuthorizationException(ae.getMessage(), ae);
        }
        
        return objId;
    }
    
    public String getContainerSourceType() {
        // Identifies this container's source as site.
        return "site";
    }
}
