/*
 * Wraps one object with the time it was created; touch replaces that time with now, while the
 * wrapped object never changes.
 */
package com.ibm.portal.struts.example.commandmanager;

import java.util.Date;

public class TimeStampedAttribute {
	private Date m_date = new Date();
	private Object m_attribute;

	public TimeStampedAttribute( Object attribute ) {
		m_attribute = attribute;
	}

	public Date getTimestamp() {
		return m_date;
	}

	public Object getAttribute() {
		return m_attribute;
	}

	public void touch() {
		m_date = new Date();
	}
}
