/*
 * Reads the heap sizes, session timeout, thread pool sizes and garbage-collection setting of one
 * WebSphere server through its admin and config services, and saves them as a properties file.
 * execute runs a fixed chain: validate input, copy connection details from Ant project properties,
 * build the admin client, build the config service from that client, read the values, and save
 * them. Each step reads the fields the step before it filled, so the order cannot change.
 * Connection and read errors go to handleException, while a save error is only logged.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.wps.migration.util.ExportWasSettings;
import com.ibm.wps.migration.util.PropertiesSaver;
import com.ibm.wps.migration.util.WasAdminServices;
import com.ibm.wps.migration.util.WasConfigServices;

import java.util.Properties;

import org.apache.tools.ant.BuildException;

/**
 * Reads the performance settings of a WAS server and saves them
 * to the given properties file.
 *
 */

public class ExportWasPerfSettingsTask extends MigrationTask {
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
	
	private Properties m_newProps = new Properties();
	/**
	 * Static, so the client, service and values below are shared by every instance of this task in
	 * the same JVM and keep the last run's state.
	 */
	static AdminClient adminClient;
	static ConfigService configService;
	
	static Integer maxHeapSize;
	static Integer initHeapSize;
	static Integer sessionTimeout;
	static Integer maxThreadPoolSize;
	static Integer minThreadPoolSize;
	static String garbageCollection;

	public void execute() throws BuildException {
		validateInputParameters();
		setData();
		createAdminClient();
		createConfigService();
		getProperties();
		saveProperties();
	}
	
	/**
	 * Connection and keystore details come from project properties rather than task attributes;
	 * any property that is not set leaves its field null.
	 */
	public void setData() {
		m_hostname = getProject().getProperty("was50Hostname");
		m_port = getProject().getProperty("was50SoapConnectorPort");
		m_username = getProject().getProperty("was50Userid");
		m_password = getProject().getProperty("was50Password");
		m_serverName = getProject().getProperty("was50ServerName");
		m_nodeName = getProject().getProperty("was50NodeName");
		
		m_trustStore = getProject().getProperty("was50TrustStore");
		m_keystore = getProject().getProperty("was50KeyStore");
		
		m_trustStorePwd = getProject().getProperty("was50TrustStorePwd");
		m_keystorePwd = getProject().getProperty("was50KeyStorePwd");
	}	
	
	public void setFilename(String filename) {
		m_filename = filename;
	}

	public void createAdminClient() {
		try {
			// The services helper is initialised with host, port and credentials before the client
			// is requested with the trust and key store settings.
			WasAdminServices.init(m_hostname, m_port, m_username, m_password);
			adminClient = WasAdminServices.getAdminClient(m_trustStore, m_keystore, m_trustStorePwd, m_keystorePwd);
		} catch (ConnectorException ex) {
			handleException(ex, "createAdminClient", true);
		}		
	}
	
	public void createConfigService() {
		try {
			configService = WasConfigServices.createConfigService(adminClient);
		} catch (Exception ex) {
			handleException(ex, "createConfigService", true);
		}
	}
	
	/**
	 * Each value is looked up in the config service by node and server name; the first exception
	 * stops the remaining lookups.
	 */
	public void getProperties() {			
		try {
			maxHeapSize = ExportWasSettings.getMaxHeapSize(configService, m_nodeName, m_serverName);
			initHeapSize = ExportWasSettings.getInitialHeapSize(configService, m_nodeName, m_serverName);
			sessionTimeout = ExportWasSettings.getSessionTimeout(configService, m_nodeName, m_serverName);	
			maxThreadPoolSize = ExportWasSettings.getMaxThreadPoolSize(configService, m_nodeName, m_serverName);
			minThreadPoolSize = ExportWasSettings.getMinThreadPoolSize(configService, m_nodeName, m_serverName);
			garbageCollection = ExportWasSettings.getGarbageCollection(configService, m_nodeName, m_serverName);	
		} catch (Exception ex) {
			handleException(ex, "getProperties", true);
		}	
	}

	/**
	 * Keys match the field names, except that the garbage-collection setting is stored as
	 * "classGarbageCollection".
	 */
	public void saveProperties() {
		m_newProps.setProperty("maxHeapSize", maxHeapSize.toString());
		m_newProps.setProperty("initHeapSize", initHeapSize.toString());
		m_newProps.setProperty("sessionTimeout", sessionTimeout.toString());
		m_newProps.setProperty("maxThreadPoolSize", maxThreadPoolSize.toString());
		m_newProps.setProperty("minThreadPoolSize", minThreadPoolSize.toString());
		m_newProps.setProperty("classGarbageCollection", garbageCollection);
               
		try {
			PropertiesSaver.save(m_newProps, m_filename);
		} catch (Exception e) {
			m_logger.throwing("ExportWasPerfSettingsTask","saveProperties",e);
		}
	}

	
	/**
	 * Only the output file name is checked here; connection values are read later from project
	 * properties.
	 */
	public boolean inputComplete() {
		return (m_filename != null);
	}
}
