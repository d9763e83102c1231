package com.ibm.wps;

/**
 * A user id and password as WPPortletSecretManager reads them from and writes them to a
 * credential vault slot. A credential read from an empty or missing slot holds neither.
 */
public class WPCredential
{
	private String userId;
	private char[] password;

	public String getUserId()
	{
		return userId;
	}
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	public char[] getPassword()
	{
		return password;
	}
	public void setPassword(char[] password)
	{
		this.password = password;
	}
}
