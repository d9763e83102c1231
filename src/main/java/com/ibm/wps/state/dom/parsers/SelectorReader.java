package com.ibm.wps.state.dom.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.selectors.exceptions.EmptySubstituteException;
import com.ibm.wps.state.dom.selectors.exceptions.NoTokenException;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.dom.selectors.exceptions.TooManyTokensException;
import com.ibm.wps.state.dom.selectors.exceptions.UnsupportedSyntaxException;
import com.ibm.wps.state.nls.dom.parsers.exceptions.NlsSAXSelectorException;
import com.ibm.wps.state.nls.dom.selectors.exceptions.NlsEmptySubstituteException;
import com.ibm.wps.state.nls.dom.selectors.exceptions.NlsNoTokenException;
import com.ibm.wps.state.nls.dom.selectors.exceptions.NlsTooManyTokensException;
import com.ibm.wps.state.nls.dom.selectors.exceptions.NlsUnsupportedSyntaxException;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Selector path parser/reader. Generates SAX events for a selector path:
 * first an "absolute" or "relative" element, then for each token separated
 * by '/' a "select", "regex", "*" or "equals" element. Restrictions in
 * brackets are enclosed in a "selector" element.
 */
public class SelectorReader
    extends SAXGenerator
    implements Constants {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " //$NON-NLS-1$
      + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
      + "(C) Copyright Sample Vendor 2001, 2008" //$NON-NLS-1$
      + " - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract" //$NON-NLS-1$
      + " with Sample Vendor."; //$NON-NLS-1$

  private static final Logger LOGGER = LogManager.getLogManager()
      .getLogger(SelectorReader.class);

  /**
   * All nodes wildcard.
   */
  public static final String ALL_NODES = "*"; //$NON-NLS-1$

  /**
   * RegEx markers.
   */
  public static final String REGEX_MARKERS = "*?"; //$NON-NLS-1$

  // separators
  public static final String TOKEN_SEP = "/"; //$NON-NLS-1$

  protected static final char TOKEN_SEP_CHAR = '/';
  protected static final char SINGLE_QUOTES_CHAR = '\'';
  protected static final char DOUBLE_QUOTES_CHAR = '"';

  public static final String RESTRICT_SEP = "[]"; //$NON-NLS-1$
  public static final String ATTRIBUTE_SEP = "@"; //$NON-NLS-1$
  public static final String EQUAL_SEP = "'="; //$NON-NLS-1$
  /**
   * Braces are returned as tokens too: "{user}" splits into "{", "user", "}".
   */
  public static final String SUBST_SEP = "{}"; //$NON-NLS-1$

  /**
   * Number of tokens generated when trying to locate the substituted name. 
   */
  public static final int TOKEN_COUNT = 3;

  
  // class attributes
  
  protected final CharWriter writer = new CharWriter();


  // utilities

  /**
   * Parse a selector path.
   * <p/>
   * This method splits the path into tokens at the '/' separators outside
   * of quotes and parses each non-empty token.
   * @param systemId selector path
   * @throws SAXException SAX event generation failed
   * @throws NoTokenException unexpected empty token
   * @throws TooManyTokensException too many tokens in an equality
   * @throws UnsupportedSyntaxException refuse to parse
   * @throws EmptySubstituteException substitution name is empty
   */
  private void parseString(String systemId)
      throws SAXException,
             NoTokenException,
             TooManyTokensException,
             UnsupportedSyntaxException,
             EmptySubstituteException {

    startDocument();

    // path or relative path of nodes selection

    if (systemId.startsWith(TOKEN_SEP)) {
      // A leading '/' only decides absolute; the empty token it leaves is skipped below.
      element("absolute"); //$NON-NLS-1$
    } else {
      element("relative"); //$NON-NLS-1$
    }

    // split XPath into tokens
    try {
      // The field writer is reused across parses, so it is emptied before the first token.
      writer.reset();
      char[] data = systemId.toCharArray();

      int pos = 0;

      // The loop runs at least once, so a path without '/' still yields a token; writeNextToken
      // returns -1 after the last one. Example: "/a/b" gives "", "a" and "b", and the empty first
      // token is skipped.
      do {
        // separate data into tokens
        pos = writeNextToken(writer, data, pos);

        String token = writer.toString();

        // parse token, avoid empty token
        if (token.length() > 0) {
          // Empty tokens from "//" or a trailing '/' produce no events.
          parseToken(systemId, token);
        }

        writer.reset();
      } while (pos >= 0);
    } catch (IOException e) {
      throw new NlsSAXIOException(e);
    }

    endDocument();
  }

  /**
   * Process a token. The node selector comes before the first '[' character,
   * the restrictions follow in brackets.
   * @param systemId selector path
   * @param token text to parse
   * @throws NoTokenException selector is missing
   * @throws TooManyTokensException too many tokens in an equality
   * @throws UnsupportedSyntaxException unsupported selector
   * @throws EmptySubstituteException empty substitution
   * @throws SAXException unexpected problem encountered
   */
  private void parseToken(String systemId, String token)
      throws NoTokenException,
             TooManyTokensException,
             UnsupportedSyntaxException,
             EmptySubstituteException,
             SAXException {

    // analyse token content

    StringTokenizer st = new StringTokenizer(token, RESTRICT_SEP);

    // Example: "a[@id='x']" counts 2 tokens; a token made only of brackets, such as "[]", counts
    // 0.
    switch (st.countTokens()) {

      case 0:
        throw new NlsNoTokenException(systemId);

      case 1:
        // token without restrictions
        parseEqualToken(systemId, st.nextToken());
        break;

      // Brackets are not matched as pairs: "a[b][c]" and "a[b[c]]" both give "a" followed by
      // restrictions "b" and "c".
      default:
        // token with restrictions
        parseTokenWithSelector(systemId, st.nextToken(), st);
        break;

    }
  }

  /**
   * Parse token with selector. Create a selector tag.
   * @param systemId selector path
   * @param nodePath path of the selected node
   * @param st string tokenizer
   * @throws NoTokenException selector is missing
   * @throws TooManyTokensException too many tokens in an equality
   * @throws UnsupportedSyntaxException unsupported selector
   * @throws EmptySubstituteException empty substitution
   * @throws SAXException unexpected problem encountered
   */
  private void parseTokenWithSelector(String systemId, String nodePath,
      StringTokenizer st)
      throws NoTokenException,
             TooManyTokensException,
             UnsupportedSyntaxException,
             EmptySubstituteException,
             SAXException {
    // node selector before the restrictions
    // use recursivity, to make tree containing all selectors
    parseToken(systemId, nodePath);

    // open the restriction scope
    push("selector"); //$NON-NLS-1$

    // Each restriction is parsed recursively inside the "selector" region opened after the node
    // selection.
    while (st.hasMoreTokens()) {
      parseToken(systemId, st.nextToken());
    }

    // pop the current element
    pop();
  }

  /**
   * Process an attribute token.
   * @param systemId selector path
   * @param attributeName attribute name
   * @param attributeValue attribute value
   * @throws EmptySubstituteException empty substitution
   * @throws NoTokenException selector is missing
   * @throws UnsupportedSyntaxException unsupported selector
   * @throws SAXException unexpected problem encountered
   */
  private void parseTokenWithEquality(String systemId, String attributeName,
      String attributeValue)
      throws EmptySubstituteException,
             NoTokenException,
             UnsupportedSyntaxException,
             SAXException {
    // Only attribute equalities are accepted: "@id='x'" passes, "id='x'" is rejected.
    if (attributeName.startsWith(ATTRIBUTE_SEP)) {

      attributeName = attributeName.substring(ATTRIBUTE_SEP.length());

      // attribute selection
      clearAttributes();
      addAttribute("name", attributeName); //$NON-NLS-1$

      // isolate attribute if it's a substitution
      String result = getSubstitution(systemId, attributeValue);
      // A substituted value such as "{uid}" is emitted as value "uid" with subst set to "true".
      if (result != null) {
        addAttribute("subst", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        addAttribute("value", result); //$NON-NLS-1$
      } else {
        addAttribute("value", attributeValue); //$NON-NLS-1$
      }

      element("equals", getAttributes()); //$NON-NLS-1$
    } else {
      throw new NlsUnsupportedSyntaxException(attributeName, systemId);
    }
  }

  /**
   * Process last token, the one containing the name.
   * @param systemId selector path
   * @param context token containing name
   * @throws TooManyTokensException too many tokens in an equality
   * @throws EmptySubstituteException empty substitution
   * @throws NoTokenException selector is missing
   * @throws UnsupportedSyntaxException unsupported selector
   * @throws SAXException unexpected problem encountered
   */
  private void parseEqualToken(String systemId, String context)
      throws TooManyTokensException,
             EmptySubstituteException,
             NoTokenException,
             UnsupportedSyntaxException,
             SAXException {

    // Quotes are optional: "@id=x" also splits into two tokens. Double quotes are not delimiters
    // and stay in the value, and "@id='a=b'" gives three tokens and throws.
    StringTokenizer st = new StringTokenizer(context, EQUAL_SEP);
    switch (st.countTokens()) {

      // Reached for a name made only of delimiters, such as "=" or "''".
      case 0:
        throw new NlsNoTokenException(systemId);

      case 1:
        // context containing a single name
        parseSingleToken(systemId, st.nextToken());
        break;

      case 2:
        // the first token contains the attribute name, the second the
        // value of the attribute.
        parseTokenWithEquality(systemId, st.nextToken(), st.nextToken());
        break;

      default:
        throw new NlsTooManyTokensException(systemId, st.countTokens());
    }
  }

  /**
   * Handle a single token name: either the name of a node or
   * an attribute.
   * Hint: use regular expression to select nodes.
   * Regular expression are restricted and only support the "*"
   * and "?" markers.
   * @param systemId selector path
   * @param namePart substring including the name
   * @throws EmptySubstituteException empty substitution
   * @throws NoTokenException selector is missing
   * @throws UnsupportedSyntaxException unsupported selector
   * @throws SAXException unexpected problem encountered
   */
  private void parseSingleToken(String systemId, String namePart)
      throws EmptySubstituteException,
             NoTokenException,
             UnsupportedSyntaxException,
             SAXException {

    // Attributes of the previous element must not leak into this one.
    clearAttributes();

    String result = namePart;

    // attribute selection
    if (result.startsWith(ATTRIBUTE_SEP)) {
      // The leading '@' is dropped, so "@x" and "x" produce the same event.
      result = result.substring(ATTRIBUTE_SEP.length());
    }

    // Only a lone "*" selects all nodes; "a*" falls through to the regex case.
    if (ALL_NODES.equals(result)) {

      // select all nodes without conditions
      element(ALL_NODES);

    } else {

      // Any '*' or '?' makes the name a regex; a regex name is never checked for a substitution.
      for (int i = REGEX_MARKERS.length() - 1; i >= 0; --i) {

        if (result.indexOf(REGEX_MARKERS.charAt(i)) >= 0) {
          addAttribute("name", result); //$NON-NLS-1$
          element("regex", getAttributes());
          return;
        }
      }

      // isolate attribute if it's a substitution
      String resultSubst = getSubstitution(systemId, result);
      if (resultSubst != null) {
        addAttribute("subst", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        addAttribute("name", resultSubst); //$NON-NLS-1$
      } else {
        addAttribute("name", result); //$NON-NLS-1$
      }

      element("select", getAttributes());
    }
  }

  /**
   * Try to find and return the selector substitution name.
   * @param systemId selector path
   * @param value substitution
   * @return selector substitution, <code>null</code> if there is no substitution
   * @throws NoTokenException selector is missing
   * @throws UnsupportedSyntaxException unsupported selector
   * @throws EmptySubstituteException empty substitution
   */
  protected String getSubstitution(String systemId, String value)
      throws EmptySubstituteException, NoTokenException,
      UnsupportedSyntaxException {

    // try to find name substitution
    StringTokenizer substP = new StringTokenizer(value, SUBST_SEP, true);

    // if countTokens returns 1, token is not a substitution.
    // if returns 3, the central token is the substitution value.
    switch (substP.countTokens()) {

      case 0:
        // wrong selector
        throw new NlsNoTokenException(systemId);

      // Example: a lone "{" is a delimiter token and is rejected; "uid" returns null.
      case 1:
        // no substitution, a lone brace is invalid
        if (SUBST_SEP.indexOf(substP.nextToken()) >= 0) {
          throw new NlsUnsupportedSyntaxException(value, systemId);
        } else {
          return null;
        }
      // Read as brace, name, brace: "{uid}" returns "uid".
      case TOKEN_COUNT:

        // skip separator
        substP.nextToken();

        // selector to substitute
        String subst = substP.nextToken();
        if ((subst != null) && (subst.length() > 0)) {

          // return substitution
          return subst;
        } else {
          throw new NlsEmptySubstituteException(systemId);
        }
      // "{}" gives two tokens and "{a}{b}" six; both are rejected.
      default:
        throw new NlsUnsupportedSyntaxException(value, systemId);
    }
  }

  /**
   * @see org.xml.sax.XMLReader#parse()
   */
  public void parse() throws SAXException, IOException {
    // Without an input there is nothing to read, so this overload is refused.
    throw new UnsupportedOperationException();
  }

  /**
   * @see org.xml.sax.XMLReader#parse(InputSource)
   */
  public void parse(InputSource input) throws SAXException, IOException {
    try {
      // A local writer, since parseString resets and reuses the field writer for its tokens.
      CharWriter writer = new CharWriter();

      // read input in to writer
      writer.read(input.getCharacterStream());

      // parse selector
      parseString(writer.toString());
    } catch (SelectorException e) {
      // Selector errors are wrapped so parse keeps the XMLReader signature.
      throw new NlsSAXSelectorException(e);
    }
  }

  /**
   * @see org.xml.sax.XMLReader#parse(String)
   */
  public void parse(String systemId) throws SAXException, IOException {
    parse(new InputSource(new StringReader(systemId)));
  }

  /**
   * Separate the XPath into different tokens.
   * @param token writer receiving the token
   * @param data path to parse
   * @param position position to start
   * @return position after the token separator, -1 if the end of data was reached
   * @throws IOException error reading input path
   */
  protected int writeNextToken(CharWriter token, char[] data, int position)
      throws IOException {

    // Quote state: a '/' inside '...' or "..." is kept in the token, and the other quote kind is
    // literal there. Example: "a[@v='x/y']/b" gives "a[@v='x/y']" then "b".
    boolean singleQuotes = false;
    boolean doubleQuotes = false;

    int end = data.length;

    for (int pos = position; pos < end; ++pos) {

      char c = data[pos];

      if (!singleQuotes && !doubleQuotes) {

        // reach the node path separator?
        if (TOKEN_SEP_CHAR == c) {
          // The separator is not written; the next call starts just after it.
          return (pos + 1);
        }

        // is position inside of a quoted value?

        if (SINGLE_QUOTES_CHAR == c) {
          // From here until the matching quote, '/' no longer splits; an unclosed quote keeps the
          // rest of the path in one token.
          singleQuotes = true;
        } else if (DOUBLE_QUOTES_CHAR == c) {
          doubleQuotes = true;
        }

      } else {

        // leaves a quotation string?

        if ((singleQuotes) && (SINGLE_QUOTES_CHAR == c)) {
          singleQuotes = false;
        } else if ((doubleQuotes) && (DOUBLE_QUOTES_CHAR == c)) {
          doubleQuotes = false;
        }

      }

      // write next char

      token.append(c);

    }

    // we are at last reached the end of data;
    return -1;

  }
}
