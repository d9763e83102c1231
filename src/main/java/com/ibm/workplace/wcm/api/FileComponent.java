package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;

/**
 * A FileComponent is a ContentComponent which represents a file or attachment.  FileComponent objects
 * hold the name of a file, and the file itself.
 */
public interface FileComponent extends ContentComponent
{

    /**
     * Calls to this method for the data associated with a FileComponent can throw an
     * exception if the current user does not have read or edit permission.
     *
     * <p>Returns the byte array of the binary file.
     * 
     * @return File contents associated with this component
     * @exception AuthorizationException indicates an there is an authorization error
     * @exception PropertyRetrievalException indicates a UKE
     */
    public byte[] getFile()
        throws AuthorizationException, PropertyRetrievalException;;

    /**
     * Returns the file name that was used to upload the file.
     *
     * @return The file name of the file uploaded to the server or null if none
     * @exception AuthorizationException indicates an there is an authorization error
     * @exception PropertyRetrievalException indicates a UKE
     */
    public String getFileName()
        throws AuthorizationException, PropertyRetrievalException;


    /**
     * Sets the file for this FileComponent.
     *
     * <p>Once set, the file contents can be retrieved with the getFile method.
     * 
     * @param fileName name of file (without path), used optionally to set default download file name
     * @param fileContent
     * @exception OperationFailedException
     */
    public void setFile(String fileName,byte [] fileContent) 
        throws OperationFailedException;

    /**
     * Sets the file for this FileComponent.
     *
     * <p>Once set, the file contents can be retrieved with the getFile method.
     * 
     * @param fileName name of file, used optionally as download name
     * @param fileContent -- any file to be stored in the content manager
     * @exception OperationFailedException Something has gone wrong
     */
    public void setFile(String fileName,File fileContent)
        throws OperationFailedException;

    /**
     * Removes the binary file.
     *
     * @throws OperationFailedException if the remove operation failed
     */
    public void removeFile() throws OperationFailedException;

    /**
     * Returns the size of this FileComponent's fileSize field.
     *
     * @return size of the file in bytes
     * @exception AuthorizationException
     * @exception PropertyRetrievalException
     */
    public long getSize() 
        throws AuthorizationException, PropertyRetrievalException;;

}
