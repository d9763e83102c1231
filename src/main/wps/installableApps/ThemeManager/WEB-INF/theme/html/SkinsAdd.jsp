<%@ include file="error.jspf" %>
<form name="addSkin" method="post" action="<%= request.getAttribute("saveURI") %>">
<h3>Add skin</h3>
<table>
<tr><td>Skin name</td><td><input name="SkinName" value="<%= request.getAttribute("newName") %>"></td></tr>
<tr><td>Directory name</td><td><input name="SkinDirName" value="<%= request.getAttribute("newDir") %>"></td></tr>
</table>
<% if (request.getAttribute("otherLanguages") != null) { %><button type="submit" name="whichSubmit" value="SetTitles">Titles for other languages</button><% } %>
<button type="submit" name="whichSubmit" value="Submit">OK</button>
<button type="submit" name="whichSubmit" value="Cancel">Cancel</button>
</form>
