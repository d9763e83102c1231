/*
 * Ant task that gathers script calls over several runs and writes them out together, driven by the
 * action attribute. A PREPARE run empties the shared static JACL_CALLS list. Each ADDJACL run
 * appends one JaclFunction built from functionName and the nested JaclArg elements. A GENERATE run
 * writes every queued call, plus a snapshot of the project properties, into two temporary files
 * whose paths go into the named project properties. Because the list is static, calls queued by
 * separate task instances build up until GENERATE or PREPARE clears them.
 */
package com.ibm.wps.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class JaclGen extends Task {

    /**
     * Shared by every instance of this task in the JVM; it holds JaclFunction objects in the order
     * the ADDJACL runs happened.
     */
    private static final List JACL_CALLS = new LinkedList(); 

    private String functionName;
    private String action;
    private String jaclFilenameProp;
    private String jaclProfileFilenameProp;
    private boolean userOnlyProperties = false;
    private File workDir = null;
    private List arguments;

    public void init() throws BuildException {
    } 
    
    /**
     * Ant calls this for each nested jaclArg element; the list is created lazily so that reset()
     * can drop it by setting the field to null.
     */
    public JaclArg createJaclArg() {
    	if (arguments == null)
    	    arguments = new LinkedList();
    	JaclArg arg = new JaclArg();
    	arguments.add(arg);
    	return arg;
    }
    
    public void setAction(final String val) {
        // Upper-casing lets execute() match "prepare", "Prepare" and so on against its uppercase
        // action names.
        action = val.toUpperCase();
    }

    public void setFunctionName(final String val) {
    	functionName = val;
    }
    
    public void setJaclFilenameProp(final String val) {
        jaclFilenameProp = val;
    }

    public void setJaclProfileFilenameProp(final String val) {
        jaclProfileFilenameProp = val;
    }
    
    public void setUserOnlyProperties(boolean flag) {
        userOnlyProperties = flag;
    }
    
    public void setWorkDir(final String val) {
        // A null value keeps the previous directory; while workDir is null, File.createTempFile
        // uses the system temporary directory.
        if (val != null) workDir = new File(val);
    }

    public void execute() throws BuildException {
        if (action.equals("PREPARE")) {
            prepare();
        } 
        else if (action.equals("GENERATE")) {
            if ((jaclFilenameProp == null) || (jaclFilenameProp.length() < 1))
                throw new BuildException(getClass().toString() + " ERROR: invalid input. \"jaclFilenameProp\" property required.");
            if ((jaclProfileFilenameProp == null) || (jaclProfileFilenameProp.length() < 1))
                throw new BuildException(getClass().toString() + " ERROR: invalid input. \"jaclProfileFilenameProp\" property required.");
            generateJacl();
        }
        else if (action.equals("ADDJACL")) {
            if ((functionName == null) || (functionName.length() < 1))
                throw new BuildException(getClass().toString() + " ERROR: invalid input. \"functionName\" property required.");
            // With no nested jaclArg elements, arguments is still null here and is passed as null.
            JACL_CALLS.add(new JaclFunction(functionName, arguments));
        }
        else
            throw new BuildException(getClass().toString() + " ERROR: unknown action: \"" + action + "\".");
        
        // Runs only when no exception was thrown; it clears per-run state so that a reused
        // instance carries no arguments or work directory into its next action.
        reset();
    }
    
    private void reset() {
    	arguments = null;
    	// After any successful action userOnlyProperties is true, so a later GENERATE on the same
    	// instance copies only user properties unless the attribute is set again.
    	userOnlyProperties = true;
    	workDir = null;
    }
    
    private void prepare() {
        JACL_CALLS.clear();
    }
    
    private void generateJacl() throws BuildException {
        // Generate the property file
        FileOutputStream out = null;
        File tempJaclFile = null;
        File tempJaclProfileFile = null;
        try {
            // Both files are created first so their absolute paths can be published as project
            // properties before any content is written.
            tempJaclFile = File.createTempFile("wps", ".jacl", workDir);
            tempJaclProfileFile = File.createTempFile("wps", ".properties", workDir);
        }
        catch (Exception e) {
            throw new BuildException(getClass().toString() + " ERROR: Unable to generate temp files for Jacl generation: " + e.getMessage());
        }
        project.setProperty(jaclFilenameProp, tempJaclFile.getAbsolutePath());
        project.setProperty(jaclProfileFilenameProp, tempJaclProfileFile.getAbsolutePath());
        // Copy the project properties, or only the user properties when requested, into the profile properties.
        Properties props = new Properties();
        // getUserProperties returns only the properties set as user properties, such as those
        // given with -D on the command line; getProperties returns all of them.
        Hashtable projProperties = userOnlyProperties ? project.getUserProperties() : project.getProperties();
        for (Iterator i = projProperties.keySet().iterator(); i.hasNext();) {
            Object key = i.next();
            props.put(key, projProperties.get(key));
        }
        try {
            out = new FileOutputStream(tempJaclProfileFile);
            props.store(out, "WP Config jacl properties");
            out.close();
        }
        catch (Exception e) {
            // The stream may already be open when store() fails, so it is closed here before the
            // error is raised.
            if (out != null) try { out.close(); } catch (Exception ignored) { }
            throw new BuildException(getClass().toString() + " ERROR: Unable to generate Jacl properties file "+tempJaclProfileFile);
        }
        
        // Write out the Jacl file from data collected.
        try {
	        PrintWriter pw = new PrintWriter(new FileWriter(tempJaclFile));
	        for (Iterator i = JACL_CALLS.iterator(); i.hasNext();) {
	        	JaclFunction func = (JaclFunction)i.next();
	        	pw.println(func.generateJacl());
	        }
	        pw.close();
	        // PrintWriter swallows IOExceptions, so checkError() after close is the only way to
	        // see a failed write.
	        if (pw.checkError())
	            throw new BuildException(getClass().toString() + " ERROR: Unable to generate Jacl file " + tempJaclFile);
        }
        catch (Exception e) {
            // This also catches the BuildException thrown just above, so both failure paths report
            // the same message.
            throw new BuildException(getClass().toString() + " ERROR: Unable to generate Jacl file " + tempJaclFile);
        }
        
        // The queue is cleared only after a successful write, so a failed GENERATE leaves the
        // queued calls in place.
        JACL_CALLS.clear();
    }
}
