/*
 * Sets a project property, and a global filter token of the same name, to "true" or "false". The
 * value says whether the given hostname resolves to this machine. It compares each resolved
 * address with the local host, and a loopback address also counts as a match.
 */
package com.ibm.wps.config;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class IsHostLocalTask extends Task{
    private String propToSet, hostname;
    
    public void execute() throws BuildException {
        // Starts as "true", so the result stays "true" if the hostname or the local host cannot be
        // resolved and the exception handler runs.
        String ret = "true";
        InetAddress localHost;
        try {
            InetAddress[] remoteAddresses = InetAddress.getAllByName(hostname);
            localHost = java.net.InetAddress.getLocalHost();
            for(int i = 0; i < remoteAddresses.length; i++) {
                // A match needs both the canonical name and the address to equal the local host's.
                if(remoteAddresses[i].getCanonicalHostName().equals(localHost.getCanonicalHostName()) &&
                   remoteAddresses[i].getHostAddress().equals(localHost.getHostAddress())){
                    ret = "true";
                    break;
                } else if((remoteAddresses[i].getCanonicalHostName().equals("localhost") ||
                        remoteAddresses[i].getCanonicalHostName().equals("127.0.0.1")) &&
                        remoteAddresses[i].getHostAddress().equals("127.0.0.1")){
                    ret = "true";
                    break;
                } else {
                    // A mismatch only sets "false" for now; a later address that matches turns it
                    // back to "true" and ends the loop, so the result is "true" if any address
                    // matches.
                    ret = "false";
                }
            }            
            getProject().setProperty(propToSet, ret);
            // The filter lets "@name@" tokens in copied files be replaced with the same value.
            getProject().getGlobalFilterSet().addFilter(propToSet, ret);
        } catch (UnknownHostException unknownHostException) {
            getProject().setProperty(propToSet, ret);
            getProject().getGlobalFilterSet().addFilter(propToSet, ret);
        }
    }
    
    public void setPropToSet(String propToSet) {
        this.propToSet = propToSet;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}
