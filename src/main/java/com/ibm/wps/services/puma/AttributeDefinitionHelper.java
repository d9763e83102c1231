/*
 * Caches, for user and group attributes, whether each is multi-valued or read-only, plus the names
 * of user attributes required for member type 0, all read from PumaService attribute definitions
 * when an instance is built. getInstance keeps one instance only once its constructor loaded all
 * three without a DataBackendException; otherwise it returns the partial instance uncached, so
 * later calls query the service again. Lookups treat an unknown name as neither multi-valued nor
 * read-only, and the list getters return copies so callers cannot change the cached lists.
 */
package com.ibm.wps.services.puma;

import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionIterator;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributeDefinitionHelper
{
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AttributeDefinitionHelper.class);

    /**
     * Keys are attribute names, values are AttributeWrapper flags.
     */
    private Map iUserDefinitions = new HashMap();
    private Map iGroupDefinitions = new HashMap();
    /**
     * Built on the first getUserAttributes call from the user map keys, in HashMap iteration
     * order.
     */
    private List iUserAttributes = null;
    private List iRequiredUserAttributes = new ArrayList();
    private boolean iComplete = false;
    private static AttributeDefinitionHelper cInstance = null;
    /**
     * Serves only as the lock for getInstance; new String() gives an instance not shared with any
     * interned literal.
     */
    private static String initialized = new String();

    /**
     * Both flags start false and are set true only when the matching metadata value is "1".
     */
    static class AttributeWrapper
    {
        private boolean iReadOnly;
        private boolean iMultiValue;

        protected AttributeWrapper()
        {
        }

        protected boolean isReadOnly()
        {
            return iReadOnly;
        }

        protected boolean isMultiValued()
        {
            return iMultiValue;
        }

        protected void setMultiValued(boolean aValue)
        {
            iMultiValue = aValue;
        }

        protected void setReadOnly(boolean aValue)
        {
            iReadOnly = aValue;
        }

        public String toString()
        {
            StringBuffer buf = new StringBuffer(255);
            buf.append("readOnly-->").append(iReadOnly).append("    ");
            buf.append("multivalued").append(iMultiValue);
            return buf.toString();
        }
    }

    protected boolean existsForUser(String aKey)
    {
        return iUserDefinitions.containsKey(aKey);
    }

    protected boolean existsForGroup(String aKey)
    {
        return iGroupDefinitions.containsKey(aKey);
    }

    protected List getRequiredUserAttibutes()
    {
        // Returns a shallow copy of the list.
        return (List) ((ArrayList) ((ArrayList) iRequiredUserAttributes).clone());
    }

    protected List getUserAttributes()
    {
        if (iUserAttributes == null)
        {
              iUserAttributes = new ArrayList(iUserDefinitions.keySet());
        }

        return (List)((ArrayList)iUserAttributes).clone();
    }

    protected boolean isUserAttributeMultiValued(String aKey)
    {
        return isAttributeMultiValued(aKey, iUserDefinitions);
    }

    protected boolean isGroupAttributeMultiValued(String aKey)
    {
        return isAttributeMultiValued(aKey, iGroupDefinitions);
    }

    protected boolean isUserAttributeReadOnly(String aKey)
    {
        return isAttributeReadOnly(aKey, iUserDefinitions);
    }

    protected boolean isGroupAttributeReadOnly(String aKey)
    {
        return isAttributeReadOnly(aKey, iGroupDefinitions);
    }

    private boolean isAttributeMultiValued(String aKey, Map aMap)
    {
        Object obj = aMap.get(aKey);

        // An unknown name counts as not multi-valued.
        if (obj == null)
            return false;
        else
            return ((AttributeWrapper) obj).isMultiValued();
    }

    private boolean isAttributeReadOnly(String aKey, Map aMap)
    {
        Object obj = aMap.get(aKey);

        if (obj == null)
            return false;
        else
            return ((AttributeWrapper) obj).isReadOnly();
    }

    /**
     * Only one complete instance is kept; its constructor queries PumaService.
     */
    protected static AttributeDefinitionHelper getInstance()
    {
        // The constructor runs while the lock is held, so concurrent callers wait for the service
        // queries instead of building instances of their own.
        synchronized (initialized)
        {
            if (cInstance == null)
            {
                AttributeDefinitionHelper helper = new AttributeDefinitionHelper();
                // An incomplete helper goes back to the caller without being stored, holding
                // whatever maps were filled before the failure.
                if (!helper.iComplete)
                    return helper;
                cInstance = helper;
            }
        }
        return cInstance;
    }

    private AttributeDefinitionHelper()
    {
        if (cLogger.isLogging(110))
            cLogger.entry(110, "AttributeDefinitionHelper");

        PumaService pumaService = (PumaService) ServiceManager.getService(PumaService.class, true);

        // A DataBackendException is only logged. Maps filled before it keep their entries, the
        // rest stay empty, and the instance is still returned but not kept, so the next call retries.
        try
        {
            processAttributeDefinitions(iGroupDefinitions, pumaService.getGroupAttributeDefinitions());
            processAttributeDefinitions(iUserDefinitions, pumaService.getUserAttributeDefinitions());
            // User definitions are fetched a second time here to collect the required names.
            assembleRequiredAttributes(iRequiredUserAttributes, pumaService.getUserAttributeDefinitions());
            // Set only after all three steps finish.
            iComplete = true;
        }
        catch (DataBackendException exc)
        {
            if (cLogger.isLogging(110))
            {
                cLogger.text(
                    110,
                    "AttributeDefinitionHelper",
                    "Exception occurred during attribute retrieval" + exc.getLocalizedMessage());
                cLogger.exit(110, "AttributeDefinitionHelper");
            }
        }
    }

    private void processAttributeDefinitions(Map aMap, AttributeDefinitionSet aSet)
    {
        AttributeDefinitionIterator it = aSet.iterator();
        while (it.hasNext())
        {
            AttributeWrapper wrapper = new AttributeWrapper();
            AttributeDefinition dev = it.next();
            Map map = dev.getMetaData();
            Object obj = map.get("multiValued");

            // The value is cast to String; for example "1" sets the flag, while "0" or a missing
            // entry leaves it false.
            if (obj != null && ((String) obj).equals("1"))
            {
                wrapper.setMultiValued(true);
            }

            obj = map.get("readOnly");
            if (obj != null && ((String) obj).equals("1"))
            {
                wrapper.setReadOnly(true);
            }

            // A name seen twice keeps only the later wrapper.
            aMap.put(dev.getName(), wrapper);
        }
    }

    private void assembleRequiredAttributes(List aList, AttributeDefinitionSet aSet)
    {
        AttributeDefinitionIterator it = aSet.iterator();
        while (it.hasNext())
        {
            AttributeDefinition dev = it.next();
            Map map = dev.getMetaData();
            Object obj = map.get("requiredForMemberTypes");
            if (obj != null)
            {
                // The name is added once if any element is 0; the break stops repeats, so {2, 0,
                // 0} adds it one time.
                short[] tmp = (short[]) obj;
                for (int i = 0; i < tmp.length; i++)
                {
                    if (tmp[i] == 0)
                    {
                        aList.add(dev.getName());
                        break;
                    }
                }
            }
        }

    }

    protected String dumpForUser(String key)
    {
        return dump(iUserDefinitions, key);
    }

    protected String dumpForGroup(String key)
    {
        return dump(iGroupDefinitions, key);
    }

    private String dump(Map aMap, String aKey)
    {
        StringBuffer buf = new StringBuffer(255);
        // An unknown key appends null, giving "key->null"; a known one gives for example
        // "cn->readOnly-->false    multivaluedtrue".
        buf.append(aKey).append("->").append((AttributeWrapper) aMap.get(aKey));

        return buf.toString();
    }
}
