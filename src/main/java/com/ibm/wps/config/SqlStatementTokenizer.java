/*
 * Splits SQL script text into statements at semicolons, except semicolons inside single-quoted
 * values, inside @CLOB ... @CLOB sections, or between a BEGIN and its matching END. hasMoreTokens
 * and nextToken both call findNextToken, which scans forward from currentPos and records the end
 * of the next statement in endOfNextToken. The pair currentPos < endOfNextToken marks a found but
 * unread statement, so repeated hasMoreTokens calls do not rescan. nextToken then cuts out the
 * text and moves past the delimiter.
 */
package com.ibm.wps.config;

import java.io.File;
import java.io.FileInputStream;
import java.util.NoSuchElementException;

/**
 * Class to tokenize a string separated by BEGIN ... END; commands and anonymous
 * object init blocks (@CLOB startlob ..... endlob ;)
 *
 */
public final class SqlStatementTokenizer
{
  private static final char STATEMENT_DELIMITER = ';';
  private static final char VALUE_DELIMITER     = '\'';
  private static final String BEGIN_KEYWORD     = "BEGIN";
  private static final String WORK_KEYWORD      = " WORK";
  private static final String END_KEYWORD       = "END";
  private static final char BEGIN_1ST_CHAR_UC   = 'B';
  private static final char BEGIN_1ST_CHAR_LC   = 'b';
  private static final char END_1ST_CHAR_UC     = 'E';
  private static final char END_1ST_CHAR_LC     = 'e';
  private static final int BEGIN_KEYWORD_LENGTH = BEGIN_KEYWORD.length();
  private static final int WORK_KEYWORD_LENGTH  = WORK_KEYWORD.length();
  private static final int END_KEYWORD_LENGTH   = END_KEYWORD.length();
  private static final String CLOB_BLOCK_KEYWORD  = "@CLOB";
  private static final char   CLOB_BLOCK_1ST_CHAR = '@';
  private static final int CLOB_BLOCK_KEYWORD_LENGTH = CLOB_BLOCK_KEYWORD.length();

  private String input;
  private int    inputLength;
  private int    currentPos;
  /**
   * Exclusive end of the pending statement; when it is not above currentPos, no statement is
   * pending.
   */
  private int    endOfNextToken;

  public SqlStatementTokenizer( String in ) {
    super();
    // precond: input cannot be null
    if(null == in)
      throw new IllegalArgumentException( "Input String must not be null!" );
    input          = in;
    inputLength    = in.length();
    currentPos     = 0;
    endOfNextToken = 0;
  }

  public String nextToken() {
    findNextToken();
    if(currentPos >= endOfNextToken )
      throw new NoSuchElementException();
    String result = input.substring( currentPos, endOfNextToken );
    // skip delimiter
    currentPos = ++endOfNextToken;
    return result;
  }

  public boolean hasMoreTokens() {
    findNextToken();
    return currentPos < endOfNextToken;
  }

  private void findNextToken() {
    // check if we have already found a "good" endOfNextToken position
    if(currentPos < endOfNextToken)
      return;
    // Quote, LOB and nesting state start fresh from currentPos on each scan, since every scan
    // begins just after a delimiter.
    int  i = currentPos;
    boolean insideValue    = false;
    boolean insideLobBlock = false;
    int beginEndDepth      = 0;
    // If the loop runs out of input without a splitting semicolon, the rest of the text becomes
    // the last statement, ending at inputLength.
    for(; i < inputLength; ++i) {
      char c = input.charAt( i );
      // Two adjacent quotes toggle twice, so a doubled quote inside a value leaves the state
      // unchanged.
      if(VALUE_DELIMITER == c) {
        // toggle the inside-value flag
        insideValue = !insideValue;
      } else if((STATEMENT_DELIMITER == c) &&
                !insideValue &&
                !insideLobBlock &&
                (beginEndDepth <= 0))
      {
        // Only a delimiter right at currentPos is dropped, as in ";;"; whitespace between two
        // delimiters still forms a statement of its own.
        if(i == currentPos) {
          // empty statement: skip the delimiter and keep searching
          ++currentPos;
          continue;
        }
        endOfNextToken = i;
        return;
      } else if((c == CLOB_BLOCK_1ST_CHAR) &&
                !insideValue &&
                input.regionMatches( true, i, CLOB_BLOCK_KEYWORD, 0, CLOB_BLOCK_KEYWORD_LENGTH ))
      {
        // entering or exiting a LOB block (BEGIN .... @CLOB endlob; ..... COMMIT; END;)
        insideLobBlock = !insideLobBlock;
      } else if(!insideValue &&
                ((c == BEGIN_1ST_CHAR_LC) || (c == BEGIN_1ST_CHAR_UC)) &&
                 input.regionMatches( true, i, BEGIN_KEYWORD, 0, BEGIN_KEYWORD_LENGTH ) &&
                 ((i == 0) || Character.isWhitespace( input.charAt( i - 1 ))) &&
                 ((i + BEGIN_KEYWORD_LENGTH >= inputLength) || !Character.isJavaIdentifierPart( input.charAt( i + BEGIN_KEYWORD_LENGTH ))) &&
                 !input.regionMatches( true, i + BEGIN_KEYWORD_LENGTH, WORK_KEYWORD, 0, WORK_KEYWORD_LENGTH)
                )
      {
        // BEGIN counts only as a whole word at the start or after whitespace, and not when
        // followed by " WORK", so "BEGIN WORK;" stays an ordinary statement; in "x; BEGIN y; END;
        // z" the inner semicolon is skipped and the tokens are "x", " BEGIN y; END" and " z".
        ++beginEndDepth;
      } else if(!insideValue &&
                ((c == END_1ST_CHAR_LC) || (c == END_1ST_CHAR_UC)) &&
                 input.regionMatches( true, i, END_KEYWORD, 0, END_KEYWORD_LENGTH ) &&
                 ((i == 0) || Character.isWhitespace( input.charAt( i - 1 ))) && // END must follow whitespace
                 ((i + END_KEYWORD_LENGTH >= inputLength) || !Character.isJavaIdentifierPart( input.charAt( i + END_KEYWORD_LENGTH ))))
      {
        // END lowers the depth under the same whole-word rules; since splitting tests depth <= 0,
        // an unmatched END does not block later splits.
        --beginEndDepth;
      }
    }

    // at the end, adjust end position!
    if(i == inputLength)
      endOfNextToken = inputLength;
  }

  /**
   * Reads the file named by args[0], decodes it as UTF-8 and prints each statement trimmed between
   * -> and <- markers.
   */
  public static void main( String[] args ) throws Exception {
    File f = new File( args[0] );
    System.err.println( "Reading file " + f.getAbsolutePath() );
    FileInputStream is = new FileInputStream( f );
    byte[] bytes = new byte[(int)f.length()];
    is.read( bytes );
    is.close();
    String result = new String( bytes, "UTF8" );
    System.out.println( "Reading done! Read " + result.length() + " characters..." );
    SqlStatementTokenizer tok = new SqlStatementTokenizer( result );
    while(tok.hasMoreTokens())
      System.out.println( "->" + tok.nextToken().trim() + "<-" );
  }
}
