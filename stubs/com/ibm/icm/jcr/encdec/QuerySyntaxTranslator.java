/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.encdec;

/**
 * Writes a path so that each segment is a valid XML name in a query: a character that cannot stand
 * there (a digit or '-' or '.' at a segment's start, a space, any other symbol) becomes _xHHHH_, and so
 * does an underscore that would start such an escape.
 */
public class QuerySyntaxTranslator {
  public String translatePath(String path) throws EncoderDecoderException {
    if (path == null) throw new EncoderDecoderException("no path");
    StringBuilder out = new StringBuilder(path.length());
    boolean segmentStart = true;
    for (int i = 0; i < path.length(); i++) {
      char c = path.charAt(i);
      if (c == '/') {
        out.append(c);
        segmentStart = true;
        continue;
      }
      boolean valid = Character.isLetter(c) || c == ':'
          || (c == '_' && !path.startsWith("_x", i))
          || (!segmentStart && (Character.isDigit(c) || c == '-' || c == '.'));
      if (valid) {
        out.append(c);
      } else {
        out.append(String.format("_x%04X_", (int) c));
      }
      segmentStart = false;
    }
    return out.toString();
  }
}
