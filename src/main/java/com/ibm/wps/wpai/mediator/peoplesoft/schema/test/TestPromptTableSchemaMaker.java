/*
 * Builds a prompt-table command metadata by hand, turns it into a schema maker, and writes the
 * resulting Ecore package and a sample data graph to files in the directory given as the first
 * argument. main fills the root object's "choices" list with three values of the prompt table's
 * value type, saves the graph, then loads it back and saves the copy under a second name.
 * createPromptTablePSMDForCommand and createPromptTablePSMD derive one prompt-table metadata from
 * each prompt-table property of an existing command.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema.test;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.mediator.util.MiscUtil;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftEDataTypeMap;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;

import commonj.sdo.DataGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Tests if a prompt table PSMD will return a proper schema and data graph.
 */
public class TestPromptTableSchemaMaker {
    
    public static void main(String[] args) throws Exception {
        String cmdMetaDataName = "GetCountryChoices";
        String promptTableName = "Country";
        String promptTableValueTypeName = "CHARACTER_MIXED_CASE";
        // args[0] is required and names the directory; all three output files are placed in it.
        String baseOutputFile = args[0];
        String schemaOutFilename = baseOutputFile + File.separator + "tpsmSchema.out";
        String mdgOutFilename = baseOutputFile + File.separator + "tpsmMDG.out";
        String mdgCloneOutFilename = baseOutputFile + File.separator + "tpsmMDG.clone";

        // The same EDataType types both the nested property and the sample choice values added
        // below.
        EDataType promptTableValueTypeEdt = PeoplesoftEDataTypeMap.getEDataType(promptTableValueTypeName);
        PeoplesoftMediatorMetaData pmmd = createTestPSMD(cmdMetaDataName, promptTableName, promptTableValueTypeEdt);

        SchemaMaker smkr = null;

        try {
            // If the metadata is rejected, each reported error is printed and the program exits
            // with status 1, so smkr is non-null past this block.
            smkr = PeoplesoftSchemaMakerFactory.INSTANCE.createSchemaMaker(pmmd);
        } catch (InvalidMetaDataException ime) {
            //check for any problems with the cmd def in emd
            List errors = ime.getErrors();
            for (int i = 0; i < errors.size(); i++) {
                System.out.println(errors.get(i));
            }
            System.exit(1);
        }

        //save the schema.
        Resource resource = new XMIResourceImpl(URI.createFileURI(schemaOutFilename));
        // Only the schema's EPackage is written, in XMI form, to tpsmSchema.out.
        resource.getContents().add(smkr.getSchema().getEPackage());
        resource.save(null);

        //now create a data graph from schema.
        DataGraph dg = DataGraphUtil.INSTANCE.createMainDataGraph(smkr);
        // The list name "choices" must match the feature the schema gives the root class, or there
        // is no such list to fill.
        List choicesList = dg.getRootObject().getList("choices");
        Object choiceEObj = null;

        // Each choice is parsed from its literal through the value type's EDataType before being
        // added.
        choiceEObj = EcoreUtil.createFromString(promptTableValueTypeEdt, "123");

        choicesList.add(choiceEObj);

        choiceEObj = EcoreUtil.createFromString(promptTableValueTypeEdt, "456");

        choicesList.add(choiceEObj);

        choiceEObj = EcoreUtil.createFromString(promptTableValueTypeEdt, "789");

        choicesList.add(choiceEObj);

        //serialize the data graph
        DataGraphHelper.saveDataGraph(dg, mdgOutFilename);
        //load it back.
        DataGraph testDG = DataGraphHelper.loadDataGraph(mdgOutFilename);
        //save it again.
        DataGraphHelper.saveDataGraph(testDG, mdgCloneOutFilename);

    }

    //Basically just wrap the prompt table.  The root component interface
    //has a prompt table nested in it.
    private static PeoplesoftMediatorMetaData createTestPSMD(String cmdMetaDataName, String ptName, EDataType valueTypeEDT) {

        PeoplesoftFactory pf = PeoplesoftFactory.eINSTANCE;

        PeoplesoftMediatorMetaData pmmd = pf.createPeoplesoftMediatorMetaData();

        pmmd.setName(cmdMetaDataName);
        pmmd.setNamespace("com.example.prompttable.ns");
        pmmd.setAction(Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL);
        pmmd.setComponentInterfaceName("ci-1");

        pmmd.setMainClassName("MainClass");
        pmmd.setFaultClassName("PeoplesoftException");
        pmmd.setParamClassName("ParamClass");

        ComponentInterfaceMetaData cimd = pf.createComponentInterfaceMetaData();
        cimd.setName("pt-1");
        cimd.setEmfName("pt-1");

        pmmd.setComponentInterfaceMetaData(cimd);

        PropertyMetaData nestedPropertyMD = pf.createPropertyMetaData();

        nestedPropertyMD.setName("Property-1");
        nestedPropertyMD.setEmfName("Property-1");

        nestedPropertyMD.setActive(true);

        cimd.getProperties().add(nestedPropertyMD);

        // The property is flagged as a prompt table and given a type before its
        // PromptTableMetaData is attached; unlike createPromptTablePSMD, no key or read-only flags
        // are set here.
        nestedPropertyMD.setPromptTable(true);
        nestedPropertyMD.setType(pf.createTypeMetaData());
        nestedPropertyMD.getType().setEType(valueTypeEDT);

        PromptTableMetaData ptmd = pf.createPromptTableMetaData();
        ptmd.setPromptTableName(ptName);
        ptmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(ptName));
        // The prompt table's component interface, value field and display field are fixed
        // literals, independent of the ptName argument.
        String ptCIName = "ACTION_REASON";
        ptmd.setComponentInterfaceName(ptCIName);
        ptmd.setPromptTableValueField("ACTION_REASON");
        ptmd.setPromptTableDisplayField("DESCR");
        ptmd.setPromptTableCommandHint("promptTableCommandHint");
        nestedPropertyMD.setPromptTableMetaData(ptmd);

        return pmmd;
    }

    //Create a PSMD for each nested prompt table in a cimd
    public static List createPromptTablePSMDForCommand(PeoplesoftMediatorMetaData cmdPSMD) {
        // Results follow the order of the command's properties; a command with no prompt-table
        // properties yields an empty list.
        List results = new ArrayList();
        String cimdName = cmdPSMD.getComponentInterfaceName();
        ComponentInterfaceMetaData cimd = cmdPSMD.getComponentInterfaceMetaData();
        List properties = cimd.getProperties();
        for (int i = 0; i < properties.size(); i++) {
            PropertyMetaData propMD = (PropertyMetaData) properties.get(i);
            if (propMD.isPromptTable()) {
                PromptTableMetaData ptmd = propMD.getPromptTableMetaData();
                // The nested command is named after the prompt table's command hint, shares the
                // outer command's namespace, and takes the outer property's name and type; the
                // prompt table name feeds the promtTableField parameter.
                PeoplesoftMediatorMetaData nestedPSMD = createPromptTablePSMD(ptmd.getPromptTableCommandHint(), cmdPSMD.getNamespace(), ptmd.getComponentInterfaceName(), propMD.getName(), propMD.getType(), ptmd.getPromptTableName(), ptmd.getPromptTableValueField(), ptmd.getPromptTableDisplayField());

                results.add(nestedPSMD);
            }
        }
        return results;
    }

    /**
     * Builds a retrieve command whose component interface holds a single read-only find-key
     * property for the prompt table; the main class is named after the prompt table's EMF name and
     * no param or output class is named.
     */
    public static PeoplesoftMediatorMetaData createPromptTablePSMD(String cmdMetaDataName, String namespace, String promptTableCIName, String promptTableEmfName, TypeMetaData pmdType, String promtTableField, String promptTableValueField, String promptTableDisplayField) {

        PeoplesoftFactory pf = PeoplesoftFactory.eINSTANCE;

        PeoplesoftMediatorMetaData pmmd = pf.createPeoplesoftMediatorMetaData();

        pmmd.setName(cmdMetaDataName);
        pmmd.setNamespace(namespace);
        pmmd.setAction(Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL);

        ComponentInterfaceMetaData cimd = pf.createComponentInterfaceMetaData();
        cimd.setName(promptTableCIName);
        // Each EMF name is the matching name passed through MiscUtil.replaceSpacesWithUnderscores,
        // while the plain name is kept as given.
        cimd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(promptTableCIName));

        pmmd.setComponentInterfaceMetaData(cimd);

        PropertyMetaData nestedPropertyMD = pf.createPropertyMetaData();

        nestedPropertyMD.setName(promptTableEmfName);
        nestedPropertyMD.setEmfName(MiscUtil.replaceSpacesWithUnderscores(promptTableEmfName));
        nestedPropertyMD.setType(pmdType);
        nestedPropertyMD.setPromptTable(true);

        nestedPropertyMD.setActive(true);
        nestedPropertyMD.setCalculated(false);
        nestedPropertyMD.setReadonly(true);
        nestedPropertyMD.setGetKey(false);
        // Among the key flags only the find key is true.
        nestedPropertyMD.setFindKey(true);
        nestedPropertyMD.setCreateKey(false);

        nestedPropertyMD.setTranslateTable(false);
        nestedPropertyMD.setYesNo(false);

        nestedPropertyMD.setCollection(false);
        nestedPropertyMD.setKey(false);
        nestedPropertyMD.setRequired(false);

        PromptTableMetaData ptmd = pf.createPromptTableMetaData();
        ptmd.setPromptTableName(promtTableField);
        ptmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(promtTableField));
        ptmd.setComponentInterfaceName(promptTableCIName);
        ptmd.setPromptTableValueField(promptTableValueField);
        ptmd.setPromptTableDisplayField(promptTableDisplayField);
        ptmd.setPromptTableCommandHint("");

        nestedPropertyMD.setPromptTableMetaData(ptmd);

        cimd.getProperties().add(nestedPropertyMD);

        pmmd.setComponentInterfaceMetaData(cimd);

        //param and output class names are set to null
        pmmd.setFaultClassName("PeoplesoftException");
        pmmd.setParamClassName(null);
        // The main class name comes from the prompt table's EMF name, itself derived from
        // promtTableField.
        pmmd.setMainClassName(ptmd.getEmfName());
        pmmd.setOutputClassName(null);
        // The mediator type is a plain retrieve, while the action set above names prompt-table
        // choices.
        pmmd.setType(CommandMediatorType.RETRIEVE_LITERAL);

        return pmmd;
    }
}
