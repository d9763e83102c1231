package com.ibm.wps.resolver.xmlparser;

/**
 * Classes that implement this interface can use STATE without qualifying it.
 */
public interface StateConstants
{
    /** The parser states. **/
    static enum STATE
    {
        /**
         * ordinal() and compareTo follow declaration order. Inserting or moving an entry changes
         * the ordinal of every entry after it.
         */
        ATT_VALUE_DECODED, CHAR_DECODED, CHAR_REFERENCE_DECODED, COMMENT_BODY_DECODED,
        /** decode attribute value. **/
        DECODE_ATT_VALUE,
        /** decode attribute. **/
        DECODE_ATTRIBUTE,
        /** decode attributes. **/
        DECODE_ATTRIBUTES,
        /** decode character reference. **/
        DECODE_CHAR,
        /** decode character reference. **/
        DECODE_CHAR_DEC,
        /** decode character reference. **/
        DECODE_CHAR_HEX,
        /** decode data. **/
        DECODE_CHARACTERS,
        /** decode comment. **/
        DECODE_COMMENT,
        /** decode marked section. **/
        DECODE_MARKED_SECTION, 
        DECODE_COMMENT_BODY,
        /** decode comment body. **/
        DECODE_COMMENT_BODY_ALMOST_END, 
        DECODE_COMMENT_BODY_END, 
        /** decode CR character. **/
        DECODE_CR,
        /** decode decimal character reference. **/
        DECODE_DEC,
        /** decode end tag. **/
        DECODE_END_TAG,
        /** decode entity reference. **/
        DECODE_ENTITY_REF,
        /** decode exclamation escape. **/
        DECODE_EXCLAMATION_ESCAPE,
        /** decode hexadecimal character reference. **/
        DECODE_HEX,
        /** decode LF character. **/
        DECODE_LF,
        /** decode name. **/
        DECODE_NAME,
        /** decode processing instruction. **/
        DECODE_PROCESSING_INSTRUCTION,
        /** decode processing instruction body. **/
        DECODE_PROCESSING_INSTRUCTION_BODY,
        /** decode reference. **/
        DECODE_REFERENCE,
        /** decode start tag. **/
        DECODE_START_TAG,
        /** decode system literal. **/
        DECODE_SYSTEM_LITERAL,
        /** decode tag. **/
        DECODE_TAG,
        /** decode XML declaration. **/
        DECODE_XML_DECL,
        /** the end element is decoded. **/
        END_TAG_DECODED,
        ENTITY_REF_DECODED, ENTITY_REFERENCE_DECODED,
        /** expect = after attribute name. **/
        EXPECT_EQ,
        /** expect a left bracket. **/
        EXPECT_LEFT_BRACKET,
        /** expect quote before system literal. **/
        EXPECT_QUOTE, INIT,
        /** the parsing has finished. **/
        DONE,
        /** the parser is between texts in the document. **/
        MISC,
        /** the parser has decoded the PI target. **/
        PI_TARGET_DECODED,
        PROCESSING_INSTRUCTION_BODY_DECODED, PROCESSING_INSTRUCTION_DECODED,
        /** push a buffer onto the state stack. **/
        PUSH_BUFFER,
        /** a reference is decoded. **/
        REFERENCE_DECODED,
        /** find the next delimiter. **/
        SCAN_FOR_CHAR,
        /** skip the next LF char in the character input. **/
        SKIP_NEXT_LF,
        /** skip over white space. **/
        SKIP_WS,
        /** the start element decoded. **/
        START_TAG_DECODED, SYSTEM_LITERAL_DECODED,
        /** the XML declaration decoded. **/
        XML_DECL_DECODED, 
        /**
         * States appended at the end leave the ordinals of earlier states unchanged.
         */
        MARKED_SECTION_DECODED, 
        DECODE_MARKED_SECTION_ALMOST_END, 
        DECODE_MARKED_SECTION_END, 
        MARKED_SECTION_END_DECODED, 
        CDATA_SECTION_BODY_START, 
        CDATA_SECTION_BODY, CDATA_SECTION_END
        
    }
}
