<%@ page import="com.ibm.wps.portlets.moreover.*" %><%
  WpsMoreoverEditBean bean = (WpsMoreoverEditBean) request.getAttribute("editBean");
  WpsMoreoverCategory tech = (WpsMoreoverCategory) bean.categoryIterator().next();
  out.print("<p>" + tech.getTitle() + ": " + tech.size() + " topics, selected " + bean.getSelectedTopics(tech) + ", " + bean.getItemCount() + " items</p>");
  out.print("<p>save: " + bean.getSaveURI() + "</p>");
%>
