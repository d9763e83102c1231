package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

public class WCM_LibraryRichTextComponent extends WCM_EditableLibraryComponent
        implements LibraryRichTextComponent
{
	WCM_LibraryRichTextComponent()
	{
		setComponentDelegate(new WCM_ArrayComponentDelegate());
	}


    WCM_DocumentType getDocumentType()
    {
        return WCM_DocumentType.WCM_RichTextComponent;
    }    


    /**
     * gets the rich text of this component
     * @return the rich text of this component
     */
    public String getRichText()
    {
        // Passes null to getHTML; whatever that selects is decided by the delegate.
        return getArrayComponentDelegate().getHTML(null);
    }


    /**
     * sets the rich text of this component
     * @param richText the rich text of this component
     * @throws OperationFailedException
     */
    public void setRichText( String richText ) throws OperationFailedException
    {        
    	getArrayComponentDelegate().setHTML(richText);
        // Flagged as changed only after setHTML returns, so a failed set leaves the component
        // unflagged.
        setChanged();
    }
        
    /**
     * The cast holds because the constructor installs a WCM_ArrayComponentDelegate; any other
     * delegate type throws ClassCastException here.
     */
    WCM_ArrayComponentDelegate getArrayComponentDelegate()
    {
        return (WCM_ArrayComponentDelegate) getComponentDelegate();
    }
}
