/*
 * For each comma-separated domain name in dbdomainlist, this Ant task reads the project properties
 * <domain>.DbUser, .DbPassword, .DbRuntimeUser and .DbRuntimePassword. A domain with a blank
 * DbUser is skipped, and a blank DbPassword fails the build. A blank DbRuntimeUser is filled from
 * DbUser and DbPassword. dbdomainlist must be set before execute runs, and logFlag only adds extra
 * output.
 */
package com.ibm.wps.config;

import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

//=============================================================================
public class MapDbRuntimeUser extends Task
{
    private String dbdomainlist;

	public MapDbRuntimeUser()
	{
	}

	public void setDbdomainlist(String prmParam)
	{
	   dbdomainlist = prmParam;
	}
//=============================================================================

public void execute() throws BuildException
{

	String domainListName = null;
	String dbUser= null;
	String dbRuntimeUser= null;
	String dbPassword= null;
	String dbRuntimePassword= null;

	System.out.println("");
	if (logFlag)
	{
		System.out.println("");
		System.out.println("TransferDomainList = " + getProject().getProperty("TransferDomainList"));
	}

	System.out.println("TransferDomainList: " + dbdomainlist );
	// Tokens are split on commas alone, so "a, b" yields " b" with a leading space, and the lookup
	// becomes " b.DbUser".
	StringTokenizer  st1 = new StringTokenizer(dbdomainlist,",");
	while (st1.hasMoreTokens())
	{
	  	domainListName = st1.nextToken();

	  	dbUser = getProject().getProperty(domainListName + ".DbUser");
	  	dbRuntimeUser = getProject().getProperty(domainListName + ".DbRuntimeUser");
	  	dbPassword = getProject().getProperty(domainListName + ".DbPassword");
	  	dbRuntimePassword = getProject().getProperty(domainListName + ".DbRuntimePassword");

	  	if (logFlag)
	  	{
			System.out.println("     " + domainListName + ".DbUser:        '" + dbUser + "'" );
			System.out.println("Old: " + domainListName + ".DbRuntimeUser: '" + dbRuntimeUser + "'" );
	  	}

	  	// A blank DbUser skips the whole domain, so its password is never checked.
	  	if (dbUser == null || dbUser.trim().equals(""))
	  	{
			System.out.println(domainListName + ".DbUser is empty or null and will not be processed...");
	  	}
		else
		{
	  		if (dbPassword == null || dbPassword.trim().equals(""))
	  		{
	  			throw new BuildException( domainListName + ".DbPassword cannot be empty or null");
	  		}

	  		// The runtime pair is copied only when DbRuntimeUser is blank: DbUser=u1 with
	  		// DbPassword=p1 sets DbRuntimeUser=u1 and DbRuntimePassword=p1. Otherwise the existing
	  		// runtime properties stay as they are.
	  		if (dbRuntimeUser == null || dbRuntimeUser.trim().equals(""))
			{
	    		dbRuntimeUser = dbUser;
	    		dbRuntimePassword = dbPassword;
				System.out.println( 	    		"           Map " + domainListName + ".DbRuntimeUser"      +
											" to " + domainListName + ".DbUser"
								    );

				getProject().setProperty(domainListName + ".DbRuntimeUser", dbRuntimeUser);
				getProject().setProperty(domainListName + ".DbRuntimePassword", dbRuntimePassword);
			}
	  		else
			{
				System.out.println(   	    		"No need to map " + domainListName + ".DbRuntimeUser" +
											" to " + domainListName + ".DbUser"
							   );
			}

		   	if (logFlag)
		   	{
				System.out.println("New: " + domainListName + ".DbRuntimeUser: '" + dbRuntimeUser + "'" );
				System.out.println("");
		   	}
		}
	}

	System.out.println("");
}
  //-------------------------------------------------------------------------

	private boolean logFlag = false;
	public void setLogFlag(String prmParam)
	{
		// Boolean.valueOf is true only for "true" in any letter case; any other value, including
		// null, leaves logging off.
		logFlag = Boolean.valueOf(prmParam).booleanValue();
	}
}

//=============================================================================
