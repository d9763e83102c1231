/*
 * Specializes BouncerException by supplying a fixed message code. The URI, the whitelist pattern,
 * the request and the response are all handed unchanged to the base class.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.util.MessageCode;

import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WhitelistException extends BouncerException {

    public WhitelistException(String uri, Pattern whitelist, HttpServletRequest request,
                    HttpServletResponse response) {
        super(uri, whitelist, request, response);
    }

    private static final long serialVersionUID = 1L;

    @Override
    protected MessageCode getMessageCode() {
        return WpResolverImplMessages.WP_RESOLVER_IMPL_GENERAL_1;
    }

}
