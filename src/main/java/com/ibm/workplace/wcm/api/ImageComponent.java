package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;

/**
 * An ImageComponent is a ContentComponent which represents a image.  ImageComponent objects
 * hold the name of an image file, and the image file itself.
 */
public interface ImageComponent extends ContentComponent
{

    /**
     * Calls to this method for the data associated with an ImageComponent can throw an
     * exception if the current user does not have read or edit permission
     *
     * <p>Returns the byte array of the binary file.
     * 
     * @return Image associated with this component
     * @exception AuthorizationException indicates an there is an authorization error
     * @exception PropertyRetrievalException indicates a UKE
     */
    public byte[] getImage()
        throws  AuthorizationException,PropertyRetrievalException;

    /**
     * Returns the image file name that was used to upload the file.
     *
     * @return The filename of the file uploaded to the server or null if none
     * @exception AuthorizationException indicates an there is an authorization error
     * @exception PropertyRetrievalException indicates a UKE
     */
    public String getImageFileName() 
        throws  AuthorizationException,PropertyRetrievalException;

    /**
     * Sets the image for this ImageComponent.
     *
     * <p>Once set, the image contents can be retrieved with the getImage method.
     * 
     * @param imageFileName Name of image saved with image, or custom filename
     * @param imageContent 
     * @exception OperationFailedException Something has gone wrong
     */
    public void setImage(String imageFileName,byte [] imageContent)
        throws OperationFailedException;

    /**
     * Sets the image for this ImageComponent.
     *
     * <p>Once set, the image contents can be retrieved with the getImage method.
     * 
     * @param imageFileName Name of image saved with image, or custom filename
     * @param imageContent 
     * @exception OperationFailedException Something has gone wrong
     */
    public void setImage(String imageFileName,File imageContent)
        throws OperationFailedException;

    /**
     * Removes the binary file and filename.
     *
     * @exception OperationFailedException if the remove operation failed
     */
    public void removeImage() 
	throws OperationFailedException;

    /**
     * Retrieves the image's border around the image
     * 
     * @return Name of the border around the image
     */
    public String getBorder();

    /**
     * Sets the border around the image
     * 
     * @param border the border around the image
     * @exception OperationFailedException Something has gone wrong
     */
    public void setBorder(String border) 
	throws OperationFailedException;

    /**
     * Retrieves the alternative text of the image
     * 
     * @return Alternative text of the image
     */
    public String getAltText();

    /**
     * Stores the alternative text of the image
     * 
     * @param altText Alternative text of the image
     */
    public void setAltText(String altText);

    /**
     * Retrieves the name tag of the image
     * 
     * @return Name tag of the image
     */
    public String getNameTag();

    /**
     * Stores the name tag of the image
     * 
     * @param nameTag Name tag of the image
     */
    public void setNameTag(String nameTag);

    /**
     * Retrieves the width of the image
     * 
     * @return Width of the image
     */
    public String getWidth();

    /**
     * Stores the width of the image
     * 
     * @param width Width of the image
     * @exception OperationFailedException Something has gone wrong
     */
    public void setWidth(String width) 
	throws OperationFailedException;

    /**
     * Retrieves the height of the image
     * 
     * @return Height of the image
     */
    public String getHeight();

    /**
     * Stores the height of the image
     * 
     * @param height Height of the image
     * @exception OperationFailedException Something has gone wrong
     */
    public void setHeight(String height) 
	throws OperationFailedException;

    /**
     * 
     * @return Returns the size of this image in bytes.
     * @exception AuthorizationException
     * @exception PropertyRetrievalException
     */
    public long getSize() 
	throws  AuthorizationException,PropertyRetrievalException;
 
}
