package com.ibm.wps.util.pool;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Keeps a reference to an object until it is returned to the pool. This class is useful
 * when finding who is holding onto a memory leak.
 */
public class ObjectPoolStatistics implements DebugParser
{
    public static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright Example Vendor 2001, 2008 - " +
    	"All Rights reserved. US Government Users Restricted Rights - " +
    	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ObjectPoolStatistics.class);
    protected static final int LOG_LEVEL = 111;
    
    /**
     * Shared instance of the object pool statistics.
     */
    public static final ObjectPoolStatistics SINGLETON = new ObjectPoolStatistics();
    /**
     * Whether pool debugging is enabled.
     */
    public static final boolean DEBUG_POOLS = LOGGER.isLogging( 112 );

    /**
     * Maps thread to object class to object to the stack captured at get. Identity maps keep
     * objects whose equals match as separate entries.
     */
    protected final Map<Thread, Map<Class, Map<Object,Exception>>> threads = Collections.newIdentityMap( 16 );
    /**
     * Reverse index from each outstanding object to the thread that got it, so putObject finds the
     * entry without scanning.
     */
    protected final Map<Object, Thread> objects = Collections.newIdentityMap( 16 );
    
    /**
     * Captures the current stack trace; overridable by subclasses.
     */
    protected Exception getStackTrace()
    {
    	// The exception is never thrown. It only captures the caller's stack at get time, and an
    	// override can skip that cost.
    	return new Exception();
    }


    /**
     * Streams the outstanding objects as nested threads, thread, class and object elements, each
     * object carrying its recorded stack trace as text.
     */
    private final class LoggingReader extends SAXGenerator {

        public void parse() throws SAXException, IOException {
            startDocument();

            push( "threads" );
            synchronized( ObjectPoolStatistics.this ) {
            for( Iterator<Map.Entry<Thread, Map<Class, Map<Object, Exception>>>> i1=threads.entrySet().iterator(); i1.hasNext(); ) {

                Map.Entry<Thread, Map<Class, Map<Object, Exception>>> thread = i1.next();

                clearAttributes();
                addAttribute( "id", thread.getKey().toString() );
                push( "thread", attributes );

                for( Iterator<Map.Entry<Class, Map<Object, Exception>>> i2=thread.getValue().entrySet().iterator(); i2.hasNext(); ) {

                    Map.Entry<Class,Map<Object,Exception>> classes = i2.next();
                    clearAttributes();
                    addAttribute( "name", classes.getKey().getCanonicalName() );
                    push( "class", attributes );

                    for( Iterator<Map.Entry<Object,Exception>> i3 = classes.getValue().entrySet().iterator(); i3.hasNext(); ) {

                        Map.Entry<Object,Exception> objects = i3.next();
                        clearAttributes();
                        addAttribute( "id", System.identityHashCode( objects.getKey() ) );
                        addAttribute( "class", objects.getKey().getClass().getCanonicalName() );
                        push( "object", attributes );

                        PrintWriter pw = new PrintWriter( getWriter() );
                        objects.getValue().printStackTrace( pw );
                        pw.close();

                        pop();
                    }
                    pop();
                }
                pop();
            }
            }
            pop();

            endDocument();
        }
    }

    public final Source createLoggingSource() {
        // LoggingReader generates all SAX events itself, so the input source stays empty.
        return new SAXSource( new LoggingReader(), new InputSource() );
    }

    /**
     * Stop tracking this object, as it has been returned to the pool.
     * @param o
     */
    public synchronized void putObject( Object o )
    {
        // Removing the reverse entry first yields the thread whose maps hold the object. Emptied
        // inner maps stay in place until compact runs.
        Thread thread = this.objects.remove( o );
        Map classes = this.threads.get( thread );
        if ( classes != null )
        {
            Map objects = (Map)classes.get( o.getClass() );
            if ( objects != null )
            {
                objects.remove( o );
            }
        }
    }

    /**
     * Record the thread that got this object from the pool.
     * @param o
     * @return the passed object
     */
    public synchronized Object getObject( Object o )
    {
        Thread thread = Thread.currentThread();
        // A null object fails here with NullPointerException.
        Class c = o.getClass();
        // A stack is captured on every get, which is the main cost of tracking.
        Exception e = this.getStackTrace();

        Map classes = ( Map )this.threads.get( thread );
        if ( classes == null )
        {
            // The per-thread level is keyed by Class, so a plain hash map is used. Only the
            // objects themselves go in identity maps.
            classes = Collections.newHashMap();
            this.threads.put( thread, classes );
        }

        Map objects = ( Map )classes.get( c );
        if ( objects == null )
        {
            objects = Collections.newIdentityMap( 16 );
            classes.put( c, objects );
        }

        objects.put( o, e );

        // A second get of the same object before a put replaces its recorded stack and owning
        // thread.
        this.objects.put( o, thread );

        return o;
    }

    /**
     * Outputs information about the objects that have not been returned.
     */
    public XMLReader getDumpReader(Map runtimeMapping)
    {
        return new DebugParserBase( this, runtimeMapping )
        {
            public void dump( Object parent ) throws SAXException, IOException
            {
                synchronized( ObjectPoolStatistics.this ) {
                dumpObject( "threads", threads );
                }
            }
        };
    }

    public String toString()
    {
        return Helper.toString( this );
    }

    /**
     * Clears all tracked threads and objects.
     */
    public synchronized void clear()
    {
        this.threads.clear();
        this.objects.clear();
    }

    /**
     * Removes class and thread entries that no longer hold any objects.
     * @return whether the map is empty or not
     */
    public synchronized boolean compact()
    {
        // putObject leaves empty maps behind. Empty class maps are pruned first, so a thread whose
        // classes all emptied is removed in the same pass.
        for ( Iterator threadIterator = this.threads.entrySet().iterator(); threadIterator.hasNext(); )
        {
            Map classes = ( Map )( ( Map.Entry )threadIterator.next() ).getValue();
            for ( Iterator classIterator = classes.entrySet().iterator(); classIterator.hasNext(); )
            {
                Map objects = ( Map )( ( Map.Entry )classIterator.next() ).getValue();
                if ( objects.isEmpty() )
                {
                    classIterator.remove();
                }
            }
            if ( classes.isEmpty() )
            {
                threadIterator.remove();
            }
        }

        // True when no object is outstanding after pruning.
        return this.threads.isEmpty();
    }

    /**
     * Checks whether or not any the statistics hold any information at all.
     * @return whether the statistics hold any information at all
     */
    public synchronized boolean isEmpty()
    {
        // Threads holding only emptied maps still count until compact runs.
        return this.threads.isEmpty();
    }
}
