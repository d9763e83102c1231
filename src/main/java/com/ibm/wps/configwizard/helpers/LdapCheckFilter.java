package com.ibm.wps.configwizard.helpers;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.PartialResultException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * <p>
 * LdapCheckFilter provides a check method that returns 0 if the specified object
 * can be successfully located by filter. To sucessfully locate an entry by
 * filter, the binddn must need sufficient privilege to access the entry and
 * exactly one entry must match the provided filter
 * </p>
 */
public class LdapCheckFilter
{
    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static String debugPropertyName = "com.ibm.wps.config.debug";
    /**
     * debug starts true and check() sets it true again; nothing in this class clears it, so the
     * banner and stack traces always print.
     */
    private static boolean debug = true;

    /**
     * The task classes declare the same numbers and compare against them, so change both sides
     * together.
     */
    public final static int RC_SUCCESS = 0;
    public final static int RC_NO_CONNECTION = 1;
    public final static int RC_OBJECT_NOT_FOUND = 2;
    public final static int RC_INVALID_NAME = 3;
    public final static int RC_INVALID_AUTH = 4;
    public final static int RC_INDETERMINATE_RESULT = 5;

    //always enable debug output
    static void setDebugFlag()
    {
        debug = true;
    }


    /* 
    check
    This is the primary method for the class. The callers execute this method to
    check the specified object and get the return code.
    */
    public static int check(String ldapUrl, String ldapUser, String ldapPassword, String baseDn, 
        String filter, boolean sslEnabled)
    {
        setDebugFlag();
        DirContext ctx = null;
        NamingEnumeration answer = null;
        try
        {                   
            Properties env = new Properties(); 
            Hashtable env1 = new Hashtable(11);
            env1.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory"); 
            env1.put(Context.URL_PKG_PREFIXES, "com.ibm.jndi");
            // Referrals are not followed. The provider may then raise PartialResultException while
            // enumerating, and the read loop below swallows it.
            env1.put(Context.REFERRAL, "ignore");


            //if "LDAP://" or "LDAPS://" (case-insensitive) is not in the string, then append "ldap://"
            if ( -1 == ldapUrl.toLowerCase().trim().indexOf("ldap://") 
               && -1 == ldapUrl.toLowerCase().trim().indexOf("ldaps://") ) ldapUrl = "ldap://" + ldapUrl;

            env1.put(Context.PROVIDER_URL, ldapUrl);
            if (null!=ldapUser)
                env1.put(Context.SECURITY_PRINCIPAL, ldapUser);
            if (null!=ldapPassword)
                env1.put(Context.SECURITY_CREDENTIALS, ldapPassword);
            if (sslEnabled)
                env1.put(Context.SECURITY_PROTOCOL, "ssl"); 

            ctx = new InitialDirContext(env1);

            if (debug)
            {
                System.out.println("#############################################################");
                System.out.println("ldapURL        : " + ldapUrl);
                System.out.println("ldapUser       : " + ldapUser);
                // The password is never echoed; only a placeholder is printed.
                System.out.println("ldapPassword   : " + "*");
                System.out.println("Base DN        : " + baseDn);
                System.out.println("Using filter   : " + filter);
                System.out.println("ldapSslEnabled : " + sslEnabled);
                System.out.println("#############################################################");
            }

            // search the whole subtree below the base DN
            SearchControls ctls = new SearchControls();
            ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
            // Any exception from the search is handled by the catch blocks below, not inside the
            // loop.
            answer = ctx.search(baseDn, filter, ctls);

            // print the results to System.out
            int count = 0;
            int tlp = 1;            // tlp = true loop predicate
            // The loop ends only when hasMore() returns false or next() throws
            // NullPointerException. A PartialResultException leaves tlp at 1, so hasMore() is
            // called again.
            while (1 == tlp)
            {
                try
                {
                    if(answer.hasMore())
                    {
                        try
                        {
                            SearchResult sr = (SearchResult)answer.next();
                            System.out.println("  Found: " + sr.getName() );
                            ++count;
                        }
                        catch (NullPointerException e)
                        {
                            tlp = 0;
                        }
                    }
                    else
                    {
                        tlp = 0;
                    }
                }
                catch (PartialResultException pre)
                {
                    // ignore partial results and keep reading
                }
            }
            if (debug) System.out.println("###############################################################");

            //test the results
            if ( 1 > count )
            {
                System.out.println("  Search by filter failed. No matching entries were found.");
                return RC_OBJECT_NOT_FOUND;
            }
            else if ( 1 >= count )
            {
                return RC_SUCCESS;
            }
            else
            {
                return RC_INDETERMINATE_RESULT;
            }
        }
        catch (InvalidNameException ine)
        {
            printException(ine);
            return RC_INVALID_NAME;
        }
        catch (NameNotFoundException nne)
        {
            printException(nne);
            return RC_INVALID_AUTH;
        }
        catch (AuthenticationException ae)
        {
            printException(ae);
            return RC_INVALID_AUTH;
        }
        catch (Exception e)
        {
            printException(e);
            return RC_NO_CONNECTION;
        }
        finally
        {
            if (answer != null)
                try { answer.close(); } catch (Exception e) { }
            if (ctx != null)
                try { ctx.close(); } catch (Exception e) { }
        }
    }

    //print an exception
    static void printException(Exception e)
    {
        // always show exceptions to System.err
        System.err.println(e);

        if (debug)
        {
            // show stack trace
            e.printStackTrace();
        }
    }

    //Return the debug flag property name
    public static String getDebugPropertyName()
    {
        return debugPropertyName;
    }

    // command line entry point
    public static void main(String[] args)
    {
        if (6 != args.length)
        {
            System.out.println( "Usage: LdapCheckFilter " +
                    "LdapURL " + 
                    "AdminDN " + 
                    "AdminPasswd " + 
                    "BaseDN "  + 
                    "Filter " +
                    "SslEnabled" 
                    );
            System.exit(-1);
        }

        // The process exit status is the check return code, or -1 for a wrong argument count. SSL
        // is on only for "true" in any case.
        System.exit( check (
                            args[0],    // LDAP URL
                            args[1],    // Admin account [dn]
                            args[2],    // Admin account [password]
                            args[3],    // base DN
                            args[4],    // filter
                            args[5].equalsIgnoreCase("true")    // sslEnabled
                        )

                   );
    }
}
