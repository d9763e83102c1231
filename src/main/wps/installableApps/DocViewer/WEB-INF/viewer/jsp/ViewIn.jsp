<%--
  The document in the portlet: an object of the stored file, with the width and height (and, where
  set, the plug-in's classid and codebase) of the portlet's data or settings. --%><%
  Object classid = request.getAttribute("classid");
  Object codebase = request.getAttribute("codebase");
%><object data="<%= request.getAttribute("file") %>" width="<%= request.getAttribute("width") %>" height="<%= request.getAttribute("height") %>"<%=
  classid == null ? "" : " classid=\"" + classid + "\"" %><%= codebase == null ? "" : " codebase=\"" + codebase + "\"" %>>
<a href="<%= request.getAttribute("file") %>"><%= request.getAttribute("file") %></a>
</object>
