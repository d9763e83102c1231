<%@ page contentType="text/html; charset=UTF-8" %><p>The destination guide is not available now.</p>
