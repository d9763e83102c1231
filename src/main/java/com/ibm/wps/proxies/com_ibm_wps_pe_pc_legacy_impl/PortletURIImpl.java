/*
 * Wraps portlet URL construction so that rendering the URL and adding actions or parameters run
 * inside AccessController.doPrivileged under this class's permissions. Each method wraps the
 * matching superclass call in a fresh anonymous helper and calls it through a qualified super
 * reference. None of these superclass methods declares a checked exception, so only the plain
 * helper is used.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletRequest;

public class PortletURIImpl extends com.ibm.wps.pe.pc.legacy.impl.PortletURIImpl
	implements J2Security
{
	// Constructors
	public PortletURIImpl(PortletWindow paramPortletWindow, org.apache.jetspeed.portlet.PortletWindow.State paramState, boolean paramBoolean, PortletRequest paramPortletRequest, HttpServletResponse paramHttpServletResponse) {
		// Construction runs with the caller's permissions; only the methods below are elevated.
		super(paramPortletWindow, paramState, paramBoolean, paramPortletRequest, paramHttpServletResponse);
	}
	// Start of new methods
	public String toString() {
		// Privileged access for method toString
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				// The URL text is produced by the superclass; the qualified super call avoids
				// recursing into this override.
				return PortletURIImpl.super.toString();
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public void addAction(String paramString) {
		// Privileged access for method addAction
		final String actionName = paramString;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				// The action name goes to the superclass under elevated permissions; run() returns
				// null because addAction returns nothing.
				PortletURIImpl.super.addAction(actionName);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
	}
	/**
	 * The PortletAction overload follows the same pattern, capturing the action object in a final
	 * local.
	 */
	public void addAction(PortletAction paramPortletAction) {
		// Privileged access for method addAction
		final PortletAction action = paramPortletAction;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				PortletURIImpl.super.addAction(action);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
	}
	public void addParameter(String paramString1, String paramString2) {
		// Privileged access for method addParameter
		final String name = paramString1;
		// Both name and value are copied to final locals so the anonymous helper can capture them.
		final String value = paramString2;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				PortletURIImpl.super.addParameter(name, value);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
	}
	// Abstract helper classes that let the proxy methods run privileged
	abstract static class J2S_Helper implements PrivilegedAction {
		/**
		 * Result slots for primitive returns; no method in this class returns a primitive.
		 */
		int result_int;
		long result_long;
		boolean result_boolean;
		short result_short;
		float result_float;
		double result_double;
		char result_char;
		byte result_byte;
	}
	/**
	 * Exception-capable counterpart, for wrapped methods that declare checked exceptions.
	 */
	abstract static class J2S_Helper_E implements PrivilegedExceptionAction {
		int result_int;
		long result_long;
		boolean result_boolean;
		short result_short;
		float result_float;
		double result_double;
		char result_char;
		byte result_byte;
	}
	// End of new methods
}
