<p>layout: <%= request.getAttribute("setup") %></p><% out.flush(); pageContext.include((String) org.apache.struts.tiles.ComponentContext.getContext(request).getAttribute("body")); %>
