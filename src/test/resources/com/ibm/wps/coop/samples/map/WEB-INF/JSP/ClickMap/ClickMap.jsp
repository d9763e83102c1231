<%@ page import="com.ibm.wps.coop.samples.map.*,org.apache.jetspeed.portlet.*" %><%
  ClickMapBean bean = (ClickMapBean) ((PortletRequest) request).getPortletSession().getAttribute("CLICK_MAP_BEAN");
  out.print("<p>city: " + (bean == null ? "no bean" : bean.getCurrentCityData() == null ? "none" : bean.getCurrentCityData().getCityName() + " " + bean.getCurrentCityData().getImage()) + "</p>");
  out.print("<p>change city: " + request.getAttribute("Change_City_URI") + "</p>");
%>
