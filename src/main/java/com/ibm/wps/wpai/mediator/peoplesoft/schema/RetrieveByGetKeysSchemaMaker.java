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
 * <p>
 * This class is responsible for setting up the schema for
 * operations that involve a get by search key.
 * </p>
 * <p>
 * The schema has an outer class containing a single inner class that represents
 * the data being gotten.
 * </p>
 * 
 */
public class RetrieveByGetKeysSchemaMaker extends PeoplesoftSchemaMakerImpl {



    /**
     * Constructor.
     * 
     * @param commandDefinition the provided command definition
     *     
     * @throws InvalidMetaDataException if the command definition was not valid
     */
    public RetrieveByGetKeysSchemaMaker(PeoplesoftMediatorMetaData commandDefinition, boolean forCommand) throws InvalidMetaDataException {
        super(commandDefinition, forCommand);
        // Both class names are set before either schema is built, because createParamSchema and
        // createSchema read them.
        paramClassName = commandDefinition.getParamClassName();
        mainClassName = commandDefinition.getMainClassName();
        paramSchema = getParamSchema();
        mainSchema = getSchema();
    }

    /** 
     * {@inheritDoc}
     */
    protected EClass createParamSchema(EPackage ePackage) throws InvalidMetaDataException {

        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(paramClassName);

        // A null get-key list is rejected, but an empty list passes and yields a parameter class
        // with no attributes.
        if (cimd.getGetKeys() != null) {
            processGetKeys(eClass);
        } else {
            throw new InvalidMetaDataException("No defined get keys in Component Interface MetaData, " + cimd.getName());
        }
        
        // The parameter class joins the package only after every get key has been validated and
        // added.
        ePackage.getEClassifiers().add(eClass);
        return eClass;
    }

    /** 
     * {@inheritDoc}
     */
    protected EClass createOutputSchema(EPackage ePackage) throws InvalidMetaDataException {
        // There are no special qualities for this schema type so this is not implemented
        return null;
    }

    /** 
     * {@inheritDoc}
     */
    protected EClass createSchema(EPackage ePackage) throws InvalidMetaDataException {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(mainClassName);
        ePackage.getEClassifiers().add(eClass);
        // The component interface class is built into the same package as the outer class.
        EClass innerEClass = new CompInterfaceEClassMaker(cimd, ePackage).getEClass();
        // The reference name is "Ref_" followed by the component interface name.
        EMDFactory.INSTANCE.createEReference(eClass, "Ref_" + cimd.getName(), innerEClass, true, false, true);
        return eClass;
    }

    /*
     * Method for adding attributes to the param class for all the get keys, the 
     * key qualities of the property is added as well. 
     */
    private void processGetKeys(EClass eClass) throws InvalidMetaDataException {
        List getKeys = cimd.getGetKeys();
        for (int i = 0; i < getKeys.size(); i++) {
            PropertyMetaData pmd = (PropertyMetaData) getKeys.get(i);
            // Every entry in the get-key list must itself be flagged as a get key, so inconsistent
            // metadata fails here.
            if (!pmd.isGetKey()) {
                throw new InvalidMetaDataException("Property, " + pmd.getName() + ", is not a get key.");
            }
            String name = pmd.getEmfName();
            // Without an EMF name the attribute cannot be created, so the whole schema is
            // rejected.
            if (name == null) {
                throw new InvalidMetaDataException("Property has no name.");
            }
            addFeature(eClass, pmd, name);
        }
    }

    /*
     * Method for adding an attribute to the param class
     */
    private void addFeature(EClass eClass, PropertyMetaData pmd, String name) throws InvalidMetaDataException {
        EAttribute attr = EMDFactory.INSTANCE.createEAttribute(eClass, name);
        ExtendedMetaDataAnnotator emd = ExtendedMetaDataAnnotator.INSTANCE;
        EDataType eDataType = pmd.getType().getEType();
        if (eDataType == null) {
            throw new InvalidMetaDataException("Property has no type specified.");
        }
        attr.setEType(eDataType);
        // The attribute is optional and single-valued (0..1), so the requirement is expressed by
        // the annotation below rather than by the lower bound.
        attr.setLowerBound(0);
        attr.setUpperBound(1);

        // Each get key is annotated both as a primary key and as a required search key.
        emd.setIsPrimaryKey(attr, true);
        emd.setIsRequiredSearchKey(attr, true);
    }
}
