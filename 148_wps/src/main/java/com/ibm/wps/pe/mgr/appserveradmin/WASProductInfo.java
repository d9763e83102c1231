package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.wps.util.StringUtils;

import java.util.Date;

/**
 * WAS Product Info holding the properties of the application server.
 */
public class WASProductInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * All fields are static, so every instance and the static getters share one set of values.
     * Until the first constructor call, the getters return these defaults: null, -1 or false.
     */
    private static String productName                          = null;
    private static String productEdition                       = null;
    private static String productEditionName                   = null;
    private static int    productMajorVersion                  = -1;
    private static int    productMinorVersion                  = -1;
    private static int    productServiceLevel                  = -1;
    /**
     * The constructor never assigns this field, so getProductSupportLevel always returns -1.
     */
    private static int    productSupportLevel                  = -1;
    private static String productBuildNumber                   = null;
    private static String productVersion                       = null;
    private static Date   productBuildDate                     = null;
    private static boolean isAdvanced                          = false;
    private static boolean isSingleServer                      = false;
    private static boolean isMicro                             = false;

    /**
     * Each construction overwrites the shared static fields with the same fixed values. Only
     * productBuildDate differs from one call to the next.
     */
    public WASProductInfo() throws ClassNotFoundException, NoClassDefFoundError {
           productName           = "AppServer 5";
           productEdition        = "EE";
           productEditionName    = "MM";
           productMajorVersion   = 1;
           productMinorVersion   = 1;
           productServiceLevel   = 0;
           productBuildNumber    = "GM";
           productVersion        = "1";
           // This is the time of the latest construction. Each new instance moves it forward, and
           // every getProductBuildDate caller sees the change.
           productBuildDate      = new Date();
           isAdvanced            = true;
           isSingleServer        = false;
           isMicro               = false;
    }

    /**
    * Returns the product major version.
    *
    * @return int
    */
    public static int getProductMajorVersion() {
         return productMajorVersion;
    }

    /**
     * Returns the product minor version.
     *
     * @return int
     */
    public static int getProductMinorVersion() {
         return productMinorVersion;
    }

    /**
     * Returns the product service level.
     *
     * @return int
     */
    public static int getProductServiceLevel() {
         return productServiceLevel;
    }

    /**
     * Returns the product support level.
     *
     * @return int
     */
    public static int getProductSupportLevel() {
         return productSupportLevel;
    }

    /**
     * Returns the product version string.
     *
     * @return String
     */
    public static String getProductVersion() {
         return productVersion;
    }


    /**
     * Returns the product name.
     *
     * @return String
     */
    public static String getProductName() {
         return productName;
    }

    /**
     * Returns the product edition.
     *
     * @return String
     */
    public static String getProductEdition() {
         return productEdition;
    }


    /**
     * Returns the product edition name.
     *
     * @return String
     */
    public static String getProductEditionName() {
         return productEditionName;
    }

    /**
     * Returns the product build.
     *
     * @return String
     */
    public static String getProductBuild() {
        return productBuildNumber;
    }

    /**
     * Returns the product build date.
     *
     * @return java.util.Date
     */
    public static Date getProductBuildDate() {
        return productBuildDate;
    }

    /**
     * Returns true when the WebSphere® master version is Micro Edition.
     *
     * @return boolean
     */
    public static boolean isMicroEdition() {
        return isMicro;
    }

    /**
     * Returns true when the WebSphere® master version is Advanced Edition.
     *
     * @return boolean
     */
    public static boolean isAdvancedEdition() {
        return isAdvanced;
    }

    /**
     * Returns true when the WebSphere® master version is Single Server Edition.
     *
     * @return boolean
     */
    public static boolean isSingleServerEdition() {
        return isSingleServer;
    }

    /**
     * For debugging: dump all information .
     * @return String
     */
    public String toString () {
        // The values are read through the static getters, so the dump shows the shared state. A
        // later instance may have rewritten that state since this one was built.
        StringBuffer buffer = new StringBuffer("");

        buffer.append(StringUtils.lineSeparator
                      + "WAS Product Info:");


        buffer.append(StringUtils.lineSeparator + "Product Name: "
                      + getProductName() );

        buffer.append(StringUtils.lineSeparator + "Product Edition: "
                      + getProductEdition() );

        buffer.append(StringUtils.lineSeparator + "Product Edition Name: "
                      + getProductEditionName() );

        buffer.append(StringUtils.lineSeparator + "Product Major Version: "
                      + getProductMajorVersion() );

        buffer.append(StringUtils.lineSeparator + "Product Minor Version: "
                      + getProductMinorVersion() );

        buffer.append(StringUtils.lineSeparator + "Product Service Level: "
                      + getProductServiceLevel() );

        buffer.append(StringUtils.lineSeparator + "Product Support Level: "
                      + getProductSupportLevel() );

        buffer.append(StringUtils.lineSeparator + "Product Build Number: "
                      + getProductBuild() );

        buffer.append(StringUtils.lineSeparator + "Product Build Data: "
                      + getProductBuildDate() );

        buffer.append(StringUtils.lineSeparator + "Product Version: "
                      + getProductVersion() );

        buffer.append(StringUtils.lineSeparator + "Product is Advanced Edition: "
                      + isAdvancedEdition() );

        buffer.append(StringUtils.lineSeparator + "Product is Single Server Edition: "
                      + isSingleServerEdition() );

        buffer.append(StringUtils.lineSeparator + "Product is Micro Edition: "
                      + isMicroEdition() );

        // The first separator ends the last line and the second adds an empty line after the dump.
        buffer.append(StringUtils.lineSeparator + StringUtils.lineSeparator);

        return buffer.toString();
    }

    /**
     * For debugging: dump all information to the standard output.
     * @param args not used
     */
    public static void main( String[] args ) {
        try{
            // Constructing the instance is what fills the static fields. Any getter called before
            // this point would return the defaults.
            WASProductInfo wpi = new WASProductInfo();
            System.out.println( wpi.toString() );
        } catch( java.lang.NoClassDefFoundError e ){
            e.printStackTrace();
            System.out.println("WASProduct: " + e);
        } catch( java.lang.ClassNotFoundException e ){
            e.printStackTrace();
            System.out.println("WASProduct: " + e);
        }
    }
}
