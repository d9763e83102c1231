package com.ibm.wps.util;

import com.ibm.wps.stl.Functional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Parses an Accept-* style header into token/q-value pairs. Example: "a;q=0.5, b" gives (a, 0.5)
 * and (b, 1.0), which are sorted to b then a.
 */
public class QValueHeaderParser implements Serializable, Cloneable
{
    /** Orders pairs by descending q-value. */
    private static final class QValueComparator implements Comparator<Map.Entry<String, Float>>
    {
        @Override
        public int compare(Map.Entry<String, Float> aEntry1, Map.Entry<String, Float> aEntry2)
        {
            // The reversed comparison gives descending q. Collections.sort is stable, so tokens
            // with equal q keep their header order.
            return aEntry2.getValue().compareTo(aEntry1.getValue());
        }
    }

    private static final Comparator<Map.Entry<String, Float>> COMPARATOR = new QValueComparator();

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Float DEFAULT_Q_VALUE = 1.0f;

    private static final String DELIMITERS = ",;= \t";

    private static final String LOG_CLASS = QValueHeaderParser.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** The serial version UID. */
    private static final long serialVersionUID = 615L;

    /** The parsed token/q-value pairs, sorted by descending q-value. */
    private final List<Map.Entry<String, Float>> params = new ArrayList<Map.Entry<String, Float>>();

    /** The list of the tokens, in the order of {@link #params}. */
    private List<String> tokens;

    /** The unparsed header string. */
    private final String header;

    /**
     * Used by {@link #clone()}.
     *
     * @param aParser The parser to clone.
     */
    protected QValueHeaderParser(QValueHeaderParser aParser)
    {
        header = aParser.header;
        // The pairs are shared with aParser. The token list is rebuilt on demand.
        params.addAll(aParser.params);
    }

    /**
     * Constructor. The passed in header is "parsed" i.e. broken down into
     * token/q-value pairs, the pairs placed in a list in header order, the
     * list sorted, and the sorted list retrieved via {@link #getMappings()}.
     *
     * @param aHeader An unparsed string Accept-* header. Can't be null.
     */
    public QValueHeaderParser(String aHeader)
    {
        assert aHeader != null;
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) LOGGER.entering(LOG_CLASS, "QValueHeaderParser(aHeader)", new Object[] { aHeader });
        header = aHeader;
        String token = null;
        String name = null;	
        Float q = null;
        // Delimiters come back as single-char parts. "a;q=0.5" yields "a", ";", "q", "=", "0.5":
        // the first word is the token, and the words after it alternate between parameter name and
        // value.
        StringTokenizer tokenizer = new StringTokenizer(header, DELIMITERS, true);
        while (tokenizer.hasMoreTokens())
        {
            String part = tokenizer.nextToken();
            int partLen = part.length();
            if (partLen > 0)
            {
                char part0 = part.charAt(0);
                if (partLen == 1 && part0 == ',')
                {
                    // end of the current token and its parameters
                    if (StringUtils.isStringNonEmpty(token))
                    {
                        params.add(Functional.pair(token, q != null ? q : DEFAULT_Q_VALUE));
                    }
                    token = null;
                }
                else if (DELIMITERS.indexOf(part0) <= 0)
                {
                    if (token == null)
                    {
                        token = part;
                        name = null;
                        q = null;
                    }
                    else if (name == null)
                    {
                        name = part;
                    }
                    else
                    {
                        // Parameters other than q are read and dropped. A q that is not a number
                        // is ignored. A later q for the
                        // same token replaces an earlier one.
                        if ("q".equals(name) && StringUtils.isStringNonEmpty(part))
                        {
                            try
                            {
                                q = Float.parseFloat(part);
                            }
                            catch (NumberFormatException e)
                            {
                                if (loggable) LOGGER.log(LOG_LEVEL, "Ignoring q value: " + part, e);
                            }
                        }
                        name = null;
                    }
                }
            }
        }
        // The last token has no trailing comma, so it is added here.
        if (StringUtils.isStringNonEmpty(token))
            params.add(Functional.pair(token, q != null ? q : DEFAULT_Q_VALUE));
        Collections.sort(params, COMPARATOR);
        if (loggable) LOGGER.exiting(LOG_CLASS, "QValueHeaderParser(aHeader)");
    }

    /** {@inheritDoc} */
    @Override
    public QValueHeaderParser clone()
    { return new QValueHeaderParser(this); }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object aObject)
    {
        if (aObject == this) return true;
        // Equality compares only the sorted pairs, not the header text, so "a, b" and "a,b" are
        // equal. hashCode follows the same pairs.
        if (aObject instanceof QValueHeaderParser)
            return ((QValueHeaderParser) aObject).params.equals(params);
        return false;
    }

    /**
     * Retrieve the "first" token.
     *
     * @return The token with the highest q-value, null if no tokens.
     */
    public String getFirst()
    { return params.isEmpty() ? null : params.get(0).getKey(); }

    /**
     * Retrieve the parsed token/q-value pairs sorted by descending q-value.
     * Note the retrieved list must not be structurally modified.
     *
     * @return The parsed token/q-value pairs, never null.
     *
     * @see #getTokens()
     */
    public List<Map.Entry<String, Float>> getMappings()
    { return params; }

    /**
     * Retrieve the list of the tokens in the order of {@link #getMappings()}.
     * Note the retrieved list must not be structurally modified.
     *
     * @return The tokens, never null.
     *
     * @see #getMappings()
     */
    public List<String> getTokens()
    {
        // Built once from params and cached. Later changes to the list from getMappings are not
        // reflected.
        if (tokens == null)
        {
            tokens = new ArrayList<String>(params.size());
            for (Map.Entry<String, Float> k_v : params)
                tokens.add(k_v.getKey());
        }
        return tokens;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    { return params.hashCode(); }

    /** {@inheritDoc} */
    @Override
    public String toString()
    { return header; }
}
