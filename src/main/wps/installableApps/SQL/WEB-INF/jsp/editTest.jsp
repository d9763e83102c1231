<%@ page import="com.ibm.wps.portlets.sql.WpsSqlQuery,org.apache.jetspeed.portlet.*" %><%--
  Below the tested query's results (or its error, sql_error): Save stores it (test_save with its
  values), Change goes back to its form (test_cancel). --%><%!
  static String value(String text) {
    return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;");
  }
%><%
  WpsSqlQuery query = (WpsSqlQuery) ((PortletRequest) request).getPortletSession().getAttribute("currentQuery");
%><form name="test" method="post" action="<%= ((PortletResponse) response).createURI() %>">
<input type="hidden" name="name" value="<%= value(query.getName()) %>"/>
<input type="hidden" name="driver" value="<%= value(query.getDriver()) %>"/>
<input type="hidden" name="database" value="<%= value(query.getDatabase()) %>"/>
<input type="hidden" name="username" value="<%= value(query.getUserName()) %>"/>
<input type="hidden" name="password" value="<%= value(query.getPassword()) %>"/>
<input type="hidden" name="sql" value="<%= value(query.getSqlStatement()) %>"/>
<input type="hidden" name="columnnames" value="<%= value(query.getFriendlyColumnNames()) %>"/><%
  if (query.isDefault()) {
%><input type="hidden" name="default" value="y"/><%
  }
%><p><%
  if (request.getAttribute("sql_error") == null) {
%><input type="submit" name="test_save" value="Save"/> <%
  }
%><input type="submit" name="test_cancel" value="Change"/></p>
</form>
