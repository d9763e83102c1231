<%@ page import="java.util.Vector" %><%@ include file="error.jspf" %>
<form name="edit" method="post" action="<%= request.getAttribute("saveURI") %>">
<h3>Edit theme</h3>
<table>
<tr><td>Theme name</td><td><%= request.getAttribute("currentTheme") %></td></tr>
<tr><td>Directory name</td><td><%= request.getAttribute("currentDir") %></td></tr>
</table>
<%@ include file="skins.jspf" %>
<button type="submit" name="whichSubmit" value="Submit">OK</button>
<button type="submit" name="whichSubmit" value="Cancel">Cancel</button>
</form>
