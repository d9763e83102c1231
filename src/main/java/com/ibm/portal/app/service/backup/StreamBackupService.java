package com.ibm.portal.app.service.backup;

/**
 * Service with which components register their need of data backup/restore functionality.
 * The data itself is exchanged via {@link StreamBackupServiceClient}.
 * 
 */
public interface StreamBackupService
{
    /**
     * Name under which this service is bound. It must match the binding exactly, or a JNDI lookup
     * fails with a NamingException. The data itself passes through StreamBackupServiceClient.
     */
    public static final String JNDI_NAME = "portal:extensions/com.ibm.wps.cai.api.portal.api.StreamBackupService";
    
    /**
     * Registers a component for the backup of its data for the given application.
     * 
     * @param applicationId object representing the application to be backuped.
     * @param componentId string representing the component to be backuped.
     * @return the result of the registration.
     * @throws BackupServiceException in case of a error.
     */
    public String registerBackupData(Object applicationId, String componentId) throws BackupServiceException;

    /**
     * Registers a component for the restore of its data for the given application.
     * 
     * @param applicationId object representing the application to be restored.
     * @param componentId string representing the component to be restored.
     * @throws BackupServiceException in case of a error.
     */
    public void registerRestoreData(Object applicationId, String componentId) throws BackupServiceException;
}
