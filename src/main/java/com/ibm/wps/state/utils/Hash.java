package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.StaticIntFactoryImpl;

import java.util.Arrays;
import java.util.List;

/**
 * Utility class for hashing functions.
 * 
 */
public final class Hash
{
   /**
    * Combine one int hash code with another.
    * @param hash1 The first hash code.
    * @param hash2 The second hash code.
    * @return The combined hash code.
    */
   public static final int combine(final int hash1, final int hash2)
   {
      // Uses the same 31-based step as the fragment hashCode loops below, so folding element
      // hashes one at a time from 0 gives the fragment hash: combine(0, 'a') = 97, combine(97,
      // 'b') = 31 * 97 + 98 = 3105. Overflow wraps silently.
      return 31 * hash1 + hash2;
   }


   /**
    * Compare two CharData references for sorting. 
    * @param oData1 The first CharData.
    * @param oData2 The second CharData.
    * @return -1, 0 or 1 depending of the comparison of the two elements, as described in 
    * {@link Comparable#compareTo(Object)}
    */
   public static int compareTo(final CharData oData1, final CharData oData2)
   {
      // Identical references, including two nulls, return 0 without reading any field; a single
      // null argument throws NullPointerException on the next line.
      if ( oData1 == oData2 )
         return 0;
      // Ordering is by size first and content second, so a shorter fragment always sorts before a
      // longer one ("zz" before "aaa"). This is not String's lexicographic order.
      final int iSize1 = oData1.getSize();
      final int iSize2 = oData2.getSize();
      if ( iSize1 < iSize2 )
         return -1;
      else if ( iSize1 > iSize2 )
         return 1;
      // Only equal-length fragments reach this call, so iSize1 is the length for both.
      return CharacterUtils.compareTo
         (oData1.getData(), oData1.getBegin(), oData2.getData(), oData2.getBegin(), iSize1);
   }


   /**
    * Compare two substring of equal lengths, for equality.
    * @param arOne An array of bytes.
    * @param iStart The start index in the original array.
    * @param iLengthToUse Size to use to compare the two arrays.
    * @param arTwo The other array to compare against.
    * @param iStart2 The start index in the other array.
    * @param iLength2ToUse Size to use to compare the two arrays.
    * @return <code>true</code> when both arrays are equal, for the corresponding section.
    */
   public static boolean equals(final byte[] arOne, final int iStart, final int iLengthToUse,
      final byte[] arTwo, final int iStart2, final int iLength2ToUse)
   {
      // Different lengths are unequal without reading any content. Two zero-length fragments are
      // equal and no array element is read.
      if ( iLengthToUse != iLength2ToUse )
         return false;
      int iToCompare = iLengthToUse;
      int iIndex1 = iStart;
      int iIndex2 = iStart2;
      // Runs exactly iLengthToUse times. Indices are checked only by the array itself, so a
      // fragment past the array end throws ArrayIndexOutOfBoundsException.
      while ( iToCompare-- != 0 )
      {
         if ( arOne[ iIndex1++ ] != arTwo[ iIndex2++ ] )
            return false;
      }
      return true;
   }


   /**
    * Compare two byte streams for equality.
    * @param oBS1 the first byte stream.
    * @param oBS2 the second byte stream.
    * @return <code>true</code> when the two byte streams are equal.
    */
   public static boolean equals(final ByteStream oBS1, final ByteStream oBS2)
   {
      // Only the window from getBegin() for getSize() entries is compared; spare capacity beyond
      // it is ignored.
      return equals
      (
         oBS1.getData(),
         oBS1.getBegin(),
         oBS1.getSize(),
         oBS2.getData(),
         oBS2.getBegin(),
         oBS2.getSize()
      );
   }


   /**
    * Compare two byte streams for equality.
    * @param oBS the first byte stream.
    * @param oOther the second object.
    * @return <code>true</code> when the two byte streams are equal.
    */
   public static boolean equals(final ByteStream oBS, final Object oOther)
   {
      // Identical references are equal without looking at content.
      if ( oBS == oOther )
         return true;
      if ( oOther instanceof ByteStream )
         return equals(oBS, (ByteStream)oOther);
      // A plain byte[] is compared as a whole array. byte[] itself compares by identity, so only
      // this direction matches by content.
      if ( oOther instanceof byte[] )
      {
         final byte[] ar = (byte[])oOther;
         return equals
         (
            oBS.getData(),
            oBS.getBegin(),
            oBS.getSize(),
            ar,
            0,
            ar.length
         );
      }
      // Any other type, and null, is unequal.
      return false;
   }


   /**
    * Compare two substring of equal lengths, for equality.
    * @param arOne array of characters.
    * @param arTwo another array of characters.
    * @return <code>true</code> when both arrays are equal, for the corresponding section.
    */
   /**
    * Compares two lists element by element, arrays (such as char arrays) by their content.
    */
   public static boolean deepEquals(final List<?> aOne, final List<?> aTwo)
   {
      return aOne == aTwo || (aOne != null && aTwo != null && Arrays.deepEquals(aOne.toArray(), aTwo.toArray()));
   }

   public static boolean equals(final char[] arOne, final char[] arTwo)
   {
      // Whole arrays are compared; a null array throws NullPointerException on length.
      return equals
      (
         arOne,
         0,
         arOne.length,
         arTwo,
         0,
         arTwo.length
      );
   }


   /**
    * Compare two substring of equal lengths, for equality.
    * @param arOne An array of characters.
    * @param iStart The start index in the original array.
    * @param iLengthToUse Size to use to compare the two arrays.
    * @param arTwo The other array to compare against.
    * @param iStart2 The start index in the other array.
    * @param iLength2ToUse Size to use to compare the two arrays.
    * @return <code>true</code> when both arrays are equal, for the corresponding section.
    */
   public static boolean equals(final char[] arOne, final int iStart, final int iLengthToUse,
      final char[] arTwo, final int iStart2, final int iLength2ToUse)
   {
      if ( iLengthToUse != iLength2ToUse )
         return false;
      int iToCompare = iLengthToUse;
      int iIndex1 = iStart;
      int iIndex2 = iStart2;
      while ( iToCompare-- != 0 )
      {
         if ( arOne[ iIndex1++ ] != arTwo[ iIndex2++ ] )
            return false;
      }
      return true;
   }


   /**
    * Compare two substring of equal lengths, for equality.
    * @param arOne An array of characters.
    * @param iStart The start index in the original array.
    * @param iLengthToUse Size to use to compare the two arrays.
    * @param sSequence The CharSequence to compare against.
    * @return <code>true</code> when both arrays are equal, for the corresponding section.
    */
   public static boolean equals(final char[] arOne, final int iStart, final int iLengthToUse,
      final CharSequence sSequence)
   {
      // The length is checked first, so charAt is only called with indices inside the sequence.
      if ( iLengthToUse != sSequence.length() )
         return false;
      int iToCompare = iLengthToUse;
      int iIndex1 = iStart;
      int iIndex2 = 0;
      while ( iToCompare-- != 0 )
      {
         // Goes through charAt, so any CharSequence works: String, StringBuilder or CharBuffer.
         if ( arOne[ iIndex1++ ] != sSequence.charAt(iIndex2++) )
            return false;
      }
      return true;
   }


   /**
    * Compare two CharData objects for equality. 
    * @param oData1 The first CharData
    * @param oData2 The second CharData
    * @return <code>true</code> when both objects are equal
    */
   public static boolean equals(final CharData oData1, final CharData oData2)
   {
      // Uses the same window as hashCode(CharData), so equal CharData values always hash alike.
      return equals
      (
         oData1.getData(),
         oData1.getBegin(),
         oData1.getSize(),
         oData2.getData(),
         oData2.getBegin(),
         oData2.getSize()
      );
   }


   /**
    * Compare a CharData with a CharSequence object for equality. 
    * @param oData The CharData
    * @param oSeq The CharSequence
    * @return <code>true</code> when both objects are equal
    */
   public static boolean equals(final CharData oData, final CharSequence oSeq)
   {
      return equals
      (
         oData.getData(),
         oData.getBegin(),
         oData.getSize(),
         oSeq
      );
   }


   /**
    * Compare a CharData with another object for equality. 
    * @param oData The CharData
    * @param oOther The other element.
    * @return <code>true</code> when both objects are equal
    */
   public static boolean equals(final CharData oData, final Object oOther)
   {
      // Accepts CharData and any CharSequence; String.equals never returns true for a CharData, so
      // content matching works in this direction only.
      if ( oData == oOther )
         return true;
      if ( oOther instanceof CharData )
         return equals(oData, (CharData)oOther);
      if ( oOther instanceof CharSequence )
         return equals(oData, (CharSequence)oOther);
      // Any other type, and null, is unequal.
      return false;
   }


   /**
    * Compare two substring of equal lengths, for equality.
    * @param arOne An array of integers.
    * @param iStart The start index in the original array.
    * @param iLengthToUse Size to use to compare the two arrays.
    * @param arTwo The other array to compare against.
    * @param iStart2 The start index in the other array.
    * @param iLength2ToUse Size to use to compare the two arrays.
    * @return <code>true</code> when both arrays are equal, for the corresponding section.
    */
   public static boolean equals(final int[] arOne, final int iStart, final int iLengthToUse,
      final int[] arTwo, final int iStart2, final int iLength2ToUse)
   {
      // Different lengths are unequal without reading content; zero lengths are equal.
      if ( iLengthToUse != iLength2ToUse )
         return false;
      int iToCompare = iLengthToUse;
      int iIndex1 = iStart;
      int iIndex2 = iStart2;
      while ( iToCompare-- != 0 )
      {
         if ( arOne[ iIndex1++ ] != arTwo[ iIndex2++ ] )
            return false;
      }
      return true;
   }


   /**
    * Compare two integer streams for equality.
    * @param oIS1 the first integer stream.
    * @param oIS2 the second integer stream.
    * @return <code>true</code> when the two integer streams are equal.
    */
   public static boolean equals(final IntStream oIS1, final IntStream oIS2)
   {
      return equals
      (
         oIS1.getData(),
         oIS1.getBegin(),
         oIS1.getSize(),
         oIS2.getData(),
         oIS2.getBegin(),
         oIS2.getSize()
      );
   }


   /**
    * Compare two integer streams for equality.
    * @param oIS the first integer stream.
    * @param oOther the second object.
    * @return <code>true</code> when the two integer streams are equal.
    */
   public static boolean equals(final IntStream oIS, final Object oOther)
   {
      if ( oIS == oOther )
         return true;
      // Only another IntStream can be equal; an int[] with the same values is not.
      if ( oOther instanceof IntStream )
         return equals(oIS, (IntStream)oOther);
      return false;
   }


   /** 
    * Compare to strings with the special concern of string providers.
    * @param sString1 First string.
    * @param sString2 Second string. 
    * @return <code>true</code> if the two strings are equal.
    */
   public static boolean equals(final String sString1, final String sString2)
   {
      if ( StringProvider.DEBUG )
         StringProvider.check(sString1, sString2);
      // String caches its hash, so different hashes reject without scanning characters; equal
      // hashes still need equals because of collisions. Two nulls are equal through ==, and a null
      // first argument with a non-null second throws NullPointerException.
      return
         sString1 == sString2 || sString1.hashCode() == sString2.hashCode() && sString1.equals(sString2);
   }


   /**
    * Default hash function implementation for byte array fragments.
    * @param arBuffer Buffer of bytes fragment to hash.
    * @param iStart Start offset.
    * @param iSize Fragment size.
    * @return Hash code of the given fragment.
    */
   public static int hashCode(final byte[] arBuffer, final int iStart, final int iSize)
   {
      // Bytes are sign-extended before adding, so 0xFF contributes -1. For {1, 2} the result is 31
      // * 1 + 2 = 33; an empty fragment hashes to 0.
      int iHash = 0;
      int iIndex = iStart;
      for ( int i = 0 ; i < iSize ; i++ )
         iHash = 31 * iHash + arBuffer[ iIndex++ ];
      return iHash;
   }


   /**
    * Default hash function implementation for byte streams.
    * @param oBS byte stream to hash.
    * @return Hash code of the given stream.
    */
   public static int hashCode(final ByteStream oBS)
   {
      return hashCode(oBS.getData(), oBS.getBegin(), oBS.getSize());
   }


   /**
    * Default hash function implementation for characters.
    * @param arChars character sequence to hash.
    * @return Hash code of the given character sequence.
    */
   public static int hashCode(final char[] arChars)
   {
      return hashCode(arChars, 0, arChars.length);
   }


   /**
    * Default hash function implementation for characters.
    * @param arChars character sequence to hash.
    * @param iStart Start offset.
    * @param iSize Fragment size.
    * @return Hash code of the given character sequence.
    */
   public static int hashCode(final char[] arChars, final int iStart, final int iSize)
   {
      // For the same characters this gives String.hashCode: {'a','b'} hashes to 3105, as does
      // "ab". That keeps hashCode(CharData) in line with equals(CharData, CharSequence).
      int iHash = 0;
      int iIndex = iStart;
      for ( int i = 0 ; i < iSize ; i++ )
         iHash = 31 * iHash + arChars[ iIndex++ ];
      return iHash;
   }


   /**
    * Default hash function implementation for character data.
    * @param oData object to hash.
    * @return Hash code of the given object.
    */
   public static int hashCode(final CharData oData)
   {
      // Hashes the visible window only, matching equals(CharData, CharData).
      return hashCode(oData.getData(), oData.getBegin(), oData.getSize());
   }


   /**
    * Default hash function implementation for integers fragments.
    * @param arBuffer Buffer of integers fragment to hash.
    * @param iStart Start offset.
    * @param iSize Fragment size.
    * @return Hash code of the given fragment.
    */
   public static int hashCode(final int[] arBuffer, final int iStart, final int iSize)
   {
      // Each int is added at full width; the result for {1, 2} is 33, the same as for bytes.
      int iHash = 0;
      int iIndex = iStart;
      for ( int i = 0 ; i < iSize ; i++ )
         iHash = 31 * iHash + arBuffer[ iIndex++ ];
      return iHash;
   }


   /**
    * Default hash function implementation for integers streams.
    * @param oIS integer stream to hash.
    * @return Hash code of the given stream.
    */
   public static int hashCode(final IntStream oIS)
   {
      return hashCode(oIS.getData(), oIS.getBegin(), oIS.getSize());
   }


   /**
    * Default hash function implementation for generic objects - use identity hash code. 
    * @param oObject object to hash.
    * @return Hash code of the given object.
    */
   public static int hashCode(final Object oObject)
   {
      // Ignores any equals override, so equal but distinct objects usually hash differently. A
      // null argument gives 0.
      return System.identityHashCode( oObject );
   }


   /**
    * Default hash function implementation for generic objects as a Integer instance 
    * - use identity hash code. 
    * @param oObject object to hash.
    * @return Hash code of the given object as an Integer instance.
    */
   public static Integer hashCodeAsInteger(final Object oObject)
   {
      // Same identity hash as hashCode(Object), boxed through the shared INT_FACTORY.
      return INT_FACTORY.get( System.identityHashCode( oObject ) );
   }


   /**
    * Constructor - disallow instances of this class - access to utility methods only.
    */
   private Hash() {}


   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   protected static final IntFactory INT_FACTORY = StaticIntFactoryImpl.SINGLETON;

   protected static final Logger LOGGER = LogManager.getLogManager().getLogger( Hash.class );

}
