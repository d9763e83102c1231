package com.ibm.wcp.runtime.feedback.lm;

import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.util.ResourceBundle;

/**
 * A class to create a work manager thread factory to be used with execution of LikeMinds background processes running in independent thread.
 *
 */
public class LMWorkManagerFactory
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Loaded during class initialisation outside the try block. A missing bundle therefore fails
	 * class loading instead of being printed.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle( PrefConstants.LM_SERVICE_CONFIG );
	private static String WORKMANAGER_NAME;
           
	private static ThreadFactory FACTORY;
   
	/**
	 * If the key lookup or the ThreadFactory constructor throws, the trace is printed and FACTORY
	 * stays null. getThreadFactory then returns null.
	 */
	static
	{
		try
		{
			WORKMANAGER_NAME = BUNDLE.getString( PrefConstants.WORKMANAGER_NAME );
			FACTORY = new ThreadFactory( WORKMANAGER_NAME );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Private so that the class serves only its static accessor.
	 */
	private LMWorkManagerFactory()
	{

	}

	/**
	 * Static method used to obtain LikeMinds thread factory to be able to execute LikeMinds background processes through workmanager APIs.
	 * @return Thread factory instance.
	 * @exception throws a checked exception, ThreadAdapterException
	 */
	public static final ThreadFactory getThreadFactory() throws ThreadAdapterException {
		return FACTORY;
	}

}
