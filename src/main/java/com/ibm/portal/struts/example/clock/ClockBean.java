package com.ibm.portal.struts.example.clock;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;

public class ClockBean extends ActionForm {
	/**
	 * The Class is looked up once, cached in clockBeanClass, and reused by later instances.
	 */
	private Log log = LogFactory.getLog((clockBeanClass == null) ? (clockBeanClass = classForName("com.ibm.portal.struts.example.clock.ClockBean")) : clockBeanClass);
	private String time;
	
	public String getTime(){
		return this.time;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
    // --------------------------------------------------------------------------------
    // bridging methods for 1.4 language features 
    // --------------------------------------------------------------------------------

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exception) {
            // Unchecked, so field initializers can call this without handling a checked exception.
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    static Class clockBeanClass;
}
