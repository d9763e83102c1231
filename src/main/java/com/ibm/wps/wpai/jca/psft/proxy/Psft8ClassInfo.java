/*
 * Resolves, through one class loader, the seven backend classes and the Method and Constructor
 * handles that IObject, ISession, IPSMessage, IPSMessageCollection, PSProperties and
 * Psft8ProxyUtil call through reflection. The constructor does every lookup eagerly, so a missing
 * class or method makes it throw ClassNotFoundException or NoSuchMethodException, and no
 * half-filled instance escapes. The handles sit in protected fields that the package wrappers read
 * directly, and each wrapper passes its instance on to the wrappers it creates, so the wrappers
 * never resolve anything themselves.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Loads the PeopleSoft classes through the given class loader and looks up
 * the reflective methods used by the proxy wrappers.
 */
public class Psft8ClassInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
            "5724-E76 and 5724-E77, " + 
            "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved.";
    
	/**
	 * Every backend class name is resolved through this loader; getClassLoader returns it.
	 */
	private ClassLoader classLoader = null;
	
	private static final String CLASS_IOBJECT = "psft.pt8.joa.IObject";
	private static final String CLASS_API = "psft.pt8.joa.API";
	private static final String CLASS_ISESSION = "psft.pt8.joa.ISession";
	private static final String CLASS_JOAEXCEPTION = "psft.pt8.joa.JOAException";
	private static final String CLASS_PSPROPERTIES = "psft.pt8.util.PSProperties";
	private static final String CLASS_IPSMESSAGECOLLECTION = "psft.pt8.joa.IPSMessageCollection";
	private static final String CLASS_IPSMESSAGE = "psft.pt8.joa.IPSMessage";

	/**
	 * psftIObject also drives the isAssignableFrom checks that decide whether a result is
	 * rewrapped, and psftJOAException is how backend exceptions are recognised.
	 */
	protected Class psftIObject = null;
	protected Class psftAPI = null;
	protected Class psftISession = null;
	protected Class psftJOAException = null;
	protected Class psftPSProperties = null;
	protected Class psftIPSMessageCollection = null;
	protected Class psftIPSMessage = null;

	protected Method iObjGetProperty = null;
	protected Method iObjInvokeMethod = null;
	protected Method iObjSetProperty = null;
	
	/**
	 * The two createSession overloads: one with no arguments, and one taking a primitive boolean
	 * and a primitive int.
	 */
	protected Method apiCreateSession = null;
	protected Method apiCreateSession2 = null;
	
	protected Method iSessionConnect = null;
	protected Method iSessionDisconnect = null;
	protected Method iSessionGetCompIntfc = null;
    protected Method iSessionGetErrorPending = null;
    protected Method iSessionGetWarningPending = null;
    protected Method iSessionGetPSMessages = null;

	protected Method iPSMessageGetCode = null;
	protected Method iPSMessageGetSource = null;
	protected Method iPSMessageGetText = null;

	protected Method iPSMessageCollectionDeleteAll = null;
	protected Method iPSMessageCollectionGetCount = null;
	protected Method iPSMessageCollectionItem = null;

	protected Constructor psPropertiesConstructor = null;
	protected Method psPropertiesLoadFromClass = null;

	public Psft8ClassInfo(ClassLoader classLoader) 
		throws 
			ClassNotFoundException,
			NoSuchMethodException
			{
		super();
		this.classLoader = classLoader;
		initialize();
	}
	
	private void initialize() 
		throws 
				ClassNotFoundException,
				NoSuchMethodException
				{
		// Classes load first because each initialize*Methods call below reads these fields;
		// reversing the order would call getMethod on null Class fields.
		psftIObject = loadClass(CLASS_IOBJECT);
		psftAPI = loadClass(CLASS_API);
		psftISession = loadClass(CLASS_ISESSION);
		psftJOAException = loadClass(CLASS_JOAEXCEPTION);
		psftPSProperties = loadClass(CLASS_PSPROPERTIES);
		psftIPSMessageCollection = loadClass(CLASS_IPSMESSAGECOLLECTION);
		psftIPSMessage = loadClass(CLASS_IPSMESSAGE);
		
		initializeIObjectMethods();
		initializeAPIMethods();
		initializeISessionMethods();
		initializePSPropertiesMethods();
		initializeIPSMessageCollectionMethods();
		initializeIPSMessageMethods();
			}
	private void initializeIPSMessageMethods() throws NoSuchMethodException {
		// A null parameter array selects the overload that takes no parameters.
		iPSMessageGetCode				= psftIPSMessage.getMethod("getCode", null);
		iPSMessageGetSource				= psftIPSMessage.getMethod("getSource", null);
		iPSMessageGetText				= psftIPSMessage.getMethod("getText", null);
	}
	private void initializeIPSMessageCollectionMethods() throws NoSuchMethodException {
		iPSMessageCollectionDeleteAll	= psftIPSMessageCollection.getMethod("deleteAll", null);
		iPSMessageCollectionGetCount	= psftIPSMessageCollection.getMethod("getCount", null);
		// Long.TYPE is the primitive long class, so this finds item(long) and not item(Long).
		iPSMessageCollectionItem		= psftIPSMessageCollection.getMethod("item", new Class[] { Long.TYPE });
	}

	private Class loadClass(String className) throws ClassNotFoundException {
		return classLoader.loadClass(className);
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}
	private void initializeIObjectMethods() throws NoSuchMethodException {
		iObjGetProperty = psftIObject.getMethod("getProperty", 
											new Class[] { String.class });
		iObjInvokeMethod = psftIObject.getMethod("invokeMethod",
											new Class[] { String.class, new Object[] {}.getClass() });
		iObjSetProperty = psftIObject.getMethod("setProperty",
											new Class[] { String.class, Object.class });
	}
	private void initializeAPIMethods() throws NoSuchMethodException {
		apiCreateSession = psftAPI.getMethod("createSession", null);
		apiCreateSession2 = psftAPI.getMethod("createSession",
											new Class[] { Boolean.TYPE, Integer.TYPE });
	}
	private void initializeISessionMethods() throws NoSuchMethodException {
		// The last parameter is the byte[] class, and ISession.connect passes its arguments in
		// this same order: long, three Strings, bytes.
		iSessionConnect = psftISession.getMethod("connect",
						new Class[] {  
									Long.TYPE,
									String.class,
									String.class,
									String.class,
									new byte[] {}.getClass()
								});
		iSessionDisconnect = psftISession.getMethod("disconnect", null);
		iSessionGetCompIntfc = psftISession.getMethod("getCompIntfc", 
														new Class[] { String.class });
        iSessionGetErrorPending = psftISession.getMethod("getErrorPending", null);
        iSessionGetWarningPending = psftISession.getMethod("getWarningPending", null);
        iSessionGetPSMessages = psftISession.getMethod("getPSMessages", null);
	}
	private void initializePSPropertiesMethods() throws NoSuchMethodException {
		psPropertiesConstructor = psftPSProperties.getConstructor(null);
		// The parameter type is java.util.Properties, so the object made by
		// psPropertiesConstructor must be a Properties for PSProperties.loadFromClass to get past
		// reflection's argument check.
		psPropertiesLoadFromClass = psftPSProperties.getMethod("loadFromClass",
										new Class[] { Properties.class });
	}
}
