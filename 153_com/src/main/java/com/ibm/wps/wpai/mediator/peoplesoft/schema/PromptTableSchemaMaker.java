/*
 * Builds the schema for the values of one prompt-table property. The constructor requires the
 * metadata to hold exactly one property that has a data type, is flagged as a prompt table and
 * carries prompt table metadata. It then builds a main class named after the prompt table's EMF
 * name. That class has one read-only attribute, choices, of the property's type. No parameter or
 * output schema is produced: those getters and create methods return null.
 */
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

public class PromptTableSchemaMaker extends PeoplesoftSchemaMakerImpl {
    /**
     * EMF data type of the single property; becomes the type of the choices attribute.
     */
    private EDataType propertyType;
    /**
     * Name given to the generated class, taken from the prompt table metadata's EMF name.
     */
    private String promptTableNameNoSpaces;

    // attribute name for values returned from the prompt table
    public static String CHOICES_ATTR_NAME = "choices";

    /**
     * Class constructor
     */
    public PromptTableSchemaMaker(PeoplesoftMediatorMetaData mmd, boolean influenceCase) throws InvalidMetaDataException {
        super(mmd, influenceCase);

        // Zero properties or two or more fail here, so a constructed maker always has exactly one
        // property to work from.
        List properties = cimd.getProperties();
        if (properties.size() != 1) {
            throw new InvalidMetaDataException("Exactly one property must be selected.");
        }
        PropertyMetaData prop = (PropertyMetaData) properties.get(0);
        // The type is checked before the prompt-table flag, so a property lacking both reports the
        // null type first.
        propertyType = prop.getType().getEType();
        if (propertyType == null) {
            throw new InvalidMetaDataException("Null data type");
        }
        if (!prop.isPromptTable()) {
            throw new InvalidMetaDataException("Property is not a prompt table property.");
        }
        PromptTableMetaData ptmd = prop.getPromptTableMetaData();
        if (ptmd == null) {
            throw new InvalidMetaDataException("Null prompt table metadata.");
        }
        // Must be set before getSchema below, because createSchema names the class with it.
        promptTableNameNoSpaces = ptmd.getEmfName();
        // getOutputSchema is overridden to return null, so outputSchema stays null.
        outputSchema = getOutputSchema();
        mainSchema = getSchema();
    }

    /**
     * Overrides the base's caching getter outright, so no parameter class is ever looked up or
     * created.
     */
    public EClass getParamSchema() {
        return null;
    }

    public EClass getOutputSchema() {
        return null;
    }

    protected EClass createParamSchema(EPackage pack) {
        return null;
    }

    protected EClass createOutputSchema(EPackage pack) {
        return null;
    }

    protected EClass createSchema(EPackage pack) {
        EcoreFactory factory = EcoreFactory.eINSTANCE;
        EMDFactory emdFactory = EMDFactory.INSTANCE;
        ExtendedMetaDataAnnotator extend = ExtendedMetaDataAnnotator.INSTANCE;

        EClass result = factory.createEClass();
        result.setName(promptTableNameNoSpaces);
        EAttribute attr = emdFactory.createEAttribute(result, CHOICES_ATTR_NAME);
        attr.setEType(propertyType);
        attr.setLowerBound(0);
        // An upper bound of -1 is EMF's unbounded multiplicity, so choices holds zero or more
        // values; a prompt table with three rows gives a list of three.
        attr.setUpperBound(-1);
        // Marks the attribute read-only in the extended metadata.
        extend.setIsReadonly(attr, true);

        // Registering the class in the package lets later lookups find it.
        pack.getEClassifiers().add(result);
        return result;
    }
}
