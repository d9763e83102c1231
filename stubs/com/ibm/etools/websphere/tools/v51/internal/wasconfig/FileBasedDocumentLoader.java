/* Stand-in for the application server tools' version 5.1 FileBasedDocumentLoader (com.ibm.etools.websphere.tools.v51.internal.wasconfig.FileBasedDocumentLoader): the version 5
 * stand-in under its version 5.1 name. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v51.internal.wasconfig;

public class FileBasedDocumentLoader extends com.ibm.etools.websphere.tools.v5.internal.wasconfig.FileBasedDocumentLoader {
	public FileBasedDocumentLoader(String root) {
		super(root);
	}
}
