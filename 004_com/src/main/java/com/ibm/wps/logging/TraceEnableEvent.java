package com.ibm.wps.logging;

/* ==================================================================
 * Class:               TraceEnableEvent
 *
 * Description:         Enable/disable tracing of a component. As properties dictate, trace events manager
 *                          will enable tracing of components and subcomponents.
 *                          For example, TraceEnableEvent enable event:
 *
 *                          TraceEnableEvent("enabled",TraceEnableEvent.ALL,"com.ibm.faces*")
 *
 *                          would set all levels of trace for the com.ibm.faces component and all
 *                          registered subcomponents (e.g. com.ibm.faces.faceslet).
 *
 *                          TraceEnableEvent("enabled",TraceEnableEvent.TRACE_HIGH,"com.ibm.faces*")
 *
 *                          would only set high level trace enabled for com.ibm.faces and all
 *                          registered subcomponents.
 *
 *                          Other components that do not start with com.ibm.faces would not
 *                          be affected.
 *
 * ===================================================================
 */
class TraceEnableEvent
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	//
	// CONSTANTS
	//
	static final int ALL = 0;
	/**
	 * These are event types, not Logger levels. Trace string words map to them through
	 * LogManager's type table, and ALL sets all three levels at once.
	 */
	static final int TRACE_HIGH = 1;
	static final int TRACE_MEDIUM = 2;
	static final int TRACE_LOW = 3;

	//
	// PRIVATE VARIABLES
	//
	// type of trace represented by this event.
	// Note that this is the strict type- combinations of trace
	// types (e.g high and medium) are not represented by this class.
	private int ivType;

	// enable or disable
	private boolean ivEnable;

	// component name associated with this event.
	private String ivComponent;

	//
	// CLASS CONSTRUCTOR
	//
	TraceEnableEvent(String enable, int type, String name) {
		// An empty name would match every component in LogManager's prefix test; it is rejected
		// here.
		if (name == null || name.equals(""))
		{
			throw new IllegalArgumentException("specified name is null or empty which is invalid");
		}

		ivComponent = name;
		ivType = type;
		// The state word is matched ignoring case, so "Enabled" is accepted.
		if (ManagerAdmin.enabled.equalsIgnoreCase(enable)) {
			ivEnable = true;
		}
		else if (ManagerAdmin.disabled.equalsIgnoreCase(enable)) {
			ivEnable = false;
		}
		else
		{
			throw new IllegalArgumentException("enable " + enable + " is not a valid value");
		}
	}

	/**
	 * No validation is done here; LogManager uses this constructor only for the "*" reset.
	 */
	TraceEnableEvent(boolean enable, int type, String name) {
		ivEnable = enable;
		ivType = type;
		ivComponent = name;

	}

	int getType() {
		return ivType;
	}

	boolean enabled() {
		return ivEnable;
	}

	String getComponentName() {
		return ivComponent;
	}
}
