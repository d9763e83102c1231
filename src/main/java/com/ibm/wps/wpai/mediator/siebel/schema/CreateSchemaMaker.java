/*
 * Schema maker for create requests. It builds no parameter class, uses the business component
 * class from BusCompEClassMaker as the main schema, and defines an output class holding only a
 * read-only primary-key Id attribute.
 */
package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public class CreateSchemaMaker extends SiebelSchemaMakerImpl {

	public CreateSchemaMaker(SiebelMediatorMetaData mdata, boolean forRetrieve)
		throws InvalidMetaDataException {
		super(mdata, forRetrieve);
		// createOutputSchema reads outputClassName, so the names are set before the schema getters
		// are called.
		this.mainClassName = bcmd.getEmfName();
		this.outputClassName = mdata.getOutputClassName();
		this.paramSchema = getParamSchema();
		this.mainSchema = getSchema();
		this.outputSchema = getOutputSchema();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.siebel.schema.SiebelSchemaMakerImpl#createParamSchema(EPackage)
	 */
	protected EClass createParamSchema(EPackage pkg) throws InvalidMetaDataException {
		/*
		 * Create no parameter schema.
		 */
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.siebel.schema.SiebelSchemaMakerImpl#createSchema(EPackage)
	 */
	protected EClass createSchema(EPackage pkg) throws InvalidMetaDataException {
		// Any InvalidMetaDataException from the maker propagates, and by then the maker has
		// already removed its classes from the package.
		BusCompEClassMaker maker = new BusCompEClassMaker(bcmd,pkg);
		return maker.getEClass();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.siebel.schema.SiebelSchemaMakerImpl#createOutputSchema(EPackage)
	 */
	protected EClass createOutputSchema(EPackage pkg) throws InvalidMetaDataException {
		EMDFactory ff = EMDFactory.INSTANCE;
		ExtendedMetaDataAnnotator emd = ExtendedMetaDataAnnotator.INSTANCE;
		EClass cls = ff.createEClass(pkg,outputClassName);
		// The Id attribute uses the Siebel package's Id data type.
		EAttribute attr = ff.createEAttribute(cls,"Id",SiebelPackage.eINSTANCE.getId(),true,false);
		emd.setIsPrimaryKey(attr,true);
		emd.setIsReadonly(attr,true);
		return cls;
	}

}
