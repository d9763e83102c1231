package com.ibm.wps.state.services;

import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * EmptyResumeMediator class is an empty implementation of {@link ResumeMediator}
 * interface. It is used in case that a property for resuming the thread's state
 * is not set.
 */
public class EmptyResumeMediator extends XMLReaderBase 
implements ResumeMediator
{

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns null for every key and never consults the source.
	 */
	public InputSource getInputSource(String key, ResumeMediator.Source source)
	{
		return null;
	} // ------------------------------------------------------------ getInputSource

	/**
	 * Produces no SAX events for any input.
	 */
	public void parse(InputSource input)
	throws SAXException, IOException
	{
	} // ----------------------------------------------------------------------- parse

} // ---------------------------------------------------------------- EmptyResumeMediator
