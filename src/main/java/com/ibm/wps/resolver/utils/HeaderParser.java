/*
 * Parses a MIME-style header value such as `text/html; charset=utf-8; q` into a main name and a
 * map of parameter names to value arrays, and writes such a header back out. Parsing happens once
 * in the string constructor: the text before the first ';' becomes the name and the rest goes
 * through a `HeaderTokenizer`. The lookup methods read the resulting map through `Parameters`.
 * `append` writes the header again, quoting values with the same MIME specials set and folding
 * lines near `MAX_LINE`. Equality and the lazily cached hash use only the name and the parameters.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.resolver.accessors.url.ParameterAccessor;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.Hash;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.HeaderTokenizer;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HeaderParser implements ParameterAccessor, DebugParser {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /*
     * =======================================================================
     * Logging Related
     * =======================================================================
     */

    private static final String LOG_CLASS = HeaderParser.class.getName();

    /**
     * Entry, exit and per-token trace logging is emitted only when this logger is enabled for
     * `FINER`.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /*
     * =======================================================================
     * Data
     * =======================================================================
     */

    private final Map<String, String[]> params;

    /**
     * Trimmed text before the first ';', or the whole trimmed header when no ';' is present.
     */
    private final String name;

    /*
     * =======================================================================
     * Header Creation Utilities
     * =======================================================================
     */

    private static final char PARAM_SEP = ';';

    private static final char VALUE_SEP = '=';

    /**
     * The fold sequence: CRLF followed by a tab, so the next parameter continues the same header
     * on a new line.
     */
    private static final String LINE_SEP = "\r\n\t";

    /**
     * The MIME specials set is used both to split tokens when parsing and to decide quoting when
     * appending, so values written by `append` tokenize back the same way.
     */
    private static final String SPECIALS = HeaderTokenizer.MIME;

    /**
     * Appends a parameter without value. The space left on the current line is
     * passed in and the space left after appending is returned.
     */
    private static final int append(Appendable bo,//
            final int remaining,//
            final String name//
    ) throws IOException {

        assert bo != null;

        int result = remaining;

        if (name != null) {
            // The cost is the name plus one character for the leading ';'.
            final int size = name.length() + 1;
            // When the parameter does not fit in the space left, a fold is written first and the
            // budget resets to the full `MAX_LINE`; the tab after the fold is not subtracted.
            if (result < size) {
                bo.append(LINE_SEP);
                result = MAX_LINE;
            }
            bo.append(PARAM_SEP).append(name);
            result -= size;
        }

        return result;
    }

    private static final int append(Appendable bo,//
            int remaining,//
            String name,//
            String value//
    ) throws IOException {

        assert bo != null;

        int result = remaining;

        if (value == null) {
            result = append(bo, result, name);
        } else {
            // The value is quoted only if it contains characters from `SPECIALS`, so `utf-8` stays
            // bare while a value with a space or ';' gets double quotes.
            final String quoted = MimeUtility.quote(value, SPECIALS);
            assert quoted != null;
            // The cost counts ';', the name, '=' and the quoted value. For example, `charset` with
            // value `utf-8` costs 2 + 7 + 5 = 14.
            final int l = 2 + name.length() + quoted.length();
            if (result < l) {
                bo.append(LINE_SEP);
                result = MAX_LINE;
            }
            bo.append(PARAM_SEP).append(name).append(VALUE_SEP).append(quoted);
            result -= l;
        }

        return result;
    }

    /*
     * =======================================================================
     * Constructors
     * =======================================================================
     */

    public HeaderParser(//
            final String header//
    ) throws ParseException {

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "HeaderParser(aHeader)", //
                    new Object[] { header });
        }

        // Only this constructor sets `header`; instances built from a name and a map keep it null,
        // so `getHeader` and the dump return null for them.
        this.header = header;

        final int index = this.header.indexOf(PARAM_SEP); // ';'

        if (index >= 0) {

            // extract the name
            this.name = this.header.substring(0, index).trim();

            // create the empty parameters map
            this.params = Collections.newHashMap();

            // parse the parameters from the header passed in
            String name = null, value = null;
            // While `first` is true, the next atom or quoted string is read as a parameter name;
            // after an '=' it is read as the value instead.
            boolean first = true;
            final HeaderTokenizer tokenizer = new HeaderTokenizer(//
                    this.header.substring(index + 1), //
                    SPECIALS);

            HeaderTokenizer.Token token = tokenizer.next();
            // Tracing `charset=utf-8; q`: atom `charset` becomes the name, '=' switches to value
            // mode, atom `utf-8` becomes the value, and ';' adds the pair. Atom `q` then becomes a
            // name, and at EOF the pair (q, null) is added.
            while (token.getType() != HeaderTokenizer.Token.EOF) {

                if (loggable) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "HeaderParser(aHeader)", //
                            "token type = [{0}], value = [{1}].", //
                            new Object[] { //
                            Integer.valueOf(token.getType()), //
                                    token.getValue() });
                }

                switch (token.getType()) {

                case HeaderTokenizer.Token.ATOM:
                case HeaderTokenizer.Token.QUOTEDSTRING:
                    if (first) {
                        name = token.getValue();
                    } else {
                        // If several tokens follow one '=', each one overwrites the value, so only
                        // the last one is kept.
                        value = token.getValue();
                    }
                    break;

                // The `HeaderTokenizer` reports a special character with the character itself as
                // the token type, which is why the bare ';' and '=' chars work as case labels.
                case ';':
                    if ((name != null) || (value != null)) {
                        add(name, value);
                    }
                    first = true;
                    name = value = null;
                    break;

                case VALUE_SEP: // '='
                    first = false;
                    // Setting the value to an empty string means `a=` with nothing after it is
                    // still added, with an empty value rather than null.
                    value = "";
                    break;
                }

                token = tokenizer.next();

            } // while (token.getType() != HeaderTokenizer.Token.EOF)

            // The last pair has no trailing ';' to trigger its add, so it is flushed here after
            // EOF.
            if ((name != null) || (value != null)) {
                add(name, value);
            }

        } else { // no params
            // No parameters exist here, so `add` is never called on this empty map.
            this.params = Collections.getEmptyMap();
            this.name = this.header.trim();
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "HeaderParser(aHeader)");
        }

    }

    public HeaderParser(//
            final String name, //
            final Map<String, String[]> params//
    ) {

        assert name != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "HeaderParser(aName, aParams)", //
                    new Object[] { name, params });
        }

        this.name = name;
        // A null map is replaced by an empty one, so `append`, `isEmpty` and the lookups never see
        // a null `params`.
        this.params = (params != null) ? params : Collections.getEmptyMap();

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "HeaderParser(aName, aParams)");
        }

    }

    protected void add(//
            final String name, //
            final String value//
    ) {
        // All parsed pairs pass through here, so a subclass can override this method to change how
        // parameters are stored.
        Parameters.addParameter(name, value, this.params);
    }

    /*
     * =======================================================================
     * Utilities
     * =======================================================================
     */

    public Appendable append(//
            final Appendable bo//
    ) throws IOException {

        assert bo != null;
        assert this.name != null;
        assert this.params != null;

        bo.append(this.name);
        if (!this.params.isEmpty()) {
            // The line budget starts after the name. For example, `text/html` (9 characters)
            // leaves 76 - 9 = 67 for the first parameters.
            int remaining = MAX_LINE - this.name.length();

            for (final Map.Entry<String, String[]> e : this.params.entrySet()) {
                final String name = e.getKey();
                final String[] values = e.getValue();
            
                // Each value of a multi-valued name is written as its own `;name=value` pair, so
                // the name repeats once per value.
                if (values != null) {
                    for (final String value : values) {
                        remaining = append(bo, remaining, name, value);
                    }
                } else {
                    // A null value array writes only `;name`.
                    remaining = append(bo, remaining, name);
                }
            }
        }
        return bo;
    }

    /**
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(//
            final Object obj//
    ) {
        if (obj == this)
            return true;
        if (obj instanceof HeaderParser) {
            final HeaderParser other = (HeaderParser) obj;
            // The raw `header` text is not compared, so headers that differ only in spacing or
            // quoting are equal once they parse to the same name and parameters.
            return (this.name.equals(other.name) && MapHelper.equals(params, other.params));
        }
        return false;
    }

    /**
     * The returned reader reports the raw header, the name and the parameter map when its `dump`
     * method is called.
     */
    public XMLReader getDumpReader(Map arguments) {
        return new DebugParserBase(this, arguments) {

            public void dump(Object object) throws SAXException, IOException {
                dumpString("header", HeaderParser.this.header);
                dumpString("name", HeaderParser.this.name);
                dumpMap("params", HeaderParser.this.params);
            }
        };
    }

    /**
     * @return header This is the full header of the param.
     */
    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getParameter(//
            final String name, //
            final String def//
    ) {
        return Parameters.getParameter(name, this.params, def);
    }

    public String getParameter(//
            final String name//
    ) {
        return Parameters.getParameter(name, this.params);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.accessors.url.ParameterAccessor#getParameters()
     */
    public Map<String, String[]> getParameters() {
        return this.params;
    }

    public String[] getParameters(//
            final String name, //
            final String[] def//
    ) {
        return Parameters.getParameters(name, this.params, def);
    }

    public String[] getParameters(//
            final String name//
    ) {
        return Parameters.getParameters(name, this.params);
    }

    /**
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // The hash is computed on first use from the name and parameters and stored; zero marks
        // "not yet computed", so a hash that happens to be 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {

            int i = Hash.hash();
            i = Hash.hash(i, this.name);
            this.hashCode = result = MapHelper.hashCode(i, this.params);

        }
        return result;
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }

    /**(non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return com.ibm.wps.state.logging.Helper.toString(this);
    }

    /*
     * =======================================================================
     * Instance Data
     * =======================================================================
     */

    private String header;

    /**
     * The target line length for folding in `append`.
     */
    private static final int MAX_LINE = 76;

    /**
     * The cached hash code, filled lazily by `hashCode`.
     */
    private int hashCode;

}
