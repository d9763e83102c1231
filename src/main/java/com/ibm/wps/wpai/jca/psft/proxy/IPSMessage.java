/*
 * Reads the code, source and text of one backend message through reflection. handleException
 * always throws, so the fallback returns of 0 and null are never produced.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

public class IPSMessage {
	private Object instance = null;
	private Psft8ClassInfo classInfo = null;
	
	public IPSMessage(Object instance, Psft8ClassInfo classInfo) {
		this.instance = instance;
		this.classInfo = classInfo;
	}
	
	public long getCode() {
		try {
			// Reflection boxes the primitive result, hence the cast to Long before unboxing.
			return ((Long) classInfo.iPSMessageGetCode.invoke(instance, null)).longValue();
		}
		catch (Exception e) {
			Psft8ProxyUtil.handleException(e);
			return 0;
		}
	}
	public String getSource() {
		try {
			return (String) classInfo.iPSMessageGetSource.invoke(instance, null);
		}
		catch(Exception e) {
			Psft8ProxyUtil.handleException(e);
			return null;
		}
	}
	public String getText() {
		try {
			return (String) classInfo.iPSMessageGetText.invoke(instance, null);
		}
		catch(Exception e) {
			Psft8ProxyUtil.handleException(e);
			return null;
		}
	}
}
