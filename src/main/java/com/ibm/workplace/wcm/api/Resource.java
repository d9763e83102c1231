package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

/**
 * A Resource object is typically a non-Web Content Management
 * document type accessed in Web Content Management as a resource.
 * Components and other resources have representations that describe
 * the resource, for example: image file that contain detailed source
 * file information
 */
public interface Resource
{
    /**
     * Returns the name of the resource.
     * @return the name of the resource
     * @throws AuthorizationException if the user does not have read access for the resource
     * @throws PropertyRetrievalException If there was an error retrieving the resource.
     */
    public String getResourceName() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns the bytes for the resource.
     * @return the bytes for the resource
     * @throws AuthorizationException if the user does not have read access for the resource
     * @throws PropertyRetrievalException If there was an error retrieving the resource.
     * */
    public byte[] getBytes() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns an InputStream for the resource. Using an InputStream for
     * large objects, for example, streaming media, might be more efficient
     * than using a byte array.
     * @return the InputStream for this resource
     * @throws AuthorizationException if the user does not have read access for the resource
     * @throws PropertyRetrievalException If there was an error retrieving the resource.
     */
    public InputStream getInputStream() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Replaces the bytes for the Resource object with new byte information and saves it
     * to the repository immediately.
     * @param resourceName - the new name of the resource. This can be null to keep the current
     * resourceName.
     * @param bytes - the bytes for the resource
     * @throws OperationFailedException if there was an error replacing the bytes for the resource
     */
    public void setResource(String resourceName, byte[] bytes) throws OperationFailedException;

    /**
     * Sets the resource for the rendition and saves it to the repository.
     * This avoids having to read all of the bytes of a resource into memory.
     * @param resourceName - the name of the resource. This can be null to keep the current
     * resourceName.
     * @param file - the file holding the data of the bytes for the resource
     * @throws OperationFailedException if there was an error replacing the bytes for the resource
     */
    public void setResource(String resourceName, java.io.File file) throws OperationFailedException;

    /**
     * Removes the resource from the Resource object and updates it immediately in the repository.
     * @throws OperationFailedException if there was an error removing the resource
     */
    public void removeResource() throws OperationFailedException;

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
     * Returns the relative URL for the resource.
     * @return the relative URL for the resource
     */
    public String getResourceURL();

    /**
     * Determines if the resource is deliverable over a caching network.
     * @return true if the resource is deliverable over a caching network
     */
    public boolean supportsDeliveryOverCachingNetwork();

    /**
     * Sets whether the resource is deliverable over a caching network on the next update.
     * @param mode - true if the resources should be deliverable over a caching network. The
     * default supportmode is false.
     */
    public void setDeliverableOverCachingNetworkSupport(boolean mode);
}
