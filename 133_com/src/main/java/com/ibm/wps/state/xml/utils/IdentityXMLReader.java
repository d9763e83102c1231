/*
 * Reader that plugs into the XMLReaderBase hierarchy and sets up a class-level logger. Its parse
 * method returns at once without reading the input or reporting any SAX events.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class IdentityXMLReader extends XMLReaderBase {
    public static final String COPYRIGHT = 
                "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor 2001, 2006 - All Rights reserved. " 
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
               
    /**
     * The Class object is looked up by name through loadClass the first time and stored in
     * identityXMLReaderClass, so later reads reuse it.
     */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(IdentityXMLReader.identityXMLReaderClass
                                                    == null ? ( IdentityXMLReader.identityXMLReaderClass = loadClass("com.ibm.wps.state.xml.utils.IdentityXMLReader")) : IdentityXMLReader.identityXMLReaderClass);
    protected final static int LOG_LEVEL = 111;
    
    public void parse(InputSource input) throws SAXException, IOException
    {
    }

	static Class identityXMLReaderClass;

	/**
	 * A missing class becomes a NoClassDefFoundError with the ClassNotFoundException as its cause,
	 * and rethrow lets it escape unchecked.
	 */
	static Class loadClass(String className)
	{
		try {
			try {
				return Class.forName(className);
			}
			catch(ClassNotFoundException ex) {
				throw new NoClassDefFoundError().initCause(ex);
			}
		}
		catch(Throwable throwable) {
			throw rethrow(throwable);
		}
}


/**
 * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown without being
 * declared; the return type only lets callers write "throw rethrow(...)".
 */
private static <T extends Throwable>RuntimeException rethrow(Throwable throwable)
	throws T
{
	throw (T)throwable;
}
}
