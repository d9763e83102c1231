<%@ page import="com.ibm.wps.portlets.myLinks.WpsMyLinksEditBean" %><%--
  The bookmark import: a browser's bookmark file (HTML) whose links are added; Cancel adds none. --%><%
  WpsMyLinksEditBean bean = (WpsMyLinksEditBean) request.getAttribute("mylinksEditBean");
%><form name="import" method="post" enctype="multipart/form-data" action="<%= bean.getSaveURI() %>">
<p>Bookmark file: <input type="file" name="bookmarks" accept="text/html"/></p>
<p><input type="submit" name="Import_button" value="Import"/> <input type="submit" name="Cancel_button" value="Cancel"/></p>
</form>
