/*
 * Loads Ecore packages and SDO data graphs from files, saves data graphs to files and prints a
 * data object tree to standard output. The static block makes the first use of the class
 * initialize MediatorPackage. printDataObject walks each property of an object, recursing into
 * contained data objects with deeper indentation and turning plain values into text through
 * DataGraphUtil.getString.
 */
package com.ibm.wps.mediator.util;

import com.ibm.wps.mediator.MediatorPackage;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Sequence;
import commonj.sdo.Type;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;
import org.eclipse.emf.ecore.sdo.util.DataGraphResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * This class is helping in the creation of the datagraphs it offers some
 * convenience operations, e.g. printing out a data graph on the console.  
 */
public class DataGraphHelper {

    static {
		// Reading eINSTANCE initializes MediatorPackage when this class is first loaded.
		MediatorPackage mediatorPackage = 
			MediatorPackage.eINSTANCE;
	}
	
	public static EPackage loadEPackage(String fileName) throws IOException {
		EPackage ret = null;

		// Reading EcorePackage.eINSTANCE makes sure the Ecore metamodel is initialized before the
		// XMI load.
		EcorePackage ecorePackage =  EcorePackage.eINSTANCE;
        XMIResourceImpl xmiresource;
        
        xmiresource = new XMIResourceImpl(URI.createFileURI(fileName));
        xmiresource.load(null);
        // The file's first root object must be an EPackage; this method does not register the
        // package.
        ret = (EPackage)xmiresource.getContents().get(0);

        // Objects created through the loaded package's factory become DynamicEDataObjectImpl
        // instances, which are SDO DataObjects.
        ret.setEFactoryInstance(new EFactoryImpl() {
				public EObject basicCreate(EClass eClass) {
					return (EObject) new DynamicEDataObjectImpl(eClass);				
				}			
			});
		
		return ret;
	}

	/**
	 * Saves the given data graph to the given file path.
	 * @param graph
	 * @param uriDataGraph
	 * @throws IOException
	 */
	public static void saveDataGraph(DataGraph graph, String uriDataGraph)
		throws IOException {
		
		DataGraphResourceFactoryImpl i = 
			new DataGraphResourceFactoryImpl();
    
    	// The data graph resource factory writes the data graph format to the file path turned
    	// into a file URI.
    	Resource xmiresource = i.createResource(URI.createFileURI(uriDataGraph));
    	xmiresource.getContents().add((EObject) graph);
    	xmiresource.save(null);
    	
	}

    public static DataGraph loadDataGraph(String filePath) throws IOException {
        DataGraph ret = null;

        Resource resource = new DataGraphResourceFactoryImpl().createResource(URI.createFileURI(filePath));
        resource.load(null);
        // The first root of the loaded resource is taken as the data graph.
        ret = (DataGraph)resource.getContents().get(0);

        return ret;
    }
    
    public static void printDataGraph(DataGraph graph) throws IOException {
    	DataObject obj =  graph.getRootObject();
    	printDataObject(obj, 0);
    }
    
    /**
     * intend is the number of leading spaces; each nested data object is printed one space deeper,
     * and plain values of many-valued properties at intend+3 spaces. For intend 0, a single-valued
     * language holding DE prints PropertyName = language, Value = DE.
     */
    public static void printDataObject(DataObject obj, int intend) throws IOException {
    	for (int i = 0; i < intend; i++) {
    		System.out.print(" ");
    	}
    	Type dataObjType = obj.getType();
    	List dataObjProperties = dataObjType.getProperties();
    	for (int j = 0; j < dataObjProperties.size(); j++) {
    		Property property = (Property)dataObjProperties.get(j);
        	for (int i = 0; i < intend; i++) {
        		System.out.print(" ");
        	}
    		//PropertyName
    		String propertyName = property.getName();
    		System.out.print("PropertyName = " + propertyName);
    		// check valuecount
    		if (property.isMany()) {
    			// check sequence
    			Object objectInPropertySlot = obj.get(j);
    			System.out.println();
    			
    			// the property is a sequence
    			if (objectInPropertySlot instanceof Sequence) {
    				// Sequence entries can belong to different properties, so each plain value is
    				// converted with its own entry property.
    				Sequence sequence = obj.getSequence(j);
    				for (int i = 0; i < sequence.size(); i++) {
    					Object objOfSequence = sequence.getValue(i);
    					if (objOfSequence instanceof DataObject) {
    						printDataObject((DataObject)objOfSequence, intend+1);
    					} else {
			           	   	for (int l = 0; l < intend+3; l++) {
			        		  	System.out.print(" ");
	    		        	}
    						Property propert = sequence.getProperty(i);
    						System.out.println("Value = " + DataGraphUtil.INSTANCE.getString(propert, objOfSequence));
    					}
    				}
    			} else {
    				// two property types dataobjs or strings
    				List list = obj.getList(j);
    				Iterator iter = list.iterator();
    				while (iter.hasNext()) {
    					objectInPropertySlot = iter.next();
    					
    					if (objectInPropertySlot instanceof DataObject) {
    						printDataObject((DataObject)objectInPropertySlot, intend+1);
    					} else {
			           	   	for (int l = 0; l < intend+3; l++) {
			        		  	System.out.print(" ");
	    		        	}
    						System.out.println("Value = " + DataGraphUtil.INSTANCE.getString(property, objectInPropertySlot));
    					}
     					
     				}
    				
    			}    			    			
    		} else {
    			Object objectInPropertySlot = obj.get(j);
    			if (objectInPropertySlot instanceof DataObject) {
    				System.out.println();
    				printDataObject((DataObject)objectInPropertySlot, intend+1);
    			} else {
    				// A null value prints as null, since getString returns null for it.
    				System.out.println(", Value = " + DataGraphUtil.INSTANCE.getString(property, objectInPropertySlot));
    			}
    		}
    	}
    }
}
