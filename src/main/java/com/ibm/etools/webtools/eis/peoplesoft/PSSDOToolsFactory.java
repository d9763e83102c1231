package com.ibm.etools.webtools.eis.peoplesoft;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.schema.RetrieveByFindKeysSchemaMaker;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This class is the factory class for the Peoplesoft EIS Connector's SDO support
 */
public class PSSDOToolsFactory extends EISSDOToolsFactory {
	/**
	 * Will return an instance of the EMF EObject for Peoplesoft meta data
	 * @return a new instance of the metadata EMF EObject
	 */
	protected Object createDefaultMetaDataModel() {
		return PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
	}
	

	/**
	 * Will return an instance of the utility class for the SchemaMaker class for Peoplesoft
	 * @return the schema maker instance
	 */
	protected SchemaMakerFactory getSchemaMakerFactory() {
		return PeoplesoftSchemaMakerFactory.INSTANCE;
	}


	/**
	 * Will do a fixup on the schema object if it is one that is returned from the
	 * specific system.
	 * @param sourceType the schema object to check for fixup operations
	 * @return the schema EClass instance, possibly the same instance as was passed in
	 */
	protected EClass fixupSchemaIfNecessary(EClass sourceType) {
		// First check if the list feature exists; if so its type is the schema
		EStructuralFeature sf = sourceType.getEStructuralFeature(RetrieveByFindKeysSchemaMaker.LIST_VALUES_ATTR_NAME);
		// If the type has the list-values feature, that feature's type is taken as the schema.
		if (sf != null) {
			return (EClass)sf.getEType();
		}

		// getMetaDataModel must return a PeoplesoftMediatorMetaData, or this cast throws
		// ClassCastException.
		PeoplesoftMediatorMetaData metaDataModel = (PeoplesoftMediatorMetaData) getMetaDataModel();
		
		// Otherwise look for the reference feature named "Ref_" + component interface name
		EStructuralFeature result = 
			sourceType.getEStructuralFeature("Ref_" + metaDataModel.getComponentInterfaceName());
		// For component interface name "ABC" the feature looked up is "Ref_ABC". A null name gives
		// "Ref_null".
		if (result != null)
		    return (EClass)result.getEType();

		// When neither feature is found, the type is returned unchanged as its own schema.
		return sourceType;
	}

}
