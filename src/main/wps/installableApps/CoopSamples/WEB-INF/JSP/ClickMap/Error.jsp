<%@ page contentType="text/html; charset=UTF-8" %><p>The map is not available now.</p>
