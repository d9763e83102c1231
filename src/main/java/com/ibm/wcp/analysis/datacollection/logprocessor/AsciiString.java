package com.ibm.wcp.analysis.datacollection.logprocessor;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 
 * 
 *  AsciiString class is used to manipulate Strings which are held as 
 *  byte arrays, one byte per character.  It takes the place of the Java
 *  String class (and the Java StringBuffer class) in the parsing code.
 *  <p>
 *  Since each and every character is a byte, this class can be accessed 
 *  in much the same way as a char array.  Many method names (parameters 
 *  are different) were used from String class, so code written against 
 *  String needs little more than a class name change to use this class.
 */
public class AsciiString implements Serializable{

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Systems, 5724-E76 and 5724-E77, " +
    "(C) Copyright Sample Systems 2001, 2004 - " +
    "All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Sample Systems.";

  
  /**
   * The string is byteArray[beginIndex..endIndex], both ends inclusive. A null array means the
   * empty string, whatever the indexes hold. The constructors keep the caller's array rather than
   * copying it.
   */
  private byte[] byteArray;

  private int beginIndex=0;
  private int endIndex=0;
  
  /**
   * <p>
   * Create an AsciiString object using the byte array input.
   * <p>
   * *** NOTE ***  The string ends at the byte before the first 0x00 byte
   *               in the array, as with the constructor below called
   *               with checkEndParm set to true.
   * 
   * @param byteArrayParm
   */
  public AsciiString (byte[] byteArrayParm) {
    this( byteArrayParm, true );
  } 
  
  /**
   * <p>
   * Create an AsciiString object using the byte array parameter passed
   * on the constructor.  A null array, an empty array or an array starting
   * with 0x00 gives an empty string.
   * <p>
   * *** NOTE ***  When checkEndParm is true, the end index will be set
   *               to the index immediately before the first 0x00 byte
   *               in the passed byte array.
   * 
   * @param byteArrayParm
   * @param checkEndParm true does the above check, false uses the whole array.
   */
  public AsciiString (byte[] byteArrayParm, boolean checkEndParm) {
    
    if (byteArrayParm == null) {
      // endIndex stays 0 here, but length() still returns 0 because the array is null.
      this.byteArray = null;
      return;
    } // end if (byteArrayParm == null)
    if (byteArrayParm.length == 0 ||
        byteArrayParm[0] == 0) {
      this.byteArray = null;
    } else {
      this.byteArray = byteArrayParm;
      if ( checkEndParm ) {
        // Scans ahead for the first 0x00 byte; byte 0 is already known to be nonzero. Example:
        // {'a','b',0,'c'} gives endIndex 1 and length 2, and the bytes after the 0x00 are ignored.
        while(this.endIndex < this.byteArray.length-1 &&
              this.byteArray[this.endIndex+1] != 0 ) {
          this.endIndex++;
        } // end while
      } else {
        // The whole array is kept, so embedded 0x00 bytes become part of the string; concat and
        // substring build their results this way.
        this.endIndex = this.byteArray.length-1;
      }
    } // end else - if (byteArrayParm.length == 0 ||
     
  } // end public AsciiString (byte[] byteArrayParm, boolean checkEndParm)
  
  /**
   * <p>
   * Return the character (byte really) at the specified index.
   * 
   * @param indexParm
   * @return
   * @throws StringIndexOutOfBoundsException
   */
  public byte charAt(int indexParm) throws StringIndexOutOfBoundsException {
    // indexParm counts from beginIndex, so after trim() index 0 is the first non-blank byte.
    if ( this.byteArray == null || indexParm+this.beginIndex > this.endIndex ) {
      throw new StringIndexOutOfBoundsException();
    }
    return this.byteArray[indexParm+this.beginIndex];
  }
  
  /**
   * <p>
   * Concatenate the specified AsciiString object with this object and
   * return a new AsciiString containing it.
   * <p>
   * *** NOTE ***  In the case that the string is zero length, the current
   *               Asciistring (prior to the call) is returned.
   * 
   * @param stringParm
   * @return
   */
  public AsciiString concat(AsciiString stringParm) {
    AsciiString localString = null;
    byte[] localByteArray = null;
    int localLength = 0;
    byte[] localAnotherByteArray = null;

    // A zero-length argument returns this object itself, not a copy, so a later trim() on the
    // result also trims this string.
    if (stringParm.length() == 0) {
      return this;
    } // end if (stringParm.length() == 0)
    else {
      // getBytes() may replace the argument's backing array with a compacted copy; its contents
      // stay the same.
      localAnotherByteArray = stringParm.getBytes();
    }
    localLength = this.length();
    localByteArray = new byte[localLength+localAnotherByteArray.length];
    int i;
    for (i=0; i<localLength; i++) {
      localByteArray[i] = this.byteArray[i+this.beginIndex];
    } // end for (i=0; i<localLength; i++)
    for (int j=0; j<localAnotherByteArray.length; j++) {
      localByteArray[i+j] = localAnotherByteArray[j];
    } // end for (int j=0; j<localAnotherByteArray.length; j++)
    
    // checkEndParm false keeps any 0x00 bytes from either part.
    return(new AsciiString(localByteArray, false));
  }
  
  /**
   * <p>
   * Concatenate the specified AsciiString objects with this object and
   * return a new AsciiString containing it.
   * <p>
   * *** NOTE ***  In the case that both strings are zero length, the current
   *               Asciistring (prior to the call) is returned.
   * 
   * 
   * @param stringParm1
   * @param stringParm2
   * @return
   */
  public AsciiString concat(AsciiString stringParm1, AsciiString stringParm2) {
    AsciiString localString = null;
    byte[] localByteArray = null;
    int localLength = 0;
    byte[] localAnotherByteArray1 = null;
    byte[] localAnotherByteArray2 = null;

    // Only when both arguments are empty is this object returned; a single empty argument just
    // adds no bytes.
    if (stringParm1.length() == 0 && stringParm2.length() == 0) {
      return this;
    } // end if (stringParm1.length() == 0 && stringParm2.length() == 0)
    localAnotherByteArray1 = (stringParm1.length() == 0) ? new byte[0] : stringParm1.getBytes();
    localAnotherByteArray2 = (stringParm2.length() == 0) ? new byte[0] : stringParm2.getBytes();
    localLength = this.length();
    localByteArray = new byte[localLength+localAnotherByteArray1.length+localAnotherByteArray2.length];
    
    int i;
    for (i=0; i<localLength; i++) {
      localByteArray[i] = this.byteArray[i+this.beginIndex];
    } // end for (i=0; i<localLength; i++)
    int j;
    for (j=0; j<localAnotherByteArray1.length; j++) {
      localByteArray[i+j] = localAnotherByteArray1[j];
    } // end for (j=0; j<localAnotherByteArray1.length; j++)
    // Offset for the third part. Example: lengths 3, 2 and 4 give a 9-byte result, with the first
    // argument at 3 and the second at 5.
    j=j+i;
    int k;
    for (k=0; k<localAnotherByteArray2.length; k++) {
      localByteArray[j+k] = localAnotherByteArray2[k];
    } // end for (k=0; k<localAnotherByteArray2.length; k++)    
    return(new AsciiString(localByteArray, false));
  }
  
  /**
   * <p>
   * Do a length, byte for byte comparison of the strings.
   * 
   * @param stringParm
   * @return boolean true if equal, false if not
   */
  public boolean equals(Object stringParm) {
    int localLength = 0; 
    boolean localEqual = true;
    byte[] localAnotherByteArray = null;
    
    if (!(stringParm instanceof AsciiString)) {
      return false;
    } // end if (!(stringParm instanceof AsciiString))
    localLength = this.length();
    if (localLength != ((AsciiString)stringParm).length()) {
      localEqual = false;
    } // end if (localLength != ((AsciiString)stringParm).length())
    else if (this.byteArray != null) {
      // getBytes() compacts the other string's array, so equals can change its internal state but
      // not its contents.
      localAnotherByteArray = ((AsciiString)stringParm).getBytes();
      for (int i=0; i<localLength; i++) {
        if (this.byteArray[i+this.beginIndex] != localAnotherByteArray[i]) {
          localEqual = false;
          break;
        } // end if (this.byteArray[i+this.beginIndex] != localAnotherByteArray[i])
      } // end for (int i=0; i<localLength; i++)
    } // end else if (this.byteArray != null)
    return localEqual;
  }
  
  /**
   * <p>
   * Get this AsciiString object's data as a byte array. Check if 
   * the byte array starts at non-zero, ends at other than 
   * length, and if either are the case a byte array containing
   * only this AsciiString object's valid data is constructed,
   * and the beginIndex/endIndex values are reset. 
   * 
   * @return byte[] A byte array containing only this AsciiString
   *         objects data.
   */
  public byte[] getBytes() {
    // check if there is any data
    if (this.byteArray != null && 
        (this.beginIndex != 0 ||
         this.byteArray.length > this.endIndex+1)) {
      // Example: a 10-byte array viewed with beginIndex 2 and endIndex 5 becomes a 4-byte copy
      // with beginIndex 0 and endIndex 3.
      byte[] localTempByteArray = null;
      localTempByteArray = new byte[this.endIndex-this.beginIndex+1];
      for (int i=this.beginIndex; i<=this.endIndex; i++) {
        localTempByteArray[i-this.beginIndex] = this.byteArray[i];
      } // end for (int i=this.beginIndex; i<=this.endIndex; i++)
      // After this the object holds its own trimmed copy and no longer shares the array it was
      // built from. The returned array is that internal array itself, so writes to it change this
      // string.
      this.byteArray = localTempByteArray;
      this.beginIndex = 0;
      this.endIndex = this.byteArray.length-1;
    } // end if (this.byteArray != null)
    // An empty string gives null, not a zero-length array; indexOf and lastIndexOf return -1 on
    // that.
    return this.byteArray;
  }
  
  /**
   * <p>
   * Returns the first byte of the string, or 0 for an empty string.
   * 
   * @return
   */
  public int hashCode() {
    if (this.byteArray == null) {
      return 0;
    } // end if (this.byteArray == null)
    // Equal strings share their first byte, so this agrees with equals. beginIndex is used because
    // trim() may have moved it.
    return this.byteArray[this.beginIndex];
  }
  
  /**
   * <p>
   * Locates the index of the specified ASCII string within this object.
   * Returns -1 if the specified string is not found within this string.
   * 
   * @param stringParm
   * @return
   */
  public int indexOf(AsciiString stringParm) {
    return indexOf(stringParm, 0);
  }
  
  /**
   * <p>
   * Locates the index of the specified ASCII string within this object,
   * starting at the specified index.  Returns -1 if the specified string 
   * is not found within this string starting at the inclusive starting 
   * index passed on the call. 
   * 
   * @param stringParm
   * @param fromIndexParm
   * @return
   */
  public int indexOf(AsciiString stringParm, int fromIndexParm) {
    int localIndex = -1;
    // An empty search string gives a null array here, so the method returns -1 rather than 0.
    byte[] localSearchByteArray = stringParm.getBytes();
    int localLength = this.length();
    boolean localFound = false;
    
    if (localSearchByteArray == null || 
        localSearchByteArray.length > localLength ||
        fromIndexParm > this.endIndex-this.beginIndex) {
      return localIndex;
    } // end if (localSearchByteArray == null || 
    // i stops where the search string still fits. The result is relative to beginIndex. Example:
    // searching "bc" in "abcabc" from 2 gives 4.
    for (int i=fromIndexParm; i<=localLength-localSearchByteArray.length; i++) {
      if (this.byteArray[i+this.beginIndex] == localSearchByteArray[0]) {
        for (int j=i; j<i+localSearchByteArray.length; j++) {
          if (this.byteArray[j+this.beginIndex] == localSearchByteArray[j-i]) {
            localFound = true;
          } // end these two match
          else {
            localFound = false;
            break;
          } // end else -if (this.byteArray[j+this.beginIndex] ==localSearchByteArray[j-i]) {
        } // end for (int j=i; j<i+localSearchByteArray.length; j++)
        if (localFound) {
          localIndex = i;
          break;
        } // end if (localFound)
      } // end if (this.byteArray[i+this.beginIndex] == localSearchByteArray[0]) 
    } // end for (int i=fromIndexParm; i<=localLength-localSearchByteArray.length; i++)
    
    return(localIndex);
  }
  
  /**
   * <p> 
   * Search the AsciiString for the first occurrence of the specified byte.
   * Return the index of the first occurrence of the byte.  Return -1 if 
   * the byte is not found or the byte searched for is 0x0.
   * 
   * @param charParm
   * @return
   */
  public int indexOf(char charParm) {
    int localIndex = -1;
    int localLength = this.length();
    boolean localFound = false;
    
    // Any 0x00 bytes held by a string built with checkEndParm false are never reported.
    if (charParm == 0) { 
      return localIndex;
    } // end if (charParm == 0)
    for (int i=0; i<localLength; i++) {
      // The byte is sign-extended to int before the compare, so only char values 1 to 127 can
      // match.
      if (this.byteArray[i+this.beginIndex] == charParm) {
        localFound = true;
        localIndex = i;
        break;
      } // end if (this.byteArray[i+this.beginIndex] == charParm)
    } // end for (int i=0; i<localLength; i++)
    
    return(localIndex);
  }

  /**
   * <p>
   * Locates the last instance of the specified ASCII string within this object.
   * Returns -1 if the specified string is not found within this string.
   * 
   * @param stringParm
   * @return
   */
  public int lastIndexOf(AsciiString stringParm) {
    // Passing length()-1 lets a match end at the last byte.
    return lastIndexOf(stringParm, this.length()-1);
  }
  
  /**
   * <p>
   * Searches backwards for the specified ASCII string within this object,
   * considering only matches which end at or before the specified index.
   * Returns the index of the start of the match found, or -1 if the 
   * specified string is not found.
   *  
   * 
   * @param stringParm
   * @param fromIndexParm
   * @return
   */
  public int lastIndexOf(AsciiString stringParm, int fromIndexParm) {
    int localIndex = -1;
    byte[] localSearchByteArray = stringParm.getBytes();
    int localLength = this.length();
    boolean localFound = false;
    
    if (localSearchByteArray == null || 
        localSearchByteArray.length > localLength ||
        fromIndexParm > this.endIndex-this.beginIndex) {
      return localIndex;
    } // end if (localSearchByteArray == null || 
    // i is an absolute array index. It runs from the allowed match end down to
    // beginIndex+length-1, the lowest place where a match can still end.
    for (int i=fromIndexParm+this.beginIndex; i>=this.beginIndex+localSearchByteArray.length-1; i--) {
      // Compares the last search byte first, then walks backwards. The search index length-1-i+j
      // maps j==i to the last search byte and j==i-length+1 to the first.
      if (this.byteArray[i] == localSearchByteArray[localSearchByteArray.length-1]) {
        for (int j=i; j>i-localSearchByteArray.length; j--) {
          if (this.byteArray[j] == localSearchByteArray[localSearchByteArray.length-1-i+j]) {
            localFound = true;
            // Updated on every matching byte, so after a full match it holds the match start,
            // relative to beginIndex. Example: searching "bc" in "abcabc" from 5 gives 4.
            localIndex = j-this.beginIndex;
          } // end these two match
          else {
            localFound = false;
            break;
          } // end else -if (this.byteArray[j] ==localSearchByteArray[localSearchByteArray.length-1-i+j]) {
        } // end for (int j=i; j>i-localSearchByteArray.length; j--)
        if (localFound) {
          break;
        } // end if (localFound)
        else {
          // A partial match leaves a start position in localIndex, so it is reset before the next
          // i is tried.
          localIndex = -1;
        } // end else - if (localFound)
      } // end if (this.byteArray[i] == localSearchByteArray[localSearchByteArray.length-1]) 
    } // end for (int i=fromIndexParm+this.beginIndex; ...; i--)
    
    return(localIndex);
  }
  
  /**
   * <p>
   * Returns the length of the valid string in the byte array
   * associated with this instance.
   * 
   * @return
   */
  public int length() {
    if (this.byteArray != null) {
      return(this.endIndex-this.beginIndex+1);
    } // end if (this.byteArray != null)
    return 0;
  }
  
  /**
   * <p>
   * Does this AsciiString object start with the same values as the
   * AsciiString parameter pass on the call.
   * 
   * @param stringParm
   * @return
   */
  public boolean startsWith(AsciiString stringParm) {
    // indexOf scans the whole string, so a match found later gives false. An empty argument also
    // gives false, since indexOf returns -1.
    if (this.indexOf(stringParm) == 0) {
      return true;
    } // end if (this.indexOf(stringParm) == 0) 
    return false;
  }
  
  /**
   * <p>
   * Return the subString from the begin index through the end
   * of this AsciiString object. Begin index should be positive
   * and not greater than the length of this AsciiString object.
   * @param beginIndexParm
   * @return
   * @throws StringIndexOutOfBoundsException
   */
  public AsciiString substring(int beginIndexParm) throws StringIndexOutOfBoundsException {
    // length() is passed as the exclusive end.
    return(substring(beginIndexParm, this.endIndex-this.beginIndex+1));
  }
  
  /**
   * <p>
   * Get the subString from the begin index (which should be positive
   * and equal to or less than the end index) to the end index which
   * should not be greater than the length of this AsciiString 
   * object.The end of the returned substring will be the byte before
   * the end index (so that the length of the returned string will 
   * be endIndex-beginIndex).
   * @param beginIndexParm
   * @param endIndexParm
   * @return
   * @throws StringIndexOutOfBoundsException
   */
  public AsciiString substring(int beginIndexParm, int endIndexParm) throws StringIndexOutOfBoundsException {
    AsciiString localSubString = null;
    byte[] localByteArray = null;
    int localLength = 0;
    
    // An empty string throws here, even for substring(0, 0).
    if (this.byteArray == null || 
        beginIndexParm < 0 ||
        beginIndexParm > endIndexParm ||
        (this.endIndex-this.beginIndex+1) < endIndexParm) {
      throw new StringIndexOutOfBoundsException();
    } // end if (no substring to return)
    // Equal indexes give a new empty string.
    if (beginIndexParm == endIndexParm ) {
      localByteArray = null;
    } // end if (beginIndexParm == endIndexParm )
    else {
      localLength = (endIndexParm-beginIndexParm);
      localByteArray = new byte[localLength];
      // j is an absolute array index, while the parameters are relative. Example:
      // "hello".substring(1, 4) copies 3 bytes, "ell". The result is a copy, so a later trim() on
      // either string leaves the other alone.
      for (int i=0, j=this.beginIndex+beginIndexParm; i<localLength; i++, j++) {
        localByteArray[i] = this.byteArray[j];
      } // end for (int i=0, j=this.beginIndex+beginIndexParm; i<localLength; i++, j++)
            
    } // end else 
    localSubString = new AsciiString(localByteArray,false);
    return localSubString;
  }
  
  /**
   * <p>
   * return a String object with the contents of this AsciiString
   * object.
   * @return
   */
  public String toString() {
    if (this.byteArray != null) {
      try {
        // Decoded as UTF-8, so bytes 0x80 and above do not map one byte to one char. Every Java
        // platform supports UTF-8, so the catch is not reached in practice. An empty string gives
        // null, not "".
        return(new String(getBytes(),"UTF8"));
      } catch (UnsupportedEncodingException e) {
        return null;
      }
    } // end if (this.byteArray != null)
    return(null);
  }

  /**
   * <p>
   * This method will trim all leading or trailing blanks (0x20).  This
   * changes the AsciiString object it was called on so <B> i = x.trim(); will
   * yield the same result as x.trim();</B> This also assures multiple calls to
   * trim return the same object rather than returning a new substring 
   * each time the trim method is called.
   * 
   * @return
   */
  public AsciiString trim() {
    if (this.byteArray != null) {
      // Unlike trimmedSubstring, this changes this object: the indexes move and the array is not
      // copied. Only 0x20 counts as a blank, not tabs.
      while ( this.byteArray[this.beginIndex] == ' ') {
        // Checking before the increment keeps beginIndex from passing endIndex. An all-blank
        // string becomes empty, with a null array.
        if (this.beginIndex == this.endIndex) {
          this.byteArray = null;
          this.beginIndex = 0;
          this.endIndex = 0;
          break;
        } // end if (this.beginIndex == this.endIndex)
        this.beginIndex++;
      } // end while ( this.byteArray[this.beginIndex] == ' ')
      if (this.byteArray != null) {
        // Stops at beginIndex, which now holds a non-blank byte.
        while ( this.endIndex > this.beginIndex && this.byteArray[this.endIndex] == ' ') {
          this.endIndex = this.endIndex-1;
        } // end while ( this.byteArray[this.endIndex] == ' ' )
      } // end if (this.byteArray != null) - endindex check
    } // end if (this.byteArray != null) - start in check
    return (this);
  }
  
  /**
   * <p>
   * Return the substring from the begin index through the end of this
   * AsciiString object, with leading and trailing blanks removed.
   *  
   * @param beginIndexParm The zero-relative string index of the first byte
   *                       of the substring.
   * @return AsciiString result
   */
  public AsciiString trimmedSubstring(int beginIndexParm) throws StringIndexOutOfBoundsException {
    return (trimmedSubstring(beginIndexParm, this.endIndex-this.beginIndex+1));
  }
  
  /**
   * <p>
   * Return the substring from the begin index up to (not including) the
   * end index, with leading and trailing blanks removed.  The indexes are
   * checked as in substring(int, int).
   * 
   * @param beginIndexParm
   * @param endIndexParm
   * @return AsciiString result
   * @throws StringIndexOutOfBoundsException
   */
  public AsciiString trimmedSubstring(int beginIndexParm, int endIndexParm) throws StringIndexOutOfBoundsException {
    AsciiString localSubString = null;
    byte[] localByteArray = null;
    int localEndIndex = endIndexParm;
    
    if (this.byteArray == null || 
        beginIndexParm < 0 ||
        beginIndexParm > endIndexParm ||
        (this.endIndex-this.beginIndex+1) < endIndexParm) {
      throw new StringIndexOutOfBoundsException();
    } // end if (no substring to return)
    // Returning early means the blank scan below never reads at the exclusive end, which may lie
    // past the string.
    if ( beginIndexParm == endIndexParm ) {
      return (this.substring(beginIndexParm, endIndexParm));
    } 
    //find first non space.
    while (this.byteArray[beginIndexParm+this.beginIndex] == ' ') {
      beginIndexParm++;
      if (beginIndexParm == endIndexParm) { 
        break;
      }
    }
    // find last non space
    while (endIndexParm > beginIndexParm && 
           this.byteArray[endIndexParm+this.beginIndex-1] == ' ') {
      endIndexParm--; 
    }
    return (this.substring(beginIndexParm, endIndexParm));
  }
  
  /**
   * <p>
   * return an AsciiString instance resulting from the decimal string represening  
   * int given as a parameter.
   * 
   * @param integerParm
   * @return
   */
  public static AsciiString valueOf(int integerParm) {
    return (valueOf((long)integerParm));
  }

  /**
   * <p>
   * return an AsciiString instance resulting from the decimal string represening  
   * long given as a parameter.
   * 
   * @param longParm
   * @return
   */
  public static AsciiString valueOf(long longParm) {
    AsciiString localString = null;
    byte[] localByteArray = null;
    // 20 bytes hold the 19 digits of the largest long plus a sign.
    byte[] localTempByteArray = new byte[20];
    boolean localNegative = false;
    
    if (longParm != 0) {
      if ( longParm < 0 ) {
        localNegative = true;
        longParm = -longParm;
      }
      int i = 0;
      do {
        // Digits come out least significant first and are reversed below.
        localTempByteArray[i++] = (byte)(Math.abs(longParm%10) + 0x30);
      } while ((longParm = longParm/10) != 0);
      // With a sign, i already indexes the sign slot; without one, i moves back onto the last
      // digit. Either way i is the last used index. Example: -42 gives '2','4','-' with i at 2,
      // reversed to "-42".
      if (localNegative) {
        localTempByteArray[i] = (byte)0x2D;
      } // end if (localNegative)
      else i--;
      localByteArray = new byte[i+1];
      for (int j=0; j<=i; j++) {
        localByteArray[j] = localTempByteArray[i-j];
      } // end for (int j=0; j<=i; j++)
    } // end if (longParm != 0)
    else {
      localByteArray = new byte[1];
      localByteArray[0] = 0x30;
    } // end else
    // Digits and '-' are never 0x00, so the end check keeps the whole array.
    localString = new AsciiString(localByteArray);
    return localString;
  }

}
