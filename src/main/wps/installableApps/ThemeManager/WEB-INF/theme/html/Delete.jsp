<%@ include file="error.jspf" %>
<form name="delete" method="post" action="<%= request.getAttribute("saveURI") %>">
<h3><%= request.getAttribute("title1") %></h3>
<p><%= request.getAttribute("currentObjectTitle") %></p>
<p><%= request.getAttribute("deleteConfimation") %></p>
<button type="submit" name="whichSubmit" value="Submit">OK</button>
<button type="submit" name="whichSubmit" value="Cancel">Cancel</button>
</form>
