<%-- The view in a window that is not maximized: the CSV file's table. --%><%@ include file="table.jspf" %>
