package com.ibm.struts.taglib.xdime;

/**
 * Shared attribute keys. Some reuse the Struts html taglib prefix so both libraries read the same
 * request attributes.
 */
public class Constants {
    // The package name for these classes
    public static final String Package  = "com.ibm.struts.taglib.xdime";
    
    // The package name for the "html" tag library (for things that share keys)
    public static final String HtmlPackage  = "org.apache.struts.taglib.html";

    // Key of the default bean
    public static final String BEAN_KEY  = "com.ibm.struts.taglib.xdime.BEAN";

    /** 
     * The request attribute key for cancel property request
     */
    public static final String CANCEL_PROPERTY = HtmlPackage + ".CANCEL";
    /**
     * Same cancel key with an ".x" suffix, under the html taglib prefix.
     */
    public static final String CANCEL_PROPERTY_X = HtmlPackage + ".CANCEL.x";

    /**
     * The request attribute key for our form bean.
     */
    public static final String FORM_KEY  = "com.ibm.struts.taglib.xdime.FORM";

    // Keys to lookup other resources
    public static final String SELECT_KEY = "com.ibm.struts.taglib.xdime.SELECT"; 
    /**
     * Uses the html taglib's token key rather than this package's prefix, so both libraries share
     * one token.
     */
    public static final String TOKEN_KEY = "org.apache.struts.taglib.html.TOKEN"; 
}
