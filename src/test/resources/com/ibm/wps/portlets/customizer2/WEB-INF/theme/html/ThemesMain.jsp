<% out.print("<p>themes: " + request.getAttribute("themes") + "</p><p>main: " + request.getAttribute("saveURI") + "</p>"); %>
