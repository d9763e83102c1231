/*
 * Stand-in for the active content filter of the collaboration security toolkit
 * (com.ibm.workplace.security.acf), outside code that is not to be had: it takes script elements,
 * event handler attributes and javascript: URLs out of an HTML or XML document.
 */
package com.ibm.workplace.security.acf;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class ActiveContentFilter {
    private static final Pattern[] ACTIVE = {
        Pattern.compile("(?is)<script\\b.*?(</script\\s*>|$)"),
        Pattern.compile("(?i)\\s+on[a-z]+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)"),
        Pattern.compile("(?i)javascript:"),
    };

    private final byte[] filtered;
    private final boolean fixupRequired;

    public ActiveContentFilter(byte[] content, String encoding) throws UnsupportedEncodingException {
        String charset = encoding == null ? "UTF-8" : encoding;
        String text = new String(content, charset);
        String result = text;
        for (int i = 0; i < ACTIVE.length; i++)
            result = ACTIVE[i].matcher(result).replaceAll("");
        fixupRequired = !result.equals(text);
        filtered = fixupRequired ? result.getBytes(charset) : content;
    }

    /** the document without its active content */
    public byte[] getFilteredContent() { return filtered; }

    /** whether active content was taken out */
    public boolean getFixupRequired() { return fixupRequired; }
}
