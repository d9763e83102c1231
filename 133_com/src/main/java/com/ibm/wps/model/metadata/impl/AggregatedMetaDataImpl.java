/*
 * Presents an ordered list of MetaData layers as one MetaData; AggregatedMetaDataModelImpl builds
 * the list with the object's own layer first, followed by its ancestors' layers. getValue returns
 * the first non-null value found along the list, so a nearer layer overrides farther ones, and the
 * string "null" is read as an explicit unset. getNames takes the union of the names of all layers,
 * computed once and then cached. getValues collects every non-null value for a name, looking one
 * level into nested aggregates. The object also acts as its own locator and answers isInherited
 * from the first layer alone.
 */
package com.ibm.wps.model.metadata.impl;

import com.ibm.portal.AggregatedMetaDataLocator;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Aggregates MetaData from the parent/ancestor hierarchy AND it's own MetaData.
 */
public class AggregatedMetaDataImpl implements MetaData, AggregatedMetaDataLocator, LocatorProvider
{
    private static final String            COPYRIGHT           = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger            cLogger             = LogManager.getLogManager().getLogger(AggregatedMetaDataImpl.class);

    /**
     * Ordered layers, with index 0 the nearest. The field is package-visible so that code here can
     * read a nested instance's layers directly.
     */
    final List                             iMetaDataLayers; // Backdoor access...

    /**
     * Names list cached by getNames; it stays null until the first call.
     */
    ListModel                              iNames;

    /**
     * For situations when we can't tell whether the metadata value is not set or unknown we have to use special value.
     */
    static final String                    REPLACEMEWITHTHEDATASTORECONSTANT = "null";

    /**
     * The list is kept as given, not copied, so later changes to it show through; it must hold
     * only MetaData, and an empty list makes isInherited throw.
     */
    public AggregatedMetaDataImpl(final List fMetaDataLayers)
    {
        super();
        iMetaDataLayers = fMetaDataLayers;
    }

    public ListModel getNames()
    {
        if ( iNames == null)
        {
            // If gathering fails, the error is logged and an empty list is cached, so later calls
            // do not retry.
            try
            {
                iNames = gatherNames();
            }
            catch (ModelException ex)
            {
                cLogger.message(100, "getNames", ModelMessages.META_DATA_NAMES, new Object[] { iMetaDataLayers }, ex);
                iNames = ListModelHelper.EMPTY_LIST;
            }
        }
        return iNames;
    }

    public Object getValue(String aPreferenceName)
    {
        if ( cLogger.isLogging(112))
            cLogger.entry(112, "getValue()", aPreferenceName);

        Object value = null;

        // Example: with layers [own, parent], where own has no "title" and parent has "A", the
        // loop stops at parent and yields "A"; if own had "B", "B" would win.
        for (int i = 0, size = iMetaDataLayers.size(); i < size; i++)
        {
            value = ( (MetaData) iMetaDataLayers.get(i)).getValue(aPreferenceName);
            if ( value != null)
            {
                break;
            }
        }

        // The "null" marker becomes null after the search has already stopped, so a near layer
        // holding "null" hides any value in farther layers.
        if ( value != null && REPLACEMEWITHTHEDATASTORECONSTANT.equals(value))
        {
            value = null;
        }

        if ( cLogger.isLogging(112))
            cLogger.exit(112, "getValue()", value);
        return value;
    }

    public Iterator iterator() throws ModelException
    {
        return MetaDataHelper.getInstance().getMetaDataIterator(this);
    }

    /**
     * Collects the names of all meta data layers.
     * 
     * @return all names
     */
    private ListModel gatherNames() throws ModelException
    {
        if ( cLogger.isLogging(112))
            cLogger.entry(112, "gatherNames()");

        // The set merges duplicate names across layers; because it is a HashSet, the names come
        // out in no fixed order.
        final Set names = new HashSet();
        MetaData layer;
        for (int i = 0, size = iMetaDataLayers.size(); i < size; i++)
        {
            layer = (MetaData) iMetaDataLayers.get(i);
            // Each layer must return a non-null names list, or this loop fails.
            for (final Iterator name = layer.getNames().iterator(); name.hasNext();)
            {
                names.add(name.next());
            }
        }
        if ( cLogger.isLogging(112))
            cLogger.exit(112, "gatherNames()", names);
        return new NamesList(names);
    }

    /**
     * @see com.ibm.portal.AggregatedMetaDataLocator#isInherited(java.lang.String)
     */
    public boolean isInherited(String aIdentifyingName)
    {
        if ( cLogger.isLogging(112))
            cLogger.entry(112, "isInherited()", aIdentifyingName);
        
        boolean inherited;
        // Only the nearest layer counts: a name is inherited when that layer has no value for it.
        // If the first layer is itself an aggregate, its own first layer is checked instead, one
        // level deep. A layer value equal to "null" counts as set here, unlike in getValue.
        final MetaData layer = ((MetaData)iMetaDataLayers.get(0));
        if ( layer instanceof AggregatedMetaDataImpl )
        {
            final AggregatedMetaDataImpl metadata = (AggregatedMetaDataImpl) layer;
            inherited = ((MetaData) metadata.iMetaDataLayers.get(0)).getValue(aIdentifyingName)==null;
        }
        else
        {
            inherited = layer.getValue(aIdentifyingName)==null; 
        }
        
        if ( cLogger.isLogging(112))
            cLogger.exit(112, "isInherited()", inherited);
        
        return inherited;
    }

    /**
     * @see LocatorProvider#findByID(ObjectID)
     */
    public Object findByID(ObjectID fObjectID)
    {
        // Lookup by ID and by unique name are both unsupported and always throw.
        throw new UnsupportedOperationException();
    }
    public Object findByUniqueName(String fName)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * @see Locatable#getLocator()
     */
    public Locator getLocator()
    {
        // The aggregate is its own locator, which is what isInherited is reached through.
        return this;
    }
    
    /**
     * @see com.ibm.portal.MetaData#getValues(java.lang.String)
     */
    public ListModel getValues(String name)
    {
        if ( cLogger.isLogging(112))
            cLogger.entry(112, "getValues()", name );
        
        MetaData scope;
        ListModel value=ListModelHelper.EMPTY_LIST;
        // The number of layers chooses one of three cases: no layers, several layers, or a single
        // layer.
        int scopes = iMetaDataLayers.size();
        
        if( scopes==0 )
        {
            value = ListModelHelper.EMPTY_LIST;
        }
        else if ( scopes > 1 )
        {
            // The extra capacity is only a sizing hint; a nested aggregate can contribute more
            // values than there are layers.
            final List list = new ArrayList(scopes+2);
            for( int i=0; i< scopes; i++ )
            {
                scope = (MetaData) iMetaDataLayers.get(i);
                // Nested aggregates are flattened one level by asking their layers directly.
                // Values are not checked for the "null" marker here, and every layer contributes,
                // nearest first. Example: own "B" and parent "A" give [B, A].
                if( scope instanceof AggregatedMetaDataImpl )
                {
                    final List l2 = ((AggregatedMetaDataImpl)scope).iMetaDataLayers;
                    final int level2=l2.size();
                    for( int k=0; k<level2;k++ )
                    {
                        final Object vvv=((MetaData)l2.get(k)).getValue(name);
                        if( vvv != null )
                            list.add(vvv);
                    }
                }
                else
                {
                    final Object vvv=scope.getValue(name); 
                    if( vvv != null )
                        list.add(vvv);
                }

            }
            value = ListModelHelper.from(list);
        }
        else
        {
            // A single plain layer goes through getValue, which drops the "null" marker; a single
            // nested aggregate is flattened as above.
            scope = (MetaData) iMetaDataLayers.get(0);
            if( scope instanceof AggregatedMetaDataImpl )
            {
                final List list = new ArrayList(scopes+2);
                final List l2= ((AggregatedMetaDataImpl)scope).iMetaDataLayers;
                final int level2=l2.size();
                for( int k=0; k<level2;k++ )
                {
                    final Object vvv=((MetaData)l2.get(k)).getValue(name);
                    if( vvv != null )
                        list.add(vvv);
                }
                value = ListModelHelper.from(list);
            }
            else
            {
                final Object vvv=getValue(name);
                if( vvv != null )
                    value = ListModelHelper.from(Collections.singleton(vvv));
            }
        }
        
        if ( cLogger.isLogging(112))
            cLogger.exit(112, "getValues()", value);
            
        return value;
    }

    public String toString()
    {
        final StringBuffer buffer=new StringBuffer();
        // The output reads as the default object text, then "= name={v1,v2}, name2={...}".
        buffer.append(super.toString()).append("= ");

        try
        {
            final Iterator names=getNames().iterator();
            while(names.hasNext())
            {
                final String pref=names.next().toString();
                buffer.append(pref).append("=").append("{");
                final Iterator values=getValues(pref).iterator();
                while(values.hasNext())
                {
                    buffer.append(values.next());
                    if( values.hasNext() )
                        buffer.append(',');
                }
                buffer.append("}");
                if( names.hasNext() )
                    buffer.append(", ");
                
            }
        }
        
        catch (ModelException ignore) 
        {
            // A ModelException stops the dump, and "???" is appended after whatever was written so
            // far.
            buffer.append("???");
        }
        
        return buffer.toString();
    }

}
