package com.ibm.wps.state.streams.charset;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads URL-UTF8 encoded streams and decodes them for XML.
 * It does not care about character entities
 * 
 */
public class URLUTF8DecodingReader extends ResettableReaderAdapter implements DebugParser {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(URLUTF8DecodingReader.class);

	private static final char PERC = '%';

	public final static int MIN_SIZE = 6;

	public final static int DEFAULT_SIZE = 16;

	//buffer for storing internal data else we cannot fix % parts
	//of the stream
	private final char[] buffer;
	
	//position in the buffer
	private int pos = 0;

    //current buffer size
    private int curSize;

	//diffent reading may result in different buffer sizes!
	private final int size;

	//UTF-8 decoding state, kept between reads as a sequence may span them
	private int sumb = 0;
	private int more = -1;

	//second char of a surrogate pair that did not fit into the last read
	private char pendingLow = 0;

    /**
     * Constructor.
     * 
     * @param in delegate to read the decoded characters from.
     */
    public URLUTF8DecodingReader(final ResettableReader in) throws IOException {
        this(in, DEFAULT_SIZE);
    }
	
	/**
	 * Constructor.
     *
	 * @param in delegate to read from.
	 */
	public URLUTF8DecodingReader(final ResettableReader in, int bufferSize) throws IOException {
		super(in);
		
		// Sizes below MIN_SIZE are raised to it, e.g. 4 becomes 6.
		if (bufferSize >= MIN_SIZE) {
			size = bufferSize;
		} else {
			size = MIN_SIZE;
		}
        curSize = 0;
		buffer = new char[size];
	}
	
	
	/**
	 * Counts trailing chars held back as a possibly incomplete escape: '%' as the last char gives
	 * 1, as the second to last gives 2. If '%' and 'c' come three and two places before that, 3
	 * more are added. Needs pos of at least 2.
	 */
	private int checkLastBufferElements() {
		int invalid = 0;
		if (buffer[pos - 2] != '%') {
			if (buffer[pos - 1] == '%') {
				//1 too many
				invalid = 1;
			}
		} else {
			//2 too many
			invalid = 2;
		}

		if (pos - invalid >= 3 && buffer[pos - invalid - 2] == 'c') {
			if (buffer[pos - invalid - 3] == '%') {
				//it is a %CB or similar
				invalid += 3;
			}
		}	
		
		return invalid;
	}
	
	/**
	 * Decodes the buffer.
	 * 
	 * @param cbuf buffer to decode.
	 * @param off offset within thet buffer.
	 * @param len max size to read.
	 * @param not number of characters at the end of the buffer
	 *            to ignore. Might be that there are invalid characters
	 *            in the end of the buffer due to an invalid URL-encoding.
	 */
	public int decode(final char[] cbuf, final int off, final int len, final int not) throws IOException {
		// Decodes buffer[0 .. pos - not): '+' becomes a space, %XY becomes the byte 0xXY, any
		// other char is taken as the byte itself. The bytes are combined as UTF-8 into chars.
		int dec = 0;

		int curOff = off;
		
		//calculate how many characters to read 
		int last = pos - not;
		
		int ch = -1;

		int i;

		for (i = 0; i < last; i++) {
			int b;

			switch (ch = buffer[i]) {
			case '+':
				b = ' ';
				break;
			case '%':
				ch = buffer[++i];

				// Hex digit to nibble: '7' gives 7, 'B' or 'b' gives 11; the mask keeps 4 bits.
				int hb = (Character.isDigit((char)ch) ? ch - 48 : 10 + Character.toLowerCase((char)ch) - 97) & 0xF;
				ch = buffer[++i];
				int lb = (Character.isDigit((char)ch) ? ch - 48 : 10 + Character.toLowerCase((char)ch) - 97) & 0xF;

				b = (hb << 4) | lb;
				break;
			default :
				b = ch;
			}
			
			// A continuation byte adds 6 bits, and the char is written once the last expected one
			// arrives. For %C3%A9, 0xC3 sets sumb 0x03 and more 1; 0xA9 then gives (0x03 << 6) |
			// 0x29 = 0xE9.
			if ((b & 0xC0)== 0x80) {
				sumb = (sumb << 6) | (b & 0x3F);
				if (--more == 0) {
					if (sumb > 0xFFFF) {
						// A code point above 0xFFFF is written as a surrogate pair.
						cbuf[curOff] = (char)(0xD800 + ((sumb - 0x10000) >> 10));
						dec++;
						curOff++;
						sumb = 0xDC00 + ((sumb - 0x10000) & 0x3FF);
					}
					if (dec < len) {
						cbuf[curOff] = (char)sumb;
						dec++;
						curOff++;
					} else {
						pendingLow = (char)sumb;
					}
				}
			} else {
				// A byte below 0x80 is a complete char.
				if ((b & 0x80) == 0x00) {
					cbuf[curOff] = (char)b;
					dec++;
					curOff++;
				} else {
					// A lead byte starting with 110 expects 1 continuation byte, 1110 expects 2,
					// and 11110 expects 3.
					if (((b >> 5)& 0x07) == 0x06) {
						sumb = b & 0x1F;
						more = 1;
					} else {
						if (((b>> 4)&0x0f) == 0x0e) {
							sumb = b & 0x0F;
							more = 2;
						} else {
							if (((b >> 3)&0x1f) == 0x1e) {
								sumb = b & 0x07;
								more = 3;
							} else  {
								if (((b >> 2)&0x3f) == 0x3e) {
									sumb = b & 0x03;
									more = 4;
								} else {
									sumb = b & 0x01;
									more = 5;
								}
							}
						}
					}		
				}
			}
			
			if (dec >= len) {
				//requested length reached, the rest stays unread
				curSize = pos - i - 1;
				return dec;
			}
		}
		
		//calculate not-used bytes
		curSize = pos - i;
		
		return dec;
	}
	
	
	/**
	 * Fills the buffer with data.
	 * 
	 * @return characters read.
	 * @exception IOException if something fails.
	 */
	protected final int fillBuffer() throws IOException {
		//check size of our buffer, if it is all too small, we
		//do not read anything
        if (curSize < size) {
    		//check current position in buffer, we cannot fully fill
    		//it if our current position is too high
    		int shifts = pos - curSize;
    		// The first pos - curSize chars are already consumed, so the unread ones are moved to
    		// the front first.
    		if (shifts > 0) {
    			//shift elements if possible
    
    			//copy elements without using System.copy
    			for (int i = 0; i < pos - shifts; i++) {
    				buffer[i] = buffer[shifts + i];
    			}
    			pos -= shifts;
    		}
    		
    		// Reads at most size - curSize chars, so the buffer never holds more than size.
    		int res = delegate.read(buffer, pos, size - curSize);
    		if ((res != -1) && (res != 0)) {
                pos+=res;
                curSize+=res;
    		}

    		// The delegate result is passed on; 0 is returned without reading when the buffer
    		// already holds size chars.
    		return res;
        } else {
            return 0;
        }
	}
	
	
	/**
	 * Reads data applying URL-UTF8-decoding.
	 * 
	 * @param cbuf buffer to fill.
	 * @param off offset in the buffer.
	 * @param len maximum number of chars to read.
	 * @return decoded characters
	 * @exception IOException if something fails.
	 */
	protected int internalRead(final char[] cbuf, final int off, final int len) throws IOException {
		
		// if we have to few bytes, read them later again
		if (pos >= MIN_SIZE - 4) {
			// Chars that may start an unfinished escape stay in the buffer until more input
			// arrives.
			int invalid = checkLastBufferElements();

			//if we would not read everything, fixt this again
			if (invalid < curSize) {
				if (len < curSize - invalid) {
					//we should hand over invalid elements
					return decode(cbuf, off, len, curSize - len);
				} else {
					//normal case, just fine
					return decode(cbuf, off, len, invalid);	
				}	
			} 
		} else if(pos == 1) {
            // A single buffered char is returned directly unless it is '%', which must wait for
            // its two hex digits.
            char c = buffer[0];
            if(c!='%') {
                cbuf[off] = (c == '+') ? ' ' : c;
                curSize--;                
                return 1;
            } else {
                return 0;
            }			
		}
		
		return 0;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int read(final char[] cbuf, final int off, final int len) throws IOException {
	
		// Nothing is read for an empty request.
		if (len <= 0) {
			return 0;
		}

		if (pendingLow != 0) {
			cbuf[off] = pendingLow;
			pendingLow = 0;
			return 1;
		}
		
		int res = fillBuffer();
		// At the end of the input, chars still buffered are decoded first.
		if ((res == -1) && (curSize > 0)) {
			int left = curSize;
			res = internalRead(cbuf, off, len);
			if ((res == 0) && (curSize == left)) {
				res = -1;
			}
			return res;
		}
		// Otherwise 0 or -1 from the fill is returned as is, without decoding.
		if ((res == 0) || (res == -1)) {
			return res;
		}		
		
		return internalRead(cbuf, off, len);
	}
	
	
	/**
	 * Returns a reader for dumping the state of this object.
	 *  
	 * @param duplicates map handed on to the dump readers.
	 * @return {@link XMLReader} instance to use.
	 */
	public XMLReader getDumpReader(final Map duplicates) {
		return new DebugParserBase(this, duplicates, super.getDumpReader(duplicates)) {
			public void dump(final Object obj) throws SAXException, IOException {
				// "remaining" covers buffer[pos .. size), and "complete" covers the whole buffer.
				dumpString("remaining", URLUTF8DecodingReader.this.buffer, URLUTF8DecodingReader.this.pos,
						URLUTF8DecodingReader.this.size - URLUTF8DecodingReader.this.pos);
				dumpString("complete", URLUTF8DecodingReader.this.buffer, 0, URLUTF8DecodingReader.this.size);
			}
		};
	}	
}
