// Stand-in for the IDE's web application model (com.ibm.etools.webapplication), a host framework:
// the <welcome-file-list> of web.xml.
package com.ibm.etools.webapplication;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WelcomeFileList extends EObject {
	/** The WelcomeFile objects. */
	EList getFile();
}
