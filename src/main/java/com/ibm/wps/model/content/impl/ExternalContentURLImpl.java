/*
 * Describes a content node of external URL type. newURL wraps the URL string that the page
 * instance stores for the requested markup in a FixedEngineURL, without reading request state or
 * resolving a target node.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ExternalContentURL;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.engine.FixedEngineURL;

/**
 * Implementation of the external content URL description.
 */
public class ExternalContentURLImpl extends AbstractContentURL implements ExternalContentURL{

	public ExternalContentURLImpl (RuntimeContext aRuntimeContext, ContentURLImpl curl) {
		super(aRuntimeContext, curl);
	}
	
	@Override
	protected DisposableURL newURL (String aMarkupName) {
		return new FixedEngineURL(getPageInstance().getURL(aMarkupName));
	}

	@Override
	public ContentNodeType getContentNodeType () {
		return ContentNodeType.EXTERNALURL;
	}
}
