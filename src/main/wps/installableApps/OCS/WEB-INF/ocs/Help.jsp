<%@ page contentType="text/html; charset=UTF-8" %>
<p>The headlines portlet shows the news of the channels you pick. In edit mode, tick the channels and
choose how many headlines each shows, and save.</p>
