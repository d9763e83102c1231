/*
 * Exposes a portlet's render-event response by wrapping a PortletAccessorController. Portlet mode,
 * window state and object ID are forwarded to the controller on each call. Parameters live in the
 * map fetched once from the controller at construction. Reads, adds and removals on that map go
 * through the Parameters helper, while setParameter and setParameters write arrays into it
 * directly. The same map instance is returned by getParameters() and listed by the debug dump, so
 * a change made through one path is seen by the others. The null checks are asserts and run only
 * when assertions are enabled.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.resolver.portlet.RenderEventResponse;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * RenderEventResponse implementation.
 * 
 */
public class RenderEventResponseImpl implements RenderEventResponse, DebugParser {

	/**
	 * Copyright.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Request parameter map.
	 */
	private final Map<String, String[]> params;

	/**
	 * Portlet accessor controller.
	 */
	private final PortletAccessorController pCtrl;

	/**
	 * Constructor.
	 * 
	 * @param pCtrl
	 */
	public RenderEventResponseImpl(final PortletAccessorController pCtrl) {
		super();
		assert pCtrl != null;
		this.pCtrl = pCtrl;
		// The map is fetched here once and kept; no later call asks the controller for it again,
		// so every parameter method works on this same instance.
		this.params = this.pCtrl.getParameters();
		assert this.params != null;
	}

	/**
	 * Adds a parameter value to the parameter map.
	 * 
	 * @param name
	 * @param value
	 */
	public void addParameter(final String name, final String value) {
		assert name != null;
		assert this.params != null;

		// The helper gets the held map itself, so the added value changes it in place.
		Parameters.addParameter(name, value, this.params);
	}

	/**
	 * Adds a list of parameter values to the parameter map.
	 * 
	 * @param name
	 * @param values
	 */
	public void addParameters(final String name, final String[] values) {
		assert name != null;
		assert this.params != null;

		// Same as addParameter, but several values for the name are handed to the helper at once.
		Parameters.addParameters(name, values, this.params);
	}

	public XMLReader getDumpReader(final Map options) {
		// The anonymous parser reads getObjectID() and params only when dump runs, so a dump shows
		// the state at that moment, not at the time getDumpReader was called.
		return new DebugParserBase(this, options) {

			public void dump(final Object options) throws SAXException,
					IOException {
				dumpObject("id", getObjectID());
				dumpMap("parameters", params);
			}
		};
	}

	public ObjectID getObjectID() {
		assert this.pCtrl != null;
		// Not cached; each call asks the controller again.
		return this.pCtrl.getObjectID();
	}

	public String getParameter(final String name) {
		assert this.params != null;
		assert name != null;
		return Parameters.getParameter(name, this.params);
	}

	public String getParameter(final String name, final String defaultValue) {
		assert name != null;
		assert this.params != null;
		// The default is passed through to the helper, which picks it or the stored value.
		return Parameters.getParameter(name, this.params, defaultValue);
	}

	public Map<String, String[]> getParameters() {
		assert this.params != null;
		// Returns the live map, not a copy, so a caller's edits change this response's parameters.
		return this.params;
	}

	public String[] getParameters(final String name) {
		assert name != null;
		assert this.params != null;
		return Parameters.getParameters(name, this.params);
	}

	public String[] getParameters(final String name, final String[] defaultValues) {
		assert name != null;
		assert this.params != null;
		// The array form of the defaulting lookup, again resolved by the helper against the held
		// map.
		return Parameters.getParameters(name, this.params, defaultValues);
	}

	public PortletMode getPortletMode() throws InvalidPortletModeException {
		assert this.pCtrl != null;
		// Any InvalidPortletModeException from the controller propagates unchanged.
		return this.pCtrl.getPortletMode();
	}

	public WindowState getWindowState() throws InvalidWindowStateException {
		assert this.pCtrl != null;
		// Any InvalidWindowStateException from the controller propagates unchanged.
		return this.pCtrl.getWindowState();
	}

	public String[] removeParameter(final String name) {
		assert name != null;
		assert this.params != null;

		// Returns whatever the helper yields for the removed name.
		return Parameters.removeParameter(name, this.params);
	}

	/**
	 * Sets a parameter value in the parameter map.
	 * 
	 * @param name
	 * @param value
	 */
	public void setParameter(final String name, final String value) {
		assert name != null;
		assert this.params != null;

		// Replaces any earlier values for the name with a one-element array; a null value is
		// stored as an array holding null, not treated as a removal.
		this.params.put(name, new String[] { value });
	}

	/**
	 * Sets a copy of the given parameter values in the parameter map.
	 * 
	 * @param name
	 * @param values
	 */
	public void setParameters(final String name, final String[] values) {
		assert name != null;
		assert this.params != null;

		final String[] copy;
		// A non-empty array is copied so later changes to the caller's array do not reach the map;
		// for example, {"a","b"} is stored as a new two-element array.
		if (values != null && values.length > 0) {
			copy = new String[values.length];
			System.arraycopy(values, 0, copy, 0, values.length);
		} else {
			// A null or zero-length array is stored as given, so null is put as the value instead
			// of the name being removed.
			copy = values;
		}

		this.params.put(name, copy);
	}

	public void setPortletMode(final PortletMode pm) {
		assert pm != null;
		assert this.pCtrl != null;
		// With assertions off, a null mode is passed straight to the controller.
		this.pCtrl.setPortletMode(pm);
	}

	public void setWindowState(final WindowState ws) {
		assert ws != null;
		assert this.pCtrl != null;
		// With assertions off, a null window state is passed straight to the controller.
		this.pCtrl.setWindowState(ws);
	}

	public String toString() {
		return Helper.toDebugString(this);
	}
}
