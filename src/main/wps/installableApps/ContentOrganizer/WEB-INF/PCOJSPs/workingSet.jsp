<%@ include file="/WEB-INF/PCOJSPs/common.jspf" %><%--
  A working set to create (Create_Working_Set, with the content chosen when it annotates one) or to
  edit (Edit_Selection: the content chosen): its name, title, whether it is shared, its members (a URI
  to add, Add_Uri, or found by a search, Search_Add_Uri; the one chosen to remove, Remove_Uri);
  Save_Working_Set stores it. --%><%
  WorkingSetEditBean wseb = (WorkingSetEditBean) portletSession.getAttribute("wseb");
  if (wseb == null) {
    if (request.getParameter("Edit_Selection.x") != null && pcoBean.getContent() != null) {
      wseb = PCOUtil.getWSEBFromContent(pcoBean.getContent());
      portletSession.setAttribute("workingSetAction", "Edit_Selection");
    } else {
      wseb = new WorkingSetEditBean();
      wseb.setUriList(new ArrayList());
      wseb.setUri((String) portletSession.getAttribute("currentFolderPath"));
      if (request.getParameter("currentContentSelection") != null)
        wseb.getUriList().add(request.getParameter("currentContentSelection"));
      portletSession.setAttribute("workingSetAction", "Create_Working_Set");
    }
    portletSession.setAttribute("wseb", wseb);
  }
  if (pcoBean.getContentFormat(portletRequest) == null) {
    // a working set is of the Document format (a new one if the content organizer's administration has set none up)
    PCOContentFormat format = pcoBean.getPCOAdmin().getPCOContentFormatInstance(PCOUtil.WORKING_SET_CONTENT_FORMAT);
    pcoBean.setContentFormat(format != null ? format : pcoBean.getPCOAdmin().createPcoContentFormatInstance(PCOUtil.WORKING_SET_CONTENT_FORMAT));
  }
  if (request.getParameter("Add_Uri.x") != null && request.getParameter("newUri") != null && request.getParameter("newUri").length() > 0)
    wseb.getUriList().add(request.getParameter("newUri"));
  if (request.getParameter("Remove_Uri.x") != null)
    wseb.getUriList().remove(request.getParameter("workingSetUri"));
  boolean create = "Create_Working_Set".equals(portletSession.getAttribute("workingSetAction"));
%><form name="workingset" method="post" action="<%= PCOUtil.getNewActionURI(portletResponse, PCOUtil.WORKING_SET_ACTION) %>">
<p><%= create ? "New working set" : "Edit the working set" %></p>
<p>Name: <input type="text" name="name" size="30" value="<%= text(wseb.getWorkingSetName()) %>"/></p>
<p>Title: <input type="text" name="Title" size="40" value="<%= text(wseb.getTitle()) %>"/></p><%
  if (create) {
%><p><input type="checkbox" name="shared"/> Shared</p><%
  }
%><p>Members:</p><ul class="members"><%
  for (Iterator i = wseb.getUriList() == null ? Collections.EMPTY_LIST.iterator() : wseb.getUriList().iterator(); i.hasNext();) {
    String member = (String) i.next();
%><li><input type="radio" name="workingSetUri" value="<%= text(member) %>"/> <%= text(member) %></li><%
  }
%></ul>
<p><input type="text" name="newUri" size="40"/> <input type="submit" name="Add_Uri.x" value="Add"/>
<input type="submit" name="Search_Add_Uri.x" value="Find and add"/> <input type="submit" name="Remove_Uri.x" value="Remove"/></p>
<p><input type="submit" name="Save_Working_Set" value="Save"/> <input type="submit" name="Cancel_Working_Set" value="Cancel"/></p>
</form>
