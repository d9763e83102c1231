/*
 * Ant task that reads portal properties from WebSphere into Ant properties and/or writes requested
 * values to a file, then runs a follow-up target. Nested read and write elements collect
 * PortalPropertiesSet objects, and at least one of the two lists must be non-empty. Reading runs
 * before writing, and each step turns any exception into a BuildException.
 */
package com.ibm.wps.config.portalproperties;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class PortalPropertiesTask extends Task{
                    
    private boolean failonerror=false;  
    private ArrayList readEnvironmentProvider=new ArrayList();
    private ArrayList writeEnvironmentProvider=new ArrayList();

    /**
     * Ant property whose value is the output file path used for writing.
     */
    private String propertyName ="portal.property.list";
    private String targetName = "action-update-portal-properties";
    
    /**
     * Ant property checked first; "true" in any case skips the whole task.
     */
    private String isSecondaryNode = "isSecondNode";
    private boolean runJacl = true;
                    
    public void addRead(PortalPropertiesSet jd){
        this.readEnvironmentProvider.add(jd);
    }
    
    public void addWrite(PortalPropertiesSet jd){
        this.writeEnvironmentProvider.add(jd);
    }
    
    public void setRunjacl(boolean runJacl) {
        this.runJacl = runJacl;
    }

    public void execute()throws BuildException {
        String secondnode = getProject().getProperty(isSecondaryNode);
        if (secondnode != null && secondnode.equalsIgnoreCase("true")) {
            System.out.println( "Skip portal properties update on secondary node.");   
            return;
        }

        if ((this.readEnvironmentProvider.isEmpty()) && (this.writeEnvironmentProvider.isEmpty()))
            throw new BuildException("Read or Write element is missing");

        ModifyPortalProperties myObject = new ModifyPortalProperties();
            
        if (this.readEnvironmentProvider.isEmpty()==false){

            try{
                Hashtable antProperties = getProject().getProperties();
                // The returned flag is not checked, so readProperties runs even when an Ant
                // property is missing.
                myObject.initializeProperties(antProperties); 
                                    
                Properties readProperties = myObject.readProperties(this.readEnvironmentProvider);
                setProjectProperties(readProperties);
            }
            catch (Exception e){
                e.printStackTrace();
                throw new BuildException("Error while reading portal properties");
            }
            
        }
            
        if (this.writeEnvironmentProvider.isEmpty()==false){
            // Checked only when write elements exist, so a read-only task needs no file property.
            String fileName = getProject().getProperty(propertyName);
            if ( fileName == null) {
                throw new BuildException("Ant Property " + propertyName + " does not exist.");
            }

            try{
                myObject.writeProperties(this.writeEnvironmentProvider, fileName);
                // Runs after the file is closed, so the target can read the complete file;
                // setRunjacl(false) writes the file without running it.
                if (this.runJacl) getProject().executeTarget(targetName);                
            }
            catch (Exception e){
                e.printStackTrace();
                throw new BuildException("Error while writing portal properties");
            }

        }
                    
    }
    
    /**
     * Copies every read value into the project, replacing any existing property of the same name.
     */
    void setProjectProperties( Properties props){

            Enumeration propNames = props.propertyNames();
            while (propNames.hasMoreElements()) {
                String key = (String) propNames.nextElement();
                // This overrides Ant's immutability
                getProject().setProperty(key, props.getProperty(key));
            }
            
    }
                    
}
