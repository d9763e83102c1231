package com.ibm.wps.datastore.outbound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class converts lists of string values into a single strings and vice versa.
 */
public class ValueConverter {
    
    /**
     * Characters of the name=value format that stringToMap reads and mapToString writes.
     * stringToList and listToString use the same quote and comma, written as literals.
     */
    private final static char C_DELIM = ',';
    private final static char C_SEP   = '=';
    private final static char C_BLANK = ' ';
    private final static char C_QUOT  = '"';
    
    /**
    * 
    * This enum represents the states of a parser  which parses a list of strings which are enclosed within 
    * double quotes and separated by commas, e.g. "string1","string2"
    * 
    */
    
    private enum State {
        /**
         * begin expects an opening quote. value collects characters until the closing quote.
         * delimiter expects the comma before the next value.
         */
        value, begin, delimiter    
    };

    /**
     * Remove blanks at the begin
     * 
     * @param s
     * @param pos
     * @return
     */
    private static int skipBlanks(String s, int pos) {
        // Returns the first non-blank index at or after pos, or s.length() if only blanks remain.
        while (pos < s.length() && s.charAt(pos) == C_BLANK)
            pos++;
            
        return pos;
    }

    /**
     * Remove blanks at the end
     * 
     * @param s
     * @param begin
     * @param end
     * @return
     */
    private static int cutBlanks(String s, int begin, int end) {
        // Moves end back over trailing blanks, so for "ab  " with begin 0 and end 4 the result is
        // 2.
        while (end > begin && s.charAt(end - 1) == C_BLANK)
            end--;
            
        return end;
    }

    /**
     * Scan for the next quotation mark
     * 
     * @param s
     * @param pos
     * @return
     */
    private static int scanEndQuot(String s, int pos) {
        int max = s.length() - 1;
        int p;
        int count = 0;
        
        for (p = pos; p <= max; p++) {
            if (s.charAt(p) == C_QUOT) {
                count++;
                
                // Doubled quotes inside a value pair up as odd and even. So only an odd-numbered
                // quote followed by a comma or the end of s closes the value. In x""y",b the third
                // quote, at index 4, closes it. If none does, s.length() is returned.
                if ((count % 2) > 0)
                    if (p >= max || s.charAt(p + 1) == C_DELIM)
                        break;
            }
        }
        
        return p;
    }

    /**
     * Skip a quotation-mark
     * 
     * @param s
     * @param pos 
     * @return
     */
    private static int skipQuote(String s, int pos) {
        if (pos < s.length() && s.charAt(pos) == C_QUOT)
            pos++;
            
        return pos;
    }

    /**
     * Scan for the next comma
     * Skip the delimiter after end of scan
     * 
     * @param s
     * @param pos
     * @param skip
     * @return
     */
    private static int scanDelim(String s, int pos, int skip) {
        while (pos < s.length() && s.charAt(pos) != C_DELIM)
            pos++;
            
        // Adds skip only when a comma was found, so the result never passes s.length().
        return pos < s.length() ? pos + skip : pos;
    }

    /**
     * Replace all quotation marks by double quotation-marks
     * 
     * @param sb
     * @param s
     * @param pos
     * @return
     */
    private static StringBuffer appendEscaped(StringBuffer sb, String s, int pos) {
        int quot;
        
        // Each call copies text up to the next quote, doubles that quote and continues after it,
        // so a"b becomes a""b.
        if ((quot = s.indexOf(C_QUOT, pos)) < 0)
            return sb.append(s, pos, s.length());
        
        sb.append(s, pos, quot);
        sb.append(C_QUOT).append(C_QUOT);
        
        return appendEscaped(sb, s, quot + 1);
    }

    /**
     * Converts a list of strings into a string.
     * 
     * @param list
     * @return string
     */
    public static String listToString(List<String> list) {
        StringBuilder builder = new StringBuilder(100);
        int count = 0;
        
        // [a, b"c] gives "a","b""c". Elements must not be null, since replace is called on each.
        for (String s : list) {
            if (count == 0) 
                builder.append("\"");
            else 
                builder.append("\",\"");
            
            builder.append(s.replace("\"", "\"\""));
            count++;
        } 
        
        // An empty list gives "", while a list holding one empty string gives two quote
        // characters. stringToList tells these apart.
        if (count == 0) 
            return "";
        
        builder.append("\"");
        return builder.toString();
    }

    /**
     * Converts a string into a list of strings
     * This method parse a string and convert it into a list of strings. The following information is used:
     * Elements of the list are enclosed by double quotes.
     * The start of a quote is always preceded by a comma (if the element isn't the first in the list).
     * Double quotes within elements are escaped by doubling.  
     * 
     * Example: '"1","23","456"'
     * 
     * @param string
     * @return list of strings
     */
    public static List<String> stringToList(String string){

        // Only this case returns the immutable empty list. Every other result is a new ArrayList.
        if ( "".equals(string) ) {
            return Collections.emptyList();
        }

        ArrayList<String> stringList = new ArrayList<String>(10);

        char[] chars = string.toCharArray();
        // A value is never longer than the input, so this buffer cannot overflow.
        char[] charsOfValue = new char[ chars.length ];    
        State state = State.begin;
        int countOfChars = 0;
        int i = 0;
        while ( i < chars.length ) {
            switch ( state ) {
                case begin:
                
                    // Blanks are not skipped, so "a", "b" fails here at the blank.
                    if ( chars[i] != '\"' ) {
                        throw new IllegalArgumentException ( "At position " + i + "of \"" + string + "\" a double quote is expected as start of a new value.");
                    } else {
                        state = State.value;
                        countOfChars = 0;
                    }
                
                    break;
                
                case value:
                
                    // chars[i] is a quote here, so this holds when it is the last character or the
                    // next one is not a quote. Such a quote closes the value. A quote followed by
                    // another quote is an escaped one.
                    if ( chars[i] == '\"' && ( chars[i] != '\"' || chars.length < i + 2 || chars[i + 1] != '\"' ) ) {
                        if ( chars[i] == '\"' ) {
                            stringList.add( String.copyValueOf( charsOfValue, 0, countOfChars ) );
                            state = State.delimiter;
                        } else {
                            throw new IllegalArgumentException ( "At position " + i + "of \"" + string + "\" a double quote is expected as end of a value.");
                        }
                    } else {
                        charsOfValue[ countOfChars++ ] = chars[i];
                        // an escaped (doubled) quote: skip the second one
                        if ( chars[i] == '\"' ) {
                            i++;
                        }
                    }
            
                    break;
                
                case delimiter:
                
                    if ( chars[i] != ',' ) {
                        throw new IllegalArgumentException ("At position " + i + "of \"" + string + "\" a comma is expected as delimiter between two values.");
                    } else {
                        state = State.begin;
                    }
            
                    break;
            }

            i++;
        }

        // Non-empty input must end on a closing quote. A trailing comma leaves state
        // begin and is rejected.
        if ( state != State.delimiter ) {
            throw new IllegalArgumentException ("At the end of parsing string \"" 
                + string + "\" state \"delimiter\" was expected. Instead state " + state + " was was found.");
        }

        return stringList;
    }

    /**
     * Converts a string into a map of name-value pairs
     * 
     * @param s
     * @return map of name-value pairs
     */
    public static Map<String,String> stringToMap(String s) {
        Map<String,String> m = new HashMap<String,String>();
        int end;
        
        // Leading blanks are skipped only before the first name. After a comma, the next name
        // keeps its blanks. The loop ends when fewer than two characters remain.
        for (int begin = skipBlanks(s, 0); begin >= 0 && begin < s.length() - 1; begin = scanDelim(s, end, 1)) {
            int sep;
            String key;
            boolean quotes;
            
            if ((sep = s.indexOf(C_SEP, begin)) < 0)
                break;
            
            key = s.substring(begin, cutBlanks(s, begin, sep));
            // A value starting with a quote runs to its closing quote. Otherwise it runs to the
            // next comma, keeping trailing blanks.
            begin = skipBlanks(s, sep + 1);
            if (quotes = (begin < s.length() && s.charAt(begin) == C_QUOT)) 
                begin++;
            
            end = quotes ? scanEndQuot(s, begin) : scanDelim(s, begin, 0);
            // Doubled quotes collapse in both forms, and a repeated name replaces the earlier
            // value. a="x""y",b=1 gives {a=x"y, b=1}.
            m.put(key, s.substring(begin, end).replace("\"\"", "\""));
            
            // Stepping past the closing quote lets scanDelim in the loop update find the comma
            // after it.
            if (quotes)
                end = skipQuote(s, end);
        }
        
        return m;
    }

    /**
     * Converts a map of name-value pairs into a string.
     * 
     * @param map
     * @return string
     */
    public static String mapToString(Map<String,String> map) {
        StringBuffer sb = new StringBuffer();
        boolean first = true;
        
        // A null map gives the empty string.
        if(map != null) {
            Iterator<String> it = map.keySet().iterator();
            
            // Pairs come out in the map's iteration order.
            while (it.hasNext()) {
                String name = it.next();            
                String value = map.get(name);
                boolean quotes = true; // always use quotes at the moment
                
                if (!first)
                    sb.append(C_DELIM);
                
                first = false;
                // Names are written unescaped. stringToMap reads a name only up to the first =, so
                // a name containing = or a comma does not read back unchanged.
                sb.append(name).append(C_SEP);
                        
                if (quotes) 
                    sb.append(C_QUOT);
                    
                appendEscaped(sb, value, 0);
                        
                if (quotes) 
                    sb.append(C_QUOT);
            }
            
        }
        return sb.toString();
    }
}
