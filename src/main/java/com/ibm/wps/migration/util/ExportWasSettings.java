/*
 * Reads tuning values of one application server from the WebSphere configuration service: the
 * maximum and initial JVM heap size, whether the generic JVM arguments contain the -Xnoclassgc
 * token, the session invalidation timeout, and the web container thread pool's maximum and minimum
 * sizes. Each public method opens its own Session, resolves the server by a Node/Server
 * containment path, walks to the matching config object and reads one attribute. It then discards
 * the session in a finally block, and since no method calls save, the configuration is never
 * changed. Results pass through static fields before being returned, so the class keeps state
 * between calls and is used without instances.
 */
package com.ibm.wps.migration.util;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.ObjectName;

public class ExportWasSettings {

	/**
	 * Static holders for the last value read. getMaxHeapSize and getInitialHeapSize both write
	 * jvmHeap, and getMaxThreadPoolSize and getMinThreadPoolSize both write maxThreadPoolSize, so
	 * each field reflects only the most recent such call.
	 */
	private static Integer jvmHeap;
	private static Integer sessionTimeout;
	private static Integer maxThreadPoolSize;
	private static String classGarbageCollection;
	private static String garbageCollection;

	/**
	 * Attribute names passed to getAttributes. Inside the JVM methods, jvmEntries is hidden by a
	 * local ObjectName of the same name, so the string is used only before that local is declared.
	 */
	static String jvmEntries = "jvmEntries";
	static String tuningParam = "tuningParams";
	static String threadPool = "threadPool";

	public static Integer getMaxHeapSize(ConfigService configService, String nodeName, String serverName) 
			throws ConfigServiceException, ConnectorException, AttributeNotFoundException {
		// A fresh session per call gives the method its own workspace, which the finally block
		// discards.
		Session session = new com.ibm.websphere.management.Session();
		try {
		// Builds the containment path, e.g. node n1 and server s1 give "Node=n1:Server=s1"; index
		// 0 takes the first match, so at least one is expected.
		ObjectName server = configService.
				resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];

		ObjectName pattern = ConfigServiceHelper.createObjectName(null,"JavaProcessDef");
		// Searches only below the resolved server and takes the first JavaProcessDef found.
		ObjectName javaProcessDef = configService.queryConfigObjects(session, server, pattern, null)[0];
		AttributeList attrList1 = configService.getAttributes(session, javaProcessDef, new String[]{jvmEntries}, false);   
		// The jvmEntries attribute holds a list of JVM config objects; only the first is read.
		ArrayList attrList2 = (ArrayList) ConfigServiceHelper.getAttributeValue(attrList1,jvmEntries);
		ObjectName jvmEntries = (ObjectName) attrList2.get(0);
		jvmHeap = (Integer)configService.getAttribute(session,jvmEntries,"maximumHeapSize");

		} finally {
		// Runs whether or not a lookup throws, releasing the session; nothing was saved, so the
		// configuration is unchanged.
		configService.discard(session);
		}
		return jvmHeap;
	}

	public static Integer getInitialHeapSize(ConfigService configService, String nodeName, String serverName) 
			throws ConfigServiceException, ConnectorException, AttributeNotFoundException {
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
				resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];

		ObjectName pattern = ConfigServiceHelper.createObjectName(null,"JavaProcessDef");
		ObjectName javaProcessDef = configService.queryConfigObjects(session, server, pattern, null)[0];
		AttributeList attrList1 = configService.getAttributes(session, javaProcessDef, new String[]{jvmEntries}, false);   
		ArrayList attrList2 = (ArrayList) ConfigServiceHelper.getAttributeValue(attrList1,jvmEntries);
		ObjectName jvmEntries = (ObjectName) attrList2.get(0);
		jvmHeap = (Integer)configService.getAttribute(session,jvmEntries,"initialHeapSize");

		} finally {
		configService.discard(session);
		}
		return jvmHeap;
	}

	public static String getGarbageCollection(ConfigService configService, String nodeName, String serverName) 
			throws ConfigServiceException, ConnectorException, AttributeNotFoundException {
		// Reset on each call so an earlier match does not carry over; the method returns either ""
		// or "-Xnoclassgc".
		garbageCollection="";
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
				resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];

		ObjectName pattern = ConfigServiceHelper.createObjectName(null,"JavaProcessDef");
		ObjectName javaProcessDef = configService.queryConfigObjects(session, server, pattern, null)[0];
		AttributeList attList = configService.getAttributes(session, javaProcessDef, new String[]{jvmEntries}, false);   
		ArrayList arrList = (ArrayList) ConfigServiceHelper.getAttributeValue(attList,jvmEntries);

		ObjectName jvmEntries = (ObjectName) arrList.get(0);

		StringTokenizer st;
		ExportWasSettings.classGarbageCollection =(String) 
		configService.getAttribute(session,jvmEntries,"genericJvmArguments");

		// StringTokenizer splits on whitespace, so the flag must be a whole token: "-Xms256m
		// -Xnoclassgc" yields "-Xnoclassgc", while "-Xnoclassgc2" does not match and leaves "".
		st = new StringTokenizer(ExportWasSettings.classGarbageCollection);
		while(st.hasMoreTokens()){
			if (st.nextToken().equals("-Xnoclassgc")) garbageCollection="-Xnoclassgc";
		}
		} finally {
		configService.discard(session);
		}
		return garbageCollection;
	}

	public static Integer getSessionTimeout(ConfigService configService, String nodeName, String serverName) 
			throws ConfigServiceException, ConnectorException, AttributeNotFoundException 

	{
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
				resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];

		ObjectName pattern2 = ConfigServiceHelper.createObjectName(null,"SessionManager");
		ObjectName sessionManager = configService.queryConfigObjects(session, server, pattern2, null)[0];   
		AttributeList attList = configService.getAttributes(session, sessionManager, new String[]{tuningParam}, false);   
		// Here tuningParams is a single config object, not a list, so it is cast straight to
		// ObjectName.
		ObjectName tuningParams = (ObjectName) ConfigServiceHelper.getAttributeValue(attList,tuningParam); 
		sessionTimeout =(Integer) configService.getAttribute(session, tuningParams,"invalidationTimeout");

		} finally {
		configService.discard(session);
		}
		return sessionTimeout;
	}

	public static Integer getMaxThreadPoolSize(ConfigService configService, String nodeName, String serverName) 
			throws ConfigServiceException, ConnectorException, AttributeNotFoundException 
	{
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
				resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];

		ObjectName pattern1 = ConfigServiceHelper.createObjectName(null,"WebContainer");
		ObjectName webContainer = configService.queryConfigObjects(session, server, pattern1, null)[0];   
		AttributeList attrList = configService.getAttributes(session, webContainer, new String[]{threadPool}, false);   
		// The web container's threadPool attribute is a single ObjectName, and its maximumSize is
		// read.
		ObjectName servletThreadPool = (ObjectName) ConfigServiceHelper.getAttributeValue(attrList,threadPool);
		maxThreadPoolSize =(Integer)configService.getAttribute(session,servletThreadPool,"maximumSize");

		} finally {
		configService.discard(session);
		}
		return maxThreadPoolSize;
	}

	public static Integer getMinThreadPoolSize(ConfigService configService, String nodeName, String serverName) 
			throws ConfigServiceException, ConnectorException, AttributeNotFoundException 
	{
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
				resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];

		ObjectName pattern1 = ConfigServiceHelper.createObjectName(null,"WebContainer");
		ObjectName webContainer = configService.queryConfigObjects(session, server, pattern1, null)[0];   
		AttributeList attrList = configService.getAttributes(session, webContainer, new String[]{threadPool}, false);   
		ObjectName servletThreadPool = (ObjectName) ConfigServiceHelper.getAttributeValue(attrList,threadPool);
		// The minimum is stored in the same static field as the maximum before it is returned.
		maxThreadPoolSize =(Integer)configService.getAttribute(session,servletThreadPool,"minimumSize");

		} finally {
		configService.discard(session);
		}
		return maxThreadPoolSize;
	}
	
}
