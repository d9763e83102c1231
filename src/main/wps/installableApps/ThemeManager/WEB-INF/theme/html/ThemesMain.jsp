<%@ page import="java.util.Vector" %><%@ include file="error.jspf" %><%
  Vector themes = (Vector) request.getAttribute("themes"), ids = (Vector) request.getAttribute("ids");
  Vector skins = (Vector) request.getAttribute("skins"), skinIds = (Vector) request.getAttribute("skinIds");
%><form name="main" method="post" action="<%= request.getAttribute("saveURI") %>">
<h3>Themes</h3>
<select name="ThemeName" size="5">
<% for (int i = 0; i < themes.size(); i++) { %><option value="<%= ids.get(i) %>"<%= ids.get(i).equals(request.getAttribute("currentTheme")) ? " selected" : "" %>><%= themes.get(i) %></option>
<% } %></select>
<button type="submit" name="whichSubmit" value="Add">Add theme</button>
<button type="submit" name="whichSubmit" value="Edit">Edit theme</button>
<button type="submit" name="whichSubmit" value="Delete">Delete theme</button>
<button type="submit" name="whichSubmit" value="Default">Set as default theme</button>
<h3>Skins</h3>
<select name="SkinName" size="5">
<% for (int i = 0; i < skins.size(); i++) { %><option value="<%= skinIds.get(i) %>"<%= skinIds.get(i).equals(request.getAttribute("currentSkin")) ? " selected" : "" %>><%= skins.get(i) %></option>
<% } %></select>
<button type="submit" name="whichSubmit" value="AddSkin">Add skin</button>
<button type="submit" name="whichSubmit" value="DeleteSkin">Delete skin</button>
<button type="submit" name="whichSubmit" value="DefaultPortalSkin">Set as default skin</button>
</form>
