package com.ibm.wps.config;

import java.io.File;
import java.io.FileInputStream;
import java.util.NoSuchElementException;

/**
 * The SqlStatementTokenizer can be used to tokenize a string containig one or more SQL statements
 * into single SQL statements, chopping them at their delimiter (the ';', newline char or 'GO').
 * The main advantage of using the SqlStatementTokenizer is that it can respect SQL language peculiarities
 * like attributes, quoted values ("goOd'engineering"), and comments ("-- just a comment")
 * (things that could confuse a simple java.util.StringTokenizer that chops just at ';').
 *
 */
public final class SqlStatementTokenizer {
    private static final char STATEMENT_DELIMITER='\u003B';
    private static final char VALUE_DELIMITER_A='\'';
    private static final char VALUE_DELIMITER_B='\"';
    private static final char LINE_DELIMITER = '\n';

    private static final String LINE_COMMENT_KEYWORD = "--";
    private static final String BEGIN_KEYWORD = "BEGIN";
    /**
     * The leading space makes "BEGIN WORK" count as a transaction start rather than a block. Only
     * a single space is recognised.
     */
    private static final String WORK_KEYWORD = " WORK"; // to differentiate between BEGIN and BEGIN WORK
    private static final String END_KEYWORD = "END";
    private static final String IF_KEYWORD = "IF";
    private static final String DECLARE_KEYWORD = "DECLARE";
    private static final String GO_KEYWORD = "GO";

    private static final char LINE_COMMENT_1ST_CHAR = '-';
    private static final char BEGIN_1ST_CHAR_UC = 'B';
    private static final char BEGIN_1ST_CHAR_LC = 'b';
    private static final char END_1ST_CHAR_UC = 'E';
    private static final char END_1ST_CHAR_LC = 'e';
    private static final char DECLARE_1ST_CHAR_UC = 'D';
    private static final char DECLARE_1ST_CHAR_LC = 'd';    
    private static final char GO_1ST_CHAR_UC = 'G';
    private static final char GO_1ST_CHAR_LC = 'g';    

    private static final int LINE_COMMENT_KEYWORD_LENGTH = LINE_COMMENT_KEYWORD.length();
    private static final int BEGIN_KEYWORD_LENGTH = BEGIN_KEYWORD.length();
    private static final int WORK_KEYWORD_LENGTH = WORK_KEYWORD.length();
    private static final int END_KEYWORD_LENGTH = END_KEYWORD.length();
    private static final int DECLARE_KEYWORD_LENGTH = DECLARE_KEYWORD.length();
    private static final int IF_KEYWORD_LENGTH = IF_KEYWORD.length();
    private static final int GO_KEYWORD_LENGTH = GO_KEYWORD.length();
    
    
    // CLOB blocks are enclosed by a pair of @CLOB markers
    private static final String CLOB_BLOCK_KEYWORD = "@CLOB";
    private static final char CLOB_BLOCK_1ST_CHAR = '@';    
    private static final int CLOB_BLOCK_KEYWORD_LENGTH = CLOB_BLOCK_KEYWORD.length();
    
    private String input; // the input String
    private int inputLength = 0; // the length of the input String
    private int currentPos = 0; // the next character to be processed from the input
    /**
     * While currentPos < endOfNextToken, a token has been found but not yet returned.
     */
    private int endOfNextToken = 0; // the end (exclusive) of the next token 
    /**
     * The number of characters skipped after a token: 0 at a line-comment newline, 1 for ';' and 2
     * for GO.
     */
    private int statementDelimiterLength = 0; // the number of characters in the statement delimiter


    private static final int OUTSIDE_VALUE = 0;
    private static final int INSIDE_VALUE_A = 1;
    private static final int INSIDE_VALUE_B = 2;
    /**
     * This is a field, so quote state persists across calls. An unclosed quote keeps all later
     * text inside a value.
     */
    private int currentValueStatus = OUTSIDE_VALUE; // used for state while scanning thru the input string


    /**
     * This is the only constructor of SqlStatementTokenizer. It accepts a String which is parsed for max.
     * one token at a time with #nextToken(). The hasMoreTokens() method can be used to iterate over the tokens
     * in the input.
     * 
     * @param token  the String containing the tokens
     */
    public SqlStatementTokenizer(String token) {
        // Null input is rejected. An empty string yields no tokens.
        if (token == null) {
            throw new IllegalArgumentException("Input String must not be null!");
        }
        this.input=token;
        // set the length of the input String
        inputLength = input.length();
        // set the position at the beginning of the input
        currentPos = 0;
        // set the end of the next token
        endOfNextToken = 0;
    } 

    
    /**
     * Returns the next SQL token from the input String. In other words, it returns the next SQL Statement.
     * The Statement is unmodified except for the delimiter (the delimiter is cut off).
     * 
     * @return the next token without the delimiter
     * @throws NoSuchElementException if no more tokens can be found
     */
    public String nextToken() {
        // updates endOfNextToken (if necessary) such that the currentPos and endOfNextToken point to a delimiter (or to the end if no delimiter was found)
        findNextToken();
        // hasMoreTokens() uses the same test, so the two always agree.
        if (currentPos >= endOfNextToken) {
            throw new NoSuchElementException();
        }
        // cut out the token from currentPos to before endOfNextToken
        String retValue = input.substring(currentPos /* inclusive */, endOfNextToken /* exclusive*/);
        //advance currentPos so it points at the first non-delimiter character after the current run that is being cut out
        currentPos = endOfNextToken + statementDelimiterLength;
        //set endOfNextToken to the currentPos so the next token will be cut off at a deterministic position
        endOfNextToken = currentPos;

        return retValue;
    } 
    

    /**
     * Method to allow users to scan through SQL Statements in the input String step by step. Returns
     * true if a call to nextToken() will not throw an exception, else returns false.
     *
     * @return true if there are one or more SQL Statements left
     */    
    public boolean hasMoreTokens() {
        // updates endOfNextToken (if necessary) such that the currentPos and endOfNextToken point to a delimiter (or to the end if no delimiter was found)    
        findNextToken();
        // Text left after the last delimiter, even if it is only whitespace, still counts as a
        // token.
        return (currentPos < endOfNextToken);
    } 
    
    
    /*
     * This method is the main() logic of SqlStatementTokenizer.
     * It scans for the next delimiter in the input string and updates the internal variables.
     * It operates on an 'advancing' or 'as far as needed basis', so multiple calls to it will be
     * speedy after the first one.
     */
    private void findNextToken() {
        // not needed if the currently scanned part of the string is still used
        if (currentPos < endOfNextToken) {
            // A token is already located, so no rescan is needed.
            return;
        }
        // start scanning the input at the position where the next potential delimiter could be
        int tempCurrentPos = currentPos;
        // blocks can be nested unlike values   
        int blockLevel = 0;
        // 1 while inside a clob block, toggled by each @CLOB marker
        int clobBlockLevel = 0;        
        // BEGIN sets this flag and END clears it, but END IF does not. Together with blockLevel,
        // it keeps ';' and GO from splitting inside a block.
        boolean needEnd = false;
        // line comments can't be nested
        boolean inLineComment = false;
        // go thru every character, until a delimiter is found
        while (tempCurrentPos < inputLength) {
            // switch by character
            switch (input.charAt(tempCurrentPos)) {
                // found a line delimiter
                case LINE_DELIMITER:
                    if (inLineComment) {
                        inLineComment = false;
                        // The token ends at the newline and includes text before "--" on the same
                        // line. For example, "SELECT 1 -- note\n" yields "SELECT 1 -- note".
                        endOfNextToken = tempCurrentPos;
                        statementDelimiterLength = 0;
                        return;
                    }
                    break;
                
                // found a String delimiter 'B'
                case VALUE_DELIMITER_B:
                    // A quote preceded by one backslash does not toggle, while a quote preceded by
                    // two backslashes does. A doubled SQL quote toggles twice, so 'it''s' still
                    // ends outside the value.
                    if ((input.charAt(tempCurrentPos-1) != '\\') || (input.charAt(tempCurrentPos-2) == '\\')) {
                        setInsideValue(VALUE_DELIMITER_B);
                    }
                    break;
                
                // found a String delimiter 'A'
                case VALUE_DELIMITER_A:
                    if ((input.charAt(tempCurrentPos-1) != '\\') || (input.charAt(tempCurrentPos-2) == '\\')) {
                        setInsideValue(VALUE_DELIMITER_A);
                    }
                    break;
                    
                // found a line comment delimiter
                case LINE_COMMENT_1ST_CHAR:
                    if (!insideValue()) {
                        // Inside a value or a clob block, "--" is plain text.
                        if ((clobBlockLevel == 0) && input.regionMatches(true, tempCurrentPos, LINE_COMMENT_KEYWORD, 0, LINE_COMMENT_KEYWORD_LENGTH)) {
                            inLineComment = true;
                        }
                    }
                    break;
                
                // found a statement delimiter
                case STATEMENT_DELIMITER:
                    if (!insideValue()) {
                        // we're not inside a clob block and
                        // we're not inside a begin-end block and
                        // we're not inside a line comment block, so we found the end of a statement!
                        if ((clobBlockLevel == 0) && (blockLevel <= 0) && !needEnd && !inLineComment) {
                            if (tempCurrentPos == currentPos) {
                                // empty statement: skip the delimiter and keep searching
                                currentPos++;
                                break;
                            }
                            endOfNextToken = tempCurrentPos;
                            statementDelimiterLength = 1;
                            return;
                        }
                    }
                    break;
             
                case CLOB_BLOCK_1ST_CHAR:
                    if (!insideValue()) {
                        if (input.regionMatches(true, tempCurrentPos, CLOB_BLOCK_KEYWORD, 0, CLOB_BLOCK_KEYWORD_LENGTH)) {
                            // @CLOB markers toggle rather than nest, so the second marker closes
                            // the block. A ';' between them never splits.
                            clobBlockLevel = clobBlockLevel == 0 ? 1 : 0;
                        }
                    }
                    break;
                // found a GO
                case GO_1ST_CHAR_UC:
                case GO_1ST_CHAR_LC:
                    // GO only delimits outside of values, clob blocks, begin-end blocks and line comments
                    if (!insideValue() && (clobBlockLevel == 0) && (blockLevel <= 0) && !needEnd && !inLineComment) {
                        // the keyword GO
                        if (input.regionMatches(true, tempCurrentPos, GO_KEYWORD, 0, GO_KEYWORD_LENGTH) &&
                            // this line has a space before GO
                            Character.isWhitespace(input.charAt(tempCurrentPos-1)) &&
                            // this line has space after GO (or GO ends the input)
                            (tempCurrentPos + GO_KEYWORD_LENGTH >= inputLength
                                || Character.isWhitespace(input.charAt(tempCurrentPos+GO_KEYWORD_LENGTH)))) {
                            // GO needs whitespace before it and whitespace or end of input after
                            // it, so words like CARGO or GOTO never split.
                            endOfNextToken = tempCurrentPos;
                            statementDelimiterLength = GO_KEYWORD_LENGTH;
                            return;
                        }
                    }
                    // falls through
                
                // found a begin keyword
                case BEGIN_1ST_CHAR_UC:
                case BEGIN_1ST_CHAR_LC:
                    // A 'G' or 'g' that is not a delimiting GO falls through to here. BEGIN never
                    // matches at that character, so it only breaks.
                    if (!insideValue()) {
                        if (input.regionMatches(true, tempCurrentPos, BEGIN_KEYWORD, 0, BEGIN_KEYWORD_LENGTH)) {
                            // the begin token is at the start of the input string or has whitespace before,
                            // and no identifier character after (this is due to syntacs like keyword BEGIN or variable "beginning"
                            if (((tempCurrentPos == 0) || Character.isWhitespace(input.charAt(tempCurrentPos-1)))
                                && ((tempCurrentPos + BEGIN_KEYWORD_LENGTH >= inputLength) || !Character.isJavaIdentifierPart(input.charAt(tempCurrentPos + BEGIN_KEYWORD_LENGTH)))) {
                                if (!input.regionMatches(true, tempCurrentPos+BEGIN_KEYWORD_LENGTH, WORK_KEYWORD, 0, WORK_KEYWORD_LENGTH)) {
                                    blockLevel++;
                                    needEnd = true;
                                }
                            }
                        }
                    }
                    
                    break;
                
                // found an end keyword
                case END_1ST_CHAR_UC:
                case END_1ST_CHAR_LC:            
                    if (!insideValue()) {
                        if (input.regionMatches(true, tempCurrentPos, END_KEYWORD, 0, END_KEYWORD_LENGTH)) {
                            if (((tempCurrentPos == 0) || Character.isWhitespace(input.charAt(tempCurrentPos - 1)))
                                && ((tempCurrentPos + END_KEYWORD_LENGTH >= inputLength) || !Character.isJavaIdentifierPart(input.charAt(tempCurrentPos + END_KEYWORD_LENGTH)))) {
                                // END lowers the level even for END IF, so blockLevel can go
                                // negative. The delimiter test uses <= 0 together with needEnd, so
                                // the BEGIN block stays open until a plain END.
                                blockLevel--;
    
                                // an END IF does not close the BEGIN block
                                if (!lookAhead(input, tempCurrentPos + END_KEYWORD_LENGTH, IF_KEYWORD, true)) {
                                    needEnd = false;
                                }
                            }
                        }
                    }
                    break;
  
            }
            tempCurrentPos++;
        }

        // never found delimiter
        if (tempCurrentPos == inputLength) {
            // The rest of the input becomes the last token.
            endOfNextToken = inputLength;
        }
    }
    
    /*
     * Returns true if a certain String can be found after the current Position.
     */
    private boolean lookAhead(String input, int position, String token, boolean ignoreCase)
    {
        // skip any whitespaces
        while (position < input.length() && Character.isWhitespace(input.charAt(position))) {    
            // Any whitespace is skipped, including newlines, so END followed by IF on the next
            // line still counts as END IF.
            ++position;
        }
    
        // see if we can find a match
        return input.regionMatches(ignoreCase, position, token, 0, token.length());    
    } 
    
    
    /*
     * Returns true if a certain String can be found before current Position. 
     */
    private boolean lookBehind(String input, int position, String token, boolean ignoreCase) {
        // skip any whitespace
        while (Character.isWhitespace(input.charAt(position))) {
            --position;
        }

        // see if we can find a match
        return input.regionMatches(ignoreCase, position-token.length()+1, token, 0, token.length());
    } 
   
    
    /*
     * Enable single- and double-quoted values to be recognized and skipped.
     */
    private void setInsideValue(char cha) {
        // A quote of the other kind inside a value is ignored, so "goOd'engineering" stays one
        // value.
        switch (cha) {
            case VALUE_DELIMITER_B:
                if (currentValueStatus == INSIDE_VALUE_B) {
                    currentValueStatus = OUTSIDE_VALUE;
                } else if (currentValueStatus == OUTSIDE_VALUE) { 
                    currentValueStatus = INSIDE_VALUE_B;
                }
                break;
                
            case VALUE_DELIMITER_A:
                if (currentValueStatus == INSIDE_VALUE_A) {
                    currentValueStatus = OUTSIDE_VALUE;
                } else if (currentValueStatus == OUTSIDE_VALUE) { 
                    currentValueStatus = INSIDE_VALUE_A;
                }
                break;
                
            default:
                throw new IllegalArgumentException("The character supplied [" + cha + "] is no value delimiter.");
        }
    } 


    /*
     * test whether it is currently processing inside of a quoted value.
     */
    private boolean insideValue() {
        return (currentValueStatus != OUTSIDE_VALUE);
    } 

 
    /**
     * This method reads in the file argument and prints the SQL statements found in it by using the
     * SqlStatementTokenizer.
     *
     * @param args required are: args[0] - the file to tokenize
     */
    public static void main(String[] args) throws Exception{
        // args[0] is required. Each statement is printed trimmed, between -> and <-.
        File file=new File(args[0]);
        System.err.println("Reading file "+file.getAbsolutePath());
        FileInputStream fis=new FileInputStream(file);
        byte[] bytes=new byte[(int)file.length()];
        fis.read(bytes);
        fis.close();
        
        String inputStr = new String(bytes,"UTF8");
        System.out.println("Reading done! Read "+inputStr.length()+" characters...");

        SqlStatementTokenizer sst = new SqlStatementTokenizer(inputStr);
        while (sst.hasMoreTokens()) {
            System.out.println("->" + sst.nextToken().trim() + "<-");
        }
    }
}
