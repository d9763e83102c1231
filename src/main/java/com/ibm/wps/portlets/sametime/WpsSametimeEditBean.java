package com.ibm.wps.portlets.sametime;

import com.ibm.wps.portlets.framework.WpsEditBean;

/**
 * Edit bean holding the settings of the Sametime portlet.
 */
public class WpsSametimeEditBean extends WpsEditBean
{
    /**
     * All fields start as null, and the getters return null until the matching setter has run.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    protected String userAgent = null; 
    protected String sametimeBaseURL = null;
    protected String sametimeLaunchURL = null;
    protected String height = null;
    protected String width = null;
    protected String port = null;
    protected Object ivResponse = null;    
    
    /**
     * @return the user agent string
     */
    public String getUserAgent()
    {
        return userAgent;
    }
    /**
     * @return the base URL where Sametime any data can be found If this value is 
     * null, then is is not yet set.
     */
    public String getSametimeBaseURL()
    {
        return sametimeBaseURL;
    }
    /**
     * @return the Launch URL for the Sametime launch file. If this value is 
     * null, then is is not yet set.
     */
    public String getLaunchURL()
    {
        return sametimeLaunchURL;
    }
    /**
     * @return the sametime port
     */
    public String getPort()
    {
        return port;
    }

    public void setUserAgent(String newUserAgent)
    {
        userAgent = newUserAgent;
    }
    /** 
     * This sets the base URL where to find Sametime javaclient
     */
    public void setSametimeBaseURL(String newSametimeBaseURL)
    {
        sametimeBaseURL = newSametimeBaseURL;
    }

    /**
     * This sets the Launch URL to be used for the Sametime window, i.e. Where launch file can be found. 
     */
    public void setLaunchURL(String newSametimeLaunchURL)
    {
        // doView passes the encoded launch JSP path plus its ST_baseurl, ST_servername and ST_port
        // query string.
        sametimeLaunchURL = newSametimeLaunchURL;
    }

    /** 
     * Set the sametime server port
     */
    public void setPort(String newPort)
    {
        // The port is kept as text. getEditBean passes "1533" when no port is stored, so it is
        // never null after that call.
        port = newPort;
    }
}
