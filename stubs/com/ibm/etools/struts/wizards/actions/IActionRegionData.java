// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: the region data
// of the new action wizard (only the members the project calls).
package com.ibm.etools.struts.wizards.actions;

import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;

import java.util.List;

public interface IActionRegionData extends ITypeRegionData, IStrutsRegionData {
	/** Fully qualified class of the action's form bean; null or empty for none. */
	String getFormBeanType();

	/** The action's Forward objects. */
	List getForwards();

	/** Whether constructors are copied from the superclass. */
	boolean isCFS();

	/** Whether a default constructor is written. */
	boolean isDC();
}
