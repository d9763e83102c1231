/*
 * Builds the EMF schema for retrieving a component interface by its find keys: a parameter class
 * with one optional attribute per find key, and a main class whose "values" reference points to
 * the class CompInterfaceEClassMaker builds from the same metadata. The constructor assigns each
 * class name before requesting the matching schema, and no output class is made.
 */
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

public class RetrieveByFindKeysSchemaMaker extends PeoplesoftSchemaMakerImpl {

    /**
     * Name of the reference from the main class to the component interface class, read by
     * createSchema.
     */
    public static String LIST_VALUES_ATTR_NAME = "values";

    public RetrieveByFindKeysSchemaMaker(PeoplesoftMediatorMetaData commandDefinition, boolean forCommand) throws InvalidMetaDataException {
        super(commandDefinition, forCommand);
        // createParamSchema and createSchema name their classes from paramClassName and
        // mainClassName, so each name is assigned before the matching schema is requested.
        paramClassName = commandDefinition.getParamClassName();
        paramSchema = getParamSchema();
        mainClassName = commandDefinition.getMainClassName();
        mainSchema = getSchema();
    }

    protected EClass createParamSchema(EPackage ePackage) throws InvalidMetaDataException {

        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(paramClassName);

        // Only a null list is rejected; an empty list passes and yields a parameter class with no
        // attributes.
        if (cimd.getFindKeys() != null) {
            processFindKeys(eClass);
        } else {
            throw new InvalidMetaDataException("No defined find keys in Component Interface MetaData, " + cimd.getName());
        }
        // The class joins the package only after every key is added, so a failing key leaves the
        // package without it.
        ePackage.getEClassifiers().add(eClass);
        return eClass;
    }

    protected EClass createOutputSchema(EPackage ePackage) throws InvalidMetaDataException {
        return null;
    }

    protected EClass createSchema(EPackage ePackage) throws InvalidMetaDataException {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(mainClassName);
        ePackage.getEClassifiers().add(eClass);
        EClass innerEClass = new CompInterfaceEClassMaker(cimd, ePackage).getEClass();
        EMDFactory.INSTANCE.createEReference(eClass, LIST_VALUES_ATTR_NAME, innerEClass, true, false, true);
        return eClass;

    }

    /**
     * Checks the keys in list order and stops at the first one not flagged as a find key or
     * lacking an EMF name.
     */
    private void processFindKeys(EClass eClass) throws InvalidMetaDataException {
        List findKeys = cimd.getFindKeys();
        for (int i = 0; i < findKeys.size(); i++) {
            PropertyMetaData pmd = (PropertyMetaData) findKeys.get(i);
            if (!pmd.isFindKey()) {
                throw new InvalidMetaDataException("Property, " + pmd.getName() + ", is not a find key.");
            }
            String name = pmd.getEmfName();
            if (name == null) {
                throw new InvalidMetaDataException("Property has no name.");
            }
            addFeature(eClass, pmd, name);
        }
    }

    private void addFeature(EClass eClass, PropertyMetaData pmd, String name) throws InvalidMetaDataException {
        // Each attribute is optional and single-valued (bounds 0 to 1); a property without a data
        // type is rejected after its attribute already exists on the class.
        EAttribute attr = EMDFactory.INSTANCE.createEAttribute(eClass, name);
        ExtendedMetaDataAnnotator emd = ExtendedMetaDataAnnotator.INSTANCE;
        EDataType eDataType = pmd.getType().getEType();
        if (eDataType == null) {
            throw new InvalidMetaDataException("Property has no type specified.");
        }
        attr.setEType(eDataType);
        attr.setLowerBound(0);
        attr.setUpperBound(1);

        // processFindKeys rejects non-find keys first, so every attribute reached from there is
        // marked as a primary key.
        emd.setIsPrimaryKey(attr, pmd.isFindKey());
    }
}
