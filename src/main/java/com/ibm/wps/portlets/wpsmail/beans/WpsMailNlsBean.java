package com.ibm.wps.portlets.wpsmail.beans;

/**
 * WpsMailNlsBean loads the wpsmail resource bundle
 **/

public class WpsMailNlsBean extends WpsAbstractNlsBean {

    /**
     * Created eagerly when the class loads; the superclass constructor sets the bundle name
     * through setBaseNlsName.
     */
    private static WpsMailNlsBean singletonInstance = new WpsMailNlsBean();

    //only the singleton instance is allowed
    private WpsMailNlsBean() {
        super();
    }
    
    static public WpsMailNlsBean getInstance() {
       return singletonInstance;
    }

    
    public void setBaseNlsName() 
    {
         // A fully qualified base name, resolved by ResourceBundle.getBundle against the requested
         // locale.
         ivBaseNlsName = "com.ibm.wps.portlets.wpsmail.nls.wpsmail";
    }
}
