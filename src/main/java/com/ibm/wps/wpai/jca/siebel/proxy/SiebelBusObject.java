/*
 * Wraps a business object of the loaded Siebel classes and calls it reflectively through handles
 * in SiebelClassInfo. Components it hands out are SiebelBusComp wrappers sharing the same
 * classInfo; failures go to SiebelProxyUtil as in SiebelBusComp.
 */
package com.ibm.wps.wpai.jca.siebel.proxy;

public class SiebelBusObject {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-B88, (C) Copyright Sample Vendor Corp. 2001, 2002, 2003 - All Rights reserved.";

	private SiebelClassInfo classInfo;
	private Object instance;
	
	public SiebelBusObject(SiebelClassInfo classInfo, Object instance) {
		this.classInfo = classInfo;
		this.instance = instance;
	}

	public SiebelBusComp getBusComp(String name) throws SiebelException {
		try {
			Object result = classInfo.busObjectGetBusComp.invoke(instance, name);
			// The component is wrapped with this object's classInfo so its calls use the same
			// handles.
			return new SiebelBusComp(classInfo, result);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}
	}
	
	public String name() {
		try {
			return (String) classInfo.busObjectName.invoke(instance);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleException(e);
			return null;
		}
	}

	/**
	 * Declares no SiebelException; failures go only to handleException.
	 */
	public void release() {
		try {
			classInfo.busObjectRelease.invoke(instance);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleException(e);
		}
	}
	
	public SiebelPropertySet createPropertySet() {
		return new SiebelPropertySet(classInfo);
	}
}
