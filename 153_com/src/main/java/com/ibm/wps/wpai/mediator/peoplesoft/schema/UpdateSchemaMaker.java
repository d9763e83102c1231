/*
 * Extends the get-key schema maker with an output class that counts failed updates. The parent
 * constructor first builds the parameter and main schemas. This constructor then sets the output
 * class name and resolves the output schema through the base lookup, creating a class with an int
 * attribute named updateFailedCount if the package lacks one.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Update schema creator.
 *
 */
public class UpdateSchemaMaker extends RetrieveByGetKeysSchemaMaker {

    /**
     * Name of the int attribute in the output class.
     */
    public static String NUM_UPDATE_FAILED_NAME = "updateFailedCount";

    /**
     * Class constructor
     * @param mmd
     * @param influenceCase
     * @throws InvalidMetaDataException
     */
    public UpdateSchemaMaker(PeoplesoftMediatorMetaData mmd, boolean influenceCase) throws InvalidMetaDataException {
        super(mmd, influenceCase);
        // Set after super returns, because the parent constructors never resolve the output
        // schema, and before the getter, because the lookup keys on this name.
        this.outputClassName = mmd.getOutputClassName();
        outputSchema = getOutputSchema();
    }

    /**
     * Create the output EClass holding the count of failed updates.
     * @param pack
     */
    protected EClass createOutputSchema(EPackage pack) {
        EMDFactory efactory = EMDFactory.INSTANCE;
        EClass result = efactory.createEClass(pack, outputClassName);
        result.setName(outputClassName);
        // The failed-update count is typed with EMF's built-in EInt.
        efactory.createEAttribute(result, NUM_UPDATE_FAILED_NAME, EcorePackage.eINSTANCE.getEInt(), true, false);
        // Registering the class lets later lookups by outputClassName reuse it.
        pack.getEClassifiers().add(result);
        return result;
    }
}
