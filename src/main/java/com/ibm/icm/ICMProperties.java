/*
 * Caches one set of configuration properties per repository name in a static map, building each
 * set on first request. A new set starts with default root node UUID and root workspace entries,
 * then merges icm.properties from the class path or else from the icm.root.dir directory, and
 * finally records the repository name. Load errors are logged, not thrown.
 */
package com.ibm.icm;

import com.ibm.icm.log.Log;
import com.ibm.icm.log.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class ICMProperties
	implements Serializable
{
	public final static String COPYRIGHT = Copyright.SHORT;
	
	private static final Log log = LogFactory.getLog(ICMProperties.class);

	private static final String KEY_REPOSITORY_NAME = "jcr.repository.name";
	private static final String DEFAULT_REPOSITORY_NAME = "icmjcr/Repository";
	private static final String ICM_PROPERTIES_FILE_NAME = "icm.properties";
	private static final String PROPERTY_ICM_ROOT_DIR = "icm.root.dir";
	
	private final static String ICM_ROOT_PATH = "/com/ibm/icm/icm.properties";
	
	/**
	 * Keyed by repository name and shared by all instances; every access goes through the
	 * synchronized static getters.
	 */
	private static final Map propertiesMap = new HashMap();
	
	private final Properties properties;
		
	private ICMProperties() {
		properties = new Properties();
		properties.put(ICMConstants.JCR_ROOT_NODE_UUID_KEY, ICMConstants.JCR_ROOT_NODE_UUID);
		properties.put(ICMConstants.JCR_ROOT_WORKSPACE_KEY, ICMConstants.JCR_ROOT_WORKSPACE_NAME);
	}
	
	public static synchronized ICMProperties getRepositoryProperties() {
		// Uses the same key that a named lookup of icmjcr/Repository would use, so both calls
		// share one cached instance.
		ICMProperties icmProperties = (ICMProperties)propertiesMap.get(DEFAULT_REPOSITORY_NAME);
		
		if (icmProperties == null) {
			icmProperties = new ICMProperties();
			icmProperties.loadProperties();
			// This is set after loading, so it replaces any jcr.repository.name value read from
			// the file.
			icmProperties.getProperties().put(KEY_REPOSITORY_NAME, DEFAULT_REPOSITORY_NAME);
			propertiesMap.put(DEFAULT_REPOSITORY_NAME, icmProperties);
		}
		
		return icmProperties;
	}
	
	public static synchronized ICMProperties getRepositoryProperties(String repositoryName) {
		ICMProperties icmProperties = (ICMProperties)propertiesMap.get(repositoryName);
		
		if (icmProperties == null) {
			icmProperties = new ICMProperties();
			icmProperties.loadProperties();
			icmProperties.getProperties().put(KEY_REPOSITORY_NAME, repositoryName);
			propertiesMap.put(repositoryName, icmProperties);
		}
		
		return icmProperties;
	}
	
	public static synchronized ICMProperties getRepositoryProperties(InputStream in) {
		ICMProperties icmProperties = new ICMProperties();
		icmProperties.loadProperties(in);
		String repositoryName = icmProperties.getProperty(KEY_REPOSITORY_NAME);
		
		if (repositoryName == null) {
			repositoryName = DEFAULT_REPOSITORY_NAME;
		}
		
		// This replaces any cached entry under this name, so later named lookups return the
		// stream-loaded set. A stream with no repository name replaces the default entry.
		propertiesMap.put(repositoryName, icmProperties);
		return icmProperties;
	}
	
	/**
	 * Loads the properties file from the class path, falling back to the
	 * directory named by the <code>icm.root.dir</code> system property.
	 */
	public void loadProperties() {
		// A relative name resolves against this class's package, so the class path entry looked up
		// is com/ibm/icm/icm.properties.
		InputStream inputStream = getClass().getResourceAsStream(ICM_PROPERTIES_FILE_NAME);
            
		try {
			if (inputStream != null) {
				loadProperties(inputStream);
			}
			else {
				// Try obtaining ICM properties from ICM root directory.
				try {
					// With the system property unset, nothing is loaded and nothing is logged, so
					// only the constructor defaults remain.
					if (System.getProperty(PROPERTY_ICM_ROOT_DIR) != null)
					{
				 		File rootDir = new File(System.getProperty(PROPERTY_ICM_ROOT_DIR));
						File file = new File(rootDir.getCanonicalPath() + ICM_ROOT_PATH);
						
						if (file.canRead()) {
							inputStream = new FileInputStream(file.getCanonicalPath());
							loadProperties(inputStream);
						}
						else {
							throw new IOException();
						} 
				 	}
				}
				catch (IOException ioe) {
					if (log.isErrorEnabled()) {
						log.message("loadProperties()", Log.MessageTypes.MESSAGE_TYPE_ERROR, ioe);
					}	
				}  
			}
		}
		finally {
			// Closes whichever stream was opened here, since loadProperties(InputStream) leaves
			// closing to its caller.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			}
			catch (IOException ioe) {
				if (log.isErrorEnabled()) {
					log.message("loadProperties()", Log.MessageTypes.MESSAGE_TYPE_ERROR, ioe);
				}
			}
		}
	}
	
	public void loadProperties(InputStream in) {
		try {
			// Merges into the existing set: keys in the stream override the constructor defaults,
			// and absent keys keep them.
			properties.load(in);
		}
		catch (IOException ioe) {
			if (log.isErrorEnabled()) {
				log.message("loadProperties(" + in + ")", Log.MessageTypes.MESSAGE_TYPE_ERROR, ioe);
			}
		}
	}
	
	public String getProperty(String key) {
		return properties.getProperty(key);
	}
	
	public String getProperty(String key, String def) {
		return properties.getProperty(key, def);
	}
	
	public Properties getProperties() {
		// Returns the live object, so changes made through it are seen by every holder of the
		// cached instance.
		return properties;
	}
}
