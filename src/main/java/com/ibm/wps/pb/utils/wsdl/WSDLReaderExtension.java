package com.ibm.wps.pb.utils.wsdl;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.utils.wsdl.extensions.ActionExt;
import com.ibm.wps.pb.utils.wsdl.extensions.BindingExt;
import com.ibm.wps.pb.utils.wsdl.extensions.ParamExt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.xml.sax.InputSource;

/**
 *
 * This class will parse the WSDL file and, if the WSDL has PortalBindingExtension information
 * get an array of properties defined in the WSDL and an array of Actions.
 *
 */

public class WSDLReaderExtension {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public static final String PB_WSDL_FACTORY_CLASS =
        "com.ibm.wps.pb.utils.wsdl.extensions.WSDLExtFactory";

    // Logger
    private static Logger log =
        LogManager.getLogManager().getLogger(
            WSDLReaderExtension.class);

    /**
     *
     * This static method will parse the WSDL file and find all the portal projects bindings.
     * get an array of properties defined in the WSDL and an array of Actions.
     *
     * @param   absoluteWsdlLocation      A String which identifies the absolute URI of the Wsdl
     *                                    document
     * @return  An instance of WSDLExtensionsHolder
     *
     * @see     WSDLExtensionsHolder
     */
    public static WSDLExtensionsHolder getWSDLExtensions(String absoluteWsdlLocation)
            throws WSDLFileNotValidException {

        /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "getWSDLExtensions(String uir) URI=", new Object[] { absoluteWsdlLocation });
        }

        // The definition is the WSDL Definition object
        // we will use this to give us the port types etc..
        Definition definition = null;

        //parse the WSDL file using our factory that can handle portal binding extensions
        try {
            // The extension factory is selected by class name so the reader can build the portal
            // binding extensions. If that class cannot be created, the resulting WSDLException is
            // reported as an invalid WSDL file.
            WSDLFactory factory = WSDLFactory.newInstance(PB_WSDL_FACTORY_CLASS);
            WSDLReader reader = factory.newWSDLReader();
            // Setting the factory name on the reader makes definitions it creates while reading,
            // including imported ones, come from the same extension factory, so imported files are
            // processed the same way.
            reader.setFactoryImplName(PB_WSDL_FACTORY_CLASS);

            // The WSDL document is read from this location, and it also appears in the error
            // message if parsing fails.
            definition = reader.readWSDL(absoluteWsdlLocation);
        }
        catch (WSDLException wsdle) {
            log.message(100, "getWSDLExceptions", PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, new Object[] { absoluteWsdlLocation }, wsdle);
            // Every parse failure is logged at level 100 and rethrown with the location, keeping
            // the WSDLException as the cause.
            throw new WSDLFileNotValidException(PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, new Object[] { absoluteWsdlLocation }, wsdle);
        }

        /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "getWSDLExtensions(String uri)");
        }

        return processWSDLDefinition(definition);
    }

    /**
     *
     * This static method will parse the WSDL file and find all the portal projects bindings.
     * get an array of properties defined in the WSDL and an array of Actions.
     * The WSDL content is read from the given stream.
     * @param   absoluteWsdlLocation      A String which identifies the absolute URI of the Wsdl
     *                                    document
     * @param   wsdlContent               A stream containing the WSDL document to load
     *
     * @return  An instance of WSDLExtensionsHolder
     *
     * @see     WSDLExtensionsHolder
     */
    public static WSDLExtensionsHolder getWSDLExtensions(String absoluteWsdlLocation,
                                                         InputStream wsdlContent)
            throws WSDLFileNotValidException {

        /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "getWSDLExtensions(String uir, InputStream is) ", new Object[] { absoluteWsdlLocation, wsdlContent });
        }

        // The definition is the WSDL Definition object
        // we will use this to give us the port types etc..
        Definition definition = null;

        //parse the WSDL file using our factory that can handle portal binding extensions
        try {
            WSDLFactory factory = WSDLFactory.newInstance(PB_WSDL_FACTORY_CLASS);
            WSDLReader reader = factory.newWSDLReader();
            reader.setFactoryImplName(PB_WSDL_FACTORY_CLASS);
            
            org.xml.sax.InputSource saxis = new org.xml.sax.InputSource(wsdlContent);
            // The document comes only from the stream and is read with a null context URI. In this
            // variant absoluteWsdlLocation is used just for logging and error arguments.
            definition = reader.readWSDL(null, saxis);

        }
        catch (WSDLException wsdle) {
            log.message(100, "getWSDLExceptions", PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, new Object[] { absoluteWsdlLocation }, wsdle);
            throw new WSDLFileNotValidException(PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, new Object[] { absoluteWsdlLocation }, wsdle);
        }

        /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "getWSDLExtensions(String uri, InputStream is)");
        }

        return processWSDLDefinition(definition);

    }

    /**
     * The form the property broker tools call (with the portlet API of the WSDL's portlet): reads
     * the WSDL from the stream as {@link #getWSDLExtensions(String, InputStream)} does.
     */
    public static WSDLExtensionsHolder getWSDLExtensions(String wsdlFileName, InputStream inputStream, PortletAPIVersion portletAPI)
            throws WSDLFileNotValidException {
        return getWSDLExtensions(wsdlFileName, inputStream);
    }

    // Process the given Definition
    private static WSDLExtensionsHolder processWSDLDefinition(Definition definition) throws WSDLFileNotValidException {
        /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "processWSDLDefinition ", new Object[] { definition });
        }

        // HashSet iteration order is unspecified, so definitions are not processed in import
        // order. When several files declare a property or action with the same name, which one is
        // registered first, and therefore kept, is not tied to the import order.
        HashSet definitions = new HashSet();
        getAllDefinitions(definition, definitions);
        WSDLExtensionsHolder c2aBindingHolder = new WSDLExtensionsHolder();

        Iterator definitionsIt = definitions.iterator();
        while (definitionsIt.hasNext())
        {
          Definition def = (Definition)definitionsIt.next();
          if (def != null) {
            processDefinition(def, c2aBindingHolder);
          }
        }

        /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "processWSDLDefinition");
        }

        return c2aBindingHolder;
    }

    private static void getAllDefinitions(javax.wsdl.Definition wsdlDef, HashSet resultSet) {
         /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "getAllDefinitions ", new Object[] { wsdlDef, resultSet });
        }

         if (wsdlDef ==null) {
            return;
         }

         // The visited check comes before the add and before recursing into imports, so a document
         // imported twice, or a cycle of imports, is processed once and the recursion ends.
         if (resultSet.contains(wsdlDef)) {
            return;
         }

         resultSet.add(wsdlDef);

         // Each value of the imports map is cast to a List of Import objects. Null lists, null
         // imports and imports without a loaded definition are skipped.
         Map imports = wsdlDef.getImports();

         if (imports != null){
            Collection impValues = imports.values();
            // This early return, and the two before it, skip the exit trace, so entry and exit
            // logging are unbalanced on those paths.
            if (impValues == null) {
               return;
            }

            // Get the Iterator
            Iterator ita = imports.values().iterator();
            while (ita.hasNext()) {
               List impList = (List)ita.next();
               if (impList == null) {
                  continue;
               }

               for (int i=0; i< impList.size(); i++) {

                   Import imp = (Import)impList.get(i);
                   if (imp != null && imp.getDefinition() != null) {
                      getAllDefinitions(imp.getDefinition(), resultSet);
                   }
               }
            }
         }

         /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "getAllDefinitions");
        }
    }

    // process the given Definition for message exchange binding style extensions

    private static void processDefinition(Definition definition, WSDLExtensionsHolder c2aBinding) throws WSDLFileNotValidException {


        /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "processDefinition ", new Object[] { definition, c2aBinding });
        }

        //this Definition may have 0, 1 or many portTypes defined
        Map portTypes = definition.getPortTypes();

        /* create a HashMap to store the porttypeQName and binding mapping information,
         * this info is used for processing Action Extensions.
         */
        Map portTypeBindingMap = new HashMap();
        // Bindings and port types are matched only within this one definition, because
        // portTypeBindingMap is rebuilt on each call. A binding in one imported file therefore
        // never supplies the binding for a port type declared in another file.
        Map bindingsMap = definition.getBindings();

        // get the binding and portType information for portal binding extensions from the given Definition
        for (Iterator bindingsIt = bindingsMap.values().iterator(); bindingsIt.hasNext();) {

            Binding binding = (Binding)bindingsIt.next();
            if (binding != null) {

                QName bindingName = binding.getQName();
                if (bindingName != null) {

                    PortType bindingPortType = binding.getPortType();
                    // Bindings without a name or without a port type are ignored and cannot supply
                    // a binding style or actions.
                    if (bindingPortType == null)
                        continue;

                    //now check the binding extensibility elements, if the binding extensions 
                    // contains portlet binding extension
                    List bindingExts = binding.getExtensibilityElements();
                    if (bindingExts !=null) {

                        for ( int bindingExtsCount = 0 ; bindingExtsCount < bindingExts.size(); bindingExtsCount++) {

                            // Equivalent to an instanceof check against BindingExt.
                            if (BindingExt.class.isInstance(bindingExts.get(bindingExtsCount))) {

                                //store the binding as value into the map using the portType name as key name
                                portTypeBindingMap.put(bindingPortType.getQName(), binding);
                                break;
                            }
                        }
                    } 
                }
            }
        }

        // Get the Iterator
        for (Iterator portTypesIt = portTypes.values().iterator(); portTypesIt.hasNext();) {

            PortType portType = (PortType)portTypesIt.next();

            // process each portType
            processPortTypeAndBinding(portType, (Binding)portTypeBindingMap.get(portType.getQName()), c2aBinding);
        }


        /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "processDefinition");
        }

    }

    //get the binding style and action extension info stored in the binding model
    private static void processPortTypeAndBinding(PortType portType, Binding binding, WSDLExtensionsHolder c2aBindingHolder) throws WSDLFileNotValidException {

        /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "processPortTypeAndBinding ", new Object[] { portType, binding, c2aBindingHolder });
        }

        // A port type without a mapped binding contributes no style, properties or actions. Only
        // the exit trace records it.
        if ( binding == null )
        {
	    /* if logging level is enabled for exit event */
            if (log.isLogging(111)) {
               log.exit(111, "processPortTypeAndBinding  Warning: binding is null. Exit PB wsdl parse! " );
            }

       	    return ;
        }
  
        //create a HashMap to store the operation and binding operation mapping information, this info is used for processing Action Extensions.
 
        Map operationMap = new HashMap();
        //get binding style information.
 
        BindingExt c2aBinding = null;         
        // The first BindingExt of the binding's extensibility list gives the style stored in the
        // holder. processDefinition accepts a binding only when a BindingExt appears at some index.
        List bindingExts = binding.getExtensibilityElements();
        for (int k = 0; c2aBinding == null; k++)
            if (bindingExts.get(k) instanceof BindingExt) c2aBinding = (BindingExt)bindingExts.get(k);

        c2aBindingHolder.setBindingStyle(c2aBinding.getStyle());
        
        List operations = portType.getOperations();

        //get the bindingOperations info from the binding
        List bindingOperations = binding.getBindingOperations();
         
        for (int i = 0; i < bindingOperations.size(); i++) {
         
            BindingOperation bindingOpt = (BindingOperation)bindingOperations.get(i);
            //check whether this binding contains Action extension. 
            List bOptExts = bindingOpt.getExtensibilityElements();
            if (bOptExts != null) {
                for ( int j = 0 ; j < bOptExts.size(); j++) {
                    if (ActionExt.class.isInstance(bOptExts.get(j))) {
                        //store the original bindingOpt as value into the map using the operation as key
                        operationMap.put(bindingOpt.getOperation(), bindingOpt);
                        break;
                    }
                }
            }
        }

        // Only operations of this port type are considered, and operations without an
        // action-bearing binding operation are skipped in processOperationExt.
        for (int i = 0; i < operations.size(); i++) {

            Operation opt = (Operation) operations.get(i);

            // A null result means the operation has no ActionExt in this binding, and
            // processOperationExt skips it without error.
            BindingOperation bindingOpt = (BindingOperation)operationMap.get(opt);
            processOperationExt(opt, bindingOpt, c2aBindingHolder);
        }

        /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "processPortTypeAndBinding");
        }

    }


    //get all in parameters, out parameters and action extense info from given operation
    private static void processOperationExt(Operation operation, BindingOperation bindingOpt, WSDLExtensionsHolder c2aBindingHolder) throws WSDLFileNotValidException {
        /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "processOperationExt ", new Object[] { operation, bindingOpt, c2aBindingHolder });
        }

        // A null binding operation means no ActionExt was found for this operation, and the
        // operation is skipped.
        if (bindingOpt == null) {
            return;
        }

        Message msg = null;
        Message outMsg = null;

        //The Parts within a Message define the individual pieces of information contained in that Message.
        Map parts = null;
        Map outParts = null;
        Input input = operation.getInput();

        if (log.isLogging(112)) {
            log.entry(112, "processOperationExt: ", new Object[] { input });
        }

        //get all the parts referenced by this input element
        if (input != null) {
            msg = input.getMessage();
            if (msg == null) {
                if (log.isLogging(111)) {
                    log.text(111, "processOperationExt ", "operationName=" + operation.getName() + " There is no input element in this operation");
                }
            } else {
                parts = msg.getParts();
            }
        }

        Output output = operation.getOutput();
        //get all the parts referenced by this output element
        if (output != null) {
            outMsg = output.getMessage();
            if (outMsg == null) {
                if (log.isLogging(111)) {
                    log.text(111, "processOperationExt ", "operationName=" + operation.getName() + " There is no output element in this operation");
                }
            } else {
                outParts = outMsg.getParts();
            }
        }

        ActionExt actionExt = null;

        //create an ArrayList to store the parameters while parsing them from the wsdl
        ArrayList parameters = new ArrayList();

        //get the extensions of the binding operation
        List bindingOptExts = bindingOpt.getExtensibilityElements();

        //The only extension required in the wsdl per action is the actionExt
        if (bindingOptExts == null || bindingOptExts.size() == 0)
        {
            throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_BINDING_EXTENSION_1,
								   new Object[] { operation.getName() });
        }

        // A binding operation must carry exactly one extensibility element, and the check below
        // requires it to be an ActionExt. Zero elements fail with MISSING_BINDING_EXTENSION_1, two
        // or more with MORE_THAN_ONE_EXTENSION_1, and any other type with
        // UNKNOWN_BINDING_EXTENSION_2.
        if (bindingOptExts.size() != 1) {
            throw new WSDLFileNotValidException(PropertyBrokerMessages.MORE_THAN_ONE_EXTENSION_1,
                                                new Object[] { operation.getName() });
        }

        if (bindingOptExts.get(0) instanceof ActionExt) {

            actionExt = (ActionExt)bindingOptExts.get(0);
            // If the operation has an input whose message is null, input parameters are skipped
            // rather than rejected. Only the trace at line 398 records it.
            if (input != null && msg != null) {

                if (log.isLogging(111)) {
                    log.text(111, "processOperationExt", "Process all in INPUT params");
                    log.text(112, "processOperationExt", "Process all in INPUT params", new Object[] { input });
                }

                //Ensure that any input binding is also complete: every message part
                //needs a matching ParamExt at the binding level
                BindingInput bindingInput = bindingOpt.getBindingInput();
                    
                // Once the operation has an input message, a binding input with ParamExt elements
                // is required, even when the message has no parts.
                if (bindingInput == null) {
                    throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_BINDING_FOR_INPUT_2,
                                                        new Object[] { input.getName(),
								       operation.getName() });
                }
            
                List bindingInputExts = bindingInput.getExtensibilityElements();
                if (bindingInputExts == null) {
                    throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_EXTENSION_FOR_INPUT_BINDING_1,
                                                        new Object[] { bindingInput.getName() });
                }
                //ensure that the number of parts for the input message and the bindingInput elements are the same
                if (bindingInputExts.size() != parts.size())
                {
		    throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_EXTENSION_FOR_INPUT_BINDING_1,
                                                    new Object[] { bindingInput.getName() });
                }

                for (int i = 0; i < bindingInputExts.size(); i++) {

                    // Every element under the binding input must be a ParamExt, and the first that
                    // is not stops processing of the whole WSDL.
                    if (!(bindingInputExts.get(i) instanceof ParamExt)) {
                        throw new WSDLFileNotValidException(PropertyBrokerMessages.UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2,
                                                            new Object[] { bindingInputExts.get(i).getClass().getName(),
									   bindingInput.getName() });
                    } 
                
                    ParamExt paramExt = (ParamExt) bindingInputExts.get(i);
                    String partName = paramExt.getPartName();

                    Part part = null;
            
                    // If there are no message parts, this is an error condition
                    // If there are multiple parts, and the partName hasn't been specified
                    // then an error condition will be thrown.
                    if (partName != null)
                    {
                        //find the part bound to this parameter by its name
                        part = (Part) parts.get(partName);
                    }
                    else
                    {
                        // This is a check for the case where the
                        // parts length is not 1
                        if (parts.size() != 1) {
                            throw new WSDLFileNotValidException(PropertyBrokerMessages.CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1,
                                                                new Object[] { paramExt.getParamName() });
                        }

                        // The single part is taken and its name is recorded, so the paramName
                        // default below has a value.
                        part = (Part) parts.values().iterator().next();
                        partName = part.getName();
                    }

                    // Verify that we successfully retrieved the part
                    if (part == null) {
                        throw new WSDLFileNotValidException(PropertyBrokerMessages.CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2,
                                                            new Object[] { paramExt.getParamName(),
									   partName });
                    }

         
                    String paramName = paramExt.getParamName();
                    String boundTo = paramExt.getBoundTo();
                    String presentIfNullValue = paramExt.getPresentIfNullValue();
                    String classname = paramExt.getClassname();
                    String caption = paramExt.getCaption();
                    String description = paramExt.getDescription();
                
                    // check bound extension value
                    if (! ParameterImpl.isValueValidForBoundTo(boundTo)) {
                        throw new WSDLFileNotValidException(PropertyBrokerMessages.BOUNDTO_ATTR_VALUE_INVALID_2,
                                                            new Object[] { paramName,
									   boundTo });
                    }
                
                    // A ParamExt without a parameter name is named after its part.
                    if (paramName == null) {
                        paramName = partName;
                    }
                    QName partType = part.getTypeName();
                
                
                    // create new PropertyImpl object to handle the property within this parameter
                    PropertyImpl property = new PropertyImpl();
                    ParameterImpl param = null;
                    try {
                        property.setNamespace(partType.getNamespaceURI());
                        property.setType(partType.getLocalPart());
                        property.setName(paramName);
                        // Input parameters use direction 41 and output parameters direction 42.
                        // Apart from that, the two branches differ only in message keys, logging
                        // and the order of the boundTo check.
                        property.setDirection(41);
                        // Blank or whitespace-only classname, caption and description values are
                        // treated as absent and leave the defaults of the new object in place.
                        if ((classname != null) && !classname.trim().equals("")) {
                            property.setClassname(classname);
                        }
                        if ((caption != null) && !caption.trim().equals("")) {
                            property.setTitle(caption);
                        }
                        if ((description != null) && !description.trim().equals("")) {
                            property.setDescription(description);
                        }

                        // additional step to verify if this property already added to the property list
                        // for e.g, same value passed to two input partNames
                        if (! propertyFound(c2aBindingHolder, property)) {
                            c2aBindingHolder.addProperty(property);
                            if (log.isLogging(111)) {
                                log.text(111, "processOperationExt", "Adding property",
                                         new Object[] { property.getName() });
                                log.text(112, "processOperationExt", "Adding property: dump",
                                         new Object[] { property });
                            }
                        } else {
                            if (log.isLogging(111)) {
                                log.text(111, "processOperationExt", "Property already added",
                                         new Object[] { property.getName() });
                                log.text(112, "processOperationExt", "Property already added: dumpo",
                                         new Object[] { property });
                            }
                        }

                
                        // create new ParmeterImpl object to handle boundTo extension type
                        param = new ParameterImpl();
                        param.setProperty(property);
                        param.setBoundTo(boundTo); 
                        if ((caption != null) && !caption.trim().equals("")) {
                            param.setTitle(caption); 
                        }
                        if ((description != null) && !description.trim().equals("")) {
                            param.setDescription(description); 
                        }
                        // Only "true" or "false" (any case, surrounding spaces ignored) set the
                        // flag. Any other value is logged at level 100 without a level check, and
                        // the parameter keeps its default.
                        if (presentIfNullValue != null) {
                            if (presentIfNullValue.trim().equalsIgnoreCase("true")) {
                                param.setPresentIfNullValue(true);
                            } else if (presentIfNullValue.trim().equalsIgnoreCase("false")) {
                                param.setPresentIfNullValue(false);
                            } else {
                                // any other value is invalid and only logged
                                log.text(100, "processOperationExt",
                                         "presentIfNullValue attribute has invalid value: "
                                         + presentIfNullValue);
                            }
                        }

		    } catch (InvalidPropertyException e) {
		        throw new WSDLFileNotValidException(PropertyBrokerMessages.EXCEPTION_1, new Object[]{"InvalidPropertyException"}, e );
                    }              

                    // Parameters are collected in binding-extension order, all inputs before all
                    // outputs, and this becomes the order of the action's parameter array.
                    parameters.add(param);
                }
            }

            //similar to the input, iterate over the output elements
            if (output != null && outMsg != null) {

                if (log.isLogging(111)) {
                    log.text(111, "processOperationExt", "Process all in OUTPUT params");
                    log.text(112, "processOperationExt", "Process all in OUTPUT params", new Object[] { output });
                }
            

                //Ensure that any output binding is also complete: every message part
                //needs a matching ParamExt at the binding level
                BindingOutput bindingOutput = bindingOpt.getBindingOutput();
                    
                // As for inputs, an output message requires a matching binding output whose
                // elements are all ParamExt.
                if (bindingOutput == null) {
                    throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_BINDING_FOR_OUTPUT_2,
                                                        new Object[] { output.getName(),
								       operation.getName() });
                }
            
                List bindingOutputExts = bindingOutput.getExtensibilityElements();
                if (bindingOutputExts == null) {
                    throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_EXTENSION_FOR_OUTPUT_BINDING_1,
                                                        new Object[] { bindingOutput.getName() });
                }
                //ensure that the number of parts for the output message and the bindingOutput elements are the same
                if (bindingOutputExts.size() != outParts.size())
                {
                    throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_EXTENSION_FOR_OUTPUT_BINDING_1,
							new Object[] { bindingOutput.getName() });
                }

                for (int i = 0; i < bindingOutputExts.size(); i++) {

                    if (!(bindingOutputExts.get(i) instanceof ParamExt)) {
                        throw new WSDLFileNotValidException(PropertyBrokerMessages.UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2,
                                                            new Object[] { bindingOutputExts.get(i),
									   bindingOutput.getName() });
                    } 
                
                    ParamExt paramExt = (ParamExt) bindingOutputExts.get(i);
                    String partName = paramExt.getPartName();
                    Part part = null;
            
                    // If there are no message parts, this is an error condition
                    // If there are multiple parts, and the partName hasn't been specified
                    // then an error condition will be thrown.

                    if (partName != null) {
                        //find the part bound to this parameter by its name
                        part = (Part) outParts.get(partName);
                    }
                    else
                    {
                        // This is a check for the case where the
                        // parts length is not 1
                        if (outParts.size() != 1) 
                        {
                            // This uses a different message key than the input branch's equivalent
                            // check at line 497.
                            throw new WSDLFileNotValidException(PropertyBrokerMessages.MORE_THAN_ONE_PART_MATCHING_PARAM_1,
                                                                new Object[] { paramExt.getParamName() });
                        }

                        part = (Part) outParts.values().iterator().next();
                        partName = part.getName();
                    }
                

                    // Verify that we successfully retrieved the part
                    if (part == null) {
                        throw new WSDLFileNotValidException(PropertyBrokerMessages.CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2,
                                                            new Object[] { paramExt.getParamName(),
									   partName });
                    }


                    String paramName = paramExt.getParamName();
                    String boundTo = paramExt.getBoundTo();
                    String presentIfNullValue = paramExt.getPresentIfNullValue();
                    String classname = paramExt.getClassname();
                    String caption = paramExt.getCaption();
                    String description = paramExt.getDescription();
                
                    // Here the name is defaulted before the boundTo check, so the error message
                    // always carries a name.
                    if (paramName == null) {
                        paramName = partName;
                    }
                    // Validate the boundTo value
                    if (! ParameterImpl.isValueValidForBoundTo(boundTo)) {
                        throw new WSDLFileNotValidException(PropertyBrokerMessages.BOUNDTO_ATTR_VALUE_INVALID_2,
                                                            new Object[] { paramName,
									   boundTo });
                    }

                    QName partType = part.getTypeName();
                
                    // create new PropertyImpl object to handle the property within this parameter
                    PropertyImpl property = new PropertyImpl();
                    ParameterImpl param = null;
                    try {
                        property.setNamespace(partType.getNamespaceURI());
                        property.setType(partType.getLocalPart());
                        property.setName(paramName);
                        property.setDirection(42);
                        if ((classname != null) && !classname.trim().equals("")) {
                            property.setClassname(classname);
                        }
                        if ((caption != null) && !caption.trim().equals("")) {
                            property.setTitle(caption);
                        }
                        if ((description != null) && !description.trim().equals("")) {
                            property.setDescription(description);
                        }

                        // additional step to verify if this property already added to the property list
                        if (! propertyFound(c2aBindingHolder, property)) {
                            c2aBindingHolder.addProperty(property);
                        }

                
                        // create new ParmeterImpl object to handle boundTo extension type
                        param = new ParameterImpl();
                        param.setProperty(property);
                        param.setBoundTo(boundTo);
                        if ((caption != null) && !caption.trim().equals("")) {
                            param.setTitle(caption);
                        }
                        if ((description != null) && !description.trim().equals("")) {
                            param.setDescription(description);
                        }
                        if (presentIfNullValue != null) {
                            if (presentIfNullValue.trim().equalsIgnoreCase("true")) {
                                param.setPresentIfNullValue(true);
                            } else if (presentIfNullValue.trim().equalsIgnoreCase("false")) {
                                param.setPresentIfNullValue(false);
                            } else {
                                // any other value is invalid and only logged
                                log.text(100, "processOperationExt",
                                         "presentIfNullValue attribute has invalid value: "
                                         + presentIfNullValue);
                            }
                        }
		    } catch (InvalidPropertyException e) {
		        throw new WSDLFileNotValidException(PropertyBrokerMessages.EXCEPTION_1, new Object[]{"InvalidPropertyException"}, e );
                    }              

                    parameters.add(param);
                }
            }


            //now get the Action element to get the rest of the information
            String actionName = null;
            String caption = null;
            String actionType = null;
            String description = null;
            String actionNameParam = null;
            boolean selectOnMultipleMatch = false;
            boolean activeOnStartup = true;
            Map constantParamsMap = new HashMap();
            
            constantParamsMap.clear();
            if (actionExt != null) {
                actionName = actionExt.getName();
                actionType = actionExt.getType();
                if( log.isLogging(111)) {
                    log.text(111, "processOperationExt", "Process all Actions",
                             new Object[] { actionName, actionType });
                }
                if (! ActionImpl.isActionTypeValid(actionType)) {     
                    throw new WSDLFileNotValidException(PropertyBrokerMessages.ACTION_TYPE_ATTR_VALUE_INVALID_2,
                                                        new Object[] { actionName, actionType });
                }
                // The declared type must pass the validity check above even under the "struts"
                // style, and only then is it replaced. The style is the one stored at line 330 for
                // this port type's binding.
                if (c2aBindingHolder.getBindingStyle().equals("struts")) {
                    actionType = "struts";   
                }
                caption = actionExt.getCaption();
                // This replaces the empty map created above with the extension's own map, which is
                // what decides whether constant parameters are set below.
                constantParamsMap = actionExt.getConstantParams();
                description = actionExt.getDescription();
                selectOnMultipleMatch = actionExt.getSelectOnMultipleMatch();
                activeOnStartup = actionExt.getActiveOnStartup();
                actionNameParam = actionExt.getActionNameParameter();
            }
            // If no action name specified inside the actionTag
            // assume action name = binding operation name
            if (actionName == null) {
                actionName = operation.getName();
            }

            //convert the list of parameters to an array.
            Parameter[] actionParams = (Parameter[])parameters.toArray(new Parameter[0]);

            //create the new action implementation
            ActionImpl actionImpl = new ActionImpl();
            try {
            actionImpl.setName(actionName);
                actionImpl.setType(actionType);
            actionImpl.setParameters(actionParams);
            if (actionNameParam != null) {
                    log.text(111,
                             "processOperationExt",
                             "SetActionNameParameter, actionNameParam=" + actionNameParam);
                actionImpl.setActionNameParameter(actionNameParam);
                } else {
                    log.text(111,
                             "processOperationExt",
                             "SetActionNameParameter, actionNameParam=null");
            }
            // Constant parameters are set only when the map is non-empty. At level 112, each
            // entry's value is cast to String for logging.
            if (! constantParamsMap.isEmpty()) {
                actionImpl.setConstantParameters(constantParamsMap);
                    if (log.isLogging(112)) {
                        Iterator iterator = constantParamsMap.keySet().iterator();

                        while (iterator.hasNext()) {
                            String s = (String) iterator.next();
                            String v = (String) constantParamsMap.get(s);

                            log.text(112, "WSDL ReaderExtention",
                                     "setConstantParameter, name = " + s + " Value = " + v);
                        }
                    }
            }
            // Caption and description are passed even when null, unlike the parameter attributes
            // above, which skip blank values.
            actionImpl.setTitle(caption);
            actionImpl.setDescription(description);
            actionImpl.setInvokeOnMultipleMatch(selectOnMultipleMatch);
            actionImpl.setActiveOnStartup(activeOnStartup);
	    } catch (InvalidPropertyException e) {
	        throw new WSDLFileNotValidException(PropertyBrokerMessages.EXCEPTION_1, new Object[]{"InvalidPropertyException"}, e );
            }

            // additional step to verify if this action already added to the action list
            if (! actionFound(c2aBindingHolder, actionImpl)) {
                c2aBindingHolder.addAction(actionImpl);
                if (log.isLogging(111)) {
                    log.text(111, "processOperationExt", "Adding action",
                             new Object[] { actionImpl.getName() });
                    log.text(112, "processOperationExt", "Adding action: dump",
                             new Object[] { actionImpl });
                }
            } else {
                if (log.isLogging(111)) {
                    log.text(111, "processOperationExt", "Action already added:",
                             new Object[] { actionImpl.getName() });
                    log.text(112, "processOperationExt", "Action already added: dump",
                             new Object[] { actionImpl });
                    
                }
            }
        } else {
            throw new WSDLFileNotValidException(PropertyBrokerMessages.UNKNOWN_BINDING_EXTENSION_2,
                                                new Object[] { bindingOptExts.get(0).getClass().getName(),
							       operation.getName() });
        }

        /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "processOperationExt");
        }
    }


    // process the given portType elements
    //get the in parameters and input parts	
    private static void processPortType(PortType portType, WSDLExtensionsHolder c2aBindingHolder) throws WSDLFileNotValidException {

        /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "processPortType ", new Object[] { portType, c2aBindingHolder });
        }

        List operations = portType.getOperations();

        for (int i = 0; i < operations.size(); i++) {

            Operation operation = (Operation) operations.get(i);
	
            operation.getStyle();
            String actionName = operation.getName();

            Input input = operation.getInput();
            Message msg = input.getMessage();
            Map parts = msg.getParts();

            // Each operation must have exactly one input part, and that part becomes the single
            // input property and parameter of an action named after the operation.
            if (parts.size() != 1) {
                throw new WSDLFileNotValidException(PropertyBrokerMessages.EXACTLY_ONE_PARAMETER_EXPECTED_1,
                                                    new Object[] { operation.getName() });
            }

            if (parts.size() == 1) {
                Part part = (Part) parts.values().iterator().next();
                Property[] params = new Property[1];
                String propertyName = part.getName();
                QName partType = part.getTypeName();
	    
		PropertyImpl property = new PropertyImpl();
                try {
                    property.setNamespace(partType.getNamespaceURI());
                    property.setType(partType.getLocalPart());
                    property.setName(propertyName);
                    property.setDirection(41);
                    params[0] = property;

                    Parameter[] actionParams = new Parameter[1];
	    
                    ParameterImpl param = new ParameterImpl();
                    param.setProperty(property);
                    actionParams[0] = param;

                    ActionImpl action = new ActionImpl();
                    action.setName(actionName);
                    action.setParameters(actionParams);

                    // Here actions are added without the name check used in processOperationExt.
                    c2aBindingHolder.addAction(action);

		} catch (InvalidPropertyException e) {
		    throw new WSDLFileNotValidException(PropertyBrokerMessages.EXCEPTION_1, new Object[]{"InvalidPropertyException"}, e );
                }
            }
        }

        /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "processPortType");
        }
    }

    // a method to find if the property already passed
    private static boolean propertyFound(WSDLExtensionsHolder c2aBindings, Property p) {
        /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "propertyFound ", new Object[] { c2aBindings, p });
        }

        Property[] props = c2aBindings.getProperties();
        boolean found = false;
        String name = p.getName();

        // An empty or null property array means nothing has been registered yet, so the result is
        // false.
        if (props != null && props.length > 0) {
            for (int i = 0; i < props.length; i++) {
                if (props[i].getName().equals(name)) {
                    found = true;
                    break;
                }
            }
        }

        if (log.isLogging(112)) {
            log.text(112, "propertyFound", "result = ", new Object[] { "" + found,
									   p });
        }

        /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "propertyFound");
        }

        return found;
    }

    // a method to find if the action was already added
    private static boolean actionFound(WSDLExtensionsHolder c2aBindings, Action a) {
        /* if logging level is enabled for entry event */
        if (log.isLogging(111)) {
            log.entry(111, "actionFound ", new Object[] { c2aBindings, a });
        }

        Action[] actions = c2aBindings.getActions();
        boolean found = false;
        String name = a.getName();

        if (actions != null && actions.length > 0) {
            for (int i = 0; i < actions.length; i++) {
                if (actions[i].getName().equals(name)) {
                    found = true;
                    break;
                }
            }
        }

        if (log.isLogging(112)) {
            log.text(112, "actionFound", "result = ", new Object[] { "" + found,
										 a });
        }

        /* if logging level is enabled for exit event */
        if (log.isLogging(111)) {
            log.exit(111, "actionFound");
        }

        return found;
    }

    public static void main(String[] args) {

        // With no argument the tool prints a usage hint and exits with status 0.
        if (args.length < 1) {
            System.out.println("please provide action description file name");

            System.exit(0);
        }

        Action[] actions = null;
        String style = null;

        // get a WSDLextensionsHolder for an action description file
        try {
            // The single argument is passed as the WSDL location, and the returned actions are
            // printed with the binding style.
            WSDLExtensionsHolder holder = getWSDLExtensions(args[0]);
            actions = holder.getActions();
            style   = holder.getBindingStyle();
        } catch (WSDLFileNotValidException e) {
            System.out.println("Action not supported");
            e.printStackTrace();
            // The cause is printed separately when present, for example the WSDLException from
            // parsing.
            if (e.getCause() != null) {
                System.out.println("WSDLException");
                e.getCause().printStackTrace();
            }
            return;
        }

        System.out.println("BINDING STYLE = "+style);
        System.out.println("------------- PRINTING ACTIONS ----------------");
        for (int i = 0; i < actions.length; i++) {
            Action action = actions[i];
            System.out.println("ACTION " + i + " = " + actions[i]);
            System.out.println("---------------------");
        }
    }

}
