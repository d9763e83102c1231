package com.ibm.wps.pe.pc.legacy.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * Reading a stored portlet data value back through the portlet application's class loader: a
 * value of an array type, or a primitive class, reads back as it was written.
 */
public class PortletAppObjectInputStreamTest {

    @Test
    public void anArrayValueReadsBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new String[] {"a", "b"});
        out.close();
        PortletAppObjectInputStream in = new PortletAppObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        in.setClassLoader(getClass().getClassLoader());
        assertArrayEquals(new String[] {"a", "b"}, (String[]) in.readObject());
    }

    @Test
    public void aPrimitiveClassValueReadsBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(int.class);
        out.close();
        PortletAppObjectInputStream in = new PortletAppObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        in.setClassLoader(getClass().getClassLoader());
        assertEquals(int.class, in.readObject());
    }
}
