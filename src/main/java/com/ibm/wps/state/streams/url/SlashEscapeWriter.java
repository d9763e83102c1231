package com.ibm.wps.state.streams.url;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;

/**
 * This ResettableWriterAdapter implements an encoder both for separators and for the escape character used by the
 * forwarding. An occurance of the separator-token within the forwarded data is replaced by the escape token followed
 * by '0' and the escape token is replaced by the escape token followed by '1'
 * 
 */
public class SlashEscapeWriter extends ResettableWriterAdapter implements com.ibm.wps.state.parsers.codecs.Constants
{
    /*=============================================================================
     	 Variables & constants
     =============================================================================*/
    protected final char sepToken; // the separator token

    /**
     * If this equals the separator token, the separator branch matches first and writes the '0'
     * sequence.
     */
    protected final char escToken; // the escape-token

    protected final char[] escSepStr; // sequence written out for the separator

    protected final char[] escTokenStr; // sequence written out for the escape-token

    /*=============================================================================
         Constructors
     =============================================================================*/

    /**
     * Constructs a Writer which applies the escaping mechanism to all data forwarded to the subject
     * 
     * @param aSepToken separator token defining the split line
     * @param aEscToken token which is used as the escape-token
     * @param subject the underlying Writer which is to be wrapped
     */
    public SlashEscapeWriter(final char aSepToken, final char aEscToken, final ResettableWriter subject)
    {
        super(subject);

        escToken = aEscToken;
        sepToken = aSepToken;

        // Two-char sequences: SlashUnescapeReader maps '0' back to the separator and '1' back to
        // the escape token. With '/' and '!', "a/b" becomes "a!0b".
        escSepStr = new char[] {escToken, '0'};
        escTokenStr = new char[] {escToken, '1'};
    }

    /*=============================================================================
        Methods  
    =============================================================================*/

    /**
     * Encode a range of a character array.
     * 
     * @param cbuf
     * @param offset
     * @param length
     * @throws IOException
     */
    public void write(char[] cbuf, int offset, int length) throws IOException
    {
        final int end = offset + length;
        // pending marks the start of the unescaped run not yet written. Each run is forwarded in
        // one call, not char by char.
        int pending = offset;
        for (int pos = offset; pos < end; pos++)
        {
            final char c = cbuf[pos];

            if (c == sepToken)
            {
                // write up to pending (not including this char)
                delegate.write(cbuf, pending, pos - pending);
                delegate.write(escSepStr);
                // Skips the replaced char so it is not written again with the rest.
                pending = pos + 1;
            } else if (c == escToken)
            {
                // write up to pending (not including this char)
                delegate.write(cbuf, pending, pos - pending);
                delegate.write(escTokenStr);
                pending = pos + 1;
            }
        }

        // write the rest
        delegate.write(cbuf, pending, end - pending);
    }

    /**
     * Encode String
     */
    public void write(String str, int offset, int length) throws IOException
    {
        final int end = offset + length;
        // pending marks the start of the unescaped run not yet written. Each run is forwarded in
        // one call, not char by char.
        int pending = offset;
        for (int pos = offset; pos < end; pos++)
        {
            final char c = str.charAt(pos);

            if (c == sepToken)
            {
                // write up to pending (not including this char)
                delegate.write(str, pending, pos - pending);
                delegate.write(escSepStr);
                // Skips the replaced char so it is not written again with the rest.
                pending = pos + 1;
            } else if (c == escToken)
            {
                // write up to pending (not including this char)
                delegate.write(str, pending, pos - pending);
                delegate.write(escTokenStr);
                pending = pos + 1;
            }
        }

        // write the rest
        delegate.write(str, pending, end - pending);
    }
}
