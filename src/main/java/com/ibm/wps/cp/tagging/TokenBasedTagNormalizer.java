/*
 * Turns a free-form tag into a compact key. Tags that start with the internal prefix pass through
 * unchanged. All others are split into runs of letters and digits, lowercased, run through a
 * character normalizer filter and joined with no separator. The Lucene token chain built from the
 * two nested classes is created fresh on each call, so nothing is kept between calls.
 */
package com.ibm.wps.cp.tagging;

import com.ibm.ilel.analysis.newton.filter.CharacterNormalizerFilter;
import com.ibm.portal.cp.tagging.TagNormalizer;
import com.ibm.wps.cp.InternalConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Locale;

import org.apache.lucene.analysis.CharTokenizer;
import org.apache.lucene.analysis.LowerCaseFilter;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;

/**
 * Token-based implementation of the TagNormalizer interface.
 */

public class TokenBasedTagNormalizer implements TagNormalizer {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TokenBasedTagNormalizer.class);

    /**
     * Every character that is not a letter or digit ends a token and is dropped, so spaces,
     * hyphens and punctuation act only as separators.
     */
    private static final class LetterDigitTokenizer extends CharTokenizer {

        /**
         * Construct a new LetterDigitTokenizer.
         */
        public LetterDigitTokenizer(Reader in) {
            super(in);
        }

        /**
         * Collects only letters and digits.
         */
        protected final boolean isTokenChar(char c) {
            return Character.isLetterOrDigit(c);
        }
    }

    private static final class LocaleSensitiveLowerCaseFilter extends TokenFilter {

        private final Locale locale;

        public LocaleSensitiveLowerCaseFilter(Locale locale, TokenStream in) {
            super(in);
            this.locale = locale;
        }

        /**
         * Lowercases each token using the given locale's rules and writes the text back into the
         * same Token through reinit, returning that Token rather than a new one.
         */
        public final Token next(Token result) throws IOException {
            result = input.next(result);
            if (result != null) {
                char[] termBuffer = result.termBuffer();
                int length = result.termLength();
                String lowercased = new String(termBuffer, 0, length).toLowerCase(locale);
                result.reinit(lowercased, 0, length);
                return result;
            } else
                return null;
        }
    }

    /*
    * @see com.ibm.portal.cp.tagging.TagNormalizer#isLocaleSensitive()
    */
    public boolean isLocaleSensitive() {
        // True because normalize lowercases with whatever locale it is given, so results can
        // differ between locales.
        return true;
    }

    /*
     * @see com.ibm.portal.cp.tagging.TagNormalizer#normalize(java.lang.String, java.util.Locale)
     */
    public String normalize(String tag, Locale locale) {
        boolean isTracing = LOGGER.isLogging(112);
        if (isTracing) {
            LOGGER.entry(112, "normalize", new Object[] { tag, locale });
        }

        String result = null;
        final String MAGIC_NAMESPACE_PREFIX = InternalConstants.TAGNAME_PREFIX_MAGIC_FILTER;

        // happy path, return tag unscathed...
        if (tag.startsWith(MAGIC_NAMESPACE_PREFIX)) {
            result = tag;
        } else {
            StringReader in = new StringReader(tag);
            LetterDigitTokenizer tokenizer = new LetterDigitTokenizer(in);
            TokenFilter lowerCaseFilter;
            // Without a locale, Lucene's LowerCaseFilter lowercases character by character with no
            // locale rules.
            if (locale == null) {
                lowerCaseFilter = new LowerCaseFilter(tokenizer);
            } else {
                lowerCaseFilter = new LocaleSensitiveLowerCaseFilter(locale, tokenizer);
            }
            CharacterNormalizerFilter normalizerFilter = new CharacterNormalizerFilter(lowerCaseFilter);
            StringBuilder buffer = new StringBuilder();
            Token token = new Token();
            try {
                // One Token is reused through the whole chain, and each filter fills it in place.
                // For example, "Web 2.0" gives the tokens web, 2 and 0, which join as web20 if the
                // character filter leaves them as they are.
                while ((token = normalizerFilter.next(token)) != null) {
                    buffer.append(token.term());
                }
            } catch (IOException e) {
                // A StringReader over the tag only throws IOException once closed, so the checked
                // exception is wrapped as unchecked instead of being declared.
                throw new IllegalStateException(e);
            }
            // Interning makes equal results share one String instance, and a tag made only of
            // separators gives the empty string.
            result = buffer.toString().intern();
        }

        if (isTracing) {
            LOGGER.exit(112, "normalize", result);
        }
        return result;
    }
}
