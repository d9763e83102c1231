package com.ibm.wcp.runtime.feedback.sa.util;

import com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor.AsciiString;
import com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor.CacheTableElement;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Class to handle string matches with wildcards in search tokens.
 *        We do not really want to perform regular expression checking, 
 *        so search tokens are allowed to have only '*' or '?' as wildcard
 *        characters.
 * <p>
 * '*' matches 0 or more characters; and '?' matches exactly 1 character.
 */

public class WildcardMatch
{
   private final static String COPYRIGHT =
      "Licensed Materials - Property of Acme Software, " +
      "5724-E76 and 5724-E77, " +
      "(C) Copyright Acme Software 2001, 2004 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with " +
      "Acme Software.";


   /**
    * Wildcards are recognised only in the token. In the target, '*' and '?' are ordinary bytes,
    * and there is no escape character for them in the token.
    */
   private static byte QUESTION_CHARACTER = (byte)'?';
   private static byte ASTERISK_CHARACTER = (byte)'*';
   
   private static char QUESTION_CHAR = '?';
   private static char ASTERISK_CHAR = '*';

   /**
    * The token list is searched in order and the first match returns true. An empty list gives
    * false, and every element must be an AsciiString or the cast throws.
    */
   public static boolean isMatch(AsciiString target, Vector tokenList)
   {
      int localListSize  = tokenList.size();
      for (int i=0; i < localListSize; i++)
         if (isMatch(target, (AsciiString)tokenList.elementAt(i)))
            return true;
      return false;
   }

   public static boolean isMatch(AsciiString target, ArrayList tokenList)
   {
      int localListSize  = tokenList.size();
      for (int i=0; i < localListSize; i++)
         if (isMatch(target, (AsciiString)tokenList.get(i)))
            return true;
      return false;
   }
   
   public static boolean isMatch(byte[] target, Vector tokenList)
   {
      int localListSize  = tokenList.size();
      for (int i=0; i < localListSize; i++)
         if (isMatch(target, (AsciiString)tokenList.elementAt(i)))
            return true;
      return false;
   }

   public static boolean isMatch(byte[] target, ArrayList tokenList)
   {
      int localListSize  = tokenList.size();
      for (int i=0; i < localListSize; i++)
         if (isMatch(target, (AsciiString)tokenList.get(i)))
            return true;
      return false;
   }
   
   public static boolean isMatch(AsciiString target, AsciiString token)
   {
      return isMatch(target.getBytes(), token.getBytes());
   }
   
   public static boolean isMatch(byte[] target, AsciiString token)
   {
      return isMatch(target, token.getBytes());
   }

   public static boolean isMatch(byte[] target, byte[] token)
   {
      // A null target or token throws NullPointerException here. Bytes are compared exactly, so
      // matching is case-sensitive.
      int targetLength = target.length;
      int tokenLength = token.length;
      int targetIndex = 0;
      int tokenIndex = 0;

      return isMatch(target, 
                     token, 
                     targetIndex, 
                     tokenIndex, 
                     targetLength, 
                     tokenLength);
   }
   
   /**
    * This method is to check if there is a match for a search token and
    *   a target string specification.  There may be wildcards in 
    *   the search token, given as '*' or '?' as a single character.
    *   <p>
    *   '*' corresponds to string of 0 or more characters, and '?'
    *   corresponds to any one character.
    * <p>
    * The initial call to the function is with indexes all set to 0.
    * The function is recursively called on sub-strings to match the
    *   search token to some target string.
    * <p>
    * @param targetBytes  is the input
    * @param tokenBytes   is the input Token
    * @param targetStart  is the current index of targetBytes
    * @param tokenStart   is the current index of tokenBytes
    * @param targetLength is the length of targetBytes
    * @param tokenLength  is the length of tokenBytes
    * @return <code> true </code> if targetBytes matches tokenBytes
    */
   public static boolean isMatch(byte[] targetBytes,
                                 byte[] tokenBytes, 
                                 int    targetStart,
                                 int    tokenStart,
                                 int    targetLength,
                                 int    tokenLength) 
   { 
      // Worked example, token "a*c" against target "abxc": 'a' matches 'a'. At the '*' the token
      // index moves to 'c' and the target is scanned from 'b' for a 'c', which is found at index
      // 3. The recursive call then matches 'c' with 'c' and both ends are reached together, so the
      // result is true. Against target "abx" no 'c' is found, so the result is false.
      int targetIndex;
      int tokenIndex;
      boolean matched;

      targetIndex = targetStart;
      tokenIndex  = tokenStart;
      matched   = false;

      while (!matched &&
             targetIndex < targetLength &&
             tokenIndex  < tokenLength) 
      { 
         if (tokenBytes[tokenIndex] == QUESTION_CHARACTER) 
         {  // question mark matches any single character
            tokenIndex++;

            // reached the end of the two strings ?
            if (++targetIndex >= targetLength && 
                tokenIndex >= tokenLength) 
            { 
               matched = true;
            }
         } 
         else 
         if (tokenBytes[tokenIndex] == ASTERISK_CHARACTER) 
         {   // asterisk matches anything

           // skip duplicate asterisks
           tokenIndex++;
           // A run of asterisks behaves like one, so "a**b" matches exactly what "a*b" does.
           while (tokenIndex < tokenLength && 
                  tokenBytes[tokenIndex] == ASTERISK_CHARACTER)
              tokenIndex++;

           // do we have an asterisk at the end of the token 
           //   string  ??
           if (tokenIndex == tokenLength) 
           { 
              // A trailing '*' takes the rest of the target, including nothing, so no further
              // comparison is needed.
              matched = true;
           } 
           else
           { 
              // we have an asterisk in the middle

              // try to match rest of string at every 
              //   subsequent point.
              while (targetIndex < targetLength && 
                     tokenBytes[tokenIndex] != QUESTION_CHARACTER &&
                     tokenBytes[tokenIndex] != targetBytes[targetIndex])
              { 
                 targetIndex++;
              }

              // Each candidate position is tried by a recursive call with the token index parked
              // just after the asterisks. A further '*' in the rest of the token nests another
              // such scan, so the cost grows with both the target length and the number of
              // asterisk groups.
              while (!matched &&
                     targetIndex < targetLength && 
                     tokenIndex  < tokenLength) 
              {
                 // A true result sets matched, which ends both this loop and the outer loop. A
                 // false result falls through to try the next candidate position.
                 matched = isMatch(targetBytes, 
                                   tokenBytes, 
                                   targetIndex, 
                                   tokenIndex, 
                                   targetLength, 
                                   tokenLength);
                 if (!matched) 
                 { 
                    // skip over any non-matching subsequent points
                    targetIndex++;
                    // Positions whose byte cannot equal the next literal token byte are skipped
                    // without recursing. When the next token byte is '?', every position is a
                    // candidate.
                    while (targetIndex < targetLength && 
                           tokenBytes[tokenIndex] != QUESTION_CHARACTER &&
                           tokenBytes[tokenIndex] != targetBytes[targetIndex])
                    { 
                      targetIndex++;
                    }
                 }
              }    // while not matched
           }
         } 
         else
         {
            // compare character
            if (tokenBytes[tokenIndex] != targetBytes[targetIndex]) 
            {
               // Forcing the target index to the end stops the loop. The trailing-asterisk check
               // below cannot then succeed, because the token index still points at this
               // non-asterisk byte.
               targetIndex = targetLength;  // don't match, force exit
            }
            else
            {
               // reached the end of the two strings ?
               tokenIndex++;
               if (++targetIndex >= targetLength && 
                   tokenIndex >= tokenLength) 
               { 
                  matched = true;
               }
            }
        }
      } // while strings remain to compare

      // string has finished before token and remaining token is an asterisk ??
      if (!matched &&
          targetIndex >= targetLength &&
          tokenIndex  <  tokenLength) 
      {
         // The target ran out first, so only a remainder made entirely of '*' can still match. For
         // example, "ab" matches "ab**", but "ab" does not match "ab?".
         while (tokenIndex < tokenLength && 
                tokenBytes[tokenIndex] == ASTERISK_CHARACTER)
            tokenIndex++;

         if (tokenIndex >= tokenLength)
         { 
            matched = true;
         }
      }

      // An empty token always returns false, even for an empty target, because neither the loop
      // nor the trailing-asterisk check runs. An empty target matches only a non-empty token made
      // entirely of asterisks.
      return matched;
   } 

   /**
    * List order sets priority: the first element whose token bytes match is returned, and null is
    * returned when none match. Elements must be CacheTableElement instances whose token holds a
    * byte[].
    */
   public static CacheTableElement getMatch(byte[] target, ArrayList tokenList)
   {
      int localListSize  = tokenList.size();
      CacheTableElement localCacheElement = null;
      
      for (int i=0; i < localListSize; i++)
      {
         localCacheElement = (CacheTableElement)tokenList.get(i);
         if (isMatch(target, (byte[])localCacheElement.token))
            return localCacheElement;
      }
         
      return null;
   }
   

   /**
    * Returns every matching element in list order. The result is an empty list, never null, when
    * nothing matches.
    */
   public static ArrayList getMatches(byte[] target, ArrayList tokenList)
   {
      int localListSize  = tokenList.size();
      CacheTableElement localCacheElement = null;
      ArrayList al = new ArrayList();
      
      for (int i=0; i < localListSize; i++)
      {
         localCacheElement = (CacheTableElement)tokenList.get(i);
         if (isMatch(target, (byte[])localCacheElement.token))
            al.add(localCacheElement);
      }
         
      return al;
   }
   
   /** Returns True if the <code>target</code> matches one of the strings in <code>tokenList</code>.
		@param target is the input
		@param tokenList is the collection of tokens to match
      @return true/false if input string does/does not match a token
        true when token entry matches the input string,
        false when input string does not match any token entry
	*/
   public static boolean isMatch(String target, Vector tokenList)
   {
      int localListSize  = tokenList.size();
      for (int i=0; i < localListSize; i++)
         if (isMatch(target, (String)tokenList.elementAt(i)))
            return true;
      return false;
   }

   public static boolean isMatch(String target, ArrayList tokenList)
   {
      int localListSize  = tokenList.size();
      for (int i=0; i < localListSize; i++)
         if (isMatch(target, (String)tokenList.get(i)))
            return true;
      return false;
   }
   
   /**
    * Same rules as the byte version, applied to chars and case-sensitive. A null target or token
    * throws NullPointerException.
    */
   public static boolean isMatch(String target, String token)
   {
      int targetLength = target.length();
      int tokenLength = token.length();
      int targetIndex = 0;
      int tokenIndex = 0;

      return isMatch(target, 
                     token, 
                     targetIndex, 
                     tokenIndex, 
                     targetLength, 
                     tokenLength);
   }
   
   /**
    * This method is to check if there is a match for a search token and
    *   a target string specification.  There may be wildcards in 
    *   the search token, given as '*' or '?' as a single character.
    *   <p>
    *   '*' corresponds to string of 0 or more characters, and '?'
    *   corresponds to any one character.
    * <p>
    * The initial call to the function is with indexes all set to 0.
    * The function is recursively called on sub-strings to match the
    *   search token to some target string.
    * <p>
    * @param targetString is the input
    * @param tokenString  is the input Token
    * @param targetStart  is the current index of targetString
    * @param tokenStart   is the current index of tokenString
    * @param targetLength is the length of targetString
    * @param tokenLength  is the length of tokenString
    * @return <code> true </code> if targetString matches tokenString
    */
   public static boolean isMatch(String targetString, 
                                 String tokenString, 
                                 int    targetStart,
                                 int    tokenStart,
                                 int    targetLength,
                                 int    tokenLength) 
   { 
      int targetIndex;
      int tokenIndex;
      boolean matched;

      targetIndex = targetStart;
      tokenIndex  = tokenStart;
      matched   = false;

      while (!matched &&
             targetIndex < targetLength &&
             tokenIndex  < tokenLength) 
      { 
         if (tokenString.charAt(tokenIndex) == QUESTION_CHAR) 
         {  // question mark matches any single character
            tokenIndex++;

            // reached the end of the two strings ?
            if (++targetIndex >= targetLength && 
                tokenIndex >= tokenLength) 
            { 
               matched = true;
            }
         } 
         else 
         if (tokenString.charAt(tokenIndex) == ASTERISK_CHAR) 
         {   // asterisk matches anything

           // skip duplicate asterisks
           tokenIndex++;
           while (tokenIndex < tokenLength && 
                  tokenString.charAt(tokenIndex) == ASTERISK_CHAR)
              tokenIndex++;

           // do we have an asterisk at the end of the token 
           //   string  ??
           if (tokenIndex == tokenLength) 
           { 
              matched = true;
           } 
           else
           { 
              // we have an asterisk in the middle

              // try to match rest of string at every 
              //   subsequent point.
              while (targetIndex < targetLength && 
                     tokenString.charAt(tokenIndex) != QUESTION_CHAR &&
                     tokenString.charAt(tokenIndex) != targetString.charAt(targetIndex))
              { 
                 targetIndex++;
              }

              while (!matched &&
                     targetIndex < targetLength && 
                     tokenIndex  < tokenLength) 
              {
                 matched = isMatch(targetString, 
                                   tokenString, 
                                   targetIndex, 
                                   tokenIndex, 
                                   targetLength, 
                                   tokenLength);
                 if (!matched) 
                 { 
                    // skip over any non-matching subsequent points
                    targetIndex++;
                    while (targetIndex < targetLength && 
                           tokenString.charAt(tokenIndex) != QUESTION_CHAR &&
                           tokenString.charAt(tokenIndex) != targetString.charAt(targetIndex))
                    { 
                      targetIndex++;
                    }
                 }
              }    // while not matched
           }
         } 
         else
         {
            // compare character
            if (tokenString.charAt(tokenIndex) != targetString.charAt(targetIndex)) 
            {
               targetIndex = targetLength;  // don't match, force exit
            }
            else
            {
               // reached the end of the two strings ?
               tokenIndex++;
               if (++targetIndex >= targetLength && 
                   tokenIndex >= tokenLength) 
               { 
                  matched = true;
               }
            }
        }
      } // while strings remain to compare

      // string has finished before token and remaining token is an asterisk ??
      if (!matched &&
          targetIndex >= targetLength &&
          tokenIndex  <  tokenLength) 
      {
         while (tokenIndex < tokenLength && 
                tokenString.charAt(tokenIndex) == ASTERISK_CHAR)
            tokenIndex++;

         if (tokenIndex >= tokenLength)
         { 
            matched = true;
         }
      }

      return matched;
   } 
}
