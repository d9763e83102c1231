<%@ include file="/jsp/common.jspf" %><%@ page import="com.ibm.pcm.apis.InfoObject" %><%--
  The tasks: those the user may approve (the bean's folders), each to view, edit, approve or reject,
  and those he started that wait for approval (the bean's documents), each to view or cancel. --%>
<p class="folder">Folder: <%= text(bean.getFolderName()) %></p>
<p>Tasks you can approve:</p><%
  Vector available = bean.getFolders();
  if (available == null || available.isEmpty()) {
%><p>None.</p><%
  } else {
%><ul class="tasks"><%
    for (Iterator i = available.iterator(); i.hasNext();) {
      InfoObject task = (InfoObject) i.next();
%><li><%= text(task.getProperty("subject")) %> (<%= text(task.getProperty("originator")) %>)
<a href="<%= action(pResponse, "viewDocT", "reqDoc", task.getId()) %>">View</a>
<a href="<%= action(pResponse, "editDocT", "reqDoc", task.getId()) %>">Edit</a>
<a href="<%= action(pResponse, "editDocPT", "reqDoc", task.getId()) %>">Properties</a>
<a href="<%= action(pResponse, "approveDoc", "reqDoc", task.getId()) %>">Approve</a>
<a href="<%= action(pResponse, "rejectDoc", "reqDoc", task.getId()) %>">Reject</a>
<a href="<%= action(pResponse, "viewCommentDoc", "reqDoc", task.getId()) %>">Comments</a></li><%
    }
%></ul><%
  }
%><p>Your tasks waiting for approval:</p><%
  Vector originated = bean.getDocuments();
  if (originated == null || originated.isEmpty()) {
%><p>None.</p><%
  } else {
%><ul class="tasks"><%
    for (Iterator i = originated.iterator(); i.hasNext();) {
      InfoObject task = (InfoObject) i.next();
%><li><%= text(task.getProperty("subject")) %>
<a href="<%= action(pResponse, "viewDocT", "reqDoc", task.getId()) %>">View</a>
<a href="<%= action(pResponse, "cancelDoc", "reqDoc", task.getId()) %>">Cancel</a></li><%
    }
%></ul><%
  }
%><p><a href="<%= action(pResponse, "viewFolder", "reqFolderName", "/") %>">Library</a></p>
