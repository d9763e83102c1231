<%@ page contentType="text/html; charset=UTF-8" %><p>The weather is not available now.</p>
