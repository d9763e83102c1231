package com.ibm.wps.pe.mgr.util;

import java.util.Date;

/**
 * IWebSpherePlatformInfo
 */
public interface IWebSpherePlatformInfo {

    public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * return true if platform is an advanced edition of IBM WebSphere
	 * @return true - if platform is an advanced edition of IBM WebSphere
	 * 		   false - otherwise
     * @see #isIBMWebSphereMicroEdition()
     * @see #isIBMWebSphereSingleServer()
     */
    public boolean isIBMWebSphereAdvanced();

	/**
	 * return true if platform is a micro edition of IBM WebSphere
	 * @return true - if platform is a micro edition of IBM WebSphere
	 * 		   false - otherwise
     * @see #isIBMWebSphereAdvanced()
     * @see #isIBMWebSphereSingleServer()
     */
    public boolean isIBMWebSphereMicroEdition();

	/**
	 * return true if platform is a single server edition of IBM WebSphere
	 * @return true - if platform is a single server edition of IBM WebSphere
	 * 		   false - otherwise
     * @see #isIBMWebSphereAdvanced()
     * @see #isIBMWebSphereMicroEdition()
     */
    public boolean isIBMWebSphereSingleServer();

    /**
	 * return product name of IBM WebSphere
	 * @see #isIBMWebSphereAdvanced()
	 * @see #isIBMWebSphereMicroEdition()
     */
    public String getIBMWebSphereProductName();


    /**
     * return product edition of IBM WebSphere
     * @see #isIBMWebSphereAdvanced()
     * @see #isIBMWebSphereMicroEdition()
     * @see #isIBMWebSphereSingleServer()
     */
    public String getIBMWebSphereProductEdition();


    /**
     * return product edition name of IBM WebSphere
     * @see #isIBMWebSphereAdvanced()
     * @see #isIBMWebSphereMicroEdition()
     * @see #isIBMWebSphereSingleServer()
     */
    public String getIBMWebSphereProductEditionName();
	
    
    /**
     * return major version of IBM WebSphere
     * @see #isIBMWebSphereAdvanced()
     * @see #isIBMWebSphereMicroEdition()
     * @see #isIBMWebSphereSingleServer()
     */
    public int getIBMWebSphereProductMajorVersion();
	
	/**
	 * return minor version of IBM WebSphere
	 * @see #getIBMWebSphereProductMajorVersion()
     */
    public int getIBMWebSphereProductMinorVersion();

    
    /**
     * return service level of IBM WebSphere
     * @see #getIBMWebSphereProductMinorVersion()
     */
    public int getIBMWebSphereProductServiceLevel();
    
    
    /**
     * return build number of IBM WebSphere
     * @see #getIBMWebSphereProductServiceLevel()
     */
    public String getIBMWebSphereProductBuildNumber();

	
	/**
	 * return version of IBM WebSphere
	 * @see #getIBMWebSphereProductMajorVersion()
	 * @see #getIBMWebSphereProductMinorVersion()
	 * @see #getIBMWebSphereProductServiceLevel()
     */
    public String getIBMWebSphereProductVersion();

	
	/**
	 * return build date of IBM WebSphere.
	 * @see #isIBMWebSphereAdvanced()
     */
    public Date getIBMWebSphereProductBuildDate();
	
	
}
