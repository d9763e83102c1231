package com.ibm.wps.config;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Common code put at the beginning of each target within Portal ant configuration.
 *
 * It will execute this preamble code once when the first target is executed
 * and will do nothing thereafter.
 */

public class PropertyCleanupTask extends Task
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	/**
	 * Set as a user property, so once it exists later task instances in the same project skip the
	 * cleanup.
	 */
	public final static String CLEANUP_DONE_PROPERTY = "__WpsCleanupExecuted";
    private final static Boolean BOOLEAN_TRUE = new Boolean(true);

    /**
     * Run the cleanup once per project
     */
    public void init() throws BuildException
    {
        // Ant calls init for each task instance; this check makes every call after the first a
        // no-op, and nothing runs without a project.
        if (project == null || project.getProperty(CLEANUP_DONE_PROPERTY) != null)
        {
            return;
        }

        // The marker is set before any file is loaded, so a failure below is not retried by later
        // instances.
        project.setUserProperty(CLEANUP_DONE_PROPERTY, "true");

        String configFile = null;
        String configDir = project.getProperty("config.dir");
        if (configDir != null)
        {
            String cfgFileName = project.getProperty("cfg.file.name");
            if (cfgFileName != null)
            {
                // Backslashes become "/", and the separator is added only when missing; for
                // example "C:\cfg\" and "wps.properties" give "C:/cfg/wps.properties".
                cfgFileName = cfgFileName.replace('\\', '/');
                configDir = configDir.replace('\\', '/');
                
                cfgFileName = cfgFileName.trim();
                configDir = configDir.trim();
                
                if (!configDir.endsWith("/"))
                    configFile = configDir + "/" + cfgFileName;
                else
                    configFile = configDir + cfgFileName;
            }
        }

        // Without both config.dir and cfg.file.name, the parent and child files are not checked
        // either.
        if (configFile != null)
        {
            // We have everything needed to check/fix the main config file
            // for any trailing blanks.  And also validate any properties being
            // loaded from parent/child sources for any trailing blanks and check/fix
            // if found.
            HashMap uniquePropertyNames = new HashMap();

            try
            {
                // This will load the list of props we are planning to put into the main config file.
                Properties props = new Properties();
                InputStream in = FileUtils.createFileInputStream(configFile);
                try
                {
                    props.load(in);
                }
                finally
                {
                    in.close();
                }
                checkProperties(uniquePropertyNames, props);
            }
            catch(Throwable t)
            {
                // Any failure, including a missing main file, aborts the build.
                throw new BuildException("Error loading main properties file: " + t.getMessage());
            }

			// See if we were given a properties file (from an integration engine) to merge into the config file.
            String parentPropertiesFile = project.getProperty("parentProperties");
            if (parentPropertiesFile != null)
            {
	            try
	            {
	                // This will load the list of props we are planning to put into the main config file.
	                Properties props = new Properties();
	                InputStream in = FileUtils.createFileInputStream(getRealPath(parentPropertiesFile,project));
	                try
	                {
	                    props.load(in);
	                }
	                finally
	                {
	                    in.close();
	                }

                    // Unless SaveParentProperties starts with "F", store the property names,
                    // separated by semicolons, in the __WpsPropogateList property so they can
                    // later be put into the main configuration file.  Then make sure there are
                    // no properties with trailing blanks on the values.
                    
                    int doUserProperties = 1;
                    String userProperties = project.getProperty("SaveParentProperties");
                    // Only values starting with "F" or "f" turn propagation off, for example
                    // "false"; an unset value leaves it on.
                    if (userProperties != null && userProperties.toUpperCase().startsWith("F"))
                    	doUserProperties = 0;
                    if (doUserProperties != 0) {
	                    Enumeration propNames = props.propertyNames();
	                    StringBuffer saveUserProperties = new StringBuffer();
	                    String userProperty;
	                    while (propNames.hasMoreElements())
	                    {
	                    	userProperty = (String) propNames.nextElement();
	                    	// Names are joined with ';', for example "a;b;c", which is the form
	                    	// PropogatePropertiesTask splits.
	                    	if (saveUserProperties.length() > 0)
	                    	    saveUserProperties.append(';');
	                    	saveUserProperties.append(userProperty);
	                    }
	                    
	                    // An empty parent file leaves both propagation properties unset.
	                    if (saveUserProperties.length() > 0) {
	                    	project.setUserProperty("__WpsPropogateList", saveUserProperties.toString());
	                    	project.setUserProperty("HavePropertiesToPropogate", "true");
	                    }
                    }
					
                    checkProperties(uniquePropertyNames, props);
                 }
                catch(Throwable t)
                {
                    throw new BuildException("Error loading parent properties file: " + t.getMessage());
                }
            }

            // Also handle the child properties file from a standalone installer
            parentPropertiesFile = project.getProperty("childProperties");
            if (parentPropertiesFile != null)
            {
                try
                {
                    // This will load the list of props we are planning to put into the main config file.
                    Properties props = new Properties();
                    InputStream in = FileUtils.createFileInputStream(getRealPath(parentPropertiesFile,project));
                    try
                    {
                        props.load(in);
                    }
                    finally
                    {
                        in.close();
                    }
                    checkProperties(uniquePropertyNames, props);
                 }
                catch(Throwable t)
                {
                    throw new BuildException("Failure loading child properties file: " + t.getMessage());
                }
            }
        }
    }        // init

    /**
     * Execute the task - no-op within this class
     */
    public void execute() throws BuildException
    {
    }

    /**
     * For each property not already in uniquePropertyNames, trims the project value
     * of the property if it has leading or trailing blanks, and records the name.
     * @param uniquePropertyNames HashMap
     * @param props Properties
     */
    private void checkProperties(HashMap uniquePropertyNames, Properties props)
    {
        Enumeration propNames = props.propertyNames();
        String name;
        String value;
        String trimmedValue;
        while (propNames.hasMoreElements())
        {
            name = (String) propNames.nextElement();
            if ( uniquePropertyNames.get(name) == null )
            {
                // The project value is checked, not the value in the file, so the file only
                // supplies the names.
                value = project.getProperty(name);
                trimmedValue = (value == null) ? null : value.trim();
                if ( value != null && trimmedValue.length() != value.length() )
                {
                    System.err.println("Property \"" + name + "\" being trimmed of trailing blanks!");
                    // The user property overrides the project value; trim removes leading blanks
                    // as well as trailing ones.
                    project.setUserProperty(name, trimmedValue);
                }
                uniquePropertyNames.put(name, BOOLEAN_TRUE);
            }
        }
    }
    
    /**
     * Get a concatanated directory+filename string
     *
     * @param filename
     * @return real file path
     */
    static String getRealPath(String filename, Project project) {

        String realName = filename;
        boolean isAbsolute = false;
        char ch1;

        // check for absolute pathname here
        if (filename.startsWith("/") || filename.startsWith("\\"))
            isAbsolute = true;
        else if (filename.length() > 2 && 
                 System.getProperty("os.name").startsWith("Windows")) {
            ch1 = filename.charAt(0);
            if (filename.charAt(1) == ':' &&
                ((ch1 >= 'A' && ch1 <= 'Z') || (ch1 >= 'a' && ch1 <= 'z'))) {
               isAbsolute = true;
            }
        }                  
                          
        if (!isAbsolute) {
            File basedir = project.getBaseDir();
            // With no base directory the name is returned unchanged; otherwise, for example, base
            // "/opt/cfg" and "p.properties" give "/opt/cfg/p.properties".
            if (basedir != null) {         
                String basename = basedir.getAbsolutePath().replace('\\', '/');
                if (!basename.endsWith("/"))
                    basename = basename + "/";
                realName = basename + filename;
            }
        }                 

        return realName;
    }
}	        // PropertyCleanupTask
