package com.ibm.portal.app.service.backup;

import com.ibm.portal.app.exceptions.ComponentException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * This interface has to be implemented by clients of {@link StreamBackupService} for example portal components.
 * 
 */
public interface StreamBackupServiceClient
{
    /**
     * Writes the data of the component for the given application to the given stream.
     * 
     * The streams are already open and there is no need to close them.
     * 
     * @param out OutputStream for data transfer.
     * @param applicationId string representing the application to be backuped.
     * @param componentId string representing the component to be backuped.
     * @throws ComponentException
     */
    public void backupData(OutputStream out, String applicationId, String componentId) throws ComponentException;

    /**
     * Reads the backuped data of the component for the given application from the given stream.
     * 
     * The streams are already open and there is no need to build them up.
     * 
     * @param in InputStream for data transfer.
     * @param applicationId string representing the application to be restored.
     * @param componentId string representing the component to be restored.
     * @throws ComponentException
     */
    public void restoreData(InputStream in, String applicationId, String componentId) throws ComponentException;
}
