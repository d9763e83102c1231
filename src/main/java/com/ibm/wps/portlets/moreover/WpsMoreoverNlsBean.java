package com.ibm.wps.portlets.moreover;

import com.ibm.wps.portlets.framework.WpsAbstractNlsBean;

/**
 * Utility class used to hold messages.
 */
public class WpsMoreoverNlsBean extends WpsAbstractNlsBean {

    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    // create a single instance
    private static WpsMoreoverNlsBean singletonInstance =
       new WpsMoreoverNlsBean();

    // constructor prevents other objects from instantiating
    // this class
    private WpsMoreoverNlsBean() {
    }

    /**
     * Every caller shares the single instance created when the class loads.
     */
    public static WpsMoreoverNlsBean getInstance() {
       return singletonInstance;
    }

    /**
     * Sets the base name of the Nls resource.
     */
    public void setBaseNlsName() {
       // Resource bundle base name for the portlet's messages, stored in the inherited field.
       super.ivBaseNlsName = "nls.WpsMoreover";
    }  

}
