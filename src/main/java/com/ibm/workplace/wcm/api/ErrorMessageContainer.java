package com.ibm.workplace.wcm.api;

import com.ibm.portal.Localized;

import java.util.List;

/**
 * A container storing the errors of an associated operation.
 *
 */
public interface ErrorMessageContainer {

    /**
     * Returns a List of all errors associated with the enclosing
     * object.
     * <p>
     * Multiple errors are possible. The entries of the List are not
     * necessarily unique. The order of the entries of the List is not
     * specified.
     * <p>
     * This List may contain implementation specific objects which extend
     * the {@link com.ibm.portal.Localized Localized} interface. Additional
     * information about the error may be available on these objects.
     * @return a List containing the errors associated with the
     *         operation, or an empty List if no errors are
     *         reported.
     * @see #containsErrors()
     */
    public List<Localized> getErrors();

    /**
     * Returns true if any errors are associated with the operation, false otherwise.
     * @return true if the operation has errors, false otherwise.
     * @see #getErrors()
     */
    public boolean containsErrors();
}
