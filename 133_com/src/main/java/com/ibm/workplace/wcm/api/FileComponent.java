package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

/**
 * Interface representing a WCM File Component. &nbsp;
 */
public interface FileComponent extends ContentComponent
{    
    /**
     * Returns the binary data of the file contained in this component if all values for this
     * component have been initially retrieved. This is the actual file that will be used during
     * WCM-based rendering.
     * 
     * @return The file binary data or null if no file exists.
     * 
     * @throws AuthorizationException Thrown by underlying system if the current workspace does not
     *             have read permissions on this Component. Note that if this exception is thrown,
     *             all property values are unreliable.
     * 
     * @throws PropertyRetrievalException Thrown if an error occurs by the system on attempting to
     *             retrieve the file binary data for the first time.
     */
    public byte[] getFile() throws AuthorizationException, PropertyRetrievalException;
    
    /**
     * Returns the fully qualified file name of the file contained in this component.
     * 
     * @return Fully qualified file name or null if no file exists.
     * 
     * @throws AuthorizationException Thrown by underlying system if the current workspace does not
     *             have read permissions on this Component. Note that if this exception is thrown,
     *             all property values are unreliable.
     * 
     * @throws PropertyRetrievalException Thrown if an error occurs by the system on attempting to
     *             retrieve the file name.
     */
    public String getFileName() throws AuthorizationException, PropertyRetrievalException;
    
    /**
     * Set the file in this component to the specified file name and binary data specified. Setting
     * the file to null indicates that the the file should be removed.
     * 
     * @param filename Name of file to set this component to, or null if the file is being removed.
     *            If the filename is specified, it should be fully qualified.
     * 
     * @param file File binary data to set this component to, or null if the file is being removed.
     * 
     * @throws com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the file
     *             data could not be read or if the file MIME type is not supported by the system.
     */
    public void setFile(String filename, byte[] file) throws OperationFailedException;
    
    /**
     * Remove the file from this component.
     * 
     * @throws com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the file
     * could not be removed.
     */
    public void removeFile() throws OperationFailedException;
    
    /**
     * Get the size of the file in bytes. If there is no file the size will be zero.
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
