package com.ibm.wps.portletservice.credentialvault.credentials;

/**
 * <p>
 * Active credentials have secrets that contain information that the
 * portal can process.
 * </p>
 */
public abstract class ActiveCredential extends
		com.ibm.wps.portletservice.credentialvault.credentials.Credential
		implements
		com.ibm.portal.portlet.service.credentialvault.credentials.ActiveCredential
{

	/**
	 * The other credential classes declare the same value.
	 */
	static final long serialVersionUID = 5100L;
	
	/**
	 * Returns <code>true</code> as all instances of this class are of type
	 * active.
	 * 
	 * @return true
	 */
	public final boolean isActive()
	{
		// Final, so no subclass can report itself passive or fall back to the throwing base
		// version.
		return true;
	}

	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";
}
