<%= session.getAttribute("com.ibm.wps.portlets.clipper.previewContent") %>
