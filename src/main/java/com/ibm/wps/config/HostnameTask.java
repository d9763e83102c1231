package com.ibm.wps.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 *
 * gets the local host name from serverindex.xml
 *
 */
public class HostnameTask extends Task {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String FSC = System.getProperty("file.separator");
    private static final String LSC = System.getProperty("line.separator");
    private static final String PSC = System.getProperty("path.separator");

    private static final String FILENAME = "serverindex.xml";

    private ArrayList lines;
    private ArrayList newlines;

    // attributes
    private String washome;
    private String cellname;
    private String nodename;
    private String hostname;
    private String domain;

    public void setWashome (String washome) {
        this.washome = washome;
    }

    public void setCellname (String cellname) {
        this.cellname = cellname;
    }

    public void setNodename (String nodename) {
        this.nodename = nodename;
    }

    public void setHostname (String hostname) {
        this.hostname = hostname;
    }

    public void setDomain (String domain) {
        this.domain = domain;
    }

    /**
     * performs the task: sets the host name and domain properties of the project.
     *
     * @throws BuildException if a build related exception occurs (most likely due to an invalid value being
     *                        passed to a setXXX method)
     */
    public void execute() throws BuildException
    {
        String hostname = "";
        String domain = "yourco.com";

        try {
            // get the WAS home argument and make sure it is properly formatted
            String WASHOME = washome;
            if (  WASHOME.endsWith(FSC) == false ) {
                WASHOME = WASHOME + FSC;
            }
            // formulate the path to svrindex and chek out the file before we try to load it
            String file = WASHOME + "config" +FSC+ "cells" +FSC+cellname+FSC+ "nodes" +FSC+ nodename +FSC+ FILENAME;
            File filex = new File(file);
            if (filex.exists() == true && filex.canRead() == true )
            {
                // parse file line by line
                log("Getting hostname from " + file + ".");
                readFile(file);

                int size = lines.size();
                int ii = 0;
                String ss = (String)lines.get(ii);

                while ( ss.trim().indexOf("host=\"") == -1 && ii < size) {
                    ss = (String)lines.get(ii);
                    ii++;
                }

                if (ss.trim().indexOf("host=\"") != -1) {
                    log(ss);
                    int ind1 = ss.indexOf("host=\"") + 6;
                    int ind2 = ss.indexOf("\"",ss.indexOf("host=\"") + 7);
                    hostname = ss.substring(ind1,ind2);
                }
            }

        } catch (Exception e) {
            throw new BuildException("can't get hostname: " + e.getMessage());
        }


        log("discovered hostname: " + hostname );

        if ( hostname.indexOf('.',0) >= 0 ) {
            domain = hostname.substring(hostname.indexOf(".")+1);
            hostname = hostname.substring(0,hostname.indexOf(".") );
        } else {
            String msg = "Hostname "+ hostname + " is not fully qualified; using alternate method";
            log(msg);
            try {
                String ipAddr = InetAddress.getLocalHost().getCanonicalHostName();
                log("Found hostname: " + ipAddr);
                if ( ipAddr.indexOf(".") != -1 ) {
                    domain = ipAddr.substring(ipAddr.indexOf(".")+1 );
                    hostname = ipAddr.substring(0,ipAddr.indexOf(".") );
                }
                log("Host: "+hostname+"; Domain: "+domain);
            } catch (Exception e2) {
                throw new BuildException("can't get hostname: " + e2.getMessage());
            }
        }

        getProject().setProperty(this.hostname, hostname);
        getProject().setProperty(this.domain, domain);

    }

    /**
     * reads in the lines of serverindex
     *
     * @param name String - the file name to read in
     * @throws BuildException txrow an exception if something goes bad on reading
     */
    private void readFile( String name ) throws BuildException {
        try {
            File propsfile = new File (name);
            lines = new ArrayList();
            BufferedReader x = new BufferedReader( new FileReader(propsfile) );
            String line = x.readLine();
            while (line != null) {
                lines.add(line);
                line = x.readLine();
            }
            x.close();
        } catch (IOException e) {
            throw new BuildException (e);
        }
    }

}
