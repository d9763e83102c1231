<% out.print("<p>new theme: " + request.getAttribute("newName") + "</p><p>add: " + request.getAttribute("saveURI") + "</p>"); %>
