/*
 * Exposes a link component to API callers by forwarding each call to the WCM_LinkComponentDelegate
 * created in the constructor. That delegate holds the link reference, text, description, target
 * and flags on the underlying link object. Calls that resolve stored data run between a JCR login
 * and a logout in finally on the workspace: link text and description do this here, while URL,
 * HTML body and display name do it in the delegate. setLinkText and setLinkImage each overwrite
 * the link text type the other set.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

class WCM_LinkComponent extends WCM_AContentComponent implements LinkComponent
{
	WCM_LinkComponent()
	{
	    setComponentDelegate(new WCM_LinkComponentDelegate());
	}

    WCM_DocumentType getDocumentType()
    {
    	return WCM_DocumentType.WCM_LinkComponent;
    }

    /**
     * Casts the stored delegate; fails with ClassCastException if a delegate of another type was
     * set.
     */
    WCM_LinkComponentDelegate getLinkComponentDelegate()
    {
        return (WCM_LinkComponentDelegate) getComponentDelegate();
    }
	
	public void setExternalReference(String url)
    {
        getLinkComponentDelegate().setExternalReference(url);
    }
	/**
	 * Accepts references whose type is content, site, site area, content link, file or image
	 * resource, or link component, or a supertype of one. Anything else, or an id without an
	 * identity reference, throws IllegalArgumentException from the delegate.
	 */
	public void setDocumentReference(DocumentId id) throws IllegalArgumentException
    {
        getLinkComponentDelegate().setDocumentReference(id);
    }
	/**
	 * Returns null unless the stored reference is a ControllableLinkReference with an identity
	 * reference.
	 */
	public DocumentId getDocumentReference()
    {
        return getLinkComponentDelegate().getDocumentReference(getWorkspace());        
    }
	public void setHTMLBody(String HTMLBody) throws OperationFailedException
    {
        getLinkComponentDelegate().setHTMLBody(HTMLBody);
        
    }
	public String getHTMLBody()
    {
        return getLinkComponentDelegate().getHTMLBody(getControllableWrapper());
    }
	public void setUseReferenceLinkText(boolean isDefault)
    {
        getLinkComponentDelegate().setUseDefaultLinkText(isDefault);        
    }
	public boolean isUseReferenceLinkTextEnabled()
    {
        return getLinkComponentDelegate().isUseDefaultLinkText();
    }
	public void setUseReferenceDescription(boolean isDefault)
    {
        getLinkComponentDelegate().setUseDefaultDescription(isDefault);
    }
	public boolean isUseReferenceDescription()
    {
        return getLinkComponentDelegate().isUseDefaultDescription();
    }
	public void setAdditionalAttribute(String attribute)
    {
        getLinkComponentDelegate().setAdditionalAttribute(attribute);        
    }
	public String getAdditionalAttribute()
    {
        return getLinkComponentDelegate().getAdditionalAttribute();
    }
	public void setLinkDescription(String description)
    {
        getLinkComponentDelegate().setLinkDescription(description);        
    }
	public String getLinkDescription()
    {
        try
        {
          // Login comes before the read and logout runs in finally, so the session is closed even
          // when the read throws.
          WCM_Utils.doJCRLogin(getWorkspace());
          return this.getLinkComponentDelegate().getLinkDescription();
        }
        finally
        {
          WCM_Utils.doJCRLogout(getWorkspace());
        }
    }
	public void setLinkText(String linkText)
    {
        getLinkComponentDelegate().setLinkText(linkText);                
    }
	public String getLinkText()
    {
        try
        {
          WCM_Utils.doJCRLogin(getWorkspace());
          return this.getLinkComponentDelegate().getLinkText();
        }
        finally
        {
          WCM_Utils.doJCRLogout(getWorkspace());
        }
    }
	public int getLinkTextType()
    {
        return getLinkComponentDelegate().getLinkTextType();
    }
	public int getLinkType()
    {
        return getLinkComponentDelegate().getLinkType();
    }
	public String getURL()
    {
		// The delegate performs its own JCR login and logout around the URL lookup.
		return getLinkComponentDelegate().getURL();
    }
	public void setLinkTarget(String target)
    {
        // Passing "none" stores an empty target, and getLinkTarget turns an empty target back into
        // "none"; a null target throws NullPointerException.
        getLinkComponentDelegate().setLinkTargetString(target);        
    }
	public String getLinkTarget()
    {
        return getLinkComponentDelegate().getLinkTargetString();
    }
	public void setLinkTargetName(String targetName)
    {
        getLinkComponentDelegate().setLinkTargetName(targetName);        
    }
	public String getLinkTargetName()
    {
        return getLinkComponentDelegate().getLinkTargetName();
    }
	public void setAllowClear(boolean isAllow)
    {
        getLinkComponentDelegate().setAllowClear(isAllow);        
    }
	public void setLinkImage(DocumentId id)
    {
        // Also switches the link text type to image, replacing text set earlier through
        // setLinkText.
        getLinkComponentDelegate().setLinkTextImage(id);
    }
	public DocumentId getLinkImage()
    {
        return getLinkComponentDelegate().getLinkTextImage(getWorkspace());
    }

	public String getReferenceDisplayName()
    {
        return getLinkComponentDelegate().getReferenceDisplayName();
    }
	public boolean isClearable()
    {
        return getLinkComponentDelegate().isClearable();
    }
	public boolean isReplaceable()
    {
        return getLinkComponentDelegate().isReplaceable();
    }
	public void setQueryString(String queryString)
    {
        getLinkComponentDelegate().setQueryString(queryString);        
    }
    
	public String getQueryString()
    {
        return getLinkComponentDelegate().getQueryString();
    }

}
