package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

/**
 * Interface representing a WCM Library File Component. &nbsp;
 */
public interface LibraryFileComponent extends EditableLibraryComponent
{    
   /***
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

   /***
     * Returns an input stream of the file contained in this component.  Note that this is the actual
     * byte data and as such may incur performance penalty if related to a large file.
     * Not all document language variants support this API.  Calling on
     * document langauges that don't support this API will throw an IllegalArgumentException.
     * 
     * @return InputStream or null if no file exists.
     * 
     * @throws AuthorizationException Thrown by underlying system if the current workspace does not
     *             have read permissions on this Component. Note that if this exception is thrown,
     *             all property values are unreliable.
     * 
     * @throws PropertyRetrievalException Thrown if an error occurs by the system on attempting to
     *             retrieve the file data stream.
     */
    public InputStream getFileStream() throws AuthorizationException, PropertyRetrievalException;
    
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
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the file
     *             data could not be read or if the file MIME type is not supported by the system.
     */
    public void setFile(String filename, byte [] file) throws OperationFailedException;
    
    /**
     * Remove the file from this component.
     * 
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the file
     * could not be removed.
     */
    public void removeFile() throws OperationFailedException;
    
   /**
     * Set the file in this component. Setting the file to null file argument or an empty file
     * indicates that the the file should be removed.
     * <br>
     * Unlike other setters exposed by this class, this setter does NOT alter the client document
     * editor's original Document object data. This is a server side API only and should be used with caution.
     * <b> This API should be used with caution as it preemptively alters WCM library data and issues
     * a save() method to persist additional changes. Already edited document objects will be
     * refreshed and new document versions will be created.<b>
     * <br>
     * 
     * @param filename Name of file to set this component to, or null if the file is being removed.
     *            If the filename is specified, it should be fully qualified.
     * 
     * @param file A file object reference.
     * 
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException Thrown by underlying system if the file
     *             data could not be read or if the image MIME type is not supported by the system.
     */
    public void setFile(String filename, File file) throws OperationFailedException;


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
