/*
 * Exposes a repository content link through the document API and turns the link's content and
 * parent identity references into document ids in the current workspace.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;

class WCM_ContentLink 
    extends WCM_ADocument
    implements ContentLink
{
	
	private DocumentId m_parentId = null;
    
	/*
	 * @see com.ibm.workplace.wcm.api.ContentLink#getContentId()
	 */
    public DocumentId getContentId()
    {
        com.aptrix.pluto.content.link.ContentLink link = 
            (com.aptrix.pluto.content.link.ContentLink)getControllable();
        IdentityReference contentRef = link.getContentId();
        // The link's workflow status is passed to the id factory along with the content reference.
        return WCM_Utils.createObjectIdFromIdentityReference(
		    contentRef,
            link.getWorkflowStatus(),
			getWorkspace() );
    }

	/*
	 * @see com.ibm.workplace.wcm.api.ContentLink#getParentId()
	 */
	public DocumentId getParentId()
	{
		com.aptrix.pluto.content.link.ContentLink link =
			(com.aptrix.pluto.content.link.ContentLink)getControllable();
		IdentityReference contentRef = link.getParentId();
		// A link without a parent reference returns null instead of calling the id factory.
		if ( contentRef != null )
		{
			return WCM_Utils.createObjectIdFromIdentityReference(
					contentRef, getWorkspace() );
		}
		else
		{
			return null;
		}
	}

	/*
	 * @see com.ibm.workplace.wcm.api.ContentLink#setParentId(DocumentId)
	 */
	public void setParentId(DocumentId parentId)
	{
		m_parentId = parentId;
	}
}
