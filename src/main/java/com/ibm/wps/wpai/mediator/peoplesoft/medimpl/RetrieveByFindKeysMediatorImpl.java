/*
 * Reads the PeopleSoft component interface records that a key search finds into a new SDO data
 * graph, and applyChanges always throws a MediatorException. getDataGraph opens the inherited
 * session, sets up the named interface without interactive mode, copies key values from the
 * incoming graph onto it and invokes Find. buildGraph then makes a fresh graph whose root type
 * must have exactly one property. createDataObjects walks the Find result: for each hit it
 * cancels, loads that hit's keys, calls Get and copies the active fields. populateDataObject and
 * populateCollectionDO recurse through nested collections to do the copying. Once openConnection
 * returns, the finally block closes the connection whether the call returns or throws.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class RetrieveByFindKeysMediatorImpl extends PeoplesoftMediatorImpl {

    /**
     * Delegates with null data-binding bytes, so both constructors reach the same superclass
     * setup.
     */
    public RetrieveByFindKeysMediatorImpl(PeoplesoftMediatorMetaData metaData, PSConnectionFactory psConnectionFactory, String userName, String password)
        throws InvalidMetaDataException {
        this(metaData, psConnectionFactory, userName, password, null);
    }

    public RetrieveByFindKeysMediatorImpl(
        PeoplesoftMediatorMetaData metaData,
        PSConnectionFactory psConnectionFactory, 
        String userName, 
        String password, 
        byte[] dataBindingBytes) 
        throws InvalidMetaDataException {
            super(metaData, psConnectionFactory, userName, password, dataBindingBytes);
    }

	public DataGraph applyChanges(DataGraph dataGraph) throws MediatorException {
		throw new MediatorException("Not implemented.");
        
	}

    /**
     * @see com.ibm.wps.mediator.Mediator#getDataGraph(DataGraph)
     */
    public DataGraph getDataGraph(DataGraph dataGraph) throws MediatorException {
        
        ComponentInterfaceMetaData ciMetaData = null;
        IObject compInt = null;

        // Called before the try, so if opening throws, the finally block and its closeConnection
        // do not run.
        openConnection();
        try {
        	ciMetaData = metaData.getComponentInterfaceMetaData();	
        	ciMetaData.getProperties();
            String compIntName = ciMetaData.getName();
        	// session is inherited and is expected to be usable once openConnection has returned;
        	// the interface is looked up by the metadata name.
        	compInt = (IObject) session.getCompIntfc(compIntName);

        	// The three mode properties are set before the keys and the Find call, so they are
        	// already in force when the search runs.
        	compInt.setProperty("InteractiveMode", Boolean.FALSE);
        	compInt.setProperty("GetHistoryItems", new Boolean(ciMetaData.isGetHistoryItems()));
        	// Only this property sits in its own try; a RuntimeException from InteractiveMode or
        	// GetHistoryItems still leaves the method.
        	try {
        		compInt.setProperty("EditHistoryItems", new Boolean(ciMetaData.isEditHistoryItems()));
        	} catch (RuntimeException re) {
        		// the component interface may not support this property
        	}
        	// Keys come from the caller's graph; the object Find returns holds one key holder per
        	// hit and is handed to buildGraph.
        	PeoplesoftMediatorUtil.setKeyProperties(compInt, dataGraph);
        	//	perform the search
        	Object searchComplete = compInt.invokeMethod("Find", new Object[] {});

            return buildGraph(compInt, (IObject) searchComplete, ciMetaData);
        } catch (JOAException joae) {
        	// JOA failures are wrapped in a new MediatorException whose fault object gets code -1
        	// and the JOA message.
        	MediatorException me = FaultUtil.createMediatorException(schemaMaker, joae);
        	FaultHelper.INSTANCE.populateFaultObject(me.getFaultObject(), -1L, joae.getMessage());
			throw me;
        } catch (MediatorException me) {
			// Rethrown as is, so only JOA failures get a new fault object.
			throw me;
		} finally {	//release the component
			closeConnection();
        }
    }

    /**
     * Builds a new graph from schemaMaker instead of filling the one passed in. A root type with
     * zero or two properties raises InvalidMetaDataException before any record is read.
     */
    private DataGraph buildGraph(
    	IObject compInt,
        IObject searchComplete, 
		ComponentInterfaceMetaData ciMetaData)
        throws InvalidMetaDataException, JOAException {

		DataGraph dataGraph = 
			DataGraphUtil.INSTANCE.createMainDataGraph(schemaMaker);
		DataObject rootDO = 
			DataGraphUtil.INSTANCE.getRootDataObject(dataGraph);
		List rootProperties = rootDO.getType().getProperties();

		if (rootProperties.size() != 1) {
			throw new InvalidMetaDataException("Expected only one feature.");
		}

		Property prop = (Property) rootProperties.get(0);

        createDataObjects(rootDO, prop, compInt, searchComplete, ciMetaData);
		return dataGraph;        
    }
    
	/**
	 * A many-valued root property gets one child per Find hit. A single-valued one is filled once
	 * from whatever compInt currently holds, and searchComplete is not read.
	 */
	private void createDataObjects(
		DataObject parentDO, 
        Property prop,
        IObject compInt, 
		IObject searchComplete,
        ComponentInterfaceMetaData ciMetaData)
		throws JOAException {

		// getGetKeys lists the fields copied from each hit onto the interface; getProperties lists
		// the fields read back after each Get.
		EList keyPropertyList = ciMetaData.getGetKeys();
		EList propertyList = ciMetaData.getProperties();
        
        boolean isMany = prop.isMany();
        if (isMany) {
            List children = parentDO.getList(prop);

            DataObject currentDO = null;
            
            PeoplesoftCollection collection = null;
            long collectionSize = 0;
            try {
                collection = new PeoplesoftCollection(searchComplete);
                collectionSize = collection.getCount();
                for (long i=0; i < collectionSize; i++) {
                    // Cancel starts each pass so the previous record is dropped before new keys
                    // are set. With 3 hits the sequence is Cancel, keys, Get three times over.
                    compInt.invokeMethod("Cancel", new Object[] {});
                    IObject keyHolder = collection.getItem(i);
                    fillPrimaryKey(keyHolder, compInt, keyPropertyList);
                    compInt.invokeMethod("Get", new Object[] {});
                    // Each child is filled completely before it is added to children, so a
                    // JOAException partway through a record leaves that record out.
                    currentDO = parentDO.createDataObject(prop);
                    populateDataObject(currentDO, compInt, propertyList);
                    children.add(currentDO);
                }
            } catch (JOAException joae) {
                // Logs and rethrows, so getDataGraph still turns the failure into a
                // MediatorException.
                System.out.println("Could not retrieve find objects");
                throw joae;
            }
        } else {
			DataObject currentDO = null;
			currentDO = parentDO.createDataObject(prop);
			populateDataObject(currentDO, compInt, propertyList);
			parentDO.setDataObject(prop, currentDO);
		}
	}    

    /**
     * Reads each active property by its PeopleSoft name from the source object and stores it under
     * its EMF name; inactive entries are skipped. Because collections recurse here, compInt may be
     * the interface itself or an item of a nested collection.
     */
    private void populateDataObject(
		DataObject currentDO, 
        IObject compInt,
        List listOfProps) 
        throws JOAException {
        for (int i = 0; i < listOfProps.size(); i++) {
        	Object value = null;
            PropertyMetaData pmd = (PropertyMetaData) listOfProps.get(i);
        	if (!pmd.isActive()) {
        		continue;
        	}
            String name = pmd.getName();
            pmd.getEmfName();
        	
            value = compInt.getProperty(name);
            
        	boolean isSimple = !pmd.isCollection();
            if (isSimple) {
            	populateSimpleDO(currentDO, value, pmd);
            }
            else {    	
            	IObject collection = (IObject) value;
				populateCollectionDO(currentDO, collection, pmd);
            }
        }         
    }
    
	/**
	 * Converts through the value's string form into the metadata's EMF data type. For example, a
	 * value whose toString is "42" with an integer EType is stored as 42. A null value fails at
	 * toString with NullPointerException.
	 */
	private void populateSimpleDO(DataObject currentDO, Object value, PropertyMetaData pmd) 
    	throws JOAException {
		String stringValue = null;
		Object converted = null;
		stringValue = value.toString();
		converted = EcoreUtil.createFromString(pmd.getType().getEType(), stringValue);
		currentDO.set(pmd.getEmfName(), converted);
	}	
    
	/**
	 * Each item of the PeopleSoft collection becomes a child under the collection metadata's EMF
	 * name and is filled using the collection's own property list. An empty collection leaves the
	 * detail list untouched.
	 */
	private void populateCollectionDO(
		DataObject currentDO, 
		IObject collection,
		PropertyMetaData pmd) 
        throws JOAException {
		CollectionMetaData cmd = pmd.getCollectionMetaData();
		EList list = cmd.getProperties();
		PeoplesoftCollection pColl = null;
		long collectionSize = 0;
		String propName2 = cmd.getEmfName();

		pColl = new PeoplesoftCollection(collection);
		collectionSize = pColl.getCount();
            
		if (collectionSize > 0) {
			DataObject currentDO2 = null;
			List detailList = currentDO.getList(propName2);
                    
			for (long k = 0; k < collectionSize; k++) {
				IObject pItem = pColl.getItem(k);
				currentDO2 = currentDO.createDataObject(propName2);
				detailList.add(currentDO2);
				this.populateDataObject(currentDO2, pItem, list);                        
			}
		}
	}    
    
    /**
     * Copies each key, under the same name, from the Find hit onto the interface so the next Get
     * loads that record; values pass through without conversion.
     */
    private void fillPrimaryKey(IObject keyHolder, IObject compInt, List listOfKeys) throws JOAException {
        for (int j = 0, size = listOfKeys.size(); j < size; j++) {
            PropertyMetaData pmd = (PropertyMetaData) listOfKeys.get(j);
            String keyName = pmd.getName();
            Object keyVal = keyHolder.getProperty(keyName);
            compInt.setProperty(keyName, keyVal);
        }        
    }
}
