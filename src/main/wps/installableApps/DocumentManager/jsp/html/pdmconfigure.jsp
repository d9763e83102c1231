<%@ include file="/jsp/common.jspf" %><%@ page import="com.ibm.pcm.apis.InfoObject" %><%--
  The configure mode: the project the portlet shows (projectGUID: changeProject, deleteProject, a
  new one through configAction=newProject) and its settings (savePortletSettings): description,
  updates, conversions, editors, approval workflow, search, versions, locking. --%><%
  String selected = (String) request.getAttribute("selectedProject");
  Vector projects = bean.getProjects();
  PortletURI newProject = pResponse.createURI();
  newProject.addParameter("configAction", "newProject");
%><form name="project" method="post" action="<%= action(pResponse, "changeProject") %>">
<p>Project: <select name="projectGUID"><%
  for (Iterator i = projects == null ? Collections.EMPTY_LIST.iterator() : projects.iterator(); i.hasNext();) {
    InfoObject project = (InfoObject) i.next();
    String guid = project.getProperty("WPCPGuid");
%><option value="<%= text(guid) %>"<%= guid != null && guid.equals(selected) ? " selected" : "" %>><%= text(project.getProperty("name")) %></option><%
  }
%></select> <input type="submit" value="Choose"/> <a href="<%= newProject %>">New project</a></p>
</form><%
  if (selected != null) {
%><form name="settings" method="post" action="<%= action(pResponse, "savePortletSettings") %>">
<input type="hidden" name="projectGUID" value="<%= text(selected) %>"/>
<p>Description: <input type="text" name="projDesc" size="50"/></p>
<p><input type="checkbox" name="pdmSub" value="true"/> Updates (subscriptions)
<input type="checkbox" name="pdmConv" value="true"/> Conversions
<input type="checkbox" name="pdmEditors" value="true" checked/> Editors
<input type="checkbox" name="pdmLock" value="true"/> Locking</p><%
    if (!"true".equals(request.getAttribute("wpcpNoWF"))) {
%><p>Approval: <select name="projWFType"><option value="None">none</option><option value="PDM">by approvers</option></select>
approvers (groups): <input type="text" name="projWFApp" size="30"/></p><%
    }
%><p>Search index refresh: <input type="text" name="projSearch" size="10" value="<%= text(request.getAttribute("projSearch")) %>"/>
(last <%= text(request.getAttribute("projSearchTimestamp")) %>)</p>
<p>Versions: <select name="projVerType"><option value="None">none</option><option value="Native">kept by the library</option></select></p>
<p><input type="submit" value="Save"/></p>
</form>
<form name="deleteproject" method="post" action="<%= action(pResponse, "deleteProject", "projectGUID", selected) %>"><p><input type="submit" value="Delete the project"/></p></form><%
  }
%>
