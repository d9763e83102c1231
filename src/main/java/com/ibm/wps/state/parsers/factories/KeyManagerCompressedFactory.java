/*
 * Works as a compressed XML factory that adds key manager tee filters around the readers and
 * writers built by its superclass, but only when both an object ID mapper and a render parameter
 * factory are given. Readers get a TeeKeyManagerInputFilter. Writers get a
 * TeeKeyManagerOutputFilter that also receives a render parameter threshold, which init can change
 * from its default of 100 using configuration. If either collaborator is null, readers and writers
 * are exactly those of the superclass.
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
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.Properties;

import java.io.IOException;

import org.xml.sax.XMLReader;

public class KeyManagerCompressedFactory extends CompressedXmlFactory implements Initializable, Constants {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights reserved.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(KeyManagerCompressedFactory.class);

	protected final Factory iRenderParamFac;
	protected final ObjectIDMapper iOidMapper;
	/**
	 * The field is read each time newXMLWriter runs, so a writer made before init keeps the value
	 * that was current when it was created.
	 */
	protected int iThresholdRenderParams = 100; //default value

	public KeyManagerCompressedFactory(
		ObjectID id, 
		NameMapper mapper, 
		ObjectIDMapper iOidMapper, 
		Factory iRenderParamFac
	) {
		super(mapper, id);

		this.iOidMapper = iOidMapper;
		this.iRenderParamFac = iRenderParamFac;
	}

	protected XMLReader newXMLReader(final XMLReader parser) throws IOException {

		// The superclass filters are applied first and the tee filter wraps them, so the tee sees
		// the parser's events after the inner filters have handled them.
		if(iOidMapper!=null && iRenderParamFac!=null) 
			return new TeeKeyManagerInputFilter(
					this.iOidMapper, 
					this.iRenderParamFac, 
					super.newXMLReader(parser), 
					Filters.KEY_FILTER, 
					Filters.SERIALIZED_PARAMETERS_FILTER, 
					Filters.PARAMETERS_ROOT_FILTER); 
		
		return super.newXMLReader(parser); 

	}

	protected XMLWriter newXMLWriter(final XMLWriter handler) throws IOException { 

		// The writer from the superclass becomes the target of the tee filter, so the tee filter
		// receives each event first and forwards it inward.
		XMLWriter out = super.newXMLWriter( handler ); 
		
		if( iOidMapper!=null && iRenderParamFac!=null)
			out = new TeeKeyManagerOutputFilter( 
					this.iOidMapper, 
					this.iRenderParamFac, 
					out, 
					iThresholdRenderParams,
					Filters.RENDER_PARAM_FILTER, 
					Filters.PARAMETERS_ROOT_FILTER, 
					"key"); 

		return out; 
	}
	
	public void init(Properties config) throws InvalidPropertyException, MissingPropertyException, SelectorException {
		if(null!= config) {
			// A null config or a missing key leaves the current threshold in place.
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
