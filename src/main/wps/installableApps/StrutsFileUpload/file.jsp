<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes,com.ibm.portal.struts.example.fileupload.FileUploadForm" %><%--
  The uploaded file's name and size, which the action put in its form, and a link back to the upload form. --%><%
  FileUploadForm form = (FileUploadForm) request.getAttribute("fileUploadForm"); %>
<p class="file">Uploaded <%= form.getFileName() %> (<%= form.getFileSize() %> bytes).</p>
<p><a href="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/welcome.do", new PortletURIAttributes()) %>">Upload another file</a></p>
