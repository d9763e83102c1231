/*
 * Builds the schemas for a retrieval driven by find keys. The parameter class gets one optional,
 * single-valued attribute per find key of the component interface, each marked as a primary key.
 * The main class holds a reference named values to the class that CompInterfaceEClassMaker
 * produces for the component interface. The constructor sets both class names from the metadata
 * before calling the base getters, so classes already in the package under those names are reused.
 * No output schema is produced.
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

/**
 * Schema maker for retrieving by find keys in the PeopleSoft mediator.
 *
 */
public class RetrieveByFindKeysSchemaMaker extends PeoplesoftSchemaMakerImpl {
    /**
     * Name of the reference from the main class to the component interface class.
     */
    public static String LIST_VALUES_ATTR_NAME = "values";

    /**
     * Class constructor
     * @param mmd
     * @param influenceCase
     * @throws InvalidMetaDataException
     */
    public RetrieveByFindKeysSchemaMaker(PeoplesoftMediatorMetaData mmd, boolean influenceCase) throws InvalidMetaDataException {
        super(mmd, influenceCase);

        // Set before getParamSchema, because the base lookup and createParamSchema both use this
        // name.
        paramClassName = mmd.getParamClassName();
        paramSchema = getParamSchema();

        mainClassName = mmd.getMainClassName();
        mainSchema = getSchema();
    }

    /**
     * Creates the EClass that corresponds to the parameters
     * EClass
     */
    protected EClass createParamSchema(EPackage pack) throws InvalidMetaDataException {
        EClass result = EcoreFactory.eINSTANCE.createEClass();
        result.setName(paramClassName);
        // A null find-key list fails, while an empty list yields a parameter class with no
        // attributes.
        if (cimd.getFindKeys() != null) {
            processFindKeys(result);
        } else {
            throw new InvalidMetaDataException("No defined find keys in Component Interface MetaData, " + cimd.getName());
        }
        // The class is added only after every key is processed, so a failure in processFindKeys
        // leaves no partial class in the package.
        pack.getEClassifiers().add(result);
        return result;
    }

    /**
     * This operation has no output class.
     */
    protected EClass createOutputSchema(EPackage pack) throws InvalidMetaDataException {
        return null;
    }

    /**
     * Create the schema for this CI for ELEMENT level mediation
     * This will be the complex type that defines the list of valus
     * to be returned.
     * @param pack
     * @throws InvalidMetaDataException
     */
    protected EClass createSchema(EPackage pack) throws InvalidMetaDataException {
        EClass result = null;
        EcoreFactory factory = EcoreFactory.eINSTANCE;
        EMDFactory emdFactory = EMDFactory.INSTANCE;
        result = factory.createEClass();
        result.setName(mainClassName);
        // The main class is registered before the component interface class is built, and the
        // reference to it is added afterwards.
        pack.getEClassifiers().add(result);

        CompInterfaceEClassMaker compIntEClassMaker = new CompInterfaceEClassMaker(cimd, pack);
        EClass compIntEClass = compIntEClassMaker.getEClass();
        // The reference is named values and typed with the component interface class.
        emdFactory.createEReference(result, LIST_VALUES_ATTR_NAME, compIntEClass, true, false, true);

        return result;
    }

    private void processFindKeys(EClass schemaEClass) throws InvalidMetaDataException {
        // Each entry must be a PropertyMetaData flagged as a find key with a non-null EMF name;
        // the first entry that fails aborts the whole build.
        List findKeys = cimd.getFindKeys();
        for (int i = 0; i < findKeys.size(); i++) {
            PropertyMetaData findKey = (PropertyMetaData) findKeys.get(i);
            if (!findKey.isFindKey()) {
                throw new InvalidMetaDataException("Property, " + findKey.getName() + ", is not a find key.");
            }
            String emfName = findKey.getEmfName();
            if (emfName == null) {
                throw new InvalidMetaDataException("Property has no name.");
            }
            // The attribute takes the EMF name, not the property's plain name.
            addFeature(schemaEClass, findKey, emfName);
        }
    }

    private void addFeature(EClass schemaEClass, PropertyMetaData prop, String emfName) throws InvalidMetaDataException {
        EAttribute attr = EMDFactory.INSTANCE.createEAttribute(schemaEClass, emfName);
        ExtendedMetaDataAnnotator extend = ExtendedMetaDataAnnotator.INSTANCE;
        EDataType type = prop.getType().getEType();
        if (type == null) {
            throw new InvalidMetaDataException("Property has no type specified.");
        }
        attr.setEType(type);
        attr.setLowerBound(0);
        // Bounds 0..1 make each key optional and single-valued.
        attr.setUpperBound(1);
        // Only processFindKeys calls this, after checking isFindKey, so every attribute here is
        // marked as a primary key.
        extend.setIsPrimaryKey(attr, prop.isFindKey());
    }
}
