/*
 * Shared constants for encoding DOM deltas: default collection and buffer sizes, the path
 * separator, the Base64 alphabet, attribute defaults, and the numeric verb codes that name each
 * delta operation.
 */
package com.ibm.wps.state.dom.delta;

import com.ibm.wps.state.streams.base64.Base64Alphabet;

public interface Constants {
  
  public static final int
  DEFAULT_LIST_SIZE = 16;

  public static final int
  DEFAULT_MAP_SIZE = 8;

  public static final String
  PATH_SEPARATOR = "/";

  /**
   * Derived from the separator so the two stay in step; with "/" this is 1.
   */
  public static final int
  PATH_SEPARATOR_LEN = PATH_SEPARATOR.length();
  
  public static final int
  BITS_IN_BYTE = 8;
  
  /**
   * Eight bits halved gives four, so each verb fits in half a byte.
   */
  public static final int
  BITS_IN_VERB = BITS_IN_BYTE / 2;

  public static final Base64Alphabet
  DEFAULT_ALPHABET = Base64Alphabet.URL;

  public static final String
  DEFAULT_NAMESPACE = "";

  public static final String
  DEFAULT_ATTRIBUTE_TYPE = "NMTOKEN";

  public static final int
  DEFAULT_BUFFER_SIZE = 256;
  
  /**
   * Codes run from 0x01 to 0x09, all within four bits, with zero left undefined.
   */
  public static final int
  VERB_ADD_ATTRIBUTE = 0x01;
  
  public static final int
  VERB_APPEND_NODE = 0x02;
  
  public static final int
  VERB_CLEAR_ATTRIBUTES = 0x03;
  
  public static final int
  VERB_CREATE_NODE = 0x04;
  
  public static final int
  VERB_INSERT_NODE = 0x05;
  
  public static final int
  VERB_REMOVE_NODE = 0x06;
  
  public static final int
  VERB_REMOVE_ATTRIBUTE = 0x07;
  
  public static final int
  VERB_SET_ATTRIBUTES = 0x08;
  
  public static final int
  VERB_SET_VALUE = 0x09;
  
  public static final String
  REMOVE_FLAG = "wps:remove";
  
  /*
0000 undefined
0001 add attribute
0010 append node
0011 clear attributes
0100 create node
0101 insert node
0110 remove node
0111 remove attribute
 */
}
