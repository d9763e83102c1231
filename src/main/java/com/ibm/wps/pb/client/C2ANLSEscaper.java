package com.ibm.wps.pb.client;

import java.io.StringWriter;

/**
 * Escapes special characters in NLS strings.
 * This is used for NLS string that is embedded into *.js scripts.
 *
 */
public class C2ANLSEscaper
{
    /*
    %	Symbolic name	Entity number	Relavent keyboard keys
    &	&amp;		&#038;		Shift &
    "	&quot;		&#034;		Shift "
    <	&lt;		&#060;		Shift ,
    >	&gt;		&#062;		Shift .
    (apostrophe)	&#039;		'
    */

    //--------------------------------------------------------
    // Constants
    //--------------------------------------------------------
    public static final char CHAR_AMP = '&';
    public static final char CHAR_LT = '<';
    public static final char CHAR_GT = '>';
    public static final char CHAR_DOUBLE_QUOTE = '\"';
    public static final char CHAR_QUOTE = '\'';

    //--------------------------------------------------------
    public static final String ENTITY_AMP = "&amp;";
    public static final String ENTITY_LT = "&lt;";
    public static final String ENTITY_GT = "&gt;";
    public static final String ENTITY_DOUBLE_QUOTE = "&#034;";
    public static final String ENTITY_QUOTE = "&#039;";

    //--------------------------------------------------------
    // Methods
    //--------------------------------------------------------
    public C2ANLSEscaper()
    {
    }

    /**
     * Escape special javascript characters.
     * @param s A string you wish to escape
     * @return escapedString
     */
   public String escapeJSCharacters(String s)
   {
    int pos;
    int len; /** end index **/
    int start;
    String ls;
    String replace;
    StringWriter strw;

    pos = 0;
    start = 0;
    if (s != null)
    {
        len = s.length() + pos;
        start = pos;
        strw = new StringWriter(s.length());
        while (pos < len)
        {
            replace = null;
            switch (s.charAt(pos))
            {
                case CHAR_AMP :
                    replace = ENTITY_AMP;
                    break;
                case CHAR_LT :
                    replace = ENTITY_LT;
                    break;
                case CHAR_GT :
                    replace = ENTITY_GT;
                    break;
                case CHAR_DOUBLE_QUOTE :
                    replace = ENTITY_DOUBLE_QUOTE;
                    break;
                case CHAR_QUOTE :
                    replace = ENTITY_QUOTE;
                    break;
            }

            if (replace != null)
            {
                if (pos > start)
                {
                    strw.write(s, start, pos - start);
                }
                strw.write(replace);
                pos++;
                start = pos;
            } else
            {
                pos++;
            }
        }
        if (len > start)
        {
            strw.write(s, start, len - start); // write remaining string
        }

        ls = strw.toString();
    } else
    {
        ls = null;
    }
    return ls;
   }
    
}
