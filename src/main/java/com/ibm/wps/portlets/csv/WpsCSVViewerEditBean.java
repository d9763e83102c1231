/*
 * Carries the CSV location, separator and navigation URIs from the portlet to its JSPs as the
 * request attribute "editBean". A new bean is built for each render. The view path sets only the
 * URI and separator. The edit path also sets the return and save URIs.
 */
package com.ibm.wps.portlets.csv;

import java.util.Vector;

/**
* WpsCSVViewerEditBean - JavaBean for use in JSP page as Portlet
* customization screen
*
*/
public class WpsCSVViewerEditBean
{
     private final static String COPYRIGHT =
     "Licensed Materials - Property of Acme, 5724-B88, " +
     "(C) Copyright Acme Corp. 2001, 2002 - All Rights reserved.";
   
    private Vector csvDescriptions = new Vector();
    private Vector csvUris = new Vector();
    private Vector csvNames = new Vector();
    private String returnUri = null;
    private String saveUri =null;
    /**
     * Starts empty rather than null, so a JSP reads "" when view mode finds no stored URI.
     */
    private String csvUri = "";
    /**
     * Defaults to a comma, like the portlet's default. The setter stores any value it gets,
     * including null or empty.
     */
    private String csvSeparator = ",";
 
    public String getCSVSeparator(){
        return this.csvSeparator;
    }
    
    public void setCSVSeparator(String inCSVSeparator){
        this.csvSeparator = inCSVSeparator;
    }
    public String getSaveUri(){
        return this.saveUri;
    }
    public void setSaveUri(String uri){
        this.saveUri = uri;
    }
    
    public String getCSVUri()
    {
        return this.csvUri;
    }
    
    public void setCSVUri(String uri)
    {
        this.csvUri = uri;
    }
    
    public String getReturnUri()
     {
        return this.returnUri;
     }
     
     public void setReturnUri(String uri)
     {
        this.returnUri = uri;
     }
     public Vector getDescriptions()
     {
          return this.csvDescriptions;
     }
     
     public Vector getURIs()
    {
        return this.csvUris;
    }
    
    /**
     * Replaces the reference itself, so the getter then returns the caller's own Vector.
     */
    public void setURIs(Vector aUris) 
    { 
        this.csvUris = aUris; 
    } 
    
    public void setDescriptions(Vector aDescriptions) 
    { 
        this.csvDescriptions = aDescriptions; 
    }
    
    public Vector getNames()
    {
        return this.csvNames;
    }
    
    public void setNames(Vector aNames) 
    { 
        this.csvNames = aNames; 
    } 
}
