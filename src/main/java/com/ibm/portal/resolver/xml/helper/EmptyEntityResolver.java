/*
 * Entity resolver that returns null for every entity, which under the SAX EntityResolver contract
 * tells the parser to open the system identifier itself; SINGLETON can be shared instead of
 * creating instances.
 */
package com.ibm.portal.resolver.xml.helper;

import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class EmptyEntityResolver implements EntityResolver
{
    /** Singleton instance of entity resolver that never resolves an entity */
    public static final EntityResolver SINGLETON = new EmptyEntityResolver();

	public EmptyEntityResolver() { }
	
	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException 
	{
        return null;
	}
	
}
