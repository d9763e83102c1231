<%@ page import="com.ibm.portal.struts.example.fileupload.FileUploadForm" %><%
  FileUploadForm form = (FileUploadForm) request.getAttribute("fileUploadForm");
  out.print("<p>file: " + form.getFileName() + ", " + form.getFileSize() + " bytes</p>");
%>
