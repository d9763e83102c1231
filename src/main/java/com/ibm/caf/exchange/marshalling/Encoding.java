package com.ibm.caf.exchange.marshalling;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Escapes text for the path of an Exchange URL and reads it back: each UTF-8 byte of a character
 * other than a letter, a digit, "/" and "-_.!~*'()" becomes %xx.
 */
public class Encoding {

  private static final String KEPT = "/-_.!~*'()";

  public static String escape(String text) {
    StringBuffer escaped = new StringBuffer();
    byte[] bytes = utf8(text);
    for (int i = 0; i < bytes.length; i++) {
      int b = bytes[i] & 0xff;
      if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || KEPT.indexOf(b) != -1)
        escaped.append((char) b);
      else
        escaped.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16)))
               .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
    }
    return escaped.toString();
  }

  /** Turns each %xx back into its byte and reads the bytes as UTF-8; other characters stay. */
  public static String decode(String escaped) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    for (int i = 0; i < escaped.length(); i++) {
      char c = escaped.charAt(i);
      if (c == '%' && i + 2 < escaped.length() && Character.digit(escaped.charAt(i + 1), 16) != -1
          && Character.digit(escaped.charAt(i + 2), 16) != -1) {
        bytes.write(Integer.parseInt(escaped.substring(i + 1, i + 3), 16));
        i += 2;
      } else {
        byte[] b = utf8(String.valueOf(c));
        bytes.write(b, 0, b.length);
      }
    }
    try {
      return bytes.toString("UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e.toString());
    }
  }

  private static byte[] utf8(String text) {
    try {
      return text.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e.toString());
    }
  }
}
