package com.ibm.portal.struts.example.transform;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionMapping;

/**
 *
 * This class extends the ActionMapping object to add the URIs of the XML
 * document and the stylesheet used by the Struts transform example portlet,
 * as well as a return URI and its label.
 *
 *
 */
public class TransformMapping extends ActionMapping {
	private Log log = LogFactory
			.getLog(
					TransformMapping.class);

	private String stylesheetUri = null;
	private String xmlDocument = null;
	private String returnUri = null;
	private String returnUriLabel = null;

	public String getStylesheetUri() {
		return stylesheetUri;
	}

	public void setStylesheetUri(String stylesheetUri) {
		this.stylesheetUri = stylesheetUri;
	}

	public String getXmlDocument() {
		return xmlDocument;
	}

	public void setXmlDocument(String xmlDocument) {
		this.xmlDocument = xmlDocument;
	}

	public String getReturnUri() {
		return returnUri;
	}

	public void setReturnUri(String string) {
		returnUri = string;
	}

	public String getReturnUriLabel() {
		return returnUriLabel;
	}

	public void setReturnUriLabel(String string) {
		returnUriLabel = string;
	}

	/**
	 * This only writes a debug message; it reads nothing and changes no state.
	 */
	public void execute(HttpServletRequest request) {
		log.debug("TransformMapping.execute");
	}
	
}
