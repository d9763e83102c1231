package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * <p>
 * This class is responsible for setting up the schema for
 * operations that involve an update of an existing object.
 * </p>
 * <p>
 * In addition to the schema of the get by search key operations, it creates
 * an output class holding the count of failed updates.
 * </p>
 * 
 */
public class UpdateSchemaMaker extends RetrieveByGetKeysSchemaMaker {

    // The name of the attribute in the output class for the count of failed updates.
    public static String NUM_UPDATE_FAILED_NAME = "updateFailedCount";

    /**
     * Constructor.
     * 
     * @param commandDefinition the provided command definition
     *     
     * @throws InvalidMetaDataException if the command definition was not valid
     */
    public UpdateSchemaMaker(PeoplesoftMediatorMetaData commandDefinition, boolean forCommand) throws InvalidMetaDataException {
        super(commandDefinition, forCommand);
        // The superclass constructor has already built the parameter and main schemas.
        // outputClassName must be set before getOutputSchema, because createOutputSchema reads it.
        outputClassName = commandDefinition.getOutputClassName();
        outputSchema = getOutputSchema();
    }

    /**
     * Creates an attribute in the output schema for indicating the number of 
     * objects that failed to update.
     * 
     * @see com.ibm.wps.wpai.mediator.peoplesoft.schema.PeoplesoftSchemaMakerImpl#createOutputSchema(org.eclipse.emf.ecore.EPackage)
     */
    protected EClass createOutputSchema(EPackage pack) {
        // This replaces the inherited createOutputSchema, which returns null, so update commands
        // get an output class.
        EMDFactory emdFactory = EMDFactory.INSTANCE;
        EClass outputClass = emdFactory.createEClass(pack, outputClassName);
        outputClass.setName(outputClassName);

        //the attribute for the failed update count.
        emdFactory.createEAttribute(outputClass, NUM_UPDATE_FAILED_NAME, EcorePackage.eINSTANCE.getEInt(), true, false);

        pack.getEClassifiers().add(outputClass);
        return outputClass;
    }

}
