<%-- The help mode. --%>
<p>The document viewer shows a document, such as a PDF file, in the portlet or opens it in a window of its own.
In edit mode set the document's file (a URL), where it shows, and its width and height in the portlet.</p>
