/*
 * Runs one model action per request and answers with an HTML page whose script calls back into the
 * page that sent the request. Each request names a model handler, which is looked up by name in a
 * per-session object cache chosen by an instance id. The action then calls the handler and writes
 * a call to a do...Final function on the JavaScript object named by jsw_originator. The output is
 * built in a UTF-8 byte buffer and copied to the response writer only at the end, so the exception
 * handlers can still append their own callback after an action has begun writing. Between
 * requests, the item being worked on and its id stay in the cache under the handler name plus
 * suffixes. add, read and edit store them, validate and submit read them, and cancel and submit
 * clear them. If no handler is found, only sort can run, and any other action is answered with
 * doSessionTimeoutFinal.
 */
package com.ibm.jsw.taglib;

import com.ibm.websphere.personalization.log.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspTagException;

public class Perform extends HttpServlet implements JswTagConstants {

	/*
	 * performs GET requests.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		// GET and POST take the same path, so a caller may send the jsw_ parameters either way.
		performTask(request, response);
	}

	/*
	 * performs POST requests.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		performTask(request, response);
	}

	/**
	 * Runs the requested model handler action and answers the originator window via JavaScript.
	 */
	public void performTask(	
		HttpServletRequest request,
		HttpServletResponse response )
		throws ServletException, IOException 
	{
		if (log.isEntryExitEnabled()) {
			log.entering(Perform.class.getName(), "performTask", new Object[] {request, response});
		}
		// Logs each parameter by name. getParameter returns only the first value, so a parameter
		// that is sent more than once shows just one value here.
		if (log.isDebugEnabled()) {
			Enumeration attributes= request.getParameterNames();
			while (attributes.hasMoreElements()) {
				String param = (String)attributes.nextElement();
    			log.debug("performTask", "request parameter", new String[] {param, request.getParameter(param)});
			}
		}
		// Decode the request parameters.
		//
		String action = request.getParameter("jsw_action");
		// A missing jsw_action stops the request before any output is buffered, so no callback
		// page is produced and the error goes to the servlet container.
		if (action == null) {
			throw new ServletException("Servlet jswPerform: jsw_action request parameter required.");
		}
    if (log.isDebugEnabled()) {
      log.debug("performTask", "action", action);
    }
        
		String originator = request.getParameter("jsw_originator");
		if (originator == null) {
			throw new ServletException("Servlet jswPerform: jsw_originator request parameter required.");
		}
		originator = escapeJsString(originator);
        
		String modelHandler = request.getParameter("jsw_modelHandler");
		if (modelHandler == null) {
			throw new ServletException("Servlet jswPerform: jsw_modelHandler request parameter required.");
		}

		// The instance id selects which object cache in the session holds this handler and its
		// cached item.
		String instanceId = JswTagUtility.getInstanceIdFromRequest(request);
        if(modelHandler==null)
		    instanceId="" ;

		// Headers...
		//
              
		response.setContentType("text/html; charset=UTF-8");
		
		OutputStreamWriter out;
		ByteArrayOutputStream baos_out= new ByteArrayOutputStream();
		// The writer encodes into baos_out. If UTF-8 is unsupported, it falls back to the platform
		// default encoding.
		try {
			out= new OutputStreamWriter(baos_out,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			out= new OutputStreamWriter(baos_out);
		} catch (NullPointerException e) {
			out= new OutputStreamWriter(baos_out);
		}
		// Every page starts with the same helper script, and each later callback depends on it.
		out.write("<HTML><HEAD></HEAD><BODY>\n");

		out.write("<script language='JAVASCRIPT'>");
		out.write("\n");
		// findVarInParent climbs from win through its parent frames. At a top window, where win
		// equals win.parent, it moves to win.opener when there is one and stops otherwise. It
		// returns the first window property named varName, or null.
		out.write("	function findVarInParent(varName, win) {");
		out.write("		while (win != null ) {");
		out.write("			if (win[varName])");
		out.write("				return win[varName];");
		out.write("			if(win == win.parent) {");
		out.write("				if (win.opener && win.opener != win) {");
		out.write("					win = win.opener;");
		out.write("					continue;");
		out.write("				} else {");
		out.write("					win = null;");
		out.write("					continue;");
		out.write("				}");
		out.write("			}");
		out.write("			win = win.parent;");
		out.write("		}");
		out.write("		return null;");
		out.write("	}");
		out.write("</script>");
		out.write("\n");

		// Execute the action.
		//
		try {
			// Set when no handler could be used and the action is not a sort that can run without
			// one. It selects the session-timeout reply below.
			boolean bSessionTimeout = false;
                	ModelHandler mh = null;
			// A null cache is treated as an expired session: mh stays null and control goes to the
			// else branch.
			ObjectCache ocache = JswTagUtility.getObjectCache(request.getSession(),instanceId);
			if (ocache == null) {
    				if (log.isDebugEnabled()) {
    					log.debug("performTask", "object cache no longer on session, timeout");
				}
			}
			else {
				mh = (ModelHandler)ocache.getAttribute(modelHandler);
			}
			
			if (mh != null) {
    				// Locking the handler makes concurrent requests that share it take turns. The
    				// handler calls and the cache entries kept under its name are then updated
    				// together.
    				synchronized(mh) {
					if (log.isDebugEnabled()) {
    						log.debug("performTask", "modelHandler", modelHandler);
					}
	
					// Action = add.
					//
					if ("add".equals(action)) {
				
						//cancel previous added event
						{
							// Before a new item is created, any item left pending from an earlier
							// add, read or edit is cancelled, using its cached id or null. Both
							// keys are then cleared, so the new item does not inherit the old id.
							Object bean = ocache.getAttribute(modelHandler + "_jsw_internal_model");
							if (bean != null) {
  								Object modelId = ocache.getAttribute(modelHandler + "_jsw_internal_modelId");
								Logger.trace(getServletContext(), 8192L, this, "performTask", "cancel: modelId = "+modelId);
								if (modelId != null) {
									mh.cancelItem((String)modelId, request, ocache);
								} else {
									mh.cancelItem(null, request, ocache);
								}
								ocache.removeAttribute(modelHandler +"_jsw_internal_model");
								ocache.removeAttribute(modelHandler +"_jsw_internal_modelId");
								bean=null;
							}
						}
							
						//new added item
						Object args[];
						{
							// Create the argument object array.
							//
							args = getArgs(request);
						}
						// Invoke new item, store the item in our object cache.
						//
						{
							// newItem receives the jsw_arg0, jsw_arg1, ... strings collected by
							// getArgs, in index order.
							Object model = mh.newItem(args, request, ocache);
							// A null item removes the cached entry instead of storing null, so a
							// later validate or submit sees no item.
							if (model == null) {
								ocache.removeAttribute(modelHandler +"_jsw_internal_model");
							}
							else {
								ocache.setAttribute(modelHandler +"_jsw_internal_model", model);
							}
							// The id is taken from the handler even when model is null. A null id
							// removes the cached id.
							String modelId = mh.getItemId(model);
							if (modelId == null) {
								ocache.removeAttribute(modelHandler +"_jsw_internal_modelId");
							}
							else {
								ocache.setAttribute(modelHandler +"_jsw_internal_modelId", modelId);
							}
							
							// returns params to originator window 
							// via javascript 
							out.write("<script language='JAVASCRIPT'>");
							out.write("\n");
	
							out.write("findVarInParent('");
							out.write(originator);
							out.write("',parent).doAddFinal(\"");
							// The id goes through specialCharSafe and then URL encoding in UTF-8
							// before it is placed between double quotes in the doAddFinal call.
							// getItemId is called a second time for this.
							out.write(
								JswTagUtility.encode2(
									JswTagSupport.specialCharSafe(
										mh.getItemId(model),true),
									"UTF-8"));
							out.write("\");\n");
							out.write("</script>");
							out.write("\n");			
						}
					}

					// Action = read.
					//
					else if ("read".equals(action)) {

						// Get the model id.
						//
						String modelId = request.getParameter("jsw_modelId");
						// A missing jsw_modelId raises a ServletException instead of writing a
						// callback, and the same holds for the other actions below that read it.
						if (modelId == null) {
							throw new ServletException("Servlet jswPerform: jsw_modelId request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "modelId = "+modelId);

						// Invoke get item, store the item in our object cache.
						//
						Object model = mh.getItem(modelId, request, ocache);
						if (model == null) {
							ocache.removeAttribute(modelHandler +"_jsw_internal_model");
						}
						else {
							ocache.setAttribute(modelHandler +"_jsw_internal_model", model);
						}
						ocache.setAttribute(modelHandler +"_jsw_internal_modelId", modelId);

						// Calling doReadFinal param. 
						// returns params to originator window 
						// via javascript 
						out.write("<script language='JAVASCRIPT'>");
						out.write("\n");
			
						out.write("findVarInParent('");
						out.write(originator);
						out.write("',parent).doReadFinal();\n");
						out.write("</script>");
						out.write("\n");			
					}

					// Action = edit.
					//
					else if ("edit".equals(action)) {
						// Get the model id.
						//
						String modelId = request.getParameter("jsw_modelId");
						if (modelId == null) {
							throw new ServletException("Servlet jswPerform: jsw_modelId request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "modelId = "+modelId);

						// Invoke edit item, store the item and modelId in our object cache.
						//
						Object model = mh.editItem(modelId, request, ocache);
						if (model == null) {
							ocache.removeAttribute(modelHandler +"_jsw_internal_model");
						}
						else {
							ocache.setAttribute(modelHandler +"_jsw_internal_model",model);
						}
						ocache.setAttribute(modelHandler +"_jsw_internal_modelId", modelId);

						// Calling doEditFinal
						// returns params to originator window 
						// via javascript 
						out.write("<script language='JAVASCRIPT'>");
						out.write("\n");

						out.write("findVarInParent('");
						out.write(originator);
						out.write("',parent).doEditFinal();\n");
						out.write("</script>");
						out.write("\n");			
					}

					// Action = delete.
					//
					else if ("delete".equals(action)) {

						// Get the model ids.
						// call user written delete item
						//
						String modelId = request.getParameter("jsw_modelId");
						if (modelId == null) {
							throw new ServletException("Servlet jswPerform: jsw_modelId request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "modelId = "+modelId);
			
						// jsw_confirm defaults to false. Only "true", in any letter case, selects
						// the confirmation pass.
						String jsw_confirm = request.getParameter("jsw_confirm");
						if (jsw_confirm == null) {
							jsw_confirm = "false";
						}
                
						// Ids are separated by semicolons. StringTokenizer skips empty tokens, so
						// "a;;b" gives two ids and "" or ";" gives none. With none, the multi-id
						// branches below receive an empty array.
						StringTokenizer stok = new StringTokenizer(modelId, ";");
						String modelIds[] = new String[stok.countTokens()];
						int i=0;
					 	while (stok.hasMoreTokens()) {
							modelIds[i] = stok.nextToken(); 
							i++;
						}
						
						// The confirmation pass deletes nothing. It shows the handler's message
						// and, if the user agrees, calls the originator's doDelete(null, true).
						if( "true".equalsIgnoreCase(jsw_confirm) ) {
							// Confirm delete.
							//
							// returns params to originator window 
							// via javascript 
   							out.write("<script language='JAVASCRIPT'>");
							out.write("\n");

                            // One id uses the single-id message. Any other count, including zero,
                            // uses the array form.
                            if( modelIds.length == 1 ) {

								// The message is inserted between double quotes, after
								// specialCharSafe with false.
								out.write("var confirm = parent.confirm(\"");
								out.write(JswTagSupport.specialCharSafe(
									mh.getConfirmDeleteMsg(modelIds[0], request),false));
								out.write("\");\n");
                            } else {

								out.write("var confirm = parent.confirm(\"");
								out.write(JswTagSupport.specialCharSafe(
                                        mh.getConfirmDeleteMsg(modelIds, request),false));
								out.write("\");\n");
                            }
							out.write("if (confirm) {\n");
							out.write("findVarInParent('");
							out.write(originator);
							out.write("',parent).doDelete(null, true);\n");
							out.write("}\n");
							out.write("</script>");
							out.write("\n");	
						} else {

                            // Without confirmation, the delete runs at once. A single id goes to
                            // deleteItem and any other count goes to deleteItems.
                            if( modelIds.length == 1 ) {

                                // Invoke delete item, this action does not return a value.
                                //
                                mh.deleteItem(modelIds[0], request, ocache);
                            } else {

                                // Invoke delete items, this action does not return a value.
                                //
                                mh.deleteItems(modelIds, request, ocache);
                            }

							// Calling doDeleteFinal param. 
							// returns params to originator window 
							// via javascript 
   							out.write("<script language='JAVASCRIPT'>");
							out.write("\n");
       						out.write("findVarInParent('");
							out.write(originator);
							out.write("',parent).doDeleteFinal();\n");
							out.write("</script>");
							out.write("\n");			
						}
					}

					// Action = duplicate.
					//
					else if ("duplicate".equals(action)) {
	
						// Get the model ids.
						//
						String modelId = request.getParameter("jsw_modelId");
						if (modelId == null) {
							throw new ServletException("Servlet jswPerform: jsw_modelId request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "modelId = "+modelId);

						// The ids are split the same way as for delete, and all of them go to
						// duplicateItems.
						StringTokenizer stok = new StringTokenizer(modelId, ";");
						String modelIds[] = new String[stok.countTokens()];
						int i=0;
					 	while (stok.hasMoreTokens()) {
							modelIds[i] = stok.nextToken(); 
							i++;
						}

						// Invoke duplicate item, this action return duplicated items.
						//
						Object[] models = mh.duplicateItems(modelIds, request, ocache);

						// Calling doDuplicateFinal param. 
						// returns params to originator window 
						// via javascript 
   						out.write("<script language='JAVASCRIPT'>");
						out.write("\n");
						out.write("findVarInParent('");
						out.write(originator);
						out.write("',parent).doDuplicateFinal(\"");
						// The new ids are joined with semicolons. For example, copies with ids x
						// and y give doDuplicateFinal("x;y"). Unlike add, no URL encoding is
						// applied here.
						if( models.length > 0 ) {
							out.write(JswTagSupport.specialCharSafe(
								mh.getItemId(models[0]),true));
                        }
                        for (int j = 1; j < models.length; j++) {
                            out.write(";" + JswTagSupport.specialCharSafe(
                                mh.getItemId(models[j]),true));
                        }

						out.write("\");\n");

						out.write("</script>");
						out.write("\n");			
					}

					// Action = move.
					//
					else if ("move".equals(action)) {
	
						// Get the model ids.
						//
						String modelId = request.getParameter("jsw_modelId");
						if (modelId == null) {
							throw new ServletException("Servlet jswPerform: jsw_modelId request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "modelId = "+modelId);

						// move needs jsw_newPath besides the ids, and passes it unchanged to
						// moveItems.
						String newPath = request.getParameter("jsw_newPath");
						if (newPath == null) {
							throw new ServletException("Servlet jswPerform: jsw_newPath request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "newPath = "+newPath);

						StringTokenizer stok = new StringTokenizer(modelId, ";");
						String modelIds[] = new String[stok.countTokens()];
						int i=0;
					 	while (stok.hasMoreTokens()) {
							modelIds[i] = stok.nextToken(); 
							i++;
						}
						// Invoke move items, this action does not return a value.
						//
						mh.moveItems(modelIds, newPath, request, ocache);

						// Calling doMoveFinal param. 
						// returns params to originator window 
						// via javascript 
    						out.write("<script language='JAVASCRIPT'>");
						out.write("\n");
						out.write("findVarInParent('");
						out.write(originator);
						out.write("',parent).doMoveFinal();");
						out.write("</script>");
						out.write("\n");			
					}

					// Action = cancel
					//
					else if ("cancel".equals(action)) {

						// cancel takes the id from the cache, not from the request, so it refers
						// to whatever add, read or edit stored last.
						Object modelId = ocache.getAttribute(modelHandler +"_jsw_internal_modelId");

       						Logger.trace(getServletContext(), 8192L, this, "performTask", "modelId = "+modelId);

						// Invoke cancel item.
						//
						if (modelId == null) {
							mh.cancelItem(null, request, ocache);
						} else {
							mh.cancelItem((String)modelId, request, ocache);
						}
						// remove the cached item and its id
						ocache.removeAttribute(modelHandler +"_jsw_internal_model");
						ocache.removeAttribute(modelHandler +"_jsw_internal_modelId");

						// Calling doCancelFinal
						// returns params to originator window 
						// via javascript 
   						out.write("<script language='JAVASCRIPT'>");
						out.write("\n");
						out.write("findVarInParent('");
						out.write(originator);
						out.write("',parent).doCancelFinal();\n");
						out.write("</script>");
						out.write("\n");			
					}

					// Action = validate.
					//
					else if ("validate".equals(action)) {
					
						// validate copies request values into the cached item and then asks the
						// handler to check it. Its ModelHandlerException is handled here instead
						// of by the general handler below.
						try {
							// Store the parameterized request data into the cached item.
							//
							RequestToBeanConverter.storeValues(request, getServletContext(), ocache, 
									ocache.getAttribute(modelHandler +"_jsw_internal_model"), false);

							// Invoke validate item.
							//
							mh.validateItem(ocache.getAttribute(modelHandler +"_jsw_internal_model"), request, ocache);

   							out.write("<script language='JAVASCRIPT'>");
							out.write("\n");
							out.write("findVarInParent('");
							out.write(originator);
							out.write("',parent).doValidateFinal();\n");
							out.write("</script>");
							out.write("\n");			
						}
						catch (ModelHandlerException e) {
							// Thrown by validation.
							//
	   						log.debug("performTask", "during validation", e);
							out.write("<script language='JAVASCRIPT'>");
							out.write("\n");
							// error type 1: ask the user whether to continue
							if( e.getErrorType() == 1 )
							{
								out.write("var rt = parent.confirm(\"");
								out.write(JswTagSupport.specialCharSafe(e.getMessage(),false));
								out.write("\");\n");
								out.write("if (rt)\n");
								out.write("{\n");
								out.write("findVarInParent('");
								out.write(originator);
								out.write("',parent).doValidateFinal();\n");
								out.write("}\n");
								out.write("else\n");
								out.write("{\n");
								out.write("findVarInParent('");
								out.write(originator);
								out.write("',parent).doExceptionFinal();\n");
								out.write("}\n");
							}
							else
							{
								// This alert uses a single-quoted literal, while the confirm above
								// uses double quotes. Both pass the message through
								// specialCharSafe with false.
								out.write("parent.alert('");
								out.write(JswTagSupport.specialCharSafe(e.getMessage(),false));
								out.write("');\n");
								out.write("findVarInParent('");
								out.write(originator);
								out.write("',parent).doExceptionFinal();\n");

							}
							out.write("</script>");
							out.write("\n");
						}
					}

					// Action = submit.
					//
					else if ("submit".equals(action)) {

						// Get the item from our object cache and pass by reference
						// to submit item.
						//

						// Store the parameterized request data into the cached item.
						//
						RequestToBeanConverter.storeValues(request, getServletContext(), ocache, 
							ocache.getAttribute(modelHandler +"_jsw_internal_model"), true);
						// The item is read again after storeValues, so submitItem receives the
						// updated cached item.
						Object model = ocache.getAttribute(modelHandler +"_jsw_internal_model");
						mh.submitItem(model, request, ocache);

						//reset objects in objectcache.
						ocache.removeAttribute(modelHandler +"_jsw_internal_model");	
						ocache.removeAttribute(modelHandler +"_jsw_internal_modelId");

						// Return the submitted item id.
						//
   						out.write("<script language='JAVASCRIPT'>");
						out.write("\n");
       						out.write("findVarInParent('");
						out.write(originator);
						out.write("',parent).doSubmitFinal(\"");
						// The local model is still used for the id after the cache entry is
						// removed.
						out.write(JswTagSupport.specialCharSafe(
							mh.getItemId(model),true));
						out.write("\");\n");

						out.write("</script>");
						out.write("\n");			
					}

					// Action = check permission.
					//
					else if ("checkPermission".equals(action)) {

						// Get modelId.
						//
						String modelId = request.getParameter("jsw_modelId");
						if (modelId == null) {
							throw new ServletException("Servlet jswPerform: jsw_modelId request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "modelId = "+modelId);

						// Get eventType.
						//
						String eventType = request.getParameter("jsw_eventType");
						if (eventType == null) {
							throw new ServletException("Servlet jswPerform: jsw_eventType request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "eventType = "+eventType);

						// Permission defaults to true. An eventType other than the five names
						// below leaves it true.
						boolean returnPermission = true;
						if (modelId.length() != 0) {
							StringTokenizer stok = new StringTokenizer(modelId, ";");
							String modelIds[] = new String[stok.countTokens()];
							int i=0;
						 	while (stok.hasMoreTokens()) {
								modelIds[i] = stok.nextToken(); 
								i++;
							}
						
							// Invoke individual checks.
							//
							if (eventType.equalsIgnoreCase("add")) {
								returnPermission = mh.canAdd(modelIds[0]);

							} else if (eventType.equalsIgnoreCase("edit")) {
								returnPermission = mh.canEdit(modelIds[0]);

							} else if (eventType.equalsIgnoreCase("delete")) {
								returnPermission = mh.canDelete(modelIds);

							} else if (eventType.equalsIgnoreCase("duplicate")) {
								returnPermission = mh.canDuplicate(modelIds);

							} else if (eventType.equalsIgnoreCase("move")) {
								returnPermission = mh.canMove(modelIds);

							}
						
						} else {
							// no modelId provided 
							if (eventType.equalsIgnoreCase("add")) {
								returnPermission = mh.canAdd(null);

							} else if (eventType.equalsIgnoreCase("edit")) {
								returnPermission = mh.canEdit(null);

							} else if (eventType.equalsIgnoreCase("delete")) {
								returnPermission = mh.canDelete(null);

							} else if (eventType.equalsIgnoreCase("duplicate")) {
								returnPermission = mh.canDuplicate(null);

							} else if (eventType.equalsIgnoreCase("move")) {
								returnPermission = mh.canMove(null);

							}
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "server permission = "+returnPermission);

						// returns params to originator window 
						// via javascript 
						out.write("<script language='JAVASCRIPT'>");
						out.write("\n");
						out.write("findVarInParent('");
						out.write(originator);
						out.write(	"',parent).doCheckPermissionFinal(");
						// The boolean is written unquoted, so the callback receives the JavaScript
						// literal true or false.
						out.write(String.valueOf(returnPermission));
						out.write(");\n");
						out.write("</script>");
						out.write("\n");
					}

					// Action = toJavaScript.
					//
					else if ("toJavaScript".equals(action)) {
						// Get the model id.
						//
						String modelId = request.getParameter("jsw_modelId");
						if (modelId == null) {
							throw new ServletException("Servlet jswPerform: jsw_modelId request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "modelId = "+modelId);

						// Get Property used to generate JavaScript.
						//
						String property = request.getParameter("jsw_property");
						if (property == null) {
							throw new ServletException("Servlet jswPerform: jsw_property request parameter required.");
						}

						// Pick up the JavaScript generator saved in the object cache.
						//
						BeanToJavaScriptGenerator g =(BeanToJavaScriptGenerator)ocache.getAttribute(property + "_internal_model_generator");
						if( g == null )
							throw new ServletException("Servlet jswPerform: generator not found in session.");

						out.write("<script language='JAVASCRIPT'>");
						out.write("\n");

						try {
							// The generated script is emitted first. getJsVarName() is then
							// written unquoted as the callback argument, so the browser reads it
							// as a JavaScript expression.
							out.write(g.toJavaScript(request, mh.getItem(modelId, request,ocache)));
							out.write("\n");
						}
						catch (JspTagException e) {
							// Only the message of the JspTagException is kept in the
							// ServletException.
							throw new ServletException(e.getMessage());
						}
        					 
						// Calling doToJavaScriptFinal param. 
						// returns params to originator window 
						// via javascript 
						out.write("findVarInParent('");
						out.write(originator);
						out.write("',parent).doToJavaScriptFinal(");
						out.write(g.getJsVarName());
						out.write(");\n");
						out.write("</script>");
						out.write("\n");			
					}
					else if ("demandExpand".equals(action)) {
						// Get the model id.
						//
						String modelId = request.getParameter("jsw_modelId");
						if (modelId == null) {
							throw new ServletException("Servlet jswPerform: jsw_modelId request parameter required.");
						}
                
       						Logger.trace(getServletContext(), 8192L, this, "performTask", "modelId = "+modelId);

						// Unlike toJavaScript, the generator's cache key comes straight from the
						// request.
						String generatorName = request.getParameter("jsw_internal_generator");

						try {
							// The handler must also be an ExpandDemandHandler. A failed cast is a
							// RuntimeException, which the handler below turns into
							// doExceptionFinal.
							Object model = ((ExpandDemandHandler)mh).getChildItems(modelId, request,ocache);
							BeanToJavaScriptGenerator g =
								(BeanToJavaScriptGenerator)ocache.getAttribute(generatorName);
        					 
							out.write("<script language='JAVASCRIPT'>");
							out.write("\n");
							out.write(g.toJavaScript(request, model));
							out.write("\n");
							// Calling doDemandExpandFinal param. 
							// returns params to originator window 
							// via javascript 
							out.write("findVarInParent('");
							out.write(originator);
							out.write("',parent).doDemandExpandFinal(");
							out.write(g.getJsVarName());
							out.write(");\n");
							out.write("</script>");
							out.write("\n");			
						}
						catch (JspTagException e) {
							throw new ServletException(e.getMessage());
						}

					}
				}
			}
			else {
				// sort needs no model handler. It works on an Object array cached under
				// jsw_modelName and renders it with a cached generator.
				if ("sort".equals(action)) {
					String modelName = request.getParameter("jsw_modelName");
					String column = request.getParameter("jsw_column");
					String generatorName = request.getParameter("jsw_internal_generator");
					String direction = request.getParameter("jsw_direction");
					Object model = (ocache == null) ? null : ocache.getAttribute(modelName);
					if (model != null) {
						// The copy has the same runtime component type and length, for example a
						// new Foo[3] for a cached Foo[3]. The converter therefore receives a copy,
						// not the cached array.
						Object objCopy = Array.newInstance(model.getClass().getComponentType(),
                                                       ((Object[])model).length);
						System.arraycopy(model, 0, objCopy, 0, ((Object[])model).length);

						try {
							// Any direction other than ascending or descending skips the
							// converter, and the cached array is rendered in its stored order.
							if( direction.equals("ascending") || 
								direction.equals("descending") ) {

								model = BeanToJavaScriptConverter.getModelFromPathProperty(objCopy, column, direction, null);
							}
							
							BeanToJavaScriptGenerator g =
								(BeanToJavaScriptGenerator)ocache.getAttribute(generatorName);
        					 
							out.write("<script language='JAVASCRIPT'>");
							out.write("\n");
							out.write(g.toJavaScript(request, model));
							out.write("\n");
							// Calling doSortFinal param. 
							// returns params to originator window 
							// via javascript 
							out.write("findVarInParent('");
							out.write(originator);
							out.write("',parent).doSortFinal(");
							out.write(g.getJsVarName());
							out.write(");\n");
							out.write("</script>");
							out.write("\n");			
						}
						catch (JspTagException e) {
							throw new ServletException(e.getMessage());
						}
					}
					else {			
						// A sort whose model is missing writes nothing more than the closing tags
						// at the end.
						bSessionTimeout = true;
					}
				}
				else {			
					bSessionTimeout = true;
				}
	
				// The timeout reply finishes the page, sends it and returns here, so it skips the
				// shared ending.
				if (bSessionTimeout) {
					out.write("<script language='JAVASCRIPT'>");
					out.write("\n");
					out.write("findVarInParent('");
					out.write(originator);
					out.write("',parent).doSessionTimeoutFinal();\n");

					out.write("</script>");
					out.write("\n");			
					out.write("</BODY></HTML>\n");	
					// Flushing moves the characters buffered in the writer into baos_out before
					// its bytes are read.
					out.flush();	
					try {
						response.getWriter().print(baos_out.toString("UTF-8"));
					} catch (UnsupportedEncodingException e) {
						response.getWriter().print(baos_out.toString());
					} catch (NullPointerException e) {
						response.getWriter().print(baos_out.toString());
					}
        				if (log.isEntryExitEnabled()) {
	        				log.exiting(Perform.class.getName(), "performTask");
					}
					return;
				} 
			}
		}
		// Catch special exceptions.
		//
		catch (ModelHandlerException e) {
			// For ModelHandlerException, just send it back through alert.
			//
			log.debug("performTask", "model exception", e);
			// A ModelHandlerException from any action except validate reaches this handler. The
			// user sees its message in an alert, and the originator gets doExceptionFinal.
			out.write("<script language='JAVASCRIPT'>");
			out.write("\n");
			out.write("parent.alert(\"");
			out.write(JswTagSupport.specialCharSafe(e.getMessage(),false));
			out.write("\");\n");
			out.write("findVarInParent('");
			out.write(originator);
			out.write("',parent).doExceptionFinal();\n");
			out.write("</script>");
			out.write("\n");
		}
		catch (RuntimeException e) {
			// Other runtime failures are logged as errors. The page shows no message and only
			// calls doExceptionFinal.
			log.error(Perform.class.getName(), "performTask", "runtime exception", e);
			out.write("<script language='JAVASCRIPT'>");
			out.write("\n");
			out.write("findVarInParent('");
			out.write(originator);
			out.write("',parent).doExceptionFinal();\n");
			out.write("</script>");
			out.write("\n");
		}

		// Shared ending: close the page, flush the writer into the buffer, and copy the buffer to
		// the response, which was declared as UTF-8 above.
		out.write("</BODY></HTML>\n");
		out.flush();
		try {
			response.getWriter().print(baos_out.toString("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			response.getWriter().print(baos_out.toString());
		}
       		if (log.isEntryExitEnabled()) {
			log.exiting(Perform.class.getName(), "performTask");
		}
	}

	/**
	 * @return	Object[], a list of model arguments.
	 */
	public Object[] getArgs( javax.servlet.http.HttpServletRequest request) {
		if (log.isEntryExitEnabled()) {
			log.entering(Perform.class.getName(), "getArgs", new Object[] {request});
		}
		// Collects jsw_arg0, jsw_arg1, ... and stops at the first missing index. For example,
		// jsw_arg0 and jsw_arg2 without jsw_arg1 give a single argument. Empty values are kept.
		ArrayList argsList= new ArrayList();
		
		int i=0;
		while (request.getParameter("jsw_arg" + i) != null) {
			argsList.add(request.getParameter("jsw_arg" + i));
			i++;
		}
		String[] args = new String[argsList.size()];
		if (log.isEntryExitEnabled()) {
			log.exiting(Perform.class.getName(), "getArgs", args);
		}
		// The array is sized to the list, so toArray fills it and returns it as a String[].
		return (String[]) argsList.toArray(args);
	}

	/**
	 * Escapes a value for use inside a quoted JavaScript string in an HTML script block.
	 */
	private static String escapeJsString(String value) {
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20) {
				String hex = Integer.toHexString(c);
				// A Java char is at most 0xffff, so hex has one to four digits and the substring
				// pads it to exactly four.
				sb.append("\\u").append("0000".substring(hex.length())).append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
        
	/**
	 * One logger is shared by every request that this servlet handles.
	 */
	private static final com.ibm.websphere.personalization.log.Logger log = LogFactory.getLog(Perform.class);
	private static final String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";
}
