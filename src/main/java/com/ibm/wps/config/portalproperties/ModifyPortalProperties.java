/*
 * Reads and writes portal property values held in WebSphere resource environment providers through
 * the WebSphere admin configuration service. initializeProperties must run first, because it
 * supplies the install root, node and server names used to reach the service and to choose the
 * scope. readProperties connects over SOAP and picks the scope of the cluster containing the
 * server, or else the node. It then collects the values of the requested J2EE resource properties
 * into one Properties object. writeProperties does not touch the server; it writes the requested
 * values to a local file as provider=name=value lines.
 */
package com.ibm.wps.config.portalproperties;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.management.AttributeList;
import javax.management.ObjectName;

public class ModifyPortalProperties {

    /**
     * These empty defaults hold only until initializeProperties runs, which assigns null for any
     * key it cannot find.
     */
    private String wasUserHome = "";
    private String nodeName = "";
    private String serverName = "";

    /**
     * Hashtable.get returns null for missing keys, so the fields are still assigned even when this
     * returns false. Callers get false if any of the three Ant properties is absent.
     */
    public boolean initializeProperties (Hashtable antProperties) {
        
        boolean isInitialized = true;
            
        this.wasUserHome = (String)antProperties.get("user.install.root");
        this.nodeName = (String)antProperties.get("NodeName");
        this.serverName = (String)antProperties.get("ServerName");
            
        if ((null==wasUserHome) || (null==nodeName) || (null==serverName) )
            isInitialized = false;

        return isInitialized;
            
    }
    
    /**
     * Reads the scripting host and port from <userInstall>/properties/wsadmin.properties and
     * builds a SOAP admin client from them. A load failure is only printed, leaving host and port
     * null. Properties.setProperty then throws NullPointerException on a null value, which the
     * catch below prints, and the method returns null.
     */
    public ConfigService getConfigService(String userInstall){
        
        Properties props = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(userInstall + "/properties/wsadmin.properties");
            props.load(in);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (in != null) {
                try { in.close(); } catch (Exception closeException) { closeException.printStackTrace(); }
            }
        }
        
        String host = props.getProperty("com.ibm.ws.scripting.host");
        String port = props.getProperty("com.ibm.ws.scripting.port");

        ConfigService configServiceProxy = null;
        
        try {        
            Properties adminClientProps = new Properties();
            adminClientProps.setProperty("type", "SOAP");
            adminClientProps.setProperty("host", host);
            adminClientProps.setProperty("port", port);
        
            // Create an AdminClient - Catch Exception from AdminClientFactory
            AdminClient client = AdminClientFactory.createAdminClient (adminClientProps);
        
            // Get a ConfigServiceProxy
            configServiceProxy=new ConfigServiceProxy(client);
        }
        catch (Exception e) {
            System.out.println("EXCEPTION!!!!");
            e.printStackTrace();
        }
                
        return configServiceProxy;
    }
    
    /**
     * Returns the configuration object whose scope is searched. It walks every ServerCluster,
     * reads its members, and compares each ClusterMember's memberName with serverName. For
     * example, server "portal1" inside cluster "C1" resolves "ServerCluster=C1"; a server in no
     * cluster resolves "Node=<nodeName>". Only the first resolved object is used.
     */
    private ObjectName getScope (Session session, ConfigService configServiceProxy) throws Exception {

        ObjectName objectName = null;
        ObjectName clScope = null;
        String clusterName="";
        ObjectName resolveObject;
        boolean isScopeFound = false;
            
        // A null scope makes the query cover the whole configuration.
        ObjectName[] clusterObjectArray = configServiceProxy.queryConfigObjects(session,objectName,ConfigServiceHelper.createObjectName(null,"ServerCluster"),null);
        // Both index loops stop once a match is found; the for-each over members has no such
        // check, so it keeps iterating but does no further work.
        for (int clusterCount = 0; (clusterCount< clusterObjectArray.length) && (isScopeFound==false); clusterCount++){
            // Each element of "members" is an AttributeList whose config data id identifies one
            // ClusterMember.
            ArrayList<AttributeList> clusterAttributeList= (ArrayList<AttributeList>)configServiceProxy.getAttribute(session, clusterObjectArray[clusterCount], "members");
            for (AttributeList singleClusterAttribute : clusterAttributeList) {
                ObjectName clScopeList[] = configServiceProxy.queryConfigObjects(session,clScope,ConfigServiceHelper.createObjectName(ConfigServiceHelper.getConfigDataId(singleClusterAttribute),"ClusterMember"),null);
                for(int clMemberCount = 0; (clMemberCount < clScopeList.length) && (isScopeFound==false); clMemberCount++){
                    String memeberValue =(String)configServiceProxy.getAttribute(session,clScopeList[clMemberCount],"memberName");
                    if (memeberValue.equals(serverName)){
                        clusterName =(String)configServiceProxy.getAttribute(session,clusterObjectArray[clusterCount],"name");  
                        isScopeFound = true;
                    }
                }
            }
        }
            
        if (isScopeFound ){
            resolveObject=configServiceProxy.resolve(session,"ServerCluster=" + clusterName)[0]; 
        } else {                    
            String expression = "Node=" + nodeName;
            resolveObject=configServiceProxy.resolve(session,expression)[0];    
        }

        return resolveObject;           

    }
    
    /**
     * Each list element is a PortalPropertiesSet: a provider name plus the property names wanted
     * from it. The method matches the provider by name within the scope, follows its propertySet
     * to the J2EEResourcePropertySet objects, and scans their resourceProperties for entries whose
     * name matches. Matches are copied into the result. Missing providers and properties are
     * reported as warnings, not errors. Result keys are bare property names, so the same name read
     * from two providers keeps the later value.
     */
    public Properties readProperties(ArrayList readEnvironmentProviderList) throws Exception {
        
        Properties properties = new Properties();
        
        ConfigService configServiceProxy = getConfigService(wasUserHome);
        // Every query below runs in this session's workspace; the finally block discards it even
        // when a lookup throws.
        Session session=new Session();
        try {
        
        /*
         * figure out scope
         */
        ObjectName objectName = getScope(session, configServiceProxy);           
                          
        /*
         * get all ResourceEnvironmentProvider from scope
         */
        ObjectName[] resourceEnvironmentProviderArray = configServiceProxy.queryConfigObjects(session,objectName,ConfigServiceHelper.createObjectName(null,"ResourceEnvironmentProvider"),null);
            
        /*
         * get all ResourceEnvironmentProvider defined in XML file
         */
        Iterator environmentProviderIterator = readEnvironmentProviderList.iterator();
        
        while (environmentProviderIterator.hasNext()){
    
            // Set on the first provider whose name matches, so only that provider is read even if
            // several share the name.
            boolean resourceEnvironmentProviderExists=false;
            PortalPropertiesSet singleResourceEnvironmentProvider = (PortalPropertiesSet)environmentProviderIterator.next();
            String environmentProviderName = singleResourceEnvironmentProvider.getEnvironmentProviderName();

            ArrayList j2eePropertyList = singleResourceEnvironmentProvider.getPropertySet();
            
            /*
             * loop through all ResourceEnvironmentProvider and compare name to name
             * from XML
             */
            for (int environmentProviderCount = 0; environmentProviderCount < resourceEnvironmentProviderArray.length && (resourceEnvironmentProviderExists==false); environmentProviderCount ++){
                // getAttribute returns Object; equals against the String name works when the
                // attribute is a String.
                Object resourceEnvironmentProviderArrayName = configServiceProxy.getAttribute(session, resourceEnvironmentProviderArray[environmentProviderCount], "name");
    
                if (resourceEnvironmentProviderArrayName.equals(environmentProviderName)){
                    resourceEnvironmentProviderExists = true;
                    
                    AttributeList myAttributeList = (AttributeList)configServiceProxy.getAttribute(session,resourceEnvironmentProviderArray[environmentProviderCount], "propertySet");
                    ObjectName[] j2eeObjectNameArray = configServiceProxy.queryConfigObjects(session,objectName, ConfigServiceHelper.createObjectName(ConfigServiceHelper.getConfigDataId(myAttributeList),"J2EEResourcePropertySet"), null);
                    
                    for (int propertySetCount = 0; propertySetCount < j2eeObjectNameArray.length; propertySetCount++){
                        ArrayList referenceAttributeList = (ArrayList)configServiceProxy.getAttribute(session,j2eeObjectNameArray[propertySetCount], "resourceProperties");
                    
                        Iterator j2eePropertyIterator = j2eePropertyList.iterator();
                                                                
                        /*
                         * loop through all J2EE properties defined in XML
                         */
                        while (j2eePropertyIterator.hasNext()){
                            // Reset for each requested property within each property set, so a
                            // warning can print once per property set.
                            boolean isJ2EEProperty = false;
                            PortalPropertiesSet.PropertySet singleProperty = (PortalPropertiesSet.PropertySet)j2eePropertyIterator.next();
                    
                            /*
                             * loop through all J2EE properties and compare
                             * name to name defined in XML
                             */
                            Iterator referenceIterator = referenceAttributeList.iterator();
                            // Stops after the first resource-property reference that produced a
                            // match, but every entry inside that reference is still compared.
                            while (referenceIterator.hasNext() && (isJ2EEProperty==false)){
                                ObjectName[] referenceObjectNameArray = configServiceProxy.queryConfigObjects(session,objectName, ConfigServiceHelper.createObjectName(ConfigServiceHelper.getConfigDataId((AttributeList)referenceIterator.next()),"J2EEResourceProperty"), null);
                                for (int propertyCount= 0; propertyCount < referenceObjectNameArray.length; propertyCount++){
                                    String referenceName =  (String)configServiceProxy.getAttribute(session, referenceObjectNameArray[propertyCount], "name");                           
                                    String referenceValue = (String)configServiceProxy.getAttribute(session, referenceObjectNameArray[propertyCount], "value");
                            
                                    /*
                                     * compare name to name from XML
                                     */
                                    if (singleProperty.getName().equals(referenceName)){
                                        properties.put(referenceName,referenceValue);
                                        isJ2EEProperty = true;
                                    }
                                }
                            }
                        
                            /*
                             * if singleProperty is not a J2EEProperty of 
                             * resourceEnvironmentProvider
                             */
                            if (isJ2EEProperty==false){
                                // Printed only when no reference in this property set held the
                                // name.
                                System.out.println("Warning: J2EEResourceProperty "+ singleProperty.getName() + " for ResourceEnvironmentProvider " + environmentProviderName + " does not exist.");
                            }
                            
                        }
                    }
    
                }                                             
            }
            
            // Printed when no provider in the scope had the requested name, in which case none of
            // its properties is read.
            if (resourceEnvironmentProviderExists==false){
                System.out.println("Warning: ResourceEnvironmentProvider "+ environmentProviderName + " does not exist.");
            }
    
        }
        
        } finally {
            if (configServiceProxy != null) configServiceProxy.discard(session);
        }
        return properties;
        
    }
    
    /**
     * Writes one line per requested property as provider=name=value, for example "P1=timeout=30",
     * with no escaping of '=' or line breaks in the parts. Values come from the
     * PortalPropertiesSet objects themselves, not from the server.
     */
    public void writeProperties(ArrayList writeEnvironmentProviderList, String outFileName) throws Exception {
        
        File platformFile = new File(outFileName);
        // Prints "ok" only when the file already exists and is writable; a new file is still
        // created by the FileWriter below.
        if(platformFile.canWrite()) System.out.println("ok");  
        // FileWriter truncates an existing file, so earlier content is replaced.
        BufferedWriter bw = new BufferedWriter(new FileWriter(platformFile) );
        
        /*
         * get all ResourceEnvironmentProvider defined in XML file
         */
        Iterator environmentProviderIterator = writeEnvironmentProviderList.iterator();
        
        while (environmentProviderIterator.hasNext()){
            PortalPropertiesSet singleResourceEnvironmentProvider = (PortalPropertiesSet)environmentProviderIterator.next();
            String environmentProviderName = singleResourceEnvironmentProvider.getEnvironmentProviderName();
            ArrayList j2eePropertyList = singleResourceEnvironmentProvider.getPropertySet();
            Iterator j2eePropertyIterator = j2eePropertyList.iterator();
                                                                    
            /*
             * loop through all J2EE properties defined in XML
             */
            while (j2eePropertyIterator.hasNext()){
                PortalPropertiesSet.PropertySet singleProperty = (PortalPropertiesSet.PropertySet)j2eePropertyIterator.next();
                String referenceValue = singleProperty.getValue();
                bw.write(environmentProviderName + "=" + singleProperty.getName() + "=" + referenceValue);
                bw.newLine();
            }            
        }
        
       // Closing flushes the buffer; the lines reach the file only at this point.
       bw.close();

    }
    
}
