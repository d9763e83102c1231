// Stand-in for the IDE's EIS tools code-behind access model for a back-end function
// (com.ibm.etools.webtools.eis.codebehind.model): generates as the entity access model does.
package com.ibm.etools.webtools.eis.codebehind.model;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.util.Map;

public abstract class EISAccessModelForMethods extends EISAccessModelForEntities {

	protected EISAccessModelForMethods(String name, JavaModel javaModel, Map properties) {
		super(name, javaModel, properties);
	}

	protected EISAccessModelForMethods(short action, String name, String type, String packageName, String factoryName,
			String function, Map properties, JavaModel javaModel, Map options) {
		super(action, name, type, packageName, factoryName, function, properties, javaModel, options);
	}

	protected EISAccessModelForMethods(short action, String name, String type, String packageName, String interfaceName,
			String function, String subInterface, String factoryName, JavaModel javaModel, Map options) {
		super(action, name, type, packageName, interfaceName, function, subInterface, factoryName, javaModel, options);
	}
}
