/* Stand-in for the application server's virtual member manager SPI (com.ibm.wsspi.wim.SchemaHelper):
 * the member manager's data graph schema (entities, identifiers, controls, schema answers, and the
 * repository configuration the host hands to an adapter), built as dynamic EMF packages whose
 * objects are SDO data objects, and the properties of an entity type. */
package com.ibm.wsspi.wim;

import commonj.sdo.Property;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;
import org.eclipse.emf.ecore.sdo.impl.EPropertyImpl;

/**
 * Builds both schemas once, at class load, from the compact specs above, and registers each
 * package in the global EMF registry under its namespace URI; types such as EInt, EBoolean or
 * EByteArray that a package does not declare are taken from Ecore itself. getProperties lists only
 * a type's attributes, so containment references such as identifier, groups or members are left
 * out. In this stub getTypeNsURI ignores its argument and gives the wim namespace for every type.
 */
public class SchemaHelper {
    public static final String WIM_NS_URI = "http://www.ibm.com/websphere/wim";
    public static final String CONFIG_NS_URI = "http://www.ibm.com/websphere/wim/config";

    /** Type[:super]| feature[:type][*] ...; no type is a string, '*' is many valued. */
    public static final EPackage WIM = build(WIM_NS_URI, "wim", new String[] {
        "DocumentRoot| Root:Root",
        "Root| entities:Entity* controls:Control* contexts:Context* schema:Schema",
        "IdentifierType| uniqueId uniqueName externalId externalName repositoryId",
        "Entity| identifier:IdentifierType groups:Group*",
        "PersonAccount:Entity| principalName password:EByteArray uid cn sn mail preferredLanguage departmentNumber*"
            + " ibmPrimaryEmail ibmJobTitle",
        "Group:Entity| cn description* members:Entity* rule", // rule: the soft groups' extension
        "Context| key value",
        "Control|",
        "PropertyControl:Control| properties*",
        "SearchControl:PropertyControl| expression searchBases*",
        "LoginControl:SearchControl|",
        "GroupControl:PropertyControl| level:EInt",
        "GroupMemberControl:GroupControl|",
        "GroupMembershipControl:GroupControl|",
        "PropertyDefinitionControl:Control| entityTypeName propertyNames*",
        "EntityTypeControl:Control| entityTypeNames*",
        "DataTypeControl:Control|",
        "Schema| entitySchema:EntitySchema* propertySchema:PropertySchema* propertyDataTypes*",
        "EntitySchema| entityName nsURI",
        "PropertySchema| propertyName dataType multiValued:EBoolean requiredEntityTypeNames*" });

    public static final EPackage CONFIG = build(CONFIG_NS_URI, "config", new String[] {
        "RepositoryType| id baseEntries:BaseEntryType* loginProperties* CustomProperties:CustomPropertiesType*",
        "BaseEntryType| name nameInRepository",
        "CustomPropertiesType| name value" });

    private static EPackage build(String nsURI, String prefix, String[] types) {
        EcoreFactory f = EcoreFactory.eINSTANCE;
        EPackage p = f.createEPackage();
        p.setName(prefix);
        p.setNsPrefix(prefix);
        p.setNsURI(nsURI);
        p.setEFactoryInstance(new EFactoryImpl() {
            public EObject basicCreate(EClass eClass) {
                return new DynamicEDataObjectImpl(eClass);
            }
        });
        EDataType string = f.createEDataType();
        string.setName("String");
        string.setInstanceClass(String.class);
        p.getEClassifiers().add(string);
        for (String type : types) {
            EClass c = f.createEClass();
            c.setName(type.substring(0, type.indexOf('|')).split(":")[0]);
            p.getEClassifiers().add(c);
        }
        for (String type : types) {
            String[] head = type.substring(0, type.indexOf('|')).split(":");
            EClass c = (EClass) p.getEClassifier(head[0]);
            if (head.length > 1) {
                c.getESuperTypes().add((EClass) p.getEClassifier(head[1]));
            }
            for (String spec : type.substring(type.indexOf('|') + 1).trim().split(" +")) {
                if (spec.length() == 0) {
                    continue;
                }
                boolean many = spec.endsWith("*");
                String[] parts = (many ? spec.substring(0, spec.length() - 1) : spec).split(":");
                EClassifier t = parts.length == 1 ? string : p.getEClassifier(parts[1]);
                EStructuralFeature feature;
                if (t == null) {
                    feature = f.createEAttribute();
                    t = EcorePackage.eINSTANCE.getEClassifier(parts[1]);
                } else if (t instanceof EClass) {
                    feature = f.createEReference();
                    ((EReference) feature).setContainment(true);
                } else {
                    feature = f.createEAttribute();
                }
                feature.setName(parts[0]);
                feature.setEType(t);
                feature.setUpperBound(many ? -1 : 1);
                c.getEStructuralFeatures().add(feature);
            }
        }
        EPackage.Registry.INSTANCE.put(nsURI, p);
        return p;
    }

    /** The attributes of an entity type, its super types' included. */
    public static List<Property> getProperties(String entityType) {
        List<Property> result = new ArrayList<Property>();
        for (EAttribute attribute : ((EClass) WIM.getEClassifier(entityType)).getEAllAttributes()) {
            result.add(EPropertyImpl.adapt(attribute));
        }
        return result;
    }

    public static String getTypeNsURI(String entityType) {
        return WIM_NS_URI;
    }
}
