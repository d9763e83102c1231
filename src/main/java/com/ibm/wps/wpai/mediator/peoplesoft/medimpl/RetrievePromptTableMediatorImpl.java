/*
 * Builds prompt-table choices as display~value strings from the rows that a PeopleSoft component
 * interface Find returns, and applyChanges always throws. getDataGraph takes the first property in
 * the interface metadata and reads three things from it: its prompt table's value and display
 * field names and its EMF type. It then sets up the interface, applies keys from the incoming
 * graph and runs Find. buildGraph creates a new graph and passes its root's choices list to
 * createDataObjects, which appends one string per row. Once openConnection returns, the finally
 * block closes the connection on every exit.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.schema.PromptTableSchemaMaker;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.List;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class RetrievePromptTableMediatorImpl extends PeoplesoftMediatorImpl {

    public RetrievePromptTableMediatorImpl(PeoplesoftMediatorMetaData metaData, PSConnectionFactory psConnectionFactory, String userName, String password) 
        throws InvalidMetaDataException {
            // Delegates with null data-binding bytes.
            this(metaData, psConnectionFactory, userName, password, null);
    }
    
    public RetrievePromptTableMediatorImpl(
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
        IObject compInt = null;
        IObject searchComplete = null;
        EDataType choicesFeaturetype = null;
        String displayPropertyName = null;
        String valuePropertyName = null;
        ComponentInterfaceMetaData ciMetaData = null;

        // Outside the try, so closeConnection runs only after opening has returned without
        // throwing.
        openConnection();

        try {

        	ciMetaData = metaData.getComponentInterfaceMetaData();	
        	List ciProperties = ciMetaData.getProperties();
        	// Only the first property's prompt table metadata is used. An empty property list
        	// throws IndexOutOfBoundsException here; neither catch clause handles it, so it leaves
        	// unwrapped after closeConnection.
        	PropertyMetaData ciPropMd1 = (PropertyMetaData) ciProperties.get(0);
        	PromptTableMetaData ptMetaData = ciPropMd1.getPromptTableMetaData();

        	valuePropertyName = ptMetaData.getPromptTableValueField();
        	displayPropertyName = ptMetaData.getPromptTableDisplayField();
			// This EMF type is used to parse the value field.
			choicesFeaturetype = ciPropMd1.getType().getEType();
            String compIntName = ciMetaData.getName();
			compInt = (IObject) session.getCompIntfc(compIntName);
        	compInt.setProperty("InteractiveMode", Boolean.FALSE);
        	compInt.setProperty("GetHistoryItems", new Boolean(ciMetaData.isGetHistoryItems()));
        	// A RuntimeException is swallowed for this property only.
        	try {
        		compInt.setProperty("EditHistoryItems", new Boolean(ciMetaData.isEditHistoryItems()));
        	} catch (RuntimeException re) {
        		// the component interface may not support this property
        	}
            PeoplesoftMediatorUtil.setKeyProperties(compInt, dataGraph);
            	// The Find result is cast to IObject at once; createDataObjects reads its rows as
            	// a collection.
            	searchComplete = (IObject)compInt.invokeMethod("Find", new Object[] {});

            return buildGraph(
				compInt, 
				searchComplete, 
				displayPropertyName,
				valuePropertyName,
				choicesFeaturetype);

        } catch (JOAException joae) {
			// JOA failures become a MediatorException whose fault object carries code -1 and the
			// JOA message.
			MediatorException me = FaultUtil.createMediatorException(schemaMaker, joae);
			FaultHelper.INSTANCE.populateFaultObject(me.getFaultObject(), -1L, joae.getMessage());
            throw me;
        } catch (MediatorException me) {
			throw me;
		} finally {	//release the component
			closeConnection();
        }
    }

    private DataGraph buildGraph(
        IObject compInt,
        IObject searchComplete, 
        String displayPropertyName,
		String valuePropertyName,
		EDataType choicesFeaturetype)
        throws InvalidMetaDataException, JOAException {
        
		DataGraph dataGraph = 
			DataGraphUtil.INSTANCE.createMainDataGraph(schemaMaker);
		DataObject rootDO = 
			DataGraphUtil.INSTANCE.getRootDataObject(dataGraph);

		// The list is fetched by the attribute name from PromptTableSchemaMaker, so no
		// single-property check is made on the root type here.
		List choices = rootDO.getList(PromptTableSchemaMaker.CHOICES_ATTR_NAME);

        createDataObjects(
			rootDO,
			choices,
            compInt, 
			searchComplete, 
            displayPropertyName, 
			valuePropertyName,
			choicesFeaturetype);

		return dataGraph;        
    }
    
	/**
	 * Reads the display and value fields by name from each Find row and appends one string per row
	 * to choices, in row order.
	 */
	private void createDataObjects(
		DataObject parentDO, 
        List choices,
        IObject compInt, 
		IObject searchComplete,
        String displayPropertyName,
		String valuePropertyName,
		EDataType choicesFeaturetype) throws JOAException {

        PeoplesoftCollection collection = new PeoplesoftCollection(searchComplete);
        try {
            long collectionSize = collection.getCount();
            for (long i = 0; i < collectionSize; i++) {
                IObject item = collection.getItem(i);

    		    Object displayVal = item.getProperty(displayPropertyName);
    		    Object valueVal = item.getProperty(valuePropertyName);
    		    // The display value is taken as text and joined by string concatenation. A null
    		    // display value raises NullPointerException.
    		    Object displayValTrue = displayVal.toString();
    		    EcoreUtil.createFromString(choicesFeaturetype, valueVal.toString());

    		    // The string is the display text, a tilde, then the value's own string form. For
    		    // example, display "Open" and value 1 give "Open~1".
    		    String option1 = "" + displayValTrue + "~" + valueVal;
    		    choices.add(option1);
            }
        } catch (JOAException joae) {
            // Logs to standard error and rethrows, so getDataGraph still wraps the failure.
            System.err.println("Could not retrieve prompt table");
            throw joae;
        }
	}    
}
