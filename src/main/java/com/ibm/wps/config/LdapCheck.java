package com.ibm.wps.config;

import javax.naming.ldap.LdapName;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.PartialResultException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;

//=============================================================================
/**
 * Checks LDAP connectivity and security credentials (i.e., if an invalid bind DN
 * or password is specified an the LDAP server requires authentication, an error
 * will be reported).
 * <p>Checks may be performed in two ways:<ul>
 * <li>Issue an LDAP search using a "baseDn" parameter as the starting point and
 * a "filter" parameter to select the subset of entries to be included in the search.</li>
 * <li>Providing a list of individual Distinguished Names to be checked. These entries will be
 * examined as least as optimally as possible, but this operation tends to be slower than
 * performing a subtree search.</li></ul>
 */
public class LdapCheck
{
	/**
	 * Return codes of both check methods. The task classes declare the same numbers and compare
	 * LdapCheck results against their own copies, so these values must stay in step with them.
	 */
	public static final int RC_INDETERMINATE_RESULT = 5;
	public static final int RC_INVALID_AUTH = 4;
	public static final int RC_INVALID_NAME = 3;
	public static final int RC_NO_CONNECTION = 1;
	public static final int RC_OBJECT_NOT_FOUND = 2;
	public static final int RC_SUCCESS = 0;

	//-------------------------------------------------------------------------
	// Public methods
	//-------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	/**
	 * Queries an LDAP directory with an LDAP filter. If at least one entry matching the
	 * filter is found, it considers the check successful.
	 * @param	prmLdapUrl			LdapURL in format <host:port>
	 * @param	prmBindDn			Bind DN, e.g., first entity to authenticate against the LDAP directory
	 * @param	prmBindPasswd		Bind DN password
	 * @param	prmBaseDn			This is the starting point for the search
	 * @param	prmFilter			Filter to use for the search
	 * @param	prmUseSsl			If true, connect to LDAP via SSL
	 * @return				The return code listed below
	 */
	public static int check(String prmLdapUrl,String prmBindDn,String prmBindPasswd,String prmBaseDn,
		String prmFilter,boolean prmUseSsl)
	{
		int result = RC_SUCCESS;
		DirContext ctx = null;
		SearchResult searchResult;
		SearchControls ctrls;
		NamingEnumeration enumm;

		try
		{
			// A failure to connect or bind is thrown from here and mapped by the catch blocks
			// below, so no search is attempted.
			ctx = getConnection(prmLdapUrl,prmBindDn,prmBindPasswd,prmUseSsl);

			ctrls = new SearchControls();
			// Subtree scope searches the base entry and every entry beneath it, not just its
			// direct children.
			ctrls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			enumm = ctx.search(prmBaseDn,prmFilter,ctrls);
			int searchResultCount = 0;
			boolean doContinue = true;

			// A PartialResultException is swallowed and the loop asks hasMore() again. Only an
			// empty enumeration or a NullPointerException from next() ends the loop.
			while (doContinue)
			{
				try
				{
					if (enumm.hasMore())
					{
						try
						{
							searchResult = (SearchResult)enumm.next();
							System.out.println("  Found: " + searchResult.getName());
							searchResultCount++;
						}
						catch (NullPointerException e)
						{
							// Leaving here keeps the matches already counted.
							break;
						}
					}
					else
					{
						doContinue = false;
					}
				}
				catch (PartialResultException e)
				{
					// Keep reading the remaining results
				}
			}

			// Exactly one match gives RC_SUCCESS and none gives RC_OBJECT_NOT_FOUND. Two or more
			// give RC_INDETERMINATE_RESULT; for example, 3 matches return 5.
			if (1 <= searchResultCount)
			{
				if (1 >= searchResultCount)
				{
					result = RC_SUCCESS;
				}
				else
				{
					result = RC_INDETERMINATE_RESULT;
				}
			}
			else
			{
				result = RC_OBJECT_NOT_FOUND;
				System.out.println("  Search by filter failed. No matching entries were found.");
			}
		}
		catch (InvalidNameException e)
		{
			result = RC_INVALID_NAME;
			System.err.println(e);
		}
		catch (NameNotFoundException e)
		{
			// A name not found during connect or search reaches the caller as RC_INVALID_AUTH.
			result = RC_INVALID_AUTH;
			System.err.println(e);
		}
		catch (AuthenticationException e)
		{
			result = RC_INVALID_AUTH;
			System.err.println(e);
		}
		catch (Exception e)
		{
			// Any other failure, including one raised while searching, is reported as
			// RC_NO_CONNECTION.
			result = RC_NO_CONNECTION;
			System.err.println(e);
		}

		return result;
	}

	//-------------------------------------------------------------------------
	/**
	 * <p>Checks for the existence of all entities specified in prmObjectDns.
	 * @param	prmLdapUrl			LdapURL in format <host:port>
	 * @param	prmBindDn			Bind DN, e.g., first entity to authenticate against the LDAP directory
	 * @param	prmBindPasswd		Bind DN password
	 * @param	prmObjectDns		An array of Distinguished Names to be checked
	 * @param	prmUseSsl			If true, connect to LDAP via SSL
	 * @return				The return code listed below. Currently, checks will be interrupted (i.e., function will return)
	 *							if ANY ONE of the Distinguished Names cannot be found.
	 */
	public static int check(String prmLdapUrl,String prmBindDn,String prmBindPasswd,String[] prmObjectDns,
		boolean prmUseSsl)
	{
		// The connection is made apart from the lookups, so one exception type maps to different
		// codes. A NameNotFoundException gives RC_INVALID_AUTH here but RC_OBJECT_NOT_FOUND during
		// lookups. Any other exception gives RC_NO_CONNECTION here but RC_OBJECT_NOT_FOUND later.
		DirContext ctx;
		try
		{
			ctx = getConnection(prmLdapUrl,prmBindDn,prmBindPasswd,prmUseSsl);
		}
		catch (InvalidNameException e)
		{
			System.err.println(e);
			return RC_INVALID_NAME;
		}
		catch (NameNotFoundException e)
		{
			System.err.println(e);
			return RC_INVALID_AUTH;
		}
		catch (AuthenticationException e)
		{
			System.err.println(e);
			return RC_INVALID_AUTH;
		}
		catch (Exception e)
		{
			System.err.println(e);
			return RC_NO_CONNECTION;
		}

		try
		{
			if (prmObjectDns != null)
			{
				// The check stops at the first DN that is invalid or missing, and the DNs after it
				// are not examined.
				for (int i = 0;i < prmObjectDns.length;i++)
				{
					String dn = prmObjectDns[i];
					if (null != dn && "" != dn.trim())
					{
						System.err.println("Checking for '" + dn + "'");
					}

					try
					{
						// The DN is parsed only to check its syntax. A malformed DN returns
						// RC_INVALID_NAME before any request reaches the directory.
						LdapName ldapName = new LdapName(dn);
					}
					catch (InvalidNameException e)
					{
						System.err.println(e);
						return RC_INVALID_NAME;
					}

					Attributes attrs = ctx.getAttributes(dn);
					int attrVectorSize = attrs.size();
					// An entry that returns no attributes counts as not found.
					if (0 == attrVectorSize)
					{
						return RC_OBJECT_NOT_FOUND;
					}
				}

				// An empty array reaches this point without any lookup, so only a successful bind
				// is verified.
				return RC_SUCCESS;
			}
		}
		catch (InvalidNameException e)
		{
			System.err.println(e);
			return RC_INVALID_NAME;
		}
		catch (NameNotFoundException e)
		{
			System.err.println(e);
			return RC_OBJECT_NOT_FOUND;
		}
		catch (AuthenticationException e)
		{
			System.err.println(e);
			return RC_INVALID_AUTH;
		}
		catch (Exception e)
		{
			System.err.println(e);
			return RC_OBJECT_NOT_FOUND;
		}

		// This is reached only when prmObjectDns is null, after the connection succeeded.
		return RC_SUCCESS;
	}

	//-------------------------------------------------------------------------
	// Private methods
	//-------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	/**
	 * Returns a connection to the LDAP server
	 * @param	prmLdapURL			LdapURL in format <host:port>
	 * @param	prmBindDn			Bind DN, e.g., first entity to authenticate against the LDAP directory
	 * @param	prmBindPasswd		Bind DN password
	 * @param	prmUseSsl			If true, connect to LDAP via SSL
	 * @return						LDAP connection
	 * @throws NamingException		If connection error occurs
	 */
	private static DirContext getConnection(String prmLdapURL,String prmBindDn,String prmBindPasswd,boolean prmUseSsl) throws NamingException
	{
		// Set up environment for creating initial context
		Hashtable env = new Hashtable(11);
		env.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.URL_PKG_PREFIXES,"com.ibm.jndi");
		env.put(Context.PROVIDER_URL,"ldap://" + prmLdapURL);

		// If bind DN is not specified, the LDAP server will treat the connection as anonymous
		if (null != prmBindDn)
		{
			// A password is sent only together with a bind DN; a password with a null bind DN is
			// ignored.
			env.put(Context.SECURITY_PRINCIPAL,prmBindDn);
			if (null != prmBindPasswd)
			{
				env.put(Context.SECURITY_CREDENTIALS,prmBindPasswd);
			}
		}
		else
		{
			// A null bind DN requests an explicit anonymous bind.
			env.put(Context.SECURITY_AUTHENTICATION,"none");
		}

		if (prmUseSsl)
		{
			env.put(Context.SECURITY_PROTOCOL,"ssl");
		}

		// Create initial context
		return new InitialLdapContext(env,null);
	}

	/**
	 * Returns one asterisk per unit of prmNumber, so a password's length can be logged without its
	 * content; for example, 5 gives "*****". Zero or a negative value gives an empty string.
	 */
	protected static String getStars(int prmNumber)
	{
		StringBuffer stars;
		stars = new StringBuffer(64);

		for (int i = prmNumber;i > 0;i--)
		{
			stars.append('*');
		}

		return stars.toString();
	}

}

//=============================================================================
