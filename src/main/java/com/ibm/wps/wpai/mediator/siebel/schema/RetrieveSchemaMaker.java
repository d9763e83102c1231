package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * Makes EMF schema for Retrieve actions from Siebel meta data.
 * All the schema that this class needs to create will be input schemas.
 */
public class RetrieveSchemaMaker extends ParamSchemaMaker {
    
    public static String LIST_VALUES_ATTR_NAME = "values";
    
    public RetrieveSchemaMaker(SiebelMediatorMetaData smd, boolean refresh) throws InvalidMetaDataException {
        super(smd, refresh);
        
        // createSchema names the class with mainClassName, so it must be assigned before
        // getSchema() is called.
        mainClassName = smd.getMainClassName();
        mainSchema = getSchema();
    }

    /** 
     * Overrides the default implementation so that no separate output schema is created.
     * 
     * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createOutputSchema(org.eclipse.emf.ecore.EPackage)
     */
    protected EClass createOutputSchema(EPackage pkg) throws InvalidMetaDataException {
        // Null means a Retrieve action has no output class. UpdateSchemaMaker overrides this to
        // add one.
        return null;
    }

    /**
     * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createSchema(org.eclipse.emf.ecore.EPackage)
     */
    protected EClass createSchema(EPackage pkg) throws InvalidMetaDataException {
        EcoreFactory ecfac = EcoreFactory.eINSTANCE;
        
        EClass schema = ecfac.createEClass();
        schema.setName(mainClassName);
        pkg.getEClassifiers().add(schema);
        
        // Create the BC schema for the list of objects returned
        // by the retrieve.
        BusCompEClassMaker bcMaker = new BusCompEClassMaker(bcmd, pkg);
        EClass bcClass = bcMaker.getEClass();
        
        // The retrieved business component records hang off the main class under the reference
        // named by LIST_VALUES_ATTR_NAME ("values").
        EMDFactory.INSTANCE.createEReference(schema, LIST_VALUES_ATTR_NAME, bcClass, true, false, true);
        
        return schema;
    }

}
