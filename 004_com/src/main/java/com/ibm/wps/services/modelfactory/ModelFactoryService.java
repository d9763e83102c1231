/*
 * Abstract service whose implementations hand out the portal's model factory.
 */
package com.ibm.wps.services.modelfactory;

import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.services.Service;

public abstract class ModelFactoryService extends Service
{
    public abstract ModelFactory    getModelFactory();

}
