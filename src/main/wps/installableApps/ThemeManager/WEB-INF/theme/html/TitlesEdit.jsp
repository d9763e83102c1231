<%@ include file="error.jspf" %>
<form name="title" method="post" action="<%= request.getAttribute("saveURI") %>">
<h3><%= request.getAttribute("title1") %></h3>
<p><%= request.getAttribute("title2") %></p>
<table>
<tr><td><%= request.getAttribute("title3") %></td><td><input name="newTitle" value="<%= request.getAttribute("localeTitle") %>"></td></tr>
</table>
<button type="submit" name="whichSubmit" value="Submit">OK</button>
<button type="submit" name="whichSubmit" value="Cancel">Cancel</button>
</form>
