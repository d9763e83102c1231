/*
 * Holds the Sametime version, name separator and watch name format, taking the first two from a
 * SametimeService and the third from the CSEnvironment properties resource when an instance is
 * constructed. Every field is static, so all instances share one set of values: constructing with
 * a non-null service overwrites them, and a setter called on any instance changes what every
 * instance returns. Constructing with a null service only clears the stored service and leaves
 * values from any earlier construction in place.
 */
package com.ibm.wkplc.people.tag;

import com.ibm.workplace.util.exception.ServiceException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.lotus.cs.CSEnvironment;
import com.lotus.cs.SametimeService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SametimeSettings 
{
    private static final String ERROR_AWARENESS_INIT_KEY = "error.awarenessinit";

    public static final String CS_PROPERTIES = "/config/CSEnvironment.properties";
    private static final String SAMETIME_ENABLED_KEY = "CS_SERVER_SAMETIME.enabled";
    private static final String WATCHNAME_FORMAT_KEY = "CS_SERVER_SAMETIME_1.watchnameformat";
    private static final String TRUE = "true";
    
    /**
     * Used only to report a failure to read the properties resource.
     */
    private static LogMgr _logger = Log.get(com.ibm.wkplc.people.tag.SametimeSettings.class);
    private static SametimeService _stService = null;
    private static String _stVersion = null;
    private static String _nameSeperator = null;   
    private static String _watchNameFormat = null;   
    
    public SametimeSettings (SametimeService stService)
    {
        _stService = stService;
        // Values are refreshed only when a service is supplied; with null, the getters keep
        // returning whatever an earlier instance or setter stored.
        if (_stService != null)
        {
            _stVersion = _stService.getVersion();
            _nameSeperator = _stService.getNameSeparator();
            _watchNameFormat = retrieveWatchNameFormat();
        }
    }
    
    public String getVersion()
    {
        return _stVersion;
    }
    
    public String getWatchNameFormat()
    {
        return _watchNameFormat ;
    }
    
    public void setWatchNameFormat(String watchNameFormat)
    {
        _watchNameFormat = watchNameFormat;
    }
    
    public String getNameSeperator()
    {
        return _nameSeperator;
    }
    
    public void setNameSeperator(String nameSeperator)
    {
        _nameSeperator = nameSeperator;
    }
    
    public void setVersion(String version)
    {
        _stVersion = version;
    }
    
    boolean isEnabled () throws ServiceException
    {
        return true;
    }
        
    /**
     * Concatenation turns unset fields into the text "null", e.g. "Sametime Version: null Name
     * Seperator: null Sametime Watch Name Format: null".
     */
    public String toString ()
    {
        String result = "";
        
        result += "Sametime Version: " + _stVersion;
        result += " Name Seperator: " + _nameSeperator;
        result += " Sametime Watch Name Format: " + _watchNameFormat;
       
        return result;
    }
    
    
    // Reads the watch name format from the CS environment properties, only when Sametime is enabled there
    private static String retrieveWatchNameFormat ()
    {
        Properties properties = new Properties();
        
        // The leading slash resolves the path from the classpath root, looked up through the class
        // loader of CSEnvironment rather than this class.
        InputStream propertiesFile = CSEnvironment.class.getResourceAsStream(CS_PROPERTIES);
        try
        {
            properties.load(propertiesFile);    
        }
        catch(IOException ex)
        {
            // After a read failure the Properties object stays empty, so the lookups below find
            // nothing and the method returns null.
            if (_logger.isErrorEnabled()) 
            {
                Object[] args = { ex.getMessage() };
                _logger.error(ERROR_AWARENESS_INIT_KEY, "Create", args, ex);
            }
        }
        finally
        {
            // The stream is closed in finally so it is released whether or not loading succeeded.
            if (propertiesFile != null)
            {
                try
                {
                    propertiesFile.close();
                }
                catch(IOException closeEx)
                {
                    // nothing more to do once the properties have been read
                }
            }
        }
        
        String sametimePropValue = properties.getProperty(SAMETIME_ENABLED_KEY);   
        
        String watchNameFormat = null;
        // The comparison ignores case, so "TRUE" or "True" also enable the lookup; a missing key
        // gives null, which equalsIgnoreCase rejects, so the format stays null.
        if ( TRUE.equalsIgnoreCase(sametimePropValue) )
            watchNameFormat = properties.getProperty(WATCHNAME_FORMAT_KEY);
        
        return watchNameFormat;  
    }
}
