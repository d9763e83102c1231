package com.ibm.wps.vwat.servlet.utils;

/**
 * Helpful ASCII defined constants.
 * The names under which a character set is registered with the IANA are
 * case-insensitive and must be used, in their entirety, to identify the 
 * character set. For example, the recommended registered name for JIS X 0212 is 
 * "JIS_X0212-1990", not any of the alternatives such as "JIS0212" or "X0212".
 * Blanks and hyphen characters are significant in character set names. 
 * The names 'ISO_8859-1' and 'ISO 8859-1' are not the same.
 */
public abstract interface ASCIIConstants
{
	/**
	 * Charset name spelled the way Java accepts it. IOSupport.readln uses it so each byte becomes
	 * exactly one char.
	 */
	public static final String ENCODING_ISO8859_1      = "ISO8859_1";
	
	/**
	 * Plain char literals, so they can be used as switch case labels.
	 */
	public static final char SEMICOLON_CHAR           = ';';
    public static final char SLASH_CHAR               = '/';
    public static final char QMARK_CHAR               = '?';
    public static final char COLON_CHAR               = ':';
    public static final char AT_CHAR                  = '@';
    public static final char AMP_CHAR                 = '&';
    public static final char EQUALS_CHAR              = '=';
    public static final char PLUS_CHAR                = '+';
    public static final char DOLLAR_CHAR              = '$';
    public static final char COMMA_CHAR               = ',';
    public static final char DASH_CHAR                = '-';
    public static final char USCORE_CHAR              = '_';
    public static final char DOT_CHAR                 = '.';
    public static final char BANG_CHAR                = '!';
    public static final char TILDE_CHAR               = '~';
    public static final char ASTERISK_CHAR            = '*';
    public static final char SINGLE_QUOTE_CHAR        = '\'';
    public static final char LPAREN_CHAR              = '(';
    public static final char RPAREN_CHAR              = ')';
    public static final char LT_CHAR                  = '<';
    public static final char GT_CHAR                  = '>';
    public static final char POUND_CHAR               = '#';
    public static final char PERCENT_CHAR             = '%';
    public static final char DOUBLE_QUOTE_CHAR        = '"';
    public static final char SPACE_CHAR               = ' ';
    public static final char LBRACE_CHAR              = '{';
    public static final char RBRACE_CHAR              = '}';
    public static final char PIPE_CHAR                = '|';
    public static final char BACKSLASH_CHAR           = '\\';
    public static final char CARROT_CHAR              = '^';
    public static final char LBRACKET_CHAR            = '[';
    public static final char RBRACKET_CHAR            = ']';
    public static final char BACKTICK_CHAR            = '`';
    
    // upper case letters A-F of the English alphabet.
    public static final char UPPER_A                  = 'A';
    /**
     * UPPER_A to UPPER_F together with ZERO to NINE bound the hex digit ranges. A char c is an
     * uppercase hex letter when UPPER_A <= c <= UPPER_F, both ends included.
     */
    public static final char UPPER_F                  = 'F';
    // upper case letters of the English alphabet.
    public static final char UPPER_Z                  = 'Z';
    // lower case letters a-f of the English alphabet.
    public static final char LOWER_A                  = 'a';
    /**
     * Lowercase letters sit 0x20 above uppercase ones: 'a' (0x61) minus 'A' (0x41) is 32.
     */
    public static final char LOWER_F                  = 'f';
    // lower case letters of the English alphabet.
    public static final char LOWER_Z                  = 'z';
    // digits 0-9.
    public static final char ZERO                     = '0';
    /**
     * The bounds are inclusive. c - ZERO gives the digit value; for example, '7' - '0' is 7.
     */
    public static final char NINE                     = '9';
    
    // null character, U+0000
    public static final char NUL_CHAR                 = (char)0x00;
    // tab character, U+0009
    public static final char HTAB_CHAR                = (char)0x09;
    // carriage return, U+000D
    public static final char CR_CHAR                  = (char)0x0D;
    // line feed (newline), U+000A
    public static final char LF_CHAR                  = (char)0x0A;
    /**
     * CR comes before LF, matching the line end that IOSupport.readln looks for. This is one
     * shared array, so callers must not write into it.
     */
    public static final char[] CRLF                   = new char[]{CR_CHAR, LF_CHAR};
    // delete (rubout), cancel character
    public static final char DEL_CHAR                 = (char)0x7F;
    // unit separator (information separator one)
    public static final char US_CHAR                  = (char)0x1F;
    
    // ASCII floor, char(0)
    public static final char ASCII_FLOOR              = (char)0x0;
    // ASCII ceiling, char(127)
    public static final char ASCII_CEILING            = (char)0x7F;

}
