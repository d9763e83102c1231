package com.ibm.wps.state.parsers.dtd;

/**
 * State constants used by the DTD parser in this package.
 */

public interface Constants extends com.ibm.wps.state.parsers.Constants
{
  /**
   * Constant state used by the DTD parser to indicate that an ATTLIST 
   * param token is eligible to be read next from the stream. 
   */
  public static final int ATTLIST_PARAM_TOKEN = 1;
   
  /**
   * Constant state used by the DTD parser to specify that the ATTLIST 
   * token itself is to be read next from the stream. 
   */
  public static final int ATTLIST_TOKEN = 2;
  
  /**
   * Constant state used by the DTD parser to specify that the right 
   * hand side of an ELEMENT declaration is eligible to be read next 
   * from the stream. 
   */
  public static final int ELEMENT_PARAMS_TOKEN = 3;
  
  /**
   * Constant state used by the DTD parser to specify that the ELEMENT 
   * token itself is to be read next from the stream. 
   */
  public static final int ELEMENT_TOKEN = 4;
  
  /**
   * Constant state used by the DTD parser while skipping a parenthesized 
   * group. A closing parenthesis decrements the token count; once it 
   * reaches zero the parser returns to ATTLIST_PARAM_TOKEN, otherwise it 
   * goes on with IGNORE_NEXT_WORD.
   */
  public static final int IGNORE_NEXT_PARENTHESIS = 5;
  
  /**
   * Constant state used by the DTD parser to skip the remaining parts of 
   * an ATTLIST attribute declaration. Each word decrements the token count 
   * until it becomes zero, which returns the parser to ATTLIST_PARAM_TOKEN. 
   * A '#' is skipped and a '(' enters IGNORE_NEXT_PARENTHESIS.
   */
  public static final int IGNORE_NEXT_WORD = 6;
  
  /**
   * Constant state used by the DTD parser to indicate that a an initial 
   * <code>char</code> token of '<' has been seen and the next token is 
   * being skipped. This is a valid case in DTD files where <!ENTITY parses 
   * may exist.
   */
  public static final int IGNORE_TOKEN = 7;
  
  /**
   * Constant state used by the DTD parser to indicate that a an initial <code>
   * char</code> token of '<' has been seen and the next token is being read in.
   */
  public static final int IN_TOKEN = 8;
  
  /**
   * Constant state used by the DTD parser to indicate that no token has been
   * read in yet. This is also the initial state of the parser before any data
   * has been read. 
   */
  public static final int NO_TOKEN = 9;
  
  /**
   * Constant <code>char</code> token used by the DTD parser to indicate that 
   * the start of a DTD declaration (<code>&lt;</code>) has been
   * encountered.
   */
  public static final char START_TOKEN = '<';
  
  /**
   * Constant <code>char</code> token used by the DTD parser to indicate that 
   * the end of a DTD declaration (<code>&gt;</code>) has been
   * encountered.
   */
  public static final char END_TOKEN = '>';
  
  /**
   * Constant used to denote that the attribute declaration within 
   * the source file is an ATTLIST.
   */
  public static final String TYPE_ATTLIST = "ATTLIST";
  
  /**
   * Constant used to denote that the element declaration within 
   * the source file is an ELEMENT.
   */
  public static final String TYPE_ELEMENT = "ELEMENT";
  
  /**
   * Constant used to denote that the element declaration within 
   * the source file is of type PCDATA.
   */
  public static final String TYPE_PCDATA = "PCDATA";
  
  /**
   * Constant used to denote that the element declaration within 
   * the source file is of type EMPTY.
   */
  public static final String TYPE_EMPTY = "EMPTY";
  
  /**
   * Constant state used by the DTD parser to indicate that the second word
   * after the initial <code>char</code> token of '<' has been found and can be
   * tested for validity with respect to this parser.
   */
  public static final int VALID_TOKEN = 10;
  
  /**
   * Constant state used by the DTD parser after an ATTLIST attribute name 
   * has been read; a '(' starts the list of enumerated values.
   */
  public static final int ATTLIST_CHOICE_TOKEN = 11;
  
  /**
   * Constant state used by the DTD parser while reading the enumerated 
   * values of an ATTLIST attribute.
   */
  public static final int ATTLIST_VALUE_TOKEN = 12;
}
