<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes" %><%--
  The upload form: a file posted as multipart form data to the action that reads it. --%>
<form name="fileUploadForm" method="post" enctype="multipart/form-data" action="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/displayFile.do", new PortletURIAttributes()) %>">
  <label>File <input type="file" name="formFile"/></label>
  <input type="submit" value="Upload"/>
</form>
