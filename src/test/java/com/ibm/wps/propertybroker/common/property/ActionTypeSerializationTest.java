/*
 * Writes each type constant with Java serialization into a byte array and reads it back. Identity
 * is asserted rather than equality, so a type read from a stored wire or session must resolve to
 * the existing constant.
 */
package com.ibm.wps.propertybroker.common.property;

import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * Action and binding types stored with a wire or a session come back as the same constants.
 */
public class ActionTypeSerializationTest {

    /**
     * Closing the stream flushes it before toByteArray, so the input stream sees the complete
     * object.
     */
    static Object storedAndRead(Object type) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(type);
        out.close();
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void legacyAndExtendedTypesReadBackAsTheirConstants() throws Exception {
        // assertSame fails if deserialization yields a fresh instance, even one that compares
        // equal.
        assertSame(LegacyActionType.DEFAULT_PORTLET_ACTION, storedAndRead(LegacyActionType.DEFAULT_PORTLET_ACTION));
        assertSame(LegacyActionType.PROPERTY_PROVIDER_ACTION, storedAndRead(LegacyActionType.PROPERTY_PROVIDER_ACTION));
        assertSame(ExtendedActionType.JSREVENT, storedAndRead(ExtendedActionType.JSREVENT));
        assertSame(ExtendedParameterBindingType.LEGACY_BOUND_TO_ACTION, storedAndRead(ExtendedParameterBindingType.LEGACY_BOUND_TO_ACTION));
    }
}
