/*
 * Writes tuning values into one application server's configuration through the WebSphere
 * configuration service. It covers the same attributes that ExportWasSettings reads: the JVM
 * maximum and initial heap size, an appended -Xnoclassgc JVM argument, the session invalidation
 * timeout, and the web container thread pool bounds. Each method opens its own Session, resolves
 * the server by its Node/Server path, navigates to the target config object, sets the attribute,
 * saves, and discards the session in a finally block. The heap size and session timeout setters
 * first read the current value and skip both the write and the save when it already equals the new
 * one. The thread pool setters always write.
 */
package com.ibm.wps.migration.util;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.util.ArrayList;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.ObjectName;

public class ImportWasSettings {
	
	/**
	 * Attribute names shared by the methods. Inside the JVM methods, jvmEntries is hidden by a
	 * local ObjectName of the same name, so the string is used only before that local is declared.
	 */
	static String jvmEntries = "jvmEntries";
	static String tuningParam = "tuningParams";
	static String maxHeapSize = "maximumHeapSize";
	static String initHeapSize = "initialHeapSize";
	static String invalidationTimeout = "invalidationTimeout";
	static String threadPool = "threadPool";
	static String genericJvmArguments = "genericJvmArguments";
	
	
	
	public static void setMaxHeapSize(ConfigService configService, String nodeName, String serverName, Integer heapSize) 
	throws  ConfigServiceException, ConnectorException, AttributeNotFoundException {
		
		// Changes set through this session stay in its workspace until save is called.
		Session session = new com.ibm.websphere.management.Session();
		
    	try {
    	// Builds a path such as "Node=n1:Server=s1" and takes the first resolved object, so the
    	// server is expected to exist.
    	ObjectName server = configService.
    	resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];
    	
    	ObjectName pattern = ConfigServiceHelper.createObjectName(null,"JavaProcessDef");
    	ObjectName javaProcessDef = configService.queryConfigObjects(session, server, pattern, null)[0];
    	
    	AttributeList attrList = configService.getAttributes(session, javaProcessDef, new String[]{jvmEntries}, false);   
    	ArrayList arrList = (ArrayList) ConfigServiceHelper.getAttributeValue(attrList,jvmEntries);
        // Only the first entry of the jvmEntries list is read and changed.
        ObjectName jvmEntries = (ObjectName) arrList.get(0);
        
         Integer maxHeap = (Integer)configService.getAttribute(session, jvmEntries, 
                           ImportWasSettings.maxHeapSize);
         // Integer.compareTo returns 0 when the values are equal, e.g. current 1024 and requested
         // 1024, so nothing is written or saved; any other value is written and saved.
         if (maxHeap.compareTo(heapSize) != 0){
        	 AttributeList attrList1 = new AttributeList();
         	 attrList1.add(new Attribute(maxHeapSize, heapSize));
         	 configService.setAttributes(session, jvmEntries, attrList1);
         	 // Saves the session's changes to the configuration; without this step, the discard
         	 // below would drop the new value.
         	 configService.save(session, false);
         }
         } finally {
         // Runs on success and failure alike, releasing the session; a failure before save leaves
         // the configuration unchanged.
         configService.discard(session);
         }
         return;
	}
	
	public static void setInitHeapSize(ConfigService configService, String nodeName, String serverName, Integer heapSize) 
	throws ConfigServiceException, ConnectorException, AttributeNotFoundException {
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
		resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];
		
    	ObjectName pattern = ConfigServiceHelper.createObjectName(null,"JavaProcessDef");
    	ObjectName javaProcessDef = configService.queryConfigObjects(session, server, pattern, null)[0];
    	
    	AttributeList attrList = configService.getAttributes(session, javaProcessDef, new String[]{jvmEntries}, false);   
    	ArrayList arrList = (ArrayList) ConfigServiceHelper.getAttributeValue(attrList,jvmEntries);

        ObjectName jvmEntries = (ObjectName) arrList.get(0);
        
         Integer initHeap = (Integer)configService.getAttribute(session, jvmEntries, 
        		 initHeapSize);
         // Follows the same compare-then-write rule as the maximum heap size.
         if (initHeap.compareTo(heapSize) != 0){
        	 AttributeList attrList1 = new AttributeList();
         	 attrList1.add(new Attribute(initHeapSize, heapSize));
         	 configService.setAttributes(session, jvmEntries, attrList1);
         	 configService.save(session, false);
         }
         } finally {
         configService.discard(session);
         }
         return;
	}
	
	public static void setGarbageCollectionClass(ConfigService configService, String nodeName, String serverName, String garbageCollection) 
	throws ConfigServiceException, ConnectorException, AttributeNotFoundException {
		// Only the exact token "-Xnoclassgc" is acted on. Null or any other string, including the
		// "" that ExportWasSettings.getGarbageCollection returns when the token is absent, returns
		// at once without opening a session.
		if (garbageCollection == null ) return;
		if (!garbageCollection.equals("-Xnoclassgc")) return;
		
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
		resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];
		
    	ObjectName pattern = ConfigServiceHelper.createObjectName(null,"JavaProcessDef");
    	ObjectName javaProcessDef = configService.queryConfigObjects(session, server, pattern, null)[0];
    	
    	AttributeList attrList = configService.getAttributes(session, javaProcessDef, new String[]{jvmEntries}, false);   
    	ArrayList arrList = (ArrayList) ConfigServiceHelper.getAttributeValue(attrList,jvmEntries);
        ObjectName jvmEntries = (ObjectName) arrList.get(0);
        String classGarbageCollection =(String) configService.getAttribute(session,jvmEntries,
        		ImportWasSettings.genericJvmArguments);
        // Appends the token after a space to the existing arguments, e.g. "-Xms256m" becomes
        // "-Xms256m -Xnoclassgc". Unlike the heap setters, there is no comparison, so the write
        // and save always happen.
        String newGarbageCollection = new StringBuffer().append(classGarbageCollection).append(" ").append(garbageCollection).toString();
        AttributeList attrList1 = new AttributeList();
       	attrList1.add(new Attribute(genericJvmArguments, newGarbageCollection));
       	configService.setAttributes(session, jvmEntries, attrList1);
       	configService.save(session, false);
       	} finally {
       	configService.discard(session);
       	}
         return;
	}
	
	public static void setSessionTimeout(ConfigService configService, String nodeName, String serverName, Integer newSessionTimeout) 
	throws ConfigServiceException, ConnectorException, AttributeNotFoundException {
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
		resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];
		ObjectName pattern1 = ConfigServiceHelper.createObjectName(null,"SessionManager");
		ObjectName sessionManager = configService.queryConfigObjects(session, server, pattern1, null)[0];
		AttributeList attrList2 = configService.getAttributes(session, sessionManager, new String[]{tuningParam}, false); 
        // Here tuningParams is a single config object, cast directly rather than taken from a
        // list.
        ObjectName tuningParams = (ObjectName) ConfigServiceHelper.getAttributeValue(attrList2,tuningParam); 
    
        Integer sessionTimeout = (Integer)configService.getAttribute(session, tuningParams, 
        		ImportWasSettings.invalidationTimeout);
        // The timeout is written and saved only when it differs from the current
        // invalidationTimeout.
        if (sessionTimeout.compareTo(newSessionTimeout) != 0){
           AttributeList attrList3 = new AttributeList();
           attrList3.add(new Attribute(invalidationTimeout, newSessionTimeout));
           configService.setAttributes(session, tuningParams, attrList3);
           configService.save(session, false);
        }
        } finally {
        configService.discard(session);
        }
        return;
	}
	
	public static void setMaxThreadPoolSize(ConfigService configService, String nodeName, String serverName, Integer newThreadPoolSize) 
	throws ConfigServiceException, ConnectorException, AttributeNotFoundException {
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
		resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];
		ObjectName pattern1 = ConfigServiceHelper.createObjectName(null,"WebContainer");
		ObjectName webContainer = configService.queryConfigObjects(session, server, pattern1, null)[0];  
		AttributeList attrList = configService.getAttributes(session, webContainer, new String[]{threadPool}, false);   
		// This local holds the web container's thread pool config object. maximumSize is set on it
		// without reading the current value, and the change is always saved.
		ObjectName threadPoolSize = (ObjectName) ConfigServiceHelper.getAttributeValue(attrList,threadPool);
		AttributeList attrList1 = new AttributeList();
		attrList1.add(new Attribute("maximumSize", newThreadPoolSize));
		configService.setAttributes(session, threadPoolSize, attrList1);
        configService.save(session, false);
        } finally {
        configService.discard(session);
        }
		return;
	}
	
	public static void setMinThreadPoolSize(ConfigService configService, String nodeName, String serverName, Integer newThreadPoolSize) 
	throws ConfigServiceException, ConnectorException, AttributeNotFoundException {
		Session session = new com.ibm.websphere.management.Session();
		try {
		ObjectName server = configService.
		resolve(session, new StringBuffer("Node=").append(nodeName).append(":Server=").append(serverName).toString())[0];
		ObjectName pattern1 = ConfigServiceHelper.createObjectName(null,"WebContainer");
		ObjectName webContainer = configService.queryConfigObjects(session, server, pattern1, null)[0];  
		AttributeList attrList = configService.getAttributes(session, webContainer, new String[]{threadPool}, false);   
		// As in setMaxThreadPoolSize, minimumSize is written and saved on every call without
		// reading the current value.
		ObjectName threadPoolSize = (ObjectName) ConfigServiceHelper.getAttributeValue(attrList,threadPool);
		AttributeList attrList1 = new AttributeList();
		attrList1.add(new Attribute("minimumSize", newThreadPoolSize));
		configService.setAttributes(session, threadPoolSize, attrList1);
        configService.save(session, false);
        } finally {
        configService.discard(session);
        }
		return;
	}
}
