<%@ include file="/action.jspf" %><%
  com.ibm.wps.pdm.bean.PDMProjectBean settings = (com.ibm.wps.pdm.bean.PDMProjectBean) request.getAttribute("PDMBean");
  for (Object library : settings.getLibraries()) out.print("<p>library choice: " + ((Base) library).getModelPath() + "</p>");
%>
