package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

public class PortletAppObjectInputStream extends ObjectInputStream
{
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //Trace class
    private static final Logger logger =
        LogManager.getLogManager().getLogger(PortletAppObjectInputStream.class);

    protected PortletAppObjectInputStream() 
      throws IOException, SecurityException
    {
        super();
    }

    public PortletAppObjectInputStream(InputStream in)
      throws IOException, StreamCorruptedException {
        // The superclass constructor reads the stream header here, so setClassLoader can only be
        // called after construction, before the first readObject.
        super(in);
    }

    /**
     * Must be set through setClassLoader before any object is read; resolveClass uses it without
     * a null check, so an unset loader resolves classes through the bootstrap loader only.
     */
    private java.lang.ClassLoader classloader_ = null;

    protected Class resolveClass(ObjectStreamClass desc)
      throws IOException, ClassNotFoundException
    {
        if (logger.isLogging(112)) {
            logger.entry(112, "resolveClass",desc.getName());
            logger.exit(112, "resolveClass",loadResolvedClass(desc));
        }
        // Every class in the stream is loaded through the configured loader instead of the default
        // one, so classes visible only to that loader can be deserialized.
        return  loadResolvedClass(desc);
    }

    private Class loadResolvedClass(ObjectStreamClass desc)
      throws IOException, ClassNotFoundException
    {
        try {
            return Class.forName(desc.getName(), false, classloader_);
        } catch (ClassNotFoundException e) {
            // primitive class descriptors such as "int" have no class to load by name
            return super.resolveClass(desc);
        }
    }

    public void setClassLoader(java.lang.ClassLoader classloader)
    {
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "setClassLoader", new Object[] { classloader });
        classloader_ = classloader;
        if (tracing)
            logger.exit(112, "setClassLoader");
    }

}
