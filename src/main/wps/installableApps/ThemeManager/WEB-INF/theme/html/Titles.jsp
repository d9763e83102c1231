<%@ page import="java.util.Vector" %><%@ include file="error.jspf" %><%
  Vector languages = (Vector) request.getAttribute("languageDisplayStrings"), titles = (Vector) request.getAttribute("languageTitles");
%><form name="titles" method="post" action="<%= request.getAttribute("saveURI") %>">
<h3><%= request.getAttribute("title1") %></h3>
<p><%= request.getAttribute("title2") %></p>
<table>
<tr><th></th><th>Language</th><th>Title</th></tr>
<% for (int i = 0; languages != null && i < languages.size(); i++) { %><tr><td><input type="radio" name="SelectedLanguage" value="<%= i %>"></td><td><%= languages.get(i) %></td><td><%= titles.get(i) %></td></tr>
<% } %></table>
<button type="submit" name="whichSubmit" value="SetTitle">Set title</button>
<button type="submit" name="whichSubmit" value="Submit">OK</button>
<button type="submit" name="whichSubmit" value="Cancel">Cancel</button>
</form>
