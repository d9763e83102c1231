package com.ibm.wps.state.delta;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.streams.StringWriter;
import com.ibm.wps.state.utils.TokenReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Explodes a Delta into tokens
 */
public class DeltaTokenSource implements TokenReader.Source, Disposable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    /** Attribute tokens */
    protected final List          tokens = new ArrayList();
    /** Attribute idx */
    protected int                 idx;

    /** Collects the strings of a delta into the token list. */
    protected class Sink implements StringWriter {

        /**
         * {@inheritDoc}
         */
        public void write(final String s) throws IOException {
            DeltaTokenSource.this.tokens.add(s);
        }

        /**
         * {@inheritDoc}
         */
        public void write(final String[] chunk, final int begin, final int size) throws IOException {
            // Copies chunk[begin] through chunk[begin + size - 1]. A size of 0 adds nothing.
            final int end = begin + size;
            for (int i = begin; i < end; i++) {
                DeltaTokenSource.this.tokens.add(chunk[i]);
            }
        }
    }

    /** Attribute sink */
    protected final StringWriter sink = new Sink();

    public DeltaTokenSource() {
    }

    /**
     * {@inheritDoc}
     */
    public String next() throws IOException {
        // Past the last token, ArrayList.get throws IndexOutOfBoundsException; there is no end
        // marker.
        return (String) this.tokens.get(this.idx++);
    }

    /**
     * Reloads a delta.
     * 
     * @param delta a delta to disassemble
     * @throws IOException if things go wrong
     */
    public void reset(final DeltaReader delta) throws IOException {
        // Clearing first keeps the previous delta's tokens out. idx is rewound only after the
        // read, so it points at the first new token.
        this.tokens.clear();
        delta.read(this.sink);
        this.idx = 0;
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // Releases the token strings. A later reset fills the list again.
        this.tokens.clear();
    }
}
