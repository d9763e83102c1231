package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * Builds the parameter, main and output schemas for a CREATE_LITERAL command.
 */
public class CreateSchemaMaker extends PeoplesoftSchemaMakerImpl {
    /**
     * This is the constructor for CreateSchemaMaker.  Peoplesoft interactions
     * require special schemas for each distinct action.  CreateSchemaMaker
     * generates three schemas for a PeoplesoftMediatorMetaData whose action
     * is CREATE_LITERAL.
     * @param pmmd The metadata information for both the command and its enclosing mediator
     * @param includeInactive set to true to not filter out <code>pit.isActive()==false</code> properties
     */
    public CreateSchemaMaker(PeoplesoftMediatorMetaData pmmd,boolean includeInactive) throws InvalidMetaDataException{
        super(pmmd,includeInactive);
        // The class names must be set before the three schemas are built, because
        // createParamSchema and createOutputSchema read them.
        this.paramClassName = pmmd.getParamClassName();
        this.mainClassName = cimd.getEmfName();
		this.outputClassName = pmmd.getOutputClassName();

		this.paramSchema = getParamSchema();
        this.mainSchema = getSchema();
        this.outputSchema = getOutputSchema();
    }
    
    /**
     * This returns the class containing those properties that are to be used
     * as the create keys.  All and only the properties that are create keys
     * are included as EAttributes of the class.
     */
    protected EClass createParamSchema(EPackage pkg) throws InvalidMetaDataException {
    	EClass pc = EcoreFactory.eINSTANCE.createEClass();
    	pc.setName(paramClassName);
        //Process the create keys
    	if (cimd.getCreateKeys()!=null)
			processCreateKeys(pc);
		else
			throw new InvalidMetaDataException("No defined create keys in Component Interface MetaData, "+cimd.getName());
		// The class is added to the package only after every key has passed its checks, so a
		// failure leaves the package without it.
		pkg.getEClassifiers().add(pc);
		return pc;	
    }
    
    /**
     * This returns the EClass created for the component interface given the
     * command and arguments specified in the parameters object.
     * @return the class built for the component interface
     */
    protected EClass createSchema(EPackage pkg) throws InvalidMetaDataException {
		CompInterfaceEClassMaker mkr = new CompInterfaceEClassMaker(cimd,pkg);
		return mkr.getEClass();
    }

    /**
     * This creates the class which represents the output parameter from a
     * create action.  This output contains the get key property values.
     * @param pkg
     * @return the class containing the get key properties
     */
    protected EClass createOutputSchema(EPackage pkg) throws InvalidMetaDataException {
		EMDFactory featFac = EMDFactory.INSTANCE;
        ExtendedMetaDataAnnotator emdAnn = ExtendedMetaDataAnnotator.INSTANCE;
		EClass outclass = featFac.createEClass(pkg,outputClassName);
		// The get-key list must not be null. Each entry becomes a read-only primary-key attribute
		// of the output class.
		List getProperties = cimd.getGetKeys();
		for (int i=0;i<getProperties.size();i++) {
		    PropertyMetaData pmd = (PropertyMetaData)getProperties.get(i);
		    EAttribute att = featFac.createEAttribute(outclass,
		            pmd.getEmfName(),pmd.getType().getEType(),true,false);
		    emdAnn.setIsPrimaryKey(att,true);
		    emdAnn.setIsReadonly(att,true);
		}
		return outclass;
    }
    
    /**
     * This processes the objects that are defined as create keys specified in
     * the component interface metadata.
     * @param pc
     * @throws InvalidMetaDataException
     */
    private void processCreateKeys(EClass pc) throws InvalidMetaDataException {
    	//Process each create key property
    	List getKeysList = cimd.getCreateKeys();
		// Every entry must be marked as a create key and have an emf name. The first entry that
		// fails aborts the whole parameter schema.
		for (int i=0;i<getKeysList.size();i++) {
			PropertyMetaData pit = (PropertyMetaData)getKeysList.get(i);
    		
    		if (!pit.isCreateKey())
    			throw new InvalidMetaDataException("Property, "+pit.getName()+", is not a create key.");
    		
    		String name;
    		if ((name=pit.getEmfName())==null)
    			throw new InvalidMetaDataException("Property has no name.");
    		addFeature(pc,pit,name);
    	}
    }
    
    /**
     * This is used to create base objects which are EAttributes containing the
     * values of create key properties.  These objects must always have
     * multiplicity [0..1].
     * @param pc
     * @param pit
     * @param name
     * @throws InvalidMetaDataException
     */
    private void addFeature(EClass pc,PropertyMetaData pit,String name) throws InvalidMetaDataException {
    	
	    EMDFactory featFac = EMDFactory.INSTANCE;
        ExtendedMetaDataAnnotator emdAnn = ExtendedMetaDataAnnotator.INSTANCE;
    	EAttribute tempAtt = featFac.createEAttribute(pc,name);
   		// getType() must not be null, and a null EType is rejected.
   		EDataType edt = pit.getType().getEType();
   		if (edt==null)
   		    throw new InvalidMetaDataException("Property has no type specified.");
   		tempAtt.setEType(edt);
   		//These attributes are always optional and single-valued
   	    tempAtt.setLowerBound(0);
   	    tempAtt.setUpperBound(1);

   		// This is always true here, because processCreateKeys rejects properties that are not
   		// create keys.
   		emdAnn.setIsPrimaryKey(tempAtt,pit.isCreateKey());
    }
    
}
