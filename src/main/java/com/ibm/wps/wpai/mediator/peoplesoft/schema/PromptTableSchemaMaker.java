package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * This class creates the return schema for a retrieve prompt table values command.
 * The difference between this schema and the other schema is that the main schema is
 * a class with a single attribute containing exactly the choices values.
 * @see PeoplesoftSchemaMaker
 * @see PeoplesoftSchemaMakerImpl
 *
 */
public class PromptTableSchemaMaker extends PeoplesoftSchemaMakerImpl {

    /**
     * Name of the single attribute in the main class, which carries the choice values.
     */
    public static String CHOICES_ATTR_NAME = "choices";
    
    private String promptTableNameNoSpaces;
    private EDataType propertyType;
    
    /**
     * This is the constructor for PromptTableSchemaMaker.  Peoplesoft interactions
     * require special schemas for each distinct action.  PromptTableSchemaMaker
     * generates one schema for a PeoplesoftMediatorMetaData whose action
     * is RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL.
     * @param pmmd The metadata information for both the command and its enclosing mediator
     * @param includeInactive set to true to not filter out <code>pit.isActive()==false</code> properties
     */
    public PromptTableSchemaMaker(PeoplesoftMediatorMetaData pmmd,boolean includeInactive) throws InvalidMetaDataException{

        super(pmmd,includeInactive);
        
        List propertyList = cimd.getProperties();
        // Exactly one property must be selected; zero or several fail.
        if (propertyList.size()!=1)
            throw new InvalidMetaDataException("Exactly one property must be selected.");
        PropertyMetaData property = (PropertyMetaData)propertyList.get(0);
        // The checks run in this order: data type, then prompt-table flag, then metadata.
        // getType() itself must not be null.
        propertyType = property.getType().getEType();
        if (propertyType==null)
            throw new InvalidMetaDataException("Null data type");
        
        if (!property.isPromptTable()) {
            throw new InvalidMetaDataException("Property is not a prompt table property.");
        }
        PromptTableMetaData ptmd = property.getPromptTableMetaData();
        if (ptmd==null)
            throw new InvalidMetaDataException("Null prompt table metadata.");
        // The main class is named after the prompt table's emf name.
        promptTableNameNoSpaces = ptmd.getEmfName();
        // The main schema is built only after promptTableNameNoSpaces and propertyType are set,
        // since createSchema reads both.
        outputSchema=getOutputSchema();
    	mainSchema = getSchema();
    }
    
    /**
     * This action has no parameter or output schema, so all four of these overrides return null.
     */
    public EClass getParamSchema() {
        return null;
    }

    public EClass getOutputSchema() {
        return null;
    }

    protected EClass createParamSchema(EPackage pkg) {
        return null;
    }

    protected EClass createOutputSchema(EPackage pkg) {
        return null;
    }
    
    /**
     * This returns the EClass created for the prompt table choices.  The class contains exactly one
     * attribute which is used by the mediator in order to communicate the list of choices defined in
     * the prompt table.
     * @return the class built for the prompt table choices
     */
    protected EClass createSchema(EPackage pkg) {
        EcoreFactory ecfac = EcoreFactory.eINSTANCE;
        EMDFactory featFac = EMDFactory.INSTANCE;
        ExtendedMetaDataAnnotator emdAnn = ExtendedMetaDataAnnotator.INSTANCE;
        EClass outclass = ecfac.createEClass();
        outclass.setName(promptTableNameNoSpaces);
		EAttribute tempAtt = featFac.createEAttribute(outclass,CHOICES_ATTR_NAME);
		tempAtt.setEType(propertyType);
		//This is a multivalued list
		tempAtt.setLowerBound(0);
		// An upper bound of -1 means unbounded in EMF, so choices holds zero or more values of the
		// property's type.
		tempAtt.setUpperBound(-1);
		//These are readonly
		emdAnn.setIsReadonly(tempAtt,true);
        pkg.getEClassifiers().add(outclass);
        return outclass;
    }
    
}
