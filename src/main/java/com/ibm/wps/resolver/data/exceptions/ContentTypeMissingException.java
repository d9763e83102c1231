/*
 * A content type error with no fields. Its localized title resolves a fixed message code with an
 * empty argument array, and status and cause handling come from ContentTypeException.
 */
package com.ibm.wps.resolver.data.exceptions;

import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class ContentTypeMissingException extends ContentTypeException
{
    private static final long serialVersionUID = 1L;
    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_CTM_0;

    @Override
    public String getTitle(Locale locale)
    {
        return Messages.getTitle(MSG_CODE, new Object[] {}, locale);
    }

}
