/*
 * Reports a mismatch between an expected and an actual content type, with HTTP status 415 and a
 * localized title that names both. The primary-type and subtype subclasses reuse the stored
 * strings and the status and replace only the message code.
 */
package com.ibm.wps.resolver.data.exceptions;

import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class ContentTypeInvalidException extends ContentTypeException
{
    private static final long serialVersionUID = 1L;
    /**
     * 415 is the HTTP Unsupported Media Type status, returned by getStatus for this class and for
     * any subclass that does not override it.
     */
    private static final int STATUS_CODE = 415;

    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_CTI_2;

    private final String expectedType;
    private final String realType;

    /**
     * @param expectedType
     * @param realType
     */
    public ContentTypeInvalidException(String expectedType, String realType)
    {
        // Neither value is checked, so a null passes through unchanged to the getters and the
        // title.
        this.expectedType = expectedType;
        this.realType = realType;
    }

    /**
     * @return Returns the expectedType.
     */
    public String getExpectedContentType()
    {
        return expectedType;
    }

    /**
     * @return Returns the realType.
     */
    public String getRealContentType()
    {
        return realType;
    }

    @Override
    public String getTitle(Locale locale)
    {
        return Messages.getTitle(MSG_CODE, new Object[] { getRealContentType(), getExpectedContentType() }, locale);
    }

    @Override
    public int getStatus()
    {
        return STATUS_CODE;
    }

}
