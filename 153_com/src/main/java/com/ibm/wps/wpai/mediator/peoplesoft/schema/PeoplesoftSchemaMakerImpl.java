/*
 * Abstract base that builds EMF EClass schemas from PeopleSoft mediator metadata, one per role:
 * parameters, main business object, output and fault. Each public getter caches its schema in an
 * inherited field and, on first use, calls a getOrCreate method. That method looks the class up by
 * name in the EPackage that PackageFactory returns for the metadata, and calls the subclass's
 * create method only when no classifier has that name. The constructor resolves only the fault
 * schema. Subclasses set the other class names after super returns and then call the getters, so
 * the lookups use those names.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.impl.SchemaMakerImpl;
import com.ibm.wps.mediator.util.PackageFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.medimpl.PeoplesoftMetaDataValidatorImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public abstract class PeoplesoftSchemaMakerImpl extends SchemaMakerImpl {
    /**
     * Same object as the mmd passed to super, kept with its PeopleSoft type so subclasses can call
     * its methods without casting.
     */
    protected PeoplesoftMediatorMetaData psmd;
    /**
     * Read once in the constructor; subclasses take their properties, find keys and get keys from
     * it.
     */
    protected ComponentInterfaceMetaData cimd;
    public PeoplesoftSchemaMakerImpl(PeoplesoftMediatorMetaData mmd, boolean influenceCase) throws InvalidMetaDataException {
        super(mmd, new PeoplesoftMetaDataValidatorImpl(mmd), influenceCase);
        this.psmd = mmd;
        cimd = psmd.getComponentInterfaceMetaData();
        // Must be assigned before the next line, because getOrCreateFaultSchema looks the fault
        // class up by this name.
        faultClassName = psmd.getFaultClassName();
        // getFaultSchema builds only if the inherited field is still null, so an already-resolved
        // fault schema is kept.
        faultSchema = getFaultSchema();
    }

    /**
     * Retrieves the  EClass that corresponds to the Command inputs
     * @return EClass
     */
    public EClass getCommandSchema() throws InvalidMetaDataException {
        // No command schema is produced here; callers always get null unless a subclass overrides
        // this.
        return null;
    }

    /**
     * Retrieves the  EClass that corresponds to the Faults class.
     * @return EClass
     */
    public EClass getFaultSchema() throws InvalidMetaDataException {
        // First call resolves and stores the class; later calls return the cached EClass without
        // locking or searching the package.
        if(faultSchema == null) {
            faultSchema = getOrCreateFaultSchema();
        }

        return faultSchema;
    }
    /**
     * Retrieves the EClass that corresponds to the parameters
     * parameter EClass
     * @return EClass
     */
    public EClass getParamSchema() throws InvalidMetaDataException {
        // paramClassName must already be set when this first runs, since the lookup keys on it.
        if(paramSchema == null) {
            paramSchema = getOrCreateParamSchema();
        }
        return paramSchema;
    }

    /**
     * Retrieves the main EClass that corresponds to the business object
     * @return EClass
     */
    public EClass getSchema() throws InvalidMetaDataException {
        if(mainSchema == null) {
            mainSchema = getOrCreateSchema();
        }
        return mainSchema;
    }

    /**
     * Retrieves the  EClass that corresponds to the mediator output
     * @return EClass
     */
    public EClass getOutputSchema() throws InvalidMetaDataException {
        if(outputSchema == null) {
            outputSchema = getOrCreateOutputSchema();
        }
        return outputSchema;
    }

    /**
     * The check and the create happen under one lock on the package, so a concurrent caller
     * locking the same package either sees the added class or waits for it.
     */
    protected EClass getOrCreateParamSchema() throws InvalidMetaDataException {
        EClass result = null;
        EPackage pack = PackageFactory.getEPackage(psmd);
        Object lock = null;
        synchronized (pack) {
            // getEClassifier returns null when nothing in the package has this name, which sends
            // control to the create method.
            result = (EClass) pack.getEClassifier(this.paramClassName);

            if (result == null) {
                // The subclass create methods that build a new class add it to pack before
                // returning, so the next lookup with the same name reuses it.
                result = createParamSchema(pack);
            }
        }
        return result;
    }

    protected EClass getOrCreateSchema() throws InvalidMetaDataException {
        EClass result = null;
        EPackage pack = PackageFactory.getEPackage(psmd);
        Object lock = null;
        synchronized (pack) {
            result = (EClass) pack.getEClassifier(this.mainClassName);

            if (result == null) {
                result = createSchema(pack);
            }
        }
        return result;
    }

    protected EClass getOrCreateFaultSchema() throws InvalidMetaDataException {
        EClass result = null;
        EPackage pack = PackageFactory.getEPackage(psmd);
        Object lock = null;
        synchronized (pack) {
            result = (EClass) pack.getEClassifier(this.faultClassName);

            if (result == null) {
                // The class from createFaultSchema is not added to pack here, so this lookup finds
                // a fault class only if one is already registered under faultClassName.
                result = createFaultSchema(pack);
            }
        }
        return result;
    }

    protected EClass getOrCreateOutputSchema() throws InvalidMetaDataException {
        EClass result = null;
        EPackage pack = PackageFactory.getEPackage(psmd);
        Object lock = null;
        synchronized (pack) {
            result = (EClass) pack.getEClassifier(this.outputClassName);

            if (result == null) {
                result = createOutputSchema(pack);
            }
        }
        return result;
    }

    /**
     * Subclasses build the class, add it to pack and return it, or return null when their
     * operation has no schema of that kind.
     */
    protected abstract EClass createParamSchema(EPackage pack) throws InvalidMetaDataException;
    protected abstract EClass createSchema(EPackage pack) throws InvalidMetaDataException;
    protected abstract EClass createOutputSchema(EPackage pack) throws InvalidMetaDataException;

    // one fault class for all
    protected EClass createFaultSchema(EPackage pack) throws InvalidMetaDataException {
        // Every maker gets the same fault class from FaultHelper, whatever faultClassName holds,
        // unless a subclass overrides this.
        return FaultHelper.INSTANCE.getFaultClass();
    }
}
