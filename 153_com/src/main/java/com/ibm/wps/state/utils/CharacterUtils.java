/*
 * Static, C-style helpers over char arrays and String regions. They find a char or a substring
 * inside a window of an array, copy ranges between arrays, and compare String regions exactly or
 * ignoring case. Searches return an absolute index into the array, or -1 when nothing matches.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public final class
CharacterUtils
{
  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(CharacterUtils.class);


  static public int
  strchr(
	  char c,
      char[] cbuf,
	  int offset,
	  int len
	)
  {
    // The window is [offset, offset+len). With offset 2 and len 3, the loop checks indexes 2, 3
    // and 4.
    int begin = offset;
    int end = begin+len;
    
    for (int i = begin; i<end; ++i)
    {
      if (cbuf[i] == c)
        return i;
    }
    
    return -1;
  }


  public static void
  strcpy(
    char[] dst,
    int    dstOffset,
    char[] src,
    int    srcOffset,
    int    srcLen
  )
  {
    System.arraycopy(src, srcOffset, dst, dstOffset, srcLen);
  }
  
  
  public static void
  strncpy(
    char[] dst,
    int    dstOffset,
    int    dstLen,
    char[] src,
    int    srcOffset,
    int    srcLen
  )
  {
    // Copies at most dstLen chars: with dstLen 4 and srcLen 10, only 4 are copied, and no
    // terminator is written.
    int len = Math.min(dstLen, srcLen);
    System.arraycopy(src, srcOffset, dst, dstOffset, len);
  }
  
  
  static public int
  strrchr(
	  char c,
      char[] cbuf,
	  int offset,
	  int len
	)
  {
    int begin = offset;
    int end = begin+len;
    
    // Scanning from the end makes this return the last occurrence in the window rather than the
    // first.
    for (int i = end-1; i>=begin; --i)
    {
      if (cbuf[i] == c)
        return i;
    }
    
    return -1;
  }
  
  
  static public int
  strstr(
    char[] cbuf, 
    int coffset,
    int clen,
    char[] sbuf,
    int soffset,
    int slen
  )
  {
    // This is the last start index where slen chars still fit. With coffset 0, clen 10 and slen 3,
    // starts 0 through 7 are tried. If slen exceeds clen, the loop never runs and -1 is returned.
    int last = coffset+clen-slen;
    char first = sbuf[soffset];
    
    for (
      int i=coffset;
      i<=last;
      ++i
    )
    {
      if (cbuf[i] == first)
      {
        int j;
        for (j = 1; j<slen; ++j)
        {
          if (cbuf[i+j] != sbuf[soffset+j])
            break;
        }
        
        // j reaches slen only when the inner loop finished without a mismatch.
        if (j>=slen)
          return i;
      }
    }
    
    return -1;
  }
  
  
  static public boolean
  strcmp(
    String s1,
    int offset1,
    int len1,
	String s2,
	int offset2,
	int len2
  )
  {
    // Unequal lengths fail at once. regionMatches also returns false if either region runs past
    // its string.
    return
      (len1==len2) &&
      s1.regionMatches(offset1, s2, offset2, len2);
  }  
  
  
  static public boolean
  stricmp(
    String s1,
    int offset1,
    int len1,
	String s2,
	int offset2,
	int len2
  )
  {
    return
      (len1==len2) &&
      s1.regionMatches(true, offset1, s2, offset2, len2);
  }
  
  
  /**
   * There is no length check, so this is true whenever s1 at offset1 starts with the len2 chars of
   * s2 at offset2.
   */
  static public boolean
  strcmp(
    String s1,
    int offset1,
	String s2,
	int offset2,
	int len2
  )
  {
    return
      s1.regionMatches(offset1, s2, offset2, len2);
  }  
  
  
  static public boolean
  stricmp(
    String s1,
    int offset1,
	String s2,
	int offset2,
	int len2
  )
  {
    return
      s1.regionMatches(true, offset1, s2, offset2, len2);
  }
  

  static public boolean
  strncmp(
    String s1,
	String s2,
	int len2
  )
  {
    return
      s1.regionMatches(0, s2, 0, len2);
  }
  
  
  static public boolean
  strnicmp(
    String s1,
	String s2,
	int len2
  )
  {
    return
      s1.regionMatches(true, 0, s2, 0, len2);
  }


  private
  CharacterUtils()
  {
  }
}
