/*
 * A publish exception for command failures that passes an error key, optional string message
 * arguments and an optional cause straight to PublishException.
 */
package com.ibm.websphere.personalization.publish.command;

import com.ibm.websphere.personalization.publish.PublishException;

/**
 *  A publish exception carrying an error key and optional message arguments.
 */
public class PublishCommandException extends PublishException
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
			  "5724-E76 and 5724-E77, (C) Copyright Example Corp. "
			+ "2001, 2004 - All Rights reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
			+ " with Example Corp.";


	public PublishCommandException(String anErrorKey)
	{
		super(anErrorKey);
	}

	/**
	 * The arguments go with the key so the message can be formatted from it later.
	 */
	public PublishCommandException(String anErrorKey, String[] msgArgs)
	{
		super( anErrorKey, msgArgs );
	}

	/**
	 * Keeps the underlying cause along with the key and arguments.
	 */
	public PublishCommandException(String anErrorKey, String[] msgArgs, Throwable t)
	{
		super( anErrorKey, msgArgs, t );
	}

	
}
