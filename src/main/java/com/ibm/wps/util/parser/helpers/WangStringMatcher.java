package com.ibm.wps.util.parser.helpers;

public class WangStringMatcher implements StringMatcher
{
  /* ----------------------------------------------------------- */
  /*                       Common                                */
  /* ----------------------------------------------------------- */

  protected final String  patternStrg;
  protected final char [] patternChar;
  protected final char last_pattern;
  protected final long    cache;
  protected final int     pattern_len;
  protected final int md2;
  
  final static boolean DEBUG = false;

  int nLookups;
  int nArrayAccess;

  public WangStringMatcher( String patternStrg  )
  {
    this.patternStrg = patternStrg;
    this.patternChar = patternStrg.toCharArray();
    this.pattern_len = patternChar.length;
    
    /* bit set of the low 6 bits of every pattern char except the last */
    long cache = 0L;
    // Chars sharing their low 6 bits collide, so a set bit means "maybe in pattern" and a clear
    // bit means "surely not".
    for ( int i = 0; i < (pattern_len - 1); i++ )
    {
      cache |= 1L << (patternChar[i] & 0x3F );	
    }
    this.cache = cache;
    
    
    // An empty pattern makes this index -1, so construction throws.
    this.last_pattern = patternChar[pattern_len - 1];

    int pos   = pattern_len;
    
    
    // Keeps the rightmost earlier copy of the last char; md2 is its distance to the end, or
    // pattern_len if there is none. For "abcab", 'b' sits at 1, so md2 is 4.
    for ( int i = 0; i < (pattern_len - 1); i++ )
    {
      if (this.last_pattern == patternChar[i])
      {
        pos = pattern_len - i;
      }
    }
    this.md2 = pos;
    
  }
  
  /**
   * Searches the pattern in buff[pos, pos + len).<br>
   * Steps ahead by pattern_len when the current char cannot be part of the pattern.<br>
   */
  public int indexOf(char buff[], int pos, int len)
  {
  	
    final int len_pattern = pattern_len;
    final int len_last = len_pattern - 1;
    
    final long cache = this.cache;
    final char last_pattern = this.last_pattern;
    
    final char [] buffer =  buff;
    final char [] pattern = this.patternChar;
      
    final int md2 = this.md2;

    int endPos = pos + len;
    // pos marks the buffer char aligned with the pattern's last char.
    pos += len_last;
    
	pattern_loop:		
    while (pos < endPos)
    {
      if (last_pattern != buffer[pos])
      {
        // This char is neither the last pattern char nor, per the filter, any other one, so no
        // match covers pos and a whole pattern length is skipped.
        if ((cache & (1L << (buffer[pos] & 0x3F))) == 0)
          pos = pos + len_pattern;
        else
        {
          pos += 1;
        }
        continue pattern_loop;
      }

      // start is absolute in buff, so the result is an array index, not an offset from pos.
      int start = pos - len_last;
      for (int j = 0; j < len_last; j++)
      {
        if (pattern[j] != buffer[start + j])
        {
		  int shift = 1;

		  // A mismatched char absent from the pattern lets the window move past it, but never
		  // further than md2.
		  if ((cache & (1L << (buffer[start + j] & 0x3F))) == 0)
		    shift += j;

		  int tmds = (md2 < shift) ? md2 : shift; 
          pos = pos + tmds;
          continue pattern_loop;
        }
      }

      /* match found: start is the start index */
      return start; 
    } /* pattern loop */
    return -1;
  }

  public int indexOf(String str, int offset, int len)
  {
    // Uses String.indexOf when the range reaches the end of str; otherwise it keeps only a match
    // lying wholly within the range.
    if((offset + len) == str.length()) 
	{
 	  return str.indexOf(patternStrg, offset);
	}
	else
	{
	  int idx = str.indexOf(patternStrg, offset);
	  return (idx >= 0 && idx + pattern_len <= offset + len) ? idx : -1;
	}		 
  }

  public char[] getPattern()
  {
    return patternChar;
  }

  public int getPatternLen()
  {
      return pattern_len;
    }


  /* ----------------------------------------------------------- */
  /*                  Statistics                                 */
  /* ----------------------------------------------------------- */
  
  int getLookupCount()
  {
    return nLookups;  	
  }

  int getAccessCount()
  {
  	return nArrayAccess; 
  }
  
  void printStatistics(java.io.PrintWriter pw) throws java.io.IOException 
  {
  }
  
 


}
