<%@ page import="java.util.Vector" %><%@ include file="error.jspf" %>
<form name="add" method="post" action="<%= request.getAttribute("saveURI") %>">
<h3>Add theme</h3>
<table>
<tr><td>Theme name</td><td><input name="ThemeName" value="<%= request.getAttribute("newName") %>"></td></tr>
<tr><td>Directory name</td><td><input name="ThemeDirName" value="<%= request.getAttribute("newDir") %>"></td></tr>
</table>
<%@ include file="skins.jspf" %>
<button type="submit" name="whichSubmit" value="Submit">OK</button>
<button type="submit" name="whichSubmit" value="Cancel">Cancel</button>
</form>
