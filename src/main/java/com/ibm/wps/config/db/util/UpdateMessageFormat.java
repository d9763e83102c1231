package com.ibm.wps.config.db.util;

import java.io.Serializable;
import java.text.FieldPosition;
import java.text.Format;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Wrapper around MessageFormat that fixes single quotes in patterns before use.
 */
public class UpdateMessageFormat implements Cloneable, Serializable {
	private static final long serialVersionUID = -5388930244545984314L;
	private MessageFormat _mf = null;
	
	/**
	 * Private default and hidden constructor */
	private UpdateMessageFormat() {
	}
	
	/**
	 * The pattern is fixed before MessageFormat parses it, so lone single quotes stay literal
	 * instead of opening a quoted section. pattern must not be null.
	 */
	public UpdateMessageFormat(String pattern) {
		_mf = new MessageFormat(fixPattern(pattern));
	}
	
	/**
	 * Creates a new UpdateMessageFormat that wraps an existing MessageFormat. This is used to
	 * implement the clone method.
	 */
	private UpdateMessageFormat(MessageFormat mf) {
		_mf = mf;
	}

	/**
	 * Clone a MessageFormat and return the result.
	 */
	public Object clone() {
		// The wrapped MessageFormat is cloned, so changing formats or the pattern on the copy
		// leaves this instance alone.
		return new UpdateMessageFormat((MessageFormat) _mf.clone());
	}

	/**
	 * Calls applyPattern on the internal MessageFormat instance.
	 * 
	 * @param newPattern The pattern to use.
	 */
	void applyPattern(String newPattern) {
		_mf.applyPattern(fixPattern(newPattern));
	}

	public boolean equals(Object obj) {
		return obj instanceof UpdateMessageFormat && _mf.equals(((UpdateMessageFormat) obj)._mf);
	}

	public StringBuffer format(Object[] source, StringBuffer result, FieldPosition ignore) {
		return _mf.format(source, result, ignore);
	}

	public StringBuffer format(Object source, StringBuffer result, FieldPosition ignore) {
		return _mf.format(source, result, ignore);
	}

	static String format(String pattern, Object[] arguments) {
		return MessageFormat.format(fixPattern(pattern), arguments);
	}

	public Format[] getFormats() {
		return _mf.getFormats();
	}

	public Locale getLocale() {
		return _mf.getLocale();
	}

	public int hashCode() {
		return _mf.hashCode();
	}

	public Object[] parse(String source) throws ParseException {
		return _mf.parse(source);
	}

	public Object[] parse(String source, ParsePosition status) {
		return _mf.parse(source, status);
	}

	public Object parseObject(String text, ParsePosition status) {
		return _mf.parseObject(text, status);
	}

	public void setFormat(int variable, Format newFormat) {
		_mf.setFormat(variable, newFormat);
	}

	public void setFormats(Format[] newFormats) {
		_mf.setFormats(newFormats);
	}

	public void setLocale(Locale theLocale) {
		_mf.setLocale(theLocale);
	}

	/**
	 * Returns the wrapped format's pattern, which was built from the fixed text rather than the
	 * text originally passed in.
	 */
	public String toPattern() {
		return _mf.toPattern();
	}

	// --------------------------------------------------------------------------

	//
	// fix pattern
	//	- double single quotes outside of message elements so they stay literal,
	//	  except for the quoted braces '{' and '}'
	//

	private static final char SINGLE_QUOTE = '\'';
	private static final char CURLY_BRACE_LEFT = '{';
	private static final char CURLY_BRACE_RIGHT = '}';

	private static final int STATE_INITIAL = 0;
	private static final int STATE_SINGLE_QUOTE = 1;
	private static final int STATE_MSG_ELEMENT = 2;

	/**
	 * "it's {0}" becomes "it''s {0}". An existing "''" stays as it is, "'{'" stays so
	 * MessageFormat still prints a literal brace, and quotes inside {...} are left untouched.
	 */
	public static String fixPattern(String pattern) {

		// some failsafe estimates
		StringBuffer buf = new StringBuffer(pattern.length() * 2);

		int state = STATE_INITIAL;

		for (int i = 0, j = pattern.length(); i < j; i++) {

			char c = pattern.charAt(i);

			// process according to state

			switch (state) {

				case STATE_INITIAL :
					switch (c) {

						case SINGLE_QUOTE :
							state = STATE_SINGLE_QUOTE; // enter quote state

							// check for special quoted { or }
							// only quote outside of msg
							// next | current | next next
							// ? | ' | {|}
							// ' | {|} | '
							if (i + 2 < j) {
								// The enclosing check i + 2 < j ensures both lookahead characters
								// exist before they are read.
								char cnext = pattern.charAt(i + 1);
								if (cnext == CURLY_BRACE_LEFT || cnext == CURLY_BRACE_RIGHT) {
									char cnextnext = pattern.charAt(i + 2);
									if (cnextnext == SINGLE_QUOTE) {
										// its the special quoted { or }
										// copy special quoted char
										buf.append(SINGLE_QUOTE);
										buf.append(cnext);
										// The closing quote is left in c for the common append
										// below, and i skips the brace and quote so they are not
										// scanned again.
										c = SINGLE_QUOTE;
										i += 2;
										state = STATE_INITIAL;
									}
								}

							}
							break; // to main

						case CURLY_BRACE_LEFT :
							state = STATE_MSG_ELEMENT; // enter msg

							break;
					}
					break;

				case STATE_SINGLE_QUOTE :
					switch (c) {

						case SINGLE_QUOTE :
							state = STATE_INITIAL;
							break;
						default :
							// Reached when a quote is followed by anything but a quote. An extra
							// quote is emitted so MessageFormat reads the pair as one literal
							// quote, then c is appended as usual.
							buf.append(SINGLE_QUOTE); // lone quote, double it
							state = STATE_INITIAL;
							break;
					}
					break; // to main

				case STATE_MSG_ELEMENT :
					switch (c) {
						case CURLY_BRACE_RIGHT :
							state = STATE_INITIAL;
							break;
						default :
							// do nothing
							break;
					}
					break;
				
				default:
					break;
			}
			buf.append(c);
		}

		// add trailing quotes for non-ending values
		if (state == STATE_SINGLE_QUOTE) {
			buf.append(SINGLE_QUOTE);
		}

		return new String(buf);
	}
}
