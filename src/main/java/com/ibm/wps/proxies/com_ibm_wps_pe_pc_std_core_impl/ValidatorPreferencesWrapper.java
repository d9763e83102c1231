/*
 * Makes every preferences read and write inherited from the portal's validator preferences wrapper
 * run inside AccessController.doPrivileged, so the superclass code is checked against this class's
 * own permissions instead of those of the calling code. Each override builds a one-use anonymous
 * action that calls the matching super method. J2S_Helper is used where the super call throws no
 * checked exception. J2S_Helper_E is used where it does, and its checked failure is unwrapped from
 * PrivilegedActionException and rethrown as its original type.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_std_core_impl;

import com.ibm.wps.util.J2Security;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;

public class ValidatorPreferencesWrapper extends com.ibm.wps.pe.pc.std.core.impl.ValidatorPreferencesWrapper implements J2Security {

 
 	public ValidatorPreferencesWrapper(PortletPreferences preferences) {
		super(preferences);
	}

	public void store() throws IOException, ValidatorException {
		J2S_Helper_E _J2Sjob = new J2S_Helper_E() {			
			public Object run() throws IOException, ValidatorException {
				// The qualified super call reaches the inherited implementation from inside the
				// anonymous class, rather than calling this override again.
				ValidatorPreferencesWrapper.super.store();
				return null;
			}			
		};
		try {			
			AccessController.doPrivileged( _J2Sjob );
			return;
		}
		catch  ( PrivilegedActionException e )
		{
			// doPrivileged wraps only checked exceptions; unchecked ones from super.store()
			// propagate directly and never reach this block.
			Exception except = e.getException();
			if(except instanceof IOException) throw (IOException)except;		
			else if(except instanceof ValidatorException) throw (ValidatorException)except;		
		}		
		// This is reached only when a caught cause is neither IOException nor ValidatorException,
		// because a normal return leaves inside the try.
		throw new IllegalStateException("");
	}

	public String getValue(final String key, final String defValue) {
		return (String) AccessController.doPrivileged( new J2S_Helper() {			
			public Object run() {
				// The parameters are final so the anonymous action can capture them.
				return ValidatorPreferencesWrapper.super.getValue(key, defValue);
			}			
		});
	}

	public void reset(final String key) throws ReadOnlyException {
		J2S_Helper_E _J2Sjob = new J2S_Helper_E() {			
			public Object run() throws ReadOnlyException {
				ValidatorPreferencesWrapper.super.reset(key);
				return null;
			}			
		};
		try {			
			AccessController.doPrivileged( _J2Sjob );
			return;
		}
		catch  ( PrivilegedActionException e )
		{
			Exception except = e.getException();
			// ReadOnlyException is the only checked type the action declares, so it is rethrown
			// unchanged to keep the PortletPreferences contract.
			if(except instanceof ReadOnlyException) throw (ReadOnlyException)except;		
		}		
		throw new IllegalStateException("");
	}

	public void setValue(final String key, final String newValue) throws ReadOnlyException {
		J2S_Helper_E _J2Sjob = new J2S_Helper_E() {			
			public Object run() throws ReadOnlyException {
				ValidatorPreferencesWrapper.super.setValue(key, newValue);
				return null;
			}			
		};
		try {			
			AccessController.doPrivileged( _J2Sjob );
			return;
		}
		catch  ( PrivilegedActionException e )
		{
			Exception except = e.getException();
			if(except instanceof ReadOnlyException) throw (ReadOnlyException)except;		
		}		
		throw new IllegalStateException("");
	}

	public void setValues(final String key, final String[] values) throws ReadOnlyException {
		J2S_Helper_E _J2Sjob = new J2S_Helper_E() {			
			public Object run() throws ReadOnlyException {
				ValidatorPreferencesWrapper.super.setValues(key, values);
				return null;
			}			
		};
		try {			
			AccessController.doPrivileged( _J2Sjob );
			return;
		}
		catch  ( PrivilegedActionException e )
		{
			Exception except = e.getException();
			if(except instanceof ReadOnlyException) throw (ReadOnlyException)except;		
		}		
		throw new IllegalStateException("");
	}

	public boolean isReadOnly(final String key) {
		J2S_Helper _J2Sjob = new J2S_Helper() {			
			public Object run() {
				// A primitive boolean is not returned through run's Object result; run stores it
				// in the helper's field and returns null instead.
				result_boolean = ValidatorPreferencesWrapper.super.isReadOnly(key);
				return null;
			}			
		};
		AccessController.doPrivileged(_J2Sjob);
		// The action completes synchronously inside doPrivileged, so the field holds the answer
		// once that call returns.
		return _J2Sjob.result_boolean;
	}

	public Map getMap() {
		return (Map) AccessController.doPrivileged( new J2S_Helper() {			
			public Object run() {
				return ValidatorPreferencesWrapper.super.getMap();
			}			
		});
	}

	public String[] getValues(final String key, final String[] defValue) {
		return (String[]) AccessController.doPrivileged( new J2S_Helper() {			
			public Object run() {
				return ValidatorPreferencesWrapper.super.getValues(key, defValue);
			}			
		});
	}

	public Enumeration getNames() {
		return (Enumeration) AccessController.doPrivileged( new J2S_Helper() {			
			public Object run() {
				return ValidatorPreferencesWrapper.super.getNames();
			}			
		});
	}

	
/**
 * Abstract so each call site supplies run(). The result_* fields give a privileged action a place
 * to leave a primitive result, and only result_boolean is read in this class.
 */
abstract static  class J2S_Helper implements PrivilegedAction {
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
 * This is the checked-exception counterpart of J2S_Helper, with the same primitive result fields,
 * for use with the exception-throwing form of doPrivileged.
 */
abstract static  class J2S_Helper_E implements PrivilegedExceptionAction {
	int result_int;
	long result_long;
	boolean result_boolean;
	short result_short;
	float result_float;
	double result_double;
	char result_char;
	byte result_byte;
}
}
