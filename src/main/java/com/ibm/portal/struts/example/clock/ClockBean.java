/*
 * Struts form bean holding one time string, which a render-phase action stores through setTime and
 * callers read through getTime.
 */
package com.ibm.portal.struts.example.clock;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;

public class ClockBean extends ActionForm {
	private Log log = LogFactory.getLog(ClockBean.class);
	private String time;
	
	public String getTime(){
		return this.time;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
}
