package com.ibm.wps.wpai.mediator.peoplesoft.fault;

import com.ibm.wps.wpai.jca.psft.proxy.ISession;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.impl.FaultHelperImpl;

import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EClass;

/**
 * The Helper interface gives you a convenient shortcut to some commonly
 * used resources from the rest of the model package classes and utility 
 * methods specific to this model package .  It is abstracted out to 
 * an interface to allow decoupling of helpers from their implementation 
 * classes.
 *
 */
public interface FaultHelper {
	
	/**
	 * Loading FaultHelperImpl for this instance runs its static block, which replaces the fault
	 * package factory before any fault object is created.
	 */
	public static final FaultHelper INSTANCE = FaultHelperImpl.getInstance();
	/**
	 * Uses the session's first message for code, text and source, and the defaults only when the
	 * session has no messages.
	 */
	public void populateFaultObject(DataObject dObj,ISession session, long defaultCode, String defaultText);
		public void populateFaultObject(DataObject dObj,long code,String text);
		public void populateFaultObject(DataObject dObj,long code,String text,String source);
		public void populateFaultObject(DataObject dObj,long code,String text,String source, String explainText);
	public EClass getFaultClass();

}
