/*
 * Loads the one PeopleSoft component interface record that the caller's key values identify into a
 * new SDO data graph, and applyChanges always throws. getDataGraph opens the inherited session,
 * sets the interface to non-interactive mode with the configured history flags, applies keys from
 * the incoming graph and invokes Get. A false result from Get becomes a fault. buildGraph,
 * createDataObjects, populateDataObject and populateCollectionDO then copy the loaded fields,
 * recursing through nested collections, into a graph built from schemaMaker. Once openConnection
 * returns, the finally block closes the connection on both return and failure.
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

public class RetrieveByGetKeysMediatorImpl extends PeoplesoftMediatorImpl {
    
    /**
     * Passes null data-binding bytes to the full constructor.
     */
    public RetrieveByGetKeysMediatorImpl(PeoplesoftMediatorMetaData metaData, PSConnectionFactory psConnectionFactory, String userName, String password)
        throws InvalidMetaDataException {
        this(metaData, psConnectionFactory, userName, password, null);
    }

    public RetrieveByGetKeysMediatorImpl(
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

        // Outside the try, so a failure here skips the closeConnection in finally.
        openConnection();

        try {
        	ciMetaData = metaData.getComponentInterfaceMetaData();	
        	ciMetaData.getProperties();
            String compIntName = ciMetaData.getName();

            compInt = (IObject) session.getCompIntfc(compIntName);
            compInt.setProperty("InteractiveMode", Boolean.FALSE);
            compInt.setProperty("GetHistoryItems", new Boolean(ciMetaData.isGetHistoryItems()));
            // A RuntimeException is swallowed only for this property; failures setting the other
            // two mode properties propagate.
            try {
            	compInt.setProperty("EditHistoryItems", new Boolean(ciMetaData.isEditHistoryItems()));
            } catch (RuntimeException re) {
            	// the component interface may not support this property
            }
            PeoplesoftMediatorUtil.setKeyProperties(compInt, dataGraph);
            	// perform the get
            Object compLevelResult = compInt.invokeMethod("Get", new Object[] {});
            // A null result is accepted and the graph is still built; only an explicit Boolean
            // false raises the fault.
            if (compLevelResult != null) {
            	if (!((Boolean) compLevelResult).booleanValue()) {
			        // Unlike the JOA path below, this fault object also receives the session along
			        // with code -1 and a fixed message.
			        MediatorException me = FaultUtil.createMediatorException(schemaMaker);
			        FaultHelper.INSTANCE
			                .populateFaultObject(
			                	me.getFaultObject(), 
			                	session, 
                                -1L,
			                	"Could not retrieve PeopleSoft object via GETKEYS!");
			        throw me;
            	}
            }
            
            // buildGraph reads straight from compInt, which Get has just loaded.
            return buildGraph(compInt, ciMetaData);
        } catch (JOAException joae) {
        	MediatorException me = FaultUtil.createMediatorException(schemaMaker, joae);
        	FaultHelper.INSTANCE.populateFaultObject(me.getFaultObject(), -1L, joae.getMessage());
			throw me;
        } catch (MediatorException me) {
			throw me;
		} finally {	//release the component
			closeConnection();
        }
    }

    /**
     * Creates a new graph rather than reusing the argument; the root type must have exactly one
     * property or InvalidMetaDataException is thrown.
     */
    private DataGraph buildGraph(IObject compInt, ComponentInterfaceMetaData ciMetaData)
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

        createDataObjects(rootDO, prop, compInt, ciMetaData.getProperties());
		return dataGraph;        
    }
    
	/**
	 * Only one record is loaded, so a many-valued root property still gets exactly one child.
	 */
	private void createDataObjects(
		DataObject parentDO, 
        Property prop,
        IObject compInt, 
		List propertyList)
		throws JOAException {

		boolean isMany = prop.isMany();
		DataObject currentDO = null;
		if (isMany) {
			List children = parentDO.getList(prop);
			currentDO = parentDO.createDataObject(prop);
			populateDataObject(currentDO, compInt, propertyList);
			children.add(currentDO);
		} else {
			currentDO = parentDO.createDataObject(prop);
			populateDataObject(currentDO, compInt, propertyList);
			parentDO.setDataObject(prop, currentDO);
		}
	}    

    /**
     * Active properties are read by PeopleSoft name and stored by EMF name. Simple values are
     * rebuilt from their string form, so "7" with an integer EType becomes 7, and a null value
     * throws NullPointerException. Collection values recurse through populateCollectionDO.
     */
    private void populateDataObject(DataObject currentDO, IObject compInt, List allProps) 
        throws JOAException {
        Object value = null;
		for (int i = 0; i < allProps.size(); i++) {
            PropertyMetaData pmd = (PropertyMetaData) allProps.get(i);
        	if (!pmd.isActive()) {
        		continue;
        	}
            String name = pmd.getName();
            value = compInt.getProperty(name);
        
        	boolean isSimple = !pmd.isCollection();
            if (isSimple) {
            	Object converted = EcoreUtil.createFromString(pmd.getType().getEType(), value.toString());
            	currentDO.set(pmd.getEmfName(), converted);
            }
            else {    	
				populateCollectionDO(currentDO, (IObject) value, pmd);
            }
        }        
    }
    
	/**
	 * One child per collection item is created under the collection metadata's EMF name and filled
	 * from that item with the collection's property list. An empty collection leaves the list
	 * unchanged.
	 */
	private void populateCollectionDO(DataObject currentDO, IObject collection, PropertyMetaData pmd) 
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
    
}
