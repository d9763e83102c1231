package com.ibm.wps.app.component;

import com.ibm.portal.ListModel;
import com.ibm.portal.app.component.Templatable;
import com.ibm.portal.app.exceptions.ComponentException;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

/**
 * This interface can be implemented by components that take part in the template cloning scenario.
 * This interface contains a method that is used to create values for an instance
 * from a template.
 * 
 *
 */
public interface Templatable2 extends Templatable
{
    /**
     * This method has to implemented by components who are templatable to create their parameters from a template.
     * 
     * The component may return null.
     * 
     * @param reader the reader providing the template data.
     * @param params Parameter ListModel with already existing parameters.
     * @param request additional request data.
     * @return Parameter ListModel for the instance created from the template.
     * @throws IOException
     * @throws ComponentException
     */
    public ListModel createFromTemplate(Reader reader, ListModel params, Map request) throws IOException, ComponentException;

}
