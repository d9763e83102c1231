/*
 * Builds XML readers and writers for compressed state that are wrapped in one tee key-manager
 * filter per configured Context, on top of what CompressedXmlFactory produces. newXMLReader and
 * newXMLWriter first get the base reader or writer from the superclass. They then pass it, with an
 * iterator over iDelegates, to a recursive helper that uses up one Context per call. Each new
 * filter receives the base object, the filter built in the step before and that Context's
 * settings, and the last filter built is returned. When the ObjectIDMapper or the delegate list is
 * null, the superclass result is returned without filters.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.keymanager.Constants;
import com.ibm.wps.state.keymanager.KeyManagerFilterBase;
import com.ibm.wps.state.keymanager.TeeKeyManagerInputFilter;
import com.ibm.wps.state.keymanager.TeeKeyManagerOutputFilter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.XMLReader;

/**
 * Extension of {@link CompressedXmlFactory} which uses
 * <code>TeeKeyManagerInputFilter</code> and <code>TeeKeyManagerOutputFilter</code>
 * filters around the reader and writer.
 *
 * The object stacks <code>TeeKeyManagerFilter</code>'s as needed.
 */
public class MultiKeyManagerCompressedFactory extends
        CompressedXmlFactory
        implements Constants
{
    private static final String _COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final Logger cLogger =
        LogManager.getLogManager().getLogger( MultiKeyManagerCompressedFactory.class );

    /**
     * Settings for one filter layer: input filters use getFactory, getKeyFilter,
     * getSerializedElementFilter and getRootElementFilter, while output filters use getFactory,
     * getThreshold, getElementFilter, getRootElementFilter and getKey.
     */
    public interface Context {
    	int getThreshold();
    	Factory getFactory();
    	KeyManagerFilterBase.ParamFilter getElementFilter();
    	KeyManagerFilterBase.ParamFilter getSerializedElementFilter();
    	KeyManagerFilterBase.ParamFilter getRootElementFilter();
    	KeyManagerFilterBase.ParamFilter getKeyFilter();
    	String getKey();
    }

    /**
     * Filters are built in the order of this list; the reference is stored as passed, so later
     * changes to the list affect readers and writers created afterwards.
     */
    protected final List<Context>  iDelegates;
    protected final ObjectIDMapper iOidMapper;


    public MultiKeyManagerCompressedFactory(ObjectID objectID, NameMapper nameMapper,
    		ObjectIDMapper objectIDMapper, List<Context> delegates)
    {
        super(nameMapper, objectID);
        this.iOidMapper = objectIDMapper;
        this.iDelegates = delegates;
    }

    protected XMLReader newXMLReader(XMLReader reader) throws IOException {

    	// Every tee filter needs both the mapper and the contexts, so without either no wrapping
    	// happens; an empty but non-null list also ends with the plain superclass reader, because
    	// the helper returns theReader when the iterator is empty.
    	if (iOidMapper == null || iDelegates == null)
    		return super.newXMLReader(reader);

    	return wrapInputFilter( super.newXMLReader(reader),
    			                iDelegates.iterator(),
    			                null);
    }

    /**
     * Recursion depth equals the number of remaining contexts. theReader is passed unchanged at
     * every level, so each filter is built over the same base reader, while curInputFilter carries
     * the latest filter forward. With contexts A and B, the first call builds filter A over the
     * base reader, the second builds B over the base reader and A, and the third finds no context
     * left and returns B.
     */
    private XMLReader wrapInputFilter(XMLReader theReader,
    		                          Iterator<Context> iter,
    		                          TeeKeyManagerInputFilter curInputFilter) throws IOException
    {
        if (iter.hasNext()) {
        	Context delegate = iter.next();
        	TeeKeyManagerInputFilter newReader;
        	// The first layer has no predecessor, so the constructor form without a previous
        	// filter is used.
        	if (curInputFilter == null) {
                newReader = new TeeKeyManagerInputFilter(iOidMapper,
                                                         delegate.getFactory(),
                                                         theReader,
                                                         delegate.getKeyFilter(),
                                                         delegate.getSerializedElementFilter(),
                                                         delegate.getRootElementFilter());
        	} else {
                newReader = new TeeKeyManagerInputFilter(iOidMapper,
                                                         delegate.getFactory(),
                                                         theReader,
                                                         curInputFilter,
                                                         delegate.getKeyFilter(),
                                                         delegate.getSerializedElementFilter(),
                                                         delegate.getRootElementFilter());
        	}

        	// The message and its argument array are only built when level 112 is enabled.
        	if (cLogger.isLogging(112))
        		cLogger.text( 112, "wrapInputFilter", "XMLReader was wrapped. Outer reader now is {0}", new Object[]{newReader});

            return wrapInputFilter(theReader, iter, newReader);
        }
        // Null here means the iterator was empty from the start, so the base reader comes back
        // unwrapped.
        return (curInputFilter == null ? theReader : curInputFilter);
    }

    /**
     * Creates the final XMLWriter wrapping the next object on the stack
     */
    protected XMLWriter newXMLWriter(XMLWriter writer) throws IOException
    {
    	if (iOidMapper == null || iDelegates == null)
    		return super.newXMLWriter(writer);

    	return wrapOutputFilter(super.newXMLWriter(writer),
    			                iDelegates.iterator(),
    			                null);
    }

    /**
     * Mirror of wrapInputFilter for output: theWriter stays the base writer at every level and
     * curOutFilter is the latest filter, so contexts A and B give filter B built over the base
     * writer and filter A, and no contexts give the base writer itself.
     */
    private XMLWriter wrapOutputFilter(XMLWriter theWriter,
    		                           Iterator<Context> iter,
    		                           TeeKeyManagerOutputFilter curOutFilter) throws IOException
    {
        if (iter.hasNext()) {
        	Context delegate = iter.next();
        	TeeKeyManagerOutputFilter newWriter;
        	if (curOutFilter == null) {
        		newWriter = new TeeKeyManagerOutputFilter(iOidMapper,
                                                          delegate.getFactory(),
                                                          theWriter,
                                                          delegate.getThreshold(),
                                                          delegate.getElementFilter(),
                                                          delegate.getRootElementFilter(),
                                                          delegate.getKey());
        	} else {
                newWriter = new TeeKeyManagerOutputFilter(iOidMapper,
                                                          delegate.getFactory(),
                                                          theWriter,
                                                          curOutFilter,
                                                          delegate.getThreshold(),
                                                          delegate.getElementFilter(),
                                                          delegate.getRootElementFilter(),
                                                          delegate.getKey());
           	}

        	if (cLogger.isLogging(112))
        		cLogger.text( 112, "wrapOutputFilter", "XMLWriter was wrapped. Outer writer now is {0}",
        				       new Object[]{newWriter});

            return wrapOutputFilter(theWriter, iter, newWriter);
        }
        return (curOutFilter == null ? theWriter : curOutFilter);
    }
}
