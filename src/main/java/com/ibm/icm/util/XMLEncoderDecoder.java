package com.ibm.icm.util;

/**
 * An XML encoding/decoding tool.
 */
public interface XMLEncoderDecoder {
    /** Copyright statement. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /** Apostrophe character. */
    public static final char APOSTROPHE = '\'';
    /** Double-quote character. */
    public static final char DOUBLE_QUOTE = '\"';

    /**
     * Name type of JCR. The JCR defines a less restrictive set of char sequencses
     * than XML for names.
     */
    public static final int TYPE_NAME_JCR = 1;
    /** Name type of XML. */
    public static final int TYPE_NAME_XML = 2;

    /** Literal type string, literal is enclosed in an element, attribute must not be enclosed. */
    public static final int TYPE_LITERAL_STRING = 11;
    /** Literal type string, literal is part of an XPath expression. */
    public static final int TYPE_LITERAL_XPATH_STRING = 12;


    /**
     * Encodes a name of type <code>fromNameType</code> into
     * a name of type toNameType.
     * @param name Name to be encoded.
     * @param fromNameType Type of <code>name</code>. One of the
     *        TYPE_NAME_* constants of this interface.
     * @param toNameType Requested type. One of the
     *        TYPE_NAME_* constants of this interface.
     * @return An encoded name.
     * @throws XMLEncodingDecodingException Cannot encode this <code>name</code>.
     */
    public String encodeName(String name, int fromNameType, int toNameType)
        throws XMLEncodingDecodingException;

    /**
     * Decodes a name of type <code>fromNameType</code> into
     * a name of type toNameType.
     * @param name Name to be decoded.
     * @param fromNameType Type of <code>name</code>. One of the
     *        TYPE_NAME_* constants of this interface.
     * @param toNameType Requested type. One of the
     *        TYPE_NAME_* constants of this interface.
     * @return A decoded name.
     * @throws XMLEncodingDecodingException Cannot decode this <code>name</code>.
     */
    public String decodeName(String name, int fromNameType, int toNameType)
        throws XMLEncodingDecodingException;

    /**
     * Encodes a literal of type <code>fromLiteralType</code> into
     * a literal of type toLiteralType.
     * @param literal Literal to be encoded.
     * @param fromLiteralType Type of <code>literal</code>.
     *        One of the TYPE_LITERAL_* constants of this interface.
     * @param toLiteralType Requested type.
     *        One of the TYPE_LITERAL_* constants of this interface.
     * @param quoteUsed Character which was used to quote the literal
     *        (<code>'</code> (apostrophy) or <code>"</code> (double-quote)).
     *        This parameter is used to escape only the quote character contained
     *        in <code>literal</code>, if any.
     * @return An encoded literal.
     * @throws XMLEncodingDecodingException Cannot encode this <code>literal</code>.
     */
    public String encodeLiteral(String literal, int fromLiteralType, int toLiteralType,
        char quoteUsed) throws XMLEncodingDecodingException;

    /**
     * Decodes a literal of type <code>fromLiteralType</code> into
     * a literal of type toLiteralType.
     * @param literal Literal to be decoded.
     * @param fromLiteralType Type of <code>literal</code>.
     *        One of the TYPE_LITERAL_* constants of this interface.
     * @param toLiteralType Requested type.
     *        One of the TYPE_LITERAL_* constants of this interface.
     * @param quoteUsed Character which was used to quote the literal
     *        (<code>'</code> (apostrophy) or <code>"</code> (double-quote)).
     *        This parameter is used to escape only the quote character contained
     *        in <code>literal</code>, if any.
     * @return A decoded literal.
     * @throws XMLEncodingDecodingException Cannot decode this <code>literal</code>.
     */
    public String decodeLiteral(String literal, int fromLiteralType, int toLiteralType,
        char quoteUsed) throws XMLEncodingDecodingException;
}
