<% for (Object m : (java.util.Collection) request.getAttribute("KayakModels")) { %><p>model: <%= ((org.apache.struts.util.LabelValueBean) m).getLabel() %></p><% } %>
