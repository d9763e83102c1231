/*
 * Reads and writes the file resource behind a file component, which it fetches on each call by
 * casting the wrapped controllable to FileResourceCmpnt. Content reads and all writes log into JCR
 * through the workspace first and log out in a finally block. The file name and size are read
 * without that login. When no component is set, the getters log a NO_DATA_OBJECT_SET warning and
 * return an empty value instead of throwing.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.FileResourceCmpnt;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

class WCM_FileComponentDelegate extends WCM_ComponentDelegate
{
    /**
     * The logger is keyed by this class, which is loaded once by name through loadClass and then
     * cached in cachedClass.
     */
    private static  Logger   s_log = WCMLogger.getLogger(WCM_FileComponentDelegate.cachedClass == null ? (cachedClass = loadClass("com.ibm.workplace.wcm.api.WCM_FileComponentDelegate")) : WCM_FileComponentDelegate.cachedClass);
    
    /**
     * A null controllable casts to null, which is the case the getters below test for.
     */
    FileResourceCmpnt getFileResourceCmpnt()
    {
        return (FileResourceCmpnt)getControllableWrapper().getControllable();
    }

    byte[] getFile(WCM_Workspace workspace) throws AuthorizationException, PropertyRetrievalException
    {
        byte[] result = null;
        
        FileResourceCmpnt frc = getFileResourceCmpnt();

        if (frc != null)
        { 
            // Login happens before the try, so the finally logout only runs after login has
            // succeeded.
            WCM_Utils.doJCRLogin(getWorkspace());
            try
            {
                result = getFileResourceCmpnt().getFile();
            }
            finally
            {
                WCM_Utils.doJCRLogout(getWorkspace());
            }
        }
        else 
        {
            // With no component set, a warning is logged and an empty array is returned instead of
            // null.
            String msgBody = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET", new Object[0]);
            
            if (s_log.isLoggable(Level.WARNING)) s_log.warning(msgBody);
            
            // Nothing has been set, so return an empty array.
            result = new byte[0];
        }   
        return result;
    }
    
    InputStream getFileStream(WCM_Workspace workspace) throws AuthorizationException, PropertyRetrievalException
    {
        InputStream result = null;
        
        FileResourceCmpnt frc = getFileResourceCmpnt();

        if (frc != null)
        { 
            WCM_Utils.doJCRLogin(getWorkspace());
            try
            {
                result = getFileResourceCmpnt().loadByteStream();
            }
            finally
            {
                WCM_Utils.doJCRLogout(getWorkspace());
            }
        }
        else 
        {
            // Unlike getFile, the no-component case here leaves result null, so callers must check
            // the stream.
            String msgBody = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET", new Object[0]);
            
            if (s_log.isLoggable(Level.WARNING)) s_log.warning(msgBody);
            
            // Nothing has been set, so null is returned.
        }   
        return result;
    }

    void setFile(String fileName, byte[] file) throws OperationFailedException
    {
        // Both arguments go through checkNotNull before any repository login.
        CodeIntegrityUtils.checkNotNull("fileName", fileName);

        CodeIntegrityUtils.checkNotNull("file", file);

        try
        {

            // Here login sits inside the try, so the finally logout runs even if login itself
            // throws.
            WCM_Utils.doJCRLogin(getWorkspace());

            // The stored resource is removed first and the new name and bytes are stored
            // afterwards, so the component ends up holding only the new file.
            getFileResourceCmpnt().removeResource();

            getFileResourceCmpnt().setFileResourceCmpnt(fileName, file);
        }
        finally
        {
            WCM_Utils.doJCRLogout(getWorkspace());
        }

        return;
    }

    void setFile(String fileName, File file) throws OperationFailedException
    {
        CodeIntegrityUtils.checkNotNull("fileName", fileName);

        CodeIntegrityUtils.checkNotNull("file", file);

        try
        {

            WCM_Utils.doJCRLogin(getWorkspace());

            getFileResourceCmpnt().removeResource();

            // Same remove-then-set order as the byte-array overload, but the content comes from
            // the given File through setResourceCmpnt.
            getFileResourceCmpnt().setResourceCmpnt(fileName, file);
        }
        finally
        {
            WCM_Utils.doJCRLogout(getWorkspace());
        }

        return;
    }

    void removeFile() throws OperationFailedException
    {
        try
        {
            WCM_Utils.doJCRLogin(getWorkspace());

            // Runs under the same login and logout pairing as setFile.
            getFileResourceCmpnt().removeResource();
        }
        finally
        {
            WCM_Utils.doJCRLogout(getWorkspace());
        }
        return;
    }

    String getFileName() throws AuthorizationException, PropertyRetrievalException
    {
        String result = null;
        
        FileResourceCmpnt frc = getFileResourceCmpnt();

        if (frc != null)
        { 
            // The file name is read without a JCR login, unlike the content reads.
            result = getFileResourceCmpnt().getFileName();
        }
        else 
        {
            String msgBody = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET", new Object[0]);
            
            if (s_log.isLoggable(Level.WARNING)) s_log.warning(msgBody);
            
            result = null;
        }   
        return result;
    }

    long getSize() throws AuthorizationException, PropertyRetrievalException
    {
        // -1 means no size, and it stays -1 when no component is set.
        long result = -1;
        
        FileResourceCmpnt frc = getFileResourceCmpnt();
        
        if (frc != null)
        {
            result = getFileResourceCmpnt().getSize();
            
            // A stored size of 0 is also mapped to -1, so callers cannot tell an empty file from a
            // missing one.
            if (result == 0) result = -1;
        }
        else 
        {
            String msgBody = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET", new Object[0]);
            
            if (s_log.isLoggable(Level.WARNING)) s_log.warning(msgBody);
        }
        return result;
    }

    static Class cachedClass;

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError so that the failure can surface
     * from the static initializer of s_log.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
