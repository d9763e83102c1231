/*
 * Ant task that fails the build unless each host name in its hostname attribute resolves through
 * InetAddress.getByName. setHostname must supply a non-null value before execute, or execute
 * throws. A value with no colon is checked as one name. A value containing a colon is read as
 * comma-separated entries of the form a:b:c, and only the part before the first colon of each
 * entry is resolved.
 */
package com.ibm.wps.config;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 *
 * confirms that a hostname is resolve-able
 *
 */
public class HostnameValidateTask extends Task {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * argument indicating the hostname
     */
    private String hostname;
    private String []hostnames;

    /**
     * flag indicating the task has been initialized before executing
     */
    private boolean ready = false;

    /**
     * used to parse the hostnames argument
     */
    private MessageFormat formatter = new MessageFormat("{0}:{1}:{2}");
    /**
     * Rebuilt by checkAddresses whenever the argument holds both colons and commas.
     */
    private StringTokenizer tokenizer = null;

    public HostnameValidateTask(){

    }

    /**
     *
     * @param   hostname    the supplied hostname to validate
     */
    public void setHostname(String hostname) {
        // A null argument leaves ready false, so execute fails; any non-null value is trimmed and
        // marks the task ready.
        if(hostname!=null){
            this.hostname = hostname.trim();
            this.ready = true;
        }
    }

    /**
     *   performs the task.
     *
     *
     * @throws BuildException if a build related exception occurs (most likely due to an invalid value being
     *                        passed to a setXXX method)
     */
    public void execute() throws BuildException{
        // ready becomes true only through a non-null setHostname call.
        if(ready){
            this.log("Validating hostname(s) in the following argument: "+hostname);
            checkAddresses(this.hostname);
        }
        else{
            throw new BuildException("HostnameValidateTask: TASK FAILED: the supplied hostname is null");
        }
    }

    private void checkAddress(String hostname){
        try{
            // Only name resolution is tested and the returned address is discarded; a name that
            // resolves passes even if the host does not answer.
            InetAddress.getByName(hostname).getAddress();
        }
        catch(UnknownHostException uhe){
            throw new BuildException("HostnameValidateTask: TASK FAILED: the supplied hostname: "+hostname+"  is not addressable");
        }
    }

    private void checkAddresses(String allHostnames){
        // A colon switches to the entry format; for example "hostA:10038:p,hostB:10039:q" checks
        // hostA and then hostB.
        if(allHostnames.indexOf(":")>-1){
            try{
                if(allHostnames.indexOf(",")>-1){
                    tokenizer = new StringTokenizer(allHostnames,",");
                    while(tokenizer.hasMoreElements()){
                        // Parsing with "{0}:{1}:{2}" returns the text before the first colon as
                        // element 0; an entry that does not match the pattern raises
                        // ParseException.
                        checkAddress((String)formatter.parse((String)tokenizer.nextElement())[0]);
                    }
                }
                else{
                    checkAddress((String)formatter.parse(allHostnames)[0]);
                }
            }
            catch(ParseException pe){
                // A mismatch in any single entry fails the build, and the message quotes the whole
                // argument.
                throw new BuildException("HostnameValidateTask: TASK FAILED: the supplied hostname is formatted incorrectly: "+allHostnames);
            }
        }
        else{
            // Without a colon, the whole trimmed string, commas included, is resolved as a single
            // name.
            checkAddress(allHostnames);
        }
    }





}
