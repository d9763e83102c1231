/*
 * Implements a library link component by forwarding every call to a WCM_LinkComponentDelegate
 * created in the constructor. The setters here forward to the delegate without calling setChanged.
 * Some getters pass context to the delegate: getDocumentReference and getLinkTextImage pass the
 * workspace, and getHTMLBody passes the controllable wrapper. The "UseReference" link text and
 * description flags map to the delegate's "UseDefault" properties.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * This is the implementation class for the <code>LibraryLinkComponent</code> interface.
 * This class implements all the methods available on the <code>
 * LibraryLinkComponent</code> interface.  This is a delegate of the 
 * WCM_LinkComponentDelegate class.
 * 
 * @see com.ibm.workplace.wcm.api.LibraryLinkComponent
 */
class WCM_LibraryLinkComponent
extends WCM_EditableLibraryComponent 
implements LibraryLinkComponent
{

    /**
     * Constructor
     */
    WCM_LibraryLinkComponent( )
    {
        // The only place the delegate is set; getLinkComponentDelegate relies on it being a
        // WCM_LinkComponentDelegate.
        this.setComponentDelegate( new WCM_LinkComponentDelegate( ) );
    }

    /**
     * Accessor method for the componentDelegate, casts the delegate into the 
     * correct type, and returns it.
     */
    WCM_LinkComponentDelegate getLinkComponentDelegate( )
    {
        // Every method in this class reaches the delegate through this cast.
        return (WCM_LinkComponentDelegate)this.getComponentDelegate( );
    }

    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setExternalReference(java.lang.String)
     */
    public void setExternalReference( String p_url )
    {
        // The URL is passed to the delegate unchanged, with no checks in this class.
        this.getLinkComponentDelegate().setExternalReference( p_url );
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setDocumentReference(com.ibm.workplace.wcm.api.DocumentId)
     */
    public void setDocumentReference( DocumentId p_documentId )
        throws IllegalArgumentException
    {
        // IllegalArgumentException can come only from the delegate, because this method adds no
        // checks.
        this.getLinkComponentDelegate().setDocumentReference( p_documentId );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getDocumentReference()
     */
    public DocumentId getDocumentReference()
    {
        // The delegate needs the component's workspace to turn its stored reference into a
        // DocumentId.
        return this.getLinkComponentDelegate().getDocumentReference( this.getWorkspace( ) );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setHTMLBody(java.lang.String)
     */
    public void setHTMLBody( String p_html )
    throws OperationFailedException
    {
        // Unlike the other setters, this one can throw OperationFailedException from the delegate.
        this.getLinkComponentDelegate().setHTMLBody( p_html );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getHTMLBody()
     */
    public String getHTMLBody( )
    {
        // The HTML body is read through the controllable wrapper rather than the workspace.
        return this.getLinkComponentDelegate().getHTMLBody( this.getControllableWrapper( ) );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setUseReferenceLinkText(boolean)
     */
    public void setUseReferenceLinkText( boolean p_isDefault )
    {
        // The API's "reference link text" flag is stored as the delegate's "default link text"
        // flag, so isUseReferenceLinkText reads the same value back.
        this.getLinkComponentDelegate().setUseDefaultLinkText( p_isDefault );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#isUseReferenceLinkText()
     */
    public boolean isUseReferenceLinkText( )
    {
        return this.getLinkComponentDelegate().isUseDefaultLinkText( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setUseReferenceDescription(boolean)
     */
    public void setUseReferenceDescription( boolean p_isDefault )
    {
        // Likewise maps the reference description flag onto the delegate's default description
        // flag.
        this.getLinkComponentDelegate().setUseDefaultDescription( p_isDefault );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#isUseReferenceDescription()
     */
    public boolean isUseReferenceDescription( )
    {
        return this.getLinkComponentDelegate().isUseDefaultDescription( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setAdditionalAttribute(java.lang.String)
     */
    public void setAdditionalAttribute( String p_attribute )
    {
        // The additional attribute is a single String handed to the delegate as is.
        this.getLinkComponentDelegate().setAdditionalAttribute( p_attribute );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getAdditionalAttribute()
     */
    public String getAdditionalAttribute( )
    {
        return this.getLinkComponentDelegate().getAdditionalAttribute( );
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setLinkDescription(java.lang.String)
     */
    public void setLinkDescription( String p_description )
    {
        this.getLinkComponentDelegate().setLinkDescription( p_description );
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getLinkDescription()
     */
    public String getLinkDescription( )
    {
        return this.getLinkComponentDelegate().getLinkDescription( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setLinkText(java.lang.String)
     */
    public void setLinkText( String p_linkText )
    {
        // Sets the link text; getLinkTextType below reports, as an int from the delegate, which
        // kind of link text is in use.
        this.getLinkComponentDelegate().setLinkText( p_linkText );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getLinkText()
     */
    public String getLinkText( )
    {
        return this.getLinkComponentDelegate().getLinkText( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getLinkTextType()
     */
    public int getLinkTextType( )
    {
        return this.getLinkComponentDelegate().getLinkTextType( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getLinkType()
     */
    public int getLinkType( )
    {
        // The link type is an int kept by the delegate; this class gives no meaning to its values.
        return this.getLinkComponentDelegate().getLinkType( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getURL()
     */
    public String getURL( )
    {
        return this.getLinkComponentDelegate().getURL( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setLinkTargetString(java.lang.String)
     */
    public void setLinkTargetString( String p_linkTarget )
    {
        // The target is set either as a String here or by name through setLinkTargetName; each has
        // its own getter on the delegate.
        this.getLinkComponentDelegate().setLinkTargetString( p_linkTarget );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getLinkTargetString()
     */
    public String getLinkTargetString( )
    {
        return this.getLinkComponentDelegate().getLinkTargetString( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setLinkTargetName(java.lang.String)
     */
    public void setLinkTargetName( String p_name )
    {
        this.getLinkComponentDelegate().setLinkTargetName( p_name );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getLinkTargetName()
     */
    public String getLinkTargetName( )
    {
        return this.getLinkComponentDelegate().getLinkTargetName( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setAllowClear(boolean)
     */
    public void setAllowClear( boolean p_isClear )
    {
        // The clear permission set here is read back through isClearable.
        this.getLinkComponentDelegate().setAllowClear( p_isClear );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setLinkTextImage(com.ibm.workplace.wcm.api.DocumentId)
     */
    public void setLinkTextImage( DocumentId p_documentId )
    {
        this.getLinkComponentDelegate().setLinkTextImage( p_documentId );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getLinkTextImage()
     */
    public DocumentId getLinkTextImage( )
    {
        // Like getDocumentReference, the delegate needs the workspace to resolve the stored image
        // reference.
        return this.getLinkComponentDelegate().getLinkTextImage( this.getWorkspace( ) );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getReferenceDisplayName()
     */
    public String getReferenceDisplayName( )
    {
        return this.getLinkComponentDelegate().getReferenceDisplayName( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#isClearable()
     */
    public boolean isClearable( )
    {
        return this.getLinkComponentDelegate().isClearable( );
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#isReplaceable()
     */
    public boolean isReplaceable()
    {
        // Read-only flag from the delegate; this class has no setter for it.
        return this.getLinkComponentDelegate().isReplaceable( );
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#setQueryString(java.lang.String)
     */
    public void setQueryString(String p_queryString)
    {
        // The query string is passed through unchanged and read back by getQueryString.
        this.getLinkComponentDelegate().setQueryString( p_queryString );
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent#getQueryString()
     */
    public String getQueryString()
    {
        return this.getLinkComponentDelegate().getQueryString( );
    }
}
