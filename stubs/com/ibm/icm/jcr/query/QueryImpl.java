/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryResult;
import javax.jcr.query.QueryResultIterator;

import com.ibm.icm.jcr.NodeImpl;
import com.ibm.icm.jcr.Workspace;

/**
 * The XPath form the callers build: [/jcr:root/path]//element(*, type)[@name op 'literal' and ...],
 * type * for any type, date literals as DateValue writes them or in UTC ending in Z,
 * with op one of = != &lt; &lt;= &gt; &gt;= and literals quoted with doubled quotes inside, or another
 * property (@name op @other); conditions joined by and / or, grouped by parentheses, negated by not(...),
 * and isNotNull(@name).
 */
public class QueryImpl implements com.ibm.icm.jcr.query.Query {
  private static final Pattern STATEMENT =
      Pattern.compile("\\s*(?:/jcr:root)?(/[^\\[]*?)?//\\s*element\\(\\s*\\*\\s*,\\s*([^)\\s]+)\\s*\\)\\s*(?:\\[(.*)\\])?\\s*");
  private static final Pattern COMPARISON = Pattern.compile(
      "\\s*@([^\\s=!<>()]+)\\s*(=|!=|<=|>=|<|>)\\s*(?:'((?:[^']|'')*)'|\"((?:[^\"]|\"\")*)\"|(-?[0-9.]+)|@([^\\s=!<>()]+))");
  private static final Pattern NOT_NULL = Pattern.compile("\\s*isNotNull\\(\\s*@([^\\s)]+)\\s*\\)");
  private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

  private final Workspace workspace;
  private final String path;
  private final String type;
  private Object[] condition;
  private String text;
  private int position;
  private int maxResult = -1;
  private int firstResult;
  private int pageResults = -1;

  QueryImpl(Workspace workspace, String statement) throws InvalidQueryException {
    this.workspace = workspace;
    Matcher matcher = STATEMENT.matcher(statement);
    if (!matcher.matches()) {
      throw new InvalidQueryException("not a query this repository runs: " + statement);
    }
    path = matcher.group(1) == null ? "/" : matcher.group(1);
    type = matcher.group(2);
    if (matcher.group(3) != null) {
      text = matcher.group(3);
      condition = or();
      if (text.substring(position).trim().length() > 0) {
        throw new InvalidQueryException("not a condition this repository runs: " + text.substring(position));
      }
    }
  }

  /**
   * A condition is an Object[]: {"or"|"and", parts...}, {"not", part}, {"notnull", name} or
   * {"compare", name, operator, literal, other property name}.
   */
  private Object[] or() throws InvalidQueryException {
    List parts = new ArrayList();
    parts.add("or");
    parts.add(and());
    while (word("or")) {
      parts.add(and());
    }
    return parts.toArray();
  }

  private Object[] and() throws InvalidQueryException {
    List parts = new ArrayList();
    parts.add("and");
    parts.add(term());
    while (word("and")) {
      parts.add(term());
    }
    return parts.toArray();
  }

  private Object[] term() throws InvalidQueryException {
    if (word("not(")) {
      Object[] negated = new Object[] {"not", or()};
      close();
      return negated;
    }
    if (word("(")) {
      Object[] group = or();
      close();
      return group;
    }
    Matcher notNull = NOT_NULL.matcher(text).region(position, text.length());
    if (notNull.lookingAt()) {
      position = notNull.end();
      return new Object[] {"notnull", notNull.group(1)};
    }
    Matcher comparison = COMPARISON.matcher(text).region(position, text.length());
    if (!comparison.lookingAt()) {
      throw new InvalidQueryException("not a condition this repository runs: " + text.substring(position));
    }
    position = comparison.end();
    String literal = comparison.group(3) != null ? comparison.group(3).replaceAll("''", "'")
        : comparison.group(4) != null ? comparison.group(4).replaceAll("\"\"", "\"") : comparison.group(5);
    return new Object[] {"compare", comparison.group(1), comparison.group(2), literal, comparison.group(6)};
  }

  /** Steps over the word (or bracket) at the position, if it stands there. */
  private boolean word(String word) {
    int at = position;
    while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
    if (!text.startsWith(word, at)) return false;
    int end = at + word.length();
    if (Character.isLetter(word.charAt(word.length() - 1)) && end < text.length() && !Character.isWhitespace(text.charAt(end))
        && text.charAt(end) != '(') return false;
    position = end;
    return true;
  }

  private void close() throws InvalidQueryException {
    if (!word(")")) {
      throw new InvalidQueryException("missing ) in: " + text);
    }
  }

  /** "maxresult" bounds the number of results. */
  public void setOption(String name, String value) {
    if ("maxresult".equals(name)) {
      maxResult = Integer.parseInt(value);
    }
  }

  /**
   * Keeps pageCount pages of pageSize results from page pageNumber (counted from 1) on; the last
   * two arguments (always 0 and null from the callers) are not used.
   */
  public void setPaginationOptions(int pageNumber, int pageSize, int pageCount, int unused, Object unusedToo) {
    firstResult = Math.max(0, pageNumber - 1) * pageSize;
    pageResults = pageSize * pageCount;
  }

  /** A path that names no node gives no results. */
  public QueryResultIterator execute() {
    List found = new ArrayList();
    try {
      NodeImpl start = (NodeImpl) workspace.getNodeByAbsPath(path);
      for (Iterator i = start.getDescendants().iterator(); i.hasNext() && found.size() != maxResult; ) {
        NodeImpl node = (NodeImpl) i.next();
        if (("*".equals(type) || node.isNodeType(type)) && matches(node)) {
          found.add(node);
        }
      }
    } catch (PathNotFoundException e) {
      found.clear();
    } catch (RepositoryException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
    if (pageResults >= 0) {
      int from = Math.min(firstResult, found.size());
      found = new ArrayList(found.subList(from, Math.min(found.size(), from + pageResults)));
    }
    return new Results(found);
  }

  private boolean matches(NodeImpl node) throws RepositoryException {
    return condition == null || holds(node, condition);
  }

  private static boolean holds(NodeImpl node, Object[] condition) throws RepositoryException {
    String kind = (String) condition[0];
    if (kind.equals("or") || kind.equals("and")) {
      boolean or = kind.equals("or");
      for (int i = 1; i < condition.length; i++) {
        if (holds(node, (Object[]) condition[i]) == or) return or;
      }
      return !or;
    }
    if (kind.equals("not")) return !holds(node, (Object[]) condition[1]);
    if (kind.equals("notnull")) return node.hasProperty((String) condition[1]);
    String name = (String) condition[1];
    String literal = (String) condition[3];
    String other = (String) condition[4];
    if (!node.hasProperty(name)) return false;
    Value[] values = node.getProperty(name).getValues();
    Value[] others = null;
    if (other != null) {
      if (!node.hasProperty(other)) return false;
      others = node.getProperty(other).getValues();
    }
    for (int v = 0; v < values.length; v++) {
      for (int o = 0; o < (others == null ? 1 : others.length); o++) {
        int comparison = others == null ? compare(values[v], literal)
            : others[o].getType() == PropertyType.DATE && values[v].getType() == PropertyType.DATE
                ? Long.compare(values[v].getDate().getTimeInMillis(), others[o].getDate().getTimeInMillis())
                : compare(values[v], others[o].getString());
        if (holds(comparison, (String) condition[2])) return true;
      }
    }
    return false;
  }

  /** Dates compare as points in time, numbers as numbers, the rest as text. */
  private static int compare(Value value, String literal) throws RepositoryException {
    if (value.getType() == PropertyType.DATE) {
      try {
        String zoned = literal.endsWith("Z") ? literal.substring(0, literal.length() - 1) + "+0000" : literal;
        return Long.compare(value.getDate().getTimeInMillis(), new SimpleDateFormat(DATE_FORMAT).parse(zoned).getTime());
      } catch (ParseException e) {
        // not a date literal: compared as text below
      }
    }
    String text = value.getString();
    try {
      return Double.compare(Double.parseDouble(text), Double.parseDouble(literal));
    } catch (NumberFormatException e) {
      return text.compareTo(literal);
    }
  }

  private static boolean holds(int comparison, String operator) {
    if (operator.equals("=")) return comparison == 0;
    if (operator.equals("!=")) return comparison != 0;
    if (operator.equals("<")) return comparison < 0;
    if (operator.equals("<=")) return comparison <= 0;
    if (operator.equals(">")) return comparison > 0;
    return comparison >= 0;
  }

  private static class Results implements QueryResultIterator {
    private final List nodes;
    private int position;

    Results(List nodes) { this.nodes = nodes; }

    public boolean hasNext() { return position < nodes.size(); }

    public Object next() { return nextQueryResult(); }

    public void remove() { throw new UnsupportedOperationException(); }

    public long getSize() { return nodes.size(); }

    public QueryResult nextQueryResult() {
      if (!hasNext()) throw new NoSuchElementException();
      final NodeImpl node = (NodeImpl) nodes.get(position++);
      return new QueryResult() {
        public javax.jcr.Node getNode() { return node; }
        public String[] getNodePaths() { return new String[] {node.getPath()}; }
      };
    }
  }
}
