<%--
  The banner: the image at bannerDisplay, a link to bannerLink (in a new window when bannerWindow is
  checked). --%><%
  String link = (String) request.getAttribute("bannerLink");
%><p class="banner"><%= link == null || link.equals("") || link.equals("http://") ? "" : "<a href=\"" + link + "\""
  + ("checked".equals(request.getAttribute("bannerWindow")) ? " target=\"_blank\"" : "") + ">" %><img src="<%= request.getAttribute("bannerDisplay") %>" alt="<%= link %>"/><%=
  link == null || link.equals("") || link.equals("http://") ? "" : "</a>" %></p>
