package com.zalnenex.resource;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The blox's numbered messages in one locale (the default locale when none is given), from the
 * bundle com.zalnenex.resource.Messages, keyed by the message's number.
 */
public class Messages
{
    private final Locale locale;
    private final ResourceBundle bundle;

    public Messages()
    {
        this(Locale.getDefault());
    }

    public Messages(Locale locale)
    {
        this.locale = locale;
        bundle = ResourceBundle.getBundle("com.zalnenex.resource.Messages", locale);
    }

    public String getMessage(int number)
    {
        return bundle.getString(String.valueOf(number));
    }

    /** The message with {0}, {1} ... replaced by the arguments. */
    public String getMessage(int number, Object[] arguments)
    {
        return new MessageFormat(getMessage(number), locale).format(arguments);
    }
}
