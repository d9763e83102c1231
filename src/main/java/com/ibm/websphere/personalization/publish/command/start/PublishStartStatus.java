package com.ibm.websphere.personalization.publish.command.start;

import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;

/**
 * Result of a remote publish start; success means only that the target accepted the request.
 */
public class PublishStartStatus extends AbstractCommandStatus
{
	/**
	 * Stays false when the response has neither accept nor reject.
	 */
	private boolean _fAccepted = false;

	/**
	 * Return true if the request was accepted, false otherwise.
	 */
	public boolean isRequestAccepted()
	{
		return _fAccepted;
	}

	/**
	 * Set whether or not the request was accepted by the target server.
	 *
	 * @param fAccept True if the publish request was accepted, false if it was not.
	 */
	public void setRequestAccepted (boolean fAccept)
	{
		_fAccepted = fAccept;
	}

	protected boolean isSuccessful()
	{
		return isRequestAccepted();
	}

	/**
	 * Return string version of the Start Status.
	 */
	public String toString()
	{
		StringBuffer sbf = new StringBuffer();
		sbf.append ("[PublishStartStatus");
		sbf.append (" accepted=");
		sbf.append (_fAccepted);
		sbf.append(" super=");
		sbf.append(super.toString());

		sbf.append ("]");

		return sbf.toString();
	}

}
