<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %><!DOCTYPE html>
<%-- The default theme: the page around the screen the engine selects. --%>
<html><head><title>Portal</title></head>
<body><wps:screenRender/></body></html>
