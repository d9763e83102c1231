/*
 * Parses an HTTP date that may arrive in several pieces, in one of three layouts: a comma after a
 * four-character weekday ("Tue, 15 Mar 2005 10:20:30 GMT"), a comma after a longer weekday with
 * dashed date ("Tuesday, 15-Mar-05 10:20:30 GMT"), or no comma ("Tue Mar 15 10:20:30 2005"). reset
 * arms a small state machine; each characters call skips leading whitespace, copies the date text
 * into a fixed buffer, and after that accepts only whitespace. finish picks the layout from the
 * first whitespace-free token, checks separators at fixed offsets and decodes the digit and month
 * fields through GMTCalendar. Calls must run reset, characters, finish; finish leaves the parser
 * unusable until the next reset.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.atom.AtomDateParser;
import com.ibm.wps.resolver.atom.exceptions.AtomDateParserException;
import com.ibm.wps.resolver.atom.exceptions.AtomDateParserIllegalCharacterException;
import com.ibm.wps.resolver.atom.exceptions.AtomDateParserMissingCharactersException;
import com.ibm.wps.resolver.utils.GMTCalendar;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpDateParser implements AtomDateParser {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Leading whitespace, then date text, then trailing whitespace; ERROR drops further input and
     * UNINITIALIZED rejects it.
     */
    private enum STATE {
        STATE_DATE, STATE_ERROR, STATE_LEADING_WS, STATE_TRAILING_WS, STATE_UNINITIALIZED
    }

    /**
     * The longest accepted text: "Wednesday," is 10 characters and the dashed layout needs 23
     * more, giving 33; longer input switches to trailing-whitespace handling.
     */
    private static final int MAX_LENGTH = 33;

    /**
     * Equals the code of '0'; the 2- and 4-digit offsets remove it from every digit at once, since
     * 10*c1 + c2 - 11*'0' = 10*(c1-'0') + (c2-'0').
     */
    private static final int DIGIT_1_OFFSET = 0x30;
    private static final int DIGIT_2_OFFSET = 11 * DIGIT_1_OFFSET;
    private static final int DIGIT_4_OFFSET = 1111 * DIGIT_1_OFFSET;

    private static final String LOG_CLASS = HttpDateParser.class.getName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Indexed by the low six bits of the summed month-name characters; unmapped slots hold -1.
     */
    private static final int[] MONTH_NAMES_MAP;

    public static final String MONTH_NAMES[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
                                                "Oct", "Nov", "Dec"};

    static {
        MONTH_NAMES_MAP = getMonthMap(MONTH_NAMES);
    }

    /**
     * Each name's characters are summed and masked to 0..63, e.g. "Jan" gives 74+97+110 = 281, and
     * 281 & 0x3f = 25, so map[25] = 0.
     */
    private static final int[] getMonthMap(String monthNames[]) {
        final int map[] = new int[0x40]; // map month names to month numbers
        Arrays.fill(map, -1);
        for (int i = monthNames.length - 1; i >= 0; i--) {
            final String monthName = monthNames[i];
            int key = 0;
            for (int j = monthName.length() - 1; j >= 0; j--) {
                key += monthName.charAt(j);
            }
            key &= 0x3f;
            // Each month name must land in its own slot, or decodeMonth would return the wrong
            // month.
            assert map[key] == -1;
            map[key] = i;
        }
        return map;
    }

    /**
     * Cached level check, refreshed on each reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Holds the date text of the current parse; it is overwritten, not cleared, between parses.
     */
    private final char[] buffer = new char[MAX_LENGTH];

    /**
     * Number of valid characters in buffer; restarts at 0 when the first non-whitespace character
     * arrives.
     */
    private int pos;

    private STATE state = STATE.STATE_UNINITIALIZED;

    /**
     * Reports the current fill level and the offending position so the exception can show both.
     */
    private final void assertCharacter(int position, char expected) throws AtomDateParserException {
        if (buffer[position] != expected) {
            throw new AtomDateParserIllegalCharacterException(buffer, this.pos, position);
        }
    }

    /**
     * Passes expectedPos + 1, the minimum length, when fewer characters were collected.
     */
    private final void assertPos(int expectedPos) throws AtomDateParserException {
        if (pos <= expectedPos) {
            throw new AtomDateParserMissingCharactersException(buffer, pos, expectedPos + 1);
        }
    }

    /**
     * Each handler returns how many characters it consumed and may switch state, so the loop keeps
     * dispatching the rest of the range to the new state's handler.
     */
    public void characters(char cbuf[], int start, int len) {
        for (int offset = start, end = start + len; offset < end;) {
            switch (state) {
                case STATE_LEADING_WS:
                    offset += handleLeadingWhitespaces(cbuf, offset, end - offset);
                    break;
                case STATE_DATE:
                    offset += handleDate(cbuf, offset, end - offset);
                    break;
                case STATE_TRAILING_WS:
                    offset += handleTrailingWhitespaces(cbuf, offset, end - offset);
                    break;
                // Reached before reset or after finish.
                case STATE_UNINITIALIZED:
                    throw new IllegalStateException(state.toString());
                case STATE_ERROR:
                    return;
            }
        }
    }

    /**
     * Same dispatch as the char-array variant, reading from a String.
     */
    @Override
    public void characters(String str, int offset, int len) {
        for (int offset1 = offset, end = offset + len; offset1 < end;) {
            switch (state) {
                case STATE_LEADING_WS:
                    offset1 += handleLeadingWhitespaces(str, offset1, end - offset1);
                    break;
                case STATE_DATE:
                    offset1 += handleDate(str, offset1, end - offset1);
                    break;
                case STATE_TRAILING_WS:
                    offset1 += handleTrailingWhitespaces(str, offset1, end - offset1);
                    break;
                case STATE_UNINITIALIZED:
                    throw new IllegalStateException(state.toString());
                case STATE_ERROR:
                    return;
            }
        }
    }

    private final int decode1(int position) {
        return getDigit(position) - DIGIT_1_OFFSET;
    }

    /**
     * For "15": 10*'1' + '5' - 11*'0' = 15.
     */
    private final int decode2(int position) {
        return 10 * getDigit(position) + getDigit(position + 1) - DIGIT_2_OFFSET;
    }

    private final int decode4(int position) {
        return 10 * (10 * (10 * getDigit(position) + getDigit(position + 1)) + getDigit(position + 2)) + getDigit(position
                                                                                                                  + 3)
               - DIGIT_4_OFFSET;
    }

    /**
     * Only the first three characters count, matching the three-letter keys of MONTH_NAMES_MAP; an
     * unknown name yields -1, which is passed on as the month.
     */
    private final int decodeMonth(int position) {
        final int key = buffer[position] + buffer[position + 1] + buffer[position + 2];
        return MONTH_NAMES_MAP[key & 0x3f];
    }

    @Override
    public Date finish() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "finish()", new Object[] {String.valueOf(buffer, 0, pos)});
        }
        final long milliSeconds;
        // Set first, so any characters call made after finish fails until reset.
        stateUninitialized();

        // A four-character token ending in a comma selects the short-weekday layout, a longer one
        // the dashed layout, and a token without a comma the no-comma layout.
        final int l = skipNonWhitespace(buffer, 0, pos);
        if (l > 0) {
            if (buffer[l - 1] == ',') {
                if (l == 4) {
                    milliSeconds = finishRFC822();
                }
                else {
                    milliSeconds = finishRFC850(l);
                }
            }
            else {
                milliSeconds = finishAsctime();
            }
        }
        else {
            // l is 0 only when no non-whitespace character was collected, since date collection
            // starts at the first one.
            throw new AtomDateParserIllegalCharacterException(buffer, pos, l);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "finish()", Long.valueOf(milliSeconds));
        }
        return new Date(milliSeconds);
    }

    /**
     * Layout "Tue Mar 15 10:20:30 2005": month at 4, day at 8, hour 11, minute 14, second 17, year
     * 20-23, so at least 24 characters are required.
     */
    private final long finishAsctime() throws AtomDateParserException {
        assertPos(23);
        assertCharacter(3, ' ');
        assertCharacter(7, ' ');
        assertCharacter(10, ' ');
        assertCharacter(13, ':');
        assertCharacter(16, ':');
        assertCharacter(19, ' ');

        if (buffer[8] == ' ') {
            buffer[8] = '0'; // single-digit day padded with a space
        }
        final int D = decode2(8);
        final int M = decodeMonth(4);
        return GMTCalendar.getMilliseconds(decode4(20), M, D - 1, decode2(11), decode2(14), decode2(17), 0);
    }

    private final long finishRFC822() throws AtomDateParserException {
        assertPos(7);
        // A whitespace at index 6 means a one-digit day, which shifts all later fields left by
        // one.
        final int dd_width = Character.isWhitespace(buffer[6]) ? 1 : 2; // <day>
        // Index 7 + dd_width + 5 is the third year character; a space there means the year has two
        // digits.
        final int yy_width = Character.isWhitespace(buffer[7 + dd_width + 5]) ? 2 : 4; // <year>
        final int ext = dd_width + yy_width;
        // For "Tue, 15 Mar 2005 10:20:30 GMT", ext = 6 and pos must exceed 28, so three characters
        // after the seconds must be present; they are not decoded.
        assertPos(20 + ext + 2);

        assertCharacter(3, ',');
        assertCharacter(4, ' ');
        assertCharacter(4 + dd_width + 1, ' '); // | prev </day> || next <month> |
        assertCharacter(4 + dd_width + 5, ' '); // | prev </month> || next <year> |
        assertCharacter(4 + 6 + ext, ' '); // | prev </year> || next <hour> |
        assertCharacter(4 + 9 + ext, ':');
        assertCharacter(4 + 12 + ext, ':');
        assertCharacter(4 + 15 + ext, ' ');

        final int dd = dd_width == 1 ? decode1(5) : decode2(5);
        final int yy = yy_width == 2 ? expandTwoDigitYear(decode2(4 + dd_width + 6)) : decode4(4 + dd_width + 6);

        final int H = decode2(4 + 7 + ext);
        final int m = decode2(4 + 10 + ext);
        final int s = decode2(4 + 13 + ext);

        return GMTCalendar.getMilliseconds(yy, decodeMonth(4 + dd_width + 2), dd - 1, H, m, s, 0);
    }

    /**
     * l is the length of the weekday token including its comma; for "Tuesday," l = 8, so the day
     * is read at 9, month at 12, year at 16 and the time from 19.
     */
    private final long finishRFC850(int l) throws AtomDateParserException {
        assertPos(l + 22);
        assertCharacter(l - 1, ',');
        assertCharacter(l, ' ');
        assertCharacter(l + 3, '-');
        assertCharacter(l + 7, '-');
        assertCharacter(l + 10, ' ');
        assertCharacter(l + 13, ':');
        assertCharacter(l + 16, ':');
        assertCharacter(l + 19, ' ');

        final int dd = decode2(l + 1);
        final int yy = expandTwoDigitYear(decode2(l + 8));
        final int H = decode2(l + 11);
        final int m = decode2(l + 14);
        final int s = decode2(l + 17);

        return GMTCalendar.getMilliseconds(yy, decodeMonth(l + 4), dd - 1, H, m, s, 0);
    }

    /**
     * A two-digit year more than 50 years in the future is taken as the most recent past year
     * with the same last two digits.
     */
    private static int expandTwoDigitYear(int yy) {
        // Century base plus yy; e.g. in a year ending in 30, yy 85 lands 55 years ahead and drops
        // back 100 years, while yy 70 lands 40 years ahead and stays.
        final int current = Calendar.getInstance().get(Calendar.YEAR);
        int year = current - current % 100 + yy;
        if (year > current + 50) {
            year -= 100;
        }
        return year;
    }

    /**
     * Throws the unchecked NumberFormatException, so finish can fail with it as well as with the
     * parser exceptions.
     */
    private final char getDigit(int position) {
        final char digit = buffer[position];
        if (digit < '0' || digit > '9') {
            throw new NumberFormatException("Digit expected at position [" + position + "] in string ["
                                            + String.copyValueOf(buffer, 0, this.pos) + "]");
        }
        return digit;
    }

    /**
     * Copies only as much as the buffer still holds; characters beyond MAX_LENGTH are left to the
     * trailing-whitespace state.
     */
    private final int handleDate(char cbuf[], int offset, int len) {
        assert cbuf != null;
        assert offset >= 0 && offset <= cbuf.length;
        assert len >= 0 && offset + len <= cbuf.length;

        final int n = Math.min(buffer.length - pos, len);
        System.arraycopy(cbuf, offset, buffer, pos, n);

        pos += n;
        // Input exceeded the free buffer space, so the date counts as complete.
        if (n < len) {
            stateTrailingWhitespaces();
        }
        return n;
    }

    private final int handleDate(String str, int offset, int len) {
        final int n = Math.min(buffer.length - pos, len);
        str.getChars(offset, offset + n, buffer, pos);
        pos += n;
        if (n < len) {
            stateTrailingWhitespaces();
        }
        return n;
    }

    /**
     * Returns the whitespace count; hitting any other character switches to date collection
     * without consuming it.
     */
    private final int handleLeadingWhitespaces(char cbuf[], int offset, int len) {
        final int whiteSpaceLength = skipWhitespace(cbuf, offset, len);
        if (whiteSpaceLength < len) {
            stateDate();
        }
        return whiteSpaceLength;
    }

    private final int handleLeadingWhitespaces(String str, int offset, int len) {
        final int whiteSpaceLength = skipWhitespace(str, offset, len);
        if (whiteSpaceLength < len) {
            stateDate();
        }
        return whiteSpaceLength;
    }

    /**
     * Any non-whitespace after the date puts the parser into ERROR, after which characters ignores
     * input.
     */
    private final int handleTrailingWhitespaces(char cbuf[], int offset, int len) {
        final int whiteSpaceLength = skipWhitespace(cbuf, offset, len);
        if (whiteSpaceLength < len) {
            stateError();
        }
        return whiteSpaceLength;
    }

    private final int handleTrailingWhitespaces(String str, int offset, int len) {
        final int whiteSpaceLength = skipWhitespace(str, offset, len);
        if (whiteSpaceLength < len) {
            stateError();
        }
        return whiteSpaceLength;
    }

    /**
     * Must be called before each parse; it does not clear buffer, only its fill level.
     */
    @Override
    public void reset() {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset()");
        }

        pos = 0;
        stateLeadingWhitespaces();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset()");
        }
    }

    /**
     * Returns the length of the leading run of non-whitespace characters, which finish uses as the
     * weekday token.
     */
    private final int skipNonWhitespace(char cbuf[], int offset, int len) {
        final int end = offset + len;
        int offset1 = offset;

        while (offset1 < end && !Character.isWhitespace(cbuf[offset1])) {
            offset1++;
        }
        return offset1 - offset;
    }

    private final int skipWhitespace(char cbuf[], int offset, int len) {
        final int end = offset + len;
        int offset2 = offset;
        while (offset2 < end && Character.isWhitespace(cbuf[offset2])) {
            offset2++;
        }
        return offset2 - offset;
    }

    private final int skipWhitespace(String str, int offset, int len) {
        final int end = offset + len;
        int offset1 = offset;
        while (offset1 < end && Character.isWhitespace(str.charAt(offset1))) {
            offset1++;
        }
        return offset1 - offset;
    }

    /**
     * Resetting pos here drops nothing, because only whitespace was seen before.
     */
    private final void stateDate() {
        state = STATE.STATE_DATE;
        pos = 0;
    }

    private final void stateError() {
        state = STATE.STATE_ERROR;
    }

    private final void stateLeadingWhitespaces() {
        state = STATE.STATE_LEADING_WS;
    }

    private final void stateTrailingWhitespaces() {
        state = STATE.STATE_TRAILING_WS;
    }

    private final void stateUninitialized() {
        state = STATE.STATE_UNINITIALIZED;
    }
}
