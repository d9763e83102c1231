package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.InputStream;
import java.util.Iterator;

/**
 * A Rendition represents an independent rendition of a resource associated 
 * with a Document that implements RenditionCapability, for example: 
 * ContentComponent.
 */
public interface Rendition extends Iterable<String>
{
    /**
     * Returns the name of the rendition, for example "Thumbnail"
     * @return the name of the rendition
     * @throws AuthorizationException If the user does not have read access for the resource.
     * @throws PropertyRetrievalException If there was an error retrieving the resource.
     */
    public String getRenditionName() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns the name of the resource.
     * @return the name of the resource
     * @throws AuthorizationException If the user does not have read access for the resource.
     * @throws PropertyRetrievalException If there was an error retrieving the resource.
     */
    public String getResourceName() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns the bytes for the resource represented by the rendition.
     * @return the bytes for the rendition
     * @throws AuthorizationException If the user does not have read access for the resource.
     * @throws PropertyRetrievalException If there was an error retrieving the resource.
     */
    public byte[] getBytes() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns an InputStream for the resource represented by the rendition.
     * This may be more efficient than using byte[] when processing large resources, 
     * as an InputStream allows partial processing of resources.
     * @return the InputStream for the rendition
     * @throws AuthorizationException If the user does not have read access for the resource.
     * @throws PropertyRetrievalException If there was an error retrieving the resource.
     */
    public InputStream getInputStream() throws AuthorizationException, PropertyRetrievalException;

    /** 
     * Returns the MIME type for this resource.
     * @return the MIME type
     */
    public String getMimeType();

    /**
     * Returns the size of the resource in bytes.
     * @return the size of the resource in bytes
     * @throws AuthorizationException If the user does not have read access for the resource.
     * @throws PropertyRetrievalException If there was an error retrieving the resource.
     */
    public long getSize() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns the relative URL to a view of the resource rendition.
     * @return the relative URL to a view of the resource rendition
     */
    public String getResourceURL();

    /**
     * Returns a web path that can be used to render the resource.
     * @param absolute - whether to return an absolute URI
     * @return the URI
     */
    public String getResourceURI(boolean absolute);

    /**
     * Returns the width of the rendition in pixels. If the width was not set for the rendition,
     * it will return -1.
     * @return the width of the rendition in pixels
     */
    public int getWidth();

    /**
     * Returns the height of the rendition in pixels. If the height was not set for the rendition,
     * it will return -1.
     * @return the height of the rendition in pixels
     */
    public int getHeight();

    /**
     * Sets a property on this rendition.
     * @param name - the name of the property
     * @param value - the new value of the property
     * @throws IllegalArgumentException If the provided name is null or empty string.
     */
    public void setProperty(String name, String value) throws IllegalArgumentException;

    /**
     * Returns the value of a property on this representation.
     * @param name - the name of the property
     * @return the value of the property, null if it has not been set
     * @throws IllegalArgumentException If the provided name is null or empty string.
     */
    public String getProperty(String name) throws IllegalArgumentException;

    /**
     * Removes a property from this representation. This method is only valid for new representations.
     * @param name - the name of the property
     * @return the previously set value of the property, null if it has not been set
     * @throws IllegalArgumentException If the provided name is null or empty string.
     */
    public String removeProperty(String name) throws IllegalArgumentException;

    /**
     * Returns an iterator through the properties of the rendition.
     * Each returned String object is the key of a property. Using 
     * this key and getProperty() will return the value of the property.
     * @return the iterator through the properties of the rendition
     */
    @Override
    public Iterator<String> iterator();
}
