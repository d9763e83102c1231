package com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * AsciiString serves as a byte array  wrapper always anticipating US-ASCII
 * data. Although 16-bit data can be stored from the valueOf methods, the
 * purpose of this class is to treat that data as a stream of 8-bit bytes.
 */

public class AsciiString implements Serializable {


    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                  "5724-E76 and " +
                                  "5724-E77, " +
                                  "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
                                  "US Government Users Restricted Rights - Use, " +
                                  "duplication or disclosure restricted by GSA ADP " +
                                  "Schedule Contract with IBM Corp.";

	/**
	 * The valid bytes are byteArray[beginIndex..endIndex], both ends inclusive. A null byteArray
	 * means the empty string, and length() then reports 0 whatever the indexes hold.
	 */
	private byte[] byteArray;
	private int beginIndex;
	private int endIndex = 0;



	// ------------------------------------------------
	// Constructor
	// ------------------------------------------------
	/**
	 *  AsciiString constructor.  Wraps the given byte array in an AsciiString object.
	 */
	public AsciiString(byte[] byteArrayParm)
	{
        // This form looks for a NUL terminator, so only the bytes before the first '\0' count.
        this(byteArrayParm, true);
	}

	  /**
	   *  Traverses the byte array to set the valid data's endIndex only
	   *  when performEndIndexCheckParm is true
	   */
	  public AsciiString(byte[] byteArrayParm, boolean performEndIndexCheckParm) {

		 // A null array, a zero-length array or an array whose first byte is NUL all give the
		 // empty string. A non-empty array is kept as given, not copied, so later writes to it
		 // show through.
		 beginIndex = 0;
	     // check for null byte[]
	     if (byteArrayParm == null) {
	         this.byteArray = null;
	         return;
	     }

		  // check for empty byte[] (length == 0 or length > 0 and byte[0] == '\0')
	     if (byteArrayParm.length == 0 || byteArrayParm[0] == 0) {
	         this.byteArray = null;
	         return;
	     }

	     // valid byte[], set instance data accordingly
	     this.byteArray = byteArrayParm;
        if (performEndIndexCheckParm)
        {
            // endIndex stops at the last byte before the first NUL, or at the last byte if there
            // is none. For example, {'a','b',0,'c'} gives endIndex 1 and length 2.
            for (endIndex = 0;
                 (endIndex < (byteArray.length - 1)) &&
                 byteArray[endIndex+1] != '\0';)
            {
                 endIndex++;
            }
        }
        else
            endIndex = (byteArray.length - 1);

	     return;
	  }




	// ------------------------------------------------
	//public methods
	// ------------------------------------------------
	/**
	 *  java.lang.String methods implemented using bytes.
	 */
	public byte charAt(int indexParm) throws java.lang.StringIndexOutOfBoundsException {

		// indexParm is relative to beginIndex, not to the start of the backing array.
		if (byteArray == null || indexParm + beginIndex > endIndex)
			throw new StringIndexOutOfBoundsException();

		return byteArray[indexParm + beginIndex];
	}



	/* (non-javaDoc)
	*  concatenates the specified String to the end of this String.
	*/
	public AsciiString concat(AsciiString stringParm)
	{
		AsciiString localString = null;
		byte[] localByteArray = null;
	   int localLength = 0;
	   byte[] localAnotherByteArray = null;

		// check the length of the input param first
	   if (stringParm.length() == 0) return this;

		// get the new array to concat
		localAnotherByteArray = stringParm.getBytes();
	   localLength = this.length();

	   // The result has exactly length() plus the argument's length bytes. For example, "ab" and
	   // "cd" give a 4-byte array.
	   localByteArray = new byte[localLength + localAnotherByteArray.length ];
	   int i = 0;
      //concat this string first
	   for (i = 0 ; i < localLength; i++ )
	      localByteArray[i] = byteArray[i + beginIndex];

	   //concat stringParm string
	   for (int j = 0 ; j < localAnotherByteArray.length; j++)
		   localByteArray[i + j] = localAnotherByteArray[j];

	   // Passing false skips the NUL scan, so the new length is exactly the sum of the parts.
	   return (new AsciiString(localByteArray, false));
	}

    
  /**
  *   concatenates the specified Strings to the end of this String. 
  *    The first parameter is appended followed by the second.
  */
  public AsciiString concat(AsciiString stringParm1, AsciiString stringParm2)
  {
    AsciiString localString = null;
    byte[] localByteArray = null;
    int localLength = 0;
    byte[] localAnotherByteArray1 = null;
    byte[] localAnotherByteArray2 = null;

    //check the length of the input param first
    if ((stringParm1.length() == 0) && (stringParm2.length() == 0)) return this;

    //get the new arrays to concat
    localAnotherByteArray1 = (stringParm1.length() == 0) ? new byte[0] : stringParm1.getBytes();
    localAnotherByteArray2 = (stringParm2.length() == 0) ? new byte[0] : stringParm2.getBytes();
    localLength = this.length();

    localByteArray = new byte[localLength + localAnotherByteArray1.length + localAnotherByteArray2.length];
    
    //concat this string first
    int i;
    for (i = 0 ; i < localLength; i++ )
      localByteArray[i] = byteArray[i + beginIndex];

    //concat stringParm1
    int j;
    for (j = 0 ; j < localAnotherByteArray1.length; j++)
      localByteArray[i + j] = localAnotherByteArray1[j];

    // j now marks where stringParm2 starts. With this = "ab" and stringParm1 = "cde", i is 2, j is
    // 3, and the sum is 5.
    j += i;
 
    //concat stringParm2
    for (int k = 0 ; k < localAnotherByteArray2.length; k++)
	   localByteArray[j + k] = localAnotherByteArray2[k];
     
    return (new AsciiString(localByteArray, false));
   }
    
    
	 /**
	  * Compares an AsciiString object to another AsciiString. If the two AsciiStrings contain
	  * the same characters in the same order, the boolean value is true, otherwise false.
	  */
	 public boolean equals(Object stringParm)
	{
		int localLength = 0;
		boolean localEqual = true;
		byte[] localAnotherByteArray = null;

		// The lengths are compared before the bytes, and two empty strings compare equal. An
		// argument that is not an AsciiString, null included, is not equal.
		if (!(stringParm instanceof AsciiString))
			return false;
		localLength = this.length();
		
		// length check first
		if (localLength != ((AsciiString) stringParm).length())
	   	localEqual = false;
	   // byte compare next
	   else if (byteArray != null)
	   {
		  // getBytes() may compact the other string's backing array as a side effect.
		  localAnotherByteArray = ((AsciiString) stringParm).getBytes();

		  for (int i = 0; i < localLength; i++)
		  {
		     if (this.byteArray[i + beginIndex] != localAnotherByteArray[i])
		     {
		   	  localEqual = false;
		   	  break;
		     }
		  }
		}
		return localEqual;
	}



	/**
	 *  getBytes returns the byte[] array associated with an AsciiString. 
	 *  We trim offset wrapper data for performance improvement.
	 */
	 public byte[] getBytes() {

		 // When the view does not cover the whole backing array, the valid bytes are copied into a
		 // new exact-size array, which then replaces the old one. Later calls return it without
		 // copying. For example, backing "xabcx" with indexes 1..3 becomes "abc". The internal
		 // array itself is returned, and an empty string returns null.
		 if (byteArray != null &&
		 	(beginIndex != 0 || (byteArray.length) > endIndex +1))
		 {
		 	byte[] localTempByteArray = null;
		 	localTempByteArray = new byte[endIndex - beginIndex +1];

            for (int i = beginIndex; i <= endIndex; i++)
            	localTempByteArray[i - beginIndex] = byteArray[i];

	        byteArray = localTempByteArray;
	        beginIndex = 0;
	        endIndex = (byteArray.length - 1);
	     }

	     return byteArray;
	}



	 /**
	  * hashCode method overrides Object.hashCode method
	  */
	public int hashCode() {

		if (this.byteArray == null)
			return 0;

		else return this.byteArray[beginIndex];
	}


	/**
	 *  Searches for the first occurrence of a substring within the string and
	 *  returning the index of the first occurrence of a substring. This method
	 *  takes an AsciiString as a parameter to find for the substring.
	 *  returns -1 on failure or no match.
	 */
	public int indexOf(AsciiString stringParm) {

		return indexOf(stringParm, 0);
	}



	/**
	 *  Searches for the first occurrence of a substring within the string and
	 *  returning the index of the first occurrence of a substring. This method
	 *  takes an AsciiString as a parameter to find for the substring and the int
	 *  to start the search at.
	 *  returns -1 on failure or no match.
	 */
	public int indexOf(AsciiString stringParm, int fromIndexParm) {

		// Results are relative to beginIndex. An empty search string yields null here, so the
		// method returns -1.
		byte[] localSearchByteArray = stringParm.getBytes();
		int localIndex = -1;
		int localLength = this.length();
		boolean localFound = false;

		if (localSearchByteArray == null ||
			 localSearchByteArray.length > localLength ||
			 fromIndexParm > ((this.endIndex) - (this.beginIndex)) )
			 return localIndex;

		// The last possible start is length minus the search length. Searching "abcab" for "ab"
		// tries i from 0 to 3 and stops at 0.
		for (int i = fromIndexParm; i <= (localLength - localSearchByteArray.length); i++ )
		{
			if (this.byteArray[i+beginIndex] == localSearchByteArray[0])
			{
				for (int j = i; j < (i + localSearchByteArray.length); j++)
				{
					if (this.byteArray[j+beginIndex] != localSearchByteArray[j-i])
					{
						localFound = false;
						break;
					}
					localFound = true;
				}
				if (localFound) 
				{
					localIndex = i;
					break;
				}
			}
		}
		return localIndex;
	}




	/**
	 *  Searches for the first occurrence of a byte within the byte array and
	 *  returning the index of the first occurrence of a substring. This method
	 *  takes a char as a parameter to find for the substring.
	 *  returns -1 on failure or no match.
	 */
	public int indexOf(char charParm) {

		int localIndex = -1;
		int localLength = this.length();
		boolean localFound = false;

		// A NUL char is never reported as found. Bytes are signed, so a char above 127 never
		// equals any byte either.
		if (charParm == 0) return localIndex;

		for(int i = 0; i < localLength && !localFound; i++)
		{
			if (byteArray[i + beginIndex] == charParm)
			{
				localFound = true;
				localIndex = i;
			}
		}
		return localIndex;
	}



	/**
	* Searches for the last occurrence of a substring within this String and
	* returns the index of the substring. This method takes an AsciiString object
	* as a parameter to find the substring occurrence.
	* returns -1 on failure or no match.
	*/
	public int lastIndexOf(AsciiString stringParm)
	{ 
		// The search starts from the last valid index.
		return (lastIndexOf(stringParm, length() - 1));
	}



	/**
	* Searches for the last occurrence of a substring within this String and
	* returns the index of the substring. This method takes an AsciiString object
	* as a parameter to find the substring occurrence and the int to start the
	* search at.
	* returns -1 on failure or no match.
	*/
	public int lastIndexOf(AsciiString stringParm, int fromIndexParm)
	{ 
		byte[] localSearchByteArray = stringParm.getBytes();
		int localIndex = -1;
		int localLength = this.length();
		boolean localFound = false;

		if (localSearchByteArray == null ||
			 localSearchByteArray.length > localLength ||
			 fromIndexParm > ((this.endIndex) - (this.beginIndex)) )
			 return localIndex;

		// i walks backing-array positions from the end, checking the last search byte first. For
		// "abcab" searched for "ab" from 4, the match is at j = 3, so 3 is returned.
		for (int i = (fromIndexParm + beginIndex); i >= (beginIndex + localSearchByteArray.length-1); i-- )
		{
			if (this.byteArray[i] == localSearchByteArray[(localSearchByteArray.length)-1])
			{
				for (int j = i; j > (i - localSearchByteArray.length); j--)
				{
					if (this.byteArray[j] != localSearchByteArray[(localSearchByteArray.length-1) - (i - j)])
					{
						localFound = false;
						break;
					}
					localFound = true;
					// This is updated as j moves back, so after a full inner loop it holds the
					// match start relative to the view.
					localIndex = j - beginIndex;
				}
				if (localFound) 
					break;
				else
					localIndex = -1;
			}
		}
		return localIndex;
	}



	/**
	 *  length returns the number of valid bytes in the array
	 */
	public int length() 
	{
		if (this.byteArray != null)
			return (endIndex - beginIndex) + 1;
		else 
			return 0;
	}



	/**
	 *  startsWith determines if the object begins with an occurrence of a value
	 */
	public boolean startsWith(AsciiString stringParm) {

		// indexOf returns -1 for an empty prefix, so an empty prefix gives false.
		if (indexOf(stringParm) == 0)
			return true;
		else
			return false;
	}



	/**
	 *  substring returns a sub-array of bytes based on the given byte index and length
	 *  where the new first byte is at zero (0) offset
	 */
	public AsciiString substring(int beginIndexParm)
		throws java.lang.StringIndexOutOfBoundsException {

      // The current length serves as the exclusive end.
      return substring(beginIndexParm, (endIndex - beginIndex + 1));
	}



	/**
	 *  substring returns a sub-array of bytes based on the given start and end index.
	 *  The end index is exclusive.
	 * (beginIndexParm has to be >= 0 and <= endIndexParm and endIndexParm has to be <= length)
	 */
	public AsciiString substring(int beginIndexParm, int endIndexParm )
		throws StringIndexOutOfBoundsException 
	{
	   AsciiString localSubString = null;
	   byte[] localByteArray = null;
	   int localLength = 0;

	   // The rule is 0 <= begin <= end <= length(), else StringIndexOutOfBoundsException. On an
	   // empty string every call throws, including substring(0).
	   if( byteArray == null || beginIndexParm < 0 ||
	       (beginIndexParm > endIndexParm) || ((this.endIndex - this.beginIndex + 1) < endIndexParm) )
	   {
	      throw new StringIndexOutOfBoundsException();
	   }
	   
		// Bytes are copied, so the result never shares an array with this object. Equal indexes
		// give the empty string.
		if (beginIndexParm != endIndexParm)
		{
		   localLength = (endIndexParm - beginIndexParm);
		   localByteArray = new byte[localLength];
	   
		   int j = (beginIndex + beginIndexParm);

		   for (int i = 0; i < localLength; i++)
		   {
	      	localByteArray[i] = byteArray[j];
				j++;
			}
		}
		else
			// empty string, set info in constructor
			localByteArray = null;

		// Passing false skips the NUL scan, so NULs after the first byte are kept. A NUL in the
		// first byte still makes the result empty.
		localSubString = new AsciiString(localByteArray, false);
		return localSubString;
	}




	/**
	 *  converts AsciiString Object to a String Object
	 */
	public String toString() {

		if (byteArray != null)
		{
			String localToString = null;
			try 
			{
				// The bytes are decoded as UTF-8, which matches ASCII for bytes up to 127.
				// getBytes() may compact the backing array first. An empty string returns null,
				// not "".
				localToString = new String(this.getBytes(), "UTF8");
			} 
			catch (UnsupportedEncodingException ignored) {}

			return localToString; 
		}
		else
			return null;
	}



	/**
	 *  trim removes leading and trailing blanks. The class will retain
	 *  the string trimmed of all leading and trailing whitespace. This will
	 *  provide a memory savings across a string list.
	 */	
	public AsciiString trim() {
		
		// This changes this object in place and returns it. Only space bytes are removed.
		if (byteArray != null)
		{
	      // remove leading blanks
	      while (byteArray[beginIndex] == ' ')
	      {
	      	// If the scan reaches endIndex on a blank, every byte is blank and the string becomes
	      	// empty.
	      	if (beginIndex == endIndex)
	      	{
	      		//this string is of all blanks
	      		byteArray = null;
	      		beginIndex = 0;
	      		endIndex = 0;
	      		break;
				}
	      	else
	      		beginIndex++;
	      }
	      
	      // remove trailing blanks
	      if (byteArray != null)
	      {
		      // The loop never passes beginIndex, so at least one byte remains.
		      while(endIndex > beginIndex && byteArray[endIndex] == ' ')
			      endIndex--;
	      }
		}

	   return this;
	}                                          



	/**
	 *  trimmedSubstring returns the same results as a substring call which
	 *  has first been trimmed. It is a more efficient way to extract and
	 *  trim an AsciiString
	 *  returns a sub-array of bytes based on the given byte index and length
	 *  where the new first byte is at non-zero (0) index
	 */
	public AsciiString trimmedSubstring(int beginIndexParm) 
		throws java.lang.StringIndexOutOfBoundsException {

      return trimmedSubstring(beginIndexParm, endIndex - beginIndex + 1);
	}
	
	
	
	/**
	 *  trimmedSubstring returns the same results as a substring call which
	 *  has first been trimmed. It is a more efficient way to extract and
	 *  trim an AsciiString
	 *  returns a sub-array of bytes based on the given beginning index, the
	 *  end index and trimmed at both ends so the new string array starts with
	 *  a non-zero (0) index.
	 *  (beginIndexParm has to be >= 0 and <= endIndexParm and 
	 *  endIndexParm has to be <= length you are taking the substring out of)
	 */
	public AsciiString trimmedSubstring(int beginIndexParm, int endIndexParm ) 
	 	throws StringIndexOutOfBoundsException 
	{ 
	   AsciiString localSubString = null;
	   byte[] localByteArray = null;
	   int localEndIndex = endIndexParm;

	   if( byteArray == null || beginIndexParm < 0 ||
	       (beginIndexParm > endIndexParm) || ((this.endIndex - this.beginIndex + 1) < endIndexParm) )
	   {
	      throw new StringIndexOutOfBoundsException();
	   }

		// Only the parameters move, and this object stays untouched. The copy is made by
		// substring(). For example, "  ab  " with (0,6) becomes (2,4), giving "ab".
		if (beginIndexParm != endIndexParm)
		{
		  // remove leading blanks
		  while (byteArray[beginIndexParm + beginIndex] == ' ')
		  {
		   	// The scan stops at the end of the range, so an all-blank range becomes empty.
		   	if (++beginIndexParm == endIndexParm) break;
		  }
			      
		  // remove trailing blanks
		  while(endIndexParm > beginIndexParm && byteArray[(endIndexParm + beginIndex) - 1] == ' ')
			   endIndexParm--;
		}

		return substring(beginIndexParm, endIndexParm);
	}


	// ------------------------------------------------
	// Static methods for Class
	// ------------------------------------------------
	/**
	 *  valueOf converts an intger to a byte array
	 */
	public static AsciiString valueOf(int integerParm) 
	{
		return valueOf((long) integerParm);
	}
	
	
	
	/**
	 *  valueOf converts an long to a byte array
	 */
	public static AsciiString valueOf(long longParm) 
	{
		AsciiString localString = null;
		byte[] localByteArray = null;
		// A long has at most 19 digits, and with a sign that makes at most 20 bytes.
		byte[] localTempByteArray = new byte[20];
		boolean localNegative = false;

		if (longParm != 0)
		{
			if (longParm < 0)
			{
				localNegative = true;
				longParm = -longParm;
			}

			int i = 0;
			do 
			{
				// Digits are produced least significant first and reversed below. For -120 the
				// temp array holds "021-".
				localTempByteArray[i++] = (byte) (Math.abs(longParm % 10) + '0');
			} while ((longParm /= 10) != 0);

			// After the loop, i points one past the last digit. A negative value puts '-' there,
			// and otherwise i steps back, so i always ends as the last used index.
			if (localNegative) 
				localTempByteArray[i] = '-';
			else 
				i--;

			localByteArray = new byte[i + 1];

			int j;
			for (j = 0; j <= i; j++)
				localByteArray[j] = localTempByteArray[i - j];
		}
		else
		{
			//the value is 0
			localByteArray = new byte[1];
			// 0x30 is the ASCII digit '0'.
			localByteArray[0] = (byte) 0x30;
		}

		// The digits contain no NUL, so the terminator scan runs to the end of the array.
		localString = new AsciiString(localByteArray);

		return localString;
	}
	

}
