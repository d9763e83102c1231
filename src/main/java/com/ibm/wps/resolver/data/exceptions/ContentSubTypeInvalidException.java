/*
 * Reports a content type whose subtype differs from the expected one. Only the message code
 * differs from ContentTypeInvalidException, so the stored types and the 415 status come from
 * there.
 */
package com.ibm.wps.resolver.data.exceptions;

import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class ContentSubTypeInvalidException extends ContentTypeInvalidException
{

    private static final long serialVersionUID = 1L;
    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_CSTI_2;

    public ContentSubTypeInvalidException(String expectedType, String realType)
    {
        super(expectedType, realType);
    }

    @Override
    public String getTitle(Locale locale)
    {
        // The real type goes first and the expected type second, matching the parent's title
        // arguments.
        return Messages.getTitle(MSG_CODE, new Object[] { getRealContentType(), getExpectedContentType() }, locale);
    }

}
