package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.wps.util.StringUtils;

import java.util.Date;

/**
 * The <code>WASProductInfo</code> class allows easy access to information about the 
 *  WebSphere install:
   - Product name, build number, build date
   - Product version information
   - Name of the product edition (Base, Advanced, MicroEdition) 

    To compile individual test for WASProductInfo
 
    javac WASProductInfo.java 

    java WASProductInfo    

 *
 */
public class WASProductInfo {


   private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   //
   // Product specific fields
   //
   private static String productName = null;
   private static String productEdition = null;
   private static String productEditionName = null;
   /**
    * -1 marks a version field not yet set. The static getters return these defaults until a
    * WASProductInfo has been constructed.
    */
   private static int productMajorVersion = -1;
   private static int productMinorVersion = -1;
   private static int productServiceLevel = -1;
   private static int productSupportLevel = -1;
   private static String productBuildNumber = null;
   private static String productVersion = null;
   private static Date productBuildDate = null;


   private static boolean isAdvanced = false;
   private static boolean isSingleServer = false;
   private static boolean isMicro = false;


   /**
     * Constructor for WASProductInfo.
     * <p>
     * It populates the static product information fields.
     * </p>
     *@exception ClassNotFoundException
     * 
     */
    public WASProductInfo() throws ClassNotFoundException, NoClassDefFoundError {    	
    	 // The constructor writes static fields, so every new instance overwrites values seen by
    	 // all callers of the static getters. Those getters return null, -1 or false until the
    	 // first instance exists. ClassNotFoundException is checked and main catches it, so
    	 // dropping it from the throws clause makes that catch fail to compile.
    	 productName = "AppServer 5";
    	 productEdition = "EE";
    	 productEditionName = "MM";
      	 productMajorVersion = 1;
    	 productMinorVersion = 1;
    	 // productSupportLevel is not assigned here, so getProductSupportLevel still returns -1
    	 // after construction.
    	 productServiceLevel = 0;    	 
    	 productBuildNumber = "GM";
    	 productVersion = "1";
    	 // The build date is the moment this constructor runs, not a date read from the product,
    	 // so it differs with each new instance.
    	 productBuildDate = new Date();
    	 // Edition flags are fixed here: advanced is true, while single server and micro stay
    	 // false.
    	 isAdvanced = true;
    	 isSingleServer = false;
    	 isMicro = false; 	
    }

   
    /**
     * Returns PS product major version number
     * <p>
     *            
     * </p>
     * @return int
     *      Major version number of product. -1 if not set. 
     */
    public static int getProductMajorVersion() {

    	return productMajorVersion;

    }
    
    /**
     * Returns PS product minor version number
     * <p>
     *           
     * </p>
     * @return int
     *      Minor version number of product. -1 if not set. 
     */
    public static int getProductMinorVersion() {

       return productMinorVersion;

    }
    
        
    /**
     * Returns PS product service level version number
     * <p>
     *            
     * </p>
     * @return int
     *      Product service level version number. -1 if not set. 
     */
    public static int getProductServiceLevel() {
    	
    	return productServiceLevel;
    	
    }

    
    /**
     * Returns PS product support level version number
     * <p>
     *            
     * </p>
     * @return int
     *      Product support level version number. -1 if not set. 
     */
    public static int getProductSupportLevel() {
        	
    	return productSupportLevel;
    	
    }

        
    /**
     * Returns the product version information
     * <p>
     *            
     * </p>
     * @return String
     *      Product version information
     * 
     * */
     public static String getProductVersion()
    {
    	return productVersion;
    }


    /**
     * Returns The name of the product
     * <p>
     *            
     * </p>
     * @return String
     *      Name of the product
     */
   public static String getProductName() {

    	    return productName;    	    
    }

    /**
     * Returns The name of the product edition
     * <p>
     *            
     * </p>
     * @return String
     *       Name of the product edition
     */
    public static String getProductEdition()  {

    	    return productEdition;
    }


    /**
     * Returns The full name of the product edition
     * <p>
     *            
     * </p>
     * @return String
     *       Full Name of the product edition
     */
    public static String getProductEditionName() {
	
    	    return productEditionName;
           
    }
 
                           
    /**
     * Returns Product build number information
     * <p>
     *            
     * </p>
     * @return String
     *       Product build number information
     * 
     * */
    public static String getProductBuild()  {

    	    return  productBuildNumber;

    }


    /**
     * Returns Product build date information
     * <p>
     *            
     * </p>
     * @return Date
     *       Product build date information
     *                            
     * */
    public static Date getProductBuildDate()  {

    	    return productBuildDate;

    }
	
	/**
	 * Returns true if this is a Microedition
	 * <p>
	 *            
	 * </p>
	 * @return boolean
	 *       true if this is Microedition
	 */	
	public static boolean isMicroEdition() {
		
		return isMicro;
	}
	
	
	/**
	 * Returns true if this is an advanced edition 
	 * <p>
	 *            
	 * </p>
	 * @return boolean
	 *       true if this is an advanced edition 
	 */
	public static boolean isAdvancedEdition() {
		
		return isAdvanced;
	}
	

	/**
	 * Returns true if this is an single server edition 
	 * <p>
	 *            
	 * </p>
	 * @return boolean
	 *       true if this is an single server edition 
	 */
	public static boolean isSingleServerEdition() {
		
		return isSingleServer;
	}
	
    /**
     * Get string representation of the object
     * <p>
     *           
     * </p>
     * @return String
     *      String representation of the object 
     */
    public String toString() {
    	    	    	
        // toString reads the static getters, so it shows the values from the most recently
        // constructed instance, which need not be this one.
        StringBuffer buffer = new StringBuffer("");       		
		
		// Each entry is prefixed with the line separator, so the text starts with a line break
		// and, after the last append, ends with two separators.
		buffer.append(StringUtils.lineSeparator + "WAS Product Info:");
				
		buffer.append(StringUtils.lineSeparator + "Product Name: " + getProductName());	
		buffer.append(StringUtils.lineSeparator + "Product Edition: " + getProductEdition());		
		buffer.append(StringUtils.lineSeparator + "Product Edition Name: " + getProductEditionName());
        buffer.append(StringUtils.lineSeparator + "Product Major Version: " + getProductMajorVersion());
        buffer.append(StringUtils.lineSeparator + "Product Minor Version: " + getProductMinorVersion());
        buffer.append(StringUtils.lineSeparator + "Product Service Level: " + getProductServiceLevel());        
        buffer.append(StringUtils.lineSeparator + "Product Support Level: " + getProductSupportLevel());                
        buffer.append(StringUtils.lineSeparator + "Product Build Number: " + getProductBuild());
        buffer.append(StringUtils.lineSeparator + "Product Build Data: " + getProductBuildDate());        
        buffer.append(StringUtils.lineSeparator + "Product Version: " + getProductVersion());
        buffer.append(StringUtils.lineSeparator + "Product is Advanced Edition: " + isAdvancedEdition());
        buffer.append(StringUtils.lineSeparator + "Product is Single Server Edition: " + isSingleServerEdition());
        buffer.append(StringUtils.lineSeparator + "Product is Micro Edition: " + isMicroEdition());
        buffer.append(StringUtils.lineSeparator + StringUtils.lineSeparator);
        
        return buffer.toString();
    }

    /**
     * Prints the hard-coded product info. Both catches print the stack trace and then the error
     * text, and neither ends the process with an error status.
     */
    public static void main(String[] args)
    {
          try {
			WASProductInfo wpi = new WASProductInfo();
			System.out.println(wpi.toString());
		} catch(NoClassDefFoundError er) {
			er.printStackTrace();
			System.out.println("WASProduct: " + er);
		}
		catch(ClassNotFoundException er) {
			er.printStackTrace();
			System.out.println("WASProduct: " + er);
		}
    }
}
