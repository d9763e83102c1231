<%@ page import="com.ibm.wps.coop.samples.weather.WeatherBean,org.apache.jetspeed.portlet.*" %><%
  PortletRequest portletRequest = (PortletRequest) request;
  WeatherBean bean = (WeatherBean) portletRequest.getPortletSession().getAttribute("WEATHER_BEAN");
  out.print("<p>city: " + (bean == null ? "no bean" : bean.getCityDisplayName() + " " + (bean.getWeather() != null)) + "</p>");
  out.print("<p>change city: " + request.getAttribute("Change_City_URI") + "</p>");
%>
