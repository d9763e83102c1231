<p>saved</p><%@ include file="/shop.jsp" %>
