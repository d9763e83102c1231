// Stand-in for the IDE's code-behind utilities (com.ibm.etools.webtools.codebehind.java), a host
// framework: only the members the project calls. Each page document keeps one code-behind model.
package com.ibm.etools.webtools.codebehind.java;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.util.Map;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import java.util.WeakHashMap;

import org.w3c.dom.Document;

public class CBModelUtil {
	private static final Map models = new WeakHashMap();

	/** The code-behind model of the page document, made on the first call. */
	public static synchronized JavaModel getCBModel(Document document) {
		JavaModel model = (JavaModel) models.get(document);
		if (model == null) {
			model = new JavaModel();
			models.put(document, model);
		}
		return model;
	}

	/** The metadata file named in a data object getter's javadoc; the javadoc is not read here. */
	public static String readSDOMetadataFilePath(IMethod method) throws JavaModelException {
		return null;
	}
}
