package com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Vector;

/**
 * This class is a container class for information needed to 
 * describe a transformation application
 */
public class TransformationAppData implements IVerifiableData {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";
		
	// Attributes
	private String _version = null;
	private String _id = null;
	
	// Transformations
	private Vector _transformations = null;

	// Flags 
	private boolean _hasVersion = false;
	private boolean _hasTransformations = false;
	
	// info for errormsg
	private StringBuffer _msgBuffer = new StringBuffer(100);
		
	// message code list
	private MessageCodeList _msgCodeList = null;	
		
	// Create new logger
	private static final Logger logger = LogManager.getLogManager().getLogger( TransformationAppData.class );
	
	// Constants 
	private static final String M_V = "verify";
	
	/**
	 * This creates a new instance of TransformationAppData using the
	 * specified version and id.
	 */		
	public TransformationAppData( String version, String id ) {
		// Initial capacity 5, growing by 5, so the sixth add grows it to 10. Created here so the
		// vector is never null and getNumTransformations() needs no check.
		_transformations = new Vector(5,5);
		setVersion(version);
		setId(id);
	}


	/**
	 * Creates a new message code and bundles it in a message code list
	 */
	private void addMessageCode(MessageCode aCode, Object[] aParm){
		// The list is created on first use, so getMessageCodeList() returns null until an error is
		// recorded. Its first entry is always the status message naming the transformation-app
		// element.
		if(_msgCodeList == null){ 
			_msgCodeList = 
				new MessageCodeList("PEDM", 'E');
			// instantiated new object => add message
			_msgCodeList.add(
				DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
				new Object[]{ 
					"transformation-app" 
					});
		}
		// add message code
		if( aCode != null ){
			_msgCodeList.add( aCode, aParm );
		}
	}
	
	/**
	 * Add a pre-defined message code list to the local one
	 */
	private void addMessageCode( MessageCodeList aList ) {
		// Child lists are appended after the header entry, so they always follow this element's
		// own context message.
		if( aList != null ){
			// New Object
			if(_msgCodeList == null)
				addMessageCode( null, null );
			// Append list
			_msgCodeList.add( aList );
		}
	}

	/**
	 * Returns the message code list
	 */
	public MessageCodeList getMessageCodeList() {
		return _msgCodeList;
	}
			
	
	/**
	 * Adds a transformation to this transformation application described by
	 * this transformation.
	 * @param transformation The transformation to add to this
	 *                       transformation application.
	 */
	public void addTransformation(TransformationData transformation) {
		_transformations.add(transformation);
		// After any add the vector is non-empty, so this always sets the flag true. A null
		// transformation is stored too and counts.
		_hasTransformations = _transformations.size() > 0;
	}
	
	// setters
	/**
	 * Sets the version for this transformation application.
	 * @param version The version for this transformation application.
	 */
	public void setVersion(String version) {
		_version = version;
	}
	/**
	 * Returns the version for this transformation application.
	 * @return String The version for this transformation application.
	 */
	public String getVersion() {
		return _version;
	}

	/**
	 * Sets the id of this transformation application.
	 * @param id The id of this transformation application.
	 */
	public void setId(String id) {
		_id = id;
	}

	/**
	 * Returns the id of this transformation application.
	 * @return String The id of this transformation application.
	 */
	public String getId() {
		return _id;
	}
	
	
	/**
	 * Returns the number of transformations associated with this
	 * transformation application.
	 * @return int The number of transformations associated with this
	 *             transformation application.
	 */
	public int getNumTransformations() {
		return _transformations.size();
	}
	
	/**
	 * Returns the TransformationData object with the matching id
	 * from this transformation application.
	 * @param id The id to match a transformation data object.
	 * @return TransformationData The transformation data found for the id
	 *                            provided, null if none.
	 */
	public TransformationData getTransformationData(String id) {
		TransformationData transformation = null;
		for (int i=0; i<_transformations.size(); i++) {
			TransformationData candidate = (TransformationData)_transformations.elementAt(i);
			// The id is the receiver of equals, so a candidate with a null id never matches. The
			// first match in insertion order wins.
			if (id.equals(candidate.getId())) {
				transformation = candidate;
				break;
			}
		}
		return transformation;
	}
	
	/**
	 * Returns the live vector, so changes made by the caller affect verify(), toString() and the
	 * lookups.
	 */
	public Vector getTransformations(){
		return _transformations;
	}
	
	/**
	 * Returns the error message which has been
	 * set by verification-routing.
	 */
	public String getErrorMsg(){
		return _msgBuffer.toString();
	}
	
	
	/**
	 * Validates the contents of this object and adds error
	 * messages to the error message buffer.
	 * @return boolean  True for success, false otherwise.
	 */
	public boolean verify() {
		
		_hasTransformations = _transformations.size() > 0;
		_hasVersion = _version != null;
		// Status starts from this element's own checks and is only lowered afterwards by a failing
		// child.
		boolean status = _hasVersion && _hasTransformations;
		
		if (! _hasVersion) {
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "version" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		if (! _hasTransformations) {
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "transformations" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		// Children are checked only when present. Every child is verified, not just the ones up to
		// the first failure, so all their messages are gathered.
		if( _hasTransformations) {
			try {
				// validate all transformations
				for (int i=0; i<_transformations.size(); i++) {
					// Verify the transformation 
					if (!((TransformationData)_transformations.elementAt(i)).verify()){
						// add message code 
						addMessageCode(((TransformationData)_transformations.elementAt(i)).getMessageCodeList());
						// append error message
						_msgBuffer.append(((TransformationData)_transformations.elementAt(i)).getErrorMsg());
						// Messages from a failing child follow this element's own messages in both
						// the buffer and the list.
						status  = false;
					}
				}	
			} 
			catch (NullPointerException e) {
				logger.message( 100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0, new Object[]{},e );
			}
		}
		return status;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		// The version attribute is always written, as null when unset. Without an id the tag is
		// followed by a line break; with an id it is not.
		sb.append("<transformation-app version=\"").append(_version).append("\" ");
		sb.append(_id != null ? new StringBuffer().append("id=\"").append(_id).append("\">").toString()
				: new StringBuffer().append(">").append(StringUtils.lineSeparator).toString());
		for (int i=0; i<_transformations.size(); i++) {
			sb.append(_transformations.elementAt(i));
		}
		sb.append("</transformation-app>");
		return sb.toString();
	}

	/**
	 * Quick check: a version must be declared and
	 * at least one transformation must be present.
	 * @return true if a version and a set of transformations is given
	 */
	public boolean validate() {
		return _version != null && _transformations.size() > 0;
	}
}
