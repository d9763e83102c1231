package com.ibm.wps.state.utils;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.misc.ResettableCharReader;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Basic implementation of {@link CharData} that organizes the interaction between an underlying char array and the streams and writers that
 * expose its data for consumption and populating.
 */
public class CharWriter extends Writer implements CharData, Constants, DebugParser, CharSequence {
    /**
     * Returns the new length of a <code>CharWriter</code>'s underlying character array, most likely for a subsequent write
     * operation.
     * 
     * @param contentSize
     *            The current length of the underlying array
     * @param capacity
     *            The number of characters that are required.
     * @return The new length of this <code>CharWriter</code>'s underlying char array.
     */
    private static int getGrowthSize(int contentSize, int capacity) {
        // Doubles the current array length and adds the requested count. For example, 64 chars
        // with 10 needed gives 138. The added count also covers arrays of length 0.
        return 2 * contentSize + capacity;
    }
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Initial capacity for the no-argument constructor.
     */
    public static final int DEFAULT_SIZE = 64;
    private static final String EMPTY_STRING = "";

    /**
     * Inner implementation class for {@link #subSequence(int,int)}.
     */
    private final class Sequence implements CharSequence {
        /** This sequence's length. */
        private final int len;

        /** This sequence's offset. */
        private final int off;

        /**
         * Default constructor that defines this sequence's offset and length.
         * 
         * @param off
         *            The desired offset.
         * @param len
         *            The desired length.
         */
        private Sequence(int off, int len) {
            this.off = off;
            this.len = len;
        }

        /**
         * @see {@link CharSequence#charAt(int)}
         */
        public char charAt(int index) {
            // Reads the writer's current buffer field on every call, so the view follows later
            // writes, growth, trims and resets instead of holding a snapshot. Indices are not
            // checked against len.
            return buffer[off + index];
        }

        /**
         * @see {@link CharSequence#length()}
         */
        public int length() {
            return this.len;
        }

        /**
         * @see {@link CharSequence#subSequence(int,int)}
         */
        public CharSequence subSequence(int start, int e) {
            // Offsets are relative to this view. For example, a view at offset 5 with
            // subSequence(1, 3) covers buffer indices 6 and 7.
            return new Sequence(this.off + start, e - start);
        }
    }

    /** The current buffer for this <code>CharWriter</code>. */
    protected char[] buffer;
    /** The current position for this <code>CharWriter</code>. */
    protected int pos;

    /**
     * Default constructor.
     */
    public CharWriter() {
        this(DEFAULT_SIZE);
    }

    /**
     * Creates a char stream with an underlying array of the specified capacity.
     * 
     * @param size
     *            The stream's underlying array capacity.
     */
    public CharWriter(int size) {

        // A negative size fails with NegativeArraySizeException. Size 0 is allowed and grows on
        // the first write.
        buffer = new char[size];
        pos = 0;
    }

    /**
     * Appends a single character.
     * <p/>
     * <b>Note:</b> the return value is the same reference as this object to support call chaining.
     * 
     * @param c
     *            The character to append
     * @return This object instance.
     */
    public CharWriter append(char c) {
        // Ensures one free slot before the post-increment store.
        assertSize(1);
        buffer[pos++] = c;

        return this;
    }

    /**
     * Appends a sequence of characters to the current buffer.
     * 
     * @param csq
     *            The sequence to append
     * @return This object instance.
     * 
     * @see #append(CharSequence,int,int)
    **/
    public CharWriter append(CharSequence csq) {
        // A null sequence fails here with NullPointerException, before the assertions in the
        // three-argument overload.
        return this.append(csq, 0, csq.length());
    }

    /**
     * Appends a subsequence of a sequence of characters to the current buffer. 
     * 
     * @param csq
     *            The sequence to append
     * @param start
     * 			  The index of the first character to append
     * @param end
     * 			  The index of the first character NOT to append
     * @return This object instance.
     * @exception IndexOutOfBoundsException
     * 			<code>start</code> or <code>end</code> are not valid indeces for
     * 			<code>csq</code>
     * 
     * @see #append(char)
    **/
    
    public CharWriter append(CharSequence csq, int start, int end) {
    	assert (csq != null);
    	assert (start >= 0 && start <= csq.length());
    	assert (end >= start && end <= csq.length());

    	int length = end - start;
    	// Grows once for the whole range, so the copy loop never reallocates.
    	assertSize(length);
    	for (int i=start; i<end; i++)
    		buffer[pos++] = csq.charAt(i);
    	
    	return this;
    }
    
    /**
     * Asserts that an underlying char array of the specified size is available in the current buffer, growing and
     * copying the buffer if necessary.
     * 
     * @param size
     *            The desired size of the char array.
     * @see #getGrowthSize(int,int)
     */
    private void assertSize(int size) {
        // Free chars after the content. The array grows only when they can't hold size.
        int difference = buffer.length - pos;
        if (difference < size) {

            // Only the first pos chars are content and copied over.
            char[] newBuffer = new char[getGrowthSize(buffer.length, size)];
            System.arraycopy(buffer, 0, newBuffer, 0, pos);
            buffer = newBuffer;
        }
    }

    /**
     * Returns the character at the specified offset
     * 
     * @param offset
     *            The offset position of the character to return.
     */
    public char charAt(int offset) {
        // Indexes the raw array, so offsets from pos up to the capacity return stale or zero chars
        // instead of failing.
        return buffer[offset];
    }

    /**
     * This method has no effect.
     */
    public void close() {
    }

    /**
     * Updates the current buffer's position by a given number of characters.<br>
     * The underlying buffer's size is updated to accomodate the new size.
     * 
     * @param size
     *            The number of characters by which to advance the current position
     */
    public void consume(int size) {
        // Advances pos without writing. The skipped range keeps whatever the array held, which is
        // zero only in a freshly grown part.
        assertSize(size);
        pos += size;
    }
    
    /**
     * Ensures that the underlying buffer can hold enough characters
     * 
     * @param capacity
     *            The minimum number of characters to store in this object.
     */
    public void ensureCapacity(int capacity) {
    	// Grows only when the array is shorter than capacity, by requesting capacity - pos free
    	// chars under the doubling rule. For example, length 64, pos 10 and capacity 100 give a
    	// new length of 64 * 2 + 90 = 218.
    	if (buffer.length < capacity)
    		assertSize(capacity - pos);
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     * @see Hash#equals(Object,Object)
     */
    public boolean equals(Object object) {
        return Hash.equals(this, object);
    }

    /**
     * Compares this object's contents with a given <code>String</code> using {@link CharacterUtils#stricmp}.
     * 
     * @param object
     *            The object whom to compare this object's buffer with
     * @return <code>true</code> if the two are equal; <code>false</code> otherwise.
     */
    public boolean equalsCase(String object) {
        if (pos != object.length())
            return false;

        // Uses the space right after the content as scratch: the string's chars go to pos..2*pos-1
        // and are compared against 0..pos-1. pos itself is unchanged, so the copy never becomes
        // content.
        assertSize(pos);
        object.getChars(0, pos, buffer, pos);

        return CharacterUtils.stricmp(buffer, 0, buffer, pos, pos);
    }

    /**
     * Compares this object's contents with a given <code>String</code> using {@link CharacterUtils#strcmp}.
     * 
     * @param object
     *            The object whom to compare this object's buffer with
     * @return <code>true</code> if the two are equal; <code>false</code> otherwise.
     */
    public boolean equalsIgnoreCase(String object) {
        if (pos != object.length())
            return false;

        // Same scratch-space comparison as equalsCase, but with a different CharacterUtils
        // routine.
        assertSize(pos);
        object.getChars(0, pos, buffer, pos);

        return CharacterUtils.strcmp(buffer, 0, buffer, pos, pos);
    }

    /**
     * This method has no effect in this implementation.
     */
    public void flush() {
    }

    /**
     * @see com.ibm.wps.state.utils.CharData#getBegin()
     */
    public int getBegin() {
        // Content always starts at index 0 here.
        return 0;
    }

    /**
     * Returns the underlying array's capacity
     */
    public int getCapacity() {
        return buffer.length;
    }

    /**
     * @see com.ibm.wps.state.utils.CharData#getData()
     */
    public char[] getData() {
        // This is the live array, not a copy. Only indices below getSize() hold content, and
        // growth replaces the array.
        return buffer;
    }

    /**
     * Returns a debug-specific {@link XMLReader} that dumps this writer's size, capacity and content.
     * 
     * @param debugTypes
     *            The registered debug types
     * @return A debug-specific {@link XMLReader} instance
     */
    public XMLReader getDumpReader(Map debugTypes) {
        return new DebugParserBase(this, debugTypes) {
            public void dump(Object o) throws SAXException, IOException {
                addAttribute("size", CharWriter.this.getEnd());
                addAttribute("capacity", CharWriter.this.getCapacity());
                // Dumps only the content range up to getEnd().
                dumpString("buffer", CharWriter.this.getData(), CharWriter.this.getBegin(), CharWriter.this.getEnd());
            }
        };
    }

    /**
     * Returns the index in this stream's underlying array at which unconsumed data ends.
     */
    public int getEnd() {
        return pos;
    }

    /**
     * @see com.ibm.wps.state.utils.CharData#getSize()
     */
    public int getSize() {
        return pos;
    }

    /**
     * @see java.lang.Object#hashCode()
     * @see Hash#hashCode(Object)
     */
    public int hashCode() {
        return Hash.hashCode(this);
    }

    /**
     * The position of the first occurrence of <code>str</code> in the written characters, or -1.
     */
    public int indexOf(String str) {
        return new String(buffer, 0, pos).indexOf(str);
    }

    public int indexOf(StringMatcher searcher) {
        // Searches only the content range 0..pos.
        return searcher.indexOf(buffer, 0, pos);
    }

    public boolean isEmpty() {
        return pos <= 0;
    }

    /**
     * Utility method to check whether a char is a white-space character.
     * 
     * @param c
     *            character to check
     * @return true if it is a white-space character
     * @see Character#isWhitespace(char)
     */
    private boolean isWhitespace(char c) {

        return Character.isWhitespace(c);
    }

    /**
     * Returns the number of valid characters in this object's underlying array.<br/>
     * A buffer's length is the char array's size from its beginning to the current position
     * 
     * @see java.lang.CharSequence#length()
     */
    public int length() {
        return pos;
    }

    /**
     * @see com.ibm.wps.state.utils.CharData#newReader()
     */
    public Reader newReader() {
        ResettableCharReader reader = new ResettableCharReader();
        reader.reset(this);
        return reader;
    }

    /**
     * Populates this object's char array with data from an input reader.
     * 
     * @param reader
     *            The reader to read from
     * @exception IOException
     *            A stream/allocation error has occurred.
     */
    public void read(Reader reader) throws IOException {
        int count;
        while (true) {
            assertSize(1);
            // Fills the whole free tail. assertSize(1) keeps that tail non-empty, so the read is
            // never asked for zero chars, which would return 0 and spin.
            count = reader.read(getData(), getEnd(), buffer.length - getSize());
            // End of input returns. Earlier chunks are already counted in pos.
            if (count < 0) {
                return;
            }
            pos += count;
        }
    }

    /**
     * Copies what the reader gives to the writer, through this object's char array as the copy
     * buffer (its content is overwritten); returns the number of chars copied.
     */
    public long copyTo(Writer writer, Reader reader) throws IOException {
        reset();
        assertSize(DEFAULT_SIZE);
        return com.ibm.utilities.streams.util.Utils.copyTo(writer, reader, buffer);
    }

    /**
     * Resets the pointer position to the beginning of the underlying buffer.
     */
    public void reset() {
        // Keeps the array and its old chars; only the length is cleared.
        pos = 0;
    }

    /**
     * Reset the underlying buffer to a specified size.
     * 
     * @param capacity
     *            The underlying buffer's new size
     */
    public void reset(int capacity) {
        pos = 0;
        // Reallocates only when the capacity differs. Otherwise the same array is reused with its
        // stale chars.
        if (buffer.length != capacity) {
            buffer = new char[capacity];
        }
    }

    /**
     * Changes the offset position of the current pointer.
     * 
     * @param pos
     *            The position to seek.
     */
    public void seek(int pos) {
        // No range check: the caller must keep pos between 0 and getCapacity(). Moving it back
        // truncates the content; moving it forward exposes whatever the array holds.
        this.pos = pos;
    }

    /**
     * Returns a slice of the current buffer.
     * 
     * @param start
     *            The first character of the desired sub-buffer.
     * @param end
     *            The index after the last character of the desired sub-buffer.
     * @see java.lang.CharSequence#subSequence(int, int)
     */
    public CharSequence subSequence(int start, int end) {
        // The view shares this writer's array (see Sequence).
        return new Sequence(start, end - start);
    }

    /**
     * Returns the contents of this data object as a character array.
     * 
     * @see com.ibm.wps.state.utils.CharData#toArray()
     */
    public char[] toArray() {
        int size = getSize();
        char[] array = new char[size];
        System.arraycopy(buffer, getBegin(), array, 0, size);

        return array;
    }

    /**
     * Returns the content of this buffer as a <code>String</code>.
     * <p/>
     * The resulting <code>String</code> uses the current buffer's begin and size values if available.<br>
     * Otherwise, it returns an an empty <code>String</code>.
     * 
     * @return The content of this buffer as a <code>String</code>
     * @see java.io.Writer#toString()
     */
    public String toString() {
        if (getSize() > 0) {
            return String.valueOf(getData(), getBegin(), getSize());
        } else {
            // Empty content returns the shared constant instead of building a new string.
            return EMPTY_STRING;
        }
    }

    /**
     * Removes white spaces from the beginning and end of this object's underlying array.
     */
    public CharWriter trim() {
        int first = 0;
        // Scans inward from both ends. For example, "  ab " with pos 5 stops at first 2 and last
        // 3, so pos becomes 2 and "ab" moves to index 0. All-whitespace or empty content leaves
        // first = last + 1, giving pos 0.
        int last = (pos - 1);

        while (first <= last) {
            if (isWhitespace(buffer[first])) {
                ++first;
            } else {
                break;
            }
        }

        while (first <= last) {
            if (isWhitespace(buffer[last])) {
                --last;
            } else {
                break;
            }
        }

        pos = last - first + 1;

        // No copy when nothing was stripped at the front or nothing is left.
        if ((first > 0) && (pos > 0)) {
            System.arraycopy(buffer, first, buffer, 0, pos);
        }

        return this;
    } 
    
    /**
     * Returns the contents of this stream as a <code>String</code> instance, starting from the beginning of the
     * stream.
     * 
     * @return The contents of this stream as a <code>String</code> instance.
     */
    public String valueOf() {
        return toString();
    }

    /**
     * Returns the contents of this stream as a <code>String</code> instance, starting at specified position in the
     * stream.
     * 
     * @param adjustment
     *            Specifies where to start the resulting <code>String</code> from within the stream; the value is
     *            relative to the beginning of this stream.
     * @return <code>If adjustment < 0</code>, the whole contents of this stream.
     *         <code>Otherwise, if 0 <= adjustment < length()</code>, a <code>String</code> containing the characters from the adjusted position until the current position.
     *         <code>Otherwise, if adjustment >= length()</code>, an empty <code>String</code>.
     */
    public String valueOf(int adjustment) {
        String value;
        if (adjustment < 0) {
            value = toString();
        } else if (adjustment < pos) {
            // For example, with pos 10, valueOf(4) returns chars 4..9. An adjustment of 10 or more
            // gives the empty string.
            value = String.valueOf(getData(), getBegin() + adjustment, getSize() - adjustment);
        } else {
            value = EMPTY_STRING;
        }

        return value;
    }

    /**
     * Returns the contents of this stream as a <code>String</code> instance, relative to some location in the stream. <br>
     * The resulting <code>String</code> forms contiguously from the range <code>[adjustment, adjustment + length)</code> of
     * the underlying char array, limited by the current position.
     * 
     * @param adjustment
     *            Defines the location at which to start forming the <code>String</code> instance; the value is
     *            relative to the beginning of this stream. If it is negative, the string starts at the beginning of
     *            the stream and <code>length</code> is reduced by its magnitude.
     * @param length
     *            The number of characters to read from the buffer, starting from <code>adjustment</code>.
     * @return The resulting <code>String</code> instance.
     */
    public String valueOf(int adjustment, int length) {
        String value;

        if (adjustment < 0) {
            // A negative start is clamped to 0 and shortens the length. For example, valueOf(-2,
            // 5) becomes valueOf(0, 3).
            value = valueOf(0, length + adjustment);
        } else if (adjustment < pos) {
            int size = getSize();
            // The range is clipped at the content end. For example, with pos 10, valueOf(8, 5)
            // returns only chars 8 and 9.
            if (adjustment + length >= size) {
                value = String.valueOf(getData(), getBegin() + adjustment, size - adjustment);
            } else {
                value = String.valueOf(getData(), getBegin() + adjustment, length);
            }
        } else {
            value = EMPTY_STRING;
        }

        return value;
    }

    /**
     * @see java.io.Writer#write(char[])
     */
    public void write(char[] array) {
        write(array, 0, array.length);
    }

    /**
     * @see java.io.Writer#write(char[],int,int)
     */
    public void write(char[] array, int i, int j) {
        assert array != null;
        assert i >= 0 && i <= array.length;
        assert i + j >= 0 && i + j <= array.length;
        assert j >= 0;

        // Ensures j free chars past pos before copying.
        assertSize(j);

        System.arraycopy(array, i, buffer, pos, j);
        pos += j;
    }

    /**
     * @see java.io.Writer#write(int)
     */
    public void write(int c) {
        assertSize(1);
        // The cast keeps only the low 16 bits of c.
        buffer[pos++] = (char) c;
    }

    /**
     * @see java.io.Writer#write(java.lang.String)
     */
    public void write(String data) {
        write(data, 0, data.length());
    }

    /**
     * @see java.io.Writer#write(java.lang.String,int,int)
     */
    public void write(String data, int i, int j) {
        assert data != null;
        assert i >= 0 && i <= data.length();
        assert i + j >= 0 && i + j <= data.length();
        assert j >= 0;

        assertSize(j);

        // Copies chars i..i+j-1 of the string to the content end.
        data.getChars(i, i + j, buffer, pos);
        pos += j;
    }

    /**
     * Writes this buffer's data to a given <code>Writer</code>.
     * 
     * @param writer
     *            The <code>Writer</code> object to write to.
     * @exception IOException
     *            The <code>Writer</code> is unable to write this <code>char</code> array.
     */
    public Writer write(Writer writer) throws IOException {
        assert (writer != null);
        // Writes only the content range, not the spare capacity.
        writer.write(getData(), getBegin(), getSize());
        return writer;
    }
}
