package com.ibm.wps.configwizard.helpers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * <p>
 * LdapCheckTask provides an Ant style container that uses the methods 
 * provided in the LdapCheckFilter object to access an object by filter in an
 * LDAP directory. 
 * </p>
 */
public class LdapCheckFilterTask
{
    protected String ldapURL = "";                   // the URL of the LDAP directory
    protected String filter = "";                    // the filter to match an LDAP entry
    protected String idToCheck = "";                 // the value inserted into a filter to be matched
    protected String baseDn = "";                    // the base DN for the search
    protected boolean failOnError = true;            // report problems as errors rather than warnings
    protected boolean requireUnique = true;          // indicates result must be unique
    protected String ldapUser = "";                  // the admin user id
    protected String ldapPassword = "";              // the password for the admin user
    protected boolean ldapSslEnabled = false;        // indicates whether to use SSL for connection
    protected Properties p = new Properties();
    
    public int retval = 0;

    /**
     * These have the same values as the LdapCheckFilter constants, which retval is compared
     * against.
     */
    public final static int RC_SUCCESS = 0;
    public final static int RC_NO_CONNECTION = 1;
    public final static int RC_OBJECT_NOT_FOUND = 2;
    public final static int RC_INVALID_NAME = 3;
    public final static int RC_INVALID_AUTH = 4;
    public final static int RC_INDETERMINATE_RESULT = 5;

    //Class execute method. Executes the check() method in LdapCheckFilter. If the method returns
    //a value other than RC_SUCCESS, print out the appropriate message.
    public void execute()
    {
        // The empty password and filter checks only print a message; execution continues to the
        // search either way. failOnError only chooses the wording.
        if ( null == ldapPassword || ldapPassword.trim().equals("") )
        {
            if (failOnError)
            {
                System.out.println(new Exception("Password cannot be empty or null"));
            }
            else
            {
                System.out.println("WARNING: Password is empty or null");
            }
        }

        if ( null == this.filter || this.filter.trim().equals("") )
        {
            if (failOnError)
            {
                System.out.println(new Exception("filter cannot be empty or null"));
            }
            else
            {
                System.out.println("WARNING: filter is empty or null");
            }
        }

        
        // build effective filter
        String specifiedFilter = this.filter;
        this.filter = replaceAllInstancesOf(this.filter, "%v", idToCheck);
        System.out.println("#############################################################");
        System.out.println("ldapURL        : " + ldapURL);
        System.out.println("ldapUser       : " + ldapUser);
        System.out.println("ldapPassword   : " + "*");
        System.out.println("idToCheck      : " + idToCheck);
        System.out.println("baseDn         : " + baseDn);
        System.out.println("filter (effective)");
        System.out.println("       : " + filter);
        System.out.println("filter (as specified)");
        System.out.println("       : " + specifiedFilter);
        System.out.println("ldapSslEnabled : " + ldapSslEnabled);
        System.out.println("requireUnique  : " + requireUnique);
        System.out.println("#############################################################");

        

        // retval keeps the check result for callers; main exits with it.
        retval = LdapCheckFilter.check( ldapURL, ldapUser,
                                      ldapPassword, baseDn,
                                      filter, ldapSslEnabled);

        // RC_INDETERMINATE_RESULT is not an error
        // unless requireUnique was specified as true
        if (RC_INDETERMINATE_RESULT == retval && !requireUnique) retval = RC_SUCCESS;

        if ( RC_SUCCESS != retval )
        {
            switch (retval)
            {
                case RC_NO_CONNECTION:
                    System.out.println("Could not connect to LDAP directory at specified host, port and SSL state.");
                    break;
                case RC_OBJECT_NOT_FOUND:
                    System.out.println("Specified entity does not exist in directory.");
                    break;
                // This code prints no message of its own; the exception text was already written
                // to System.err by LdapCheckFilter.printException.
                case RC_INVALID_NAME:
                    break;
                case RC_INVALID_AUTH:
                    System.out.println("Invalid or insufficient authorization privileges.");
                    break;
                case RC_INDETERMINATE_RESULT:
                    System.out.println("Search returned more than one result for specified filter.");
                    break;
            }
            // failOnError only adds the return-code line; nothing is thrown.
            if (failOnError)
            {
                System.out.println(new Exception("RETURN_CODE_FOR_THIS_TASK: "+retval));
            }
        }
        System.out.println("#############################################################");
    }

    /**
     * Utility function replaceAllInstancesOf
     * @param one text in, and the text to replace
     * @param two text find the text with
     * @param three text Change it to
     * @return string of the modified text
     */
    public String replaceAllInstancesOf( String one, String two, String three)
    {
        // For example, ("a%vb%v", "%v", "X") returns "aXbX". Input with no match is returned
        // unchanged.
        return( join( split( one, two ), three) );
    }

    /**
     * utility function used by replaceAllInstancesOf
     * @param two the string to search for
     * @param one the huge text parent string to search
     * @return list of the pieces of one between the instances of two
     */
    public List split( String one, String two )
    {
        // two must be non-empty, since indexOf("") is always 0 and the loop would never end. A
        // match at the end leaves an empty last chunk, so n matches always give n+1 chunks.
        List chunks = new ArrayList();
        int x = one.indexOf(two);
        String temp = one;
        while ( x != -1 )
        {
            chunks.add(temp.substring(0,x));
            temp = temp.substring(x + two.length());
            x = temp.indexOf(two);
        }
        chunks.add(temp);
        return chunks;
    }

    /**
     * utility function used by replaceAllInstancesOf
     * @param three the replacement text to stuff between
     * @param chunks list of found text that was split by two instances
     * @return text joined together
     */
    public String join( List chunks, String three )
    {
        // The separator goes only between chunks: n chunks get n-1 copies, and an empty list gives
        // "".
        StringBuffer results = new StringBuffer();
        int counter = 0;
        Iterator chunksItt = chunks.iterator();
        while ( chunksItt.hasNext() )
        {
            if ( counter > 0 )
            {
                results.append(three);
            }
            results.append(chunksItt.next().toString());

            counter++;
        }
        return results.toString();
    }

    /**
     * Reads a property file and sets corresponding member values
     * @param propertyFile the name of the property file
     * @param ldapHost the property key of the ldap server host name (or IP address)
     * @param ldapPort the property key of the ldap server port
     * @param ldapAdmin the property key of the ldap server administrator user id
     * @param ldapAdminPassword the ldap server administator user password
     * @param ldapFilter the property key of the search filter
     * @param ldapIdToCheck the property key of the value inserted into the filter
     * @param ldapBaseDn the property key of the base DN for the search
     * @param ldapSSLState the property key whose value "false" disables SSL
     */
    public void setProperties(String propertyFile,String ldapHost, String ldapPort, String ldapAdmin, String ldapAdminPassword,
    String ldapFilter,String ldapIdToCheck,String ldapBaseDn,String ldapSSLState) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(propertyFile);
            p = new Properties();
            p.load(fis);
            if ( ldapPort.equalsIgnoreCase("null") == false || ldapHost.equalsIgnoreCase("null") == false )
            {
              this.setLdapURL( (ldapHost.equalsIgnoreCase("null") ? "" : p.getProperty(ldapHost)) +
                                    (ldapPort.equalsIgnoreCase("null") ? "" : ":" + p.getProperty(ldapPort)));
            }
            if ( (ldapAdmin.equals("null")) == false )  
            {
              this.setLdapUser(p.getProperty(ldapAdmin));  
            }
            // The password argument is the value itself, not a property key.
            this.setLdapPassword(ldapAdminPassword);
            
            if ( (ldapFilter.equals("null")) == false )
            {
              this.setFilter(p.getProperty(ldapFilter));
            }
            if ( (ldapIdToCheck.equals("null")) == false )
            {
                this.setIdToCheck(p.getProperty(ldapIdToCheck));
            }
            if ( (ldapBaseDn.equals("null")) == false )
            {
                this.setBaseDn(p.getProperty(ldapBaseDn));
            }
            // SSL is enabled unless the property value is "false"
            if ( ("false".equalsIgnoreCase(p.getProperty(ldapSSLState))) == true )
            {
              this.setLdapSslEnabled(false);
            }else
            {
              this.setLdapSslEnabled(true); 
            }
            
        }catch (UnsupportedEncodingException uee) {
            System.out.println("ERROR: Unsupported encoding for file: " + propertyFile + "\n" + uee);
        }catch (FileNotFoundException fnfe) {
            System.out.println("ERROR: FILE NOT FOUND: " + propertyFile + "\n" + fnfe);
        }catch (IOException ioe) {
            System.out.println("ERROR: FILE NOT FOUND: " + propertyFile + "\n" + ioe);
        }finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

//Main method for running this class form the command line
    public static void main(String[] args)
    {
        LdapCheckFilterTask l2 = new LdapCheckFilterTask();
        int spaceFound = 0;
        boolean ldapSSLEnabled = false;
        String AppNameMessage;
        String propertyFile;
        // In args[0], "!@SPACE_HERE@!" tokens stand for spaces. The message is printed only when
        // the task bails out.
        String temp = l2.replaceAllInstancesOf( args[0], "!@SPACE_HERE@!", " ");
        if ( args.length < 12 )
        {     // sanity check - with fewer than 12 arguments the task cannot run
            System.out.println(args[1]);
            System.out.println(temp);
            return;
        }
        propertyFile = args[2];
        AppNameMessage = args[3];
        // rejoin a property file path that was split at spaces
        for ( int i = 3 ; i < args.length-8; i++)
        {
            System.out.println("Space found in path to parent properties file... appending " + propertyFile + " and " + args[i]);
            propertyFile = propertyFile + " " + args[i];
        }
        // propertyFile parsing ends
        // The last eight arguments are passed in setProperties parameter order, so the password is
        // the fifth from the end.
        l2.setProperties(propertyFile,args[args.length-8],args[args.length-7],args[args.length-6],args[args.length-5], 
        args[args.length-4], args[args.length-3], args[args.length-2], args[args.length-1]);
        // Test the params a bit -
        if ( l2.ldapURL.equals("") || l2.ldapURL == null || l2.ldapUser.equals("") ||
        l2.ldapUser == null || l2.ldapPassword.equals("") || l2.ldapPassword == null )
        { 
            // URI, userID and password are the essentials, if not present bail...
            System.out.println(args[1]);
            System.out.println(temp);
            return;
        }

        System.out.println(args[1]);  //Check Table Header String
          // Check for true SSL
        if ( spaceFound != 0)
        {
            if ((args[12].equalsIgnoreCase("true")) == true)
            {
                ldapSSLEnabled = true;
            }
    
        }else  // expected case
        {
            if ( (args[11].equalsIgnoreCase("true")) == true)
            {
                ldapSSLEnabled = true;
            }
    
        }
        l2.setFailOnError( true );   // report problems as errors
        l2.execute();  // runs the filter search through LdapCheckFilter
        // The process exits only on a nonzero code; success returns normally with status 0.
        if ( 0 != l2.retval )
        {
            System.exit( l2.retval );
        }

    }

    //sets the protected ldapURL value
    public void setLdapURL(String ldapURL)
    {
        // All string setters trim, so the argument must not be null.
        this.ldapURL = ldapURL.trim();
    }

    //sets the protected ldapUser value
    public void setLdapUser(String ldapUser)
    {
        this.ldapUser = ldapUser.trim();
    }

    //sets the protected ldapPassword value
    public void setLdapPassword(String ldapPassword)
    {
        this.ldapPassword = ldapPassword.trim();
    }

    //sets the protected filter value
    public void setFilter(String filter)
    {
        this.filter = filter.trim();
    }

    //sets the protected idToCheck value
    public void setIdToCheck(String idToCheck)
    {
        this.idToCheck = idToCheck.trim();
    }

    //sets the protected baseDn value
    public void setBaseDn(String baseDn)
    {
        this.baseDn = baseDn.trim();
    }

    //Specifies whether or not to fail on an error
    public void setFailOnError(boolean failOnError)
    {
        this.failOnError = failOnError;
    }

    //indicates whether the search result must be unique
    public void setRequireUnique(boolean requireUnique)
    {
        this.requireUnique = requireUnique;
    }

    //sets the ldapSSLEnabled property
    public void setLdapSslEnabled(boolean ldapSslEnabled)
    {
        this.ldapSslEnabled = ldapSslEnabled;
    }
}
