<%-- The preview servlet's page: the clipping of the element chosen, in a window of its own. --%>
<html><head><title>Web clipping preview</title></head><body>
<%= session.getAttribute("com.ibm.wps.portlets.clipper.previewContent") == null ? "" : session.getAttribute("com.ibm.wps.portlets.clipper.previewContent") %>
</body></html>
