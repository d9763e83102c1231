/*
 * Gives the portlet-state codec the DOM path creators it needs. newCodec passes this object as the
 * context of each new PortletStateParserFactory, which gets its creators from the getters. All
 * creators are parsed once in the constructor and shared by every codec made here. Two paths are
 * absolute: the target node, and a portlet node under the navigational state, keyed by an {id}
 * value. The others have no leading slash and are returned by the getRelative methods, for example
 * portlet-mode, window-state, parameters and param[@name={name}].
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.creators.parsers.CreatorParser;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.parsers.factories.PortletStateParserFactory;
import com.ibm.wps.state.xml.Factory;

public class PortletStateCodecFactory implements CodecFactory, PortletStateParserFactory.Context,
        com.ibm.wps.state.accessors.portlet.Constants {
    private final PathCreator portletCreator;
    private final PathCreator portletModeCreator;
    private final PathCreator windowStateCreator;
    private final PathCreator targetCreator;
    private final PathCreator targetTypeCreator;
    private final PathCreator paramsCreator;
    private final PathCreator paramCreator;
    private final PathCreator resourceIDCreator;
    private final PathCreator resourceCacheabilityCreator;

    /**
     * If any path fails to parse, SelectorException leaves the constructor, so an instance always
     * has all nine creators.
     */
    public PortletStateCodecFactory(CodecFactory.Context context) throws SelectorException {
        PathCreatorFactory factory = new CreatorParser();
        targetCreator = factory.getPathCreator("/root/target");
        targetTypeCreator = factory.getPathCreator("target-type");
        // The {id} placeholder is supplied when the path is used, so this one creator serves every
        // portlet. Only portlet elements under a state element of type navigational match.
        portletCreator = factory.getPathCreator("/root/state[@type='navigational']/portlet[@id={id}]");
        portletModeCreator = factory.getPathCreator("portlet-mode");
        windowStateCreator = factory.getPathCreator("window-state");
        paramsCreator = factory.getPathCreator("parameters");
        // The {name} placeholder is supplied when the path is used, giving one param element per
        // parameter name.
        paramCreator = factory.getPathCreator("param[@name={name}]");
        resourceIDCreator = factory.getPathCreator("resourceID");
        resourceCacheabilityCreator = factory.getPathCreator("resourceCacheability");
    }

    @Override
    public Factory newCodec(ObjectID codecID) {
        // A new parser factory per call, but all of them share this object's final creators, which
        // never change after construction.
        return new PortletStateParserFactory(codecID, this);
    }

    @Override
    public PathCreator getPortletCreator() {
        return portletCreator;
    }

    @Override
    public PathCreator getRelativePortletModeCreator() {
        return portletModeCreator;
    }

    @Override
    public PathCreator getRelativeTargetTypeCreator() {
        return targetTypeCreator;
    }

    @Override
    public PathCreator getRelativeWindowStateCreator() {
        return windowStateCreator;
    }
    
    @Override
    public PathCreator getTargetCreator() {
        return targetCreator;
    }

    @Override
    public PathCreator getRelativeParameterCreator() {
    	return paramCreator;
    }
    
    @Override
    public PathCreator getRelativeResourceCacheabilityCreator() {
    	return resourceCacheabilityCreator;
    }
    
    @Override
    public PathCreator getRelativeResourceIDCreator() {
    	return resourceIDCreator;
    }
    
    @Override
    public PathCreator getRelativeParametersCreator() {
        return paramsCreator;
    }

}
