package com.ibm.wps.engine.tags;

import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.websphere.servlet.response.ResponseUtils;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.diagnosis.HTMLFormatter;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.serializers.HTMLContentModelSerializer;
import com.ibm.wps.model.serializers.HTMLLayoutModelSerializer;
import com.ibm.wps.model.serializers.HTMLNavigationModelSerializer;
import com.ibm.wps.model.serializers.HTMLNavigationSelectionModelSerializer;
import com.ibm.wps.model.serializers.impl.ModelSerializerFactoryImpl;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.DataStoreService;
import com.ibm.wps.services.finder.FinderService;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.utils.StateHelper;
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
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *  The DumpTag allows you to dump various elements and models into a JSP or portlet
 *  Usage:
 *                           <br>&lt;wps:dump &nbsp;&nbsp;&nbsp;&nbsp; what = "some combination of request, session, services, contentmodel,state"&gt;
 */
public class DumpTag extends TagSupport {
	/**
	 * Constant definining Copyright Info  
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. "
		+ "- All Rights reserved.";

	private static final Logger logger =
		LogManager.getLogManager().getLogger(DumpTag.class);

	// dump modes

	private static final int NONE = 0;

	/**
	 * request
	 */
	private static final int REQUEST = 1;
	/**
	 * response
	 */
	private static final int RESPONSE = 2;
	/**
	 * session
	 */
	private static final int SESSION = 4; 
	/**
	 * services
	 */
	private static final int SERVICES = 8;
	/**
	 * conten model
	 */
	private static final int CONTENT_MODEL = 16;
	/**
	 * navigation model
	 */
	private static final int NAVIGATION_MODEL = 32;
	/**
	 * layout model
	 */
	private static final int LAYOUT_MODEL = 64;
	/**
	 * state
	 */
	private static final int STATE = 128;
	/**
	 * navigation selection
	 */
	private static final int NAVIGATION_SELECTION_MODEL = 256;

	// what to dump

	/**
	 * internal representation of the subject that should be dumped 
	 */
	private int iSubject;

	// dump targets

	private static final int SCREEN = 0;
	private static final int SYSTEM_OUT = 1;
	private static final int SYSTEM_ERR = 2;
	private static final int FILE = 3;

	private static int INDENT = 0;

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
   */
  @Override
  public int doStartTag() {
    PrintWriter lOut = null;
    Formatter lForm = null;
    // Every section writes through lOut, which wraps the page writer; the formatters, the model
    // serializers and the raw writes for layout and state all share it, so sections appear in the
    // order of the checks below.
    lForm = new HTMLFormatter(lOut = new PrintWriter(pageContext.getOut()), 1);
    try {
      HttpServletRequest lRequest = (HttpServletRequest) pageContext.getRequest();
      if ((iSubject & REQUEST) != 0) {
        dumpRequest(lForm, lRequest);
      }
      if ((iSubject & RESPONSE) != 0) {
        dumpResponse(lForm, (HttpServletResponse) pageContext.getResponse());
      }
      if ((iSubject & SESSION) != 0) {
        // Passing false means dumping never creates a session; dumpSession prints a notice when
        // there is none.
        dumpSession(lForm, lRequest.getSession(false));

      }
      if ((iSubject & SERVICES) != 0) {
        // services
        lForm.addHeader(1, "Services");
        // Service inspection gets its own formatter on the same writer, built with 3 instead of 1;
        // the headers around it still go through lForm.
        Formatter lServiceFormater = new HTMLFormatter(lOut, 3);
        lForm.addHeader(2, "DataStore Service");
        Service lService = ServiceManager.getService(DataStoreService.class);
        if (lService != null) {
          lService.inspect(lServiceFormater);
        }
        lForm.addHeader(2, "Finder Service");
        lService = ServiceManager.getService(FinderService.class);
        if (lService != null) {
          lService.inspect(lServiceFormater);
        }
        lForm.addHeader(2, "Loader Service");
        lService = ServiceManager.getService(LoaderService.class);
        if (lService != null) {
          lService.inspect(lServiceFormater);
        }
      }
      if ((iSubject & DumpTag.CONTENT_MODEL) != 0) {
        ModelUtil lModel = ModelUtil.from(pageContext.getRequest());
        HTMLContentModelSerializer lHTMLCMS =
          (HTMLContentModelSerializer) ModelSerializerFactoryImpl
            .getInstance()
            .getModelSerializer(HTMLContentModelSerializer.class);
        lHTMLCMS.write(lModel.getContentModel(), lOut);
      }
      if ((iSubject & NAVIGATION_MODEL) != 0) {
        ModelUtil lModel = ModelUtil.from(pageContext.getRequest());
        HTMLNavigationModelSerializer lHTMLNavigationModelSerializer =
          (HTMLNavigationModelSerializer) ModelSerializerFactoryImpl
            .getInstance()
            .getModelSerializer(HTMLNavigationModelSerializer.class);
        lHTMLNavigationModelSerializer.write(lModel.getNavigationModel(), lOut);
      }
      if ((iSubject & NAVIGATION_SELECTION_MODEL) != 0) {
        ModelUtil lModel = ModelUtil.from(pageContext.getRequest());
        HTMLNavigationSelectionModelSerializer lSelection =
          (HTMLNavigationSelectionModelSerializer) ModelSerializerFactoryImpl
            .getInstance()
            .getModelSerializer(HTMLNavigationSelectionModelSerializer.class);
        lSelection.write(lModel.getNavigationSelectionModel(), lOut);
      }
      if ((iSubject & LAYOUT_MODEL) != 0) {
        ModelUtil lModel = ModelUtil.from(pageContext.getRequest());
        // better restrict to page
        NavigationNode lSelectedNode =
          (NavigationNode) lModel.getNavigationSelectionModel().getSelectedNode();
        // The layout is dumped only when the selected navigation node has a content node of type
        // PAGE; otherwise this section writes nothing.
        if (lSelectedNode != null) {
          ContentNode lCurrentNode = lSelectedNode.getContentNode();
          if (lCurrentNode != null
            && ContentNodeType.PAGE == lCurrentNode.getContentNodeType()) {
            HTMLLayoutModelSerializer lLayoutModelSerializer =
              (HTMLLayoutModelSerializer) ModelSerializerFactoryImpl
                .getInstance()
                .getModelSerializer(HTMLLayoutModelSerializer.class);
            // This cast holds because the node type was checked to be PAGE above.
            ContentPage lCP = (ContentPage) lCurrentNode;
            ContentModel lCM = lModel.getContentModel();
            // add some meaningful html.
            lOut.write("<div align=\"center\">\n");
            lLayoutModelSerializer.write(lCM.getLayoutModel(lCP), lOut);
            lOut.write("</div>\n");
          }
        }
      }
      if ((iSubject & STATE) != 0) {
        ServletRequest lServletRequest = pageContext.getRequest();
        if (lServletRequest instanceof HttpServletRequest) {
          lOut.write("<p>Current state:<pre>\n");
          String lState =
            StateHelper.writeState(
              StateHelper.getCurrentState((HttpServletRequest) lServletRequest));
          // escape angle brackets so the state shows up as text in the page
          lState = StringUtils.replace(lState, "<", "&lt;");
          // Replacing "<" first is harmless because its replacement contains no ">".
          lState = StringUtils.replace(lState, ">", "&gt;");
          lOut.write(lState);
          lOut.write("</pre></p>\n");
        } else {
          lOut.write("<b>the current request in no HttpServletRequest</b>");
        }
      }
      // Pushes everything written through lOut to the page writer. An exception in any section
      // skips this flush and the sections after it.
      lOut.flush();
    } catch (Throwable lException) {
     // Any failure is only logged. Output already written stays in the page and the tag still
     // skips its body.
     logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, lException);
    }
    return SKIP_BODY;
  }

	/**
	 * reset attributes
	 */
	public void resetCustomAttributes() {
		// setWhat ORs bits into iSubject, so it must be cleared after each use. Otherwise a reused
		// tag instance would keep the subjects of its previous use.
		iSubject = 0;
	}

	/**
	 * performs the end tag processing
	 * @return int constant denoting how to continue
	 */
	public final int doEndTag() {
		resetCustomAttributes();
		return EVAL_PAGE;
	}

	/**
	 * sets what should be dumped
	 * @param aSubject
	 */
	public void setWhat(String aSubject) {
		// The value is a comma separated list, trimmed and case insensitive. For example,
		// "request, state" gives 1 | 128 = 129. Repeated names change nothing because of the OR.
		// Unknown names are logged and ignored. A null value throws NullPointerException from
		// StringTokenizer.
		StringTokenizer lTokenizer = new StringTokenizer(aSubject, ",");
		while (lTokenizer.hasMoreTokens()) {
			String lSubject = lTokenizer.nextToken().trim();
			if (lSubject.equalsIgnoreCase("request"))
				iSubject |= REQUEST;
			else if (lSubject.equalsIgnoreCase("response"))
				iSubject |= RESPONSE;
			else if (lSubject.equalsIgnoreCase("session"))
				iSubject |= SESSION;
			else if (lSubject.equalsIgnoreCase("services"))
				iSubject |= SERVICES;
			else if (lSubject.equalsIgnoreCase("contentmodel"))
				iSubject |= CONTENT_MODEL;
			else  if (lSubject.equalsIgnoreCase("navigationmodel"))
				iSubject |= NAVIGATION_MODEL;
			else if (lSubject.equalsIgnoreCase("layoutmodel"))
				iSubject |= LAYOUT_MODEL;
			else if (lSubject.equalsIgnoreCase("state"))
				iSubject |= STATE;
			else if (lSubject.equalsIgnoreCase("navigationselectionmodel"))
				iSubject |= NAVIGATION_SELECTION_MODEL;
			else
				logger.message(100, "setWhat", EngineMessages.ERROR_UNKNOWN_PARAMETER, new Object[]{lSubject});
		}
	}
	
	/**
	 * Internal method: extremely simplistic method to check whether 
	 * the fields in aObject referenced recursively are serializable.
	 * <br>Primitive, transient, java.lang.* and java.util.* fields are skipped;
	 * <br>the other field values are read through reflection.
	 * @param aObject the object to check
	 * @param aOffenders map that receives the name and type of a field
	 * whose value is not serializable
	 * @return false if the object or a checked field value is not serializable, true otherwise
	 * (also when an exception occurred during the check)
	 */
	private boolean isSerializable(Object aObject, Map aOffenders) {
		if (aObject == null) {
			return true;
		}
		boolean lReturn = true;
		try {
			if (aObject instanceof Serializable) {
				Field[] lFields = aObject.getClass().getDeclaredFields();
				for (int i = 0; i < lFields.length; i++) {
					// Switch off the access checks, in order to check
					// all fields within an object and not only the public
					// ones.
					int lModifier = lFields[i].getModifiers();
					// The filter looks at the declared field type, not the runtime value. A field
					// declared as Object or as a java.util interface is skipped whatever it holds.
					if (!lFields[i].getType().isPrimitive() && !Modifier.isTransient(lModifier)&& !lFields[i].getType().getName().startsWith("java.lang.")&& !lFields[i].getType().getName().startsWith("java.util.")) {
						// Lifts the access checks so private fields can be read as well.
						lFields[i].setAccessible(true);
						lReturn = isSerializable(lFields[i].get(aObject),aOffenders);
						if (!lReturn) {
							// Each recursion level adds its own field on the way back. The map
							// ends up holding the whole chain from the innermost offending field
							// outward, and equal names on different levels overwrite each other.
							aOffenders.put(lFields[i].getName(),	lFields[i].getType());
							return false;
						}
					}
				}
				lReturn = true;
			} else {
				lReturn = false;
			}
		} catch (Throwable le) {
			// A false result always returns early, so reaching this catch always yields true.
			logger.text(100, "isSerializable()", "Exception in DumpTag during check on serializable -  exception is: "+ le);
		}
		return lReturn;
	}

	
	/**
	 * dumps the request
	 * @param aFormatter formatter to be used
	 * @param aRequest the HttpServletRequest to be dumped
	 */
	private void dumpRequest(Formatter aFormatter, HttpServletRequest aRequest) {
		aFormatter.addHeader(1, "Request");
		// getRequestURL rebuilds the URL without the query string, so the query string is appended
		// by hand.
		StringBuffer lURL = HttpUtils.getRequestURL(aRequest);
		String lQueryString = aRequest.getQueryString();
		if (lQueryString != null) {
			lURL.append('?');
			lURL.append(lQueryString);
		}
		aFormatter.addParagraph(encodeData(lURL.toString()));
		aFormatter.addHeader(2, "Header");
		aFormatter.beginItems();
		Enumeration e = aRequest.getHeaderNames();
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			// getHeader may return null; encodeData passes null through unchanged.
			aFormatter.addItem(encodeData(name), encodeData(aRequest.getHeader(name)));
		}
		aFormatter.endItems();
		aFormatter.addHeader(2, "Parameters");
		aFormatter.beginItems();
		e = aRequest.getParameterNames();
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			// getParameter returns only the first value of a multi-valued parameter.
			Object value = aRequest.getParameter(name);
			if (value == null) {
				value = "[null]";
			}
			aFormatter.addItem(encodeData(name), encodeData(value.toString()));
		}
		aFormatter.endItems();
		aFormatter.addHeader(2, "Attributes");
		aFormatter.beginItems();
		e = aRequest.getAttributeNames();
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			Object value = aRequest.getAttribute(name);
			if (value == null) {
				value = "[null]";
			}
			// Catching per attribute means one attribute whose toString fails does not stop the
			// rest of the list.
			try {
				if (value instanceof String) {
					// string values are encoded for output
					aFormatter.addItem(name, encodeData((String) value));
				} else {
					aFormatter.addItem(name, value.toString());
				}
			} catch (Throwable lt) {
				// toString() of an attribute may fail
				aFormatter.addItem("exception occured with the following attribute: ", name);
				aFormatter.addItem("the exception occurred was: ", lt.toString());
			}
		}
		aFormatter.endItems();
	}
	
	/**
	 * encodes a string for output in the page
	 * @param aValue the string to be encoded, may be null
	 * @return the encoded string or null
	 */
	private static String encodeData(String aValue) {
		// A null input yields null instead of an exception, so callers may pass absent headers
		// directly.
		return aValue == null ? null : ResponseUtils.encodeDataString(aValue);
	}

	/**
	 * dumps the response
	 * @param aFormatter formatter to be used
	 * @param aResponse the HttpServletResponse to be dumped
	 */
	private void dumpResponse(Formatter aFormatter, HttpServletResponse aResponse) {
		aFormatter.addHeader(1, "Response");
		aFormatter.beginItems();
		aFormatter.addItem(
			"Is Committed",
			String.valueOf(aResponse.isCommitted())
		);
		aFormatter.addItem(
			"Buffer Size",
			String.valueOf(aResponse.getBufferSize())
		);
		aFormatter.addItem(
			"Locale",
			aResponse.getLocale().toString()
		);
		aFormatter.addItem(
			"Character Encoding",
			aResponse.getCharacterEncoding()
		);
		aFormatter.endItems();
	}
	
	/**
	 * dumps the session  
	 * @param aFormatter formatter to be used
	 * @param aSession the http session to be dumped
	 */
	private void dumpSession(Formatter aFormatter, HttpSession aSession) {
		aFormatter.addHeader(1, "Session");
		if (aSession == null) {
			aFormatter.addParagraph("No session available.");
		} else {
			aFormatter.beginItems();
			aFormatter.addItem("ID", aSession.getId());
			aFormatter.addItem("Is New", String.valueOf(aSession.isNew()));
			aFormatter.addItem(
				"Creation Time",
				new Date(aSession.getCreationTime()).toString()
			);
			aFormatter.addItem(
				"Last Accessed Time",
				new Date(aSession.getLastAccessedTime()).toString()
			);
			aFormatter.endItems();
			aFormatter.addHeader(2, "Attributes");
			aFormatter.beginItems();
			Enumeration e = aSession.getAttributeNames();
			while (e.hasMoreElements()) {
				boolean lIsSerializable = true;
				String name = (String) e.nextElement();
				Object value = aSession.getAttribute(name);
				String lEncodedValue = null;
				// Only String values are encoded. Everything else is printed through toString
				// below.
				if (value instanceof String) {
					// string values are encoded for output
					lEncodedValue =
						ResponseUtils.encodeDataString((String) value);
				} else if (value == null) {
					// The "[null]" placeholder is a String, so the serializability check below
					// passes for it.
					value = "[null]";

				}
				// A fresh map for each attribute keeps offenders from one attribute out of the
				// report for the next.
				HashMap lMap = new HashMap();
				lIsSerializable = isSerializable(value, lMap);
				if (!lIsSerializable) {
					aFormatter.addParagraph("#### not serializable ####");
					aFormatter.addItem("problem with (elements will follow) ", encodeData(name));
				}
				if (!lIsSerializable && lMap.size() > 0) {
					aFormatter.addHeader(2, "not serializable elements ");
					Set lSet = lMap.keySet();
					Iterator lIter = lSet.iterator();
					while (lIter.hasNext()) {
						Object lElement = lIter.next();
						// The entries are field names mapped to Class objects; a failing toString
						// is reported instead of aborting the list.
						try {
							aFormatter.addItem(
								lElement.toString(),
								lMap.get(lElement).toString());
						} catch (Throwable t) {
							aFormatter.addItem(
								"problem dumping following element (naem) ",
								lElement.toString());
						}
					}
				}
				if (lEncodedValue != null) {
					aFormatter.addItem(encodeData(name), lEncodedValue);
				} else {
					// This toString is not guarded here. If it throws, the rest of the session
					// dump is abandoned and the exception is logged in doStartTag.
					aFormatter.addItem(encodeData(name), encodeData(value.toString()));
				}
			}
			aFormatter.endItems();
		}
	}
  
}
