/*
 * Serializable class whose instances become null when they are deserialized.
 */
package com.ibm.wps.model.client;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class ClientElementProxy implements Serializable
{
    protected Object readResolve() throws ObjectStreamException 
    {
        // Serialization hands readers this return value in place of the object.
        return null;
    }
}
