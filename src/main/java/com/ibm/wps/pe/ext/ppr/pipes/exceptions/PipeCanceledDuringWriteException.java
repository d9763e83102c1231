package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * This exception gets thrown when a blocked write had to be canceled because
 * the other side of the pipe died.
 */
public class PipeCanceledDuringWriteException extends PipeCanceledException {

    //============================================================

    /**
     * The buffer that was being written when the exception occured
     */
    char[]  buffer;

    /**
     * The string that was being written when the exception occured
     */
    String  strg;

    /**
     * The offset within the buffer being written when the exception occured
     */
    int     ofs;

    /**
     * The length within the buffer being written when the exception occured
     */
    int     length;

    //============================================================

    /**
     * ctor
     * @param   pipe    The pipe
     * @param   buffer  The buffer being written when the exception occured
     * @param   ofs     The offset within the buffer being written when the exception occured
     * @param   length  The length of the data being written when the exception occured
     */
    public PipeCanceledDuringWriteException(Pipe pipe, char[] buffer, int ofs, int length) {
        // Char-array form: strg stays null, so a null getString() shows this constructor was used.
        super(pipe);
        this.buffer = buffer;
        this.ofs    = ofs;
        this.length = length;
    }

    //============================================================

    /**
     * ctor
     * @param   pipe    The pipe
     * @param   strg    The string being written when the exception occured
     * @param   ofs     The offset within the string being written when the exception occured
     * @param   length  The length of the data being written when the exception occured
     */
    public PipeCanceledDuringWriteException(Pipe pipe, String strg, int ofs, int length) {
        // String form: buffer stays null, and ofs and length index into strg rather than into a
        // char array.
        super(pipe);
        this.strg   = strg;
        this.ofs    = ofs;
        this.length = length;
    }

    //============================================================

    /**
     * Returns the buffer that was being written when the exception occured
     * @return the buffer that was being written
     */
    public char[] getBuffer() {
        // Returns the stored array itself, not a copy; null when the string constructor was used.
        return buffer;
    }

    //============================================================

    /**
     * Returns the string that was being written when the exception occured
     * @return the string that was being written
     */
    public String getString() {
        // Null when the char-array constructor was used.
        return strg;
    }

    //============================================================

    /**
     * Returns the offset within the buffer that was being written when the exception occured
     * @return the offset within the buffer that was being written when the exception occured
     */
    public int getOffset() {
        // The offset and length apply to the buffer or to the string, whichever one the
        // constructor filled.
        return ofs;
    }

    //============================================================

    /**
     * Returns the length within the buffer that was being written when the exception occured
     * @return the length within the buffer that was being written when the exception occured
     */
    public int getLength() {
        return length;
    }

    //============================================================

}
