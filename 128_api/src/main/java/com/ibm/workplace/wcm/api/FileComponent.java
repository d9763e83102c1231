package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

/**
 * A single file component that can be contained within a <b>WebContent</b> or <b>personal</b> authoring templates.
 *
 */
public interface FileComponent extends TargetableContentComponent, DigitalAsset, Resource, RenditionCapability {

    /**
     * Returns Document type.
     *
     * @return a {@link DocumentType} object.
     */
    @Override
    public DocumentType<? extends FileComponent> getDocumentType();

    /**
     * Returns contents of a file as a byte array.
     * @return a byte[]. Will return null unless a file has been uploaded
     * @throws PropertyRetrievalException
     */
    public abstract byte[] getFile() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns InputStream of a file.
     * @return a InputStream. Will return null unless a file has been uploaded
     * @throws PropertyRetrievalException
     */
    public abstract InputStream getFileStream() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Returns original filename (<code>property:[filemanager]ibmcom.original.filename</code>)
     * @return a String object.
     * @throws PropertyRetrievalException
     */
    public abstract String getFileName() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Sets contents of a file traversing the byte array, and setting the filename.
     *
     * @param fileName a {@link java.lang.String} object.
     * @param file an array of {@link byte} objects.
     * @throws OperationFailedException
     */
    public abstract void setFile(String fileName, byte[] file) throws OperationFailedException;

    /**
     * Sets contents of a file in the form of a filesystem File object. Traverses the file and calls
     * setFile(String, byte[]) with the resulting byte array.
     * @param fileName Name of the file to upload
     * @param file File object representing the filesystem file.
     * @throws OperationFailedException
     */
    public abstract void setFile( String fileName, File file ) throws OperationFailedException;

    /**
     * Removes the contents of the file currently referenced on the object, by deleting the data referenced by the
     * <i>value</i> and <i>original filename</i> properties.
     * @throws OperationFailedException
     */
    public abstract void removeFile() throws OperationFailedException;

    //---------------------------------------------------------------------
   
    /**
     * Returns the component's library component reference (<code>header:LibraryComponentName</code>).
     * @return The DocumentId of the component.
     * @throws PropertyRetrievalException
     */
    public abstract DocumentId<LibraryFileComponent> getLibraryComponentReference() throws AuthorizationException, PropertyRetrievalException;

    /**
   * Sets the component's library component reference.
   * @param libraryComponentRef DocumentId of a library component to add.
   */
    public abstract void setLibraryComponentReference(DocumentId libraryComponentRef);
}
