/*
 * Returns a serializer for a requested class as a plain Object, which callers must cast.
 */
package com.ibm.wps.model.serializers;

public interface ModelSerializerFactory
{
    Object getModelSerializer(Class aSerializerClass);
}
