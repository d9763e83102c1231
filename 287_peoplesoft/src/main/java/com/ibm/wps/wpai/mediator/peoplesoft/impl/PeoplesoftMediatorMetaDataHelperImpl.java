/*
 * Builds Peoplesoft mediator metadata trees from what a component interface discovery agent
 * reports. createPeoplesoftMediatorMetaData fills the command-level fields and calls
 * createCompInterfaceMetaData, which opens the agent's connection. That method turns every get,
 * find and create key and every property into PropertyMetaData through createPropertyMetaData, and
 * it recurses into collections through createCollectionMetaData. Properties backed by a translate
 * table are filled in by getTranslateTableFieldData, which queries the session of the agent stored
 * in the cidaImpl field, so that field must be set and its connection open before a translate
 * property is built. createPromptTableMediatorMetaData builds a standalone prompt table command
 * without any agent.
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

/** Helper class used to create metadata classes from
  * command interfaces
  */
public class PeoplesoftMediatorMetaDataHelperImpl implements PeoplesoftMediatorMetaDataHelper {
    /**
     * Process-wide helper returned by getInstance, created on the first request and reused
     * afterwards.
     */
    private static PeoplesoftMediatorMetaDataHelper instance = null;
    /**
     * Discovery agent of the build in progress. Both public entry points store it here so
     * getTranslateTableFieldData can reach its session, and each call replaces it. The casts that
     * fill it throw ClassCastException for an agent that is not a CompInterfaceDiscoveryAgentImpl.
     */
    private CompInterfaceDiscoveryAgentImpl cidaImpl;

    /**
     * Private so instances come only from getInstance.
     */
    private PeoplesoftMediatorMetaDataHelperImpl() {
        super();
    }

    /** Retrieve the singular instance of this helper class.
      */ 
    public static PeoplesoftMediatorMetaDataHelper getInstance() {
        if (instance == null) {
            instance = new PeoplesoftMediatorMetaDataHelperImpl();
        }
        return instance;
    }

    /**
     * Synchronized because the build writes the shared cidaImpl field and uses that agent's
     * connection for its whole run. A null action, or the prompt-table choices action, returns
     * null without building anything; prompt table commands come from
     * createPromptTableMediatorMetaData instead.
     */
    public synchronized PeoplesoftMediatorMetaData createPeoplesoftMediatorMetaData(String commandName, 
                String commandNS, 
                Action commandAction,
                String compIntfcName,
                CompInterfaceDiscoveryAgent compIntfcDiscoveryAgent,
                boolean isGenerateAll) throws MediatorException {
        if (commandAction == null) {
            return null;
        }
        if (commandAction == Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL) {
            return null;
        }
        cidaImpl = (CompInterfaceDiscoveryAgentImpl) compIntfcDiscoveryAgent;
        PeoplesoftMediatorMetaData result = PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
        result.setName(commandName);
        result.setNamespace(commandNS);
        result.setMajorVersion(1);
        result.setMinorVersion(0);
        result.setAction(commandAction);
        result.setComponentInterfaceName(compIntfcName);

        // The component interface tree is built before the switch because the create case uses its
        // generated emfName as the main class name.
        ComponentInterfaceMetaData ciMMD = createCompInterfaceMetaData(compIntfcDiscoveryAgent, isGenerateAll);
        result.setComponentInterfaceMetaData(ciMMD);

        result.setFaultClassName("PeoplesoftException");

        // Class names are derived from commandName. For a command "Emp", value 0 gives Param_Emp,
        // the interface emfName and GetKeys_Emp. Values 1 and 2 give Param_Emp and Results_Emp
        // with no output class, and value 3 adds UpdateInfo_Emp. Any other value is typed EXECUTE
        // and leaves the class names unset.
        switch (commandAction.getValue()) {
            case 0:
                // setup Create:
                result.setType(CommandMediatorType.CREATE_LITERAL);
                result.setParamClassName("Param_"+commandName); 
                result.setMainClassName(ciMMD.getEmfName()); 
                result.setOutputClassName("GetKeys_"+commandName); 
                break;
            case 1:
            case 2:
                // setup FIND/GET:
                result.setType(CommandMediatorType.RETRIEVE_LITERAL);
                result.setParamClassName("Param_"+commandName); 
                result.setMainClassName("Results_"+commandName); 
                result.setOutputClassName(null);
                break;
            case 3:
                // setup EDIT:
                result.setType(CommandMediatorType.UPDATE_LITERAL);
                result.setParamClassName("Param_"+commandName); 
                result.setMainClassName("Results_"+commandName); 
                result.setOutputClassName("UpdateInfo_"+commandName);
                break;
            default:
                result.setType(CommandMediatorType.EXECUTE_LITERAL);
                // no setup done for unknown actions.
        }
                               
        return result;
    }

    /** Used to create the component interface metadata described by
      * the discovery agent
      */
    public ComponentInterfaceMetaData createCompInterfaceMetaData(CompInterfaceDiscoveryAgent compIntfcDiscoveryAgent,
                                                                  boolean isGenerateAll) throws MediatorException {
        PropertyMetaData pmd = null;
        // Replaces the shared agent reference, since createPropertyMetaData may call
        // getTranslateTableFieldData, which reads it.
        cidaImpl = (CompInterfaceDiscoveryAgentImpl) compIntfcDiscoveryAgent;
        ComponentInterfaceMetaData ciMMD = PeoplesoftFactory.eINSTANCE.createComponentInterfaceMetaData();
        ciMMD.setName(compIntfcDiscoveryAgent.getName());
        // The emfName is the name passed through replaceSpacesWithUnderscores, then an underscore
        // and the current time in milliseconds, so builds of the same interface in different
        // milliseconds get distinct names.
        ciMMD.setEmfName(MiscUtil.replaceSpacesWithUnderscores(compIntfcDiscoveryAgent.getName()) 
            + "_" + System.currentTimeMillis());
        // History items are switched off for both get and edit on every generated interface.
        ciMMD.setGetHistoryItems(false);
        ciMMD.setEditHistoryItems(false);

        // The connection is opened before the get, find and create key lists are read, so their
        // translate lookups can use the session.
        List peoplesoftAttributes = null;
        try {
            cidaImpl.openConnection();
        peoplesoftAttributes = compIntfcDiscoveryAgent.getGetKeyProperties();
        // Each key name from the list is resolved to its PropertyInfo through the get-key accessor
        // and added to the get keys in list order. The find and create loops below follow the same
        // pattern with their own accessors.
        for (int j=0; j<peoplesoftAttributes.size(); j++) {
             pmd = createPropertyMetaData(compIntfcDiscoveryAgent.getGetKeyPropertyInfo((String)peoplesoftAttributes.get(j)), 
                 isGenerateAll);
             ciMMD.getGetKeys().add(pmd);
        }

        peoplesoftAttributes = compIntfcDiscoveryAgent.getFindKeyProperties();
        for (int j=0; j<peoplesoftAttributes.size(); j++) {
             pmd = createPropertyMetaData(compIntfcDiscoveryAgent.getFindKeyPropertyInfo((String)peoplesoftAttributes.get(j)), 
                 isGenerateAll);
             ciMMD.getFindKeys().add(pmd);
        }

        peoplesoftAttributes = compIntfcDiscoveryAgent.getCreateKeyProperties();
        for (int j=0; j<peoplesoftAttributes.size(); j++) {
             pmd = createPropertyMetaData(compIntfcDiscoveryAgent.getCreateKeyPropertyInfo((String)peoplesoftAttributes.get(j)), 
                 isGenerateAll);
             ciMMD.getCreateKeys().add(pmd);
        }

        peoplesoftAttributes = compIntfcDiscoveryAgent.getProperties();
        // The connection stays open for the key lists and the whole property loop, because
        // createPropertyMetaData can reach getTranslateTableFieldData, which queries the session. A
        // ConnectionException is only printed, so the result keeps only the properties added before
        // the failure. The finally block always tries to close the connection.
            for (int j=0; j<peoplesoftAttributes.size(); j++) {
                PropertyInfo property_info = 
                    compIntfcDiscoveryAgent.getPropertyInfo((String)peoplesoftAttributes.get(j));
                pmd = createPropertyMetaData(property_info, isGenerateAll);
                ciMMD.getProperties().add(pmd);
                // A collection property receives its nested CollectionMetaData after the property
                // itself has been added.
                if (property_info.isCollection()) {
                    pmd.setCollectionMetaData(createCollectionMetaData(property_info, isGenerateAll));
                }
            }
        } catch (ConnectionException ce) {
            System.out.println("Could not connect to PeopleSoft");
        } finally {
            try {
                cidaImpl.closeConnection();
            } catch (ConnectionException ce) {
                System.err.println("Could not close connection");
            }
        }

        return ciMMD;
    }

    /** Used to create the metadata for a single property;
      * isGenerateAll sets whether the property is active.
      * Prompt and translate table metadata are attached when
      * the property refers to such a table.
      */
    public PropertyMetaData createPropertyMetaData(PropertyInfo propertyInfo, boolean isGenerateAll) throws MediatorException {
        PropertyMetaData result = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
        result.setName(propertyInfo.getName());
        result.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyInfo.getName()));
        result.setType(propertyInfo.getType());
        // Active follows isGenerateAll, so with false every generated property, keys included,
        // starts inactive.
        result.setActive(isGenerateAll);
        result.setReadonly(propertyInfo.isReadOnly());
        result.setRequired(propertyInfo.isRequired());
        result.setKey(propertyInfo.isKey());
        result.setCalculated(propertyInfo.isCalculated());
        result.setCreateKey(propertyInfo.isCreateKey());
        result.setFindKey(propertyInfo.isFindKey());
        result.setGetKey(propertyInfo.isGetKey());
        result.setCollection(propertyInfo.isCollection());
        // Default values are always marked dynamic; no default is read from PropertyInfo.
        result.setDefaultValueDynamic(true);
        result.setYesNo(propertyInfo.isYesNo());
        result.setLabelLong(propertyInfo.getLabelLong());
        result.setLabelShort(propertyInfo.getLabelShort());
        result.setPromptTable(propertyInfo.isPromptTable());
        if (propertyInfo.isPromptTable()) {
            // set Prompt table info:
            PromptTableMetaData promptTableImpl = 
                PeoplesoftFactory.eINSTANCE.createPromptTableMetaData();
            promptTableImpl.setPromptTableName(propertyInfo.getPromptTableName());
            promptTableImpl.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyInfo.getPromptTableName()));
            // The prompt command hint is "GetChoices_" plus the table's emfName, for example
            // GetChoices_DEPT_TBL for table DEPT_TBL. The value and display fields stay unset
            // here.
            promptTableImpl.setPromptTableCommandHint("GetChoices_"+promptTableImpl.getEmfName());
            result.setPromptTableMetaData(promptTableImpl);
        }
        result.setTranslateTable(propertyInfo.isTranslateTable());
        if (propertyInfo.isTranslateTable()) {
            // set translate table info:
            TranslateTableMetaData translateTableImpl = 
                PeoplesoftFactory.eINSTANCE.createTranslateTableMetaData();
            translateTableImpl.setTranslateTableName(propertyInfo.getTranslateTableName());
            translateTableImpl.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyInfo.getTranslateTableName()));
            // Reading translate values needs the session of the agent in cidaImpl. A direct call
            // to this method for a translate property therefore works only after an entry point
            // has set that field and opened the connection.
            getTranslateTableFieldData(result, translateTableImpl);
            result.setTranslateTableMetaData(translateTableImpl);
        }
        return result;
    }

    /** Used to create a Table specific PeoplesoftMediatorMetaData
      */
    public PeoplesoftMediatorMetaData createPromptTableMediatorMetaData(String name, 
                                                                        String namespace,
                                                                        String compInterfaceName,
                                                                        String propertyName,
                                                                        TypeMetaData propertyTypeMetadata,
                                                                        String promptTableName,
                                                                        String promptTableValueField,
                                                                        String promptTableDisplayField) {
        // Without an EType on the type metadata there is nothing to prompt on, so null is returned
        // and nothing is built.
        if (propertyTypeMetadata.getEType() == null) {
            return null;
        }
        PeoplesoftMediatorMetaData result = PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
        result.setName(name);
        result.setNamespace(namespace);
        result.setAction(Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL);
        result.setComponentInterfaceName(compInterfaceName);

        result.setFaultClassName("PeoplesoftException");

        result.setParamClassName(null); 

        // The interface holds exactly one property, the prompting one, marked active and
        // prompt-backed whatever any generate-all choice would be. Its emfName gets the same
        // millisecond suffix as discovered interfaces.
        ComponentInterfaceMetaData ciMMD = PeoplesoftFactory.eINSTANCE.createComponentInterfaceMetaData();
        ciMMD.setName(compInterfaceName);
        ciMMD.setEmfName(MiscUtil.replaceSpacesWithUnderscores(compInterfaceName) 
            + "_" + System.currentTimeMillis());
        PropertyMetaData pmd = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
        pmd.setName(propertyName);
        pmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyName));
        pmd.setType(propertyTypeMetadata);
        pmd.setPromptTable(true);
        pmd.setActive(true);
        PromptTableMetaData ptmd = PeoplesoftFactory.eINSTANCE.createPromptTableMetaData();
        ptmd.setPromptTableName(promptTableName);
        ptmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(promptTableName));
        ptmd.setComponentInterfaceName(compInterfaceName);
        ptmd.setPromptTableValueField(promptTableValueField);
        ptmd.setPromptTableDisplayField(promptTableDisplayField);
        // The hint is left empty here, whereas createPropertyMetaData sets "GetChoices_" plus the
        // table name on properties it builds.
        ptmd.setPromptTableCommandHint("");
        pmd.setPromptTableMetaData(ptmd);
        ciMMD.getProperties().add(pmd);
        result.setComponentInterfaceMetaData(ciMMD);

        // The main class takes the prompt table's emfName; with no param or output class, the
        // command is typed RETRIEVE.
        result.setMainClassName(ptmd.getEmfName()); 

        result.setOutputClassName(null);

        result.setType(CommandMediatorType.RETRIEVE_LITERAL);
                               
        return result;
    }

    /**
     * Builds a collection's metadata from the collection's own property name list, resolving each
     * name through getCollectionInfo. Nested collections recurse, so depth follows the nesting the
     * agent reports, and every level gets the same isGenerateAll value.
     */
    private CollectionMetaData createCollectionMetaData(PropertyInfo propertyInfo, boolean isGenerateAll) 
        throws MediatorException {
        CollectionMetaData currentCollectionIO = 
            PeoplesoftFactory.eINSTANCE.createCollectionMetaData();
        currentCollectionIO.setName(propertyInfo.getCollectionName());
        currentCollectionIO.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyInfo.getCollectionName()));
        List collectionAttributes = propertyInfo.getCollectionPropertyList();
        for (int k=0; k<collectionAttributes.size(); k++) {
            PropertyInfo current_info = propertyInfo.getCollectionInfo((String) collectionAttributes.get(k));
            PropertyMetaData currentPropertyIO = createPropertyMetaData(current_info, isGenerateAll);
            currentCollectionIO.getProperties().add(currentPropertyIO);
            if (current_info.isCollection()) {
                currentPropertyIO.setCollectionMetaData(createCollectionMetaData(current_info, isGenerateAll));
            }
        }
        return currentCollectionIO;
    }

    // Fills the translate table's field data with short name / field value
    // pairs read through the WPS_XLATTABLE_VW component interface.
    private void getTranslateTableFieldData(PropertyMetaData pio, 
                                            TranslateTableMetaData translateTableImpl) throws MediatorException {
        try {
            IObject xlat_table = null;
            IObject find_objs=null;
            // Looks up the WPS_XLATTABLE_VW component interface in the session held by cidaImpl.
            // When the lookup returns null, a message is printed and the translate data stays
            // empty.
            xlat_table = (IObject)cidaImpl.getSession().getCompIntfc("WPS_XLATTABLE_VW");
            if(xlat_table == null) {
                System.err.println("WPS_XLATTABLE_VW not found! Modify generated command file to specify any required entries for translate table "+translateTableImpl.getTranslateTableName());
                return;
            }

            // InteractiveMode and GetHistoryItems are switched off before any key is set.
            xlat_table.setProperty("InteractiveMode",Boolean.FALSE);
            xlat_table.setProperty("GetHistoryItems",Boolean.FALSE);

            // Find with only FIELDNAME set returns the rows for this translate field, and each row
            // supplies one FIELDVALUE.
            xlat_table.setProperty("FIELDNAME", translateTableImpl.getTranslateTableName());

            find_objs = (IObject) xlat_table.invokeMethod("Find", new Object [] {});
            PeoplesoftCollection find_objs_collection = new PeoplesoftCollection(find_objs);
            long find_objs_count = find_objs_collection.getCount();
            // For each found row, Cancel is invoked, both keys are set again, and Get loads the
            // row. Its XLATSHORTNAME then becomes the map key, with the FIELDVALUE as the value. A
            // field with three found rows and successful Gets puts up to three entries.
            for(long i=0; i < find_objs_count; i++) {
                xlat_table.invokeMethod("Cancel", new Object [] {});
                IObject find_obj_ele = find_objs_collection.getItem(i);
                xlat_table.setProperty("FIELDNAME", translateTableImpl.getTranslateTableName());
                String fieldvalue = (String )find_obj_ele.getProperty("FIELDVALUE");
                xlat_table.setProperty("FIELDVALUE", fieldvalue);
                try {
                    Object find_obj_return = xlat_table.invokeMethod("Get", new Object [] {});                   
                    // A Get result of Boolean false skips the row; a null result counts as success
                    // and the row is read.
                    if( find_obj_return != null  && (((Boolean )find_obj_return).booleanValue() != true)  ) {
                        System.err.println("Translate table, "+translateTableImpl.getTranslateTableName()+", could not get item for FIELDVALUE "+fieldvalue);
                        continue;
                    }
                }
                catch (JOAException e) {
                    // A JOAException on one Get skips only that row. The message reports i, the
                    // number of rows already visited, against the count Find returned.
                    System.err.println("Translate table, "+translateTableImpl.getTranslateTableName()+", possible count mismatch between PeopleSoft entry count: "+find_objs_count+" and the actual entry count: "+i);
                    continue;
                }

                String short_name = (String) (xlat_table.getProperty("XLATSHORTNAME"));
                translateTableImpl.getTranslateFieldData().put(short_name, fieldvalue);
            }
        }
        catch(JOAException c) {
            // A JOAException, or a RuntimeException in the next handler, ends the fill early.
            // Entries already put stay in the translate data, and the error does not reach the
            // caller.
            System.err.println("Could not retrieve find objects for field "+translateTableImpl.getTranslateTableName());
        }


        catch(RuntimeException r) {
            System.err.println("Could not retrieve find objects for field(1) "+translateTableImpl.getTranslateTableName());
        }
    }

}
