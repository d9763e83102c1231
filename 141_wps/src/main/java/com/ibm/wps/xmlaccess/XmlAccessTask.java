package com.ibm.wps.xmlaccess;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Ant maps each task attribute to the matching setter, e.g. srcfile to setSrcfile and failonerror
 * to setFailonerror. Errors honour failonerror and failureProperty except a missing attribute or a
 * malformed URL, which always throw.
 */
public class XmlAccessTask extends Task {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // --------------------------------
    // data
    // --------------------------------

    /** contains all error messages and command line help */
    private ResourceBundle msg;

    /**
     * This field defines whether this task will throw a build-exception
     * in case of an error. Default is <b>true</b>.
     * If set to <i>true</i> a BuildException will be thrown.
     */
    private boolean failOnError = true;

    /**
     * A property that will be set to hold the error message in case
     * of an error;
     */
    private String failureProperty = null;

    /** This is the URL of the XML-access server. May be null */
    private String requestURL = null;

    /** The xml-accesss client instance that sends requests */
    private XmlAccessClient client = new XmlAccessClient();


    // --------------------------------
    // constructors
    // --------------------------------

    /**
     * constructor.
     */
    public XmlAccessTask() {
        // get message strings
        msg =
            ResourceBundle.getBundle(
                "com.ibm.wps.xmlaccess.resources.XmlAccessMessages",
                Locale.getDefault());
    }


    // --------------------------------
    // public methods
    // --------------------------------

    /**
     * Setter method for the request-file attribute.
     * @param srcFile the source file
     */
    public void setSrcfile(File srcFile) {
        client.setInputFile(srcFile);
    }

    /**
     * Setter method for the destfile attribute.
     * @param destFile the destination file
     */
    public void setDestfile(File destFile) {
        client.setOutputFile(destFile);
    }

    /**
     * method to set the URL.
     * @param url the URL to set. Must not be null.
     */
    public void setUrl(String url) throws MalformedURLException {
    	// deal with URL having "//" in the path
    	int hostPos = url.indexOf("://");
    	if (hostPos > 0) {
    		int pathPos = url.indexOf("//", hostPos + "://".length());
    		if (pathPos > 0) {
    			StringBuffer normalizedUrl = new StringBuffer();
    			normalizedUrl.append(url.substring(0, hostPos + "://".length()));
    			normalizedUrl.append(url.substring(hostPos + "://".length()).replace("//", "/"));
    			log("using the URL '" + normalizedUrl + "' instead of the specified URL '" + url + "'", Project.MSG_INFO);
    			url = normalizedUrl.toString();
    		}
    	}
    	// deal with URL having "/./" in the path
    	requestURL = url.replaceAll("/(\\./)+", "/");
    }

    /**
     * user accessor, sets the user.
     * @param user String user
     */
    public void setUser(String user) {
        client.setUser(user);
    }

    /**
     * password accessor, sets the password.
     * @param password String password
     */
    public void setPassword(String password) {
        client.setPassword(password);
    }

    /**
     * sets the trust store.
     * @param trustStore the trust store file
     */
    public void setTrustStore(File trustStore) {
        client.setTrustStore(trustStore.getAbsolutePath());
    }

    /**
     * sets the trust store password.
     * @param trustStorePassword the trust store password
     */
    public void setTrustStorePassword(String trustStorePassword) {
        client.setTrustStorePassword(trustStorePassword);
    }

    /**
     * sets the trust store type.
     * @param trustStoreType the trust store type
     */
    public void setTrustStoreType(String trustStoreType) {
        client.setTrustStoreType(trustStoreType);
    }

    /**
     * Accessor for the failOnError attribute.
     * @param failOnError if set to <code>true</code> a BuildException
     *                    will be thrown in case of an error.
     *                    Default will be <code>true</code>
     */
    public void setFailonerror(boolean failOnError) {
        this.failOnError = failOnError;
    }

    /**
     * Accessor for the failureProperty attribute.
     * @param failureProperty name of the property variable
     *                        that will hold the error message
     *                          in case of an error.
     */
    public void setFailureProperty(String failureProperty) {
        this.failureProperty = failureProperty;
    }

    // --------------------------------
    // public methods
    // --------------------------------


    /**
     * executes the XML access request.
     *
     * @throws BuildException if an error occurs
     */
    public void execute() throws BuildException {

        // set request URL, falling back to the project property
        if (requestURL != null) {
            // The url attribute wins over the project property "XMLAccessUrl".
            try {
              client.setRequestUrl(requestURL);
            } catch (MalformedURLException e) {
                throw new BuildException(e);
            }
        } else {
            try {
              client.setRequestUrl(getProject().getProperty("XMLAccessUrl"));
            } catch (MalformedURLException e) {
                throw new BuildException(e);
            }
        }

        // --------------------------------
        // send request
        // --------------------------------

        if (!client.inputComplete()) {
          // Thrown even when failOnError is false.
          throw new BuildException(msg.getString("attributeMissing"));
        }

        // The same client is kept for the task's lifetime, so the status is reset before every
        // send.
        client.setResponseStatus(-1);

        try {

            client.sendRequest();
            String statusMessage = client.getResponseStatusMessage();
            log(statusMessage);

            if (!client.getResponseSuccess()) {
              // A server-side failure goes through fail() so failOnError and failureProperty
              // apply.
              fail(statusMessage, client.getResponseException());
            }

        } catch (IOException e) {
            log(e.toString());
            fail(MessageFormat.format(msg.getString("errorOnClient"), e.getMessage()), e);
        }
    }

    /**
     * fail() method.
     * <br>This method will be used whenever we have an error condition
     * which needs to be processed depending on the failOnError <br>attribute
     * value like returning errors in failureProperty attribute.
     * <br>Notice: This is the major failure message log and therefore
     * <br>uses the default log-level.
     * @param message fail message string
     * @param nestedException the cause of the failure
     */
    private void fail(String message, Throwable nestedException) {

        log(message);
        if (failureProperty != null) {
            // The first failure message wins; a property already set, by this task or elsewhere,
            // is left unchanged.
            if (null == getProject().getProperty(failureProperty)) {
                getProject().setProperty(failureProperty, message);
                log("setting property '" + failureProperty + "' to '" + message + "'.",
                    Project.MSG_VERBOSE);
            }
        }
        // With failOnError false the error is only logged and optionally stored, and execute
        // returns normally.
        if (failOnError) {
          throw new BuildException(message, nestedException);
        }
    }

}
