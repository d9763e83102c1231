/*
 * Escapes XML markup characters one at a time on their way to a delegate writer. Both bulk write
 * methods walk the range off to off+len and hand each character to escape. Escape writes either a
 * replacement string or the character itself. Quotes and apostrophes become the numeric references
 * &#034; and &#039;, while &, < and > use named entities.
 */
package com.ibm.utilities.streams.xml;

import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.ResettableWriterAdapter;

import java.io.IOException;

/**
 * Writes all that is written to it to its delegate with the XML markup characters
 * (&amp;, &lt;, &gt;, &quot;, &apos;) escaped as character references.
 */
public class ResettableEscapeXmlWriter<T> extends ResettableWriterAdapter<T> {

    public ResettableEscapeXmlWriter(final ResettableWriter<? super T> delegate) {
        super(delegate);
    }

    /**
     * For example, a<b reaches the delegate as a&lt;b, since each character is examined
     * separately.
     */
    private void escape(final char c) throws IOException {
        switch (c) {
        case '&':
            getDelegate().write("&amp;");
            break;
        case '<':
            getDelegate().write("&lt;");
            break;
        case '>':
            getDelegate().write("&gt;");
            break;
        case '"':
            getDelegate().write("&#034;");
            break;
        case '\'':
            getDelegate().write("&#039;");
            break;
        default:
            getDelegate().write(c);
        }
    }

    @Override
    public void write(final String str, final int off, final int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            escape(str.charAt(i));
        }
    }

    @Override
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            escape(cbuf[i]);
        }
    }
}
