/*
 * Wraps a javax.mail ParseException raised while parsing a content type string. It keeps that
 * string so the localized title can show it as its only argument.
 */
package com.ibm.wps.resolver.data.exceptions;

import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

import javax.mail.internet.ParseException;

/**
 * Content Type concerning exception.
 */
public class ContentTypeParsingException extends ContentTypeException
{

    private static final long serialVersionUID = 1L;

    private final String contentType;

    /** exception localized message code. */
    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_CTP_1;

    /**
     * @param contentType
     * @param cause
     */
    public ContentTypeParsingException(String contentType, ParseException cause)
    {
        // The parse error goes to the superclass as the cause. The raw string is kept separately
        // because the title needs it and the cause is not consulted here.
        super(cause);
        this.contentType = contentType;
    }

    @Override
    public String getTitle(Locale locale)
    {
        // The argument array has one element, matching the single placeholder this message code is
        // given.
        return Messages.getTitle(MSG_CODE, new Object[] { getContentType() }, locale);
    }

    /**
     * @return Returns the contentType.
     */
    public String getContentType()
    {
        return contentType;
    }
}
