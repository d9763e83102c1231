/*
 * A JSP tag that writes an HTML diagnostic dump of chosen parts of the current portal request into
 * the page output. setWhat turns a comma-separated attribute into the iSubject bit mask.
 * doStartTag tests each bit in a fixed order and writes the matching section, either through an
 * HTMLFormatter or straight to a PrintWriter that wraps the page's JspWriter. doEndTag clears the
 * mask, so a reused instance starts with no subjects. Request, response and session sections go
 * through Formatter helpers, model sections through serializers from ModelSerializerFactoryImpl,
 * and permission sections through dumpPermissions.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.puma.User;
import com.ibm.websphere.servlet.response.ResponseUtils;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.diagnosis.HTMLFormatter;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.serializers.ListModelSerializer;
import com.ibm.wps.model.serializers.TreeModelSerializer;
import com.ibm.wps.model.serializers.impl.ModelSerializerFactoryImpl;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.datastore.DataStoreService;
import com.ibm.wps.services.finder.FinderService;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.services.LazyServiceProxy;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.SessionUtil;
import com.ibm.wps.util.StringUtils;

import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This is a convenience tag class that allows to display request, response and or
 * session attributes so that they can be examined and verified in the browser.
 */
public class DumpTag extends TagSupport
{

	/**
	 * Logs unknown subject tokens, unexpected exceptions from doStartTag and failures during the
	 * serializability check.
	 */
	private static final Logger logger= LogManager.getLogManager().getLogger(DumpTag.class);
	// bit masks for subject
	private static final int	NONE				= 0;
	/**
	 * Each subject is a distinct power of two, so setWhat can OR several into iSubject; for
	 * example "request,session" gives 0x01 | 0x04 = 0x05.
	 */
	private static final int	REQUEST				= 0x01;
	private static final int	RESPONSE			= 0x02;
	private static final int	SESSION				= 0x04;
	private static final int	SERVICES			= 0x08;
	private static final int	CONTENT_MODEL		= 0x10;
	private static final int	NAVIGATION_MODEL	= 0x20;
	private static final int	LAYOUT_MODEL		= 0x40;
	private static final int	STATE				= 0x80;
	private static final int	NAVIGATION_SELECTION_MODEL	= 0x100;
	private static final int	MARKUP_MODEL		= 0x200;
	private static final int	PERMISSIONS			= 0x400;
    private static final int	LANGUAGE_LIST		= 0x800;
	/**
	 * Set of requested subjects. It starts at 0, grows with every setWhat call and is cleared only
	 * by resetCustomAttributes.
	 */
	private int			iSubject;
	
	/**
	 * A single static proxy shared by all instances. It builds the LocalizedContext that the
	 * serializers and the permission titles use.
	 */
	private static final PortalLocalizedContextHome PORTAL_CTX_HOME= (PortalLocalizedContextHome)LazyServiceProxy.createServiceProxy(
		PortalLocalizedContextHome.class,"portal:service/model/PortalLocalizedContextHome");

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() {
		HTMLFormatter formatter = null;
		PrintWriter pw= null;
		
		// pw and formatter write to the same underlying page writer, so direct pw.write output and
		// formatter output appear interleaved in call order.
		formatter = new HTMLFormatter(pw= new PrintWriter(pageContext.getOut()), 1);
		try
		{
			
			// The cast assumes an HTTP request. A ClassCastException here ends in the catch below
			// before any section is written.
			HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

			// Sections always come out in the order of these tests, not in the order the tokens
			// were given to setWhat.
			if ((iSubject & REQUEST) != 0)
			{
				dumpRequest(formatter, req);
			}
			if ((iSubject & RESPONSE) != 0)
			{
				dumpResponse(formatter, (HttpServletResponse) pageContext.getResponse());
			}
			if ((iSubject & SESSION) != 0)
			{
				// dumpSession writes a "No session available." notice when this yields null.
				dumpSession(formatter, SessionUtil.getSession(req));
			}
			if ((iSubject & SERVICES) != 0)
			{
				formatter.addHeader(1, "Services");

				// A second formatter on the same writer, created with 3 instead of 1, receives
				// each service's inspect output, while section headers still go through formatter.
				HTMLFormatter fs = new HTMLFormatter(pw, 3);

				// DataStoreService
				formatter.addHeader(2, "DataStore Service");

				// When a service is not registered, its header is still written but nothing
				// follows it.
				Service svc = ServiceManager.getService(DataStoreService.class);
				if (svc != null)
				{
					svc.inspect(fs);
				}

				// Finder Service
				formatter.addHeader(2, "Finder Service");

				svc = ServiceManager.getService(FinderService.class);
				if (svc != null)
				{
					svc.inspect(fs);
				}

				// Loader Service
				formatter.addHeader(2, "Loader Service");

				svc = ServiceManager.getService(LoaderService.class);
				if (svc != null)
				{
					svc.inspect(fs);
				}
			}
			
			// build a localized context which will be needed by most of the models serializers
			LocalizedContext lc = PORTAL_CTX_HOME.getLocalizedContext(pageContext);
	
			// The localized context is fetched on every call, even when no model subject is
			// selected.
			if ((iSubject & CONTENT_MODEL) != 0)
			{
                // Each model branch gets its own ModelUtil from the current request and response,
                // and the serializer writes the whole model directly to pw.
                ModelUtil modelUtil= ModelUtil.from((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());            
                ((TreeModelSerializer)ModelSerializerFactoryImpl.getInstance().getModelSerializer(ContentModel.class)).write(
                    modelUtil.getContentModel(), pw, lc);
			}

			if ((iSubject & NAVIGATION_MODEL) != 0)
			{
                ModelUtil modelUtil= ModelUtil.from((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());            
                ((TreeModelSerializer)ModelSerializerFactoryImpl.getInstance().getModelSerializer(NavigationModel.class)).write(
                    modelUtil.getNavigationModel(), pw, lc);
			}
			
			if ((iSubject & NAVIGATION_SELECTION_MODEL) != 0)
			{
                ModelUtil modelUtil= ModelUtil.from((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());            
                ((ListModelSerializer)ModelSerializerFactoryImpl.getInstance().getModelSerializer(NavigationSelectionModel.class)).write(
                    modelUtil.getNavigationSelectionModel(), pw, lc);
			}

			if ((iSubject & LAYOUT_MODEL) != 0)
			{
                ModelUtil modelUtil= ModelUtil.from((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());            
                // The layout is written only when the selected navigation node exists and its
                // content node is a ContentPage; in every other case this subject produces no
                // output.
                NavigationNode navNode = (NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode();
                if (navNode != null)
                {
                    ContentNode ctnNode = navNode.getContentNode();
                    if (ctnNode != null && ctnNode instanceof ContentPage)
                    {
                        TreeModelSerializer serializer= (TreeModelSerializer)ModelSerializerFactoryImpl.getInstance().getModelSerializer(LayoutModel.class);
                        ContentModel contentModel= modelUtil.getContentModel();
                        // The layout serializer output is wrapped in a centered div.
                        pw.write("<div align=\"center\">\n");
                        serializer.write(contentModel.getLayoutModel((ContentPage)ctnNode), pw, lc);
                        pw.write("</div>\n");
                    }
                }
			}

			if ((iSubject & MARKUP_MODEL) != 0)
			{
                ModelUtil modelUtil= ModelUtil.from((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());
                ((ListModelSerializer)ModelSerializerFactoryImpl.getInstance().getModelSerializer(MarkupList.class)).write(
                    (ListModel) modelUtil.getMarkupList(), pw, lc);
			}
			if ((iSubject & STATE) != 0)
			{
				ServletRequest rq = pageContext.getRequest();
				if (rq instanceof HttpServletRequest)
				{
					pw.write("<p>Current state:<pre>\n");
					// Replaces < and > with entities, so the serialized state shows as literal
					// text inside the pre block instead of being parsed as markup.
					pw.write(StringUtils.replace(StringUtils.replace(StateHelper.writeState(StateHelper.getCurrentState((HttpServletRequest)rq)),
						"<", "&lt;"), ">", "&gt;"));
					pw.write("</pre></p>\n");
				}
				else
								{
					pw.write("<b>the current request in no HttpServletRequest</b>");
				}
			}

			if ((iSubject & PERMISSIONS) != 0)
			{
				
				// user
				User user = (User) req.getAttribute("com.ibm.portal.puma.request-user");
				// The user comes from a request attribute and may be null. The principal is still
				// created from it, and the id line then prints "null".
				ACPrincipal principal = ACManager.getAccessControl().createPrincipal(user);
				pw.write("<p>user id is ");
				pw.write((user != null ? user.getUserID() : "null"));
				pw.write("</p>");

				ModelUtil modelUtil= ModelUtil.from((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());
				NavigationSelectionModel selModel = modelUtil.getNavigationSelectionModel();
				
				// oids to match
				ContentNode node = null;
				pw.write("<p>ContentNode permissions:<ul>");
				// One list entry is written for each node in the selection model that has a
				// content node. Nodes without one are skipped.
				for (Iterator it = selModel.iterator(); it.hasNext();)
				{
					NavigationNode navNode = (NavigationNode) it.next();
					node  = navNode.getContentNode();
					if (node != null)
					{
						dumpPermissions(pw, principal, lc.getTitle(node), node.getObjectID(), req);
					}
				}
								// After the loop, node holds the content node of the last element
								// the iterator returned. It is null when the selection is empty or
								// that element has none, so portlet permissions below come only
								// from that page.
								pw.write("</ul></p>");

				// layout oids
				if (node instanceof ContentPage) {
					// The layout of the last selected page supplies the portlets whose permissions
					// are listed.
					ContentModel contentModel = modelUtil.getContentModel();  
					LayoutModel  layoutModel  = contentModel.getLayoutModel((ContentPage) node);

					// portlet definition oids in the layout
					if (layoutModel != null)
					{
						Locator locator = layoutModel.getLocator();

						// Portlet windows are listed only when the layout's locator is a
						// ControlLocator; otherwise no portlet section is written.
						if (locator instanceof ControlLocator)
						{
							ControlLocator controlLocator = (ControlLocator) locator;
	
							pw.write("<p>Portlet permissions:<ul>");
							for (Iterator it = controlLocator.findAllControls().iterator(); it.hasNext();)
							{
								// Each control is cast to PortletWindow, and permissions are
								// checked on its portlet definition's object ID. Two windows of
								// the same definition therefore give two identical lines.
								PortletWindow  window = (PortletWindow) it.next();
								PortletDefinition  portDef = window.getPortletEntity().getPortletDefinition();
	
								dumpPermissions(pw, principal, portDef.getName(), portDef.getObjectID(), req);
							}
							pw.write("</ul></p>");
						}
					}
				}
			}


            if ((iSubject & LANGUAGE_LIST) != 0)
            {
                ModelUtil modelUtil= ModelUtil.from((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());
                ((ListModelSerializer)ModelSerializerFactoryImpl.getInstance().getModelSerializer(LanguageList.class)).write(
                    (ListModel) modelUtil.getLanguageList(), pw, lc);
            }

			// Runs only when every selected section has finished. After a Throwable, this flush is
			// not reached.
			pw.flush();

		}
		catch (Throwable t)
		{
			// Catching Throwable stops the dump at the failing section. Whatever was already
			// written stays in the output.
			logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
		}
		// The tag has no body to evaluate; all output comes from the code above.
		return SKIP_BODY;
	}

	/**
	 * Writes one list item: the name, the object ID in brackets, then every predefined action the
	 * principal holds on that ID, each followed by a space. An AuthorizationDataException
	 * propagates to the catch in doStartTag.
	 */
	protected void dumpPermissions(PrintWriter pw, ACPrincipal principal, String name, ObjectID oid, HttpServletRequest request) throws AuthorizationDataException
	{
		pw.write("<li>");
		pw.write(name);
		pw.write(" [");
		pw.write(oid.toString());
		pw.write("] : ");

		AccessControl ac  = ACManager.getAccessControl();
		for (int i = 0; i < Action.PREDEFINED_ACTIONS.length; i++) 
		{
		    // Makes one permission check per predefined action, so the cost grows with the number
		    // of actions times the number of objects listed.
		    if( ac.hasPermission(principal, ac.createPermission(Action.PREDEFINED_ACTIONS[i], oid))  )
			{
				pw.write(Action.PREDEFINED_ACTIONS[i].toString());
				pw.write(" ");
		    }
		}

		pw.write("</li>");
	}

	/**
	 * Resets all of the tag's attribute values to their defaults.
	 */
	public void resetCustomAttributes()
	{
		// Clearing the mask matters because setWhat only ORs bits in and never removes them.
		iSubject = 0;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public final int doEndTag()
	{
		// Resets at the end of each use, so subjects from one page use do not carry over to the
		// next use of the same instance.
		resetCustomAttributes();
		return EVAL_PAGE;
	}

	/**
	 * @param what
	 *            Comma-separated list of the subjects to dump.
	 */
	public void setWhat(String what)
	{
		// what must not be null. Consecutive commas yield no token, but a blank token such as " "
		// trims to "" and is logged as unknown. "Request, layoutModel" sets 0x01 | 0x40 = 0x41.
		StringTokenizer st = new StringTokenizer(what, ",");
		while (st.hasMoreTokens())
		{
			// Tokens are matched without regard to case, after surrounding whitespace is trimmed.
			String token = st.nextToken().trim();
			if (token.equalsIgnoreCase("request"))
			{
				iSubject |= REQUEST;
			}
			else if (token.equalsIgnoreCase("response"))
			{
				iSubject |= RESPONSE;
			}
			else if (token.equalsIgnoreCase("session"))
			{
				iSubject |= SESSION;
			}
			else if (token.equalsIgnoreCase("services"))
			{
				iSubject |= SERVICES;
			}
			else if (token.equalsIgnoreCase("contentmodel"))
			{
				iSubject |= CONTENT_MODEL;
			}
			else if (token.equalsIgnoreCase("navigationmodel"))
			{
				iSubject |= NAVIGATION_MODEL;
			}
			else if (token.equalsIgnoreCase("layoutmodel"))
			{
				iSubject |= LAYOUT_MODEL;
			}
			else if (token.equalsIgnoreCase("state"))
			{
				iSubject |= STATE;
			}
			else if (token.equalsIgnoreCase("navigationselectionmodel"))
			{
				iSubject |= NAVIGATION_SELECTION_MODEL;
			}
			else if (token.equalsIgnoreCase("markupmodel"))
			{
				iSubject |= MARKUP_MODEL;
			}
			else if (token.equalsIgnoreCase("permissions"))
			{
				iSubject |= PERMISSIONS;
			} 
            else if (token.equalsIgnoreCase("languagelist"))
            {
                iSubject |= LANGUAGE_LIST;
            }			
            else
			{
				// An unknown token is only logged. The tokens before and after it are still
				// applied.
				logger.message(100, "setWhat", EngineMessages.ERROR_UNKNOWN_PARAMETER_2, new Object[]{token});
			}
		}
	}

	// Recursively checks the non-transient, non-primitive fields outside java.lang/java.util;
	// the first offending field is recorded in listOfNotSerializableItems.
	private boolean isSerializable (Object obj,Map listOfNotSerializableItems)
    {
        boolean serializable = true;

        // A null value counts as serializable.
        if (obj == null) return true;
        // A top-level value that is not Serializable returns false without adding anything to the
        // map. dumpSession then shows only the marker.
        if (!(obj instanceof Serializable)) return false;
        try
        {  if ( (serializable) && (obj instanceof Serializable) )
                {
                // Only fields declared by the runtime class itself are inspected; superclass
                // fields are not. Static fields are not excluded.
                Field field[] = obj.getClass().getDeclaredFields();

                for (int i = 0; i < field.length; i++)
                    {
                    int modifiers = field[i].getModifiers();
                    // Primitive and transient fields are not descended into, and neither are
                    // fields whose declared type is in java.lang or java.util.
                    if (    (!field[i].getType().isPrimitive()) 
                            && (!Modifier.isTransient(modifiers)) 
                            && !field[i].getType().getName().startsWith("java.lang.") 
                            && !field[i].getType().getName().startsWith("java.util.") ){
                                field[i].setAccessible(true);
                                // setAccessible lets private field values be read for the
                                // recursive check.
                                serializable = isSerializable(field[i].get(obj),listOfNotSerializableItems);
                                if (!serializable)
                                    {
                                    // Every level on the way back up adds its own field, so the
                                    // map ends up with the whole chain from the top-level field to
                                    // the failing one. Entries map field name to declared type,
                                    // and equal names overwrite each other.
                                    listOfNotSerializableItems.put(field[i].getName(),field[i].getType());
                                    return false;
                                    }
                        } 
                    }
                }

        }
        catch (Throwable t)
        { logger.text(100,"isSerializable()","Exception in DumpTag during check on serializable -  exception is: " + t);}


        // serializable is still true whenever the catch runs, because every false result returns
        // at once. An exception during the check therefore reports the value as serializable.
        return serializable;
    }

	/**
	 * Dump the request to the specified formatter.
	 * 
	 * @param formatter The formatter to dump the request to.
	 * @param request   The request to dump.
	 */
	private void dumpRequest(Formatter formatter, HttpServletRequest request)
	{

		formatter.addHeader(1, "Request");

		// re-creating the URL
		StringBuffer url = HttpUtils.getRequestURL(request);
		// The query string is appended because the rebuilt request URL does not include it.
		String query = request.getQueryString();
		if (query != null)
		{
			url.append('?');
			url.append(query);
		}

		formatter.addParagraph(encode(url.toString()));

		// headers
		formatter.addHeader(2, "Header");
		formatter.beginItems();
		String name;
		for (Enumeration e = request.getHeaderNames(); e.hasMoreElements(); )
		{
			name = (String) e.nextElement();
			// encode passes a null header value through as null.
			formatter.addItem(encode(name), encode(request.getHeader(name)));
		}
		formatter.endItems();

		// parameters
		formatter.addHeader(2, "Parameters");
		formatter.beginItems();
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements(); )
		{
			name = (String) e.nextElement();
			String val= request.getParameter(name);
			// A parameter name with no value is shown as "[null]".
			if (val==null) 
				val = "[null]";
			formatter.addItem(encode(name), encode(val.toString()));
		}
		formatter.endItems();

		// attributes
		formatter.addHeader(2, "Attributes");
		formatter.beginItems();
		for (Enumeration e = request.getAttributeNames(); e.hasMoreElements(); )
		{
			name = (String) e.nextElement();
			Object val= request.getAttribute(name);
			
			if (val==null) val = "[null]";
			// An attribute's toString may throw. The failure is listed in place of the value and
			// the loop goes on with the remaining attributes.
			try
			{
				formatter.addItem(encode(name), encode(val.toString()));
			}
			catch (Throwable t)
			{
				formatter.addItem("exception occured with the following attribute: ",encode(name));
				formatter.addItem("the exception occurred was: ",t.toString());
			}
		}
		formatter.endItems();
	}

	private static String encode(String s)
	{
		// Returns null for null. Otherwise it returns the result of
		// ResponseUtils.encodeDataString, which is what all dumped names and values pass through
		// before output.
		return (s == null) ? null : ResponseUtils.encodeDataString(s);
	}

	/**
	 * Dump the response to the specified formatter.
	 * 
	 * @param formatter The formatter to dump the response to.
	 * @param response  The response to examine.
	 */
	private void dumpResponse(Formatter formatter, HttpServletResponse response)
	{
		formatter.addHeader(1, "Response");
		formatter.beginItems();
		formatter.addItem("Is Committed", String.valueOf(response.isCommitted()));
		formatter.addItem("Buffer Size", String.valueOf(response.getBufferSize()));
		// Response values are written without encode.
		formatter.addItem("Locale", response.getLocale().toString() );
		formatter.addItem("Character Encoding", response.getCharacterEncoding());
		formatter.endItems();
	}

	/**
	 * Dump the session to the specified formatter.
	 * 
	 * @param formatter The formatter to dump the session to.
	 * @param session   The HTTP Session to dump.
	 */
	private void dumpSession(Formatter formatter, HttpSession session)
	{
		formatter.addHeader(1, "Session");

		if (session == null)
		{
			formatter.addParagraph("No session available.");
			return;
		}

		formatter.beginItems();
		formatter.addItem("ID", session.getId());
		formatter.addItem("Is New", String.valueOf(session.isNew()));
		// Timestamps are shown with Date.toString, that is, in the server's default time zone.
		formatter.addItem("Creation Time", new Date(session.getCreationTime()).toString() );
		formatter.addItem("Last Accessed Time", new Date(session.getLastAccessedTime()).toString() );
		formatter.endItems();

		formatter.addHeader(2, "Attributes");
		formatter.beginItems();
		String name;
		
		for (Enumeration e = session.getAttributeNames(); e.hasMoreElements(); )
		{
			name = (String) e.nextElement();
			Object val= session.getAttribute(name);
			String dataString=null;
			// String values are encoded here. The later branch handles every other value through
			// toString.
			if ( (val != null) && (val instanceof String))
			{
				String strVal = (String) val;
				dataString =ResponseUtils.encodeDataString(strVal);
			}
			else if ( val == null)
			{
				// A null value becomes the string "[null]", which then passes the serializability
				// check.
				val="[null]";				
			}
								
			boolean serializable = true;
			Map listOfNotSerializableItems = new HashMap();
			// Every attribute value is checked, strings included, and a fresh map collects the
			// failing field chain for this attribute only.
			serializable = isSerializable(val,listOfNotSerializableItems);
			
            
            if (!serializable)
            {
            	formatter.addParagraph("#### not serializable ####");
            	formatter.addItem("problem with (elements will follow) ",encode(name));
            } 

            // The map is empty when the top-level value itself is not Serializable, so only the
            // marker and the attribute name appear.
            if ( (!serializable) && listOfNotSerializableItems.size() > 0)
            {
            	 formatter.addHeader(2, "not serializable elements ");
            	 Iterator iter;
                 Object key;
                 for (iter=listOfNotSerializableItems.keySet().iterator(); iter.hasNext(); )
                 {
                     key = iter.next();
                     try
           			 {
                         // Each entry shows a field name with its declared type's toString, for
                         // example "class" followed by the type name.
                         formatter.addItem(key.toString(),listOfNotSerializableItems.get(key).toString());
           			 }
           			 catch (Throwable t)
           			 {
           			 	formatter.addItem("problem dumping following element (naem) ",key.toString());
           			 }

                 }
                 
            	
            }
			// The attribute's own line is written even after a serializability problem has been
			// reported.
			if (dataString!=null)
			{
					formatter.addItem(encode(name), dataString);
			}
			else
			{
				formatter.addItem(encode(name), encode(val.toString()));
			}
			
		}
		formatter.endItems();
	}
}
