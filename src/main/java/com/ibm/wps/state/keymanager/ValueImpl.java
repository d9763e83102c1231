/*
 * Holds an immutable private copy of a run of characters with its hash computed up front, for use
 * as CharData that also works as a CharSequence. Equality and ordering are delegated to Hash over
 * the CharData view (array, begin, size), so values compare by content with other CharData.
 * Sub-sequences share the copied array through an inner view class instead of copying again, and
 * each carries its own hash of the covered range.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.Hash;

import java.io.Serializable;

public class ValueImpl implements CharData, CharSequence, Serializable, Comparable<CharData> {
/*
 * (non JavaDoc)
 * Constants
 */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, "
        + "5655-R17, and 5655-M44, (C) Copyright Acme 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with Acme.";
    /**
     * Logger
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ValueImpl.class);

  /*
   * Instance Variables
   */
  private static final long serialVersionUID = 1L;
  /**
   * Exactly the copied characters, so begin is always 0 and size is the array length.
   */
  protected final char[] data;
  /**
   * Computed once in the constructor; hashCode returns it without rescanning.
   */
  protected final int hash;

  /**
   * @param data
   * @param off
   * @param len
   */
  public ValueImpl(char[] data, int off, int len) {
    // Copies data[off, off+len); with off 3 and len 2 the value holds data[3] and data[4], and
    // later changes to the caller's array do not affect it.
    this.data = new char[len];
    System.arraycopy(data, off, this.data, 0, len);
    this.hash = Hash.hashCode(this.data, 0, len);
  }  

  /**
   * @param another
   */
  public ValueImpl(CharData another) {
    this.data = new char[another.getSize()];
    System.arraycopy(another.getData(), another.getBegin(), this.data, 0, another.getSize());
    // Reuses the source's hash instead of recomputing it over the copy.
    this.hash = another.hashCode();
  }

  /**
   * @see java.lang.CharSequence#charAt(int)
   */
  public char charAt(int arg0) {
    return this.data[arg0];
  }

  /**
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  public int compareTo(CharData o) {
    return Hash.compareTo(this, o);
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    return Hash.equals(this, o);
  }

  /**
   * @see com.ibm.wps.state.utils.CharData#getBegin()
   */
  public int getBegin() {
    return 0;
  }

  /**
   * @see com.ibm.wps.state.utils.CharData#getData()
   */
  public char[] getData() {
    // Returns the internal array itself, not a copy.
    return this.data;
  }

  /**
   * @see com.ibm.wps.state.utils.CharData#getSize()
   */
  public int getSize() {
    return this.data.length;
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return this.hash;
  }

  /**
   * @see java.lang.CharSequence#length()
   */
  public int length() {
    return this.data.length;
  }

  /**
   * @see java.lang.CharSequence#subSequence(int, int)
   */
  public CharSequence subSequence(int start, int end) {
    // Converts the end index to a length: subSequence(2, 5) gives offset 2 and length 3, so
    // charAt(0) on it reads data[2].
    return new SubSequence( start, end-start );
  }

  /**
   * SubSequence
   */
  private final class SubSequence implements CharData, CharSequence, Serializable, Comparable<CharData> {
/*
 * (non JavaDoc)
 * Constants
 */
    private static final long serialVersionUID = 1L;
/*
 * (non JavaDoc)
 * Instance Variables
 */
    private final int offset;
    private final int len;
    /**
     * Hash of only the covered range, computed once at construction.
     */
    private final int hash;
/*
 * public methods
 */

    /**
     * @param offset
     * @param len
     */
    private SubSequence(int offset, int len) {
      this.offset = offset;
      this.len=len;
      // Hashes the slice of the outer array with the same Hash.hashCode used by the first
      // ValueImpl constructor.
      this.hash = Hash.hashCode( data, this.offset, this.len );
    }


    /**
     * @see java.lang.CharSequence#charAt(int)
     */
    public char charAt(int arg0) {
      // Index is relative to the view: with offset 3, charAt(1) reads data[4].
      return data[offset+arg0];
    }

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(CharData o) {
      return Hash.compareTo( this, o );
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
      return Hash.equals( this, o );
    }

    /**
     * @see com.ibm.wps.state.utils.CharData#getBegin()
     */
    public int getBegin() {
      return offset;
    }

    /**
     * @see com.ibm.wps.state.utils.CharData#getData()
     */
    public char[] getData() {
      return data;
    }

    /**
     * @see com.ibm.wps.state.utils.CharData#getSize()
     */
    public int getSize() {
      return len;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
      return hash;
    }

    /**
     * @see java.lang.CharSequence#length()
     */
    public int length() {
      return len;
    }

    /**
     * @see java.lang.CharSequence#subSequence(int, int)
     */
    public CharSequence subSequence(int start, int end) {
      // Offsets add up: a view at offset 2 asked for subSequence(1, 3) yields offset 3 and length
      // 2 over the same outer array.
      return new SubSequence(offset+start, end-start);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
      // Builds a string from just the covered range.
      return String.valueOf( data, offset, len );
    }

  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // Builds a string from the whole copied array.
    return String.valueOf( data );
  }

}
