// Stand-in for the IDE's EIS tools code-behind access model (com.ibm.etools.webtools.eis.codebehind.model),
// a host framework: only the members the connectors' access models use. Made for a new data object
// it keeps the constructor's names and writes into the page's code-behind model the connector's
// imports, the mediator field and its getter (the body from the connector's template), the
// parameters getter where the connector asks for one, and the result getter; made for an existing
// one it finds that result getter, else it refuses the name.
package com.ibm.etools.webtools.eis.codebehind.model;

import com.ibm.etools.webtools.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;
import com.ibm.etools.webtools.eis.codebehind.templates.entities.ISDODataGetterBodyInterface;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class EISAccessModelForEntities implements IEISAccessModel {

	/** A generated member: its name and type. */
	public static class Member {
		public String name, type;

		Member(String name, String type) {
			this.name = name;
			this.type = type;
		}
	}

	protected short action;
	protected String scopeName, scopeRetrievalKey, metadataFilePath, factoryName, connectionName;
	protected IProject project;
	protected boolean existingSDOData;
	protected Member mediatorGetter, resultField;
	private final JavaModel javaModel;

	protected EISAccessModelForEntities(String name, JavaModel javaModel, Map properties) {
		this.javaModel = javaModel;
		init(name);
		existingSDOData = true;
		if (!javaModel.getMethods().containsKey(getterName(name)))
			throw new IllegalArgumentException(name);
	}

	protected EISAccessModelForEntities(short action, String name, String type, String packageName, String factoryName,
			String connectionName, Map table, JavaModel javaModel, Map properties) {
		this(action, name, type, packageName, null, connectionName, null, factoryName, javaModel, properties);
	}

	protected EISAccessModelForEntities(short action, String name, String type, String packageName, String interfaceName,
			String connectionName, String subInterface, String factoryName, JavaModel javaModel, Map properties) {
		this.javaModel = javaModel;
		this.action = action;
		this.scopeRetrievalKey = type;
		this.factoryName = factoryName;
		this.connectionName = connectionName;
		init(name);
		metadataFilePath = packageName + "/" + name + ".xmi";
	}

	private void init(String name) {
		scopeName = name;
		mediatorGetter = new Member(getterName(name + "Mediator"), "com.ibm.wps.mediator.CommandMediator");
		resultField = new Member(name, "commonj.sdo.DataObject");
	}

	private static String getterName(String name) {
		return "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	protected abstract IGenerationTemplate getMediatorGetterBodyTemplate();

	protected abstract String[] getAdditionalImportStatements();

	protected boolean shouldCreateParamsGetterMethod() {
		return false;
	}

	protected String getListFeatureName() {
		return null;
	}

	protected ISDODataGetterBodyInterface getResultGetterBodyTemplateInterface() {
		return null;
	}

	/** The settings of the read, update and delete code: those of the result getter. */
	protected Interface getCodeForRUD() {
		return getResultGetterBodyTemplateInterface();
	}

	public void generate(IProgressMonitor monitor) {
		String[] imports = getAdditionalImportStatements();
		if (imports != null)
			for (int i = 0; i < imports.length; i++)
				if (!javaModel.getImports().contains(imports[i]))
					javaModel.getImports().add(imports[i]);
		final String mediatorField = scopeName + "Mediator";
		javaModel.getFields().put(mediatorField, "protected " + mediatorGetter.type + " " + mediatorField + ";");
		javaModel.getFields().put(scopeName + "MetaDataFile", "protected String " + scopeName + "MetaDataFile = \"" + metadataFilePath + "\";");
		javaModel.getFields().put(scopeName + "ConnectionProperties", "protected java.util.Properties " + scopeName + "ConnectionProperties;");
		String body = getMediatorGetterBodyTemplate().generate(new ISDOMediatorGetterBodyInterface() {
			public String getMediatorFieldName() { return mediatorField; }
			public String getMetaDataFilePathFieldName() { return scopeName + "MetaDataFile"; }
			public String getConnectionPropsName() { return scopeName + "ConnectionProperties"; }
			public String getJndiName() { return connectionName; }
			public String getUserKeyName() { return "userID"; }
			public String getPasswordKeyName() { return "password"; }
		});
		method(mediatorGetter, body);
		if (shouldCreateParamsGetterMethod())
			method(new Member(getterName(scopeName + "Params"), "commonj.sdo.DataObject"), "\t\treturn " + getterName(scopeName + "Mediator") + "().getParamDataObject();");
		if (getListFeatureName() != null)
			resultField.type = "java.util.List";
		javaModel.getFields().put(resultField.name, "protected " + resultField.type + " " + resultField.name + ";");
		method(new Member(getterName(scopeName), resultField.type), "\t\treturn " + resultField.name + ";");
	}

	private void method(Member m, String body) {
		javaModel.getMethods().put(m.name, "public " + m.type + " " + m.name + "() {\n" + body + "\n}");
	}
}
