package com.ibm.wps.state.portlet;

import com.ibm.portal.state.portlet.PortletStateHolder;
import com.ibm.portal.state.portlet.UnmodifiablePortletStateHolder;
import com.ibm.utilities.collections.stl.Algorithm;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import javax.portlet.ResourceURL;

/**
 * Equality, hash code and string form shared by the portlet state holders: two holders are equal
 * when their kind (action, resource), mode, window state, resource ID, cacheability and parameters
 * (compared value by value) are equal, whatever class holds them.
 */
public abstract class AbstractPortletStateHolderImpl implements PortletStateHolder, Serializable
{
   private static final long serialVersionUID = 85L;

   /**
    * Returns the constant of the standard cache level that equals the given cacheability, so that
    * equal cacheabilities share one instance; any other value is returned as it is.
    */
   protected static String boxCachebility(final String aCacheability)
   {
      if (ResourceURL.PAGE.equals(aCacheability))
         return ResourceURL.PAGE;
      if (ResourceURL.PORTLET.equals(aCacheability))
         return ResourceURL.PORTLET;
      if (ResourceURL.FULL.equals(aCacheability))
         return ResourceURL.FULL;
      return aCacheability;
   }

   /**
    * Computes the hash code of a portlet state from the same values that {@link #equals(Object)}
    * compares.
    */
   protected static int hashCode(final PortletStateHolder aState)
   {
      int result = (aState.isAction() ? 1 : 0) + (aState.isResource() ? 2 : 0);
      result = 31 * result + hash(aState.getPortletMode());
      result = 31 * result + hash(aState.getWindowState());
      result = 31 * result + hash(aState.getResourceID());
      result = 31 * result + hash(boxCachebility(aState.getCacheability()));
      final Map<String, String[]> parameters = aState.getParameters();
      if (parameters != null)
      {
         for (final Map.Entry<String, String[]> entry : parameters.entrySet())
            result += hash(entry.getKey()) ^ Arrays.hashCode(entry.getValue());
      }
      return result;
   }

   private static int hash(final Object anObject)
   {
      return (anObject != null) ? anObject.hashCode() : 0;
   }

   private static boolean equalParameters(final Map<String, String[]> aLHS, final Map<String, String[]> aRHS)
   {
      final boolean lhsEmpty = aLHS == null || aLHS.isEmpty();
      final boolean rhsEmpty = aRHS == null || aRHS.isEmpty();
      if (lhsEmpty || rhsEmpty)
         return lhsEmpty == rhsEmpty;
      if (aLHS.size() != aRHS.size())
         return false;
      for (final Map.Entry<String, String[]> entry : aLHS.entrySet())
      {
         if (!aRHS.containsKey(entry.getKey()) || !Arrays.equals(entry.getValue(), aRHS.get(entry.getKey())))
            return false;
      }
      return true;
   }

   public boolean equals(final Object anObject)
   {
      if (anObject == this)
         return true;
      if (!(anObject instanceof PortletStateHolder))
         return false;
      final PortletStateHolder other = (PortletStateHolder) anObject;
      return isAction() == other.isAction() && isResource() == other.isResource()
         && Algorithm.equal(getPortletMode(), other.getPortletMode())
         && Algorithm.equal(getWindowState(), other.getWindowState())
         && Algorithm.equal(getResourceID(), other.getResourceID())
         && Algorithm.equal(boxCachebility(getCacheability()), boxCachebility(other.getCacheability()))
         && equalParameters(getParameters(), other.getParameters());
   }

   public abstract UnmodifiablePortletStateHolder clone();

   public int hashCode()
   {
      return hashCode(this);
   }
}
