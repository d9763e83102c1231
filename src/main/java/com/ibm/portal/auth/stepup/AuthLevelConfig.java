package com.ibm.portal.auth.stepup;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;

import java.util.Iterator;

/**
 * An authentication level of the step-up authentication: its name, its weight (a stronger level
 * weighs more), its localized title and description, and its init parameters.
 */
public interface AuthLevelConfig extends Identifiable, Localized {

    public String getName();

    public int getWeight();

    /**
     * @return the value of the init parameter, or null
     */
    public String getInitParam(String name);

    /**
     * @return the names of the init parameters
     */
    public Iterator getInitParams();
}
