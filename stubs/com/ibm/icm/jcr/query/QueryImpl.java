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
 * with op one of = != &lt; &lt;= &gt; &gt;= and literals quoted with doubled quotes inside; parentheses
 * around conditions only group them.
 */
public class QueryImpl implements com.ibm.icm.jcr.query.Query {
  private static final Pattern STATEMENT =
      Pattern.compile("\\s*(?:/jcr:root)?(/[^\\[]*?)?//\\s*element\\(\\s*\\*\\s*,\\s*([^)\\s]+)\\s*\\)\\s*(?:\\[(.*)\\])?\\s*");
  private static final Pattern CONDITION = Pattern.compile(
      "\\s*\\(*\\s*@([^\\s=!<>]+)\\s*(=|!=|<=|>=|<|>)\\s*(?:'((?:[^']|'')*)'|\"((?:[^\"]|\"\")*)\"|(-?[0-9.]+))\\s*\\)*\\s*(and\\s|$)");
  private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

  private final Workspace workspace;
  private final String path;
  private final String type;
  private final List conditions = new ArrayList();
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
      Matcher condition = CONDITION.matcher(matcher.group(3));
      int position = 0;
      while (position < matcher.group(3).length()) {
        if (!condition.find(position) || condition.start() != position) {
          throw new InvalidQueryException("not a condition this repository runs: " + matcher.group(3).substring(position));
        }
        String literal = condition.group(3) != null ? condition.group(3).replaceAll("''", "'")
            : condition.group(4) != null ? condition.group(4).replaceAll("\"\"", "\"") : condition.group(5);
        conditions.add(new String[] {condition.group(1), condition.group(2), literal});
        position = condition.end();
      }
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
    for (Iterator i = conditions.iterator(); i.hasNext(); ) {
      String[] condition = (String[]) i.next();
      if (!node.hasProperty(condition[0])) return false;
      Value[] values = node.getProperty(condition[0]).getValues();
      boolean any = false;
      for (int v = 0; v < values.length && !any; v++) {
        any = holds(compare(values[v], condition[2]), condition[1]);
      }
      if (!any) return false;
    }
    return true;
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
