<% out.print("<p>status: " + request.getAttribute("statusMsg") + " " + request.getAttribute("errorKey") + "</p><p>save: " + request.getAttribute("save_uri") + "</p>"); %>
