package com.ibm.wps.pe.pc.legacy.impl;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes the serialized values of portlet data, the counterpart of PortletAppObjectInputStream.
 * Writing resolves no classes, so the class loader handed in is not needed here.
 */
public class PortletAppObjectOutputStream extends ObjectOutputStream
{
    public PortletAppObjectOutputStream(OutputStream out) throws IOException
    {
        super(out);
    }

    public void setClassLoader(java.lang.ClassLoader classloader)
    {
    }
}
