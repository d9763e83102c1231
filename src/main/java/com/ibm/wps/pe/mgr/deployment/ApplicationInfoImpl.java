package com.ibm.wps.pe.mgr.deployment;

import com.ibm.wps.pe.mgr.ApplicationInfo;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.TransformationApplicationInfo;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData;
import com.ibm.wps.util.StringUtils;

import java.io.File;

/**
 * This class collects the information of the web deployment descriptor about
 * deployed portlet and transformer applications (i.e. the .war file). 
 *
 */
public class ApplicationInfoImpl implements ApplicationInfo 
{
    private PortletApplicationInfo pai   = null;
    private TransformationApplicationInfo tai = null;
    private WebXmlData wxd               = null;
    /**
     * Each has-flag equals its field being non-null. Only the setters below change them, so the
     * fields must be set through those setters.
     */
    private boolean  hasPA               = false;
    private boolean  hasTA               = false;
    private boolean  hasWX               = false;
    private String shortFileName        = null;
    private String absoluteFileName     = null;
    
    public ApplicationInfoImpl()
    {
        super();
    }
    /**
     * Returns application descriptor of a portlet define in the deployment 
     * descriptor of this war file
     */
    public PortletApplicationInfo getPortletApplicationInfo()
    {
        return pai;
    }
    /**
     * Returns application descriptor of a transformer define in the deployment 
     * descriptor of this war file
     */    
    public TransformationApplicationInfo getTransformationApplicationInfo()
    {
        return tai;
    }
    /**
     * Indicates if any portlet application is defined in the deployment 
     * descriptor of this war file. 
     */    
    public boolean hasPortletApplications()
    {
        return hasPA;
    }
    /**
     * Indicates if any transformer is defined in the deployment 
     * descriptor of this war file. 
     */        
    public boolean hasTransformationApplications()
    {
        return hasTA;
    }   
    /**
     * Returns the absolut path of this war file.
     */
    public String getAbsoluteFileName()
    {
        return absoluteFileName;
    }
    /**
     * Returns the short filename of this war file.
     */
    public String getShortFileName()
    {
        return shortFileName;
    }   
    /**
     * Sets the absolute filename of this war file. 
     */    
    void setName( File file )
    {
        // The File overload stores the absolute path and the String overload stores the short
        // name. Which one runs depends on the argument's static type. A null File throws a
        // NullPointerException here.
        absoluteFileName = file.getAbsolutePath();
    }
    /**
     * Sets the short filename of this war file. 
     */      
    void setName( String fileName )
    {
        // The name is stored as given, null included.
        shortFileName = fileName;
    }
    /**
     * Sets the portlet application descriptor of a portlet defined in this 
     * war file. 
     */    
    void setPortletApplicationInfo( PortletApplicationInfo pai )
    {
        this.pai = pai;
        hasPA    = ( pai != null );
    }
    /**
     * Sets the transformer descriptor of a transformer defined in this 
     * war file. 
     */        
    void setTransformationApplicationInfo( TransformationApplicationInfo tai )
    {
        this.tai = tai;
        hasTA    = ( tai != null );
    }
    void setWebXmlData( WebXmlData wxd )
    {
        this.wxd = wxd;
        hasWX    = ( wxd != null );
    }
    /**
     * This getter is package-private, so only classes in this package read the web.xml data.
     */
    WebXmlData getWebXmlData()
    {
        return wxd;
    }
    
    public String toString()
    {        
        StringBuffer sb = new StringBuffer( 1024 );
        sb.append( "    <ApplicationInfo>" ).append( StringUtils.lineSeparator );
        sb.append( "      absolute filename: " ).append( absoluteFileName )
            .append( StringUtils.lineSeparator );
        sb.append( "      short filename:    " ).append( shortFileName )
            .append( StringUtils.lineSeparator );
        // The flags guard the nested toString() calls against null infos. Unset filenames print as
        // the word null, and the web.xml data is not printed.
        if ( hasPA )
           sb.append( pai.toString() );
        if ( hasTA )
            sb.append( tai.toString() );
        sb.append( "    </ApplicationInfo>" ).append( StringUtils.lineSeparator )
            .append( StringUtils.lineSeparator );

        return sb.toString();
    }    
}
