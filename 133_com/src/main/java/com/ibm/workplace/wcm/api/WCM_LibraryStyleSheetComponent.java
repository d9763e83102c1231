/*
 * Exposes a library style sheet component by forwarding each call to the WCM_StyleSheetDelegate
 * that the constructor installs. The style sheet bytes, file name, type, media type and title are
 * all held by that delegate. This class only adds the workspace, or that workspace's API access
 * context, where the delegate needs one.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

class WCM_LibraryStyleSheetComponent extends WCM_EditableLibraryComponent implements LibraryStyleSheetComponent
{
	WCM_LibraryStyleSheetComponent()
	{
		setComponentDelegate(new WCM_StyleSheetDelegate());
	}

	
	/**
	 * Casts the stored delegate, so it throws ClassCastException if a delegate of another type has
	 * replaced the one set in the constructor.
	 */
	WCM_StyleSheetDelegate getStyleSheetComponentDelegate()
	{
	    return (WCM_StyleSheetDelegate) getComponentDelegate();	    
	}


    public byte[] getStyleSheet() throws AuthorizationException, PropertyRetrievalException
    {
        return getStyleSheetComponentDelegate().getStyleSheet();
    }


    public String getStyleSheetFileName() throws AuthorizationException, PropertyRetrievalException
    {
        // The file name lookup is given the API access context of the current workspace rather
        // than the workspace itself.
        return getStyleSheetComponentDelegate().getStyleSheetFileName(getWorkspace().
                getAPIAccessContext());
    }


    public void setStyleSheet( String styleSheetFileName, byte[] styleSheet )
        throws OperationFailedException
    {
        getStyleSheetComponentDelegate().setStyleSheet(styleSheetFileName, styleSheet);        
    }


    public void removeStyleSheet() throws OperationFailedException
    {        
        // Passes the workspace to the delegate, whereas setStyleSheet takes only the name and
        // bytes.
        getStyleSheetComponentDelegate().removeFile(getWorkspace());
    }
    

    public void setType(int type) throws OperationFailedException
    {
        getStyleSheetComponentDelegate().setType(type);
    }

    
    public int getType()
    {
        return getStyleSheetComponentDelegate().getType();
    }

    public void setMediaType(int mediaType ) throws OperationFailedException
    {
        getStyleSheetComponentDelegate().setMediaType(mediaType);
    }

    
    public int getMediaType(  )
    {
        return getStyleSheetComponentDelegate().getMediaType();
    }


    public void setStyleSheetTitle( String title )
    {
        getStyleSheetComponentDelegate().setStyleSheetTitle(title);
    }


    public String getStyleSheetTitle()
    {
        return getStyleSheetComponentDelegate().getStyleSheetTitle();
    }
}
