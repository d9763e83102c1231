/*
 * Implements the Conjunct model object, a possibly negated OR-group of Condition objects that
 * lives inside a WhereClause. The conditions form a containment list (feature 0), the owning
 * clause is the container link (feature 1) and negation is a boolean attribute (feature 2).
 * setContainingClause, eInverseAdd, eInverseRemove and eBasicRemoveFromContainer together keep
 * both ends of the clause–conjunct link in step. They collect notifications in a chain that is
 * dispatched once at the end. toString renders the group as query text such as NOT (A OR B).
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.Condition;
import com.ibm.wps.wpai.mediator.sap.Conjunct;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.WhereClause;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Conjunct</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ConjunctImpl#getDisjunctiveConditions <em>Disjunctive Conditions</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ConjunctImpl#getContainingClause <em>Containing Clause</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ConjunctImpl#isNegated <em>Negated</em>}</li>
 * </ul>
 * </p>
 */
public class ConjunctImpl extends EObjectImpl implements Conjunct
{
    protected ConjunctImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return SapPackage.eINSTANCE.getConjunct();
    }

    /**
     * The cached value of the '{@link #getDisjunctiveConditions() <em>Disjunctive Conditions</em>}' containment reference list.
     * @see #getDisjunctiveConditions()
     */
    protected EList disjunctiveConditions = null;

    /**
     * Creates the list on first access, so the field stays null until it is used. The list owns
     * its elements under feature 0: adding a Condition makes this conjunct its container, and
     * removing one detaches it.
     */
    public EList getDisjunctiveConditions()
    {
        if (disjunctiveConditions == null)
        {
            disjunctiveConditions = new EObjectContainmentEList(Condition.class, this, 0);
        }
        return disjunctiveConditions;
    }

    /**
     * The container counts as the owning clause only when it holds this object through feature 1;
     * any other container yields null.
     */
    public WhereClause getContainingClause()
    {
        if (eContainerFeatureID != 1) return null;
        return (WhereClause)eContainer;
    }

    /**
     * Acts when the clause really changes, or when the same object currently holds this one under
     * another feature. It rejects a clause that is this conjunct or lies beneath it, since that
     * would form a containment cycle. It then detaches from the old container, adds this object to
     * the new clause's feature 0, records the new container under feature 1 and dispatches all
     * collected notifications together. When nothing changes it still sends a SET with equal old
     * and new values.
     */
    public void setContainingClause(WhereClause newContainingClause)
    {
        if (newContainingClause != eContainer || (eContainerFeatureID != 1 && newContainingClause != null))
        {
            if (EcoreUtil.isAncestor(this, newContainingClause))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newContainingClause != null)
                msgs = ((InternalEObject)newContainingClause).eInverseAdd(this, 0, WhereClause.class, msgs);
            msgs = eBasicSetContainer((InternalEObject)newContainingClause, 1, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newContainingClause, newContainingClause));
    }

    /**
     * The default value of the '{@link #isNegated() <em>Negated</em>}' attribute.
     * @see #isNegated()
     */
    protected static final boolean NEGATED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isNegated() <em>Negated</em>}' attribute.
     * @see #isNegated()
     */
    protected boolean negated = NEGATED_EDEFAULT;

    public boolean isNegated()
    {
        return negated;
    }

    /**
     * Sends a SET notification for feature 2 with the old and new flags whenever listeners exist,
     * even if the value is unchanged.
     */
    public void setNegated(boolean newNegated)
    {
        boolean oldNegated = negated;
        negated = newNegated;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldNegated, negated));
    }

    /**
     * Called from the other end when a clause adds this conjunct. For feature 1 it first detaches
     * from any current container, so a conjunct sits in at most one container, and then records
     * the new one. Negative ids stand for container links without a named opposite and take the
     * same detach-then-set path.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 1:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 1, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Called from the other end when it lets go. Feature 0 removes a Condition from the list
     * without calling back into that Condition, and feature 1 clears the container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    return ((InternalEList)getDisjunctiveConditions()).basicRemove(otherEnd, msgs);
                case 1:
                    return eBasicSetContainer(null, 1, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Asks the current container to drop this object. A clause holding it through feature 1
     * removes it from that clause's feature 0. A negative container id is turned into the opposite
     * feature id by subtracting it from EOPPOSITE_FEATURE_BASE.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        if (eContainerFeatureID >= 0)
        {
            switch (eContainerFeatureID)
            {
                case 1:
                    return eContainer.eInverseRemove(this, 0, WhereClause.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Feature 2 is boxed as a shared Boolean constant, and the resolve flag is ignored for all
     * three known features.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getDisjunctiveConditions();
            case 1:
                return getContainingClause();
            case 2:
                return isNegated() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Feature 0 replaces the whole list with clear then addAll, so the old conditions lose their
     * container before the new ones are added; a value that is not a Collection throws
     * ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                {
                getDisjunctiveConditions().clear();
                getDisjunctiveConditions().addAll((Collection) newValue);
                }
                return;
            case 1:
                setContainingClause((WhereClause) newValue);
                return;
            case 2:
                // Unboxes the value, so a null Boolean throws NullPointerException.
                setNegated(((Boolean) newValue));
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                getDisjunctiveConditions().clear();
                return;
            case 1:
                setContainingClause((WhereClause) null);
                return;
            case 2:
                setNegated(NEGATED_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Feature 0 is set only when the list exists and is non-empty, and feature 1 only when a
     * clause holds this object through feature 1.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return disjunctiveConditions != null && !disjunctiveConditions.isEmpty();
            case 1:
                return getContainingClause() != null;
            case 2:
                return negated != NEGATED_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Returns an empty string when there are no conditions, even if negated. A single condition is
     * printed bare, while two or more are joined by OR inside parentheses. For example, with
     * conditions A, B and C and negation on, the loop appends "A OR " and "B OR ", then "C)"
     * closes it, giving "NOT (A OR B OR C)"; one negated condition A gives "NOT A".
     */
    public String toString()
    {
        // Going through the getter here creates the empty list if none exists yet.
        int sz = getDisjunctiveConditions().size(); 

        if (sz == 0)
            return "";

        StringBuffer sbuf = new StringBuffer();
        if (isNegated())
            sbuf.append("NOT ");

        if (sz == 1)
        {
            sbuf.append(getDisjunctiveConditions().get(0).toString());
        }
        else
        {
            sbuf.append("(");
            Condition c = null;
            for (int i = 0; i < sz-1; i++)
            {
                c = (Condition) getDisjunctiveConditions().get(i); 
                sbuf.append(c.toString()).append(" OR ");
            }
            c = (Condition) getDisjunctiveConditions().get(sz-1); 
            sbuf.append(c.toString()).append(")");
        }

        return sbuf.toString();
    }
} //ConjunctImpl
