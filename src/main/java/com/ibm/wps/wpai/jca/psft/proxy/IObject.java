/*
 * Forwards property reads, property writes and method calls to a wrapped backend object through
 * the Method handles held in the shared Psft8ClassInfo. Any result that is an instance of the
 * backend IObject class is rewrapped with the same class info, so callers can keep navigating
 * without reflection; other values, null included, pass through unchanged. Failures go to
 * Psft8ProxyUtil.handleRethrowException, which turns a backend JOAException into this package's
 * JOAException.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

/**
 * Wrapper for a PeopleSoft IObject.  Outgoing objects are wrapped within this
 * object and the underlying class is accessed through reflection.
 */   
public class IObject {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
            "5724-E76 and 5724-E77, " + 
            "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved.";
    
	private Psft8ClassInfo classInfo = null;
	private Object instance = null;

	public IObject(Psft8ClassInfo classInfo, Object instance) {
    	this.classInfo = classInfo;
		this.instance = instance;
	}
	/**
	 * @param propertyName
	 * @return Object
	 */
	public Object getProperty(String propertyName) throws JOAException {
	    try {
    	    // A failure inside the backend call arrives here as InvocationTargetException, which
    	    // handleRethrowException unwraps.
    	    Object ans = classInfo.iObjGetProperty.invoke(instance, new Object[] { propertyName } );
    	    if (ans == null)
	            return null;
    	    if (classInfo.psftIObject.isAssignableFrom(ans.getClass())) {
    	        return new IObject(classInfo, ans);
    	    }
    	    else {
        	    return ans;
    	    }
	    	
	    }
	    catch (Exception e) {
            Psft8ProxyUtil.handleRethrowException(classInfo, e);
	        // Not reached in practice, because handleRethrowException always throws; Java still
	        // requires a return.
	        return null;
	    }
	}
	
	public Object invokeMethod(String methodName, Object[] args) throws JOAException {
        try {
    		// args travels as one element of the argument array, so the backend receives it whole
    		// as its Object[] parameter.
    		Object ans = classInfo.iObjInvokeMethod.invoke(instance, 
                    new Object[] { methodName, args} );
    		if (ans == null)
                return null;
            if (classInfo.psftIObject.isAssignableFrom(ans.getClass())) {
                return new IObject(classInfo, ans);
            }
            else
                return ans;
        }
        catch (Exception e) {
            Psft8ProxyUtil.handleRethrowException(classInfo, e);
    		return null;
        }
	}
	/**
	 * @param propertyName
	 * @param value
	 */
	public void setProperty(String propertyName, Object value) throws JOAException{
		try {
            classInfo.iObjSetProperty.invoke(instance, new Object[] { propertyName, value } );
        }
        catch (Exception e) {
            Psft8ProxyUtil.handleRethrowException(classInfo, e);
        }
	}
}
