/*
 * Searches an LDAP directory over JNDI for entries that match a filter below a base DN, and
 * reduces the outcome to a numeric return code. check() builds the JNDI environment from the URL,
 * credentials and SSL flag, then runs a subtree search and counts the hits. It maps both that
 * count and any naming exception to one of the RC_ constants. main() offers the same check from
 * the command line and uses the code as the process exit status, and the com.ibm.wps.config.debug
 * system property, read again on every check, turns on extra output.
 */
package com.ibm.wps.config;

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

public class LdapCheckFilter {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String debugPropertyName = "com.ibm.wps.config.debug";
    private static boolean debug = false; 
    /**
     * Accepts true, yes or on, in any case and with surrounding spaces; any other value leaves
     * debug unchanged, so once it is on it stays on for the life of the class.
     */
    static void setDebugFlag()
    {
        String val = System.getProperty(debugPropertyName);
        if(
           (null != val )
           &&
           ( 
            (val.trim().equalsIgnoreCase("true"))
            ||
            (val.trim().equalsIgnoreCase("yes"))
            ||
            (val.trim().equalsIgnoreCase("on"))
           )   
          ){
            debug = true;
        }
       
    }

    public static final int RC_SUCCESS           = 0;
    public static final int RC_NO_CONNECTION     = 1;
    public static final int RC_OBJECT_NOT_FOUND  = 2;
    public static final int RC_INVALID_NAME      = 3;
    public static final int RC_INVALID_AUTH      = 4;
    /**
     * Returned when more than one entry matches; the caller decides whether that counts as an
     * error.
     */
    public static final int RC_INDETERMINATE_RESULT = 5;
    
    public static int check(   String ldapURL,
                               String ldapUser,
                               String ldapPassword,
                               String baseDn,
                               String filter,
                               boolean ldapSslEnabled) {
        setDebugFlag(); 
        DirContext ctx = null;
        NamingEnumeration answer = null;
        try {
            Properties props = new Properties();
            Hashtable env = new Hashtable(11);
            // Selects the JDK's LDAP provider, and a REFERRAL value of "ignore" keeps the search
            // from following referrals to other servers.
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            env.put(Context.URL_PKG_PREFIXES, "com.ibm.jndi");    
            env.put(Context.REFERRAL, "ignore");   
            if (-1 == ldapURL.toLowerCase().trim().indexOf("ldap://")
                && -1 == ldapURL.toLowerCase().trim().indexOf("ldaps://")) {
                ldapURL = "ldap://" + ldapURL;
            }
                
            env.put(Context.PROVIDER_URL, ldapURL);
            // A null user or password leaves that key out of the environment entirely.
            if (ldapUser != null)
                env.put(Context.SECURITY_PRINCIPAL, ldapUser);
            if (ldapPassword != null)
                env.put(Context.SECURITY_CREDENTIALS, ldapPassword);

            if (ldapSslEnabled)
            	env.put(Context.SECURITY_PROTOCOL, "ssl");
            
            // Connecting and binding happen here, so an unreachable host or bad credentials
            // surface as exceptions that the catch blocks below map to codes.
            ctx = new InitialDirContext(env);
            
            if(debug)
            {
                System.out.println("#############################################################");
                System.out.println("ldapURL        : " + ldapURL);
                System.out.println("ldapUser       : " + ldapUser);
                System.out.println("ldapPassword   : *");
                System.out.println("Base DN        : " + baseDn);
                System.out.println("Using filter   : " + filter);
                System.out.println("ldapSslEnabled : " + ldapSslEnabled);
                System.out.println("#############################################################");
                }
            //Create the search controls
            SearchControls searchCtls = new SearchControls();

            //Specify the search scope
            searchCtls.setSearchScope(SearchControls.SUBTREE_SCOPE);

            //initialize counter to total the results
            int totalResults = 0;

            // Using loop due to the possiblity of multiple partial results errors which would abort the search.
            answer = ctx.search(baseDn, filter, searchCtls);
            // outerLoop stays true after a PartialResultException, so the inner loop goes back to
            // reading the same enumeration; it becomes false once hasMore() reports no more
            // entries or next() throws a NullPointerException.
            boolean outerLoop = true;
            while( outerLoop ){
                try{
                // Loop through the search results
                while (outerLoop && answer.hasMore()) {
                    try{
                        SearchResult sr = (SearchResult)answer.next();

                        // Each hit is printed whether or not debug is on.
                        System.out.println("  Found: " +  sr.getName() );
                        totalResults++;
                    }
                    catch (NullPointerException npe) {
                        outerLoop = false; // A null result means there are no more entries; stop instead of looping forever.
                    }
                }; // End while loop
                outerLoop = false;
                } catch(PartialResultException pre ) {
                } // End catch
            } // End outer loop

             if(debug)
             {
                System.out.println("###############################################################");
             }
            // Zero hits give RC_OBJECT_NOT_FOUND, two or more give RC_INDETERMINATE_RESULT, and
            // exactly one gives RC_SUCCESS.
            if (totalResults < 1){
                System.out.println("  Search by filter failed. No matching entries were found.");
                return RC_OBJECT_NOT_FOUND;
            }
            else if (totalResults > 1)
                return RC_INDETERMINATE_RESULT;
                
            // return success.
            return RC_SUCCESS;
        }
        catch (InvalidNameException e) {
            printException(e);
            return RC_INVALID_NAME;
        }
        catch (NameNotFoundException e) {
            printException(e);
            return RC_INVALID_AUTH;
        }
        catch (AuthenticationException e) {
            printException(e);
            return RC_INVALID_AUTH;
        }        
        catch (Exception e) {
            // Any other failure, including a connection error or a runtime exception such as the
            // one a null ldapURL raises, is reported as RC_NO_CONNECTION.
            printException(e);
            return RC_NO_CONNECTION;
        }
        finally {
            // Both resources are closed on every return path, and errors from close are ignored so
            // they cannot replace the code already chosen.
            if (answer != null) {
                try { answer.close(); } catch (Exception e) { }
            }
            if (ctx != null) {
                try { ctx.close(); } catch (Exception e) { }
            }
        }
    }

    /**
     * The one-line exception text always goes to stderr; the stack trace is printed only in debug
     * mode.
     */
    static void printException( Exception pE )
    {
        System.err.println( pE );
        if(debug)
        {
            pE.printStackTrace();
        }
   } 

   public static String getDebugPropertyName()
   {
       return debugPropertyName;
   }
   
   public static void main(String[] args) {
    // Exactly six arguments are required, and the sixth turns SSL on only when it equals "true",
    // ignoring case.
    if(6 != args.length){ 
        System.out.println("Usage: LdapCheckFilter LdapURL AdminDN AdminPasswd BaseDN Filter SslEnabled");
        System.exit(-1);
    }
    int rc =  check(args[0], args[1], args[2], args[3],args[4],args[5].equalsIgnoreCase("true") ? true : false );
    // The RC_ value becomes the exit status, so 0 means exactly one matching entry was found.
    System.exit(rc);
}

}
