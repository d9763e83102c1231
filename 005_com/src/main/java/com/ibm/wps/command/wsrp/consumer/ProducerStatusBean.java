package com.ibm.wps.command.wsrp.consumer;

/**
 * Holds stati of a producer
 */
public class ProducerStatusBean
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * All three statuses start null.
	 */
	private Status statusExistsWSDL = null; // Does the WSDL exists?
	private Status statusValidWSDL = null; // Is the WSDL Valid?
	private Status statusExistsURLInWSDL = null; // Exists the process URL in the WSDL?
	
	/**
	 * Are all requirements for a producer's WSDL valid?
	 * @return true -> yes (all states OK)
	 */
	public boolean isProducersWSDLValid() 
	{
		// A status that was never set counts as a failure, so the result is false until all three
		// setters have been called.
		if((statusExistsWSDL == null) || (statusValidWSDL == null) || (statusExistsURLInWSDL == null))	
			return false;
		else 
			return /* All stati must be OK */
					statusExistsWSDL.isStatusValueOK() &&
					statusValidWSDL.isStatusValueOK() &&
					statusExistsURLInWSDL.isStatusValueOK();
	}
	
	public Status getStatusExistsWSDL()
	{
		return statusExistsWSDL;
	}
	
	public Status getStatusValidWSDL()
	{
		return statusValidWSDL;
	}
	
	public Status getStatusExistsURLInWSDL()
	{
		return statusExistsURLInWSDL;
	}
	
	// Setters
	public void setStatusExistsWSDL(Status status) { statusExistsWSDL = status; }
	public void setStatusValidWSDL(Status status) { statusValidWSDL = status; }
	public void setStatusExistsURLInWSDL(Status status) { statusExistsURLInWSDL = status; }
	
}
