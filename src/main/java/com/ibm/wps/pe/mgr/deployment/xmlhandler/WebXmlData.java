/*
 * Holds the application name, id and servlet list read from a web.xml DOM, and checks them. The
 * Document constructor creates a WebXmlDataHandler on this object and passes the root element to
 * DOMHelper. The handler fills the name and id through setName and setId, and appends finished
 * ServletData objects straight into the vector that getServletInfos returns. verify then checks
 * the flags and each servlet. It records problems both as localized text in a buffer, read by
 * getErrorMsg, and as message codes, read by getMessageCodeList.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletData;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.HashSet;
import java.util.Vector;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WebXmlData implements IVerifiableData {

	static final private String         COPYRIGHT  =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String _applicationName = null;
	private String _applicationId = null;
	/**
	 * Shared live with WebXmlDataHandler, which appends servlets to this vector without calling
	 * setServletInfos, so _hasServlets has to be recomputed from its size.
	 */
	private Vector _servletInfos = null;
	/**
	 * The three flags are set only by the setters, and _hasServlets also by verify; assigning the
	 * fields directly, as both constructors do, leaves them false.
	 */
	private boolean _hasName = false;
	private boolean _hasId = false;
	private boolean _hasServlets = false;
	private Document _document = null;
	private WebXmlDataHandler _handler = null;

	/**
	 * Accumulates formatted error lines across calls; nothing in this class clears it, so each
	 * verify call appends its findings after earlier ones.
	 */
	private StringBuffer _msgBuffer = new StringBuffer(100);
	/**
	 * Created lazily when the first code is added, so getMessageCodeList returns null until some
	 * problem has been recorded.
	 */
	private MessageCodeList _msgCodeList = null;

	//////////// constructor ////////////////////

	public WebXmlData(String name, String id, Vector infos)
	{
		// The fields are assigned directly, so _hasName and _hasId stay false and verify reports
		// both as missing unless setName and setId are called afterwards.
		_applicationId = id;
		_applicationName = name;
		_servletInfos = infos;
	}

	/**
	 * Parses at once; a SAXException raised during the walk surfaces as WebXmlException.
	 */
	public WebXmlData(Document doc) throws WebXmlException
	{
		// These placeholders remain if the document has no display-name or web-app id; because
		// they bypass the setters, verify still reports those elements as missing.
		_applicationId = "no id available";
		_applicationName = "no application name available";
		this._servletInfos = new Vector();
		this._document = doc;
		parseDoc();
	}

	/**
	 * The first call creates the list with the PEDM prefix and a leading status entry; a null code
	 * only makes sure that list exists.
	 */
	private void addMessageCode(MessageCode aCode, Object[] aParm) 
	{
		if (_msgCodeList == null) {
			_msgCodeList = new MessageCodeList("PEDM",'E');
			_msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"portlet"});
		}
		if (aCode != null) {
			_msgCodeList.add(aCode, aParm);
		}
	}

	/**
	 * Merges another list, such as a servlet's, after creating this one through the null-code call
	 * so the leading entry precedes the merged codes; a null list is ignored.
	 */
	private void addMessageCode(MessageCodeList aList) 
	{
		if (aList != null) {
			if (_msgCodeList == null) {
				addMessageCode(null, null);
			}
			_msgCodeList.add(aList);
		}
	}

	public MessageCodeList getMessageCodeList()  
	{
		return _msgCodeList;
	}

	public void parseDoc() throws WebXmlException
    {
        // The handler must be built before the walk, because its constructor captures the
        // _servletInfos vector that it fills during parsing.
        this._handler = new WebXmlDataHandler(this);
		
        try {
            new DOMHelper(_handler).parseElement(this._document.getDocumentElement ());
		}
		catch (SAXException e) {
			throw new WebXmlException(DeploymentManagerMessages.DPM_WEB_XML_PARSE_ERROR_0, new Object[] {} , e);
		}
    }

	//////////// get-methods ////////////////////////

	// returns the application-id
	public String getId() {
		return _applicationId;
	}

	// returns the application-name
	public String getName() {
		return _applicationName;
	}

	// returns the vector with the servlet information objects
	public Vector getServletInfos() {
		return _servletInfos;
	}

	// returns the number of servlets defined in the servlet definition vector
	public int getNumServlets() {
		return _servletInfos.size();
	}

	// returns the list of servlet IDs specified in this web.xml
	public HashSet getServletIDs()
	{
		HashSet ids = new HashSet();
		boolean status = true;

		// Only non-null ids are collected, and HashSet.add returns false on a repeat, which
		// records a duplicate error; for ids s1, s2, s1 there is one error for s1 and the result
		// is null rather than the partial set.
		for (int i = 0; i < _servletInfos.size(); i++) {
			ServletData sd = (ServletData) _servletInfos.elementAt(i);
			if (sd.getId() != null && !ids.add(sd.getId()))
			{
				MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2;
				Object[] param = {"servlet id", ((ServletData)_servletInfos.elementAt(i)).getId()};
				addMessageCode(mCode, param);
				_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
				_msgBuffer.append(StringUtils.lineSeparator);
				status = false;
			}
		}

		return status ? ids : null;
	}

	//////////// set-methods ////////////////////////

	// sets the application id
	public void setId(String id)
	{
		this._applicationId = id;
		// this method is also used by the parser internally to
		// set the id
		this._hasId = (this._applicationId != null);
	}

	// sets the application name
	public void setName(String name)
	{
		this._applicationName = name;
		this._hasName = (this._applicationName != null);
	}

	// sets the vector with servlet information objects
	public void setServletInfos(Vector infos)
	{
		this._servletInfos = infos;
		// A null vector throws NullPointerException here; an empty one makes _hasServlets false.
		this._hasServlets = this._servletInfos.size() > 0;
	}

	///////////// verification/error-methods ///////////////////

	public String getErrorMsg() {
		return _msgBuffer.toString();
	}

	public boolean verify()
	{
	// now verify all fields, whether the data contained is valid or not

	// start with all servlets:
		_hasServlets = _servletInfos.size() > 0;
		// _hasServlets has just been refreshed from the vector because the parser appends servlets
		// directly; the result starts false if the name, the id or the servlets are missing.
		boolean status = _hasName && _hasId && _hasServlets;
		
		// Also called for its side effect: duplicate servlet ids add their own messages before the
		// missing-element checks below.
		if (getServletIDs() == null)
			status = false;
		
		if (!_hasName)
		{
			// The display-name problem goes into the buffer twice, once as fixed English text and
			// once in localized form.
			_msgBuffer.append("  web.xml error: no or erroneous element 'display-name' specified."+StringUtils.lineSeparator);
			MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = {"display-name"};
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		
		if (!_hasId)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
			Object[] param = {"id=\"...\"", "web-app"};
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		
		if (!_hasServlets)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = {"servlet id=\"...\""};
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		// Each servlet verifies itself; every failing one contributes its own codes and text, and
		// a single failure makes the whole result false.
		if (_hasServlets)
		{
			for (int i = 0; i < _servletInfos.size(); i++)
			{
				if (!((ServletData)_servletInfos.elementAt(i)).verify())
				{
					addMessageCode(((ServletData)_servletInfos.elementAt(i)).getMessageCodeList());
					_msgBuffer.append(((ServletData)_servletInfos.elementAt(i)).getErrorMsg());
					status = false;
				}
			}
		}

		return status;
	}

	///////// misc. ///////////////

	public String toString()
	{
		// Trace form: name, id, then each servlet's own toString, wrapped in WebInfo tags.
		StringBuffer sb = new StringBuffer(1024);
		sb.append("<WebInfo>" + StringUtils.lineSeparator);
		sb.append("  Application name: " + _applicationName + StringUtils.lineSeparator);
		sb.append("  Application ID:   " + _applicationId + StringUtils.lineSeparator + StringUtils.lineSeparator);
		for (int i = 0; i < _servletInfos.size(); i++)
		{
			sb.append (_servletInfos.elementAt(i).toString());
		}
		sb.append("</WebInfo>" + StringUtils.lineSeparator + StringUtils.lineSeparator);
		return sb.toString();
	}

}
