package com.zalnenex.util;

import java.util.Arrays;

/**
 * An exception of the blox that carries a message code and the values substituted into that
 * message's text, so the text can be looked up in the user's language where it is shown.
 */
public class LocalizedException extends Exception
{
    private final int code;
    private final Object[] substitutions;

    public LocalizedException(int code)
    {
        this(code, null);
    }

    public LocalizedException(int code, Object[] substitutions)
    {
        super(substitutions == null ? String.valueOf(code) : code + " " + Arrays.asList(substitutions));
        this.code = code;
        this.substitutions = substitutions;
    }

    public int getCode()
    {
        return code;
    }

    public Object[] getSubstitutions()
    {
        return substitutions;
    }
}
