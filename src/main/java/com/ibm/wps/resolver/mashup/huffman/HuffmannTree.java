/*
 * Decodes a compact text form into characters and serves them through the Reader interface. reset
 * splits the input at its first and last slash. The part before the first slash is a base64 bit
 * stream giving the tree shape, the slash-separated segments in between are leaf tokens written as
 * Z-escaped UTF-8 bytes, and the part after the last slash is a base64 bit stream of paths through
 * the tree. Each root-to-leaf path selects one token, and read, write and nextToken hand the
 * tokens out in order until the bits run out. The tree and data phases share one bit reader and
 * one string reader, so the steps of reset must run in their fixed order.
 */
package com.ibm.wps.resolver.mashup.huffman;

import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.misc.ResettableStringReader;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.SingleBitReader;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.channels.Channel;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Huffmann tree used by the HuffmanSitemapDataSource
 * 
 * 
 */
public class HuffmannTree extends ResettableReaderAdapter implements Channel {

    protected static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    /**
     * Starts a two-hex-digit escape inside a token segment, so a literal Z in a token must itself
     * be written escaped.
     */
    private static final char ESCAPE  = 'Z';

    /**
     * A node of the huffman tree; leaves carry a token
     * 
     * 
     */
    private static final class Node {
        /**
         * Inner nodes have both children and no token; leaves have no children and get their token
         * from resetSegments.
         */
        private Node   left;
        private Node   right;
        private String token;
    }

    private static final String LOG_CLASS = HuffmannTree.class.getName();
    private static final Level  LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER    = Logger.getLogger(LOG_CLASS);
    /**
     * Separates the three parts of the input, and also the token segments within the middle part.
     */
    private static final char   SLASH     = '/';

    // ----------------------------------------------------------------

    private boolean             bIsLogging;
    /**
     * Buffer to write data to
     */
    private final CharWriter         buffer;

    /**
     * Token now being handed out; it becomes null once the data bits are used up, which read
     * reports as end of input.
     */
    private String              current;
    /**
     * Length of current, or -1 when current is null.
     */
    private int                 currentLen;
    /**
     * The bit input stream reading the base64 encoded bits
     */
    private final ResettableInputStream in;

    /**
     * Index of the next character of current to hand out.
     */
    private int                 pos;
    /**
     * The string input
     */
    private final ResettableStringReader strgIn;

    // ----------------------------------------------------------------

    private final List<Node>    tokens;

    /**
     * Root of the tree; it is null before the first reset and after close, which is what isOpen
     * reports.
     */
    private Node                tree;

    // ----------------------------------------------------------------

    /**
     * Constructor
     */
    public HuffmannTree(ResettableReader rr) {
        super(rr);
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        buffer = new CharWriter();
        strgIn = new ResettableStringReader();
        tokens = new ArrayList<Node>();
        in = new SingleBitReader(new Base64InputStream(new LeafReader(), Base64Alphabet.URL));
    }

    // ---------------------------------------------------------------------
    // Reader interface
    // ---------------------------------------------------------------------

    /*
     * (non-Javadoc)
     * 
     * @see java.io.Closeable#close()
     */
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
        }
        // be deferent and don't close the reader from which we read!
        this.delegate = null;
        // the in we MUST close
        this.in.close();

        // Clearing the root makes isOpen false, and nextToken must not run after this.
        this.tree = null;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }

    /**
     * Appends the characters of token from aPos for aLen chars to out. Each Z plus two hex digits
     * first becomes one byte value, and the bytes are then joined UTF-8 style into chars. For
     * example, ZC3ZA9 gives 0xC3, which sets cnt to 3 and read to 1; then 0xA9 adds 0x29, making
     * 0xE9, which is written as é.
     */
    private final void decode(Writer out, String token, int aPos, final int aLen) throws IOException {
        assert out != null;
        assert token != null;
        final int TO = aPos + aLen;
        int cnt = 0;
        int i, read = -1;
        for (i = aPos; i < TO; i++) {
            int c = token.charAt(i);
            final int MASK = 0xc0;
            final int TEST = 0x80;
            if (c == ESCAPE) {
                // escaped byte
                c = token.charAt(++i);
                // Digits map to 0 through 9 and letters of either case to 10 and up; the mask
                // keeps only the low four bits.
                int aFirstNibble = (Character.isDigit(c) ? c - 0x30 : 10 + Character.toLowerCase(c) - 0x61) & 0xf;
                c = token.charAt(++i);
                int aSecondNibble = (Character.isDigit(c) ? c - 0x30 : 10 + Character.toLowerCase(c) - 0x61) & 0xf;
                c = aFirstNibble << 4 | aSecondNibble;
            }
            // A continuation byte adds six bits, and the char is written only when the count of
            // expected continuation bytes reaches zero.
            if ((c & MASK) == TEST) {
                cnt = (cnt << 6) | (c & 0x3f);
                read--;
                if (read == 0) {
                    // finished the character
                    out.write((char) cnt);
                }
            } else if ((c & 0x80) == 0) {
                out.write((char) c);
            } else if ((c & 0xe0) == 0xc0) {
                // A lead byte of the form 110xxxxx keeps five bits and expects one continuation
                // byte; the branches below keep fewer bits and expect more.
                cnt = c & 0x1f;
                read = 1;
            } else if ((c & 0xf0) == 0xe0) {
                cnt = c & 0x0f;
                read = 2;
            } else if ((c & 0xf8) == 0xf0) {
                cnt = c & 0x07;
                read = 3;
            } else if ((c & 0xfc) == 0xf8) {
                cnt = c & 0x03;
                read = 4;
            } else {
                // Any other lead byte keeps one bit and expects five continuation bytes.
                cnt = c & 0x01;
                read = 5;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.nio.channels.Channel#isOpen()
     */
    public boolean isOpen() {
        return this.tree != null;
    }

    /**
     * Walks from the root, reading one bit per step (0 goes left, 1 goes right) until it reaches a
     * node with a token. If the bits end first, current becomes null, which marks end of input. A
     * leaf that received no token segment leads to a null child and so to MissingTokenException,
     * unless the bits end exactly on it.
     */
    private final void nextToken() throws IOException {
        assert this.tree != null;
        assert this.in != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "nextToken()");
        }
        Node aNode = this.tree;
        while ((aNode != null) && (aNode.token == null)) {
            int read = this.in.read();
            if (read == 0) {
                aNode = aNode.left;
            } else if (read == 1) {
                aNode = aNode.right;
            } else {
                // end of the bit stream, no current token any more
                break;
            }
        }
        if (aNode != null) {
            this.current = aNode.token;
            this.pos = 0;
            this.currentLen = this.current != null ? this.current.length() : -1;
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "nextToken()", this.current);
            }
        } else {
            throw new MissingTokenException();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @seejava.io.Reader#read(char[], int, int)
     */
    @Override
    public int read(char[] aCBuf, final int OFF, final int LEN) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "read(cbuf, off, len)");
        }
        // Stays -1 when no token is current, following the Reader rule for end of stream.
        int rlen = -1;
        if (this.current != null) {
            int aLen = LEN;
            int aOff = OFF;
            while ((this.current != null) && (aLen > 0)) {
                // Copies at most what is left of the current token and moves to the next token
                // when it is used up, so one call can span tokens. For example, with tokens ab and
                // cde and LEN 4, it copies ab and then cd, leaving pos at 2 in cde.
                final int len = Math.min(aLen, this.currentLen - this.pos);
                assert len > 0;
                this.current.getChars(this.pos, this.pos + len, aCBuf, aOff);
                aOff += len;
                this.pos += len;
                aLen -= len;
                if (this.pos >= this.currentLen) {
                    nextToken();
                }
            }
            // Count actually copied; it is below LEN only when the tokens ran out.
            rlen = LEN - aLen;
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "read(cbuf, off, len)", Integer.valueOf(rlen));
        }
        return rlen;
    }

    /**
     * Reads the tree shape in preorder: bit 1 makes an inner node whose left and right subtrees
     * follow, and bit 0 makes a leaf appended to tokens, so tokens lists the leaves from left to
     * right. For example, bits 1 0 1 0 0 give a root with leaf A on the left and an inner node
     * with leaves B and C on the right.
     */
    private final Node readStructure() throws IOException {
        assert this.in != null;
        final Node NODE = new Node();
        int hasChild = this.in.read();
        if (hasChild < 0) {
            throw new IOException("Invalid huffman input: incomplete tree structure");
        }
        if (hasChild != 0) {
            NODE.left = readStructure();
            NODE.right = readStructure();
        } else {
            this.tokens.add(NODE);
        }
        return NODE;
    }

    // ---------------------------------------------------------------------
    // ResettableReader interface
    // ---------------------------------------------------------------------

    public Reader reset(Reader in) throws IOException {
        assert in != null;
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(in)");

        }
        Reader retval = super.reset(in);
        // Leaves from the previous input are dropped before readStructure adds the new ones.
        this.tokens.clear();
        this.buffer.reset();
        this.buffer.read(this.delegate);
        String aBuffer = this.buffer.toString();
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(in)", "Buffer [{0}].", aBuffer);
        }

        final int FIRST_SLASH = aBuffer.indexOf(SLASH);
        final int LAST_SLASH = aBuffer.lastIndexOf(SLASH);

        if (FIRST_SLASH >= 0 && LAST_SLASH >= 0) {
            // The middle part starts at the first slash and stops before the last one, so every
            // segment is led by a slash; for S/ab/cd/D it is /ab/cd.
            String aSequences = aBuffer.substring(FIRST_SLASH, LAST_SLASH);

            // The structure must come first because it builds the leaf list that resetSegments
            // fills. resetData must come after both because it rebinds the shared bit reader to
            // the data part, and nextToken then primes current.
            resetStructure(aBuffer, 0, FIRST_SLASH);
            resetSegments(aSequences);
            resetData(aBuffer, LAST_SLASH + 1, (aBuffer.length() - LAST_SLASH - 1));
            nextToken();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "reset(in)");
            }
            return retval;
        }
        // Input with no slash is rejected; with a single slash both indexes meet, the middle part
        // is empty and the leaves keep no token.
        throw new IOException("Invalid huffman input: " + aBuffer);
    }

    /**
     * Points the shared bit reader at the data part, replacing the structure part it read before.
     */
    private final void resetData(String aData, final int OFFSET, final int LEN) throws IOException {
        this.strgIn.reset(aData, OFFSET, LEN);
        this.in.reset(this.strgIn);
    }

    /**
     * Gives the decoded segments to the leaves in order; extra segments are ignored and leftover
     * leaves keep a null token. The last segment has no closing slash, so it runs to the end of
     * the string.
     */
    private final void resetSegments(String aSegments) throws IOException {
        int i = 0;
        final int COUNT = this.tokens.size();
        int start = aSegments.indexOf(SLASH);
        while (i < COUNT && start >= 0) {
            int stop = aSegments.indexOf(SLASH, start + 1);
            this.buffer.reset();
            if (stop > start) {
                decode(this.buffer, aSegments, start + 1, stop - start - 1);
            } else {
                decode(this.buffer, aSegments, start + 1, aSegments.length() - start - 1);
            }
            // buffer is reused here, which is why reset turned its content into a string before
            // calling this.
            this.tokens.get(i++).token = this.buffer.toString();
            start = stop;
        }
    }

    private final void resetStructure(String aSequences, final int OFFSET, final int LEN) throws IOException {
        this.strgIn.reset(aSequences, OFFSET, LEN);
        this.in.reset(this.strgIn);
        this.tree = readStructure();
    }

    // ---------------------------------------------------------------------
    // miscellaneous methods
    // ---------------------------------------------------------------------

    /**
     * Writes the remaining decoded tokens to the given writer
     * 
     * @param out
     *            the writer
     * @return the writer
     * @throws IOException
     */
    public Writer write(Writer out) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { out.getClass() });
        }
        // Drains every remaining token, leaving the tree at end of input, so read afterwards
        // returns -1.
        while (this.current != null) {
            out.write(this.current);
            nextToken();
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }
        return out;
    }

    /**
     * Writes the current tree structure to the given writer
     * 
     * @param out
     *            the writer to write to
     */
    public void writeTreeStructure(Writer out) throws IOException {
        assert out != null;
        writeTreeStructure(out, this.tree);
    }

    /**
     * Writes the shape as plain 1 and 0 characters, in the same preorder that readStructure reads
     * but without base64. It needs a root, so it is valid only between reset and close.
     */
    private final void writeTreeStructure(Writer out, Node aNode) throws IOException {
        assert out != null;
        assert aNode != null;
        if (aNode.left != null && aNode.right != null) {
            out.write("1");
            writeTreeStructure(out, aNode.left);
            writeTreeStructure(out, aNode.right);
        } else {
            assert aNode.left == null;
            assert aNode.right == null;
            out.write("0");
        }
    }

}
