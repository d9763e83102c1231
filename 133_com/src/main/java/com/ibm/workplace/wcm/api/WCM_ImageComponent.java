/*
 * Exposes an image resource and its HTML attributes through the ImageComponent interface. It
 * installs a WCM_ImageComponentDelegate at construction and forwards each call to it. Most calls
 * pass only their own arguments. getImageFileName passes the workspace's API access context and
 * removeImage passes the workspace itself, so those two calls need a workspace to be available.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

class WCM_ImageComponent extends WCM_AContentComponent implements ImageComponent
{
    WCM_ImageComponent()
    {
        super();
        // Must be set here, since every method casts getComponentDelegate() to
        // WCM_ImageComponentDelegate.
        setComponentDelegate(new WCM_ImageComponentDelegate());
    }

    WCM_DocumentType getDocumentType()
    {
        return WCM_DocumentType.WCM_ImageComponent;
    }

    private WCM_ImageComponentDelegate getImageComponentDelegate()
    {
        return (WCM_ImageComponentDelegate)getComponentDelegate();
    }

    public byte[] getImage() throws AuthorizationException, PropertyRetrievalException
    {
        return getImageComponentDelegate().getImage();
    }

    public InputStream getImageStream() throws AuthorizationException, PropertyRetrievalException
    {
        return getImageComponentDelegate().getImageStream();
    }

    public String getImageFileName() throws AuthorizationException, PropertyRetrievalException
    {
        return getImageComponentDelegate().getImageFileName(getWorkspace().getAPIAccessContext());
    }

    public void setImage(String imageFileName, byte[] image) throws OperationFailedException
    {
        getImageComponentDelegate().setImage(imageFileName, image);
    }

    public void setImage(String imageFileName, File imageFile) throws OperationFailedException
    {
        getImageComponentDelegate().setImage(imageFileName, imageFile);
    }

    public void removeImage() throws OperationFailedException
    {
        // Removal goes through the delegate's removeFile with the workspace.
        getImageComponentDelegate().removeFile(getWorkspace());
    }

    public String getBorder()
    {
        return getImageComponentDelegate().getBorder();
    }

    public void setBorder(String border) throws OperationFailedException
    {
        getImageComponentDelegate().setBorder(border);
    }

    public String getAltText()
    {
        return getImageComponentDelegate().getAltText();
    }

    /**
     * setAltText and setNameTag declare no checked exception, unlike the border, width and height
     * setters.
     */
    public void setAltText(String altText)
    {
        getImageComponentDelegate().setAltText(altText);
    }

    public String getNameTag()
    {
        // The name tag is read from the delegate's HTML name tag property.
        return getImageComponentDelegate().getHTMLNameTag();
    }

    public void setNameTag(String name)
    {
        getImageComponentDelegate().setHTMLNameTag(name);
    }

    public String getWidth()
    {
        return getImageComponentDelegate().getWidth();
    }

    /**
     * Width and height are passed as strings, and the delegate may reject a value with
     * OperationFailedException.
     */
    public void setWidth(String width) throws OperationFailedException
    {
        getImageComponentDelegate().setWidth(width);
    }

    public String getHeight()
    {
        return getImageComponentDelegate().getHeight();
    }

    public void setHeight(String height) throws OperationFailedException
    {
        getImageComponentDelegate().setHeight(height);
    }

    public long getSize() throws AuthorizationException, PropertyRetrievalException
    {
        return getImageComponentDelegate().getSize();
    }
}
