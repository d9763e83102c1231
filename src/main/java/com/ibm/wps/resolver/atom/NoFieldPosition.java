package com.ibm.wps.resolver.atom;

import java.text.FieldPosition;

/**
 * Field position for field 0, provided as a shared singleton.
 *
 */
public class NoFieldPosition extends FieldPosition
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";


	/**
	 * One shared instance. The indices that format calls store in it are overwritten by every
	 * user.
	 */
	public static final FieldPosition SINGLETON = new NoFieldPosition();


	/**
	 * Private constructor; use {@link #SINGLETON}.
	 */
	private NoFieldPosition()
	{
		// Field 0 only.
		super(0);
	}
}
