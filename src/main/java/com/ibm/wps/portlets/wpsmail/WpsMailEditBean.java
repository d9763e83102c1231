package com.ibm.wps.portlets.wpsmail;

/**
* The <code>WpsMailEditBean</code> is necessary to pass information 
* of the configuration (host, SMTP server, user name, password and protocol)
* and the save and cancel URIs to the edit JSP.
*/
public class WpsMailEditBean
{
	protected String hostName = null;
	
	protected String SMTPServer = null;
		
	protected String userName = null;
	
	protected String password = null;
	
	protected String protocol = null;

	protected String cancelURI = null;
	
	protected String saveURI = null;

	/**
	 * The method returns the host name of the Mail server.
	 *
	 * @return the host
	 */
	public String getHostName()
	{
		return hostName;
	}

	/**
	 * This method returns the SMTPServer which 
	 * is used to send mails.
	 *
	 * @return the SMTPServer
	 */
	public String getSMTPServer()
	{
		return SMTPServer;
	}
		
	/**
	 * This method returns the user name for the configuration.
	 *
	 * @return the user
	 */
	public String getUserName()
	{
		return userName;
	}

	/**
	 * This method returns the Password which is entered by the user.
	 *
	 * @return the password
	 */
	public String getPassword()
	{
		return password;
	}
	
	/**
	 * This method returns the protocol that is to be used.
	 *
	 * @return the protocol
	 */
	public String getProtocol()
	{
		return protocol;
	}
	
	/**
	 * This method can set the host to communicate with.
	 * @param newHostName the host to communicate with
	 */
	public void setHostName(String newHostName)
	{
		hostName = newHostName;
	}

	/**
	 * This method can set the host to send the mails through.
	 * @param newSMTPServer the host to send mails through
	 */
	public void setSMTPServer(String newSMTPServer)
	{
		SMTPServer = newSMTPServer;
	}

	/**
	 * This method can set the user name to communicate with.
	 * @param newUserName the user name to communicate with
	 */
	public void setUserName(String newUserName)
	{
		userName = newUserName;
	}

	/**
	 * This method can set the password for the user name.
	 * @param newPassword the password for the user name
	 */
	public void setPassword(String newPassword)
	{
		password = newPassword;
	}

	/**
	 * This method can set the protocol to be used.
	 * @param newProtocol the protocol for the communication
	 */
	public void setProtocol(String newProtocol)
	{
		protocol = newProtocol;
	}

	/**
	 * Returns the cancelURI.
	 * @return String
	 */
	public String getCancelURI()
	{
		return cancelURI;
	}

	/**
	 * Sets the cancelURI.
	 * @param cancelURI The cancelURI to set
	 */
	public void setCancelURI(String cancelURI)
	{
		this.cancelURI = cancelURI;
	}

	/**
	 * Returns the saveURI.
	 * @return String
	 */
	public String getSaveURI()
	{
		return saveURI;
	}

	/**
	 * Sets the saveURI.
	 * @param saveURI The saveURI to set
	 */
	public void setSaveURI(String saveURI)
	{
		this.saveURI = saveURI;
	}

}
