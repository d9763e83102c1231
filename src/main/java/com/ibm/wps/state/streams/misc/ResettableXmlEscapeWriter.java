/*
 * Escapes the five XML special characters &, ", >, < and ' into entity or character references,
 * passing all other characters through unchanged. The static escape method writes a whole string
 * one character at a time to any Writer. The two write overrides instead scan a range, send each
 * run of unchanged characters to the delegate in a single call, and write each replacement between
 * the runs. Both overrides use the same scan and differ only in how characters are read.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;
import java.io.Writer;

public class ResettableXmlEscapeWriter extends ResettableWriterAdapter
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    public static final char CHAR_AMP = '&';

    public static final char CHAR_DOUBLE_QUOTE = '"';

    public static final char CHAR_GT = '>';

    public static final char CHAR_LT = '<';

    public static final char CHAR_QUOTE = '\'';

    public static final String ENTITY_AMP = "&amp;";

    /**
     * The two quote characters use numeric character references rather than named entities.
     */
    public static final String ENTITY_DOUBLE_QUOTE = "&#034;";

    public static final String ENTITY_GT = "&gt;";

    public static final String ENTITY_LT = "&lt;";

    public static final String ENTITY_QUOTE = "&#039;";

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ResettableXmlEscapeWriter.class);

    /**
     * Writes the string to the writer with the XML special characters replaced by their entities.
     *
     * @return the writer
     */
    public static Writer escape(final Writer aWriter, final String aStr) throws IOException
    {
        // A null aStr throws from length(); an empty one writes nothing and just returns the
        // writer.
        for (int i = 0; i < aStr.length(); i++)
        {
            final char c = aStr.charAt(i);
            switch (c)
            {
            case CHAR_AMP:
                aWriter.write(ENTITY_AMP);
                break;
            case CHAR_DOUBLE_QUOTE:
                aWriter.write(ENTITY_DOUBLE_QUOTE);
                break;
            case CHAR_GT:
                aWriter.write(ENTITY_GT);
                break;
            case CHAR_LT:
                aWriter.write(ENTITY_LT);
                break;
            case CHAR_QUOTE:
                aWriter.write(ENTITY_QUOTE);
                break;
            default:
                aWriter.write(c);
            }
        }
        // Returning the writer lets calls be chained.
        return aWriter;
    }

    public ResettableXmlEscapeWriter(final ResettableWriter aDelegate)
    {
        super(aDelegate);
    }

    // -------------------------------------------------------------------------
    // Public overridden superclass instance methods: Writer
    // -------------------------------------------------------------------------

    public void write(final char[] aCbuf, final int anOff, final int aLen) throws IOException
    {
        // max is one past the last index, start marks the first character of the pending run not
        // yet sent, and i is the scan position. With aLen 0 the loop does not run and nothing is
        // written.
        final int max = anOff + aLen;
        int start = anOff;
        int i = anOff;

        while (i < max)
        {
            final String entity;

            switch (aCbuf[i])
            {
            case CHAR_AMP:
                entity = ENTITY_AMP;
                break;
            case CHAR_DOUBLE_QUOTE:
                entity = ENTITY_DOUBLE_QUOTE;
                break;
            case CHAR_GT:
                entity = ENTITY_GT;
                break;
            case CHAR_LT:
                entity = ENTITY_LT;
                break;
            case CHAR_QUOTE:
                entity = ENTITY_QUOTE;
                break;
            default:
                // Ordinary characters only extend the pending run; nothing is written yet.
                i++;
                continue;
            }

            // The pending run must be written before the entity so that output order is kept. For
            // example, "a<b" is written as "a", then "&lt;", then "b".
            if (i > start)
            {
                delegate.write(aCbuf, start, i - start);
            }

            delegate.write(entity);
            // The run restarts just after the replaced character, so that character is never
            // written itself.
            start = ++i;
        }

        // Writes the unescaped tail. For "a<b" this is "b"; for "ab<" start equals max, so nothing
        // more is written.
        if (max > start)
        {
            delegate.write(aCbuf, start, max - start);
        }
    }

    public void write(final String aStr, final int anOff, final int aLen) throws IOException
    {
        // Uses the same scan as the char array version. Runs of plain characters go to the
        // delegate in one call each, and each special character is replaced by its entity, so
        // "x'y" is written as "x", "&#039;", "y".
        final int max = anOff + aLen;
        int start = anOff;
        int i = anOff;

        while (i < max)
        {
            final String entity;

            // An index outside the string makes charAt throw, after earlier runs may already have
            // been written.
            switch (aStr.charAt(i))
            {
            case CHAR_AMP:
                entity = ENTITY_AMP;
                break;
            case CHAR_DOUBLE_QUOTE:
                entity = ENTITY_DOUBLE_QUOTE;
                break;
            case CHAR_GT:
                entity = ENTITY_GT;
                break;
            case CHAR_LT:
                entity = ENTITY_LT;
                break;
            case CHAR_QUOTE:
                entity = ENTITY_QUOTE;
                break;
            default:
                i++;
                continue;
            }

            if (i > start)
            {
                delegate.write(aStr, start, i - start);
            }

            delegate.write(entity);
            start = ++i;
        }

        if (max > start)
        {
            delegate.write(aStr, start, max - start);
        }
    }
}
