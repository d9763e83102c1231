package com.ibm.wps.mediator;

import com.ibm.wps.mediator.impl.DataObjectHelperImpl;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.Properties;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <!-- begin-user-doc -->
 * An interface for looking up metadata about attributes and associations by ecore name or name literal.
 * <!-- end-user-doc -->
 * @see com.ibm.wps.mediator.MediatorPackage
 * @generated
 */
public interface DataObjectHelper {
   public static DataObjectHelper INSTANCE = DataObjectHelperImpl.instance;

   public boolean isKey(Property property);
   public boolean isKey(Type type, int index);
   public boolean isKey(Type type, String name);
   public boolean isKey(EStructuralFeature feature);
   public boolean isKey(EClass eClass, int index);
   public boolean isKey(EClass eClass, String name);

   public boolean isPrimaryKey(Property property);
   public boolean isPrimaryKey(Type type, int index);
   public boolean isPrimaryKey(Type type, String name);
   public boolean isPrimaryKey(EStructuralFeature feature);
   public boolean isPrimaryKey(EClass eClass, int index);
   public boolean isPrimaryKey(EClass eClass, String name);

   public boolean isReadonly(Property property);
   public boolean isReadonly(Type type, int index);
   public boolean isReadonly(Type type, String name);
   public boolean isReadonly(EStructuralFeature feature);
   public boolean isReadonly(EClass eClass, int index);
   public boolean isReadonly(EClass eClass, String name);

   public boolean isCalculated(Property property);
   public boolean isCalculated(Type type, int index);
   public boolean isCalculated(Type type, String name);
   public boolean isCalculated(EStructuralFeature feature);
   public boolean isCalculated(EClass eClass, int index);
   public boolean isCalculated(EClass eClass, String name);

   public boolean isFixedChoice(Property property);
   public boolean isFixedChoice(Type type, int index);
   public boolean isFixedChoice(Type type, String name);
   public boolean isFixedChoice(EStructuralFeature feature);
   public boolean isFixedChoice(EClass eClass, int index);
   public boolean isFixedChoice(EClass eClass, String name);
   
   public boolean isFixedChoiceSpecifiedAsCommand(Property property);
   public boolean isFixedChoiceSpecifiedAsCommand(Type type, int index);
   public boolean isFixedChoiceSpecifiedAsCommand(Type type, String name);
   public boolean isFixedChoiceSpecifiedAsCommand(EStructuralFeature feature);
   public boolean isFixedChoiceSpecifiedAsCommand(EClass eClass, int index);
   public boolean isFixedChoiceSpecifiedAsCommand(EClass eClass, String name);
   
   public String getFixedChoiceCommandName(Property property);
   public String getFixedChoiceCommandName(Type type, int index);
   public String getFixedChoiceCommandName(Type type, String name);
   public String getFixedChoiceCommandName(EStructuralFeature feature);
   public String getFixedChoiceCommandName(EClass eClass, int index);
   public String getFixedChoiceCommandName(EClass eClass, String name);

   public String getFixedChoiceCommandNamespace(Property property);
   public String getFixedChoiceCommandNamespace(Type type, int index);
   public String getFixedChoiceCommandNamespace(Type type, String name);
   public String getFixedChoiceCommandNamespace(EStructuralFeature feature);
   public String getFixedChoiceCommandNamespace(EClass eClass, int index);
   public String getFixedChoiceCommandNamespace(EClass eClass, String name);

   public Properties getFixedChoiceValues(Property property);
   public Properties getFixedChoiceValues(Type type, int index);
   public Properties getFixedChoiceValues(Type type, String name);
   public Properties getFixedChoiceValues(EStructuralFeature feature);
   public Properties getFixedChoiceValues(EClass eClass, int index);
   public Properties getFixedChoiceValues(EClass eClass, String name);
   
   public void populateWithDefaults(DataObject dataObject);
   
} // DataObjectHelper
