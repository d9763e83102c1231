<%@ include file="../message.jspf" %><%@ include file="app.jspf" %>
<form name="update" method="post" enctype="multipart/form-data" action="<%= request.getAttribute("saveURI") %>">
<label>Web archive (WAR) <input type="file" name="parFile"></label>
<button type="submit">Next</button>
</form>
<p><a href="<%= uri %>">Cancel</a></p>
