<%@ include file="/WEB-INF/jsp/common.jspf" %><%--
  The type of clipping (clipping_type): none, HTML elements, or the text between two comments
  (comment_start_tag, comment_end_tag, comment_include_tag). --%><%
  int type = bean.getClippingType();
%><form name="clipping_type_settings" method="post" action="<%= bean.getReturnURL() %>">
<p><input type="radio" name="clipping_type" value="none"<%= type == 0 ? " checked" : "" %>/> No clipping: the whole page</p>
<p><input type="radio" name="clipping_type" value="html"<%= type == 2 ? " checked" : "" %>/> HTML clipping: elements of the page</p>
<p><input type="radio" name="clipping_type" value="comment"<%= type == 1 ? " checked" : "" %>/> Text clipping: between the comments
<input type="text" name="comment_start_tag" size="20" value="<%= bean.getCommentStartTag() == null ? "" : bean.getCommentStartTag().replace("<", "&lt;") %>"/> and
<input type="text" name="comment_end_tag" size="20" value="<%= bean.getCommentEndTag() == null ? "" : bean.getCommentEndTag().replace("<", "&lt;") %>"/>
<input type="checkbox" name="comment_include_tag"<%= bean.getCommentIncludeIndicator() ? " checked" : "" %>/> with the comments</p>
<p><button type="submit" name="SubmitType" value="done">Done</button> <button type="submit" name="SubmitType" value="cancel">Cancel</button></p>
</form>
