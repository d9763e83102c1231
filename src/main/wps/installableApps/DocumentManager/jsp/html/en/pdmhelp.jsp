<%-- The help mode. --%>
<p>The document manager keeps the documents of a project in folders. Open a folder from the trail or the folder list;
import, create, upload, move, copy and download documents; lock a document while you change it; see its properties,
versions and conversions. The tasks list the documents that wait for your approval, the updates the changed documents
and folders you subscribed to. The search finds documents by their text or by a field.</p>
