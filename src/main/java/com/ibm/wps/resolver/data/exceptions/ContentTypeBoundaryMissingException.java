/*
 * A content type error that holds no data of its own. getTitle resolves a fixed message code with
 * an empty argument array, and status and cause come from ContentTypeException.
 */
package com.ibm.wps.resolver.data.exceptions;

import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class ContentTypeBoundaryMissingException extends ContentTypeException
{
    private static final long serialVersionUID = 1L;
    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_CTBM_0;

    @Override
    public String getTitle(Locale locale)
    {
        return Messages.getTitle(MSG_CODE, new Object[] {}, locale);
    }

}
