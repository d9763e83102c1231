package com.ibm.wps.command.wsrp.consumer;

/**
 * A producer statusn bean representing the different kind of
 * status'for a producer. Methods can be inspected or set.
 * It is a simple BAS like bean.
 */
public class ProducerStatusBean
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	// the different status
	private Status statusExistsWSDL 		= null;
	/**
	 * Each status stays null until its setter is called.
	 */
	private Status statusValidWSDL 			= null;
	private Status statusExistsURLInWSDL 	= null;
	

	/**
	 * Are the Producer WSDL and all URL's within it valid and existing?
	 * Signature: 
	 * 		@return boolean true if Producer's WSDL and its important
	 * 			URLs exist and are valid; false otherwise
	 * 		@parameter none
	 */
	public boolean isProducersWSDLValid()
	{
		// All three statuses must be set and OK. Any unset status counts as invalid, so a fresh
		// bean reports false.
		if ( statusExistsWSDL != null && statusValidWSDL != null && statusExistsURLInWSDL != null )
		{
			return statusExistsWSDL.isStatusValueOK() &&
				statusValidWSDL.isStatusValueOK() &&
				statusExistsURLInWSDL.isStatusValueOK();
		} else {
			return false;
		}
	}


	/**
	 * Signature: 
	 *         @return Status checkOnWSDLExists
	 *         @parameter none 
	 */
	public Status getStatusExistsWSDL()
	{
		return statusExistsWSDL;
	}


	/**
	 * Signature: 
	 *         @return Status checkOnValidWSDL
	 *         @parameter none 
	 */
	public Status getStatusValidWSDL()
	{
		return statusValidWSDL;
	}


	/**
	 * Signature: 
	 *         @return Status checkOnURLsFound
	 *         @parameter none 
	 */
	public Status getStatusExistsURLInWSDL()
	{
		return statusExistsURLInWSDL;
	}


	/**
	 * Signature: 
	 *         @param status checkOnWSDLExists
	 *         @return void 
	 */
	public void setStatusExistsWSDL( Status status )
	{
		this.statusExistsWSDL = status;
	}


	/**
	 * Signature: 
	 *         @param status checkOnValidWSDL
	 *         @return void 
	 */
	public void setStatusValidWSDL( Status status)
	{
		this.statusValidWSDL = status;
	}


	/**
	 * Signature: 
	 *         @param status checkOnURLsFound
	 *         @return void 
	 */
	public void setStatusExistsURLInWSDL( Status status )
	{
		this.statusExistsURLInWSDL = status;
	}

}
