/*
 * Implements a library image component as a thin wrapper: each call is forwarded to a
 * WCM_ImageComponentDelegate created in the constructor. Every setter and removeImage calls
 * setChanged after the delegate returns, so the inherited change tracking records the edit.
 * Getters only forward. Some of them pass the workspace or its API access context to the delegate.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

/**
 * This is the implementation class for the <code>LibraryImageComponent</code> interface.
 * This class implements all the methods available on the <code>
 * LibraryImageComponent</code> interface.  This is a delegate of the 
 * WCM_ImageComponentDelegate class.
 * 
 * @see com.ibm.workplace.wcm.api.LibraryImageComponent
 */
class WCM_LibraryImageComponent
extends WCM_EditableLibraryComponent 
implements LibraryImageComponent
{
    /**
     * Constructor
     */
    WCM_LibraryImageComponent( )
    {
        // The delegate is installed here and never replaced in this class.
        // getImageComponentDelegate casts to this type, so installing another delegate type would
        // make every method fail with ClassCastException.
        this.setComponentDelegate( new WCM_ImageComponentDelegate( ) );
    }

    /**
     * Accessor method for the componentDelegate, casts the delegate into the 
     * correct type, and returns it.
     */
    WCM_ImageComponentDelegate getImageComponentDelegate( )
    {
        // Every method in this class goes through this cast.
        return (WCM_ImageComponentDelegate)this.getComponentDelegate( );        
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#getImage()
     */
    public byte[] getImage()
    throws AuthorizationException
	, PropertyRetrievalException
    {
        // Unlike getImageFileName, reading the bytes passes no workspace or access context to the
        // delegate.
        return this.getImageComponentDelegate( ).getImage( );
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#getImageStream()
     */
    public InputStream getImageStream()
    throws AuthorizationException, PropertyRetrievalException
    {
	 return this.getImageComponentDelegate( ).getImageStream( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#getImageFileName()
     */
    public String getImageFileName()
    throws AuthorizationException
	, PropertyRetrievalException
    {
        // Needs the component's workspace to be set, because its API access context is passed to
        // the delegate for the file name lookup.
        return this.getImageComponentDelegate( ).getImageFileName( this.getWorkspace( ).getAPIAccessContext( ) );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#setImage(java.lang.String, byte[])
     */
    public void setImage( String p_fileName, byte[] p_image )
    throws OperationFailedException
    {
        this.getImageComponentDelegate( ).setImage( p_fileName, p_image );
        // setChanged runs only after the delegate returns. If the delegate throws
        // OperationFailedException, the component is not marked as changed.
        this.setChanged( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#setImage(java.lang.String, java.io.File)
     */
    public void setImage( String p_fileName, File p_image )
	throws OperationFailedException
	{
		this.getImageComponentDelegate( ).setImage( p_fileName, p_image );
		// Same order as the byte-array overload: the delegate first, then setChanged.
		this.setChanged( );
	}	
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#removeImage()
     */
	public void removeImage()
    throws OperationFailedException
    {
        // Removal needs the workspace, which is passed to the delegate's removeFile.
        this.getImageComponentDelegate( ).removeFile( this.getWorkspace( ) );
        this.setChanged( );
    }
    
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#getBorder()
     */
    public String getBorder()
    {
        return this.getImageComponentDelegate( ).getBorder( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#setBorder(java.lang.String)
     */
    public void setBorder( String p_border )
    throws OperationFailedException
    {
        this.getImageComponentDelegate( ).setBorder( p_border );
        // Border, width and height setters can throw OperationFailedException from the delegate,
        // which skips the setChanged call.
        this.setChanged( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#getAltText()
     */
    public String getAltText()
    {
        return this.getImageComponentDelegate( ).getAltText( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#setAltText(java.lang.String)
     */
    public void setAltText( String p_altText )
    {
        // Declares no checked exception, unlike setBorder, so setChanged always runs when the
        // delegate returns normally.
        this.getImageComponentDelegate( ).setAltText( p_altText );
        this.setChanged( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#getHTMLNameTag()
     */
    public String getHTMLNameTag()
    {
        return this.getImageComponentDelegate( ).getHTMLNameTag( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#setHTMLNameTag(java.lang.String)
     */
    public void setHTMLNameTag( String p_name )
    {
        // Same pattern as setAltText: no checked exception, then setChanged.
        this.getImageComponentDelegate( ).setHTMLNameTag( p_name );
        this.setChanged( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#getWidth()
     */
    public String getWidth()
    {
        return this.getImageComponentDelegate( ).getWidth( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#setWidth(java.lang.String)
     */
    public void setWidth( String p_width )
    throws OperationFailedException
    {
        this.getImageComponentDelegate( ).setWidth( p_width );
        // The width is kept as a String, as are the height and border.
        this.setChanged( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#getHeight()
     */
    public String getHeight()
    {
        return this.getImageComponentDelegate().getHeight( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#setHeight(java.lang.String)
     */
    public void setHeight( String p_height )
    throws OperationFailedException
    {
        this.getImageComponentDelegate( ).setHeight( p_height );
        this.setChanged( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent#getSize()
     */
    public long getSize()
	    throws AuthorizationException, PropertyRetrievalException
	{
    	// The size comes from the delegate and may throw the same authorization and retrieval
    	// exceptions as getImage.
    	return this.getImageComponentDelegate( ).getSize( );
    }
    
}
