package com.zalnenex.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Helpers that the blox use when they write cell data as JavaScript.
 */
public class JavaScriptUtils
{
    public static boolean emptyString(String s)
    {
        return s == null || s.length() == 0;
    }

    /**
     * Tells whether a formula is a call of override( ... ) around the whole formula, as
     * CellData.enableOverride writes it.
     */
    public static boolean isOverridePatternMatch(String entry)
    {
        if (entry == null) return false;
        String s = entry.trim();
        if (!s.startsWith("=")) return false;
        s = s.substring(1).trim();
        return s.regionMatches(true, 0, "override", 0, 8)
            && s.substring(8).trim().startsWith("(") && s.endsWith(")");
    }

    /**
     * Returns the value as a JavaScript literal: numbers and booleans as they are, null as null,
     * a collection as an array of its elements' literals, anything else as a single-quoted string.
     */
    public static String buildJsLiteral(Object o)
    {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Collection) {
            StringBuffer buf = new StringBuffer("[");
            for (Iterator it = ((Collection) o).iterator(); it.hasNext();) {
                buf.append(buildJsLiteral(it.next()));
                if (it.hasNext()) buf.append(',');
            }
            return buf.append(']').toString();
        }
        return "'" + escapeQuotes(o.toString()) + "'";
    }

    /** Returns one JavaScript variable declaration a line, var name=literal;, for each entry. */
    public static String buildJsDeclarations(Map variables)
    {
        StringBuffer buf = new StringBuffer();
        for (Iterator it = variables.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            buf.append("var ").append(e.getKey()).append('=').append(buildJsLiteral(e.getValue())).append(";\n");
        }
        return buf.toString();
    }

    /**
     * Escapes the text for a JavaScript string; with quoted, the result stands in double quotes.
     */
    public static String encode(String s, boolean quoted)
    {
        String escaped = escapeQuotes(s);
        return quoted ? "\"" + escaped + "\"" : escaped;
    }

    /**
     * Returns name, the assignment character, the value as a literal and the separator,
     * such as m_id:'1', for an object literal.
     */
    public static String buildJsStatement(String name, String value, char assign, char separator)
    {
        return name + assign + buildJsLiteral(value) + separator;
    }

    /**
     * Escapes backslashes, quotes and line ends so the text can stand inside a JavaScript string.
     */
    public static String escapeQuotes(String s)
    {
        if (s == null) return "";
        StringBuffer buf = new StringBuffer(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': buf.append("\\\\"); break;
                case '\'': buf.append("\\'"); break;
                case '"': buf.append("\\\""); break;
                case '\n': buf.append("\\n"); break;
                case '\r': buf.append("\\r"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
