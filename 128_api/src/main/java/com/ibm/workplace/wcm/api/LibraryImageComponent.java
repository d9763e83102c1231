package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

/**
 * A LibraryImageComponent is a single image in a resource library that can be
 * referenced by presentation components in other parts of the site.
 * <p>
 * This interface extends the {@link com.ibm.workplace.wcm.api.digitalasset.DigitalAsset DigitalAsset}
 * interface to provide a similar interface to other
 * Digital Asset objects (audio, video, images as attachments, etc.)
 * 
 */

public interface LibraryImageComponent extends EditableLibraryComponent, DigitalAsset, Resource, RenditionCapability
{
    /**
     * Returns the contents of the image stored in the value property, as a
     * byte array.
     * If no image contents are stored within the LibraryImageComponent and the image is only linked
     * referenced by an external URL, then this method returns null.
     *
     * @return the content of the image stored as bytes.
     * @throws AuthorizationException if the current user does not have read access to the document
     * @throws PropertyRetrievalException if the property cannot be retrieved from the repository
     */
    public byte[] getImage() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns the contents of the image as a Java InputStream object that
     * can be used by the caller to obtain the image contents.
     *
     * @return InputStream Java object referencing the image contents
     * @throws AuthorizationException if the current user does not have read access to the document
     * @throws PropertyRetrievalException
     */
    public InputStream getImageStream() throws AuthorizationException, PropertyRetrievalException;

    /** 
     * Returns the original image name of the uploaded file.
     * <p>
     * The image name is stored within the property [imagemanager]ibmcom.original.filename and contains, 
     * for example, the filename of a file uploaded by the browser.
     * Note that this is a metadata property only and may not otherwise correspond to a valid filename 
     * within the operating system.
     * 
     * @return  the original filename
     * @throws AuthorizationException if the current user does not have read access to the document
     * @throws PropertyRetrievalException if the property cannot be retrieved from the repository
     */
    public String getImageFileName() throws AuthorizationException, PropertyRetrievalException;
    
    /**
     * Sets the contents of the image, as a byte array, with a filename.
     * The filename is stored in the [imagemanager]ibmcom.original.filename property.
     *
     * @param fileName the filename of the image.
     * @param value a byte array consisting of the content of the image.
     * @throws OperationFailedException
     */
    public void setImage(String fileName, byte[] value) throws OperationFailedException;

    /**
     * Sets the contents of the image as a file read from the local filesystem,
     * as a Java File object.
     * After storing the file contents into the value attribute, the method sets
     * the [imagemanager]ibmcom.original.filename property to the fileName parameter
     *
     * @param fileName the filename of the image.
     * @param value Java File object containing the image.
     * @throws OperationFailedException
     */
    public void setImage(String fileName, File value) throws OperationFailedException;
    
    /**
     * Removes the contents of the image currently referenced on this object, by deleting
     * the data referenced in the value and original filename properties.
     * @throws OperationFailedException
     */
    public void removeImage() throws OperationFailedException;

    /**
     * Returns the width of the border to be rendered around
     * the image. If a border of a positive integer is set, it will be
     * rendered if the image is used as a hyperlink. If zero, no border
     * will be rendered.
     *
     * @return The width of the border as a String object.
     */
    public String getBorder();

    /**
     * Sets the width of the border to be rendered around
     * the image. If a border of a positive integer is set, it will be
     * rendered if the image is used as a hyperlink. If zero, no border
     * will be rendered.
     *
     * @param border the width of the border as a String object.
     * @throws OperationFailedException thrown if the width specified is negative
     */
    public void setBorder(String border) throws OperationFailedException;

    /**
     * Retrieves the alternate text of the image.
     * The alternate text is rendered as the alt tag and is occasionally
     * used as an accessibility hint.
     *
     * @return the alternate text or alt tag
     */
    public String getAltText();

    /**
     * Sets the alternate text of the image.
     * The alternate text is rendered as the alt tag and is occasionally
     * used as an accessibility hint.
     *
     * @param altText the alternate text or alt tag
     */
    public void setAltText(String altText);

    /**
     * Retrieves the HTML name tag of the image.
     * The name tag is rendered as the attribute name tag.
     *
     * @return the HTML name tag attribute
     */
    public String getHTMLNameTag();

    /**
     * Sets the HTML name tag of the image.
     * The name tag is rendered as the attribute name tag.
     *
     * @param nameTagHTML the HTML name tag attribute
     */
    public void setHTMLNameTag(String nameTagHTML);

    /**
     * Retrieves the width of the image.
     *
     * @return the width of the image as a String object.
     */
    public String getWidth();

    /**
     * Sets the width of the image.
     *
     * @param width the width of the image as a String value.
     * @throws OperationFailedException thrown if the width is negative.
     */
    public void setWidth(String width) throws OperationFailedException;

    /**
     * Retrieves the height of the image.
     *
     * @return the height of the image as a String object.
     */
    public String getHeight();

    /**
     * Sets the height of the image.
     *
     * @param height the height of the image as a String value.
     * @throws OperationFailedException thrown if the height is negative.
     */
    public void setHeight(String height) throws OperationFailedException;
}
