package com.ibm.wps.migration.tasks;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.wps.migration.util.ImportWasSettings;
import com.ibm.wps.migration.util.PropertiesLoader;
import com.ibm.wps.migration.util.WasAdminServices;
import com.ibm.wps.migration.util.WasConfigServices;

import java.io.IOException;
import java.util.Properties;

import org.apache.tools.ant.BuildException;

/**
 * Ant task that reads server tuning values from a properties file and writes them to the server
 * m_serverName on node m_nodeName through the WebSphere configuration service.
 */
public class ImportWasPerfSettingsTask extends MigrationTask 
{

    /**
     * An initial heap size of 0 in the file means "leave as is": importProperties then does not
     * write the initial heap size.
     */
    private static final int _INITIAL_HEAP_SIZE_DEFAULT = 0;
    /**
     * A minimum thread pool size of 10 in the file is likewise not written to the server.
     */
    private static final int _MIN_THREAD_POOL_DEFAULT = 10;

    // Values taken from the project properties
    private String m_hostname;
    private String m_port;
    private String m_username;
    private String m_password;
    private String m_serverName;
    private String m_nodeName;
    private String m_filename;
    private String m_trustStore;
    private String m_keystore;
    private String m_trustStorePwd;
    private String m_keystorePwd;
    private Properties m_newProps;

    // Task-specific variables
    static AdminClient adminClient;
    /**
     * These are static, so every instance of this task shares them. createConfigService reads
     * adminClient, which createAdminClient must have set first.
     */
    static ConfigService configService;
    static Integer newMaxHeapSize;
    static Integer newInitHeapSize;
    static Integer newSessionTimeout;
    static Integer newMaxThreadPoolSize;
    static Integer newMinThreadPoolSize;
    static String classGarbageCollection;

    /** 
      * Performs the core function of the task. 
      */
    public void execute() throws BuildException 
    {
        // Verify that the required input parameters have been set.
        validateInputParameters();

        // Initialize the data required by the task. 
        setData();
        
        // Create the admin client.
        createAdminClient();
        
        // Create the configuration service.
        createConfigService();

        // Load the imported properties.
        loadProperties();
                        
        // Import the properties.
        importProperties();        
    }

    /** 
      * Creates the admin client. 
      */
    public void createAdminClient() 
    {
        try 
        {
            // init must come before getAdminClient. Host, port and credentials come from setData,
            // so setData has to run first.
            WasAdminServices.init(m_hostname, m_port, m_username, m_password);
            adminClient = WasAdminServices.getAdminClient(m_trustStore, 
                                                          m_keystore, 
                                                          m_trustStorePwd, 
                                                          m_keystorePwd);       
        } 
        catch (ConnectorException ex) 
        {
            // The true argument is passed for every failure in this task.
            handleException(ex, "createAdminClient", true);        
        }        
    }
    
    /** 
      * Creates the configuration service. 
      */
    public void createConfigService() 
    {
        try 
        {        
            configService = WasConfigServices.createConfigService(adminClient);             
        } 
        catch (Exception ex) 
        {
            handleException(ex, "createConfigService", true);        
        }        
    }
    
    /** 
      * Loads the JVM properties that was specified in the properties file. 
      */    
    public void loadProperties() 
    {
        // The file name comes from setFilename. inputComplete checks only that it is not null.
        try
        {
            m_newProps = PropertiesLoader.getProperties(m_filename);
        }
        catch(IOException e)
        {
            // An IOException is only logged here. m_newProps keeps its previous value, which is
            // null on a first run.
            m_logger.throwing("ImportWasPerfSettingsTask", "loadProperties", e);
        }
    } 
    
    /** 
      * Imports the properties to the target application server. 
      */
    public void importProperties() 
    {
        // Each numeric key must be present and hold a decimal integer. new Integer(null) or text
        // like "512m" throws NumberFormatException here, before the try block below.
        newMaxHeapSize = new Integer(m_newProps.getProperty("maxHeapSize"));
        newInitHeapSize = new Integer(m_newProps.getProperty("initHeapSize"));
        newSessionTimeout = new Integer(m_newProps.getProperty("sessionTimeout"));
        newMaxThreadPoolSize = new Integer(m_newProps.getProperty("maxThreadPoolSize"));
        newMinThreadPoolSize = new Integer(m_newProps.getProperty("minThreadPoolSize"));
        // This is null when the key is absent and is passed on unchanged.
        classGarbageCollection = m_newProps.getProperty("classGarbageCollection");
        try 
        {
            // The setters run in this order. If one throws, the later ones are not called.
            ImportWasSettings.setMaxHeapSize(configService, 
                                             m_nodeName, 
                                             m_serverName, 
                                             newMaxHeapSize);  
            // For example, initHeapSize=0 writes nothing, while initHeapSize=256 writes 256.
            if  (newInitHeapSize.intValue() != _INITIAL_HEAP_SIZE_DEFAULT)
            {
                ImportWasSettings.setInitHeapSize(configService, 
                                                  m_nodeName, 
                                                  m_serverName, 
                                                  newInitHeapSize); 
            }                                                                   
            ImportWasSettings.setSessionTimeout(configService, 
                                                m_nodeName, 
                                                m_serverName, 
                                                newSessionTimeout);  
            ImportWasSettings.setMaxThreadPoolSize(configService, 
                                                   m_nodeName, 
                                                   m_serverName, 
                                                   newMaxThreadPoolSize);                                                                               
            // For example, minThreadPoolSize=10 writes nothing, while minThreadPoolSize=20 writes
            // 20.
            if (newMinThreadPoolSize.intValue() != _MIN_THREAD_POOL_DEFAULT)
            {                                                
                ImportWasSettings.setMinThreadPoolSize(configService, 
                                                       m_nodeName, 
                                                       m_serverName, 
                                                       newMinThreadPoolSize);
            }                                                                                
            ImportWasSettings.setGarbageCollectionClass(configService, 
                                                        m_nodeName, 
                                                        m_serverName, 
                                                        classGarbageCollection);                                                                                                                                                                               
        } 
        catch (Exception ex) 
        {
            handleException(ex, "importProperties", true);        
        }
    }

    /** 
      * Sets the data that is required by the task. 
      */    
    public void setData() 
    {
        // Get the host name that is required by the admin client.
        m_hostname = getProject().getProperty("Was51Hostname");
        
        // Get the port that is required by the admin client.
        m_port = getProject().getProperty("Was51SoapConnectorPort");
        
        // Get the user id that is required by the admin client.
        m_username = getProject().getProperty("WasUserid");
        
        // Get the password that is required by the admin client.
        m_password = getProject().getProperty("WasPassword");
        
        // Get the server name.
        m_serverName = getProject().getProperty("ServerName");
        
        // Get the node name.
        m_nodeName = getProject().getProperty("NodeName");
        
        // Get the truststore.
        m_trustStore = getProject().getProperty("Was51TrustStore");
        
        // Get the keystore.
        m_keystore = getProject().getProperty("Was51KeyStore");
                
        // Get the truststore password.
        m_trustStorePwd = getProject().getProperty("Was51TrustStorePwd");
                
        // Get the keystore password.
        m_keystorePwd = getProject().getProperty("Was51KeyStorePwd");        
    }
    
    /** 
      * Sets the property file name. 
      * @param filename The name of the property file. 
      */     
    public void setFilename(String filename) 
    {
        m_filename = filename;
    } 
    
    /** 
      * Verfies if the properties file name has been specified. 
      * @return True if input complete. 
      */         
    public boolean inputComplete() 
    {
        // Only the file name is required as input. The connection and server settings are read
        // from project properties in setData.
        return (m_filename != null);
    }    

}
