package com.zalnenex.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A diagnostic message of the blox: a level, the place it comes from and its text. send()
 * writes it to the blox log (level 0 is used for progress and failures alike, so it is not
 * mapped to a severity).
 */
public class Message
{
    private static final Logger LOG = Logger.getLogger("com.zalnenex.blox");

    private final int level;
    private final String source;
    private final String text;

    public Message(int level, String source, String text)
    {
        this.level = level;
        this.source = source;
        this.text = text;
    }

    public void send()
    {
        LOG.log(Level.FINE, "[" + level + "] " + source + ": " + text);
    }
}
