package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

/**
 * A LibraryFileComponent represents a file that can be edited and updated, and saved as a LibraryComponent.
 */
public interface LibraryFileComponent extends EditableLibraryComponent
{

    /**
     * Calls to this method for the data associated with a FileComponent can throw an
     * exception if the current user does not have read or edit permission.
     *
     * <p>Returns the byte array of the binary file.
     */
    public byte[] getFile()
	throws  AuthorizationException,PropertyRetrievalException;

    /**
     * Returns an input stream for the component's file  
     */
    public InputStream getFileStream() 
	throws AuthorizationException,PropertyRetrievalException;

    /**
     * Returns the file name that was used to upload the file.
     *
     * @return The file name of the file uploaded to the server or null if none
     */    
    public String getFileName()   
	throws  AuthorizationException,PropertyRetrievalException;


    /**
     * Sets the file for this FileComponent.
     *
     * <p>Once set, the file contents can be retrieved with the getFile method.
     * @throws OperationFailedException 
     * 
     * @param fileName name of file (without path),
     * @param fileContent
     */
    public void setFile(String fileName, byte[] fileContent)
	throws OperationFailedException;

    /**
     * Sets the file for this FileComponent.
     *
     * <p>Once set, the file contents can be retrieved with the getFile method.
     */
    public void setFile(String fileName, File fileContent)
	throws OperationFailedException;

    /**
     * Removes the binary file.
     *
     * @throws OperationFailedException if the remove operation failed
     */
    public void removeFile() 
	throws OperationFailedException;


    /**
     * Returns the size of this FileComponent's fileSize field.
     * @return The file size
     */
    public long getSize() 
	throws AuthorizationException,PropertyRetrievalException;

}
