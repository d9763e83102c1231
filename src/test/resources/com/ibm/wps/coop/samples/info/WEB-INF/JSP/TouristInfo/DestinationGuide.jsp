<%@ page import="com.ibm.wps.coop.samples.info.*,org.apache.jetspeed.portlet.*" %><%
  TouristInfoBean bean = (TouristInfoBean) ((PortletRequest) request).getPortletSession().getAttribute("DESTINATION_GUIDE_BEAN");
  out.print("<p>city: " + (bean == null ? "no bean" : bean.getCurrentCityData() == null ? "none" : bean.getCurrentCityData().getCityName() + " " + bean.getCurrentCityData().getWeatherType()) + "</p>");
  out.print("<p>change city: " + request.getAttribute("Change_City_URI") + "</p>");
%>
