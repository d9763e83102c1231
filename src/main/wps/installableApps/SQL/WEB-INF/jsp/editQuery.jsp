<%@ page import="com.ibm.wps.portlets.sql.WpsSqlQuery,org.apache.jetspeed.portlet.PortletResponse" %><%--
  A query to add or change (sql_query, the default query for a new one): its name, JDBC driver,
  database URL, user, password, SELECT statement and column names; Test stores and runs it, Cancel
  drops it. --%><%!
  static String value(String text) {
    return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;");
  }
%><%
  WpsSqlQuery query = (WpsSqlQuery) request.getAttribute("sql_query");
  boolean known = query != null;
  String name = known ? query.getName() : "";
  if (name.startsWith("$$$")) name = name.substring(3);
%><form name="query" method="post" action="<%= ((PortletResponse) response).createURI() %>">
<p>Name: <input type="text" name="name" size="30" value="<%= value(name) %>"/></p>
<p>JDBC driver: <input type="text" name="driver" size="50" value="<%= known ? value(query.getDriver()) : "" %>"/></p>
<p>Database URL: <input type="text" name="database" size="50" value="<%= known ? value(query.getDatabase()) : "" %>"/></p>
<p>User: <input type="text" name="username" size="20" value="<%= known ? value(query.getUserName()) : "" %>"/>
Password: <input type="password" name="password" size="20" value="<%= known ? value(query.getPassword()) : "" %>"/></p>
<p>SQL statement: <textarea name="sql" rows="3" cols="50"><%= known ? value(query.getSqlStatement()) : "" %></textarea></p>
<p>Column names (comma separated): <input type="text" name="columnnames" size="50" value="<%= known ? value(query.getFriendlyColumnNames()) : "" %>"/></p>
<p><input type="checkbox" name="default" value="y"<%= known && query.isDefault() ? " checked" : "" %>/> Default for new queries</p>
<p><input type="submit" name="test" value="Test"/> <input type="submit" name="query_cancel" value="Cancel"/></p>
</form>
