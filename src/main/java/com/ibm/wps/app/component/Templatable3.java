package com.ibm.wps.app.component;

import com.ibm.portal.ListModel;
import com.ibm.portal.app.component.Templatable;
import com.ibm.portal.app.exceptions.ComponentException;

import java.io.IOException;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * This interface can be implemented by components that take part in the template cloning scenario.
 * This interface contains a method that is used to create values for an instance
 * from a template.
 * 
 *
 */
public interface Templatable3 extends Templatable
{
    /**
     * Creates the parameters of an instance from the given template element.
     * 
     * @param descElem the template element describing the instance
     * @param params Parameter ListModel with already existing parameters.
     * @param request additional request data.
     * @return Parameter ListModel for the instance created from the template.
     * @throws IOException
     * @throws ComponentException
     */
    public ListModel createFromTemplate(Element descElem, ListModel params, Map request) throws IOException, ComponentException;

}
