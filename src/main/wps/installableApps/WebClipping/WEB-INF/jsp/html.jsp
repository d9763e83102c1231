<%@ include file="/WEB-INF/jsp/common.jspf" %><%@ page import="org.w3c.dom.*,org.w3c.dom.html.HTMLDocument" %><%--
  HTML clipping: the fetched page's numbered elements (their ids clipping-nnnn), one to clip
  (html_clip_elements), each with the link to its preview by the preview servlet. --%><%
  javax.servlet.http.HttpSession portletSession = (javax.servlet.http.HttpSession) portletRequest.getPortletSession();
  HTMLDocument clippedPage = (HTMLDocument) portletSession.getAttribute("clipping_htmlDocument");
%><form name="html_clipping" method="post" action="<%= bean.getReturnURL() %>">
<p>Choose the element of <%= bean.getContentURLAsString() %> to clip:</p><ul class="elements"><%
  NodeList all = clippedPage == null ? null : clippedPage.getElementsByTagName("*");
  for (int i = 0; all != null && i < all.getLength(); i++) {
    Element element = (Element) all.item(i);
    String id = element.getAttribute("id");
    if (id == null || !id.startsWith("clipping-"))
      continue;
    String text = element.getTextContent() == null ? "" : element.getTextContent().trim();
    String preview = request.getContextPath() + "/WebClippingPreview?previewDataKey=com.ibm.wps.portlets.clipper." + portletSession.getId()
        + "&html_clip_elements=" + id + "&com.ibm.wps.portlets.clipper.clientDeviceId=html";
%><li><input type="radio" name="html_clip_elements" value="<%= id %>"/> <%= element.getTagName() %>: <%= (text.length() > 60 ? text.substring(0, 60) : text).replace("<", "&lt;") %>
<a href="<%= preview.replace("&", "&amp;") %>" target="WebClippingPreviewWindow">Preview <%= id %></a></li><%
  }
%></ul>
<p><button type="submit" name="SubmitType" value="next">Next</button> <button type="submit" name="SubmitType" value="cancel">Back</button></p>
</form>
