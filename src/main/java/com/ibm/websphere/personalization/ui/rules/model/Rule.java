/*
 * Models an authored rule that lives as a content resource, and keeps its XML body in three linked
 * forms: the contents property on the resource, a cached string, and a parsed parameter object.
 * Typed attributes such as output type, rule type and implementor are read and written directly
 * through the resource's property map. getRuleParams parses the body on first use, and
 * getModelContents turns the parameters back into a "rule" element. prepareForSync links the three
 * forms: it rebuilds the string from the parameters if they exist, then writes that string back to
 * the resource as a UTF-8 stream.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.IPznManagedArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;
import com.ibm.websphere.personalization.util.EqualityUtil;
import com.ibm.websphere.personalization.vocabulary.VocabularyContextManager;
import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;
import com.ibm.websphere.personalization.xml.PznDOMWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public abstract class Rule extends AbstractPznManagedArtifact implements
		IPznManagedArtifact {

	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger log = LogFactory.getLog(Rule.class);

	public static final String NODE_TYPE = "ibmpersonalization:rule";

	/**
	 * Raised by setResourceName when the name actually differs from the current one; only
	 * setHasResourceNameChanged lowers it again.
	 */
	private boolean _fNameChanged = false;

	/**
	 * Cached rule body; it can still be null while loaded, for example after setContents(null) or
	 * when the resource held no contents value.
	 */
	private String _ruleContents = null;

	/**
	 * Once true, getContents and getContentStream serve the cached string and no longer consult
	 * the resource property.
	 */
	private boolean _fRuleLoaded = false;

	/**
	 * Parsed form of the body; when non-null it takes precedence over the cached string in
	 * getModelContents and prepareForSync.
	 */
	protected AbstractRuleParams _ruleParams;

	public static final String OUTPUT_TYPE_CM_PROP_NAME = "ibmpersonalization:outputType";

	public static final String COLLECTION_TYPE_CM_PROP_NAME = "ibmpersonalization:collectionType";

	public static final String TYPE_CM_PROP_NAME = "ibmpersonalization:type";

	public static final String IMPLEMENTOR_CM_PROP_NAME = "ibmpersonalization:implementor";

	public static final String CONTENTS_CM_PROP_NAME = "ibmpersonalization:contents";

	public static final String IS_TEMPLATE = "ibmpersonalization:template";

	protected static final String CONTEXT_ID_PROPERTY = "contextId";

	public Rule(Resource contentNode, PznContext authoringContext) {
		super(contentNode, authoringContext);
	}

	public Rule(String resourcePath, PznContext authoringContext) {
		super(resourcePath, authoringContext);
	}

	public java.lang.String getModelContents() {
		// Returns null if serialization fails with an IOException, because the error is only
		// logged.
		String rc = null;
		if (_ruleParams != null) {
			if (log.isDebugEnabled()) {
				log.debug("getModelContents","getting contents from model");
			}
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				PznDOMWriter pnzdomw = new PznDOMWriter(baos, false);
				// A fresh document ensures the output holds only this rule's element tree.
				Document doc = new DocumentImpl();
				generateToDocument(doc);
				rc = pnzdomw.nodeToString(doc);
			} catch (IOException ioexcep) {
				log.error(Rule.class.getName(),
						"getModelContents", "can't serialize model", ioexcep);
			}
		} else {
			if (log.isDebugEnabled()) {
				log.debug("getModelContents", "getting contents from artifact");
			}
			rc = getContents();
		}

		return rc;
	}

	protected void generateContentsToDOM(Element rootElt) {
		if (log.isEntryExitEnabled()) {
			log.entering(Rule.class.getName(),
					"generateContentsToDOM");
		}
		// Null and empty values are treated alike: neither produces an attribute.
		if ((getRuleType() != null) && (getRuleType().length() > 0)) {
			rootElt.setAttribute("type", getRuleType());
		}
		// The resource path is written as the contextId attribute, so the stored XML records which
		// resource it came from.
		String contextId = getResourcePath();
		if ((contextId != null) && (contextId.length() > 0)) {
			rootElt.setAttribute(CONTEXT_ID_PROPERTY, contextId);
		}
		if ((getOutputType() != null) && (getOutputType().length() > 0)) {
			rootElt.setAttribute("outputType", getOutputType());
		}
		// If no parameters are held yet, this call parses the stored body first, so generating
		// output can trigger a parse.
		getRuleParams().generateToDOMParent(rootElt);
	}

	public void initializeFromDocument(Document doc) {
		if (log.isEntryExitEnabled()) {
			log.entering(Rule.class.getName(),
					"initializeFromDocument", new Object[] { doc });
		}

		if (doc != null) {
			initializeFromDOM(doc.getDocumentElement());
		} else {
			// A null document is rejected outright instead of leaving the parameters untouched.
			throw new NullPointerException("The specified Document is invalid");
		}
	}

	protected abstract void initializeFromDOM(Element element);

	public void generateToDocument(Document doc) {
		if (log.isEntryExitEnabled()) {
			log.entering(Rule.class.getName(),
					"generateToDocument", new Object[] { doc });
		}
		generateToDOMParent(doc);
	}

	protected void generateToDOMParent(Node parent) {
		Document doc;
		// A Document has no owner document, so it serves as its own factory; any other node
		// without an owner is skipped without adding anything.
		doc = parent.getOwnerDocument();
		if (doc == null) {
			if (parent instanceof Document) {
				doc = (Document) parent;
			} else {
				return;
			}
		}

		Element el = doc.createElement("rule");
		parent.appendChild(el);
		generateContentsToDOM(el);
	}

	public AbstractRuleParams getRuleParams() {
		if (log.isEntryExitEnabled()) {
			log.entering(Rule.class.getName(),
					"getRuleParams", _ruleParams);
		}
		// Parsed parameters are cached, so the body is parsed at most once until setContents
		// clears them.
		if (_ruleParams != null) {
			if (log.isEntryExitEnabled()) {
				log.exiting(Rule.class.getName(),
						"getRuleParams", _ruleParams);
			}
			return _ruleParams;
		}

		InputStream is = null;
		try {
			is = getContentStream();
			// The body is decoded as UTF-8, which matches the encoding used by getContentStream
			// and setInternalContentsToBinary. If getContentStream returns null, the reader
			// constructor throws, and that is reported through the RuntimeException below.
			InputStreamReader isr = new InputStreamReader(is, Charset.forName("UTF-8"));
			DOMParser p =
				new DOMParser();
			// do not resolve external entities or DTDs
			p.setFeature("http://xml.org/sax/features/external-general-entities", false);
			p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			p.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			p.parse(new InputSource(isr));
			Document doc = p.getDocument();
			// This method returns whatever _ruleParams holds after this call, so it stays null
			// unless the subclass's initializeFromDOM assigns it.
			initializeFromDocument(doc);
		} catch (Exception e) {
			// Parse errors and initialization errors both surface as one unchecked exception that
			// keeps the cause.
			throw new RuntimeException("error occured when trying to parse rule XML", e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
					log.error(Rule.class.getName(),
							"getRuleParams", "can't close stream", ioe);
				}
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(Rule.class.getName(),
					"getRuleParams", _ruleParams);
		}
		return _ruleParams;
	}

	public void setRuleParams(AbstractRuleParams rp) {
		if (log.isDebugEnabled()) {
			log.debug("setRuleParams", "setting rule params", rp);
		}
		// The cached string is not updated here; prepareForSync regenerates it from these
		// parameters.
		_ruleParams = rp;
	}

	public boolean isTyped() {
		String outputType = getOutputType();
		return ((outputType != null) && (outputType.length() > 0));
	}

	public void setResourceName(String resourceName) {
		if (log.isEntryExitEnabled()) {
			log.entering(Rule.class.getName(),
					"setResourceName", new Object[] { resourceName });
		}

		// The flag is only ever raised here, so setting the name back to its earlier value does
		// not clear a change already recorded.
		if (!EqualityUtil.areEqual(resourceName, getResourceName())) {
			if (log.isDebugEnabled())
				log.debug("setResourceName", "name changed", getResourceName());
			_fNameChanged = true;
		}

		super.setResourceName(resourceName);

		if (log.isEntryExitEnabled()) {
			log.exiting(Rule.class.getName(),
					"setResourceName", getResourceName());
		}
	}

	public boolean hasResourceNameChanged() {
		return _fNameChanged;
	}

	public void setHasResourceNameChanged(boolean changed) {
		_fNameChanged = changed;
	}

	public java.lang.String getResourceNodeType() {
		return NODE_TYPE;
	}

	public java.lang.String getOutputType() {
		return (String) getResource().get(OUTPUT_TYPE_CM_PROP_NAME);
	}

	public void setOutputType(java.lang.String outputType) {
		getResource().put(OUTPUT_TYPE_CM_PROP_NAME, outputType);
	}

	public java.lang.String getCollectionType() {
		return (String) getResource().get(COLLECTION_TYPE_CM_PROP_NAME);
	}

	public void setCollectionType(java.lang.String collectionType) {
		getResource().put(COLLECTION_TYPE_CM_PROP_NAME, collectionType);
	}

	public java.lang.String getRuleType() {
		return (String) getResource().get(TYPE_CM_PROP_NAME);
	}

	public void setRuleType(java.lang.String ruleType) {
		getResource().put(TYPE_CM_PROP_NAME, ruleType);
	}

	public java.lang.String getImplementor() {
		return (String) getResource().get(IMPLEMENTOR_CM_PROP_NAME);
	}

	public void setImplementor(java.lang.String implementor) {
		getResource().put(IMPLEMENTOR_CM_PROP_NAME, implementor);
	}

	public boolean isTemplate() {
		Boolean ruleTemplate = (Boolean) getResource().get(IS_TEMPLATE);
		// The template flag is stored as a Boolean; an absent value means false.
		return (ruleTemplate != null) ? ruleTemplate.booleanValue() : false;
	}

	public void setTemplate(boolean isTemplate) {
		getResource().put(IS_TEMPLATE, isTemplate);
	}

	public InputStream getContentStream() {
		InputStream is = null;
		// After loading, each call builds a new stream over the cached string, so callers can read
		// it repeatedly.
		if (_fRuleLoaded) {
			try {
				is = new ByteArrayInputStream(_ruleContents.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException uee) {
				log.error(Rule.class.getName(),
						"getContentStream", "caught exception getting rule contents as stream", uee);
			}
		} else {
			is = (InputStream) getResource().get(CONTENTS_CM_PROP_NAME);
		}
		return is;
	}

	public java.lang.String getContents() {
		if (log.isEntryExitEnabled()) {
			log.entering(Rule.class.getName(),
					"getContents", Boolean.valueOf(_fRuleLoaded));
		}

		// On first call the resource value is read once. A stream is drained in 8192-byte chunks
		// and decoded as UTF-8; any other non-null value is used via toString; null leaves the
		// cache null.
		if (!_fRuleLoaded) {
			if (log.isDebugEnabled())
				log.debug("getContents", "loading contents of rule into memory");
			Object binaryObj = getResource().get(CONTENTS_CM_PROP_NAME);
			if (binaryObj instanceof InputStream) {
				InputStream is = null;
				try {
					if (log.isDebugEnabled()) {
						log.debug("getContents", "got input stream");
					}
					is = (InputStream) binaryObj;
					ByteArrayOutputStream bao = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					int bytes = 0;
					// read returns -1 at end of stream, which ends the loop.
					while ((bytes = is.read(buf)) > 0) {
						bao.write(buf, 0, bytes);
					}
					_ruleContents = bao.toString("UTF-8");
				} catch (IOException ioe) {
					log.error(Rule.class.getName(),
							"getContents", "can't read body", ioe);
					// A read failure leaves an empty body rather than null.
					_ruleContents = "";
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException ioe2) {
							log.error(Rule.class.getName(),
									"getContents", "can't close stream", ioe2);
						}
					}
				}
			}else if(binaryObj!=null){
				if (log.isDebugEnabled()) {
					log.debug("getContents", "loading from non-binary");
				}
				_ruleContents = binaryObj.toString();
			}
			// Marked loaded even after a failure or a missing value, so the resource is never read
			// again for this instance.
			_fRuleLoaded = true;
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(Rule.class.getName(),
					"getContents", _ruleContents);
		}
		return _ruleContents;
	}

	public void setContents(java.lang.String contents) {
		if (log.isEntryExitEnabled()) {
			log.entering(Rule.class.getName(),
					"setContents", new Object[] { contents });
		}
		// Dropping the parsed parameters makes the new text authoritative; the next getRuleParams
		// call parses it again.
		_ruleParams = null;
		_ruleContents = contents;
		_fRuleLoaded = true;

		if (log.isEntryExitEnabled()) {
			log.exiting(Rule.class.getName(),
					"setContents");
		}
	}

	private void setInternalContentsToBinary() {
		// If the body was never loaded or set, the resource's contents property is left as it was.
		if (_fRuleLoaded) {
			try {
				Resource rc = getResource();
				if (_ruleContents != null) {
					// Content-manager resources receive the bytes with a text/xml MIME type; other
					// resources just get the stream as a plain property.
					if (rc instanceof CmResource) {
						((CmResource) rc).putBinaryValue(CONTENTS_CM_PROP_NAME,
								new ByteArrayInputStream(_ruleContents.getBytes("UTF-8")), "text/xml");
					} else {
						rc.put(CONTENTS_CM_PROP_NAME, new ByteArrayInputStream(_ruleContents.getBytes("UTF-8")));
					}
				} else {
					// A null body clears the contents property on the resource.
					rc.put(CONTENTS_CM_PROP_NAME, null);
				}
			} catch (UnsupportedEncodingException uee) {
				log.debug("getErrorTextKey", "unsupported encoding", uee);
				// The checked encoding exception is rethrown unchecked, so prepareForSync does not
				// declare it.
				throw new java.lang.IllegalStateException(uee.getMessage());
			}
		}
	}

	public java.lang.String getErrorTextKey(int messageCode) {
		String key = null;
		// Maps message codes to resource keys: 1 save, 2 duplicate name, 3 add; any other code,
		// such as 0 or 4, gives ERR_UNKNOWN.
		switch (messageCode) {
			case 1 :
				key = "ERR_RULE_SAVE";

				break;

			case 2 :
				key = "ERR_DUPLICATE_RESOURCE_NAME";

				break;

			case 3 :
				key = "ERR_RULE_ADD";

				break;

			default :
				key = "ERR_UNKNOWN";

				break;
		}

		return key;
	}

	public void prepareForSync() throws PersonalizationAuthoringException {
		// Order matters: superclass preparation first, then the parameters become the cached
		// string, then that string goes to the resource. Because setContents clears _ruleParams,
		// the parameters are null after sync and are reparsed on next access.
		super.prepareForSync();
		if (_ruleParams != null) {
			if (log.isDebugEnabled()) {
				log.debug("prepareForSync", "writing rule parameters to XML");
			}
			setContents(this.getModelContents());
		}
		setInternalContentsToBinary();
	}

	public String toString() {
		StringBuffer sbfOut = new StringBuffer();
		sbfOut.append("[Rule@");
		sbfOut.append(this.hashCode());
		sbfOut.append(" path=");
		sbfOut.append(getResourcePath());
		sbfOut.append(" type=");
		sbfOut.append(this.getClass().getName());
		sbfOut.append(" ruleParams=");
		sbfOut.append(_ruleParams);
		sbfOut.append(" super=");
		sbfOut.append(super.toString());
		sbfOut.append("]");
		return sbfOut.toString();
	}

	public IVocabularyProvider getCollectionParametersVocabularyProvider() {
		IVocabularyProvider pp = null;
		// Unlike isTyped, an output type made only of whitespace counts as absent here, so no
		// provider is created and null is returned.
		if ((getOutputType() != null) && (getOutputType().trim().length() != 0)) {
			pp = VocabularyContextManager.createCollectionParametersVocabularyProvider(getOutputType());
		}
		return pp;
	}
	
}
