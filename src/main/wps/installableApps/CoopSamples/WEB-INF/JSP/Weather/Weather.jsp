<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.wps.coop.samples.weather.*" %><%
  WeatherBean bean = (WeatherBean) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("WEATHER_BEAN");
  Weather weather = bean == null ? null : bean.getWeather();
  String[] types = {"wet", "moderate", "warm", "hot"}, winds = {"NW", "N", "NE", "W", "E", "SW", "S", "SE"}; %><%--
  The weather of the current city; the form posts another city to the change-city action. --%>
<% if (weather == null) { %><p class="city">Pick a city to see its weather.</p><% } else { %>
<p class="city">Weather in <b><%= bean.getCityDisplayName() %></b>: <%= types[weather.getWeatherType()] %>, <%= weather.getTemperature() %> &deg;C</p>
<p>Humidity <%= weather.getHumidity() %>%, UV index <%= weather.getUVIndex() %>, pollen index <%= weather.getPollenIndex() %>,
wind <%= weather.getWindSpeed() %> km/h <%= winds[weather.getWindDir()] %></p><% } %>
<form name="weather" method="post" action="<%= request.getAttribute("Change_City_URI") %>">
<select name="City"><% String[] cities = WeatherBean.getCities(); for (int i = 0; i < cities.length; i++) { %>
<option<%= cities[i].equals(bean == null ? null : bean.getCityDisplayName()) ? " selected" : "" %>><%= cities[i] %></option><% } %></select>
<input type="submit" value="Show">
</form>
