<%@ page import="com.ibm.wps.portlets.myLinks.WpsMyLinksEditBean,java.util.Iterator" %><%
  WpsMyLinksEditBean bean = (WpsMyLinksEditBean) request.getAttribute("mylinksEditBean");
  for (Iterator i = bean.getUserSelectedLinkIterator(); i.hasNext();) {
    String name = (String) i.next();
    out.print("<p>link: " + name + " " + bean.getUserSelectedLinkUrl(name) + "</p>");
  }
%>
