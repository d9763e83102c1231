/*
 * Parses XML into a DOM through the Xerces parser while the JVM-wide user.dir property points at a
 * configured path, so anything read relative to the working directory during the parse uses that
 * path. Both parse overloads follow the same swap-and-restore sequence.
 */
package com.ibm.websphere.personalization.xml;

import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PznDOMParser extends DOMParser 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
	private static final String copyright = "Licensed Materials - Property of IBM\n\n"
			+ "5724-B88\n\n"
			+ "© Copyright IBM Corp.  2001, 2002";

	/**
	 * A null or empty value leaves user.dir untouched.
	 */
	String defaultEntityResolvePath;

	public PznDOMParser(String path)
	{
		super();
		defaultEntityResolvePath = path;
	}

	public void parse(InputSource source) throws SAXException, IOException
	{
		// The lock is on the class, not the instance, because user.dir is shared by the whole JVM,
		// so parses from all instances run one at a time.
		synchronized (PznDOMParser.class)
		{
		String currentDirectory = System.getProperty("user.dir");
		if ((defaultEntityResolvePath != null) && (defaultEntityResolvePath.length() > 0))
			System.setProperty("user.dir", defaultEntityResolvePath);
		try
		{
			super.parse(source);
		}
		finally
		{
			// Runs in finally so the old value comes back even when parsing throws.
			System.setProperty("user.dir", currentDirectory);
		}
		}
	}

	public void parse(String systemId) throws SAXException, IOException
	{
		synchronized (PznDOMParser.class)
		{
		String currentDirectory = System.getProperty("user.dir");
		if ((defaultEntityResolvePath != null) && (defaultEntityResolvePath.length() > 0))
			System.setProperty("user.dir", defaultEntityResolvePath);
		try
		{
			super.parse(systemId);
		}
		finally
		{
			System.setProperty("user.dir", currentDirectory);
		}
		}
	}
}
