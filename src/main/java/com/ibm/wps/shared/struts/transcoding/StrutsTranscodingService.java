package com.ibm.wps.shared.struts.transcoding;

import com.ibm.wps.shared.struts.transcoding.urlrewriting.NamespaceEncoder;
import com.ibm.wps.shared.struts.transcoding.urlrewriting.URI;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Transcodes the markup that a Struts view command wrote (rewriting its URLs into portlet URLs and
 * its names into the portlet's namespace). The framework loads an implementation by name and passes
 * the markup through unchanged when none is installed.
 */
public interface StrutsTranscodingService
{
	public InputStream transcode(Map requestParameters, Map sessionParameters, NamespaceEncoder encoder,
			URI uri, InputStream markup, String characterEncoding) throws IOException;
}
