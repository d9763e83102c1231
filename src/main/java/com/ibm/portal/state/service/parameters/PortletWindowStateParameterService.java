/*
 * Parameters are read as a map from each name to its value array, either from the service's own
 * state holder or from a source state the caller passes in. Changes go only through a
 * StateHolderController that the caller supplies.
 */
package com.ibm.portal.state.service.parameters;

import com.ibm.portal.Disposable;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateParameterException;

import java.util.Collection;
import java.util.Map;

/**
 * Reads and writes the render parameters of one portlet window.
 */
public interface PortletWindowStateParameterService extends Disposable
{
    public ContentPage getContentPage();

    public StateHolder getStateHolder();

    public Map<String, String[]> getParameters() throws StateParameterException;

    public Map<String, String[]> getParameters(StateHolder sourceState) throws StateParameterException;

    /**
     * Takes the names of the parameters to drop and the controller of the state they are dropped
     * from.
     */
    public boolean removeParameters(StateHolderController targetStateController, Collection<String> paramNames) throws StateParameterException;

    public void setParameters(StateHolderController controller, Map<String, String[]> parameters) throws StateParameterException;
}
