<%@ include file="status.jspf" %>
<form name="select" method="post" enctype="multipart/form-data" action="<%= request.getAttribute("saveURI") %>">
<label>Web archive (WAR) to install <input type="file" name="parFile"></label>
<button type="submit">Next</button>
</form>
