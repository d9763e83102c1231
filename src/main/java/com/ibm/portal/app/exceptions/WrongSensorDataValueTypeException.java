package com.ibm.portal.app.exceptions;

import com.ibm.portal.Localized;

/**
 * {@link WrongSensorDataValueTypeException} is thrown if a 
 * SensorData object is attempted to be set with a wrong value.
 * 
 *
 */
public class WrongSensorDataValueTypeException extends ComponentException
{

    /**
     * Public, unlike the protected no-argument constructor of ComponentException, so this can be
     * thrown without a cause.
     */
    public WrongSensorDataValueTypeException()
    {
        super();
    }

    public WrongSensorDataValueTypeException(Throwable thrw)
    {
        super(thrw);
    }
    
    public WrongSensorDataValueTypeException(Throwable thrw, Localized localized)
    {
        super(thrw, localized);
    }


    private static final long serialVersionUID = 5751855412837930424L;
}
