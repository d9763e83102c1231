// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.EISSDOToolsFactory): only the
// members the project calls. Holds the mediator metadata of a page's data object; the IDE calls the
// connector's schema maker and schema fix-up.
package com.ibm.etools.webtools.eis;

import com.ibm.etools.sdo.datahandlers.SDOToolsFactory;
import com.ibm.wps.mediator.SchemaMakerFactory;

import org.eclipse.emf.ecore.EClass;

public abstract class EISSDOToolsFactory extends SDOToolsFactory {
	private Object metaDataModel;

	protected abstract Object createDefaultMetaDataModel();

	protected abstract SchemaMakerFactory getSchemaMakerFactory();

	protected abstract EClass fixupSchemaIfNecessary(EClass schema);

	/** The metadata set last, else a new default one. */
	public Object getMetaDataModel() {
		if (metaDataModel == null)
			metaDataModel = createDefaultMetaDataModel();
		return metaDataModel;
	}

	public void setMetaDataModel(Object model) {
		metaDataModel = model;
	}
}
