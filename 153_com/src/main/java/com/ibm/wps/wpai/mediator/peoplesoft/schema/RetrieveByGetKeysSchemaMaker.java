/*
 * Builds the schemas for a retrieval driven by get keys. The parameter class gets one optional,
 * single-valued attribute per get key, each marked as both primary key and required search key.
 * The main class holds a reference to the component interface class, named Ref_ plus the interface
 * name. The constructor sets both class names before either base getter runs, so existing classes
 * in the package are reused by name. This class produces no output schema, but subclasses may add
 * one.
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
 * Schema maker for retrieving by get keys in the PeopleSoft mediator.
 *
 */
public class RetrieveByGetKeysSchemaMaker extends PeoplesoftSchemaMakerImpl {

    /**
     * Class constructor
     * @param mmd
     * @param influenceCase
     * @throws InvalidMetaDataException
     */
    public RetrieveByGetKeysSchemaMaker(PeoplesoftMediatorMetaData mmd, boolean influenceCase) throws InvalidMetaDataException {
        super(mmd, influenceCase);

        // Both names are set before either getter, since each lookup and create keys on its name.
        paramClassName = mmd.getParamClassName();
        mainClassName = mmd.getMainClassName();

        paramSchema = getParamSchema();
        mainSchema = getSchema();
    }

    /**
     * Create the EClass that corresponds to the parameters
     * EClass
     */
    protected EClass createParamSchema(EPackage pack) throws InvalidMetaDataException {
        EClass result = EcoreFactory.eINSTANCE.createEClass();
        result.setName(paramClassName);
        // A null get-key list fails, while an empty list yields a parameter class with no
        // attributes.
        if (cimd.getGetKeys() != null) {
            processGetKeys(result);
        } else {
            throw new InvalidMetaDataException("No defined get keys in Component Interface MetaData, " + cimd.getName());
        }
        // Added only after all keys succeed, so a failed build leaves nothing in the package.
        pack.getEClassifiers().add(result);
        return result;
    }

    /**
     * Returns null here; UpdateSchemaMaker overrides it to build an output class.
     */
    protected EClass createOutputSchema(EPackage pack) throws InvalidMetaDataException {
        return null;
    }

    /**
     * Create the schema for this CI for ELEMENT level mediation
     * This will contains a reference to the CI containing the data from
     * the get.
     * @param pack
     * @throws InvalidMetaDataException
     */
    protected EClass createSchema(EPackage pack) throws InvalidMetaDataException {
        EClass result = null;
        EcoreFactory factory = EcoreFactory.eINSTANCE;
        EMDFactory emdFactory = EMDFactory.INSTANCE;
        result = factory.createEClass();
        result.setName(mainClassName);
        pack.getEClassifiers().add(result);

        CompInterfaceEClassMaker compIntEClassMaker = new CompInterfaceEClassMaker(cimd, pack);
        EClass compIntEClass = compIntEClassMaker.getEClass();
        // The reference name comes from the interface name: an interface named CI_A gives a
        // reference named Ref_CI_A.
        emdFactory.createEReference(result, "Ref_" + cimd.getName(), compIntEClass, true, false, true);

        return result;
    }

    private void processGetKeys(EClass schemaEClass) throws InvalidMetaDataException {
        List getKeys = cimd.getGetKeys();
        for (int i = 0; i < getKeys.size(); i++) {
            PropertyMetaData getKey = (PropertyMetaData) getKeys.get(i);
            // Each entry must be flagged as a get key and have a non-null EMF name; the first
            // entry that fails aborts the build.
            if (!getKey.isGetKey()) {
                throw new InvalidMetaDataException("Property, " + getKey.getName() + ", is not a get key.");
            }
            String emfName = getKey.getEmfName();
            if (emfName == null) {
                throw new InvalidMetaDataException("Property has no name.");
            }
            addFeature(schemaEClass, getKey, emfName);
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
        attr.setUpperBound(1);
        // Both flags are set unconditionally, unlike the find-key maker, which passes the
        // property's own flag.
        extend.setIsPrimaryKey(attr, true);
        extend.setIsRequiredSearchKey(attr, true);
    }
}
