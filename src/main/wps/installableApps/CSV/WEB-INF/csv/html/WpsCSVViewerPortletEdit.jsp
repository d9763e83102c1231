<%@ page import="com.ibm.wps.portlets.csv.WpsCSVViewerEditBean" %><%--
  The edit mode: the CSV file's URI (an http URL, or a path on this server) and its separator,
  saved by the save action; Cancel returns without it. --%><%
  WpsCSVViewerEditBean csv = (WpsCSVViewerEditBean) request.getAttribute("editBean");
%><form name="csv" method="post" action="<%= csv.getSaveUri() %>">
<p>CSV file URI: <input type="text" name="CSV-URI" size="50" value="<%= csv.getCSVUri() %>"/></p>
<p>Separator: <input type="text" name="CSV-SEPARATOR" size="3" value="<%= csv.getCSVSeparator() %>"/></p>
<p><input type="submit" value="Save"/> <a href="<%= csv.getReturnUri() %>">Cancel</a></p>
</form>
