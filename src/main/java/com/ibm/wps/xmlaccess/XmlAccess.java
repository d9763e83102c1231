package com.ibm.wps.xmlaccess;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class acts as a command-line HTTP client, that is able to send
 * XML requests to a HTTP servlet.
 * All parameters are kept in a XmlAccessClient instance.
 *
 * The main method is used to parse the command line arguments.
 */
public class XmlAccess {

    /** Return code: request processed successfully. */
    public static int RET_PROCESSED_SUCCESS = 0;
    /** Return code: request processed but failed. */
    public static int RET_PROCESSED_ERROR   = 1;
    /** Return code: syntax error in command-line request. */
    public static int RET_SYNTAX_ERROR      = 127;
    /** Return code: request not processed due to technical problems. */
    public static int RET_NOT_PROCESSED     = 128;

    private static final String COPYRIGHT = "Licensed Materials - "
        + "Property of IBM, 5724-E76, 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - "
        + "All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication "
        + "or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    private ResourceBundle msg;

    private XmlAccessClient client = new XmlAccessClient();

    private int connAttempts = 1;

    private boolean debug = false;

    /**
     * Main method of XmlAccess.
     * The command-line is parsed and the HTTP request is sent
     * to the servlet.
     */
    public static void main(String[] args)
    {
        // The exit status is the value returned by run.
        System.err.println(COPYRIGHT);
        XmlAccess xa = new XmlAccess();
        int retCode = xa.run(args);
        System.exit(retCode);
    }

    /**
     * Private constructor; loads the message bundle.
     */
    private XmlAccess()
    {
        msg = ResourceBundle.getBundle("com.ibm.wps.xmlaccess.resources.XmlAccessMessages",
           Locale.getDefault());
    }

    /**
     * Parse the command line arguments, create the HTTP request and
     * handle the response.
     */
    private int run(String[] args)
    {
        if(!parseArguments(args))
        {
            return RET_SYNTAX_ERROR;
        }

        // Usage is shown if, after all options are parsed, the client reports its input
        // incomplete.
        if(!client.inputComplete())
        {
            usage();
            return RET_SYNTAX_ERROR;
        }

        client.setLogProgress(true);

        // connAttempts is one more than the -attempts value. For example "-attempts 2" gives 3
        // tries with 3 seconds between them.
        for (int i=1; i<=connAttempts; i++)
        {
            if (i>1)
            {
                System.err.println(
                    MessageFormat.format(msg.getString("connRetry"),
                                         new Integer[] {
                                            new Integer(i),
                                            new Integer(connAttempts)}));
                try
                {
                    Thread.sleep(3000);
                }
                catch (InterruptedException ignore) {}
            }
            try
            {
                // A request that completes ends the loop whatever its outcome. Only a
                // ConnectException leads to another try.
                if (client.sendRequest())
                {
                    return RET_PROCESSED_SUCCESS;
                }
                System.err.println(msg.getString("connFailed"));
                return RET_PROCESSED_ERROR;
            }
            catch (ConnectException ex)
            {
                if (debug)
                {
                    System.err.println(ex);
                }
            }
            catch (IOException ex)
            {
                if (debug)
                {
                    System.err.println(ex);
                }
                System.err.println(msg.getString("connFailed"));
                return RET_NOT_PROCESSED;
            }
        }
        // Every attempt was refused.
        System.err.println(msg.getString("connFailed"));
        return RET_NOT_PROCESSED;
    }

    /**
     * Get the runtime attributes from the command line arguments.
     * The attributes are returned in the XmlAccessClient instance.
     */
    private boolean parseArguments(String[] args)
    {
        // Every option except -echo consumes the following argument as its value. This includes
        // -debug, which ignores that value. A later option of the same name overrides an earlier
        // one.
        int k = 0;
        String attempts = null;
        while(k < args.length)
        {
            String option = args[k++];
            if("-echo".equals(option))
            {
                client.setEchoMode(true);
                continue;
            }
            // The last argument is an option that needs a value.
            if(k == args.length)
            {
                // Below are options that require a value: the case that no
                // option value is given is intercepted here.
                usage();
                return false;
            }
            String value = args[k++];
            if("-in".equals(option))
            {
                client.setInputFile(new File(value));
            }
            else if("-out".equals(option))
            {
                client.setOutputFile(new File(value));
            }
            else if("-user".equals(option))
            {
                client.setUser(value);
            }
            else if("-pwd".equals(option))
            {
                client.setPassword(value);
            }
            else if("-url".equals(option))
            {
                try
                {
                    client.setRequestUrl(value);

                }
                catch(MalformedURLException ex)
                {
                    System.err.println(msg.getString("urlError"));
                    return false;
                }
            }
            else if("-attempts".equals(option))
            {
                try
                {
                    // "-attempts -1" gives 0, so no request is sent and run returns
                    // RET_NOT_PROCESSED.
                    connAttempts = Integer.parseInt(value)+1;
                }
                catch (NumberFormatException ex)
                {
                    usage();
                    return false;
                }
            }
            else if("-debug".equals(option))
            {
                debug = true;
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
     * Display the XmlAccess usage on System.out.
     */
    private void usage() {
        System.out.println(msg.getString("usage"));
    }

}
