package com.ibm.wps.mediator.util;

import java.text.SimpleDateFormat;

import org.eclipse.emf.ecore.impl.EcoreFactoryImpl;

/**
 * Replaces the shared date formats of the Ecore factory with synchronized
 * formats using the same patterns.
 */
public class PatchDateFormat extends EcoreFactoryImpl 
{	
	public PatchDateFormat()
	{
		super();
		
		for (int i = 0; i < EDATE_FORMATS.length; i++)
		{
			// Replaces the shared array entries in place, so every later user of these formats
			// gets the synchronized versions.
			EDATE_FORMATS[i] = new SafeSimpleDateFormat(((SimpleDateFormat)EDATE_FORMATS[i]).toPattern());
		}
	}
}
