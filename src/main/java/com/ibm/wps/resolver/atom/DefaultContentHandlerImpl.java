package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.xml.DefaultContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.accessors.url.URLContextEx;
import com.ibm.wps.resolver.helper.xml.InnerContentHandler;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.utils.GMTCalendar;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This is the default implementation of a stream based XML processor.
 *
 */
public final class DefaultContentHandlerImpl extends ResettableContentHandlerAdapter implements DefaultContentHandler, DebugParser
{
	public static final String	COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";


	/**
	 * This class implements a URLContext and URLContextEx. It is used to
	 * disallow server relative URLs.
	 *
	 */
	private static final class DisallowServerlRelativeURL implements URLContextEx, URLContext
	{
		public boolean isAbsolute()
		{
			return true;
		}


		public boolean isJavaScript()
		{
			return true;
		}


		public boolean isRelative()
		{
			return true;
		}


		/**
		 * Only this method reports false; the other three report true.
		 */
		public boolean isServerRelative()
		{
			return false;
		}
	}


	/**
	 * This class implements a Writer, which relays all the data that it is
	 * asked to write to this instance of the default handler instantiator.
	 *
	 */
	private final class WriterProxy extends Writer
	{
		/**
		 * Closes this proxy writer. The proxy writer has nothing to do
		 * when it is closed.
		 *
		 * @exception IOException if this writer could not be closed properly
		 */
		public void close()
			throws IOException
		{
			//	nothing to do
		}


		/**
		 * Flushes this proxy writer. The proxy writer has nothing to do
		 * when it is flushed.
		 *
		 * @exception IOException if this writer could not be flushed properly
		 */
		public void flush()
			throws IOException
		{
			//	nothing to do
		}


		/**
		 * Writes a chunk from the provided character buffer to this proxy
		 * writer.
		 *
		 * @param cbuf array from where the character data is written
		 * @param off offset into array where the character data begins
		 * @param len number of characters to write
		 *
		 * @exception IOException if the character data could not be written
		 *	to the output
		 */
		public void write(final char[] cbuf, final int off, final int len)
			throws IOException
		{
			try
			{
				// The caller's array is forwarded as is, with no copy into cbuf.
				characters(cbuf, off, len);
			}
			catch(final SAXException exception)
			{
				// Writer methods may throw only IOException, so SAX failures are wrapped in
				// SAXIOException.
				throw new SAXIOException(exception);
			}
		}


		/**
		 * Writes the provided single character to this proxy writer.
		 *
		 * @param c character value which will be written
		 *
		 * @exception IOException if the character data could not be written
		 *	to the output
		 */
		public void write(final int c)
			throws IOException
		{
			try
			{
				// Uses the handler's shared cbuf. The cast keeps only the low 16 bits of c, as the
				// Writer contract specifies.
				cbuf[0] = (char)c;
				characters(cbuf, 0, 1);
			}
			catch(final SAXException exception)
			{
				throw new SAXIOException(exception);
			}
		}


		/**
		 * Writes a chunk from the provided string to this proxy writer.
		 *
		 * @param str string from where the character data is written
		 * @param off offset into array where the character data begins
		 * @param len number of characters to write
		 *
		 * @exception IOException if the character data could not be written
		 *	to the output
		 */
		public void write(final String str, final int off, final int len)
			throws IOException
		{
			try
			{
				// Strings go through the chunking overload, so text of any length fits the
				// 256-character buffer.
				characters(str, off, len);
			}
			catch(final SAXException exception)
			{
				throw new SAXIOException(exception);
			}
		}
	}


	/**
	 * Fixed width of 24 characters: 4+1+2+1+2+1+2+1+2+1+2+1+3+1 = 24. dateTimeRFC3066 fills
	 * exactly indexes 0 to 23 and returns this value.
	 */
	public static final int DATE_LENGTH_RFC3066 = "yyyy-mm-ddThh:mm:ss.sssZ".length();
	/**
	 * Fixed width of 29 characters: 3+1+1+2+1+3+1+4+1+2+1+2+1+2+1+3 = 29. The zone takes indexes
	 * 26 to 28.
	 */
	public static final int DATE_LENGTH_RFC822 = "EEE, dd MMM yyyy HH:mm:ss zzz".length();
	/**
	 * One shared, stateless instance. uri(URL, URL, Boolean) selects it only when
	 * disallowJavaScript is TRUE.
	 */
	private static final URLContext	DISALLOW_SERVER_RELATIVE = new DisallowServerlRelativeURL();
	private static final String GMT_TZ = "GMT";
	/**
	 * Indexed directly by GMTCalendar.getMonth, which this class treats as zero-based because
	 * dateTimeRFC3066 adds 1 to the same value.
	 */
	private static final String[] MONTH_NAMES = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	/**
	 * Indexed by GMTCalendar.getDayOfWeek, with index 0 meaning Sunday. Only the first three
	 * characters of an entry are copied.
	 */
	private static final String[] WEEK_DAY_NAMES = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
	/**
	 * Must hold the longest fixed-width output, which is 29 characters for RFC 822, as well as any
	 * formatted number. Longer text is forwarded in chunks of this size.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 256;


	/**
	 * Converts a long representing the milliseconds from 1/1/70 to a date time
	 * string into the supplied buffer (in ISO 8601 format.)
	 *
	 * @param cbuf character buffer where the time is to be put in
	 * @param time time to be converted
	 *
	 * @return number of characters used
	 */
	public static final int dateTimeISO8601(final char[] cbuf, final long time)
	{
		// ISO 8601 output is the same 24-character form as RFC 3066.
		return dateTimeRFC3066(cbuf, time);
	}


	/**
	 * Converts a long representing the milliseconds from 1/1/70 to a date time
	 * string into the supplied buffer (in RFC 2068 format.)
	 *
	 * @param cbuf character buffer where the time is to be put in
	 * @param time time to be converted
	 *
	 * @return number of characters used
	 */
	public static final int dateTimeRFC2068(final char[] cbuf, final long time)
	{
		assert cbuf != null;
		// These asserts are checked only when assertions are enabled. Without them, a short buffer
		// fails with ArrayIndexOutOfBoundsException at the first write past its end.
		assert cbuf.length >= DATE_LENGTH_RFC822;

		// Year and month come from the handle, and every finer field comes from the delta. Both
		// are needed before any field can be written.
		final int handle = GMTCalendar.getHandle(time);
		final long delta = GMTCalendar.getDelta(time, handle);

		final int year = GMTCalendar.getYear(handle);
		final int month = GMTCalendar.getMonth(handle);
		final int day = GMTCalendar.getDay(delta);
		final int weekDay = GMTCalendar.getDayOfWeek(year, month, day);

		char[] chars = cbuf;

		//	write week day followed by a comma
		WEEK_DAY_NAMES[weekDay].getChars(0, 3, chars, 0); chars[3] = ',';

		//	write space
		chars[4] = ' ';

		//	write day of month as two digits
		to2Digits(day+1, chars, 5);

		//	write space
		chars[7] = ' ';

		//	write month name
		MONTH_NAMES[month].getChars(0, 3, chars, 8);

		//	write space
		chars[11] = ' ';

		//	write year as four digits
		to4Digits(year, chars, 12);

		//	write space
		chars[16] = ' ';

		//	write hour as two digits
		to2Digits(GMTCalendar.getHour(delta), chars, 17);

		//	write colon
		chars[19] = ':';

		//	write minute as two digits
		to2Digits(GMTCalendar.getMinute(delta), chars, 20);

		//	write colon
		chars[22] = ':';

		//	write seconds as two digits
		to2Digits(GMTCalendar.getSecond(delta), chars, 23);

		//	write space
		chars[25] = ' ';

		//	write zone
		GMT_TZ.getChars(0, 3, chars, 26);

		// Always 29. The offsets above are hard-coded, so changing the layout means changing
		// DATE_LENGTH_RFC822 too.
		return DATE_LENGTH_RFC822;
	}


	/**
	 * Converts a long representing the milliseconds from 1/1/70 to a date time
	 * string into the supplied buffer (in RFC 3066 format.)
	 *
	 * @param cbuf character buffer where the time is to be put in
	 * @param time time to be converted
	 *
	 * @return number of characters used
	 */
	public static final int dateTimeRFC3066(final char[] cbuf, final long time)
	{
		assert cbuf != null;
		assert cbuf.length >= DATE_LENGTH_RFC3066;

		final int handle = GMTCalendar.getHandle(time);
		final long delta = GMTCalendar.getDelta(time, handle);

		char[] chars = cbuf;

		//	write year as four digits
		to4Digits(GMTCalendar.getYear(handle), chars, 0);

		//	write dash
		chars[4] = '-';

		//	write month as two digits
		to2Digits(GMTCalendar.getMonth(handle)+1, chars, 5);

		//	write dash
		chars[7] = '-';

		//	write day of month as two digits
		to2Digits(GMTCalendar.getDay(delta)+1, chars, 8);

		//	write t
		chars[10] = 'T';

		//	write hour as two digits
		to2Digits(GMTCalendar.getHour(delta), chars, 11);

		//	write colon
		chars[13] = ':';

		//	write minute as two digits
		to2Digits(GMTCalendar.getMinute(delta), chars, 14);

		//	write colon
		chars[16] = ':';

		//	write seconds as two digits
		to2Digits(GMTCalendar.getSecond(delta), chars, 17);

		//	write dot
		chars[19] = '.';

		//	write milliseconds as three digits
		to3Digits(GMTCalendar.getMillisecond(delta), chars, 20);

		//	write zone
		chars[23] = 'Z';

		// Always 24, whatever the time. The offsets above must stay in step with
		// DATE_LENGTH_RFC3066.
		return DATE_LENGTH_RFC3066;
	}


	/**
	 * Converts a long representing the milliseconds from 1/1/70 to a date time
	 * string into the supplied buffer (in RFC 822 format.)
	 *
	 * @param cbuf character buffer where the time is to be put in
	 * @param time time to be converted
	 *
	 * @return number of characters used
	 */
	public static final int dateTimeRFC822(final char[] cbuf, final long time)
	{
		// RFC 822 and RFC 2068 share one layout here.
		return dateTimeRFC2068(cbuf, time);
	}


	/**
	 * Converts the locale to a RFC 3066 string and writes the result into
	 * the supplied buffer.
	 *
	 * @param cbuf character buffer where to write result to
	 * @param locale	locale to be converted to a string
	 *
	 * @return	number of characters used
	 */
	public static final int localeRFC3066(final char[] cbuf, final Locale locale)
	{
		// Subtags are written only in nesting order: a country needs a language, and a variant
		// needs a country. Example: language "en" and country "US" give "en-us" and return 5. A
		// locale with an empty language writes nothing and returns 0.
		int off = 0;

		final String language = locale.getLanguage();
		final String country = locale.getCountry();
		final String variant = locale.getVariant();

		//	Write the language
		if(StringUtils.isStringNonEmpty(language))
		{
			off += toLowerCase(cbuf, off, language);

			//	Write the country, if the language has been written
			if(StringUtils.isStringNonEmpty(country))
			{
				// A dash precedes each further subtag, and every subtag is lower-cased, including
				// the country.
				cbuf[off++] = '-';
				off += toLowerCase(cbuf, off, country);

				//	Write the variant, if the country has been written
				if(StringUtils.isStringNonEmpty(variant))
				{
					cbuf[off++] = '-';
					off += toLowerCase(cbuf, off, variant);
				}
			}
		}

		return off;
	}


	/**
	 * Writes a two digits long number to a specific offset within
	 * a character array.
	 *
	 * @param number two digits long number (between 00 and 99)
	 * @param string character array to which the number to be written
	 * @param offset index within the array where the number to be written
	 */
	private static final void to2Digits(final int number, final char[] string, final int offset)
	{
		//	write first digit
		string[offset] = toDigit(number / 10);

		//	write second digit
		string[offset+1] = toDigit(number);
	}


	/**
	 * Writes a three digits long number to a specific offset within
	 * a character array.
	 *
	 * @param number three digits long number (between 000 and 999)
	 * @param string character array to which the number to be written
	 * @param offset index within the array where the number to be written
	 */
	private static final void to3Digits(final int number, final char[] string, final int offset)
	{
		//	write first digit
		string[offset] = toDigit(number / 100);

		//	write second digit
		string[offset+1] = toDigit(number / 10);

		//	write third digit
		string[offset+2] = toDigit(number);
	}


	/**
	 * Write a four digits long number to a specific offset within
	 * a character array.
	 *
	 * @param number four digits long number (between 0000 and 9999)
	 * @param string character array to which the number to be written
	 * @param offset index within the array where the number to be written
	 */
	private static final void to4Digits(final int number, final char[] string, final int offset)
	{
		//	write first digit
		string[offset] = toDigit(number / 1000);

		//	write second digit
		string[offset+1] = toDigit(number / 100);

		//	write third digit
		string[offset+2] = toDigit(number / 10);

		//	write forth digit
		string[offset+3] = toDigit(number);
	}

	
    /**
     * Convert the last decimal digit of a number into a digit character.
     *
     * @param number	number to convert into a digit
     * @return	digit character for the number
     */
    private static final char toDigit(final int number)
    {
        // Only the last decimal digit counts, which is why callers pass number / 10, number / 100
        // and so on without their own % 10. Example: to4Digits(2024) writes 2024/1000=2,
        // 2024/100=20 gives '0', 2024/10=202 gives '2', and 2024 gives '4'. Values wider than the
        // stated width lose their leading digits: to2Digits(123) writes "23".
        return (char)(number % 10 + '0');
    }


    /**
     * Converts a string to lower case. The original contents of the string is
     * preserved.
     *
     * @param out buffer where to write the result into
     * @param off offset within the output buffer where to put lower-cased
     * 	string
     * @param str string to be converted
     *
     * @return number of characters written
     */
    public static final int toLowerCase(final char[] out, final int off, final String str)
    {
    	assert str != null;
    	assert out.length >= str.length();

		// Returns the string length, not the end offset. Callers add it to off themselves.
		final int len = str.length();

		int outIndex = off;

		//	process all characters to lower cases
		for(int i = 0; i < len; i++)
		{
			// Character.toLowerCase maps each char to exactly one char with no locale involved.
			// The output length therefore equals the input length, and the default locale has no
			// effect.
			out[outIndex++] = Character.toLowerCase(str.charAt(i));
		}

		return len;
    }


	/**
	 * One scratch buffer per instance, shared by the date, locale and number writers, the string
	 * chunking and WriterProxy.write(int). Calls on one instance must not overlap, and its content
	 * is valid only until the next write.
	 */
	private final char[] cbuf = new char[DEFAULT_BUFFER_SIZE];
    private static final String LOG_CLASS = DefaultContentHandlerImpl.class.getName();
	/**
	 * This level gates both the constructor log and the per-document entering and exiting traces.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private ResettableContentHandler innerHandler;
	private Writer proxyWriter;
	/**
	 * Sampled in startDocument. It stays false until the first document starts, and a change of
	 * log level takes effect only at the next document.
	 */
	private boolean bIsLogging = false;


	public DefaultContentHandlerImpl(final ResettableContentHandler handler)
	{
	    super(handler);

	    if(LOGGER.isLoggable(LOG_LEVEL))
	    {
    	    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "DefaultContentHandlerImpl(aHandler)",
    	        "Handler [{0}].", handler.getClass());
	    }
	}


    /**
     * Forwards the provided text to this stream based instantiator. This method
     * signals as opposed to the signature method that the whole string
     * should be written.
     *
     * @param seq	sequence of characters to forward to this stream based
     *	instantiator
     *
     * @throws org.xml.sax.SAXException if there is an error forwarding the
     *	character data
     */
    private final void characters(final String seq)
    	throws SAXException
    {
    	assert seq != null;

    	characters(seq, 0, seq.length());
    }


    /**
     * Forwards a part of the provided text to this stream based instantiator.
     *
     * @param seq	sequence of characters to forward to this stream based
     *	instantiator
     * @param off	offset within the sequence from which to start forwarding the
     *	character data into the stream
     * @param len	number of characters to be forwarded to the stream
     *
     * @throws org.xml.sax.SAXException if there is an error forwarding the
     *	character data
     */
    private final void characters(final String seq, final int off, final int len)
    	throws SAXException
    {
    	assert seq != null;

		if(bIsLogging) LOGGER.entering(LOG_CLASS, "characters(seq, off, len)",
			new Object[]{off, len});

		// Copies the range in slices of at most cbuf.length characters, reading from off + len -
		// remaining. Example: len 600 with a 256 buffer sends 256, 256, then 88. A len of 0 sends
		// nothing.
		for(int remaining = len; remaining > 0;)
		{
			//	get a chunk, so that it fits into the character buffer of the
			//		of this class
			final int clen = Math.min(this.cbuf.length, remaining);

			//	extract the characters from the string into the character buffer
			seq.getChars(off + len - remaining, off + len - remaining + clen, this.cbuf, 0);

			//	write the chunk
			characters(this.cbuf, 0, clen);

			//	adjust remaining length
			remaining -= clen;
		}

		if(bIsLogging) LOGGER.exiting(LOG_CLASS, "characters(seq, off, len)");
    }


    /**
     * Forwards the provided text to this stream based instantiator. This method
     * signals as opposed to the signature method that the whole string
     * should be written.
     *
     * @param seq	sequence of characters to forward to this stream based
     *	instantiator
     *
     * @throws org.xml.sax.SAXException if there is an error forwarding the
     *	character data
     */
    private final void characters(final StringBuffer seq)
    	throws SAXException
    {
    	assert seq != null;

    	characters(seq, 0, seq.length());
    }


    /**
     * Forwards a part of the provided text to this stream based instantiator.
     *
     * @param seq	sequence of characters to forward to this stream based
     *	instantiator
     * @param off	offset within the sequence from which to start forwarding the
     *	character data into the stream
     * @param len	number of characters to be forwarded to the stream
     *
     * @throws org.xml.sax.SAXException if there is an error forwarding the
     *	character data
     */
    private final void characters(final StringBuffer seq, final int off, final int len)
    	throws SAXException
    {
    	assert seq != null;

		if(bIsLogging) LOGGER.entering(LOG_CLASS, "characters(seq, off, len)",
			new Object[]{off, len});

		// Same slicing as the String overload. StringBuffer.getChars takes the buffer's lock
		// separately for each slice.
		for(int remaining = len; remaining > 0;)
		{
			//	get a chunk, so that it fits into the character buffer of the
			//		of this class
			final int clen = Math.min(this.cbuf.length, remaining);

			//	extract the characters from the string into the character buffer
			seq.getChars(off + len - remaining, off + len - remaining + clen, this.cbuf, 0);

			//	write the chunk
			characters(this.cbuf, 0, clen);

			//	adjust remaining length
			remaining -= clen;
		}

		if(bIsLogging) LOGGER.exiting(LOG_CLASS, "characters(seq, off, len)");
    }


    /**
     * Writes the date/time of the supplied date to the stream. The
     * resulting string should contain all information from the supplied
     * date.
     *
     * @param object	date object to be written
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTime(final Date object)
    	throws SAXException
    {
    	assert object != null;

    	// Without an explicit format, dates are written in the RFC 3066 form.
    	dateTimeRFC3066(object);
    }


    /**
     * Writes the date/time represented by the time in milliseconds since 1/1/1970
     * to the stream. The resulting string should contain all information from
     * the supplied date.
     *
     * @param time	date/time represented by time in milliseconds since 1/1/1970
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTime(final long time)
    	throws SAXException
    {
    	dateTimeRFC3066(time);
    }


    /**
     * Writes the date/time of the supplied date to the stream in ISO 8601
     * format. The resulting string should contain all information from the
     * supplied date.
     *
     * @param object	date object to be written
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTimeISO8601(final Date object)
    	throws SAXException
    {
    	assert object != null;

    	dateTimeISO8601(object.getTime());
    }


    /**
     * Writes the date/time represented by the time in milliseconds since 1/1/1970
     * to the stream in ISO 8601 format. The resulting string should contain
     * all information from the supplied date.
     *
     * @param time	date/time represented by time in milliseconds since 1/1/1970
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTimeISO8601(final long time)
    	throws SAXException
    {
    	// Formats into the shared buffer, then forwards exactly the returned length.
    	final int len = dateTimeISO8601(cbuf, time);

		characters(cbuf, 0, len);
    }


    /**
     * Writes the date/time of the supplied date to the stream in RFC 2068
     * format. The resulting string should contain all information from the
     * supplied date.
     *
     * @param object	date object to be written
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTimeRFC2068(final Date object)
    	throws SAXException
    {
    	assert object != null;

    	dateTimeRFC2068(object.getTime());
    }


    /**
     * Writes the date/time represented by the time in milliseconds since 1/1/1970
     * to the stream in RFC 2068 format. The resulting string should contain
     * all information from the supplied date.
     *
     * @param time	date/time represented by time in milliseconds since 1/1/1970
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTimeRFC2068(final long time)
    	throws SAXException
    {
    	final int len = dateTimeRFC2068(cbuf, time);

		characters(cbuf, 0, len);
    }


    /**
     * Writes the date/time of the supplied date to the stream in RFC 3066
     * format. The resulting string should contain all information from the
     * supplied date.
     *
     * @param object	date object to be written
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTimeRFC3066(final Date object)
    	throws SAXException
    {
    	assert object != null;

    	dateTimeRFC3066(object.getTime());
    }


    /**
     * Writes the date/time represented by the time in milliseconds since 1/1/1970
     * to the stream in RFC 3066 format. The resulting string should contain
     * all information from the supplied date.
     *
     * @param time	date/time represented by time in milliseconds since 1/1/1970
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTimeRFC3066(final long time)
    	throws SAXException
    {
    	final int len = dateTimeRFC3066(cbuf, time);

		characters(cbuf, 0, len);
    }


    /**
     * Writes the date/time of the supplied date to the stream in RFC 822
     * format. The resulting string should contain all information from the
     * supplied date.
     *
     * @param object	date object to be written
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTimeRFC822(final Date object)
    	throws SAXException
    {
    	assert object != null;

    	dateTimeRFC822(object.getTime());
    }


    /**
     * Writes the date/time represented by the time in milliseconds since 1/1/1970
     * to the stream in RFC 822 format. The resulting string should contain
     * all information from the supplied date.
     *
     * @param time	date/time represented by time in milliseconds since 1/1/1970
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void dateTimeRFC822(final long time)
    	throws SAXException
    {
    	final int len = dateTimeRFC822(cbuf, time);

		characters(cbuf, 0, len);
    }


    /**
     * Ends a document.
     *
     * @exception org.xml.sax.SAXException if the delegate handler fails
     *
     * @see #internalStartDocument()
     */
	public final void endDocument()
		throws SAXException
	{
		if(bIsLogging) LOGGER.entering(LOG_CLASS, "endDocument()");

		// The delegate sees the end before internalEndDocument runs. startDocument uses the
		// reverse order, so the internal hooks enclose the delegate's document events.
		super.endDocument();

		internalEndDocument();

		if(bIsLogging) LOGGER.exiting(LOG_CLASS, "endDocument()");
	}


	/**
	 * Gets an instance of a DebugParser which dumps the content of an instance
	 * of this class to an output specified in the properties map.
	 *
	 * @param properties properties for the dump reader
	 *
	 * @return dump reader delegating its content
	 */
	public XMLReader getDumpReader(final Map properties)
	{
		// The dump lists only the delegate content handler, under the name "delegate". The object
		// argument is ignored.
		return new DebugParserBase(this, properties)
		{
			public void dump(final Object object)
				throws SAXException, IOException
			{
				dumpObject("delegate", DefaultContentHandlerImpl.this.getContentHandler());
			}
		};
	}


    /**
     * Return an instance of a SAX2 XML content handler, which can be put into
     * a SAX parsing pipeline. The content handler is created lazily and
     * forwards to this instance.
     *
     * @return an instance of a SAX2 XML content handler
     */
    public final ContentHandler getInnerContentHandler()
    {
    	if(this.innerHandler == null)
    	{
    		this.innerHandler = new InnerContentHandler();
    	}

    	// Rebound on every call, not only on creation, so the cached handler forwards here even if
    	// its target was changed elsewhere.
    	this.innerHandler.setContentHandler(this);

    	return this.innerHandler;
    }


    /**
     * Return an instance of a Writer, which writes all the data that it is
     * asked to write to this instance of the default handler instantiator.
     *
     * @return an instance of a Writer, which writes all the data that it is
     * 	asked to write to this instance of the default handler instantiator
     */
    public final Writer getWriter()
    {
    	if(this.proxyWriter == null)
    	{
    		// Created once and reused. Closing or flushing it has no effect, so it stays usable.
    		this.proxyWriter = new WriterProxy();
    	}

    	return this.proxyWriter;
    }


    /**
     * This method is invoked during the endDocument event handler method.
     *
     * @exception org.xml.sax.SAXException error writing data to output sink
     *
     * @see #internalStartDocument()
     */
    public final void internalEndDocument()
    	throws SAXException
    {
    	//	nothing to do
    }


    /**
     * This method is invoked during the startDocument event handler method.
     *
     * @exception org.xml.sax.SAXException error writing data to output sink
     *
     * @see #internalEndDocument()
     */
    public final void internalStartDocument()
    	throws SAXException
    {
    	//	nothing to do
    }


    /**
     * Writes the locale to the stream in the proper format. Locales are written
     * according to the RFC3066 standard.
     *
     * @param value	locale to be written
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void localeRFC3066(final Locale value)
    throws SAXException
    {
		// Writes nothing when the locale has no language. value must be non-null.
		final int len = localeRFC3066(cbuf, value);

		characters(cbuf, 0, len);
    }


    /**
	 * Writes the supplied number to the stream.
	 *
	 * @param number to be written
	 *
	 * @throws org.xml.sax.SAXException if an error happened
	 */
	public final void number(final int number)
		throws SAXException
	{
		writeNumber(number);
	}


	/**
	 * Writes the supplied number to the stream.
	 *
	 * @param number to be written
	 *
	 * @throws org.xml.sax.SAXException if an error happened
	 */
	public final void number(final long number)
		throws SAXException
	{
		writeNumber(number);
	}


	/**
	 * Starts a document.
	 *
	 * @exception org.xml.sax.SAXException if the delegate handler fails
	 *
	 * @see #endDocument()
	 */
	public final void startDocument()
		throws SAXException
	{
		//	Check if the logging level is set for logging
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		//	Log the entering of the method
		if(this.bIsLogging) LOGGER.entering(LOG_CLASS, "startDocument()");

		// The hook runs before the delegate's startDocument, mirroring endDocument, which runs its
		// hook after.
		internalStartDocument();

		super.startDocument();

		//	Log exiting of method
		if(this.bIsLogging) LOGGER.exiting(LOG_CLASS, "startDocument()");
	}


    /**
     * Writes the supplied text to the stream. Empty strings are not written.
     *
     * @param value	string to be written
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void text(final String value)
    	throws SAXException
    {
    	writeText(value);
    }


    /**
     * Writes the supplied text to the stream. Empty buffers are not written.
     *
     * @param value	string to be written
     *
     * @throws org.xml.sax.SAXException if an error happened
     */
    public final void text(final StringBuffer value)
    	throws SAXException
    {
    	writeText(value);
    }


	/**
	 * Returns a string representation of this default content handler.
	 *
	 * @return	string representation of this default content handler
	 */
	public String toString()
	{
		return Helper.toString(this);
	}


    /**
     * Writes the provided string as URI onto the default content handler. The
     * provided string is simply transmitted unchanged.
     *
     * @param value URI to be written
	 *
     * @throws org.xml.sax.SAXException if this method fails
     */
    public final void uri(final String value)
    	throws SAXException
    {
    	// The text is passed on exactly as given, with no escaping or resolution. An empty string
    	// writes nothing.
    	writeText(value);
    }


    /**
     * Writes the URI onto the default content handler.
     *
     * @param uri URI to be written
	 *
     * @throws org.xml.sax.SAXException if this method fails
     */
    public final void uri(final URI uri)
    	throws SAXException
    {
    	assert uri != null;

		// The string form goes through uri(String), so an empty URI writes nothing.
		uri(uri.toString());
    }


    /**
     * Writes the URI onto the default content handler. It can be used if no
     * requestor is available.
     *
     * @param url URL to be written
	 *
     * @throws org.xml.sax.SAXException if this method fails
     */
    public final void uri(final URL url)
    	throws SAXException
    {
    	assert url != null;

    	try
    	{
			// Data reaches this handler through WriterProxy, which wraps SAXExceptions in
			// SAXIOException.
			URLUtils.writeURL(getWriter(), url, false);
    	}
    	catch(final LocalizedIOException exception)
    	{
    		// The cause is cast without a check. A LocalizedIOException whose cause is not a
    		// SAXException ends in ClassCastException, and a null cause ends in
    		// NullPointerException.
    		throw (SAXException)exception.getCause();
    	}
    	catch(final IOException exception)
    	{
    		// Other I/O failures are wrapped, so callers see only SAXException.
    		throw new NlsSAXIOException(exception);
    	}
    }


    /**
     * Writes the URI specified by the URL onto the default content handler.
     * It can be used, when a URL should be resolved relatively to the passed
     * requestor URL.
     *
     * @param url URL to be written
     * @param requestor URL of the document which requests the URL. Used for
     *	resolving the provided URL before writing it to the stream. If URL is
     *	null, requestor is written instead.
     * @param disallowJavaScript selects the URL context used for writing; if
     *	true, server relative URLs are disallowed, otherwise relative URLs are
     *	disallowed.
	 *
     * @throws org.xml.sax.SAXException if this method fails
     */
    public final void uri(final URL url, final URL requestor, final Boolean disallowJavaScript)
    	throws SAXException
    {
    	assert requestor != null;

    	// A null url writes the requestor itself, through the overload that takes no URL context.
    	if(url == null)
    	{
    		uri(requestor);
    	}
    	else
    	{
    		try
    		{
    			// Both null and FALSE select URLContextConstants.DISALLOW_RELATIVE_URLS. Only TRUE
    			// selects DISALLOW_SERVER_RELATIVE.
    			final URLContext context = (disallowJavaScript == null) || !disallowJavaScript.booleanValue() ? URLContextConstants.DISALLOW_RELATIVE_URLS : DISALLOW_SERVER_RELATIVE;

    			URLUtils.writeURL(getWriter(), context, url, requestor, false);
    		}
    		catch(final LocalizedIOException exception)
    		{
    			throw (SAXException)exception.getCause();
    		}
    		catch(final IOException exception)
    		{
    			throw new NlsSAXIOException(exception);
    		}
    	}
    }


	/**
	 * Writes the supplied number to the stream.
	 *
	 * @param number to be written
	 *
	 * @throws org.xml.sax.SAXException if an error happened
	 */
    private final void writeNumber(final int number)
    	throws SAXException
    {
    	// CharacterUtils.toString fills cbuf from index 0 and returns the number of characters
    	// written.
    	final int len = CharacterUtils.toString(cbuf, number);

		characters(cbuf, 0, len);
    }


	/**
	 * Writes the supplied number to the stream.
	 *
	 * @param number to be written
	 *
	 * @throws org.xml.sax.SAXException if an error happened
	 */
    private final void writeNumber(final long number)
    	throws SAXException
    {
    	final int len = CharacterUtils.toString(cbuf, number);

		characters(cbuf, 0, len);
    }


	/**
	 * Writes the supplied text to the stream, if it is not empty.
	 *
	 * @param value	 the string to be written
	 *
	 * @throws org.xml.sax.SAXException if an error happened
	 */
	private final void writeText(final String value)
		throws SAXException
	{
		// Empty strings are skipped, so no zero-length characters event reaches the delegate.
		if(StringUtils.isStringNonEmpty(value))
		{
			characters(value);
		}
	}


	/**
	 * Writes the supplied text to the stream, if it is not empty.
	 *
	 * @param value	 the string to be written
	 *
	 * @throws org.xml.sax.SAXException if an error happened
	 */
	private final void writeText(final StringBuffer value)
		throws SAXException
	{
		// Both null and empty buffers write nothing.
		if((value != null) && (value.length() > 0))
		{
			characters(value);
		}
	}
}
