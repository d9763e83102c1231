package com.ibm.wps.resolver.http;

/**
 * Serializes HttpHeader to UTF-8 octet sequence in header.
 */
public class DefaultHttpHeaderSerializerImpl extends AbstractHttpHeaderSerializerImpl
{
    private final int supportedEncodings;
    
    /**
     * Constructor.
     */
    public DefaultHttpHeaderSerializerImpl(int aSupportedEncodings) {
        // Flags are fixed per instance. With 0, non-ASCII values fall back to quoted strings.
        supportedEncodings = aSupportedEncodings;
    }

    protected int getSupportedEncodings()
    {
        return supportedEncodings;
    }
}
