package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.RequestContext;

import java.util.Date;

/**
 * The "date" properties of a rule: the date the request is personalized for (the context's request
 * date, which a preview may set), read through its getter as rule attributes are.
 */
public class DateApplicationObject implements SelfInitializingApplicationObject {

	private Date currentDate;

	public void init(RequestContext context) {
		currentDate = context.getRequestDate();
	}

	public Date getCurrentDate() {
		return currentDate;
	}
}
