package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

/**
 * Interface representing a WCM Library Image Component &nbsp;
 */
public interface LibraryImageComponent extends EditableLibraryComponent
{    
    /**
     * Returns the binary data of the image contained in this component. This is the actual image that
     * will be used during WCM-based rendering.
     * 
     * @return Binary data of image or null if no image exists.
     * 
     * @exception AuthorizationException Thrown by underlying system if the current workspace does not
     *                have read permissions on this Component. Note that if this exception is thrown,
     *                all property values are unreliable.
     * @exception PropertyRetrievalException Thrown if an error occurs by the system on attempting to
     *                retrieve the image binary data for the first time.
     */
    public byte[] getImage() throws AuthorizationException, PropertyRetrievalException;
    
    /**
     * Gets an image input stream or null if the image is not available.
     * Not all document language variants support this API.  Calling on
     * document langauges that don't support this API will throw an IllegalArgumentException.
     * 
     * @return InputStream
     * 
     * @exception AuthorizationException Thrown by underlying system if the current workspace does not
     *                have read permissions on this Component. Note that if this exception is thrown,
     *                all property values are unreliable.
     * @exception PropertyRetrievalException Thrown if an error occurs by the system on attempting to
     *                retrieve the image binary data for the first time.
     */  
    public InputStream getImageStream() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns the fully qualified filename of the image contained in this component.
     * 
     * @return Fully qualified file name or null if no image exists.
     * 
     * @throws AuthorizationException Thrown by underlying system if the current workspace does not
     *             have read permissions on this Component. Note that if this exception is thrown,
     *             all property values are unreliable.
     * 
     * @throws PropertyRetrievalException Thrown if an error occurs by the system on attempting to
     *             retrieve the filename.
     */
    public String getImageFileName() throws AuthorizationException, PropertyRetrievalException;
    
    /**
     * Set the Image in this component to the specified filename and binary data specified. Setting
     * the image to null indicates that the image should be removed.
     * 
     * @param filename Name of file to set this component to, or null if the image is being removed.
     *            If the filename is specified, it should be fully qualified.
     * 
     * @param image Image binary data to set this component to, or null if the image is being removed.
     * 
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the image
     *                data could not be read or if the image MIME type is not supported by the system.
     */
    public void setImage(String filename, byte [] image) throws OperationFailedException;


    /**
     * Set the Image in this component. Setting
     * the image to null indicates that the image should be removed.
     * <br>
     * Unlike other setters exposed by this class, this setter does NOT alter the client document
     * editor's original Document object data. This is a server side API only and should be used with caution.
     * <b> This API should be used with caution as it preemptively alters WCM library data and issues
     * a save() method to persist additional changes. Already edited document objects will be
     * refreshed and new document versions will be created.<b>
     * <br>
     * @param fileName Name of image to set this component to, or null if the image is being removed.
     * 
     * @param image Image object reference to set this component to, or null if the image is being removed.
     * 
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the image
     *                data could not be read or if the image MIME type is not supported by the system.
     */
    public void setImage(String fileName, File image) throws OperationFailedException;

    
    /**
     * Removes the Image from this component.
     * 
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the image
     * could not be removed.
     */
    public void removeImage() throws OperationFailedException;
    
    /**
     * Returns the size of the border in pixels
     * 
     * @return Size of border (in pixels) or null if no size specified.
     */
    public String getBorder();
    
    /**
     * Set the border size. The border size should be a positive numeric value that is either empty
     * or valid a pixel value.
     * 
     * @param border  Size of border (in pixels), or null to remove this property.
     * 
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the border
     *             cannot be set based on the specified value, or an empty value was specified.
     */
    public void setBorder(String border) throws OperationFailedException;
    
    /**
     * Get the alternative text
     * 
     * @return Alternative text or null if it does not exist.
     */
    public String getAltText();
    
    /**
     * Set the alternative text (used for browsers that do not display images).
     * 
     * @param altText Alternative text. Forced to not be null.
     */
    public void setAltText(String altText);
    
    /**
     * Get the tag name used in an HTML name attribute (case sensitive).
     * 
     * @return the tag name used in an HTML name attribute or null if it does not exist.
     */
    public String getHTMLNameTag();
    
    /**
     * Set the tag name used in an HTML name attribute (case sensitive).
     * 
     * @param nameTag Name used in HTML name attribute, or null to remove this property.
     */
    public void setHTMLNameTag(String nameTag);
    
    /**
     * Get the Image Element width in pixels.
     * 
     * @return Element width in pixels or null if it does not exist.
     */
    public String getWidth();
    
    /**
     * Set the Image Element width in pixels (can be a positive integer value).
     * 
     * @param width Width of Image Element, or null to remove this property.
     * 
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the width
     *             cannot be set based on the specified value.
     */
    public void setWidth(String width) throws OperationFailedException;
    
    /**
     * Get the Image Element Height in pixels.
     * 
     * @return Element height in pixels or null if it does not exist.
     */
    public String getHeight();
    
    /**
     * Set the Image Element Height in pixels (can be a positive integer value).
     * 
     * @param height Height of Image Element, or null to remove this property.
     * 
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the height
     *             cannot be set based on the specified value.
     */
    public void setHeight(String height) throws OperationFailedException;
    
    /**
     * Get the size of the image in bytes. If there is no image the size will be zero.
     * 
     * @exception AuthorizationException Thrown by underlying system if the current workspace does not
     *                have read permissions on this Component. Note that if this exception is thrown,
     *                all property values are unreliable.
     * @exception PropertyRetrievalException Thrown if any other exception not defined by
     *                WCM occurs by the repository on first attempt to retrieve values of this
     *                Component.
     */
    public long getSize() throws AuthorizationException, PropertyRetrievalException;
}
