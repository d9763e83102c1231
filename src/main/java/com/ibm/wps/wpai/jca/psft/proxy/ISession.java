/*
 * Drives a backend session through reflection: connect logs in, getCompIntfc fetches a component
 * interface, the pending flags and getPSMessages expose errors and warnings, and disconnect ends
 * the session. Only getCompIntfc uses handleRethrowException and so can raise this package's
 * JOAException. The other methods use handleException, which always throws a RuntimeException, so
 * their false or null fallbacks are never returned. The caller supplies the backend session
 * object, and every wrapper created from it reuses this session's class info.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

/**
 * Wrapper for a PeopleSoft ISession, accessed through reflection.
 */   
public class ISession {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
            "5724-E76 and 5724-E77, " + 
            "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved.";
    
	private Psft8ClassInfo classInfo = null;
	private Object instance = null;

	public ISession(Psft8ClassInfo classInfo, Object instance) {
    	this.classInfo = classInfo;
		this.instance = instance;
	}

	public Object getCompIntfc(String componentName) throws JOAException {
		try {
		    Object ans = classInfo.iSessionGetCompIntfc.invoke(instance, new Object[] { componentName } );
		    if (ans == null) 
	    		return null;
		    // A component interface that is a backend IObject comes back wrapped in IObject;
		    // anything else is returned as is, null included.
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
	public boolean disconnect() {
		try {
		    return ((Boolean) classInfo.iSessionDisconnect.invoke(instance, null)).booleanValue();
        }
        catch (Exception e) {
            Psft8ProxyUtil.handleException(e);
    		return false;
        }
	}
    public boolean connect(long reserved, String userId,
            String password, String connectId, byte[] bytes) {
	    try {
	        // reserved is boxed to Long to match the primitive long parameter, and the five
	        // arguments follow the order of the connect signature resolved in Psft8ClassInfo,
	        // ending with the byte array.
	        return ((Boolean) classInfo.iSessionConnect.invoke(instance, new Object[] {
	                new Long(reserved), userId, password, connectId, bytes
	        })).booleanValue();
	    }
	    catch (Exception e) {
	        Psft8ProxyUtil.handleException(e);
	        return false;
	    }
	}
    public boolean getErrorPending() {
        try {
            return ((Boolean) classInfo.iSessionGetErrorPending.invoke(instance, null)).booleanValue();
        }
        catch (Exception e) {
            Psft8ProxyUtil.handleException(e);
            return false;
        }
    }

    public boolean getWarningPending() {
        try {
            return ((Boolean) classInfo.iSessionGetWarningPending.invoke(instance, null)).booleanValue();
        }
        catch (Exception e) {
            Psft8ProxyUtil.handleException(e);
            return false;
        }
    }
    public IPSMessageCollection getPSMessages() {
        try {
            Object ans = classInfo.iSessionGetPSMessages.invoke(instance, null);
            return new IPSMessageCollection(ans, classInfo);
        }
        catch (Exception e) {
            Psft8ProxyUtil.handleException(e);
            return null;
        }
    }
}
