/*
 * Presents an XMLReader as an XMLPropertyProvider by forwarding each feature and property get and
 * set, unchanged, to the wrapped reader. Results, stored values and SAXNotRecognizedException or
 * SAXNotSupportedException come straight from the delegate, and this class holds no state of its
 * own.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.XMLPropertyProvider;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class XMLPropertyProviderOnXMLReader
implements XMLPropertyProvider
{

	// -- Static Declarations --

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	// -- Instance fields --

	private final XMLReader delegate;

	// -- Ctor --

	public XMLPropertyProviderOnXMLReader(XMLReader delegate)
	{
		super();
		// The delegate is stored exactly as passed and is never replaced, so every later call
		// reaches this same reader.
		this.delegate = delegate;
	}

	// -- XMLPropertyProvider Implementation --

	public boolean getFeature(String name)
	throws SAXNotRecognizedException, SAXNotSupportedException
	{
		return delegate.getFeature(name);
	}

	public Object getProperty(String name)
	throws SAXNotRecognizedException, SAXNotSupportedException
	{
		return delegate.getProperty(name);
	}

	public void setFeature(String name, boolean value)
	throws SAXNotRecognizedException, SAXNotSupportedException
	{
		delegate.setFeature(name, value);
	}

	public void setProperty(String name, Object value)
	throws SAXNotRecognizedException, SAXNotSupportedException
	{
		delegate.setProperty(name, value);
	}

}
