/*
 * Ant task that turns a properties file of endpoint-name/port pairs into a Jacl script. For each
 * pair, the script calls AdminTask modifyServerPort on one server and node, and it saves the
 * configuration at the end. All four attributes are required, and each failure is reported as a
 * BuildException without the underlying cause.
 */
package com.ibm.wps.config.util;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class CreateModifyPortsJacl extends Task {

    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and " +
            "5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights " +
            "reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Example Corp.";

    private String portsFile;
    private String serverToModify;
    private String nodeToModify;
    private String jaclFile;


    public void setPortsFile(String pf) {
        this.portsFile = pf;
    }

    public void setServerToModify(String sf) {
        this.serverToModify = sf;
    }

    public void setNodeToModify(String nf) {
        this.nodeToModify = nf;
    }

    public void setJaclFile(String jf) {
        this.jaclFile = jf;
    }

    /**
     * Null and empty values are both rejected for all four attributes, before any file is touched.
     */
    public void execute() throws BuildException {

        if (portsFile == null || portsFile.equals("")) {
            throw new BuildException("portsFile not specified for createModifyPortsJacl task");
        }

        if (serverToModify == null || serverToModify.equals("")) {
            throw new BuildException("serverToModify not specified for createModifyPortsJacl task");
        }

        if (nodeToModify == null || nodeToModify.equals("")) {
            throw new BuildException("nodeToModify not specified for createModifyPortsJacl task");
        }

        if (jaclFile == null || jaclFile.equals("")) {
            throw new BuildException("jaclFile not specified for createModifyPortsJacl task");
        }

        Properties props = new Properties();
        FileInputStream in = null;

        // A missing or unreadable ports file fails the build; the exception message names only the
        // task.
        try {
            in = new FileInputStream(portsFile);
            props.load(in);
        }
        catch (Exception e) {
            throw new BuildException("File did not load for createModifyPortsJacl task");
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (Exception ignored) {
                }
            }
        }

        try {
            // FileWriter replaces any existing script at this path.
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(jaclFile)));

            // Declares the Jacl globals that the generated commands below refer to.
            out.println("global AdminConfig AdminTask");
            out.println("");


            // Each key is an endpoint name and its value the port, in hash order rather than file
            // order. For example, WC_defaulthost=10039 with server s1 and node n1 produces: puts
            // [$AdminTask modifyServerPort s1 "-nodeName n1 -endPointName WC_defaulthost -port
            // 10039 -modifyShared"].
            for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
                String endPointName = (String) e.nextElement();
                String portValue = props.getProperty(endPointName);

                out.print("puts [$AdminTask modifyServerPort " + serverToModify);

                out.print(" \"-nodeName " + nodeToModify); 
                out.print(" -endPointName " + endPointName);
                out.print(" -port " + portValue);
                out.println(" -modifyShared\"]");
            }

            out.println("");
            // Emitted once after every modify command, so the script saves all port changes in a
            // single save.
            out.println("set temp [$AdminConfig save]");

            // PrintWriter hides write errors, so only opening the file can reach the catch below;
            // close flushes the buffered script.
            out.close();

        }
        catch (Exception e) {
            throw new BuildException("Error writing to file for createModifyPortsJacl task");
        }
                
    }
   
}
