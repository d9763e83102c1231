<%@ page import="com.ibm.wps.portlets.myLinks.WpsMyLinksEditBean,java.util.Iterator" %><%--
  The view: the user's links (keys "name:%%n"), as many as his view count. --%><%
  WpsMyLinksEditBean bean = (WpsMyLinksEditBean) request.getAttribute("mylinksEditBean");
  if (bean.getUserSelectedLinkCnt() == 0) {
%><p>You have no links: add them in edit mode.</p><%
  } else {
%><ul class="links"><%
    Iterator keys = bean.getUserSelectedLinkIterator();
    for (int i = 0; i < bean.getViewCount() && keys.hasNext(); i++) {
      String key = (String) keys.next();
%><li><a href="<%= bean.getUserSelectedLinkUrl(key) %>" target="_blank"><%= key.substring(0, key.lastIndexOf(":%%")) %></a></li><%
    }
%></ul><%
  }
%>
