/*
 * A resolution bean that adds a mode (by default "view") to the inherited request state and strips
 * the five data-source keys out of parameter maps. The copy constructor backs clone, while dispose
 * and reset put the mode back and clear the inherited state so an instance can be reused.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.Disposable;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.resolver.impl.ResolutionBean;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ContentHandlerBean
    extends ResolutionBean
    implements Cloneable, Disposable, Constants
{
   @SuppressWarnings("hiding")
   private static final String COPYRIGHT =
        "(C) Copyright Example Corp. All Rights reserved."; //$NON-NLS-1$

    /**
     * Copies the parameters, without the data source keys, into a new map.
     */
    public static Map<String,String[]> copyDataSourceParameters(
        final Map<? extends String,? extends String[]> parameters)
    {
        assert parameters != null;

        Map<String,String[]> result;
        
        // An empty input gives the shared EMPTY_MAP rather than a new map.
        if (parameters.isEmpty())
        {
            result = EMPTY_MAP;
        }
        else
        {
            result = Collections.newHashMap();

            copyDataSourceParameters(result, parameters);
        }

        return result;
    }

    public static Map<? super String,? super String[]> copyDataSourceParameters(
        final Map<? super String,? super String[]> target,
        final Map<? extends String,? extends String[]> source)
    {
        assert target != null;
        assert source != null;

        // Copying first and then removing also deletes any of those keys the target already held
        // before this call.
        target.putAll(source);

        target.keySet().removeAll(DATA_SOURCE_KEYS);

        return target;
    }

    /**
     * The same five names as IGNORED_KEYS; matching is exact and case-sensitive, so "URI" is kept.
     */
    private static final Set<String> DATA_SOURCE_KEYS =
        new HashSet<String>(Arrays.asList(new String[]{"digest", "uri", "mode", "verb", "pragma"})); //$NON-NLS-5$

    public static final String DEFAULT_VERB =
        "view"; //$NON-NLS-1$

    private String mode;

    public ContentHandlerBean()
    {
        this(DEFAULT_VERB);
    }

    protected ContentHandlerBean(
        final ContentHandlerBean bean)
    {
        super(bean);

        this.mode = bean.mode;
    }

    /**
     * Relies on the superclass no-argument constructor; the mode may be null.
     */
    public ContentHandlerBean(
        final String mode)
    {
        this.mode = mode;
    }

    @Override
    public ContentHandlerBean clone()
    {
        // Copies through the copy constructor rather than Object.clone, so the superclass copy
        // constructor decides how its state is duplicated.
        return new ContentHandlerBean(this);
    }

    public Map<String,String[]> copyDataSourceParameters()
    {
        return copyDataSourceParameters(getParameterMap());
    }

    @Override
    public void dispose()
    {
        super.dispose();

        // Runs after the superclass dispose so the instance goes back to the default mode.
        this.mode = DEFAULT_VERB;
    }

    @Override
    public XMLReader getDumpReader(final Map properties)
    {
        // Wraps the superclass reader so a dump shows the mode and the POC URIs along with the
        // inherited output.
        return
            new DebugParserBase(this, properties, super.getDumpReader(properties))
            {
                @Override
                public void dump(final Object source)
                    throws SAXException, IOException
                {
                    dumpString("mode", ContentHandlerBean.this.getMode());

                    dumpObject("uris", ContentHandlerBean.this.getPocURIs());
                }
            };
    }

    public String getMode()
    {
        return mode;
    }

    @Override
    protected boolean isValid()
    {
        return super.isValid() && isValid(mode);
    }

    public void reset(
        final String mode)
    {
        this.mode = mode;

        // The mode is set before clear() runs.
        clear();
    }

    public void setMode(
        final String mode)
    {
        this.mode = mode;
    }
}
