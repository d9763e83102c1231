/*
 * Resolves XML external entities by loading the system ID as a resource through a class loader,
 * either one passed in or the one that loaded this class. A null result leaves the parser to
 * resolve the entity in its default way.
 */
package com.ibm.websphere.personalization.xml;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ClassLoaderEntityResolver implements EntityResolver
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
	private ClassLoader cl = null;

	public ClassLoaderEntityResolver()
	{
		// Loads this class by name once, caches it in classRef, and uses the loader that loaded
		// it.
		this((classRef == null ? (classRef = classForName("com.ibm.websphere.personalization.xml.ClassLoaderEntityResolver")) : classRef).getClassLoader());
	}

	public ClassLoaderEntityResolver(ClassLoader pCL)
	{
		cl = pCL;
	}

	public InputSource resolveEntity(String publicID, String systemID) throws SAXException, IOException
	{
		InputSource source = null;
		if (systemID != null)
		{
			InputStream in = null;
			try
			{
				in = cl.getResourceAsStream(systemID);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			if (in != null)
				source = new InputSource(in);
		}
		return source;
	}

	static Class classRef;
	static Class classForName(String name)
	{
		try 
		{ 
			return Class.forName(name); 
		}
		catch (ClassNotFoundException x)
		{
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
