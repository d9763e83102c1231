package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.propertybroker.globalendpoint.PBPortletActionProvider;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of the InvokableAction interface for portlet model actions.
 * <p/>   
 */
public class InvokableActionImpl extends ActionImpl implements InvokableAction, com.ibm.portal.propertybroker.property.Action, PBPortletActionProvider, DebugParser {
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Associated constant parameters.
     */
    private Map iConstantParametersMap;

    /**
     * Input parameter.
     */
    private Parameter iInputParameter;
    
    /**
     * Hash code.
     */
    private final int iHashCode;


    /**
     * Constructor.
     * 
     * @param pPBPortletAction
     *            the action.
     * @param pInputParameter
     *            the input parameter
     * @param pOutputParameters
     *            the output parameters
     * 
     * @throws NullPointerException
     *             if <code>pPBPortletAction</code> or <code>pInputParameter</code> is
     *             <code>null</code>
     */
    public InvokableActionImpl(PBPortletAction pPBPortletAction, Parameter pInputParameter,
            List pOutputParameters) {
        // The object ID comes from the input parameter, not from the persistent action, so each
        // action and parameter pair has its own identity. The input parameter must be a
        // ParameterImpl; otherwise the cast throws ClassCastException, and a null parameter throws
        // NullPointerException.
        super(pPBPortletAction, pOutputParameters,
                ((ParameterImpl) pInputParameter).getObjectID());

        iInputParameter = pInputParameter;
        // Fixed at construction from the action name and the input parameter.
        iHashCode = getName().hashCode() ^ iInputParameter.hashCode();
    }
    
    // -- Action
    
    /**
     * {@inheritDoc}
     */ 
    public Map getConstantParameters() {
        // Built once from the persistent constant parameters and then cached, so later changes to
        // the persistent action are not seen. Callers get the cached map itself, and their changes
        // to it persist.
        if (iConstantParametersMap == null) {
            
            iConstantParametersMap = new HashMap();
            
            PBPortletAction pbpa = getAction();
            Enumeration enumer = pbpa.getParameterConstantNames();
            
            while (enumer.hasMoreElements()) {
                String paramName = (String) enumer.nextElement();
                String paramValue = pbpa.getParameterConstantValue(paramName);
                iConstantParametersMap.put(paramName, paramValue);
            }
        }
        return iConstantParametersMap;
    }
    
    // -- InvokableAction
    
    /**
     * {@inheritDoc}
     */
    public CommunicationDatatype getDatatype() {
        return iInputParameter.getDatatype();
    }


    /**
     * {@inheritDoc}
     */
    public Parameter getInputParameter() {
        return iInputParameter;
    }

    /**
     * {@inheritDoc}
     */
    public boolean getInvokeIfMultipleActionsActive() {
        return getAction().isInvokedOnMultipleMatch();
    }

    /**
     * {@inheritDoc}
     */
    
    public PBPortletAction getPBPortletAction() {
        return iPBPortletAction;
    }
    
    
    // -- com.ibm.portal.propertybroker.property.Action interface
    
    /**
     * {@inheritDoc}
     */
    public Resource getResource() {
        // The persistent action serves as this action's resource.
        return iPBPortletAction;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isInitiallyActive() {
        return getAction().isActiveOnStartup();
    }

    /**
     * Stub implementation. Not available for this type of action.
     * {@inheritDoc}
     */
    public String getActionInvocationMetaData() {
        return null;
    }

    /**
     * Stub implementation. Not available for this type of action.
     * {@inheritDoc}
     */
    public Locale[] getSupportedLocales() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public ActionType getType() {
        // The property broker API's Action gives the internal type, as the controllers do.
        return getInternalActionType();
    }

    
    /**
     * Determines whether two actions are identical. For an action this means 
     * that it has the equal name and data type.
     * @param pObj the object to compare with
     * @return true if pObj is InvokableAction and name and data type match.
     * @see Object#equals(Object)
     *
     */
    public boolean equals(Object pObj) {
        // Any InvokableAction can compare equal to this one, not only this class; only the name
        // and the input data type are compared.
        boolean equal = false;

        if (pObj instanceof InvokableAction) {
            InvokableAction obj = (InvokableAction) pObj;

            equal = getName().equals(obj.getName())
                    && getDatatype().equals(obj.getDatatype());
        }
        return equal;
    }

    /**
     * Computes the hash code.
     * @return the hash code, based on name and input parameter.
     * @see Object#hashCode()
     */
    public int hashCode() {        
        return iHashCode;
    }


    /**
     * Returns string representation of object. 
     * @return string representation of object as per helper conventions.
     */
    public String toString() {
        return Helper.toDebugString(this);
    }
    
    /**
     * returns the solid dump reader.
     * @return DumpReader
     */
    public XMLReader getDumpReader(Map pProperties) {
        return new DebugParserBase(this, pProperties) {
            public void dump(Object o) throws SAXException, IOException {
                dumpObject("Name", getName()); //$NON-NLS-1$
                dumpObject("Action name parameter", getActionNameParameter()); //$NON-NLS-1$
                dumpObject("Type", getType()); //$NON-NLS-1$
                dumpObject("Input parameter", getInputParameter());
                dumpObject("Comm Datatype", getDatatype()); //$NON-NLS-1$
                // Each output parameter is dumped as its own entry; a null list shows as NONE.
                if (iOutputParameters != null) {
                    for (Iterator i = iOutputParameters.iterator(); i.hasNext();) {
                        Object impl = i.next();
                        dumpObject("Output parameter", impl);//$NON-NLS-1$
                    }
                } else {
                    dumpObject("Output parameters", "NONE");//$NON-NLS-1$//$NON-NLS-2$
                }
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    public Object getId() {
        // Unlike getObjectID, which returns the input parameter's ID, this returns the persistent
        // action's ID.
        return (Object) getAction().getObjectID();
    }

    /**
     * {@inheritDoc}
     */
    public Object getOwningDefinitionId() {
        // ID of the portlet descriptor the persistent action belongs to.
        return (Object) getAction().getPortletDescriptorObjectID();
    }

    /**
     * Stub implementation. Not available for this type of action.
     */
    public com.ibm.portal.propertybroker.property.Parameter[] getParameters() {
        return null;
    }

}
