package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

/**
 * A single image component that can be contained within <b>WebContent</b> or <b>personal</b> authoring templates.
 * <p>
 * The <code>ImageComponent</code> interface provides access to the Digital Asset data of the image.
 * The underlying properties of the Digital Asset are available through the {@link DigitalAsset} interface.
 * 
 */
public interface ImageComponent extends ContentComponent, DigitalAsset, Resource, RenditionCapability {
    
    /**
     * Returns Document type.
     *
     * @return a {@link DocumentType} object.
     */
    @Override
    public DocumentType<? extends ImageComponent> getDocumentType();

    /**
     * Returns the byte contents of the image in the value property. Returns <code>null</code> if
     * no image contents are stored within the ImageComponent and the image is only linked to an external
     * URL
     * @return a byte array consisting of the contents of the image
     * @throws PropertyRetrievalException
     */
    public byte[] getImage() throws AuthorizationException, PropertyRetrievalException;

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
     * Sets the contents of the ImageComponent
     *
     * @param fileName The name of the image
     * @param value The byte array containing the contents of the image
     * @throws OperationFailedException
     */
    public void setImage(String fileName, byte[] value) throws OperationFailedException;
    

    /**
     * Returns the contents of the image as a java InputStream object
     * @return a java InputStream that the caller can use to retrieve the contents of the image
     * @throws PropertyRetrievalException
     */
    public InputStream getImageStream() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Sets the content of the ImageComponent from a java File object, associated with
     * a local file
     *
     * @param fileName The name of the file
     * @param value A File object that references the local file
     * @throws OperationFailedException
     */
    public void setImage(String fileName, File value) throws OperationFailedException;
    
    /**
     * Removes the contents of the image currently referenced on this object, by deleting
     * the data referenced in the value property.
     * @throws OperationFailedException
     */
    public void removeImage() throws OperationFailedException;
    
    // end of image specific stuff
    //---------------------------------------------------------------------
   
    /**
     * Returns the component's library component reference (<code>header:LibraryComponentName</code>).
     * @return The DocumentId of the component.
     * @throws PropertyRetrievalException
     */
    public abstract DocumentId<LibraryImageComponent> getLibraryComponentReference() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Sets the component's library component reference.
     * @param libraryComponentRef DocumentId of a library component to add.
     */
    public abstract void setLibraryComponentReference(DocumentId libraryComponentRef);

    /**
     * Returns the border to be rendered around the image.
     * A border is rendered if this is a positive integer and the image is included as a 
     * hyperlink tag.
     * @return a String object specifying the pixel width of the border to render.
     */
    public String getBorder();

    /**
     * Set the border to be rendered around the image.
     * A border is rendered if this is a positive integer and the image is included as a 
     * hyperlink tag.
     *
     * @param border a {@link java.lang.String} object specifying the pixel width of the 
     * border to render.
     * @throws OperationFailedException if the width specified is non-positive integer.
     */
    public void setBorder(String border) throws OperationFailedException;

    /**
     * Returns the AlternateText of the image.
     * This is rendered as the alt attribute and is occasionally used as an accessibility
     * hint.
     * @return The alternate display text
     */
    public String getAltText();

    /**
     * Sets the AlternateText of the image.
     * This is rendered as the alt attribute and is occasionally used as an accessibility
     * hint.
     * @param altText The alternate display text
     */
    public void setAltText(String altText);

    /**
     * Returns the HTML name tag of the image.
     * <p>
     * The NameTag is inserted as the HTML 'name' attribute for the image.
     * 
     * @return The HTML name tag or 'null' if no name tag is defined
     */
    public String getNameTag();

    /**
     * Sets the HTML name tag of the image.
     * <p>
     * The NameTag is inserted as the HTML 'name' attribute for the image.
     * 
     * @param nameTag The HTML name tag
     */
    public void setNameTag(String nameTag);

    /**
     * Returns the width to be rendered for the image.
     * @return The width as a String object.
     * <p>
     * The width can be specified in pixels or percent values.
     */
     public String getWidth();

     /**
      * Sets the width to be rendered for the image.
      * @param width as a String object.
      * <p>
      * The width can be specified in pixels or percent values.
      */
     public void setWidth(String width) throws OperationFailedException;

    /**
     * Returns the height to be rendered for the image.
     * @return The height as a String object.
     * <p>
     * The height can be specified in pixels or percent values.
     */
     public String getHeight();
     
     /**
      * Sets the height to be rendered for the image.
      * @param height The height as a String object.
      * <p>
      * The height can be specified in pixels or percent values.
      */
     public void setHeight(String height) throws OperationFailedException;
}
