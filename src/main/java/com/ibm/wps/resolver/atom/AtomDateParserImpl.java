package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomDateParser;
import com.ibm.wps.resolver.atom.exceptions.AtomDateParserException;
import com.ibm.wps.resolver.atom.exceptions.AtomDateParserIllegalCharacterException;
import com.ibm.wps.resolver.atom.exceptions.AtomDateParserMissingCharactersException;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class parses ISO8601 date strings with limitations.
 */
public class AtomDateParserImpl implements AtomDateParser
{
	/**
	 * reset enters LEADING_WS. The first non-whitespace enters DATE, which resets pos to 0.
	 * Whitespace after the date, or a full buffer, moves to TRAILING_WS. Non-whitespace after that
	 * moves to ERROR, where further input is ignored. finish moves to UNINITIALIZED, where
	 * characters throws until the next reset.
	 */
	private enum STATE { STATE_DATE, STATE_ERROR, STATE_LEADING_WS, STATE_TRAILING_WS, STATE_UNINITIALIZED }

	/**
	 * This is an optimization. Instead of subtracting the '0' value for each parsed digit, this constant
	 * is used for the calculation done with integer addition/multiplication instead of expensive
	 * char computation.
	 */
	private static final int DIGIT_2_OFFSET = 528;
	/**
	 * '0' is 48, so two digits read as raw chars exceed their value by 48*10+48 = 528, and four
	 * digits by 48*1111 = 53328. For example, "07" gives 480+55-528 = 7.
	 */
	private static final int DIGIT_4_OFFSET = 53328;

	/*
	 * Example string (28 chars):
	 *	1993-07-18T01:20:34.81-08:00
	 */
	private static final int MAX_LENGTH = 29;

	/**
	 * 29 = 19 chars for date and time, 4 for a dot with three fraction digits, and 6 for a +hh:mm
	 * offset. Non-whitespace beyond that is not stored and leads to STATE_ERROR.
	 */
	private final char[] buffer = new char[MAX_LENGTH];

	/**
	 * This calendar is used to parse the date.
	 */
	private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

	/**
	 * The current parsing state.
	 */
	private STATE state = STATE.STATE_UNINITIALIZED;

	/**
	 * The position in the buffer which has been written to.
	 */
	private int pos;

	/**
	 * The number of hours of the timezone offset.
	 */
	private int hours;

	/**
	 * The number of minutes of the timezone offset.
	 */
	private int minutes;

	private int milliseconds;


	/**
	 * Creates a new parser.
	 */
    public AtomDateParserImpl ()
    {
    	// Lenient, so hour and minute fields pushed out of range by the zone offset roll into the
    	// neighbouring hour or day.
    	this.calendar.setLenient( true );
	}

	private void assertCharacter ( final int pos0, final char c ) throws AtomDateParserException
	{
		if (this.buffer[pos0] != c)
		{
			throw new AtomDateParserIllegalCharacterException(this.buffer,this.pos, pos0);
		}
	}

	/**
	 * Passes only if position pos0 was filled, i.e. at least pos0+1 chars were read.
	 */
	private void assertPos ( final int pos0 ) throws AtomDateParserException
	{
		if (this.pos <= pos0)
		{
			throw new AtomDateParserMissingCharactersException(this.buffer, this.pos, pos0+1);
		}
	}

	public void characters ( final char[] c, final int start, final int len )
	{
		int i = start;
		final int end = i+len;

		// A date may arrive in several chunks. Each handler returns how many chars it took and
		// switches state where its kind of text ends, so the loop goes on with the rest of the
		// chunk in the new state.
		while (i < end)
		{
			switch( this.state )
			{
				case STATE_DATE:
					i += handleDate( c, i, end-i );
					break;
				case STATE_ERROR:
					return;
				case STATE_LEADING_WS:
					i += handleLeadingWhitespaces( c, i, end-i ); // do only skip whitespace, no copying is necessary
					break;
				case STATE_TRAILING_WS:
					i += handleTrailingWhitespaces( c, i, end-i ); // do only skip whitespace, no copying is necessary
					break;
				case STATE_UNINITIALIZED:
					// reset must be called before the first characters call and again after every
					// finish.
					throw new IllegalStateException(this.state.toString());
			}
		}
	}

	public void characters ( final String str, final int start, final int len )
	{
		int i = start;
		final int end = i+len;

		while (i < end)
		{
			switch( this.state )
			{
				case STATE_DATE:
					i += handleDate( str, i, end-i );
					break;
				case STATE_ERROR:
					return;
				case STATE_LEADING_WS:
					i += handleLeadingWhitespaces( str, i, end-i ); // do only skip whitespace, no copying is necessary
					break;
				case STATE_TRAILING_WS:
					i += handleTrailingWhitespaces( str, i, end-i ); // do only skip whitespace, no copying is necessary
					break;
				case STATE_UNINITIALIZED:
					throw new IllegalStateException(this.state.toString());
			}
		}
	}

	/**
	 * Returns a two digit value starting at the specified position.
	 * This method should only be called on valid input.
	 * @param start position to read from
	 * @return a two digit value
	 */
	private int decode2 ( final int start )
	{
		return getDigit( start  ) * 10 + getDigit(start+1) - DIGIT_2_OFFSET;
	}

	/**
	 * Returns a four digit value starting at the specified position.
	 * This method should only be called on valid input.
	 * @param start position to read from
	 * @return a four digit value
	 */
	private int decode4 ( final int start )
	{
		return getDigit( start  ) * 1000 + getDigit(start+1) * 100 + getDigit(start+2) * 10 + getDigit(start+3) - DIGIT_4_OFFSET;
	}

	private void decodeTimeZone ( final int start ) throws AtomDateParserException
	{
		// handle time zone
		if (this.pos <= start)
		{
			throw new AtomDateParserMissingCharactersException(this.buffer, this.pos, start+1);
		}

		// hours and minutes hold what must be added to local time to reach UTC, so the sign is
		// flipped: +02:00 stores -2, and -08:00 stores 8.
		switch( this.buffer[start] )
		{
			case 'Z': // no offset from UTC
				this.hours = 0;
				this.minutes = 0;
				break;
			case '+':
				// Expects sign, hh, ':' and mm at start to start+5.
				assertPos(start+5);
				assertCharacter(start+3,':');
				this.hours = -decode2(start+1);
				this.minutes = -decode2(start+4);
				break;
			case '-':
				assertPos(start+5);
				assertCharacter(start+3,':');
				this.hours = decode2(start+1);
				this.minutes = decode2(start+4);
				break;
			default:
				throw new AtomDateParserException("Time zone identifier invalid at position "+start);
		}
	}

	public Date finish () throws IOException
	{
		// The state is cleared before any check, so reset is needed for the next value even when
		// this call throws.
		final boolean error = this.state == STATE.STATE_ERROR;
		stateUninitialized();
		if (error)
		{
			throw new AtomDateParserException("Unexpected characters after date");
		}
		assertPos( 19 ); // assure that at least 20 chars have been parsed

		// Fixed layout yyyy-MM-ddTHH:mm:ss at positions 0 to 18; a fraction or the zone starts at
		// 19.
		assertCharacter( 4, '-' );
		assertCharacter( 7, '-' );
		assertCharacter( 10, 'T' );
		assertCharacter( 13, ':' );
		assertCharacter( 16, ':' );

		final int year = decode4(0);
		final int month = decode2(5);
		final int day = decode2(8);
		final int hour = decode2(11);
		final int minute = decode2(14);
		final int second = decode2(17);

		switch (this.buffer[19])
		{
			case 'Z':
				this.milliseconds = 0;
				decodeTimeZone( 19 );
				break;
			case '+':
			case '-':
				this.milliseconds = 0;
				decodeTimeZone( 19 );
				break;
			case '.':
				assertPos( 21 ); // '.' must be followed by at least two more chars
				// The zone starts right after the fraction digits. ".81-08:00" uses 2 digits, so
				// the zone is read at 22.
				final int timeZonePos = 20 + handleMilliseconds( 20 );
				decodeTimeZone( timeZonePos );
				break;
			default:
				throw new AtomDateParserIllegalCharacterException(this.buffer, this.pos, 19);
		}

		this.calendar.set( Calendar.YEAR, year );
		// Calendar months are zero-based.
		this.calendar.set( Calendar.MONTH, month - 1 );
		this.calendar.set( Calendar.DATE, day );
		// Adding the offset yields UTC in the UTC calendar. 01:20 at -08:00 gives hour 9; 23:00 at
		// -02:00 gives hour 25, which lenient mode rolls into the next day.
		this.calendar.set( Calendar.HOUR_OF_DAY, hour + this.hours );
		this.calendar.set( Calendar.MINUTE, minute + this.minutes );
		this.calendar.set( Calendar.SECOND, second );
		this.calendar.set( Calendar.MILLISECOND, this.milliseconds );

		return this.calendar.getTime();
	}

	private char getDigit( final int position ) throws NumberFormatException
	{
		// Returns the raw char, not its value, and the callers subtract the '0' offsets. A
		// non-digit raises NumberFormatException, not AtomDateParserException.
		final char l = this.buffer[position];
		if (l >= '0' && l <= '9')
		{
			return l;
		}

		throw new NumberFormatException("Digit expected at position ["+position+"] in string ["+String.copyValueOf(this.buffer,0,this.pos)+"]"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Handle the given array in the date state.
	 * Return the number of characters parsed from the array.
	 *
	 * @param c the array to parse
	 * @param start the character to start parsing in the array
	 * @param len the number of characters to parse
	 * @return the number of characters parsed from the array
	 */
	private int handleDate ( final char[] c, final int start, final int len )
	{
		assert c != null;
		assert start >=0 && start <= c.length;
		assert len >= 0 && start+len <= c.length;

		// count the non-whitespace chars, limited by the free buffer space
		final int max = Math.min(MAX_LENGTH-this.pos,skipNonWhitespace( c, start, len ));

		// Copies no more than the free buffer space, so a date split over several calls is
		// appended in place.
		System.arraycopy( c, start, this.buffer, this.pos, max );

		this.pos += max;

		// switch state if needed
		if (max < len) // date ends within the given range
		{
			// Taking fewer chars than given means whitespace was reached or the buffer is full.
			// Either way the date is over.
			stateTrailingWhitespaces();
		}
		return max;
	}

	private int handleDate ( final String str, final int start, final int len)
	{
		// count the non-whitespace chars, limited by the free buffer space
		final int max = Math.min(MAX_LENGTH-this.pos, skipNonWhitespace( str, start, len ));

		str.getChars( start, start + max, this.buffer, this.pos );

		this.pos += max;

		// switch state if needed
		if (max < len) // date ends within the given range
		{
			stateTrailingWhitespaces();
		}
		return max;
	}

	private int handleLeadingWhitespaces ( final char[] c, final int start, final int len )
	{
		// skip the whitespaces
		final int max = skipWhitespace( c, start, len );

		// switch state if needed
		if (max < len) // whitespace ends, switch to state date
		{
			// stateDate resets pos, so every date starts at buffer position 0.
			stateDate();
		}
		return max;
	}

	private int handleLeadingWhitespaces ( final String str, final int start, final int len )
	{
		// skip the whitespaces
		final int max = skipWhitespace( str, start, len );

		// switch state if needed
		if (max < len) // whitespace ends, switch to state date
		{
			stateDate();
		}
		return max;
	}

	/**
	 * Returns the number of parsed characters.
	 */
	private int handleMilliseconds ( final int start )
	{
		int m = 0;
		int m0 = start;
		int fact = 1000;

		// At most three digits are read, because fact stops at 1. The fraction is scaled to
		// milliseconds: ".81" gives m=81 and fact=10, so 810 ms; ".8" gives 800.
		while (m0 < this.pos && Character.isDigit(this.buffer[m0]) && fact > 1)
		{
			m *= 10;
			m += this.buffer[m0] - '0';
			fact /= 10;
			m0++;
		}

		this.milliseconds = m * fact;

		// The count of digits consumed, so the caller finds the zone right after them.
		return m0 - start;
	}

	private int handleTrailingWhitespaces ( final char[] c, final int start, final int len )
	{
		// skip the whitespaces
		final int max = skipWhitespace( c, start, len );

		// switch state if needed
		if (max < len) // non whitespaces after trailing whitespaces are not accepted
		{
			// From here on, characters ignores all further input.
			stateError();
		}
		return max;
	}

	private int handleTrailingWhitespaces ( final String str, final int start, final int len )
	{
		// skip the whitespaces
		final int max = skipWhitespace( str, start, len );

		// switch state if needed
		if (max < len) // non whitespaces after trailing whitespaces are not accepted
		{
			stateError();
		}
		return max;
	}

	public void reset ()
	{
		// Must be called before every value. pos is reset here and again once the first non-whitespace arrives.
		this.pos = 0;
		stateLeadingWhitespaces();
	}

	/**
	 * Returns the number of skipped non-whitespace chars, starting at the specified position.
	 * @return the number of skipped non-whitespace chars
	 */
	private int skipNonWhitespace ( final char[] c, final int start, final int len )
	{
		int max = start;
		final int end = start + len;
		while (max < end && !Character.isWhitespace(c[max])) max++;
		return max - start;
	}

	private int skipNonWhitespace ( final String str, final int start, final int len)
	{
		int max = start;
		final int end = start + len;
		while (max < end && !Character.isWhitespace(str.charAt( max ))) max++;
		return max - start;
	}

	/**
	 * Returns the number of skipped whitespace chars, starting at the specified position.
	 * @return the number of skipped whitespace chars
	 */
	private int skipWhitespace ( final char[] c, final int start, final int len )
	{
		int max = start;
		final int end = start + len;
		while (max < end && Character.isWhitespace(c[max])) max++;
		return max - start;
	}

	private int skipWhitespace ( final String str, final int start, final int len )
	{
		int max = start;
		final int end = start + len;
		while (max < end && Character.isWhitespace(str.charAt( max ))) max++;
		return max - start;
	}

	private void stateDate ()
	{
		this.state = STATE.STATE_DATE;
		this.pos = 0;
	}

	private void stateError ()
	{
		this.state = STATE.STATE_ERROR;
	}

	private void stateLeadingWhitespaces ()
	{
		this.state = STATE.STATE_LEADING_WS;
	}

	private void stateTrailingWhitespaces ()
	{
		this.state = STATE.STATE_TRAILING_WS;
	}

	private void stateUninitialized ()
	{
		this.state = STATE.STATE_UNINITIALIZED;
	}
}
