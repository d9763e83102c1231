package com.ibm.wps.xmlaccess;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Program to send an XML request to an IBM WebSphere Portal server using
 * HTTP over TCP/IP.  The program outputs progress messages to the console
 * (<code>System.err</code>) while executing the request and reading the server's response.
 * Results of the request are written to a file or <code>System.out</code>.
 * <p>
 * If unable to connect, XmlAccess tries again after a 3-second interval
 * as often as requested with the '-attempts' option before giving up.
 * <p>
 * Performs HTTP basic authentication using the specified user name and password.
 * Performs SSL processing if an HTTPS URL is specified. Optionally performs
 * trust-based or mutual client authentication if a trust and/or key store is
 * specified.
 * <p>
 * To run this as a stand-alone application using the JDK, type something like
 * this to the console prompt (all on one line for Windows):
 * <pre>
 * java -cp %WPHOME%/wizard;%WPHOME%/shared/app/wp.xmlaccess.jar
 *   com.ibm.wps.xmlaccess.XmlAccess -in test.xml -out test.out
 *   -user wpsadmin -url http://hostname/wps/seedlist/myserver
 * </pre>
 */
public class XmlAccess
{
	/*
	 * Enables debug output to standard error.
	 */
	public static boolean isLogging = false;
  
  
  /**
   * Command line application entry point for executing an XMLAccess
   * request. Calls the {@link #run(String[])} method.
   * @param  args  Contains command line arguments required to process
   *  the XMLAccess request. See class comments for information on how
   *  to run this entry point.
   */
  public static void main(String[] args)
  {
    // print the copyright notice to standard error
    writeErr(COPYRIGHT);
    
    XmlAccess xmlAccess = new XmlAccess();
    // Exit values are 0 for success, 1 for processed with errors, 127 for bad arguments and 128
    // for not processed.
    int retCode = xmlAccess.run(args);
    System.exit(retCode);
  }
  
  /**
   * Constructs the <code>XmlAccess</code> object. Message resources
   * are loaded based on the default system locale.
   */
  public XmlAccess()
  {
    // A missing bundle throws MissingResourceException here, before any argument is read.
    msg = ResourceBundle.getBundle(
      "com.ibm.wps.xmlaccess.resources.XmlAccessMessages",
      Locale.getDefault());
  }
  
  /**
   * Controls whether or not XMLAccess client progress is written to standard
   * error as the client runs. Does not affect the execution of the client,
   * only whether status messages are logged while the client runs.
   */
  public void setLogProgress(boolean logProgress)
  {
    this.logProgress = logProgress;
  }

    /**
     * Executes an XMLAccess request.
     * @param args Contains command line arguments required to process
     *  the XMLAccess request. See class comments for information on how
     *  to run this entry point.
     */
    public int run(String[] args)
    {
        // parse the command line arguments
        // syntax error if we can't parse the command line
        if (!parseArguments(args))
        {            
        	return RET_SYNTAX_ERROR;
        }
        // Prompting comes before inputComplete, so typed credentials count toward complete input
        // and replace those from options.
        if (credentialCallback || client.isCredentialCallbackNeeded()) {
        	performCredentialCallback();	
        }
        if(client.inputComplete() == false)
        {
        	usage();
        	return RET_SYNTAX_ERROR;
        }
        // save the encrypted credentials to the properties file
        if (ECreds != null && saveEncryptedCreds) {
        	// Saving happens before any request; a failed save ends the run with 128 and nothing
        	// is sent.
        	if(!ECreds.savepropFile()){
        		writeOut(MessageFormat.format(
        				msg.getString("errorNoSave"),
        				new Object[]{ECreds.getPropFile()}
        		));
        		writeErr(MessageFormat.format(
        				msg.getString("errorOnClient"),
        				new Object[] { null }
        		));
        		return RET_NOT_PROCESSED;
        	}
        }
        // set logging for the client
        client.setLogProgress(logProgress);
        // connAttempts is the -attempts value plus one, e.g. "-attempts 2" gives 3 tries. The
        // default of 1 gives a single try with no retry.
        for (int attempt=1; attempt <= connAttempts; attempt++)
        {
          if (attempt > 1)
          {
            writeErr(MessageFormat.format(
                msg.getString("connRetry"),
                new Object[] { Integer.valueOf(attempt), Integer.valueOf(connAttempts) }
                ));
            try
            {
              // The wait is three seconds between tries; an interrupt only shortens it.
              Thread.sleep(3000);
            }
            catch (InterruptedException e)
            {
            }
          }
        try {
        	client.sendRequest();
        	writeErr(client.getResponseStatusMessage());
        	if(!client.getResponseSuccess())
        	{
        		return RET_PROCESSED_ERROR;
        	}
        	return RET_PROCESSED_SUCCESS;
        } catch (ConnectException e) {
        	writeErr(MessageFormat.format(
        			msg.getString("errorOnClient"), 
        			new Object[]{e.getMessage()})
        	);
        	if (isLogging)
        		e.printStackTrace(System.err);
        	// Only ConnectException is retried, and on the last attempt it gives 128. Any other
        	// Throwable ends the run at once.
        	if(attempt + 1 > connAttempts)
        	{
        		return RET_NOT_PROCESSED;
        	}
        	continue;

        	// print a user-friendly error message
        } catch (Throwable t) {
        	if (isLogging)
        		t.printStackTrace(System.err);
        	writeErr(MessageFormat.format(
        			msg.getString("errorOnClient"),
        			new Object[]{t}
        	));
        	return RET_NOT_PROCESSED;
        }
        }
        // This is reached only when connAttempts is below 1, e.g. with "-attempts -1", so no
        // request is sent.
        return RET_NOT_PROCESSED;        	
    }

    private void performCredentialCallback() {
    	BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
    	char[] passArray = null;
    	try {
    		writeOut(msg.getString("askForCredential"));
    		
    		writeOut(msg.getString("askForUsername"));
    		// End of input gives a null user name.
    		String username = reader.readLine();
    		client.setUser(username);
    		
    		// read the password from the console without echoing it
    		writeOut(msg.getString("askForPassword"));
    		// This needs an interactive console, because System.console() is null when input or
    		// output is redirected. A null result at end of input leaves the password unchanged.
    		Console console = System.console();
    		if (null == console) {
    			writeErr(MessageFormat.format(
    					msg.getString("errorOnClient"),
    					new Object[]{null}));
    			return;
    		}
    		passArray = console.readPassword();
    		if (null != passArray) {
    			client.setPassword(new String(passArray));
    		}
    	} catch (IOException e) {
    		if (XmlAccess.isLogging)
        		writeErr(e.toString());
        	writeErr(MessageFormat.format(
        			msg.getString("errorOnClient"), 
        			new Object[]{e.getMessage()})
        	);
    	}
	}

	/**
     * Parses command line arguments and sets client values based on them.
     * Returns <code>false</code> if syntax or other invalid argument error.
     * @param args command line arguments.
     */
    private boolean parseArguments(String[] args)
    {
        // parse the command line arguments
        int i = 0;


        // continue until we get past all the optional arguments
        while (i < args.length)
        {
            // Options are applied in order, so a later -user or -pwd replaces values set by
            // -useEncryptedCredentials or by an earlier option.
            String arg = args[i++]; // get the next argument

            // parse any command line arguments with no values
            if ("-echo".equals(arg))
            {
                client.setEchoMode(true); // echo the request to the output stream
                continue;
            }
            else if ("-noUpdateProperties".equals(arg)) {
            	saveEncryptedCreds = false; // set the flag to prevent save encryped credentials to the file 
            	continue;
            }            
            else if ("-credentialexport".equals(arg)) {
            	client.setCredentialExport(true);
            	continue;
            }
            else if ("-debug".equals(arg))
            {
                // isLogging is static, so it stays on for the JVM and also turns on the debug
                // output of HttpInputStream and ResponseReader.
                isLogging = true;
                continue;
            }
            else if ("-askForCredential".equals(arg))
            {
                credentialCallback = true;
                continue;
            }

            // if we get here, then we must be parsing an argument with a value,
            // so check that there is actually a value left
            if (i > args.length) // index should be valid index, not +1
            {
                usage();
                return false;
            }

            // parse the arguments with values
            // see if this argument has a value
            String value = (i < args.length) ? args[i++] : null;

            // join the following tokens up to the next option into the value,
            // so that values may contain spaces
            try
            {
                // Tokens up to the next option are joined with single spaces: "-in my file.xml
                // -out o" gives "my file.xml". A joined value must be followed by another option,
                // because otherwise the loop reads past the end and usage is printed.
                int j = i;
                if (j < args.length)
                {
                    for (String next = args[j++]; !next.startsWith("-"); next = args[j++])
                    {
                        value += ' ' + args[i++];
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                usage();
                return false;
            }

            // parse the command line arguments with values
            if ("-in".equals(arg))
            {
            	if (isValueStringEmpty(value))
            	{
            		return false;
            	}
            	client.setInputFile(new File(value));
            }
            else if ("-useEncryptedCredentials".equals(arg))
            {
            	if (isValueStringEmpty(value))
            	{
            		return false;
            	}
            	ECreds = new XmlAccessEncryptedCredentials();
            	ECreds.setPropFile(value);
            	// hard code the propID to the one used by XMLAccess...
            	ECreds.setPropIDUser(CRED_PROP_ID);
            	ECreds.setPropIDPassword(CRED_PROP_PW);
            	// returns true upon successfully extracting the username and password from the props file
            	if (!ECreds.getCredentialsFromProperties()) {
            		writeErr(MessageFormat.format(
            				msg.getString("errorOnClient"),
            				new Object[]{null}
            		));
            		return false;
            	}
            	client.setUser(ECreds.getUserID());
            	client.setPassword(ECreds.getPasswordDecoded());
            }
            else if ("-out".equals(arg))
            {
                if (isValueStringEmpty(value))
                    return false;
                client.setOutputFile(new File(value));
            }
            else if ("-user".equals(arg))
            {
                if (isValueStringEmpty(value))
                    return false;
                client.setUser(value);
            }
            else if ("-pwd".equals(arg) || "-password".equals(arg))
            {
                // allow null values for the password
                client.setPassword(value);
            }
            else if ("-url".equals(arg))
            {
                try
                {
                    client.setRequestUrl(value);
                    int index = value.indexOf("://");
                    if (index < 0) 
                        index = 0;
                    else
                        index += 3;
                    // throw a malformed URL exception on a double slash
                    // after the scheme, like this: http://server:9081//wps/seedlist
                    if (value.indexOf("//", index) >= 0)
                        throw new MalformedURLException("Malformed URL: " + value);
                }
                catch (MalformedURLException e)
                {
                    writeErr(msg.getString("urlError"));
                    return false;
                }
            }
            else if ("-attempts".equals(arg))
            {
                try
                {
                    // A missing value also fails here, since parseInt(null) throws
                    // NumberFormatException.
                    connAttempts = Integer.parseInt(value)+1;
                }
                catch (NumberFormatException e)
                {
                    usage();
                    return false;
                }

            }
            else if ("-truststore".equals(arg))
            {
                if (isValueStringEmpty(value))
                    return false;
                client.setTrustStore(value);
            }
            else if ("-trusttype".equals(arg))
            {
                if (isValueStringEmpty(value))
                    return false;
                client.setTrustStoreType(value);
            }
            else if ("-trustpwd".equals(arg))
            {
                if (isValueStringEmpty(value))
                    return false;
                client.setTrustStorePassword(value);
            }
            else if ("-keystore".equals(arg))
            {
                if (isValueStringEmpty(value))
                    return false;
                client.setKeyStore(value);
            }
            else if ("-keytype".equals(arg))
            {
                if (isValueStringEmpty(value))
                    return false;
                client.setKeyStoreType(value);
            }
            else if ("-keypwd".equals(arg))
            {
                // allow null values for the key store password
                client.setKeyStorePassword(value);
            }
            else if ("-passphrase".equals(arg))
            {
                // allow null values for the passphrase
                client.setPassphrase(value);
            }
            else if ("-protocol".equals(arg))
            {
                client.setProtocol(value);
            }
            else if ("-verbose".equals(arg))
            {
                client.setVerbose(value);
            }
            else
            {
                usage();
                return false;
            }
        }
        return true;
    }

    /**
     * Get and test the value string for null or empty
     * print the message message if necessary
     */
    private boolean isValueStringEmpty(String valueString)
    {
        // A null or whitespace-only value counts as empty and prints usage.
        if (valueString != null)
            if(valueString.trim().length() >= 1)
            {
                return false;
            }
        usage();
        return true;
    }

    /**
     * Outputs the usage message.
     */
    private void usage()
    {
        String usage = msg.getString("usage");
        writeOut(usage);
    }

    /**
     * Outputs a message to standard output.
     *
     * @param aString is the message to be written to standard output.
     */
    private static void writeOut(String aString) {
        System.out.println(aString);
    }

    /**
     * Outputs a message to standard error.
     *
     * @param aString is the message to be written to standard error.
     */
    private static void writeErr(String aString) {
        System.err.println(aString);
    }

    ///////////////////////////////////////////////////////////////////////
    // member variables
    ///////////////////////////////////////////////////////////////////////

    // flag to control display messages for XmlAccess clients
    private boolean logProgress = true;
    
    // message resource bundles to look up localized messages
    private ResourceBundle msg;
    
    // client to be initialized based on command line arguments
    // sendRequest() is called after all command line arguments are parsed
    private XmlAccessClient client = new XmlAccessClient();

    // connection attempts to retry connection after failing due to server not
    // running, default of 1 == try only once
    private int connAttempts = 1;
    
    //flag used to indicate that the encrypted credentials need to be saved
    private boolean saveEncryptedCreds = true;
    
    //the encrypted credentials reference
    private XmlAccessEncryptedCredentials ECreds = null;
    
    private boolean credentialCallback = false;
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, " +
        "5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All " +
        "Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with Example Vendor.";
    
    /* private fields to store the propID for WPS User */
	private static final String CRED_PROP_ID = "com.ibm.SOAP.loginUserid";
	private static final String CRED_PROP_PW = "com.ibm.SOAP.loginPassword";
	
	public static final int RET_PROCESSED_SUCCESS	=	0;
	public static final int RET_PROCESSED_ERROR		=	1;
	public static final int RET_SYNTAX_ERROR		=	127;
	public static final int RET_NOT_PROCESSED		=	128;    
    
} // end XmlAccess
