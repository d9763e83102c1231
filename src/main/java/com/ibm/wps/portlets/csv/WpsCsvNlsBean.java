/*
 * A single eagerly built instance, reached through getInstance because the constructor is private,
 * sets ivBaseNlsName to "nls.csv" when setBaseNlsName runs.
 */
package com.ibm.wps.portlets.csv;

import com.ibm.wps.portlets.framework.WpsAbstractNlsBean;

public class WpsCsvNlsBean extends WpsAbstractNlsBean {
	private static WpsCsvNlsBean singletonInstance = new WpsCsvNlsBean();
	
	private WpsCsvNlsBean() {
		super();
	}
	
	public static WpsCsvNlsBean getInstance() {
		return singletonInstance;
	}
	
    public void setBaseNlsName() { 
        this.ivBaseNlsName = "nls.csv";
    }	
}
