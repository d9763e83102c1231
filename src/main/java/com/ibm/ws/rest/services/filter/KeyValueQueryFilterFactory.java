package com.ibm.ws.rest.services.filter;

import com.ibm.ws.rest.services.filter.internal.KeyValueQueryFilterDefault;
import com.ibm.ws.rest.services.filter.internal.KeyValueQueryFilterEq;

import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds filters from text of the form "key in [v1, v2]" or "key eq value". Any other text raises
 * QueryFilterException.
 */
public class KeyValueQueryFilterFactory implements QueryFilterFactory 
{
  /**
   * Because ".*" is greedy, the list runs up to the last "]". The key may hold word characters
   * only.
   */
  private Pattern inFilterExprParser = Pattern.compile("^\\s*(\\w*)\\s+in\\s+\\[(.*)\\]\\s*$");
  private Pattern eqFilterExprParser = Pattern.compile("^\\s*(\\w*)\\s+eq\\s+(.*)\\s*$");
  
  /**
   * Make a query filter given filter expression.
   * 
   * @param filterExpr Filter expression
   * @return Query filter
   */
  public KeyValueQueryFilter make(String filterExpr) throws QueryFilterException
  {
    return parseQueryFilter(filterExpr);
  }
  
  /**
   * Parse the filterStr and construct a filter from it.
   * <P>
   * For example <code>industryCode04 in [11-00-02, 11-00-01]</code> 
   * would construct a filter that matches <code>{ "industryCode04": "11-00-01"}</code> 
   * or <code>{ "industryCode04": "11-00-02"}</code> but does not match <code>{ "industryCode04": "12-00-02"}</code>.
   * </P>
   * <P>
   * The simplest example is <code>name eq value</code> which would match all keys with value &lt;key&gt;=value.
   * </P>
   * 
   * Valid keywords are:
   * <ul>
   * <li><i>in</i></li>
   * <li><i>eq</i></li>
   * </ul>
   * 
   * @param filterStr Filter expression, e.g. <code>industryCode04 in [11-00-02, 11-00-01]</code>
   * @return Query filter
   */
  private KeyValueQueryFilter parseQueryFilter(String filterStr) throws QueryFilterException {
    String origFilterStr = filterStr;
    // Escaped brackets, commas, "*" and "_" are first swapped for %-markers. This way they neither
    // end the list, split it, nor act as wildcards.
    filterStr = escape(filterStr);
    Pattern p;
    Matcher m;
    p = inFilterExprParser;
    m = p.matcher(filterStr);
    // The in form is tried first. Both forms can never match the same text, since the key admits
    // no spaces.
    if(m.matches()) {
      String attribute = unescape(m.group(1));
      String filterStrArr = m.group(2);
      StringBuffer buf = new StringBuffer();
      
      buf.append('(');
      // Tokens are trimmed and runs of commas give no extra token, so "[a, b]" yields
      // "(\Qa\E|\Qb\E)". An empty list yields "()", which matches only the empty string.
      StringTokenizer token = new StringTokenizer(filterStrArr, ",");
      while (token.hasMoreTokens()) {
          String str = unescapeArrayExpr(token.nextToken());
          String regexStr = toRegexp(str);
          str = unescapeRegexp(str);
          buf.append(regexStr);
          if (token.hasMoreTokens()) {
              buf.append('|');
          }
      }
      buf.append(')');
      Pattern reg = Pattern.compile(buf.toString());
      return new KeyValueQueryFilterDefault(attribute, reg);
    }
    p = eqFilterExprParser;
    m = p.matcher(filterStr);
    if(m.matches()){
        String key = unescape(m.group(1));
        String value = unescape(m.group(2));
        return new KeyValueQueryFilterEq(key, value);
    }
    errorMessage("", origFilterStr, (Object[]) null);
    // Never reached, because errorMessage always throws.
    return null;
  }
  
  /**
   * Issue message about the syntax error.
   * 
   * @param detail Detailed info
   * @param filterStr Specification
   */
  private void errorMessage(String detail, String filterStr, Object ... args) throws QueryFilterException {
    
    final String msg = "Syntax error in filter expression: " + filterStr + ". ";
    String formattedMsg = MessageFormat.format(msg + detail, args);
    throw new QueryFilterException(formattedMsg);
  }
  
  /**
   * Translate from regular expression to Java regexp.
   * @param regexpr Regexp
   * @return Java regexp.
   */
  private String toRegexp(String regexpr) {
      // now regexpr is already unescaped (see: unescapeArrayExpr())
      StringBuilder result = new StringBuilder();
      StringBuilder literal = new StringBuilder();
      // Each unescaped "*" becomes ".*" and each "_" becomes "."; all other text is quoted. For
      // example, "11-*" gives "\Q11-\E.*".
      for (int i = 0; i < regexpr.length(); i++) {
          char c = regexpr.charAt(i);
          if (c == '*') {
              appendQuoted(result, literal);
              result.append(".*");
          } else if (c == '_') {
              appendQuoted(result, literal);
              result.append('.');
          } else if (regexpr.startsWith("%EA", i)) {
              literal.append('*');
              i += 2;
          } else if (regexpr.startsWith("%EU", i)) {
              literal.append('_');
              i += 2;
          } else if (regexpr.startsWith("%%", i)) {
              literal.append('%');
              i += 1;
          } else {
              literal.append(c);
          }
      }
      appendQuoted(result, literal);
      return result.toString();
  }

  /**
   * Append literal text as a quoted Java regexp and reset the literal buffer.
   * @param result Target regexp
   * @param literal Literal text
   */
  private void appendQuoted(StringBuilder result, StringBuilder literal) {
      // Skips empty runs so that no empty "\Q\E" pairs are emitted.
      if (literal.length() > 0) {
          result.append(Pattern.quote(literal.toString()));
          literal.setLength(0);
      }
  }

  /**
   * Escape special characters in regexp so we can recognize it as and array expression <code>[r1, r2, ..., rN]</code>.
   * @param regexpr Regular expression
   * @return Escaped regular expression
   */
  private String escape(String regexpr) {
      // Percent signs are doubled before any marker is added, so a literal "%" travels as "%%" and
      // decodes back to one.
      regexpr = regexpr.replace("%", "%%");
      regexpr = regexpr.replace("\\[", "%O");
      regexpr = regexpr.replace("\\]", "%C");
      regexpr = regexpr.replace("\\*", "%EA");
      regexpr = regexpr.replace("\\_", "%EU");
      regexpr = regexpr.replace("\\,", "%D");
      return regexpr;
  }
  
  /**
   * Unescape array content (<code>[r1, r2, ..., rN]</code>).
   * @param regexpr Escaped regular expression
   * @return regular expression not yet converted to Java regexp;
   * and still needs unescaping special chars.
   */
  private String unescapeArrayExpr(String regexpr) {
      // Restores only the list-level markers and trims the token. The "*", "_" and "%" markers
      // stay in place for toRegexp.
      regexpr = regexpr.replace("%%", "\0");
      regexpr = regexpr.replace("%D", ",");
      regexpr = regexpr.replace("%O", "[");
      regexpr = regexpr.replace("%C", "]");
      regexpr = regexpr.replace("\0", "%%").trim();
      return regexpr;
  }
  
  /**
   * Unescape regexp.
   * @param regexpr String
   * @return Unescaped regular expression.
   */
  private String unescapeRegexp(String regexpr) {
      regexpr = regexpr.replace("%%", "\0");
      regexpr = regexpr.replace("%EA", "\\*");
      regexpr = regexpr.replace("%EU", "\\_");
      regexpr = regexpr.replace("\0", "%");
      return regexpr;
  }
  
  /**
   * Fully unescape expression.
   * @param regexpr Regular expression
   * @return Unescaped expression
   */
  private String unescape(String regexpr) {
      String str = unescapeArrayExpr(regexpr);
      str = unescapeRegexp(str);
      return str;
  }
}
