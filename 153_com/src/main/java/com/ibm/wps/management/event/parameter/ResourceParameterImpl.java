/*
 * Turns a web module's info into a listener parameter whose value is a file URL. getKey identifies
 * the parameter and prefers the explicit key, falling back to the name. The name also serves as
 * the resource path relative to the module's install location. getValue resolves that path and
 * yields a URL only when the file exists; otherwise it returns null.
 */
package com.ibm.wps.management.event.parameter;

import com.ibm.wps.management.event.WebmoduleInfo;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Calculate the listener parameter from the web module info.
 * The parameter value is the URL to a resource file.
 */
public class ResourceParameterImpl implements ListenerParameter 
{
    public static final String COPYRIGHT=
	"Licensed Materials - Property of IBM, "
	+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
	+ "(C) Copyright IBM Corp. 2001, 2012"
	+ " - All Rights reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with IBM Corp.";

    private static final String LOG_CLASS =
	    ResourceParameterImpl.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINEST;   

    public static final String TYPE = "Resource";

    /**
     * Optional; when it is null, getKey returns name instead.
     */
    private String key;
    private String name;

    public ResourceParameterImpl(String name, String key) 
    {
	this.name = name;
	this.key = key;
    }

    /**
     * Return the key, or the name if no key is set.
     * @return the key or the name.
     */
    public String getKey() 
    {
	final boolean MTrace = LOGGER.isLoggable(DEFAULT_LEVEL);
	if (MTrace) {
	    LOGGER.entering(LOG_CLASS
		    , "getKey ()"
		    , new Object[]{});
	}

	// Example: with name "a.xml" and a null key, getKey returns "a.xml"; with key "k" it returns
	// "k" whatever the name is.
	String result = null;
	if (this.key != null) 
	    result = this.key;
	else
	    result = this.name;
	
	if (MTrace) {
	    LOGGER.exiting(LOG_CLASS
		    , "getKey ()");
	}
	return result;
    }
   
    /**
     * Return the value calculated from the given moduel info.
     */
    public Object getValue(WebmoduleInfo mi) 
    {
	final boolean MTrace = LOGGER.isLoggable(DEFAULT_LEVEL);
	if (MTrace) {
	    LOGGER.entering(LOG_CLASS
		    , "getValue (moduleInfo)"
		    , new Object[] { mi });
	}
	
	URL result = null;
	
	// The path is resolved again on every call, so the result reflects the file system at the time
	// getValue runs.
	File r = new File(mi.getInstallLocation(), this.name);
	// File.exists is also true for a directory, so a directory with this name still yields a URL.
	if (r.exists()) {
	    try {
		result = r.toURI().toURL();
	    } catch (MalformedURLException me) {
		// On failure result stays null and the method returns normally instead of throwing.
		LOGGER.log(Level.WARNING
			, "URL Generation failed for Ressource.[{0},{1}]"
			, new Object[] { r, me.getCause() });
	    }
	} else if (MTrace) {
	    // This warning is written only when FINEST tracing is enabled, even though it is logged at
	    // WARNING level.
	    LOGGER.log(Level.WARNING
		    , "File does not exists [{0},{1}]"
		    , new Object[] { mi.getInstallLocation(), this.name });
	}
	if (MTrace) {
	    LOGGER.exiting(LOG_CLASS
		    , "getValue (moduleInfo)"
		    , result);
	}
	
	return result;
    }
}
