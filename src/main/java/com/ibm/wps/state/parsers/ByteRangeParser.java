package com.ibm.wps.state.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.xml.DefaultTokenImpl;
import com.ibm.wps.state.xml.Tokenizer;

/**
 * <p>
 * This class is a Helper object that can be used to parse a byte range from
 * a String. It fills a {@link ByteRange} that can be accessed using
 * the {@link #getByteRange}. To set which ByteRange should
 * be used, use the {@link #setByteRange} method.
 */
public class ByteRangeParser {
	
	public static final String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "+
	"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "+
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The log level
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * The logger used in instances of this class.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ByteRangeParser.class);
    
    /**
     * Must be set through setByteRange before parsing; parse asserts it is not null.
     */
    private ByteRange handler;
    /**
     * The token and both tokenizers are reused by every parse call, so one parser must not be used
     * by several threads at once.
     */
    private final DefaultTokenImpl token = new DefaultTokenImpl();
    private final Tokenizer headerTokenizer = new StringTokenizer(",");
    private final Tokenizer rangeTokenizer = new StringTokenizer("-");
    
    // default constructor does nothing.

    /**
     * Retrieves the byte range. 
     *
     * @return The byte range. Can be null.
     */
    public ByteRange getByteRange() {
        return handler;
    }

    // Returns the value of the digits in the given section, or -1 if it holds none.
    private int parseInt(String aString, int start, int len) {
        // Non-digit characters are skipped, not rejected: " 12" gives 12 and "1a2" gives 12; a
        // section with no digits gives -1.
        int nbDigits = 0;
        int result = 0;
        len += start;
        for(int i = start; i < len; i++) {
            char c = aString.charAt(i);
            if (Character.isDigit(c)) {
                nbDigits++;
                result = (10 * result) + (c - '0');
            }
        }
        
        return nbDigits > 0 ? result : -1;
    }

    /**
     * Helper method to parse a single byte range of the form left-right,
     * e.g. 100-200 or 100-.
     * @param aBuff the text chunk
     * @param offset the start position in the buffer
     * @param len the length of the token
     */
    protected void parse(String aBuff, int offset, int len) {

        assert (aBuff != null);
        assert (handler != null);
        assert (offset >=0 && offset <= aBuff.length());
        assert (len >=0 && (offset + len) <= aBuff.length());
        
        int pos = offset;
        
        rangeTokenizer.getToken(token, aBuff, pos, len);
        int left_len = token.getLength();
        // Moves past the left part and its delimiter to the start of the right part.
        pos += left_len + token.getDelimiter();
        int right_len = 0;
        
        if (pos < (offset + len)) { // there is a right hand side
            rangeTokenizer.getToken(token, aBuff, pos, offset+len-pos);
            right_len = token.getLength();
        }
        
        // right_len stays 0 when nothing follows, so right parses as -1 and the interval is
        // unbounded: "100-" adds [100, MAX_VALUE), "100-199" calls add(100, 199).
        int left = parseInt(aBuff, offset, left_len);
        int right = parseInt(aBuff, pos, right_len);
        handler.add(left,right);
    }

    /**
     * Parses a text header. The header is supposed to be comma-delimited.
     *
     * @param aHeader The header to parse. Cannot be null.
     */
    public void parse(String aHeader) {
    
        final boolean isDebug = LOGGER.isLogging(LOG_LEVEL);
        if (isDebug) LOGGER.entry(LOG_LEVEL, "parse(header)", new Object[] {aHeader});
        int pos = 0;
        int len = aHeader.length();
        
        while(pos < len) {
            headerTokenizer.getToken(token, aHeader, pos, len-pos);
            int idLen = token.getLength();
            int delim = token.getDelimiter();
            // Empty items are skipped: "0-99,,200-" yields two intervals.
            if (idLen > 0) {
                parse(aHeader, pos, idLen);
            }
            pos += idLen + delim;
        }
        if (isDebug) LOGGER.exit(LOG_LEVEL, "parse(header)");        
    }

    /**
     * Sets the ByteRange to be filled during the parsing.
     *
     * @param aByteRange a non-null ByteRange. 
     */
    public void setByteRange(ByteRange aByteRange) {
        handler = aByteRange;    
    }
}
