package com.ibm.wps.localize;

import java.lang.reflect.Method;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * VaultPwdAntTask
 *
 * Encrypts a password with DefaultEncryptionExit and stores the result
 * in the given property.
 *
 *   &lt;taskdef name="vaultPasswordEncrypt" classname="com.ibm.wps.localize.VaultPwdAntTask" /&gt;
 *   &lt;vaultPasswordEncrypt pwd="${new_pwd}" property="new_encrypted_pwd" /&gt;
 */

public class VaultPwdAntTask extends Task
{
	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
  
	protected String m_pwd;
	protected String m_property;
  
	public VaultPwdAntTask()
	{
	  	super();
	}

	/**
	 * Both pwd and property are required. The encrypted result is written to the property named by
	 * property.
	 */
	public void execute() throws org.apache.tools.ant.BuildException
	{
		if (m_pwd == null || m_property == null)
		{
			throw new BuildException("Error: for " + this.getClass().getName() +
	                         "pwd and property attributes must be specified");
		}
		// encryptPassword takes and returns a char array.
		char[] pwdChars = m_pwd.toCharArray();
		char[] encPwdChars = null;
	
		try
		{
			// The encryption exit is loaded via reflection; this fails if the
			// vault service class is not available at runtime.
			Class exitClass = Class.forName("com.ibm.wps.sso.vaultservice.DefaultEncryptionExit");
			Object exitObject = exitClass.newInstance();
			Class[] parmTypes = {pwdChars.getClass()};
			// getDeclaredMethod finds only methods declared on DefaultEncryptionExit itself, not
			// inherited ones.
			Method encryptMethod = exitClass.getDeclaredMethod("encryptPassword", parmTypes);
			Object[] exitArgs = {pwdChars};
			encPwdChars = (char[])encryptMethod.invoke(exitObject, exitArgs);
			String result = new String(encPwdChars);
			this.getProject().setProperty(m_property, result);
		} catch (Throwable t)
		{
	  	throw new BuildException("Error: for " + this.getClass().getName() +
	                           	"Throwable caught attempting to invoke " + 
	                           	"DefaultEncryptionExit.encryptPassword: " + t);
		}
	}

	public void setPwd(String pwd)
	{
		m_pwd = pwd;
	}

	public void setProperty(String propertyName)
	{
		m_property=propertyName;
	}

}
