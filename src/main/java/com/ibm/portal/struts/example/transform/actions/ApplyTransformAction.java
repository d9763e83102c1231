package com.ibm.portal.struts.example.transform.actions;

import com.ibm.portal.struts.action.IStrutsPrepareRender;
import com.ibm.wps.struts.common.PortletApiUtils;
import com.ibm.portal.struts.example.transform.TransformMapping;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 *
 * This class is used to apply a XSL stylesheet to an XML document.
 *
 *
 */
public class ApplyTransformAction extends Action implements IStrutsPrepareRender {

	private Log log = LogFactory
			.getLog(
					ApplyTransformAction.class);
	
	private ActionErrors errors = null;

	/**
	 * Checks to see if the ActionMapping parameter is the type of class that
	 * this class expects. If it is, then it calls execute using the
	 * TransformMapping and returns the return value of that method as it's own.
	 * If it is not, then it returns a forward to the return page with an error
	 * that describes the problem. User errors are always returned to the
	 * display as a forward instead of an output stream.
	 */
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {

		// Only a TransformMapping carries the document, stylesheet and return URIs. Any other
		// mapping gets a global error and the "return" forward.
		if (mapping instanceof TransformMapping) {
			return execute((TransformMapping) mapping, form, request, response);
		}

		// We didn't receive the type of action mapping that we were expecting.

		errors = new ActionErrors();
		errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.action.mapping.wrong.type"));
		saveErrors(request, errors);
		return mapping.findForward("return");
	}
	/**
	 * This method handles applying the xml document with the requested
	 * stylesheet. It first calls performTransformation to handle that work. If
	 * that method returns anything, the html code is written to the response
	 * followed by a link that will return the user to the calling portlet/jsp.
	 * If performTransformation errored out, a forward to the return page is
	 * returned with an error message describing the problem.
	 */
	public ActionForward execute(
		TransformMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {

		log.debug("entry - execute");
		
		ActionForward retVal = null;
		ActionError ae = null;

		// The errors field is replaced on each call, so messages from an earlier request are not
		// saved again.
		errors = new ActionErrors();
		
		String html = performTransformation(mapping.getXmlDocument(),mapping.getStylesheetUri());
		
		String returnInfo = getReturnLinkMarkup(mapping.getReturnUri(), mapping.getReturnUriLabel(), response);
		// Errors are saved after both helpers have run, so they are in the request before the
		// "return" forward is followed.
		if(!errors.isEmpty())
			saveErrors(request, errors);
		
		// Output that is empty or only whitespace counts as a failure. When markup is written
		// directly, retVal stays null, which tells Struts the response is already complete.
		if (html != null && html.trim().length() != 0) {
			PrintWriter out = response.getWriter();
			out.write(html + returnInfo);
			out.close();
		} else {
			retVal =  mapping.findForward("return");
		}
		
		if(retVal == null)
			log.debug("exit - execute returning null");
		else
			log.debug("exit - execute forwarding to " + retVal);
		return retVal;
	}

	/**
	 * Performs the tranformation and returns the text output. If something
	 * fails, it returns null;
	 * 
	 * @param xmlDocument
	 * @param stylesheetURI
	 * @return the transformed output, or null on failure
	 */
	protected String performTransformation(String xmlDocument, String stylesheetURI) {
		log.debug("entry - performTransformation (" + xmlDocument + ", " + stylesheetURI + ")");

		// The XML document is checked before the stylesheet, so when both are blank only the
		// document error is recorded.
		if(xmlDocument == null || xmlDocument.trim().length() == 0) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.xmldoc.not.set"));
			return null;
		}
		
		if(stylesheetURI == null || stylesheetURI.trim().length() == 0) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.stylesheet.not.set"));
			return null;
		}
		
		try {
			// Start by setting up the input streams, the factory and the parser.
			InputStream is = null;
			InputStream in = null;

			TransformerFactory tFactory = TransformerFactory.newInstance();
			// The Xerces parser is requested by class name. If it cannot be created, the exception
			// is caught below and reported as a transform error.
			XMLReader parser = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
			
			// First, load the XML to transform.
			ClassLoader cl = this.getClass().getClassLoader();
			// getClassLoader may return null. Each resource then falls back to the system loader
			// on its own, so one can come from each loader.
			if(cl != null)
			{
				is = cl.getResourceAsStream(xmlDocument);
				in = cl.getResourceAsStream(stylesheetURI);
			}
			if(is == null)
				is = ClassLoader.getSystemResourceAsStream(xmlDocument);
			if(in == null)
				in = ClassLoader.getSystemResourceAsStream(stylesheetURI);
			if(is == null || in == null) {
				log.error("The classloader is unable to load the required documents.");
				errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.documents.not.loaded"));
				return null;
			}
			InputSource source = new InputSource( is );
			SAXSource saxSource = new SAXSource(parser, source);
			
			// Next, load the stylesheet, and perform the transformation.
			
			Transformer t = tFactory.newTransformer(new StreamSource(in));
			StringWriter output = new StringWriter();
			t.transform(saxSource, new StreamResult(output));
			log.debug("exit - performTransformation returning " + output.toString());
			return output.toString();
			
		} catch (Throwable me) {
			// Catching Throwable turns any failure, Errors included, into a user message built
			// from its message text, plus a null result.
			errors.add (ActionErrors.GLOBAL_ERROR, new ActionError("error.transform.exception.caught", me.getMessage()));
			return null;
		}
	}
	
	/**
	 * Returns an empty string when returnUri is blank or no PortletApiUtils instance exists, so
	 * the caller appends nothing. A blank label still yields a link, just with no text.
	 */
	protected String getReturnLinkMarkup(String returnUri, String returnUriLabel, HttpServletResponse response) {
		// We want to translate the given relative uri into a portal URL.
		
		StringBuffer buf = new StringBuffer("");
		
		if(returnUri != null && returnUri.trim().length() != 0) {
			PortletApiUtils pau = PortletApiUtils.getInstance();
			if (pau != null) {

				buf.append("<a href=\"");
				buf.append(pau.createPortletURIWithStrutsURL(response, returnUri, 1).toString());
				buf.append("\">");
				if(returnUriLabel != null && returnUriLabel.trim().length() != 0) {
					buf.append(returnUriLabel);
				}
				buf.append("</a>");
			}
		}
		else {
			log.debug("A return URI was not specified in the struts-configuration file. A link will not be added.");
		}
		log.debug("getReturnLinkMarkup returning " + buf.toString());
		return buf.toString();
	}
	
}
