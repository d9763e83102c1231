/*
 * Exposes a file resource through the FileComponent interface. It installs a
 * WCM_FileComponentDelegate at construction and forwards each call to it. The byte and stream
 * reads pass the component's workspace along, while writes, removal, name and size leave workspace
 * handling to the delegate.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

class WCM_FileComponent extends WCM_AContentComponent implements FileComponent
{
    WCM_FileComponent()
    {
        super();
        // The delegate must be installed here, because every later call casts
        // getComponentDelegate() back to WCM_FileComponentDelegate.
        setComponentDelegate(new WCM_FileComponentDelegate());
    }

    WCM_DocumentType getDocumentType()
    {
        return WCM_DocumentType.WCM_FileComponent;
    }

    WCM_FileComponentDelegate getFileComponentDelegate()
    {
        return (WCM_FileComponentDelegate)getComponentDelegate();
    }

    public byte[] getFile() throws AuthorizationException, PropertyRetrievalException
    {
        return getFileComponentDelegate().getFile(getWorkspace());
    }

    public InputStream getFileStream() throws AuthorizationException, PropertyRetrievalException
    {
        return getFileComponentDelegate().getFileStream(getWorkspace());
    }

    public String getFileName() throws AuthorizationException, PropertyRetrievalException
    {
        return getFileComponentDelegate().getFileName();
    }

    /**
     * Replaces any stored file; the delegate removes the current resource before storing the new
     * one.
     */
    public void setFile(String fileName, byte[] file) throws OperationFailedException
    {
        getFileComponentDelegate().setFile(fileName, file);
    }

    public void setFile(String fileName, File file) throws OperationFailedException
    {
        getFileComponentDelegate().setFile(fileName, file);
    }

    public void removeFile() throws OperationFailedException
    {
        getFileComponentDelegate().removeFile();
    }

    public long getSize() throws AuthorizationException, PropertyRetrievalException
    {
        // Returns -1 both when no file component is set and when the stored size is 0.
        return getFileComponentDelegate().getSize();
    }
}
