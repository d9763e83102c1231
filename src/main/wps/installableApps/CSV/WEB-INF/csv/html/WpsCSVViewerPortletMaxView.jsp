<%-- The view in a maximized window: the CSV file's table under its URI. --%><%@ include file="table.jspf" %>
<p class="uri"><%= csv.getCSVUri() %></p>
