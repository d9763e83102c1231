package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * This is the implementation class for the <code>LibraryHTMLComponent</code> interface.
 * This class implements all the methods available on the <code>
 * LibraryHTMLComponent</code> interface.  This is a delegate of the WCM_ArrayComponentDelegate
 * class.
 * 
 * @see com.ibm.workplace.wcm.api.LibraryHTMLComponent
 */
class WCM_LibraryHTMLComponent
extends WCM_EditableLibraryComponent 
implements LibraryHTMLComponent
{

    /**
     * Constructor
     */
    WCM_LibraryHTMLComponent( )
    {
        // HTML content is held by the array delegate, which the accessor below casts to.
        this.setComponentDelegate( new WCM_ArrayComponentDelegate( ) );
    }

    /**
     * Accessor method for the componentDelegate, casts the delegate into the 
     * correct type, and returns it.
     */
    WCM_ArrayComponentDelegate getArrayComponentDelegate( )
    {
        return (WCM_ArrayComponentDelegate)this.getComponentDelegate( );        
    }

	/**
	 * @see com.ibm.workplace.wcm.api.LibraryHTMLComponent#getHTML()
	 */
	public String getHTML()
	{
 		// null is passed as the delegate's getHTML argument.
 		return this.getArrayComponentDelegate( ).getHTML(null);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.LibraryHTMLComponent#setHTML(java.lang.String)
	 */
	public void setHTML(String p_html)  
	throws OperationFailedException
	{
		this.getArrayComponentDelegate( ).setHTML( p_html );
		this.setChanged( );
	}
	/**
	 * Sets the HTML; the image map is ignored.
	 * 
	 * @see com.ibm.workplace.wcm.api.LibraryHTMLComponent#setHTML(java.lang.String, com.ibm.workplace.wcm.api.EmbeddedImageMap)
	 */
	public void setHTML(String p_html, EmbeddedImageMap p_imageMap )  
	throws OperationFailedException
	{
		// The image map is dropped, so this overload behaves exactly like setHTML(String),
		// including setChanged.
		this.setHTML( p_html );
	}

}
