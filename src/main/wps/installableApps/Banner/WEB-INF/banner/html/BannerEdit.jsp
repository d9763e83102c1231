<%--
  The edit mode: the banner image's URL (bannerDisplay), the page it links to (bannerLink) and whether
  that page opens in a new window (bannerWindow); OK stores them, Cancel returns. --%>
<form name="banner" method="post" action="<%= request.getAttribute("okURI") %>">
<p>Image URL: <input type="text" name="bannerDisplay" size="50" value="<%= request.getAttribute("bannerDisplay") %>"/></p>
<p>Link URL: <input type="text" name="bannerLink" size="50" value="<%= request.getAttribute("bannerLink") %>"/></p>
<p><input type="checkbox" name="bannerWindow" value="checked"<%= "checked".equals(request.getAttribute("bannerWindow")) ? " checked" : "" %>/> Open the link in a new window</p>
<p><input type="submit" value="OK"/> <a href="<%= request.getAttribute("cancelURI") %>">Cancel</a></p>
</form>
