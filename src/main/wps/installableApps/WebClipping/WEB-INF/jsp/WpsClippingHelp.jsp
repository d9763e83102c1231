<%-- The help mode. --%>
<p>Web clipping makes web clippers: portlets that show a part of a web page. Add a clipper with the URL of its page, choose
the type of clipping (HTML elements, or the text between two comments) and the element or snippets to clip; its proxy,
login, links and scripts can be set too. Finish saves it as a portlet of the application Clipping Portlets.</p>
