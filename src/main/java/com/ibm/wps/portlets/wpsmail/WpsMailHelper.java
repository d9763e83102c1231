package com.ibm.wps.portlets.wpsmail;

import com.ibm.wps.portlets.wpsmail.beans.WpsMailMessage;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;

import java.io.File;
import java.security.Principal;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.turbine.util.Log;

/**
* The <code>WpsMailHelper</code> has a bunch of static methods.
* It helps with the Html conversion and other Helper routines.
*/

public class WpsMailHelper
{

public static final boolean DEBUG = true;

	/**
	 * The method formats each address of the passed comma separated address string for html.
	 * 
	 * @param addresses
	 * @return
	 */
	public static String htmlFormatedAddresses(String addresses)
	{

		StringBuffer sb = new StringBuffer(100);

		StringTokenizer st = new StringTokenizer(addresses, ",");
		while (st.hasMoreElements())
		{
			String address = (String) st.nextElement();
			sb.append(htmlFormatedAddress(address));
			sb.append(',');
		}
		if (sb.length() > 0)
		{
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * Function to cleanup a String representation of an address to ensure <> characters are not broken.
	 */
	public static String htmlFormatedAddress(String addr)
	{
		StringBuffer strbuf = new StringBuffer(100);

		int index = addr.indexOf('<');
		int endindex;

		// If we don't have a < then we don't have any special characters we need to worry about
		if (index == -1)
		{
			return (addr);
		}

		strbuf.append(addr.substring(0, index));
		strbuf.append("&lt;");

		endindex = addr.indexOf('>');

		strbuf.append(addr.substring(index + 1, endindex));
		strbuf.append("&gt;");

		return (strbuf.toString());
	}

	/**
	 * The method is to convert the addresses to a String.
	 * @param addresses
	 * The addresses to be converted
	 * @return String
	 */
	public static String convAddressToString(Address[] addresses)
	{
		if (null == addresses)
		{
			return null;
		}

		return (InternetAddress.toString(addresses));
	}

	/**
	 * This function fills up the MailMessage with information about only Headers.
	 * The body is not retrieved here.
	 * @param jMailMessage
	 * the mailMessage to be converted
	 * @return WpsMailMessage
	 * @exception WpsMailException
	 */
	public static WpsMailMessage fillMessageBeanHeader(Message jMailMessage) throws WpsMailException
	{
		WpsMailMessage mailMessage = new WpsMailMessage();
		Address[] addresses = null;
		String stringAddr = null;
		String subject = null;
		String content = null;

		//	get and set the from parameter
		try
		{
			addresses = jMailMessage.getFrom();
			if (addresses != null)
			{
				stringAddr = convAddressToString(addresses);
				mailMessage.setFrom(stringAddr);
			}
			//	get and set the to parameter
			addresses = jMailMessage.getRecipients(Message.RecipientType.TO);
			if (addresses != null)
			{
				stringAddr = convAddressToString(addresses);
				mailMessage.setTo(stringAddr);
			}

			//	get and set the cc parameter
			addresses = jMailMessage.getRecipients(Message.RecipientType.CC);
			if (addresses != null)
			{
				stringAddr = convAddressToString(addresses);
				mailMessage.setCc(stringAddr);
			}

			//	get and set the bcc parameter
			addresses = jMailMessage.getRecipients(Message.RecipientType.BCC);
			if (addresses != null)
			{
				stringAddr = convAddressToString(addresses);
				mailMessage.setBcc(stringAddr);
			}

			//	get and set the subject
			mailMessage.setSubject(jMailMessage.getSubject());
			Date sentDate = jMailMessage.getSentDate();
			mailMessage.setSentDate(sentDate);
		}
		catch (MessagingException me)
		{
			throw new WpsMailException(me.getMessage());
		} //end catch

		return mailMessage;
	} //end fillMessageBeanHeader

	/**
	 * Print debug information.
	 */
	public static void debug(String msg)
	{
		if (DEBUG)
		{
			System.out.println(msg);
		}
	}

	/** function to return an encoded string
	*  turn <, > & $ into: &lt; &gt; &amp; $$
	*/
	public static String encodeStr(String str)
	{
		// Return empty string if str is null
		if (str == null)
		{
			return "";
		}

		// First handle & processing
		str = replaceStr(str, "&", "&amp;");

		// We'll replace the following chars with another:
		// and then we'll have to return the other chars

		Hashtable encodeHash = new Hashtable();

		encodeHash.put("<", "&lt;");
		encodeHash.put(">", "&gt;");
		encodeHash.put("$", "$$");

		// Now get the keys, and process each of these
		Enumeration encEnum = encodeHash.keys();
		while (encEnum.hasMoreElements())
		{
			String key = (String) encEnum.nextElement();
			String value = (String) encodeHash.get(key);

			// Now replace the key in str with value:
			str = replaceStr(str, key, value);
		}

		return str;
	}

	/** Replaces the toReplace in str with replaceWith. If a circumstance arrises
	  * where it's not clear what to do, then toReplace has a higher priority than
	  * replaceWith. Eg. if you're replacing & with &amp; don't worry about &&ampamp; etc
	  */

	public static String replaceStr(String str, String toReplace, String replaceWith)
	{
		if (str == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		int next = -1;
		int index = -1;
		boolean done = false;
		while ((next = str.indexOf(toReplace, index + 1)) != (-1))
		{
			done = false;
			if (toReplace.equals("&"))
			{
				// Special handling for "&" processing to properly skip
				// existing &amp;, &lt;, &gt;, &quot;.  Basically, when
				// we get a & char, check to see if it's followed by known
				// special strings.  If it is, then make sure next is
				// updated to point to the end of these special strings.

				int semipos = str.indexOf(';', next);
				if (semipos != (-1))
				{
					// Found a ";", what do we have preceding this? (from
					// and including the & up to next(inclusive of the ';')
					String match = str.substring(next, semipos + 1);
					if (match.equals("&amp;") || match.equals("&lt;") || match.equals("&gt;") || match.equals("&quot;"))
					{

						// Then match, we have a special string.  Don't process
						// this "&", and skip to the ";" char:
						next = semipos;

						sb.append(str.substring(index + 1, next + 1));
						done = true;
					}
				}
			}

			if (!done)
			{
				sb.append(str.substring(index + 1, next));
				sb.append(replaceWith);
			}
			index = next + toReplace.length() - 1;
		}
		sb.append(str.substring(index + 1, str.length()));

		return sb.toString();
	}

	/**
	 * Method to delete all files below the specified directory and the directory itself.
	 * @param dirName
	 * Directory name
	 * @return boolean
	 * false, if the directory could not be deleted
	 */
	public static boolean deleteDir(String dirName)
	{
		// Remove the files and any sub-directories.  Similar to the Unix rm -rf command.
		File rootDir = new File(dirName);
		File subDir[] = rootDir.listFiles();

		if (subDir != null)
		{
			for (int i = 0; i < subDir.length; i++)
			{
				if (subDir[i].isDirectory())
				{
					// Clean up the subdirectory - call itself with the virtual "subdir"
					deleteDir(subDir[i].toString());
				}
				else if (subDir[i].isFile())
				{
					subDir[i].delete();
				}
			}
			if (!rootDir.delete())
			{
				System.out.println(new StringBuffer().append("Could not delete directory :").append(rootDir).toString());
				return false;
			}
			return true;
		}
		return true;
	}

	public static String[] getPrincipals(Subject subject, String className) throws PortletException
	{
		try
		{
			Object[] principals = subject.getPrincipals((Class) Class.forName(className)).toArray();
			String values[] = null;
			int current;
			if (null == principals || 0 == principals.length)
			{
				return null;   // avoids NPE's when using the principals
			}
			else
			{
				values = new String[principals.length];
				for (current = 0; current < values.length; current++)
				{
					values[current] = ((Principal) principals[current]).getName();
					
				}
			}

			return values;
		}
		catch (ClassNotFoundException e)
		{
			throw new PortletException(new StringBuffer().append("Class ").append(className).append(" could not be found").toString(), e);
		}
	}

	public static String getSSOUserName(PortletContext portletContext, PortletRequest portletRequest) throws PortletException
	{
		// get UserId from SSO
		String userName = null;
		CredentialVaultService service = (CredentialVaultService) portletContext.getService(CredentialVaultService.class);
		Subject subject = service.getUserSubject(portletRequest);
		String[] userId = getPrincipals(subject, "com.ibm.wps.sso.UserIdPrincipal");
		if (userId == null)
		{
			Log.warn("No userId found in SSO.");
		}
		else
		{
			userName = userId[0];
		}
		return userName;
	}
	public static String getSSOPassword(PortletContext portletContext, PortletRequest portletRequest) throws PortletException
	{
		// get password from SSO
		String password = null;
		CredentialVaultService service = (CredentialVaultService) portletContext.getService(CredentialVaultService.class);
		Subject subject = service.getUserSubject(portletRequest);
		String[] passwordArray = getPrincipals(subject, "com.ibm.wps.sso.PasswordCredential");
		if (passwordArray == null)
		{
			Log.warn("No password found in SSO.");
		}
		else
		{
			password = passwordArray[0];
		}
		return password;

	}
	
}
