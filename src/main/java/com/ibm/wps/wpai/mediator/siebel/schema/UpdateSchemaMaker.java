/*
 * Builds the schemas for Update actions. The input schema comes from RetrieveSchemaMaker, with a
 * reference to the list of business component objects. After that, the output schema is built as a
 * class holding one integer attribute for the number of failed updates.
 */
package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

/**
 * Makes EMF schema for Update actions from Siebel meta data.
 */
public class UpdateSchemaMaker extends RetrieveSchemaMaker {

    public static String NUM_UPDATE_FAILED_NAME = "updateFailedCount";

    public UpdateSchemaMaker(SiebelMediatorMetaData smd, boolean refresh) throws InvalidMetaDataException {
        // The superclass builds the main input schema first.
        super(smd, refresh);

        // Must be set before getOutputSchema, since createOutputSchema names the new class with
        // outputClassName.
        outputClassName = smd.getOutputClassName();
        outputSchema = getOutputSchema();
    }

    /** 
     * Update output contains the number of failed updates.
     * 
     * @see com.ibm.wps.wpai.mediator.siebel.schema.RetrieveSchemaMaker#createOutputSchema(org.eclipse.emf.ecore.EPackage)
     */
    protected EClass createOutputSchema(EPackage pkg) {
        EMDFactory emdFac = EMDFactory.INSTANCE;
        EDataType intType = SiebelPackage.eINSTANCE.getInteger();
        
        EClass schema = emdFac.createEClass(pkg, outputClassName);
        schema.setName(outputClassName);

        // The count uses the Integer data type from SiebelPackage and is the only attribute of the
        // output class.
        emdFac.createEAttribute(schema, NUM_UPDATE_FAILED_NAME, intType, true, false);

        pkg.getEClassifiers().add(schema);
        
        return schema;
    }
}
