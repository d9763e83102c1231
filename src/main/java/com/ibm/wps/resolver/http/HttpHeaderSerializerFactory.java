package com.ibm.wps.resolver.http;

import javax.ccpp.Profile;

/**
 * Creates HttpHeaderSerializer instances.
 */
public interface HttpHeaderSerializerFactory
{
    /**
     * Get http header serializer based on the CC/PP profile.
     *
     * @param aProfile CC/PP profile.
     * 
     * @return HttpHeaderSerializer Serializer.
     */
    HttpHeaderSerializer getHttpHeaderSerializer(Profile aProfile);
}
