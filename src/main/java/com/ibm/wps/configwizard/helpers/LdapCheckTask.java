package com.ibm.wps.configwizard.helpers;

import com.ibm.wps.config.LdapCheck;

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
 * provided in the helpers/LdapCheck object to set parameters and to
 * connect to an LDAP server. 
 * LIKE LINUX RETURN CODES ZERO IS GOOD ANYTHING ELSE IS BAD
 * </p>
 */
public class LdapCheckTask
{
    /**
     * There is no indeterminate-result code here. The values match those in the other two classes.
     */
    public final static int RC_SUCCESS = 0;
    public final static int RC_NO_CONNECTION = 1;
    public final static int RC_OBJECT_NOT_FOUND = 2;
    public final static int RC_INVALID_NAME = 3;
    public final static int RC_INVALID_AUTH = 4;
    protected String ldapURL = "";                   // the URL of the LDAP directory
    protected String objectDn = "";                 // the object (entity) to find
    protected boolean failOnError = true;            // report problems as errors rather than warnings
    protected String ldapUser = "";                  // the admin user id
    protected String ldapPassword = "";              // the password for the admin user
    protected boolean ldapSslEnabled = false;        // indicates whether to use SSL for connection
    protected Properties p = new Properties();
    public int retval = 0;

    //Class execute method. Executes the check() method in LdapCheck. If the method returns
    //a value other than RC_SUCCESS, print out the appropriate message.
    public void execute()
    {
        System.out.println("###############################################################");
        System.out.println("ldapURL        : " + ldapURL);
        System.out.println("ldapUser       : " + ldapUser);
        System.out.println("ldapPassword   : " + "*");
        System.out.println("ldapSslEnabled : " + ldapSslEnabled);
        if ( null != objectDn   &&  "" != objectDn.trim() )
        {
            System.out.println("objectDn       : " + objectDn);
            System.out.println("###############################################################");
        }
        
        // Only an exactly empty password is flagged; a whitespace-only one passes. The check only
        // prints and does not stop the call below.
        if ( null == ldapPassword  || ldapPassword.equals("") )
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

        String objects[] = new String[1];
        // LdapCheck accepts an array of ldap objects. This code checks
        // only one entry so set array elem 0 to the object name

        objects[0] = objectDn;

        // retval keeps the result for callers; main prints it and exits with it.
        retval = LdapCheck.check( ldapURL, ldapUser,
                                      ldapPassword, objects,
                                      ldapSslEnabled);

        if ( RC_SUCCESS != retval )
        {
            System.out.println("ERROR: " + retval);
            switch (retval)
            {
                case RC_NO_CONNECTION:
                    System.out.println("Could not connect to LDAP directory at specified host, port and SSL state.");
                    break;
                case RC_OBJECT_NOT_FOUND:
                    System.out.println("Specified entity does not exist in directory.");
                    break;
                // This case adds nothing beyond the "ERROR:" line printed above.
                case RC_INVALID_NAME:
                    break;
                case RC_INVALID_AUTH:
                    System.out.println("Invalid or insufficient authorization privileges.");
                    break;
            }
            // failOnError only adds the return-code line; nothing is thrown.
            if (failOnError)
            {
                System.out.println(new Exception("RETURN_CODE_FOR_THIS_TASK: "+retval));
            }
        }
        System.out.println("###############################################################");
    }

    /**
     *  Utility function replaceAllInstancesOf
     *  @param x text in, and the text to replace
     *  @param two text find the text with
     *  @param three text Change it to
     * @return string of the modified text
     */
    public String replaceAllInstancesOf( String x, String two, String three)
    {
        // For example, ("a%vb%v", "%v", "X") returns "aXbX". Input with no match is returned
        // unchanged.
        return( join( split( x, two ), three) );
    }

    /** 
     * utility function used by replaceAllInstancesOf
     * @param x the string to search for
     * @param two the huge text parent string to search
     * @return list of the pieces of two between the instances of x
     */
    public List split( String two, String x )
    {
        // x must be non-empty, since indexOf("") is always 0 and the loop would never end. n
        // matches always give n+1 chunks, the last one possibly empty.
        List chunks = new ArrayList();
        int y = two.indexOf(x);
        String temp = two;
        while ( y != -1 )
        {
            chunks.add(temp.substring(0,y));
            temp = temp.substring(y + x.length());
            y = temp.indexOf(x);
        }
        chunks.add(temp);
        return chunks;
    }

    /**
     * utility function used by replaceAllInstancesOf
     * @param three the replacement text to stuff between
     * @param chunks list of found text that was split by x instances
     * @return text joined together
     */
    public String join( List chunks, String three )
    {
        // The separator goes only between chunks: n chunks get n-1 copies, and an empty list gives
        // "".
        StringBuffer results = new StringBuffer();
        int counter = 0;
        Iterator chunksIterator = chunks.iterator();
        while ( chunksIterator.hasNext() )
        {
            if ( counter > 0 )
            {
                results.append(three);
            }
            results.append(chunksIterator.next().toString());
            counter++;
        }
        return results.toString();
    }

    /**
     * Reads a property file and sets appropriate member values
     * @param propertyFile the name of the property file
     * @param ldapHost the property key to determine the ldap hostname or IP address
     * @param ldapPort the property key to determine the ldap server's port
     * @param ldapAdmin the property key to determine the ldap server administrator
     * @param ldapAdminPassword the password for the administrator
     * @param ldapDomain the property key to determine the object DN to check
     * @param ldapSSLState the property key to determine if we should use SSL
     */
    public void setProperties(String propertyFile,String ldapHost, String ldapPort, String ldapAdmin, String ldapAdminPassword,
    String ldapDomain,String ldapSSLState) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(propertyFile);
            p = new Properties();
            p.load(fis);
            // A key argument spelled "null" means the value is not read. The URL is "host:port"
            // with no scheme. The ldapDomain key supplies objectDn.
            if ( ldapPort.equalsIgnoreCase("null") == false || ldapHost.equalsIgnoreCase("null") == false )
            {
              this.setLdapURL( (ldapHost.equalsIgnoreCase("null") ? "" : p.getProperty(ldapHost))
                  + (ldapPort.equalsIgnoreCase("null") ? "" : ":" + p.getProperty(ldapPort)));
            }
            if ( (ldapAdmin.equals("null")) == false )
            {
              this.setLdapUser(p.getProperty(ldapAdmin));
            }
            // The password argument is the value itself, not a property key.
            this.setLdapPassword(ldapAdminPassword);
            if ( (ldapDomain.equals("null")) == false )
            {
                this.setObjectDn(p.getProperty(ldapDomain));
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
        LdapCheckTask l2 = new LdapCheckTask();
        int spaceFound = 0;
        String AppNameMessage;
        String propertyFile;
        // In args[0], "!@SPACE_HERE@!" tokens stand for spaces. The message is printed only on
        // bail-out.
        String temp = l2.replaceAllInstancesOf( args[0], "!@SPACE_HERE@!", " ");
        if ( args.length < 9 )
        {     // sanity check - with fewer than 9 arguments the task cannot run
            System.out.println(args[1]);
            System.out.println(temp);
            return;
        }
        propertyFile = args[2];
        AppNameMessage = args[3];
        // rejoin a property file path that was split at spaces
        for ( int i = 3 ; i < args.length-6; i++)
        {
            System.out.println("Space found in path to parent properties file... appending "
            + propertyFile + " and " + args[i]);
            propertyFile = propertyFile + " " + args[i];
        }
        // propertyFile parsing ends

        l2.setProperties(propertyFile,args[args.length-6],args[args.length-5],args[args.length-4],args[args.length-3],
        args[args.length-2], args[args.length-1]);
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
        l2.setFailOnError( true );   // report problems as errors
        l2.execute();  // executes the check() method in LdapCheck. Tests the connection

        // The code is always printed, but the process exits only when it is nonzero.
        System.out.println("RETURN_CODE_FOR_THIS_TASK: " + l2.retval);
        if ( 0 != l2.retval )
        {
            System.exit( l2.retval );
        }
    }

    //sets the protected ldapURL value
    public void setLdapURL(String ldapURL)
    {
        // A value equal to "null" in any case is ignored and the field keeps its current value;
        // otherwise the value is trimmed. The argument must not be null.
        if ((ldapURL.equalsIgnoreCase("null"))== true)
        {
            return;
        }
        this.ldapURL = ldapURL.trim();
    }

    //sets the protected ldapUser value
    public void setLdapUser(String ldapUser)
    {
        if ((ldapUser.equalsIgnoreCase("null"))== true)
        {
            return;
        }
        this.ldapUser = ldapUser.trim();
    }

    //sets the protected ldapPassword value
    public void setLdapPassword(String ldapPassword)
    {
        if ((ldapPassword.equalsIgnoreCase("null"))== true)
        {
            return;
        }
        this.ldapPassword = ldapPassword.trim();
    }

    //sets the object the search will be based on
    public void setObjectDn(String objectDn)
    {
        if ((objectDn.equalsIgnoreCase("null"))== true)
        {
            return;
        }
        this.objectDn = objectDn.trim();
    }

    //specifies whether to fail on an error
    public void setFailOnError(boolean failOnError)
    {
        this.failOnError = failOnError;
    }

    //sets whether to use SSL or not
    public void setLdapSslEnabled(boolean ldapSslEnabled)
    {
        this.ldapSslEnabled = ldapSslEnabled;
    }
}
