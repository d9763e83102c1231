/*
 * Exposes one ComponentInstance as portal metadata, acting as both the provider and the metadata
 * itself, so getMetaData hands back the wrapper. getNames merges Component.METRICS_NAMES with the
 * instance's parameter names and passes them through MetaDataHelper; getValue answers WIDTH and
 * ORIENTATION from the instance's own fields and any other name from its parameters; iterator lets
 * MetaDataHelper walk this wrapper.
 */
package com.ibm.wps.composition.elements;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.Orientation;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * This Wrapper class for com.ibm.wps.datastore.ComponentInstance provides
 * both a MetaDataProvider and a MetaData interface.
 *
 */
public class MetaDataComponentWrapper implements MetaDataProvider, MetaData
{

    private final ComponentInstance iCompInst;

    public MetaDataComponentWrapper(final ComponentInstance compInst )
    {
        iCompInst =compInst;
    }
	
    public MetaData getMetaData()
    {
        return this;
    }
	
    public ListModel getNames()
    {
        ArrayList allNames = new ArrayList();
        // Metrics names come first, then parameter names; the ArrayList keeps duplicates, so no
        // de-duplication happens at this step.
        allNames.addAll(Component.METRICS_NAMES);
                    
		
        for (Enumeration penum = iCompInst.getParameterNames(); penum.hasMoreElements();)
        {
            allNames.add(penum.nextElement());
        }
        return (MetaDataHelper.getInstance().getNonPrefixedNames(allNames));
    }
	
    public Object getValue(String name)
    {
        if ("WIDTH".equals(name))
        {
            return iCompInst.getWidth();
        }
        if ( "ORIENTATION".equals(name))
        {
            // 'H' or 'h' gives HORIZONTAL and 'V' or 'v' gives VERTICAL; a null or any other
            // character returns null and never falls through to the parameter lookup.
            Character ch = iCompInst.getOrientation();
            if(ch != null){
                if( ch.charValue() =='H' || ch.charValue()=='h'){
                    return Orientation.HORIZONTAL;
                }
                if( ch.charValue() =='V' || ch.charValue()=='v'){
                    return Orientation.VERTICAL;
                }
            }                
            return null;
        }
        
		
		return iCompInst.getParameterValue(name);
        
    }
	
    public Iterator iterator() throws ModelException
    {
        return MetaDataHelper.getInstance().getMetaDataIterator(this);
    }
	
}
