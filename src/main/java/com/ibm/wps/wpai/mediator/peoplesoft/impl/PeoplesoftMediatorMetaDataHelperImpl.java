/*
 * Builds the EMF metadata model that describes a PeopleSoft command mediator, its component
 * interface, properties, nested collections, prompt tables and translate tables. Data comes from a
 * CompInterfaceDiscoveryAgent: createPeoplesoftMediatorMetaData fills the mediator header and
 * delegates to createCompInterfaceMetaData. That method turns each key list and property into
 * PropertyMetaData through createPropertyMetaData, and recurses into collections. Translate-table
 * values are read through the PeopleSoft session of the agent stored in the shared cidaImpl field,
 * so that field must be set before any property with a translate table is converted.
 * createPromptTableMediatorMetaData builds a separate retrieve-only mediator without using any
 * agent.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.MiscUtil;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PropertyInfo;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.impl.CompInterfaceDiscoveryAgentImpl;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import java.util.List;

/**
 * Implementation of the helper class used in the construction of the PeoplesoftMediatorMetaData class.
 */
public class PeoplesoftMediatorMetaDataHelperImpl implements PeoplesoftMediatorMetaDataHelper {

	/**
	 * Lazily created shared instance; the constructor is private, so getInstance is the only way
	 * to obtain one.
	 */
	private static PeoplesoftMediatorMetaDataHelper instance = null;

	/**
	 * Agent last passed to createPeoplesoftMediatorMetaData or createCompInterfaceMetaData;
	 * getTranslateTableFieldData reads its session, so the value is shared across calls on the
	 * single instance.
	 */
	private CompInterfaceDiscoveryAgentImpl cidaImpl;

	private PeoplesoftMediatorMetaDataHelperImpl() {}

	/**
	 * Returns the same helper on every call once the first call has stored it.
	 */
	public static PeoplesoftMediatorMetaDataHelper getInstance() {
		
		if (instance == null) {
			instance = new PeoplesoftMediatorMetaDataHelperImpl();
		}
		
		return instance;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaDataHelper#createPeoplesoftMediatorMetaData(java.lang.String, java.lang.String, com.ibm.wps.wpai.mediator.peoplesoft.Action, java.lang.String, com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent, boolean)
	 */
	public synchronized PeoplesoftMediatorMetaData createPeoplesoftMediatorMetaData(String mediatorName, String namespace,
			Action action, String compIntfcName, CompInterfaceDiscoveryAgent cida, boolean isAllProperties)
			throws MediatorException {
			
		
		
		// A null action yields no metadata instead of an exception.
		if (action == null) {
			return null;
		}
		
		// Prompt-table mediators are not built here; createPromptTableMediatorMetaData produces
		// them from explicit field and table names.
		if (action == Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL) {
			return null;
		}
		
		// The cast ties this helper to CompInterfaceDiscoveryAgentImpl; any other agent type
		// throws ClassCastException here. The stored agent is what createCompInterfaceMetaData and
		// getTranslateTableFieldData use to open, query and close the session; createCompInterfaceMetaData
		// stores its given agent again before using it.
		cidaImpl = (CompInterfaceDiscoveryAgentImpl)cida;
		
		PeoplesoftMediatorMetaData mediatorData = PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
		mediatorData.setName(mediatorName);
		mediatorData.setNamespace(namespace);
		// Generated mediators are always stamped version 1.0.
		mediatorData.setMajorVersion(1);
		mediatorData.setMinorVersion(0);
		mediatorData.setAction(action);
		mediatorData.setComponentInterfaceName(compIntfcName);
		// Runs full discovery, including opening and closing the agent connection, before the
		// action switch, because case 0 reads the EMF name of the resulting component interface.
		ComponentInterfaceMetaData compIntfcMetaData = createCompInterfaceMetaData(cida, isAllProperties);
		mediatorData.setComponentInterfaceMetaData(compIntfcMetaData);
		//TODO - do we need these at all?
		mediatorData.setFaultClassName("PeoplesoftException");
		// Maps the numeric action value to a mediator type and class names; for mediatorName "Emp"
		// and value 0 the names are Param_Emp, the component interface EMF name, and GetKeys_Emp.
		switch (action.getValue()) {
			case 0: {
				mediatorData.setType(CommandMediatorType.CREATE_LITERAL);
				mediatorData.setParamClassName("Param_" + mediatorName);
				mediatorData.setMainClassName(compIntfcMetaData.getEmfName());
				mediatorData.setOutputClassName("GetKeys_" + mediatorName);
				break;
			}

			// Values 1 and 2 share the retrieve shape: Param_ and Results_ classes with no output
			// class.
			case 1: 
			case 2:
			{
				mediatorData.setType(CommandMediatorType.RETRIEVE_LITERAL);
				mediatorData.setParamClassName("Param_" + mediatorName);
				mediatorData.setMainClassName("Results_" + mediatorName);
				mediatorData.setOutputClassName(null);
				break;
			}

			case 3: {
				mediatorData.setType(CommandMediatorType.UPDATE_LITERAL);
				mediatorData.setParamClassName("Param_" + mediatorName);
				mediatorData.setMainClassName("Results_" + mediatorName);
				mediatorData.setOutputClassName("UpdateInfo_" +mediatorName);
				break;
			}
			
			// Any other value, including RETRIEVE_PROMPT_TABLE_CHOICES if it were not rejected
			// above, becomes an execute mediator with no param, main or output class names set.
			default: {
				mediatorData.setType(CommandMediatorType.EXECUTE_LITERAL);
				break;
			}
		}

		return mediatorData;
	}	

  
	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaDataHelper#createCompInterfaceMetaData(com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent, boolean)
	 */
	public ComponentInterfaceMetaData createCompInterfaceMetaData(CompInterfaceDiscoveryAgent compIntfcAgent, boolean isAllProperties) 
		throws MediatorException {
		
		Object compIntfc = null;
		// Overwrites the shared agent so that translate-table lookups made while converting
		// properties use this agent's session.
		cidaImpl = (CompInterfaceDiscoveryAgentImpl)compIntfcAgent;
		
		ComponentInterfaceMetaData compIntfcMD = PeoplesoftFactory.eINSTANCE.createComponentInterfaceMetaData();
		
		compIntfcMD.setName(compIntfcAgent.getName());
		// Appends "_" and the current time in milliseconds to the converted name, so calls made in
		// different milliseconds for the same interface get distinct EMF names.
		compIntfcMD.setEmfName(MiscUtil.replaceSpacesWithUnderscores(compIntfcAgent.getName())+ "_" + System.currentTimeMillis());
		compIntfcMD.setGetHistoryItems(false);
		compIntfcMD.setEditHistoryItems(false);
		
		// Get, find and create keys are converted before the connection is opened; each list entry
		// is a property name resolved through the matching info lookup.
		List getKeyProperties = compIntfcAgent.getGetKeyProperties();
		for (int i=0; i<getKeyProperties.size(); i++) {
			PropertyInfo pi = compIntfcAgent.getGetKeyPropertyInfo((String)getKeyProperties.get(i));
			PropertyMetaData pmd = createPropertyMetaData(pi, isAllProperties);
			compIntfcMD.getGetKeys().add(pmd);
		}
		
		List findKeyProperties = compIntfcAgent.getFindKeyProperties();
		for (int i=0; i<findKeyProperties.size(); i++) {
			PropertyInfo pi = compIntfcAgent.getFindKeyPropertyInfo((String)findKeyProperties.get(i));
			PropertyMetaData pmd = createPropertyMetaData(pi, isAllProperties);
			compIntfcMD.getFindKeys().add(pmd);
		}		

		List createKeyProperties = compIntfcAgent.getCreateKeyProperties();
		for (int i=0; i<createKeyProperties.size(); i++) {
			PropertyInfo pi = compIntfcAgent.getCreateKeyPropertyInfo((String)createKeyProperties.get(i));
			PropertyMetaData pmd = createPropertyMetaData(pi, isAllProperties);
			compIntfcMD.getCreateKeys().add(pmd);
		}	
		// Only the regular property loop runs inside the open connection; a ConnectionException
		// raised there is printed, and the properties added before it remain in the returned
		// metadata.
		List properties = compIntfcAgent.getProperties();
		try {
			cidaImpl.openConnection();

			for (int i=0; i<properties.size(); i++) {
				PropertyInfo pi = compIntfcAgent.getPropertyInfo((String)properties.get(i));
				PropertyMetaData pmd = createPropertyMetaData(pi, isAllProperties);
				compIntfcMD.getProperties().add(pmd);
				
				// Collection properties also get a CollectionMetaData tree built recursively from
				// their nested PropertyInfo.
				if (pi.isCollection()) {
					CollectionMetaData cmd = createCollectionMetaData(pi, isAllProperties);
					pmd.setCollectionMetaData(cmd);
				}			}
		} catch (ConnectionException ce) {
			System.out.println ("Could not connect to PeopleSoft");
		} finally {
			// Closing runs whether or not opening or the loop failed; a close failure is printed
			// and does not hide the result.
			try {
				cidaImpl.closeConnection();
			} catch (ConnectionException ce) {
				System.err.println ("Could not close connection");
			}
		}
		
		return compIntfcMD;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaDataHelper#createPropertyMetaData(com.ibm.wps.wpai.mediator.peoplesoft.oda.PropertyInfo, boolean)
	 */
	public PropertyMetaData createPropertyMetaData(PropertyInfo propertyInfo, boolean isAllProperties) throws MediatorException {

		// Copies discovery flags one-to-one, except that active comes from isAllProperties and the
		// default value is always marked dynamic.
		PropertyMetaData propertyMD = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
		propertyMD.setName(propertyInfo.getName());
		propertyMD.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyInfo.getName()));
		propertyMD.setType(propertyInfo.getType());
		propertyMD.setActive(isAllProperties);
		propertyMD.setReadonly(propertyInfo.isReadOnly());
		propertyMD.setRequired(propertyInfo.isRequired());
		propertyMD.setKey(propertyInfo.isKey());
		propertyMD.setCalculated(propertyInfo.isCalculated());
        
		propertyMD.setCreateKey(propertyInfo.isCreateKey());
		propertyMD.setFindKey(propertyInfo.isFindKey());
		propertyMD.setGetKey(propertyInfo.isGetKey());
		propertyMD.setCollection(propertyInfo.isCollection());
		propertyMD.setDefaultValueDynamic(true);
		propertyMD.setYesNo(propertyInfo.isYesNo());
		propertyMD.setLabelLong(propertyInfo.getLabelLong());
		propertyMD.setLabelShort(propertyInfo.getLabelShort());
		
        propertyMD.setPromptTable(propertyInfo.isPromptTable());
        // Prompt-table properties get a command hint of "GetChoices_" plus the table's converted
        // EMF name, linking the property to a separate choices mediator.
        if (propertyInfo.isPromptTable()) {
        	PromptTableMetaData promptTableMetaData = PeoplesoftFactory.eINSTANCE.createPromptTableMetaData();
        	promptTableMetaData.setPromptTableName(propertyInfo.getPromptTableName());
        	promptTableMetaData.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyInfo.getPromptTableName()));
        	promptTableMetaData.setPromptTableCommandHint("GetChoices_" + promptTableMetaData.getEmfName());
        	propertyMD.setPromptTableMetaData(promptTableMetaData);
        }
        
        propertyMD.setTranslateTable(propertyInfo.isTranslateTable());
        // For translate-table properties the allowed values are fetched now through the PeopleSoft
        // session, so converting such a property needs cidaImpl set and its session usable.
        if (propertyInfo.isTranslateTable()) {
        	
        	
        	TranslateTableMetaData ttmd = PeoplesoftFactory.eINSTANCE.createTranslateTableMetaData();
        	ttmd.setTranslateTableName(propertyInfo.getTranslateTableName());
        	ttmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyInfo.getTranslateTableName()));
        	// Fills ttmd before it is attached; any lookup failure is printed inside the call,
        	// leaving ttmd with whatever entries were read.
        	getTranslateTableFieldData(propertyMD, ttmd);
        	propertyMD.setTranslateTableMetaData(ttmd);
        }

		return propertyMD;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaDataHelper#createPromptTableMediatorMetaData(java.lang.String, java.lang.String, java.lang.String, java.lang.String, com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData, java.lang.String, java.lang.String, java.lang.String)
	 */
	public PeoplesoftMediatorMetaData createPromptTableMediatorMetaData(String mediatorName, String namespace, String compInterfaceName, String fieldName, TypeMetaData fieldType,
			String promptTableName, String valueFieldName, String displayFieldName) {

		// Can't do anything if we do not have a simple type or reference type match
		if (fieldType.getEType() == null) {
			// A field type with no EType gives no mediator; callers get null rather than an
			// exception.
			return null;
		}

		PeoplesoftMediatorMetaData mediatorData = PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
		mediatorData.setName(mediatorName);
		mediatorData.setNamespace(namespace);
		mediatorData.setAction(Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL);
		mediatorData.setComponentInterfaceName(compInterfaceName);

		ComponentInterfaceMetaData compffcidata = PeoplesoftFactory.eINSTANCE.createComponentInterfaceMetaData();
		compffcidata.setName(compInterfaceName);
		// Same naming scheme as createCompInterfaceMetaData: converted name, "_", current
		// milliseconds.
		compffcidata.setEmfName(MiscUtil.replaceSpacesWithUnderscores(compInterfaceName) + "_" + System.currentTimeMillis());

		PropertyMetaData propertyInfo = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
		propertyInfo.setName(fieldName);
		propertyInfo.setEmfName(MiscUtil.replaceSpacesWithUnderscores(fieldName));
		propertyInfo.setType(fieldType);
		// The single property is marked as an active prompt table so the generated mediator
		// exposes it.
		propertyInfo.setPromptTable(true);
		propertyInfo.setActive(true);

		PromptTableMetaData promptTableMetaData = PeoplesoftFactory.eINSTANCE.createPromptTableMetaData();
		promptTableMetaData.setPromptTableName(promptTableName);
		promptTableMetaData.setEmfName(MiscUtil.replaceSpacesWithUnderscores(promptTableName));
		promptTableMetaData.setComponentInterfaceName(compInterfaceName);
		promptTableMetaData.setPromptTableValueField(valueFieldName);
		promptTableMetaData.setPromptTableDisplayField(displayFieldName);
		// Empty hint, unlike the "GetChoices_" hint set in createPropertyMetaData for properties
		// that point at a prompt table.
		promptTableMetaData.setPromptTableCommandHint("");
		propertyInfo.setPromptTableMetaData(promptTableMetaData);

		compffcidata.getProperties().add(propertyInfo);
		mediatorData.setComponentInterfaceMetaData(compffcidata);
		mediatorData.setFaultClassName("PeoplesoftException");
		mediatorData.setParamClassName(null);
		// The main class is named after the prompt table's EMF name; no param or output class is
		// used.
		mediatorData.setMainClassName(promptTableMetaData.getEmfName());
		mediatorData.setOutputClassName(null);
		
		mediatorData.setType(CommandMediatorType.RETRIEVE_LITERAL);

		return mediatorData;
	}
	
	/**
	 * Recurses once per nested collection level, so depth follows the nesting returned by
	 * getCollectionInfo; each child goes through createPropertyMetaData and so may also trigger
	 * translate-table lookups.
	 */
	private CollectionMetaData createCollectionMetaData(PropertyInfo propertyInfo, boolean isAllProperties) throws MediatorException {
		CollectionMetaData collectionMD = PeoplesoftFactory.eINSTANCE.createCollectionMetaData();
		collectionMD.setName(propertyInfo.getCollectionName());
		collectionMD.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyInfo.getCollectionName()));
		
		List properties = propertyInfo.getCollectionPropertyList();
		for (int i=0; i<properties.size(); i++) {
			PropertyInfo pi = propertyInfo.getCollectionInfo((String)properties.get(i));
			PropertyMetaData pmd = createPropertyMetaData(pi, isAllProperties);
			collectionMD.getProperties().add(pmd);

			if (pi.isCollection()) {
				CollectionMetaData cmd = createCollectionMetaData(pi, isAllProperties);
				pmd.setCollectionMetaData(cmd);
			}
		}
		return collectionMD;
	}
	

    /**
     * Fills the translate field data of the given translate table by running a Find
     * on the WPS_XLATTABLE_VW component interface and reading each entry.
     *
     * @param propertyMD
     * @param ttmd
     */
    private void getTranslateTableFieldData(PropertyMetaData propertyMD, TranslateTableMetaData ttmd) throws MediatorException {

        try {

        	// TODO - any other translate table names to handle like this?
        	Object o = null;
        	// Translate values for any table come from this one view, filtered by FIELDNAME; a
        	// missing view only prints a message and leaves the table empty.
        	IObject compIntfc = (IObject) cidaImpl.getSession().getCompIntfc ("WPS_XLATTABLE_VW");

        	if (compIntfc == null) {
        		System.err.println ("WPS_XLATTABLE_VW not found! Modify generated command file to specify any required entries for translate table " + ttmd.getTranslateTableName());
        		return;
        	}
        	
        	// Non-interactive mode without history items is set before Find so the Find and Get
        	// calls below run in that mode.
        	compIntfc.setProperty("InteractiveMode", Boolean.FALSE);
        	compIntfc.setProperty("GetHistoryItems", Boolean.FALSE);
        	compIntfc.setProperty("FIELDNAME", ttmd.getTranslateTableName());
            
        	// Find with no arguments returns the collection of entries matching the FIELDNAME set
        	// above.
        	IObject results = (IObject) compIntfc.invokeMethod("Find", new Object[0]);
            PeoplesoftCollection resultsCollection = new PeoplesoftCollection(results);
            long resultsCount = resultsCollection.getCount();
			// Walks the found entries by index; for each one a full Get is needed because
			// XLATSHORTNAME is read from the interface after Get, not from the Find result item.
			for (long resultsCountIndex = 0; resultsCountIndex < resultsCount; resultsCountIndex++) {
				// Cancel resets the interface before every Get, so the keys set below apply to a
				// fresh retrieval instead of the previously loaded entry.
				compIntfc.invokeMethod("Cancel", new Object[0]);
				
				Object resultItem = resultsCollection.getItem(resultsCountIndex);

            	// FIELDNAME is set again after Cancel, then FIELDVALUE comes from the current
            	// found item; both form the key for Get.
            	compIntfc.setProperty("FIELDNAME", ttmd.getTranslateTableName());
            	Object psftResult = resultItem;
            	String fieldValue = (String) ((IObject) psftResult).getProperty("FIELDVALUE");
            	compIntfc.setProperty("FIELDVALUE", fieldValue);
            	try { 
            		Object isOk = compIntfc.invokeMethod("Get", new Object[0]);
            		// Only an explicit false skips the entry; a null result is treated as success
            		// and the short name is still read.
            		if (isOk != null && !((Boolean) isOk).booleanValue()) {
            			System.err.println ("Translate table, " + ttmd.getTranslateTableName() + ", could not get item for FIELDVALUE " + fieldValue);
            			continue;
            		}
            	} catch (JOAException je) {
            		// A JOAException from Get skips just this entry; the message reports the Find
            		// count against the current index.
            		System.err.println ("Translate table, " + ttmd.getTranslateTableName() + ", possible count mismatch between PeopleSoft entry count: " + resultsCount + " and the actual entry count: " + resultsCountIndex);
            		continue;
            	}
            	String xlatShortName = (String) compIntfc.getProperty ("XLATSHORTNAME");
            	// Maps short name to field value, for example "A" to "ACT"; with a Map-backed
            	// store, a later entry with the same short name replaces the earlier value.
            	ttmd.getTranslateFieldData().put(xlatShortName, fieldValue);
            }
        } catch (JOAException e) {
            // Failures outside the per-entry Get, such as Find or property access, end the lookup
            // and keep entries already stored.
            System.err.println("Could not retrieve find objects for field " + ttmd.getTranslateTableName());
        } catch (RuntimeException e) { 
            // Runtime errors, including failed casts of returned objects or a missing session, are
            // also printed rather than thrown, so property conversion continues.
            System.err.println("Could not retrieve find objects for field(1) " + ttmd.getTranslateTableName());
        }
    }
	
}
