<%@ page import="com.ibm.wps.portlets.docviewer.ViewerEditBean" %><%--
  The edit mode: the document's file, where it shows (in the portlet or in a new window) and the
  object's width and height, saved by the save action (which checks the file type: its notice is
  invalidMsg); Cancel returns. --%><%
  ViewerEditBean bean = (ViewerEditBean) request.getAttribute("viewerEditBean");
  Object invalid = request.getAttribute("invalidMsg");
  if (invalid != null) {
%><p class="error"><%= invalid %></p><%
  }
%><form name="docviewer" method="post" action="<%= bean.getSaveURI() %>">
<p>File (<%= bean.getSupportFileType() %>): <input type="text" name="file" size="50" value="<%= bean.getFile() %>"/></p>
<p><input type="radio" name="option" value="inPortlet"<%= "inPortlet".equals(bean.getOption()) ? " checked" : "" %>/> In the portlet
<input type="radio" name="option" value="newWindow"<%= "newWindow".equals(bean.getOption()) ? " checked" : "" %>/> In a new window</p>
<p>Width: <input type="text" name="width" size="5" value="<%= bean.getWidth() %>"/>
Height: <input type="text" name="height" size="5" value="<%= bean.getHeight() %>"/></p>
<p><input type="submit" value="Save"/> <a href="<%= request.getAttribute("cancelURI") %>">Cancel</a></p>
</form>
