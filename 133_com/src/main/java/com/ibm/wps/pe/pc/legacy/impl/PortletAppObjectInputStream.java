package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

/**
 * Object stream that resolves every class through the loader given to setClassLoader, instead of
 * the default resolution.
 */
public class PortletAppObjectInputStream extends ObjectInputStream {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected PortletAppObjectInputStream() throws IOException, SecurityException {
        super();
    }
	
    public PortletAppObjectInputStream(InputStream in) throws IOException, StreamCorruptedException {
        super(in);
    }
    
    /**
     * setClassLoader must be called before objects are read. With no loader set, classes are
     * resolved through the bootstrap loader only.
     */
    protected Class resolveClass(ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "resolveClass", objectStreamClass.getName());
            logger.exit(112, "resolveClass", loadResolvedClass(objectStreamClass));
        }

        return loadResolvedClass(objectStreamClass);
    }

    private Class loadResolvedClass(ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException
    {
        try {
            return Class.forName(objectStreamClass.getName(), false, classloader_);
        } catch (ClassNotFoundException e) {
            // primitive class descriptors such as "int" have no class to load by name
            return super.resolveClass(objectStreamClass);
        }
    }
    
    /**
     * Set the class loader used to load the class.
     *
     * @param classloader the classloader to use
     */
    public void setClassLoader(final ClassLoader classloader) {
        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "setClassLoader", new Object[] { classloader });
        }
        // The loader applies to every later class resolution on this stream.
        classloader_ = classloader;
        if (tracing) {
            logger.exit(112, "setClassLoader");
        }
    }
    
    private ClassLoader classloader_ = null;

    private static final Logger logger= LogManager.getLogManager().getLogger( PortletAppObjectInputStream.class );
}
