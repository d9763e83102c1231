<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.wps.coop.samples.info.*" %><%
  TouristInfoBean bean = (TouristInfoBean) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("DESTINATION_GUIDE_BEAN");
  TourCityData city = bean == null ? null : bean.getCurrentCityData();
  String[] climates = {"wet", "moderate", "warm", "hot"}; %><%--
  The guide of the current city; the form posts another city to the change-city action. --%>
<% if (city == null) { %><p class="city">Pick a city to read its guide.</p><% } else { %>
<p class="city"><b><%= city.getCityName() %></b> (<%= climates[city.getWeatherType()] %> climate)</p>
<p><%= city.getDescription() %></p><% } %>
<form name="guide" method="post" action="<%= request.getAttribute("Change_City_URI") %>">
<select name="City"><% TourCityData[] cities = TouristInfoBean.getCities(); for (int i = 0; i < cities.length; i++) { %>
<option<%= cities[i] == city ? " selected" : "" %>><%= cities[i].getCityName() %></option><% } %></select>
<input type="submit" value="Show">
</form>
