<%@ page import="com.ibm.wps.portlets.myLinks.WpsMyLinksEditBean,java.util.Iterator" %><%--
  The edit mode: the user's links (myLinks, the key of each) to change or delete; the name and URL of a
  new link or of the one being changed (Edit_key) for Add; the bookmark import; OK returns to the view. --%><%
  WpsMyLinksEditBean bean = (WpsMyLinksEditBean) request.getAttribute("mylinksEditBean");
  Object error = request.getAttribute("editError");
  String name = error != null ? (String) request.getAttribute("link") : bean.getUserSelectedEditName();
  String url = error != null ? (String) request.getAttribute("url") : bean.getUserSelectedEditUrl();
  if (error != null) {
%><p class="error"><%= error %></p><%
  }
%><form name="mylinks" method="post" action="<%= bean.getSaveURI() %>">
<p>Your links: <select name="myLinks" size="5"><%
  for (Iterator keys = bean.getUserSelectedLinkIterator(); keys.hasNext();) {
    String key = (String) keys.next();
%><option value="<%= key.substring(key.lastIndexOf(":%%") + 1) %>"><%= key.substring(0, key.lastIndexOf(":%%")) %> (<%= bean.getUserSelectedLinkUrl(key) %>)</option><%
  }
%></select> <input type="submit" name="Edit_button" value="Change"/> <input type="submit" name="Delete_button.x" value="Delete"/></p>
<p>Name: <input type="text" name="myLinkName" size="30" maxlength="60" value="<%= name %>"/>
URL: <input type="text" name="myLinkUrl" size="40" maxlength="255" value="<%= url %>"/>
<input type="hidden" name="Edit_key" value="<%= bean.getUserSelectedEditKey() %>"/>
<input type="submit" name="Add_button.x" value="<%= bean.getUserSelectedEditKey().length() > 0 ? "Save" : "Add" %>"/></p>
<p><input type="submit" name="QuickLinks_button.x" value="Import bookmarks"/></p>
</form>
<form name="done" method="post" action="<%= bean.getReturnURI() %>"><p><input type="submit" name="Ok_button" value="OK"/></p></form>
