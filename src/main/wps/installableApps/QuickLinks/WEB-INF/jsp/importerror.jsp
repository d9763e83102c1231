<%@ page import="com.ibm.wps.portlets.myLinks.WpsMyLinksEditBean" %><%--
  The import's notice: the file was no bookmark file or too large. --%><%
  WpsMyLinksEditBean bean = (WpsMyLinksEditBean) request.getAttribute("mylinksEditBean");
%><p class="error"><%= request.getAttribute("importError") %></p>
<p><a href="<%= bean.getSaveURI() %>">Back to your links</a></p>
