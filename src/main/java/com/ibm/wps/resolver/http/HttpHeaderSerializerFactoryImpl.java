package com.ibm.wps.resolver.http;

import com.ibm.wps.engine.ccpp.CcppUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.Profile;

/**
 * Creates HttpHeaderSerializer instances.
 */
public class HttpHeaderSerializerFactoryImpl implements HttpHeaderSerializerFactory
{
    /**
     * Single instance.
     */
    public static final HttpHeaderSerializerFactory SINGLETON =
            new HttpHeaderSerializerFactoryImpl();

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String LOG_CLASS = HttpHeaderSerializerFactoryImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Serializers, indexed by supported encoding flags.
     */
    private final HttpHeaderSerializer headerSerializer[] = new HttpHeaderSerializer[4];

    /**
     * Add flag to a class if the user agent supports it.
     *
     * @param aClasses Classes.
     * @param aFlag Flag.
     * @param aAttributeName Attribute name.
     * @param aProfile CC/PP Profile.
     *
     * @return modified flags.
     */
    private static final int add(final int aClasses,
                                 final int aFlag,
                                 final String aAttributeName,
                                 final Profile aProfile)
    {
        // The flag is added only when readBooleanAttribute reports true for the attribute.
        return CcppUtils.readBooleanAttribute(aAttributeName, aProfile) ? (aClasses | aFlag) : aClasses;
    }

    /**
     * Constructor.
     */
    public HttpHeaderSerializerFactoryImpl() {

        // One shared serializer for each combination of the two flag bits, indexed 0 to 3. For
        // example, index 3 supports both encodings.
        for (int i = 0; i < headerSerializer.length; i++) {
            headerSerializer[i] = new DefaultHttpHeaderSerializerImpl(i);
        }
    }

    public HttpHeaderSerializer getHttpHeaderSerializer(Profile aProfile)
    {
        // The modulo and abs keep an overriding getSupportedEncodings in range. Example: -1 % 4 is
        // -1, abs gives 1, which selects the RFC 2231 serializer.
        return headerSerializer[Math.abs(getSupportedEncodings(aProfile) % headerSerializer.length)];
    }

    /**
     * Get supported headers encoding flags.
     *
     * @param aProfile CC/PP profile.
     *
     * @return Flags.
     */
    protected int getSupportedEncodings(final Profile aProfile)
    {
        // Check if logging enabled.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "getSupportedEncodings(aProfile)",
                new Object[] { aProfile});

        int lSupportedEncodings = 0;
        // HTTP_HEADERS_RFC2231 sets bit 1 and HTTP_HEADERS_URL_UTF8 sets bit 2; a profile with
        // both yields 3.
        lSupportedEncodings =
                add(lSupportedEncodings, AbstractHttpHeaderSerializerImpl
                        .SUPPORTS_RFC2231_ENCODING, "HTTP_HEADERS_RFC2231", aProfile);
        
        lSupportedEncodings =
                add(lSupportedEncodings, AbstractHttpHeaderSerializerImpl
                        .SUPPORTS_URL_UTF8_ENCODING, "HTTP_HEADERS_URL_UTF8", aProfile);

        // Check if logging enabled.
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "getSupportedEncodings(aProfile)", Integer
                .valueOf(lSupportedEncodings));
        return lSupportedEncodings;
    }
}
