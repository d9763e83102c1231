package com.ibm.icm.util.impl;

import com.ibm.icm.util.XMLEncoderDecoder;
import com.ibm.icm.util.XMLEncodingDecodingException;

/**
 * Encodes names into XML names by replacing unsafe characters with "_xHHHH_", and decodes them
 * back. It also doubles or undoubles the quote delimiter inside literals. It keeps no mutable
 * state, so one instance can be shared.
 */
public class XMLEncoderDecoderImpl implements XMLEncoderDecoder {

    //Class variables
    public static final String  COPYRIGHT =
        "Licensed Materials - Property of Example Vendor Inc., 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor Inc.";

    private static final char LIST_OF_SPECIAL_CHARS_IN_NAME_TO_ESCAPE[] = new char[] {'\u200F'};
    /**
     * Characters escaped at any position in a name.
     */
    private static final String LIST_OF_ALL_CHARS_IN_NAME_TO_ESCAPE = new StringBuffer().
    														append(" @$`~!#%&(){}'=,").append(new String(LIST_OF_SPECIAL_CHARS_IN_NAME_TO_ESCAPE)).toString();
    /**
     * Characters escaped only at the start of a name or right after a colon. The list is a
     * superset of the general list, adding digits, '-' and '.'.
     */
    private static final String LIST_OF_FIRST_CHARS_IN_NAME_TO_ESCAPE = new StringBuffer().
    														append("0123456789-.").append(LIST_OF_ALL_CHARS_IN_NAME_TO_ESCAPE).toString();    
    private static final char XMLNAME_ESCAPE_START_CHAR = '_';
    private static final char XMLNAME_ESCAPE_AFTER_START_CHAR = 'x';
    private static final char XMLNAME_ESCAPE_END_CHAR = '_';
    private static final char COLON = ':';

    /** Escaping literal */
    private static final String APOSTROPHE_STRING = "\'";
    /**
     * Doubling a delimiter inside a literal keeps it from ending the literal, so it's inside
     * apostrophes becomes 'it''s'.
     */
    private static final String APOSTROPHE_XPATH_LITERAL_STRING_ESCAPE = "\'\'";
    private static final String DOUBLE_QUOTE_STRING = "\"";
    private static final String DOUBLE_QUOTE_XPATH_LITERAL_STRING_ESCAPE = "\"\"";


    /*************************************************************************
    * Default constructor for XMLEncoderDecoderImpl.
    *************************************************************************/
    public XMLEncoderDecoderImpl() {
        super();
    }

    /*************************************************************************
    * Encodes a name to preserve its value.
    *
    * @param name - A string representing the name.
    *
    * @param sourceType An integer specifying the type represented in
    *        the name. Only the value 1 is accepted.
    *
    * @param targetType An integer specifying the type represented
    *        in the encoded name. Only the value 2 is accepted.
    *
    * @return A string that is the encoded name.
    *
    * @exception XMLEncodingDecodingException if an error happens during the
    *            encoding operation.
    *************************************************************************/
    public String encodeName(String name, int sourceType, int targetType)
    throws XMLEncodingDecodingException {
        // Validate the parameters
        if (sourceType != 1) {
            // The types are validated before the null test, so a null name with wrong types still
            // throws.
            throw new XMLEncodingDecodingException("Invalid sourceType = "
                                                                              + sourceType);
        }

        if (targetType != 2) {
            throw new XMLEncodingDecodingException("Invalid targetType = "
                                                                              + targetType);
        }

        // Encode if necessary
        if (name == null) return null;

        // This is only the initial capacity. Each escaped character grows the output from 1 to 7
        // characters.
        StringBuffer encodedNameBuf =
            new StringBuffer(name.length());
        // Colons are copied unescaped and split the name into parts. The character after a colon
        // is treated like the first character of a name.
        boolean isPreviousCharacterAColon = false;
        for (int i=0; i < name.length(); i++) {
            char cChar = name.charAt(i);
            if (cChar == COLON) {
                isPreviousCharacterAColon = true;
                encodedNameBuf.append(cChar);
            }
            else {
                boolean isFirstChar = false;
                if (i == 0) {
                    isFirstChar = true;
                }
                else if (isPreviousCharacterAColon) {
                    isFirstChar = true;
                    isPreviousCharacterAColon = false;
                }
                // The remaining text lets the per-character check look ahead one or two characters
                // for "_x" or "xml".
                String followingSubstring =
                    name.substring(i+1);
                String encodedChar =
                    encodeJCRNameCharToXML(cChar,
                                           isFirstChar,
                                           followingSubstring);
                encodedNameBuf.append(encodedChar);
            }
        }
        return encodedNameBuf.toString();

    }//encodeName

    
    /***************************************************************************
    * This method performs escaping on a single character if necessary.
    *
    * This method searches through the list of LIST_OF_ALL_CHARS_IN_NAME_TO_ESCAPE
    * or LIST_OF_FIRST_CHARS_IN_NAME_TO_ESCAPE to see if the character matches,
    * or checks whether the character together with its following characters
    * starts an escape sequence or the reserved prefix "xml". If yes, the
    * character is encoded and the encoded string is returned.
    *
    * If a character does not match with any condition, a String representation
    * of the character is returned.
    *
    * @param   character                  the character to be encoded
    * @param   isFirstChar                a boolean value specified to be true if
    *                                     the character is the first in a JCR name.
    *                                     false otherwise.
    * @param   followingSubstring         a String representing the rest of the name
    *                                     right after this character.
    *
    * @return  ret_value  a String of the encoded character or a String
    *                     representing the char itself if no encoding
    *                     is necessary.
    *
    * @exception XMLEncodingDecodingException if an error happens during the
    *            encoding operation.
    ***************************************************************************/
    private static String encodeJCRNameCharToXML(char character,
                                                 boolean isFirstChar,
                                                 String followingSubstring)
    throws XMLEncodingDecodingException {
        String encodedCharStr = null;
        boolean needToEncode = false;
        // An underscore is escaped only when an 'x' follows it, because only "_x" could be read
        // back as the start of an escape. Other underscores pass through unchanged: "a_b" stays
        // "a_b", but "_x" becomes "_x005F_x".
        if (character == XMLNAME_ESCAPE_START_CHAR) {
            if (followingSubstring.length() > 0) {
                char followingChar = followingSubstring.charAt(0);
                if (followingChar == XMLNAME_ESCAPE_AFTER_START_CHAR) {
                    needToEncode = true;
                }
            }
        }
        else if (isFirstChar && (character == 'x' ||
                                 character == 'X')) {
            // A leading "xml" in any letter case is escaped by encoding only the 'x'. Leading
            // means at the start of the name or right after a colon. For example, "XmlData"
            // becomes "_x0058_mlData". An 'x' anywhere else is never escaped, since it is in
            // neither escape list.
            if (followingSubstring.length() >= 2) {
                char firstFollowingChar = followingSubstring.charAt(0);
                char secondFollowingChar = followingSubstring.charAt(1);
                if ((firstFollowingChar == 'm' ||
                     firstFollowingChar == 'M') &&
                    (secondFollowingChar == 'l' ||
                     secondFollowingChar == 'L')) {
                    needToEncode = true;
                }
            }
        }
        else {
            int indexOfChar = -1;
            // The first character of a name or part is checked against the wider list.
            if (isFirstChar) {
                indexOfChar = LIST_OF_FIRST_CHARS_IN_NAME_TO_ESCAPE.indexOf(character);
            }
            else {
                indexOfChar = LIST_OF_ALL_CHARS_IN_NAME_TO_ESCAPE.indexOf(character);
            }
            if (indexOfChar != -1) {
                needToEncode = true;
            }
        }
        if (needToEncode) {
            encodedCharStr =
                encodeJCRNameCharToXML(character);
        }
        else {
            Character charCharacter = new Character(character);
            encodedCharStr = charCharacter.toString();
        }
        return encodedCharStr;
    }//encodeJCRNameCharToXML


    /***************************************************************************
    * This method escapes a character value to produce
    * an ASCII value string. The ASCII string will always start with the
    * string "_x" and end with the character '_'. The hex string part of the
    * ASCII string will always contain four characters.
    *
    * @param   character                  The character to be encoded
    *
    * @return  encodedChar  a String of the escaped character.
    *
    * @exception XMLEncodingDecodingException if an error happens during the
    *            encoding operation.
    ***************************************************************************/
    private static String encodeJCRNameCharToXML(char character)
    throws XMLEncodingDecodingException {
        // The result is always 7 characters: "_x", four hex digits, then "_". For example, ' '
        // becomes "_x0020_".
        StringBuffer encodedCharBuf = new StringBuffer();
        encodedCharBuf.append(XMLNAME_ESCAPE_START_CHAR);
        encodedCharBuf.append(XMLNAME_ESCAPE_AFTER_START_CHAR);
        String hexCharStr = toHexString(character);
        encodedCharBuf.append(hexCharStr);
        encodedCharBuf.append(XMLNAME_ESCAPE_END_CHAR);
        return encodedCharBuf.toString();
    }//encodeJCRNameCharToXML


    /***************************************************************************
    * This method converts a character into an uppercase hexadecimal string,
    * padded with leading zeros to four digits.
    *
    * @param   character             The character to be converted.
    *
    * @return  hexCharStr  a String of the character hex string.
    *
    * @exception XMLEncodingDecodingException if an error happens during the
    *            conversion operation.
    ***************************************************************************/
    private static String toHexString(char character)
    throws XMLEncodingDecodingException {
        // A char ranges over 0 to FFFF, so the hex string has 1 to 4 digits. For example, '$'
        // gives "24", padded to "0024".
        String hexCharStr = (Integer.toHexString(character)).toUpperCase();
        int hexCharStrLength = hexCharStr.length();
        // Padding applies only below four digits, so one to three zeros are needed.
        if (hexCharStrLength < 4) {
            StringBuffer hexCharStrBuf = new StringBuffer(4);
            int numOfLeadingZeros = 4 - hexCharStrLength;
            switch (numOfLeadingZeros) {
                case  1:
                      hexCharStrBuf.append("0");
                      break;
                case  2:
                      hexCharStrBuf.append("00");
                      break;
                case  3:
                      hexCharStrBuf.append("000");
                      break;
                default:
                      throw new
                            XMLEncodingDecodingException(
                                "Internal error.  Invalid number of leading zeros during hex conversion"
                                    + numOfLeadingZeros);
            }
            hexCharStrBuf.append(hexCharStr);
            hexCharStr = hexCharStrBuf.toString();
        }
        return hexCharStr;
    }//toHexString


    /*************************************************************************
    * Decodes a name.
    *
    * @param encodedName - A string representing the encoded name.
    *
    * @param sourceType An integer specifying the type represented in
    *        the encoded name. Only the value 2 is accepted.
    *
    * @param targetType An integer specifying the type represented
    *        in the decoded name. Only the value 1 is accepted.
    *
    * @return A string that is the decoded name.
    *
    * @exception XMLEncodingDecodingException if an error happens during
    *            the decoding operation.
      *************************************************************************/
    public String decodeName(String encodedName,
                             int sourceType,
                             int targetType)
    throws XMLEncodingDecodingException {
        // Validate the parameters
        if (sourceType != 2) {
            throw new XMLEncodingDecodingException("Invalid sourceType = "
                                                                              + sourceType);
        }

        if (targetType != 1) {
            throw new XMLEncodingDecodingException("Invalid targetType = "
                                                                              + targetType);
        }

        // Decode the XML name if necessary.  An XML name is
        // encoded in ASCII.
        if (encodedName == null) return null;

        // State constants for decoding
        final short DEFAULT_STATE = 0;
        // BEFORE_ESCAPE means an '_' has been read but not yet emitted. ESCAPE means hex digits
        // are being gathered until the closing '_'.
        final short BEFORE_ESCAPE_STATE = 1;
        final short ESCAPE_STATE = 2;

        // State variable
        short currentState = DEFAULT_STATE;

        // The decoded name is never longer than the input. Each input character yields at most one
        // output character, and the two appends below make up for an '_' that produced nothing
        // earlier.
        StringBuffer decodedName = new StringBuffer(encodedName.length());
        StringBuffer charValueS = new StringBuffer();
        if (encodedName == null) return null;

        for (int i = 0; (i < encodedName.length()); i++) {
            char cChar = encodedName.charAt(i);

            // Process each character depending on the current state
            switch (currentState) {
                case DEFAULT_STATE:
                     if (cChar == XMLNAME_ESCAPE_START_CHAR) {
                         currentState = BEFORE_ESCAPE_STATE;
                     }
                     else {
                         decodedName.append(encodedName.charAt(i));
                     }
                     break;
                case BEFORE_ESCAPE_STATE:
                     if (cChar == XMLNAME_ESCAPE_AFTER_START_CHAR) {
                         currentState = ESCAPE_STATE;
                         charValueS.setLength(0);
                     }
                     else if (cChar == XMLNAME_ESCAPE_START_CHAR) {
                         // A run of underscores stays in this state, and each extra '_' is emitted
                         // once. So "__x0041_" decodes to "_A", matching how the encoder leaves a
                         // '_' that is not followed by 'x'.
                         decodedName.append(cChar);
                     }
                     else {
                         // An '_' not followed by 'x' or '_' is literal. It was held back on entry
                         // to this state, so it is emitted here together with the current
                         // character.
                         decodedName.append(XMLNAME_ESCAPE_START_CHAR);
                         decodedName.append(cChar);
                         currentState = DEFAULT_STATE;
                     }
                     break;
                // Digits collect until the closing '_'; their count is not limited here.
                case ESCAPE_STATE:
                     if (cChar == XMLNAME_ESCAPE_END_CHAR) {
                         // The value stays -1 when parseInt fails, which includes an empty digit
                         // string such as "_x_". A parsed negative value like "_x-1_" also stays
                         // below zero. Both cases end in the exception thrown from the finally
                         // block.
                         int charValue = -1;
                         try {
                             charValue = Integer.parseInt(charValueS.
                                                                toString(), 16);
                         }
                         catch (Exception exc) {
                             // do nothing
                         }
                         finally {
                             if (charValue < 0) {
                                 throw new
                                       XMLEncodingDecodingException(
                                             "Invalid format of the hexadecimal portion " +
                                             charValueS +
                                             " of the encoded XML name " +
                                             encodedName);
                             }
                         }
                         char convertChar = (char) charValue;
                         decodedName.append(convertChar);
                         currentState = DEFAULT_STATE;
                     }
                     else charValueS.append(cChar);
                     break;
                default:
                     throw new XMLEncodingDecodingException(
                           "Internal error. Unknown state " + currentState);
            }
        }

        // Process the end char depending on the final state
        switch (currentState) {
            case DEFAULT_STATE:
                 break;
            // A name ending in a lone '_' keeps that underscore, as in "a_" decoding to "a_".
            case BEFORE_ESCAPE_STATE:
                 decodedName.append(XMLNAME_ESCAPE_START_CHAR);
                 break;
            // An escape with no closing '_', such as "_x0041", cannot be decoded.
            case ESCAPE_STATE:
                 throw new XMLEncodingDecodingException("Invalid Name Format " +
                                                        encodedName);
            default:
                 throw new XMLEncodingDecodingException(
                         "Internal error. Unknown state " + currentState);
        }
        return decodedName.toString();
    }//decodeName


    /**************************************************************************
     * Encodes a literal to preserve its value.
     *
     * @param literal - A string representing the literal.
     *
     * @param sourceType An integer specifying the type represented in
     *        the literal. Only the value 11 is accepted.
     *
     * @param targetType An integer specifying the type represented
     *        in the encoded literal. Only the value 12 is accepted.
     *
     * @param delimiter a character representing the surrounding quotes
     *        for the literal.
     *
     * @return A string that is the encoded literal.
     *
     * @exception XMLEncodingDecodingException if an error happens during the
     *            encoding operation.
     *************************************************************************/
    public String encodeLiteral(String literal, int sourceType, int targetType, char delimiter)
    throws XMLEncodingDecodingException {

    	
    	String encodedLiteral = null;

    	// Validate the parameters
    	if (sourceType != 11) {
    		// The types are validated before the null test, so a null literal with wrong types
    		// still throws.
    		throw new XMLEncodingDecodingException("Invalid sourceType = "
                            + sourceType);
    	}

    	if (targetType != 12) {
    		throw new XMLEncodingDecodingException("Invalid targetType = "
                            + targetType);
    	}

    	// Encode if necessary
    	if (literal == null) return null;

    	// The delimiter is checked only after the null test, so a null literal returns null
    	// whatever the delimiter is. The patterns contain no regex metacharacters and the
    	// replacements contain no '$' or '\', so replaceAll works as a plain text replacement
    	// here. Only the chosen delimiter is doubled and the other quote is left as is: a"b with
    	// delimiter '"' becomes a""b.
    	if (delimiter == '\'')
    		//alter the string to replace apostrophe with double apostrophe
    		encodedLiteral = literal.replaceAll(APOSTROPHE_STRING, APOSTROPHE_XPATH_LITERAL_STRING_ESCAPE);
    	else if (delimiter == '"') 
    		//alter the string to replace double quote with double double quote
    		encodedLiteral = literal.replaceAll(DOUBLE_QUOTE_STRING, DOUBLE_QUOTE_XPATH_LITERAL_STRING_ESCAPE);
    	else
    		throw new XMLEncodingDecodingException("The provided surrounding quote is not supported " + delimiter);
    		
    	return encodedLiteral;

    }//encodeLiteral

    
    /**************************************************************************
     * Decodes a literal.
     *
     * @param encodedLiteral - A string representing the encoded literal.
     *
     * @param sourceType An integer specifying the type represented in
     *        the encoded literal. Only the value 12 is accepted.
     *
     * @param targetType An integer specifying the type represented
     *        in the decoded literal. Only the value 11 is accepted.
     *
     * @param delimiter a character representing the surrounding quotes
     *        for the literal.
     *
     * @return A string that is the decoded literal.
     *
     * @exception XMLEncodingDecodingException if an error happens during
     *            the decoding operation.
       *************************************************************************/
    public String decodeLiteral(String encodedLiteral,
    		int sourceType,
    		int targetType,
    		char delimiter)
    throws XMLEncodingDecodingException {

    	// State constants for decoding
    	final short DEFAULT_STATE = 0;
    	final short ESCAPE_STATE = 1;

    	// State variable
    	short currentState = DEFAULT_STATE;
    	// Any character is accepted as the delimiter here, unlike in encodeLiteral, which allows
    	// only an apostrophe or a double quote.
    	char escapeChar = delimiter;

    	// Validate the parameters
    	if (sourceType != 12) {
    		// The types are validated before the null test, so a null literal with wrong types
    		// still throws.
    		throw new XMLEncodingDecodingException("Invalid sourceType = "
                                                                              + sourceType);
    	}

    	if (targetType != 11) {
    		throw new XMLEncodingDecodingException("Invalid targetType = "
                                                                              + targetType);
    	}

    	// Decode the XML string literal if necessary.
    	if (encodedLiteral == null) return null;

    	// The decoded literal is never longer than the encoded one, since each doubled delimiter
    	// shrinks to one character.
    	StringBuffer decodedLiteral = new StringBuffer(encodedLiteral.length());

    	for (int i = 0; (i < encodedLiteral.length()); i++) {
    		char cChar = encodedLiteral.charAt(i);

    		// Process each character depending on the current state
    		switch (currentState) {
			case DEFAULT_STATE:
				if (cChar == escapeChar) {
					currentState = ESCAPE_STATE;
				}
				else {
					decodedLiteral.append(cChar);
				}
				break;
			case ESCAPE_STATE:
				// A doubled delimiter yields a single one, so "it''s" with delimiter '\'' decodes
				// to "it's".
				if (cChar == escapeChar) {
					decodedLiteral.append(cChar);
					currentState  = DEFAULT_STATE;
				}
				else {
					// A lone delimiter followed by any other character is rejected, so "it's" with
					// delimiter '\'' throws.
					throw new XMLEncodingDecodingException("Invalid Literal Format " + encodedLiteral);
				}
				break;
			default:
				throw new XMLEncodingDecodingException(
						"Internal error. Unknown state " + currentState);
			}
    	}

    	// Process the end char depending on the final state
    	switch (currentState) {
		case DEFAULT_STATE:

			break;
		// A literal ending in a single unpaired delimiter, such as "abc'", is rejected.
		case ESCAPE_STATE:
			throw new XMLEncodingDecodingException("Invalid Literal Format " + encodedLiteral);

		default:
			throw new XMLEncodingDecodingException(
					"Internal error. Unknown state " + currentState);

		}

    	return decodedLiteral.toString();


    }//decodeLiteral


}
