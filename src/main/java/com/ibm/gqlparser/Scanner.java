/*
 * Turns a GQL condition string into Token objects appended to the LexStream, between a start token
 * of kind 0 and an end token of kind 14. scan loops on skip_spaces and handles single-character
 * operators itself. On 'A', 'O' or 'I' it tries the AND/OR/IN keyword checks, and on anything else
 * it calls processIdentifierOrLiteral. The shared fields idx, next_byte, lookAhead,
 * foundIdentifier and processing_IN_literals decide whether the next word is read as an identifier
 * or a literal, and which follow set ends it. A token left at kind 15 stops scanning with a
 * ParserRuntimeException.
 */
package com.ibm.gqlparser;

import com.ibm.ws.wmm.datatype.impl.gql.exception.ParserRuntimeException;

import java.io.IOException;
import java.util.HashSet;

class Scanner implements gqlsym {

    public static final String CLASSNAME = "com.ibm.gqlparser.gqlsym";
    public static final int END_OF_STRING = 0;
    /**
     * next_byte holds the current character, with 0 meaning end of input; after each read, idx is
     * the index of the character after it.
     */
    int next_byte = 0;
    /**
     * Set only by skip_spaces to the character at idx, or 0 at end; scan uses it to tell "<=" and
     * ">=" from "<" and ">".
     */
    int lookAhead = 0;
    StringBuffer input = null;
    int idx = 0;
    int inputLength = 0;
    boolean debug = false;
    LexStream lex_stream = null;
    /**
     * False means the next word is read as an attribute name; true means it is read as a value;
     * each completed word flips it outside IN lists.
     */
    boolean foundIdentifier = false;
    /**
     * Set by checkForIn and cleared by the closing ')'; while true, literals do not flip
     * foundIdentifier, so every comma-separated value in the list is read as a literal.
     */
    boolean processing_IN_literals = false;
    boolean escaped_quote = false;
    /**
     * Each follow set holds one-character strings; a word ends when the character after it,
     * converted to a String, is in the set.
     */
    HashSet followIdentifier = new HashSet();
    HashSet followStringLiteral = new HashSet();
    HashSet followLogical = new HashSet();
    HashSet followIn = new HashSet();

    Scanner(boolean debug,
    LexStream lex_stream,
    StringBuffer input) {
        this.debug = debug;
        this.lex_stream = lex_stream;
        this.input = input;
        this.inputLength = input.length();

        // An identifier ends at a space or at an operator, so "age>5" yields "age" and then ">"
        // without needing spaces.
        followIdentifier.add(" ");
        followIdentifier.add("<");
        followIdentifier.add(">");
        followIdentifier.add("=");
        followStringLiteral.add("AND");
        followStringLiteral.add("OR");
        followStringLiteral.add(")");
        // A bare literal ends at ')' or at end of input, where next_byte 0 matches "\0"; "," is
        // added only while an IN list is open.
        followStringLiteral.add("\0");
        // AND, OR and IN count as keywords only when followed by a space or '('.
        followLogical.add(" ");
        followLogical.add("(");
        followIn.add(" ");
        followIn.add("(");
    }

    /**
     * Scans the first command-line argument with debug on and prints the tokens that result.
     */
    public static void main(String[] args) {
        if (args.length >= 1) {
            System.out.println("Command Line arg: " + args[0]);
        } else {
            System.out.println("You must supply a test string.");
            System.exit(0);
        }
        Scanner scan = new Scanner(true,
        new LexStream(),
        new StringBuffer(args[0]));
        scan.scan();
        scan.lex_stream.dump();
    }

    /**
     * Returns the first non-space character, already consumed so that idx points past it, or 0
     * when only spaces remain; lookAhead is refreshed on every step.
     */
    int skip_spaces() {
        for (; ; ) {
            if (this.idx >= this.inputLength) {
                this.next_byte = 0; // end of string
                break;
            } else {
                this.next_byte = this.input.charAt(this.idx);
                this.idx++;
                if (this.idx == this.inputLength) {
                    this.lookAhead = 0; // end of string
                } else {
                    this.lookAhead = this.input.charAt(this.idx);
                }
                if (this.idx > this.inputLength ||
                !Character.isSpace((char) this.next_byte)) {
                    break;
                }
            }
        }
        return this.next_byte;
    }

    String scan_symbol()
    throws IOException {
        StringBuffer buffer = new StringBuffer();
        while (this.next_byte != '\n' &&
        !Character.isSpace((char) this.next_byte)) {
            buffer.append((char) this.next_byte);
        }
        return buffer.toString();
    }

    void scan() {
        Token token = null;
        Token start_token = new Token();
        start_token.kind = 0; // start token
        start_token.name = "";
        this.lex_stream.tokens.addElement(start_token);

        final String METHODNAME = "scan()";
        // Each pass adds one token; the loop ends when skip_spaces reports end of input.
        while ((this.next_byte = skip_spaces()) != END_OF_STRING) {
            token = new Token();
            switch (this.next_byte) {
                case '(':
                    token.kind = 1; // left paren
                    token.name = "(";
                    // The '(' after IN opens the value list, so from now on a comma ends each
                    // literal.
                    if (processing_IN_literals) {
                        followStringLiteral.add(",");
                    }
                    break;
                case ')':
                    token.kind = 2; // right paren
                    token.name = ")";
                    // After "name IN (...)", foundIdentifier is still true from the name; flipping
                    // it here makes the word after the next AND/OR an identifier again.
                    if (processing_IN_literals) {
                        foundIdentifier = !foundIdentifier;
                        followStringLiteral.remove(",");
                        processing_IN_literals = false;
                    }
                    break;
                case '<':
                    if (lookAhead == '=') {
                        token.kind = 6; // <=
                        token.name = "<=";
                        // skip_spaces already consumed '<', so idx points at the '='; this extra
                        // step consumes it.
                        this.idx++;
                    } else {
                        token.kind = 3; // <
                        token.name = "<";
                    }
                    break;
                case '>':
                    if (lookAhead == '=') {
                        token.kind = 7; // >=
                        token.name = ">=";
                        this.idx++;
                    } else {
                        token.kind = 4; // >
                        token.name = ">";
                    }
                    break;
                case '=':
                    token.kind = 5; // =
                    token.name = "=";
                    break;
                case ',':
                    token.kind = 13; // IN list delimiter
                    token.name = ",";
                    break;
                // A keyword check that fails leaves logToken null and falls through to default, so
                // words such as "Age" or "OFFICE" are still read as identifiers or literals.
                case 'A':
                case 'O':
                case 'I':
                    Token logToken = null;
                    if (this.next_byte == 'A') {
                        logToken = checkForAnd();
                    }
                    if (this.next_byte == 'O') {
                        logToken = checkForOr();
                    }
                    if (this.next_byte == 'I') {
                        logToken = checkForIn();
                    }
                    if (logToken != null) {
                        token = logToken;
                        break;
                    }
                default:
                    processIdentifierOrLiteral(token);
            }
            // processIdentifierOrLiteral leaves kind 15 when no follow character or closing quote
            // ends the word; the message reports how many tokens were already collected.
            if (token.kind == 15) { // lexical error
                throw new ParserRuntimeException(
                    "LEXICAL_ERROR", "ERROR on token " +
                    this.lex_stream.tokens.size(), CLASSNAME, METHODNAME,
                    null);
            }
            this.lex_stream.tokens.addElement(token);
        }
        Token end_token = new Token();
        end_token.kind = 14; // end token
        end_token.name = "";
        this.lex_stream.tokens.addElement(end_token);
    }

    // lookforward for "AND" then would need to see either space or '(' in followers
    Token checkForAnd() {
        // On entry idx points just past 'A'. For "AND (" it checks 'N' and 'D', then the follower
        // '(', and advances idx by 2 so the follower is read next. Because of the bound check, an
        // AND at the very end of the input is not a keyword.
        Token token = null;
        if (this.idx + 2 < this.inputLength &&
        input.charAt(this.idx) == 'N' &&
        input.charAt(this.idx + 1) == 'D' &&
        followLogical.contains(new Character(input.charAt(this.idx + 2)).toString())) {
            token = new Token();
            token.kind = 9; // AND
            token.name = "AND";
            this.idx += 2;
        }
        return token;
    }

    // lookforward for "OR" then would need to see either space or '(' in followers
    Token checkForOr() {
        // Same pattern as checkForAnd: 'R' at idx and a space or '(' after it; idx advances by one
        // past the 'R'.
        Token token = null;
        if (this.idx + 1 < this.inputLength &&
        input.charAt(this.idx) == 'R' &&
        followLogical.contains(new Character(input.charAt(this.idx + 1)).toString())) {
            token = new Token();
            token.kind = 10; // OR
            token.name = "OR";
            this.idx++;
        }
        return token;
    }

    // lookforward for "IN" then would need to see either space or '(' in followers
    Token checkForIn() {
        // Recognises IN followed by a space or '(' and switches the scanner into IN-list mode for
        // the literals that follow.
        Token token = null;
        if (this.idx + 1 < this.inputLength &&
        input.charAt(this.idx) == 'N' &&
        followIn.contains(new Character(input.charAt(this.idx + 1)).toString())) {
            token = new Token();
            token.kind = 8; // IN
            token.name = "IN";
            this.idx++;
            processing_IN_literals = true;
        }
        return token;
    }

    /**
     * The token stays at kind 15 unless a follow character or a closing quote ends the word. Its
     * name is filled in either way, so that scan can report an error.
     */
    private void processIdentifierOrLiteral(Token token) {
        // This is an attribute or string/numeric literal
        StringBuffer buffer = new StringBuffer();
        int kind = 0;
        HashSet follow = null;
        boolean inFollowSet = false;
        token.kind = 15; // lexical error until proven otherwise

        if (foundIdentifier) {
            // We're looking for a literal
            kind = 12; // string literal
            if (this.next_byte == '"') {
                boolean unterminatedString = false;
                this.escaped_quote = false;
                getNextCharEscape2DoubleQuotes();	// to skip the leading quote; sets escaped_quote if the literal begins with two double quotes
                unterminatedString = getQuotedLiteral(buffer);
                token.name = buffer.toString().trim();
                // Returning with kind still 15 makes scan throw for a literal whose closing quote
                // is missing.
                if (unterminatedString) {
                    return;
                } else {
                    token.kind = kind;
                    return;
                }
            }
            follow = followStringLiteral;
        } else {
            // We're looking for an identifier
            kind = 11; // identifier
            follow = followIdentifier;
        }

        // Accumulate an identifier or possible literal
        do {
            // Each pass appends the current character and loads the next; the loop stops when that
            // next character is in the follow set.
            char c = getNextChar();
            buffer.append(c);
            inFollowSet =
            follow.contains(
                new Character((char) this.next_byte).toString());
            // A space alone does not end a literal. It ends only when the word after it passes the
            // AND/OR check, so "John Smith AND x=1" gives the literal "John Smith". idx is
            // restored because the checks advance it.
            if (!inFollowSet && foundIdentifier && Character.isSpace(c)) {
                int old_idx = idx;
                if ((this.next_byte == 'A' && checkForAnd() != null) ||
                (this.next_byte == 'O' && checkForOr() != null)) {
                    inFollowSet = true;
                    idx = old_idx;
                }
            }
        } while (!inFollowSet && this.idx <= this.inputLength);
        if (inFollowSet) {
            token.kind = kind;
            if (!processing_IN_literals) {
                foundIdentifier = !foundIdentifier;
            }
            // Steps back so that the terminating character, now in next_byte, is read again by
            // skip_spaces as the start of the next token.
            this.idx--;
        }
        token.name = buffer.toString().trim();
    }

    /**
     * Returns the current character and loads the next one; at end it sets next_byte to 0 and
     * moves idx one past inputLength.
     */
    private char getNextChar() {
        char retChar = (char) this.next_byte;
        if (this.idx == this.inputLength) { // next char is terminator
            this.next_byte = 0;
            this.idx++;
        } else {
            this.next_byte = this.input.charAt(this.idx++);
        }
        return retChar;
    }

    // Like getNextChar(), but collapses two consecutive double quotes into one.
    private char getNextCharEscape2DoubleQuotes() {
        // Two quotes in a row are kept as one, and escaped_quote stops getQuotedLiteral from
        // treating that quote as the closing one. For "a""b" the buffer becomes a"b.
        char retChar = this.getNextChar();
        // Handle escaped double quotes
        if (this.idx <= this.inputLength - 1 && (this.next_byte == '"') &&
        (this.input.charAt(this.idx) == '"')) {
            this.getNextChar(); // we want to keep only the first quote
            this.escaped_quote = true;
        }
        return retChar;
    }

    /*
     * Scan a literal enclosed in double quotes.
     * This method only called after leading '"' has been detected.
     */
    private boolean getQuotedLiteral(StringBuffer buffer) {
        // Stops at the first quote that is not escaped, or at end of input. After the loop that
        // closing quote is in next_byte and idx is already past it.
        while (this.next_byte != 0 && (this.next_byte != '"' || this.escaped_quote)) {
            this.escaped_quote = false;
            char c = getNextCharEscape2DoubleQuotes();
            buffer.append(c);
        }
        // A complete quoted value finishes the name-value pair, except inside an IN list.
        if (!processing_IN_literals) {
            foundIdentifier = !foundIdentifier;
        }
        // end of input reached without a trailing quote is an error
        if (this.next_byte == END_OF_STRING) {
            return true;
        }
        return false;
    }
}
