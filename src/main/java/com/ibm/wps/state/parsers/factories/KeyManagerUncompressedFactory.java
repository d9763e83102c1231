/*
 * Works as the uncompressed counterpart of the key manager factory. When an object ID mapper and a
 * render parameter factory are both present, a reader built by UncompressedXmlFactory is wrapped
 * in a TeeKeyManagerInputFilter and a writer in a TeeKeyManagerOutputFilter. The output filter is
 * given the render parameter threshold, which is 100 unless init reads another value from
 * configuration. If either collaborator is null, no key manager filtering takes place.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.keymanager.Constants;
import com.ibm.wps.state.keymanager.Filters;
import com.ibm.wps.state.keymanager.TeeKeyManagerInputFilter;
import com.ibm.wps.state.keymanager.TeeKeyManagerOutputFilter;
import com.ibm.wps.state.services.resourceurl.URLtoResource;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.Properties;

import java.io.IOException;

import org.xml.sax.XMLReader;

public class KeyManagerUncompressedFactory extends UncompressedXmlFactory implements Initializable, Constants {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights reserved.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(URLtoResource.class);
	private final Factory iRenderParamFac;
	private ObjectIDMapper iOidMapper;
	/**
	 * The threshold is taken when each writer is created, so changing it through init affects only
	 * writers built afterwards.
	 */
	protected int iThresholdRenderParams = 100; //default value

	/**
	 * The argument order differs from KeyManagerCompressedFactory: here the object ID mapper comes
	 * before the name mapper.
	 */
	public KeyManagerUncompressedFactory(
		ObjectID id, 
		ObjectIDMapper iOidMapper, 
		NameMapper mapper, 
		Factory iRenderParamFac,
		Factory field	)
	{
		super(mapper, id);
		this.iOidMapper = iOidMapper;
		this.iRenderParamFac = iRenderParamFac;
	}

	protected XMLReader newXMLReader(final XMLReader parser) throws IOException {

		// The reader returned by the superclass, which already carries its own filters, becomes
		// the parent of the tee input filter.
		if(iOidMapper!=null && iRenderParamFac!=null) 
			return new TeeKeyManagerInputFilter(this.iOidMapper, this.iRenderParamFac, super.newXMLReader(parser), 
				Filters.KEY_FILTER, Filters.SERIALIZED_PARAMETERS_FILTER, Filters.PARAMETERS_ROOT_FILTER); 
		
		return super.newXMLReader(parser); 

	}

	protected XMLWriter newXMLWriter(final XMLWriter handler) throws IOException { 

		XMLWriter out = super.newXMLWriter( handler ); 
		
		// The wrapping happens after the superclass writer is built, so the tee filter sees events
		// before that writer does.
		if( iOidMapper!=null && iRenderParamFac!=null)
			out = new TeeKeyManagerOutputFilter( this.iOidMapper, this.iRenderParamFac, out, iThresholdRenderParams,
				Filters.RENDER_PARAM_FILTER, Filters.PARAMETERS_ROOT_FILTER, "key"); 

		return out; 
	}
		
	public void init(Properties config) throws InvalidPropertyException, MissingPropertyException, SelectorException {
		if(null!= config) {
			// A null config or an absent key keeps the current value.
			Integer threshold = config.getInteger("keymanager.renderparameters.threshold");
			if (threshold!= null) {
				iThresholdRenderParams = threshold.intValue();
				if (LOGGER.isLogging(112)) {
					LOGGER.text(112, "init", "Render parameters threshold has been set to " + iThresholdRenderParams);
				}
			}
		}
	}
	
}
