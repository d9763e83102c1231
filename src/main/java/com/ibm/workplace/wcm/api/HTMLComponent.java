package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ParseException;

/**
 * A single HTML component, optionally containing images and hyperlinks that can be contained within 
 * <b>WebContent</b> and <b>personal</b> authoring templates.
 *
 */
public interface HTMLComponent extends ContentComponent {

    /**
     * Returns Document type.
     *
     * @return a {@link DocumentType} object.
     */
    @Override
    public DocumentType getDocumentType();

    /**
     * Returns the HTML associated with this HTMLComponent
     *
     * @return HTML as a String
     */
    public abstract String getHTML();

    /**
     * Sets the associated HTML
     *
     * @param document the HTML content
     * @throws ParseException if the API was unable to parse the input HTML
     * @throws OperationFailedException
     */
    public abstract void setHTML(String document) throws ParseException, OperationFailedException;

    /**
     * Sets the associated HTML and embedded images.
     * <p>
     * The set of image references available for all image instances with a reference 
     * PortURI in the input document is provided using the embeddedImages parameter.
     *
     * @param document the HTML content
     * @param embeddedImages The collection of embedded images in the document with the image's data.
     * @throws ParseException if the input HTML could not be parsed.
     * @throws OperationFailedException
     * @see #setHTML(String)
     */
    public abstract void setHTML(String document, EmbeddedImageMap embeddedImages)
        throws ParseException, OperationFailedException;

}
