/*
 * Base for the Siebel schema makers, holding the Siebel meta data and its business component meta
 * data for subclasses. Its constructor hands the meta data and a Siebel validator to
 * SchemaMakerImpl and sets the fault schema to the predefined Siebel Fault class.
 */
package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.impl.SchemaMakerImpl;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;
import com.ibm.wps.wpai.mediator.siebel.medimpl.SiebelMetaDataValidatorImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * Abstract class that provides some common functionality for SchemaMakers
 * for Siebel meta data.
 */
public abstract class SiebelSchemaMakerImpl extends SchemaMakerImpl {
    
    protected SiebelMediatorMetaData smd;
    protected BusinessComponentMetaData bcmd;

    public SiebelSchemaMakerImpl(SiebelMediatorMetaData smd, boolean refresh)
        throws InvalidMetaDataException
    {
        // The validator is built from the same meta data that is passed as the schema source.
        super(smd, new SiebelMetaDataValidatorImpl(smd), refresh);
        this.smd = smd;
        // Set before any subclass constructor runs, because RetrieveSchemaMaker builds its schema
        // from bcmd right after this constructor returns.
        this.bcmd = smd.getBusinessComponentMetaData();
        
        // Every maker shares the one Fault class from SiebelPackage, and its name becomes the
        // fault class name.
        this.faultSchema = SiebelPackage.eINSTANCE.getFault();
        this.faultClassName = this.faultSchema.getName();
    }

    /**
     * Overrides the default implementation to return the
     * predefined Fault schema.
     * 
     * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createFaultSchema(org.eclipse.emf.ecore.EPackage)
     */
    protected EClass createFaultSchema(EPackage pkg) throws InvalidMetaDataException {
        // Ignores pkg and returns the shared Fault class, not a new class in the package.
        return SiebelPackage.eINSTANCE.getFault();
    }

}
