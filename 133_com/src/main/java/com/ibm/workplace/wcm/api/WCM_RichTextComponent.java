package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * This is the Portal/WCM implementation of the RichTextComponent class.
 */
class WCM_RichTextComponent extends WCM_AContentComponent implements RichTextComponent
{
    /**
     * Constructs a new instance of <code>WCM_RichTextComponent</code>.
     */
    WCM_RichTextComponent()
    {
        // This must stay an array delegate. getArrayComponentDelegate casts to
        // WCM_ArrayComponentDelegate and would throw ClassCastException for any other delegate.
        setComponentDelegate(new WCM_ArrayComponentDelegate());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.WCM_AContentComponent#getDocumentType()
     */
    WCM_DocumentType getDocumentType()
    {
        return WCM_DocumentType.WCM_RichTextComponent;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.RichTextComponent#getRichText()
     */
    public String getRichText()
    {
        // Reading requires the container to be a WCM_AContentComponentContainer, because the HTML
        // is resolved against the container's controllable.
        return getArrayComponentDelegate().getHTML((
                (WCM_AContentComponentContainer)getContainer()).getControllableWrapper().getControllable());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.RichTextComponent#setRichText(java.lang.String)
     */
    public void setRichText(String richText)
        throws OperationFailedException
    {
        // Writing goes only to the delegate and never touches the container, unlike getRichText.
        getArrayComponentDelegate().setHTML(richText);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.RichTextComponent#setRichText(java.lang.String,
     *      com.ibm.workplace.wcm.api.EmbeddedImageMap)
     */
    public void setRichText(String richText, EmbeddedImageMap images)
        throws OperationFailedException
    {
        // The embedded images are not used.
        setRichText(richText);
    }
    
    /**
     * Returns the array component delegate associated with this component.
     * 
     * @return the component delegate.
     */
    WCM_ArrayComponentDelegate getArrayComponentDelegate() {
        // The cast relies on the delegate set in the constructor.
        return (WCM_ArrayComponentDelegate)getComponentDelegate();
    }
}
