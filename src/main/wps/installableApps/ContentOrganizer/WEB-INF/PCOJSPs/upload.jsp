<%@ include file="/WEB-INF/PCOJSPs/common.jspf" %><%--
  The upload: files (fileN) stored as the user's content, each shared when its sharedN box is checked. --%>
<form name="upload" method="post" enctype="multipart/form-data" action="<%= PCOUtil.getNewActionURI(portletResponse, PCOUtil.UPLOAD_ACTION) %>"><%
  for (int i = 1; i <= 3; i++) {
%><p>File: <input type="file" name="file<%= i %>"/> <input type="checkbox" name="shared<%= i %>"/> shared</p><%
  }
%><p><input type="submit" name="Upload" value="Upload"/></p>
</form>
