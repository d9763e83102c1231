/*
 * Extends the retrieve schema maker with a delete-status output class. That class holds two
 * integer counts, for matched and deleted records, and a reference to the business component class
 * for records whose delete failed.
 */
package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

public class DeleteSchemaMaker extends RetrieveSchemaMaker {

	/**
	 * These are public because they are the feature names of the output class, so code reading
	 * delete results can use the same strings.
	 */
	public static String NUM_REC_MATCHED_NAME = "numRecordsMatched";
	public static String NUM_REC_DELETED_NAME = "numRecordsDeleted";
	public static String DEL_FAILED_LIST_NAME = "deleteFailedList";

	public DeleteSchemaMaker
		(SiebelMediatorMetaData mdata, boolean forRetrieve)
		throws InvalidMetaDataException{
		super(mdata,forRetrieve);
		this.outputClassName = mdata.getOutputClassName();
		this.outputSchema = getOutputSchema();
	}
	
	@Override
	protected EClass createOutputSchema(EPackage pkg) {
		EMDFactory ff = EMDFactory.INSTANCE;

		EDataType intDataType = SiebelPackage.eINSTANCE.getInteger();
		EClass deleteStatusClass = ff.createEClass(pkg,outputClassName);
		deleteStatusClass.setName(outputClassName);
		ff.createEAttribute(deleteStatusClass,NUM_REC_MATCHED_NAME,intDataType,true,false);
		ff.createEAttribute(deleteStatusClass,NUM_REC_DELETED_NAME,intDataType,true,false);
		// The component class is found by EMF name in the same package, so it must already be
		// registered there; otherwise getEClassifier returns null.
		EClass fieldInfoClass = (EClass) pkg.getEClassifier(bcmd.getEmfName());
		ff.createEReference(deleteStatusClass,DEL_FAILED_LIST_NAME,fieldInfoClass,true,false,true);
		pkg.getEClassifiers().add(deleteStatusClass);
		return deleteStatusClass;
	}
}
