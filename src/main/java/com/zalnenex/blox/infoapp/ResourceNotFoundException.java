/*
 * Localized error from resource lookup, carrying a numeric message code and optional substitution
 * arguments.
 */
package com.zalnenex.blox.infoapp;

import com.zalnenex.util.LocalizedException;

class ResourceNotFoundException extends LocalizedException
{

    public ResourceNotFoundException(int code)
    {
        super(code);
    }

    public ResourceNotFoundException(int code, Object subs[])
    {
        super(code, subs);
    }
}
