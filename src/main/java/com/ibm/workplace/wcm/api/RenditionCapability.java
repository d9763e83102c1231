package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.io.File;
import java.util.List;

/**
 * An interface for Document classes that contain content, for example: 
 * a Content or ContentComponent. The capability allows a new resource
 * rendition to be created, or be retrieved.
 */
public interface RenditionCapability
{
    /**
     * Returns the renditions for this capability.
     * @return the list of renditions for this capability, or an empty list if 
     * no renditions are available
     */
    public List<Rendition> getRenditions();

    /**
     * Creates a rendition for this capability. If a rendition with these values already exists, it
     * will replace it.
     * @param renditionName - the rendition name that resource is representing
     * @param resourceName - the name of the resource
     * @param bytes - the bytes for the rendition 
     * @return the representation in which the resource was stored
     * @throws OperationFailedException if there was an error creating the rendition
     * @throws IllegalArgumentException if renditionName is null or empty string
     */
    public Rendition createRendition(String renditionName, String resourceName, byte[] bytes)
        throws OperationFailedException, IllegalArgumentException;

    /**
     * Creates a rendition for this capability.
     * @param renditionName - the rendition name that resource is representing
     * @param resourceName - the name of the resource
     * @param file - the file from which to read the bytes for this rendition
     * @return the Rendition object
     * @throws OperationFailedException if there was an error creating the rendition
     * @throws IllegalArgumentException if renditionName is null or empty string
     */
    public Rendition createRendition(String renditionName, String resourceName, File file)
        throws OperationFailedException, IllegalArgumentException;

    /**
     * Returns the Rendition object for the specified rendition for this capability.
     * @param renditionName - the rendition for which Rendition is being returned
     * @return the Rendition or null
     * @throws IllegalArgumentException if renditionName is null or empty string
     */
    public Rendition getRendition(String renditionName) throws IllegalArgumentException;

    /**
     * Removes a Rendition object for the specified rendition from this capability.
     * If the rendition does not exist, no exception will be thrown.
     * @param renditionName - the rendition for which Rendition is being removed
     * @throws IllegalArgumentException if renditionName is null or empty string
     */
    public void removeRendition(String renditionName) throws IllegalArgumentException;
}
