/*
 * Builds the EMF schemas for an SAP read-table action from its SAPMediatorMetaData. The parameter
 * class gets attributes derived from the where clause conditions. The main results class gets a
 * reference named values to a row class built from the table's active fields. There is no output
 * schema, and the fault schema is the shared SAP fault class. The constructor caches the metadata,
 * fills in default class names and then requests both schemas, so the create methods can read the
 * cached metadata and names.
 */
package com.ibm.wps.wpai.mediator.sap.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.mediator.impl.SchemaMakerImpl;
import com.ibm.wps.wpai.mediator.sap.Condition;
import com.ibm.wps.wpai.mediator.sap.Conjunct;
import com.ibm.wps.wpai.mediator.sap.IntervalCondition;
import com.ibm.wps.wpai.mediator.sap.ListCondition;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleCondition;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StringCompareCondition;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Schema maker for the SAP read table action.
 */
public class ReadTableSchemaMaker extends SchemaMakerImpl {

    /**
     * Kept so that createSchema can build the row class name from the mediator name.
     */
    protected SAPMediatorMetaData smd;
    /**
     * Read-table part of smd, set once in the constructor; supplies the where clause and the table
     * structure used by both create methods.
     */
    protected SAPReadTableMetaData rtmd;
    private EMDFactory emdfac = EMDFactory.INSTANCE;
    private ExtendedMetaDataAnnotator emdann = 
        ExtendedMetaDataAnnotator.INSTANCE;


    /**
     * The refresh flag is passed to the superclass unchanged, and a null is passed as its second
     * argument.
     */
    public ReadTableSchemaMaker(SAPMediatorMetaData smd, boolean refresh)
        throws InvalidMetaDataException
    {
        super(smd, null, refresh);
        this.smd = smd;
        rtmd = smd.getSAPReadTableMetaData();
        
        // Default names apply only when the superclass left them unset; for a mediator named
        // GetOrders the defaults are Params_GetOrders and Results_GetOrders.
        if (paramClassName == null) {
            paramClassName = "Params_" + smd.getName();
        }
        
        if (mainClassName == null) {
            mainClassName = "Results_" + smd.getName();
        }
        
        // Runs after the names and rtmd are set, because createParamSchema and createSchema read
        // those fields.
        paramSchema = getParamSchema();
        mainSchema = getSchema();
    }
    
    /**
     * Returns null when there is no where clause or it has zero conjuncts, so a read without
     * conditions has no parameter class. Otherwise it fills one class with an attribute per
     * supported condition and adds it to pkg.
     */
    public EClass createParamSchema(EPackage pkg) {
        if (rtmd.getWhereClause() == null ||
            rtmd.getWhereClause().getConjuncts().size() == 0) {
            return null;
        }
        EcoreFactory ecfac = EcoreFactory.eINSTANCE;
        EClass paramClass = ecfac.createEClass();
        paramClass.setName(paramClassName);
        whereClauseToParamAttrs(paramClass);
        pkg.getEClassifiers().add(paramClass);
        return paramClass;
    }



    /**
     * Creates two classifiers: a row class from the table structure and a main class that refers
     * to it through the values reference. Both are added to pkg, and only the main class is
     * returned.
     */
    public EClass createSchema(EPackage pkg) {
        EcoreFactory ecfac = EcoreFactory.eINSTANCE;
        EClass mainClass = ecfac.createEClass();
        mainClass.setName(mainClassName);

        // For a mediator named Orders and a structure with external name HEADER, this gives
        // Orders_HEADER.
        String rowClassName = smd.getName() + "_" +
            rtmd.getStructMetaData().getExternalName();
        EClass rowClass = ecfac.createEClass();
        rowClass.setName(rowClassName);
        structMetaDataToRowClass(rowClass, rtmd.getStructMetaData());

        emdfac.createEReference(mainClass, VALUES_REF_NAME,
                                rowClass, true, true, true);

        // The row class is registered alongside the main class, so the reference target lives in
        // the same package.
        pkg.getEClassifiers().add(rowClass);
        pkg.getEClassifiers().add(mainClass);
        return mainClass;
    }

    /**
     * Read-table actions define no separate output schema.
     */
    public EClass createOutputSchema(EPackage pkg) {
        return null;
    }
    
    /**
     * The fault schema is shared from SapPackage instead of being created in pkg.
     */
    public EClass createFaultSchema(EPackage pkg) {
        return SapPackage.eINSTANCE.getSAPFault();
    }

    /**
     * Adds one attribute per active field, in the structure's field order, named by the field's
     * external name and typed by its field type; the required flag is passed through and the key
     * flag is recorded as an annotation.
     */
    private void structMetaDataToRowClass(EClass rowClass, 
                                          StructMetaData structmd) {
        List fields = structmd.getFields();
        for (int i = 0; i < fields.size(); i++) {
            SimpleFieldMetaData sfmd = (SimpleFieldMetaData)fields.get(i);
            // skip inactive fields
            if (!sfmd.isActive()) {
                continue;
            }
            EAttribute attr = emdfac.createEAttribute(rowClass, 
                                                      sfmd.getExternalName(), 
                                                      sfmd.getFieldType(),
                                                      sfmd.isRequired(),
                                                      false);
            emdann.setIsKey(attr, sfmd.isKey());
        }
    }


    /**
     * Walks every conjunct and each of its disjunctive conditions, adding attributes for all of
     * them to one flat class. A condition of any type not tested here adds no attribute.
     */
    private void whereClauseToParamAttrs(EClass paramClass) {
        List conjuncts = rtmd.getWhereClause().getConjuncts();
        for (int i = 0; i < conjuncts.size(); i++) {
            Conjunct cj = (Conjunct)conjuncts.get(i);
            List disjuncts = cj.getDisjunctiveConditions();
            for (int j = 0; j < disjuncts.size(); j++) {
                Condition cond = (Condition)disjuncts.get(j);
                if (cond instanceof SimpleCondition) {
                    processSimpleCondition(paramClass, 
                                           (SimpleCondition)cond);
                } else if (cond instanceof IntervalCondition) {
                    processIntervalCondition(paramClass, 
                                             (IntervalCondition)cond);
                } else if (cond instanceof StringCompareCondition) {
                    processStringCompareCondition(paramClass, 
                                                  (StringCompareCondition)
                                                  cond);
                } else if (cond instanceof ListCondition) {
                    processListCondition(paramClass, 
                                         (ListCondition)cond);
                }
            }
        }
    }
    
    /**
     * A simple condition needs one value, typed like the field it tests.
     */
    private void processSimpleCondition(EClass eClass, SimpleCondition cond) {
        emdfac.createEAttribute(eClass, 
                                cond.getParamAttrName(), 
                                cond.
                                getSimpleFieldMetaData().
                                getFieldType(),
                                false,
                                false);
    }

    /**
     * An interval needs two bounds of the field's type; a param name amount yields amount_low and
     * amount_high.
     */
    private void processIntervalCondition(EClass eClass, 
                                          IntervalCondition cond) {
        String lowAttrName = cond.getParamAttrName() + "_low";
        String highAttrName = cond.getParamAttrName() + "_high";
        emdfac.createEAttribute(eClass, 
                                lowAttrName, 
                                cond.
                                getSimpleFieldMetaData().
                                getFieldType(),
                                false,
                                false);
        emdfac.createEAttribute(eClass, 
                                highAttrName, 
                                cond.
                                getSimpleFieldMetaData().
                                getFieldType(),
                                false,
                                false);
    }

    /**
     * Both the pattern and its escape are typed as EString whatever the field type; the param name
     * name yields name and name_escape.
     */
    private void processStringCompareCondition(EClass eClass, 
                                               StringCompareCondition cond) {
        String escapeAttrName = cond.getParamAttrName() + "_escape";
        emdfac.createEAttribute(eClass, 
                                cond.getParamAttrName(), 
                                EcorePackage.eINSTANCE.
                                getEString(),
                                false,
                                false);
        emdfac.createEAttribute(eClass, 
                                escapeAttrName, 
                                EcorePackage.eINSTANCE.
                                getEString(),
                                false,
                                false);
    }

    /**
     * Differs from the simple case only in passing true as the final flag.
     */
    private void processListCondition(EClass eClass, ListCondition cond) {
        emdfac.createEAttribute(eClass, 
                                cond.getParamAttrName(), 
                                cond.
                                getSimpleFieldMetaData().
                                getFieldType(),
                                false,
                                true);
    }

    /**
     * Name of the reference from the main class to the row class.
     */
    private static String VALUES_REF_NAME = "values";

}// ReadTableSchemaMaker
