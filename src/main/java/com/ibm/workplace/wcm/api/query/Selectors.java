package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.api.Library;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;

/**
 * <p>Builds selectors based on the information for objects of type <code>Item</code>.</p>
 * 
 * @see Library
 */
public final class Selectors {
    /**
     * Null until setFactory is called. While null, every builder in this class throws
     * IllegalStateException.
     */
    private static Factory factory;

    /**
     * Package-private, so only code in this package installs the factory. A later call replaces
     * the earlier one.
     */
    static void setFactory(Factory factory) {
        Selectors.factory = factory;
    }

    /**
     * <p>Create a {@link Selector} to ensure that the target objects are of the supplied type. These 
     * are NOT Derived-Type comparisons.</p>
     * <p>Target type (e.g. ContentAuthoring) <code>=</code> <i>type</i>.  
     * 
     * @param type a {@link Class} extending {@link Item}
     * @return a Selector
     */
    public static Selector typeEquals(Class<? extends Item> type) {
        return getFactory().typeEquals(type);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the target objects are of one of the supplied types. These
     * are NOT Derived-Type comparisons.</p>
     * <p><i>typeIn</i><code>(</code> type<sub>1</sub><code>,</code> type<sub>2</sub><code>,</code> &hellip; type<sub>n</sub><code>)</code>
     * 
     * @param types an array of {@link Class} objects extending {@link Item}
     * @return a Selector
     */
    public static Selector typeIn(Class<? extends Item> ... types) {
        // The array is forwarded as is. The varargs and Collection forms call separate factory
        // overloads, so both must be implemented.
        return getFactory().typeIn(types);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the target objects are of one of the supplied types. These
     * are NOT Derived-Type comparisons.</p>
     * <p><i>typeIn</i><code>(</code> type<sub>1</sub><code>,</code> type<sub>2</sub><code>,</code> &hellip; type<sub>n</sub><code>)</code>
     * 
     * @param types a Collection of <code>Class&lt;?> extends </code>{@link Item} objects
     * @return a Selector
     */
    public static Selector typeIn(Collection<Class<? extends Item>> types) {
        return getFactory().typeIn(types);
    }

    /**
     * <p>Create a {@link Selector} to ensure that target objects have the same identity as the supplied <code>id</code>.</p>
     * <p>&#181; <code>.getId()</code> = <i>id</i>.  
     * 
     * @param id an Identity
     * @return a Selector
     */
    public static Selector idEquals(Identity id) {
        return getFactory().idEquals(id);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the id of target objects are in one of the supplied identities.</p>
     * <p>&#181; <code>.getId()</code> <i> in </i><code>(</code> id<sub>1</sub><code>,</code> id<sub>2</sub><code>,</code> &hellip; id<sub>n</sub><code>)</code>
     * 
     * @param ids an array of Identity objects
     * @return a Selector
     */
    public static Selector idIn(Identity ... ids) {
        return getFactory().idIn(ids);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the id of target objects are in one of the supplied identities.</p>
     * <p>&#181; <code>.getId()</code> <i> in </i><code>(</code> id<sub>1</sub><code>,</code> id<sub>2</sub><code>,</code> &hellip; id<sub>n</sub><code>)</code>
     * 
     * @param ids a Collection of Identity objects
     * @return a Selector
     */
    public static Selector idIn(Collection<? extends Identity> ids) {
        // The wildcard accepts a collection of any Identity subtype.
        return getFactory().idIn(ids);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the name of the target objects are the same as the supplied value.</p>
     * <p>&#181;.getName() <i>=</i> <code>"</code><i>name<i><code>"</code>.  
     * 
     * @param name a String
     * @return a Selector
     */
    public static Selector nameEquals(String name) {
        return getFactory().nameEquals(name);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the name of the target objects match the supplied <i>pattern</i>.</p>
     * <p> &#181;.getName() <i> like </i>'pattern'</code>.  
     * 
     * @param pattern a <code>String</code> name pattern to match.
     * @return a Selector
     */
    public static Selector nameLike(String pattern) {
        // The pattern string is forwarded unchanged, so its matching syntax is whatever the
        // factory applies.
        return getFactory().nameLike(pattern);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the name of the target objects are one of the supplied value.</p>
     * <p>&#181;.getName() <i> in </i><code>(</code> name<sub>1</sub>, name<sub>2</sub>, &hellip;  name<sub>n</sub> <code>)</code>.  
     * 
     * @param names an array of String's representing names
     * @return a Selector
     */
    public static Selector nameIn(String ... names) {
        return getFactory().nameIn(names);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the name of the target objects are one of the supplied value.</p>
     * @return a Selector
     */
    public static Selector nameIn(Collection<String> names) {
        // Same selection as the varargs form, but through the factory's Collection overload.
        return getFactory().nameIn(names);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the title of the target objects are the same as the supplied value.</p>
     * <p>&#181;.getTitle() = &#8220;</code><i>title</i>&#8221;.  
     * 
     * @param title a String
     * @return a Selector
     */
    public static Selector titleEquals(String title) {
        return getFactory().titleEquals(title);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the title of the target objects match the supplied <i>pattern</i>.</p>
     * <p>&#181;.getTitle() like &#8220;pattern&#8221;</code>.  
     * 
     * @param pattern a <code>String</code> title pattern to match.
     * @return a Selector
     */
    public static Selector titleLike(String pattern) {
        return getFactory().titleLike(pattern);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the title of the target objects are one of the supplied value.</p>
     * <p>&#181;.getTitle() <i> in </i><code>(</code> name<sub>1</sub>, name<sub>2</sub>, &hellip;  name<sub>n</sub> <code>)</code>.  
     * 
     * @param titles an array of String's representing titles
     * @return a Selector
     */
    public static Selector titleIn(String ... titles) {
        return getFactory().titleIn(titles);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the title of the target objects are one of the supplied value.</p>
     * @return a Selector
     */
    public static Selector titleIn(Collection<String> titles) {
        return getFactory().titleIn(titles);
    }
    
    /**
     * Throws only if factory is still null after the service lookup, which may install one.
     */
    private static Factory getFactory() {
        if (factory == null) {
            // look up the service before failing on the missing factory
            synchronized (WebContentService.class) {
                // The returned service is discarded, so the call runs only for its side effects.
                // The lock on WebContentService.class is shared with the other builder classes, so
                // these lookups never run concurrently.
                if (factory == null)
                    ServiceManager.getService(WebContentService.class);
            }
            if (factory == null)
                throw new IllegalStateException("not initalized");
        }
        return factory;
    }
    
    //
    // Library Selectors 
    //
    
    /**
     * <p>Create a {@link Selector} to ensure that the {@link Library} of the target objects are the same as the supplied library.</p>
     * <p>&#181;.getLibrary() <i>=</i> <i>library<i></code>.  
     * 
     * @param library a {@link Library}
     * @return a Selector
     */
    public static Selector libraryEquals(Library library) {
        return getFactory().libraryEquals(library);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the {@link Library} of the target objects are one of the supplied libraries.</p>
     * <p>&#181;.getLibrary() <i> in </i><code>(</code> lib<sub>1</sub>, lib<sub>2</sub>, &hellip; lib<sub>n</sub> <code>)</code>.
     * 
     * @param libraries an array of Library objects
     * @return a Selector
     */
    public static Selector libraryIn(Library... libraries) {
        return getFactory().libraryIn(libraries);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the {@link Library} of the target objects are one of the supplied libraries.</p>
     * <p>&#181;.getLibrary() <i> in </i><code>(</code> lib<sub>1</sub>, lib<sub>2</sub>, &hellip; lib<sub>n</sub> <code>)</code>.
     * 
     * @param libraries a Collection of Library objects
     * @return a Selector
     */
    public static Selector libraryIn(Collection<? extends Library> libraries) {
        // The wildcard accepts a collection of any Library subtype.
        return getFactory().libraryIn(libraries);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the creator of the target objects are the same as the supplied value.</p>
     * <p>&#181;.getCreator() <i>=</i> <code>"</code><i>creator<i><code>"</code>.  
     * 
     * @param creator a String
     * @return a Selector
     */
    public static Selector creatorEquals(String creator) {
        return getFactory().creatorEquals(creator);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the creator of the target objects are one of the supplied values.</p>
     * <p>&#181;.getCreator() <i> in </i><code>(</code> creator<sub>1</sub>, creator<sub>2</sub>, &hellip;  creator<sub>n</sub> <code>)</code>.  
     * 
     * @param creators an array of Strings, each representative of a Person
     * @return a Selector
     */

    public static Selector creatorIn(String ... creators) {
        return getFactory().creatorIn(creators);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the creator of the target objects are one of the supplied values.</p>
     * <p>&#181;.getCreator() <i> in </i><code>(</code> creator<sub>1</sub>, creator<sub>2</sub>, &hellip;  creator<sub>n</sub> <code>)</code>.  
     * 
     * @param creators a Collection of Strings, each representative of a Person
     * @return a Selector
     */
    public static Selector creatorIn(Collection<String> creators) {
        return getFactory().creatorIn(creators);
    }

    /**
     * The public name is authorsContain, while the factory method is authorsContains.
     */
    public static Selector authorsContain(String author) {
        return getFactory().authorsContains(author);
    }
    
    /**
     * A call with exactly one String resolves to the single-value overload above, not to this
     * varargs form.
     */
    public static Selector authorsContain(String ... authors) {
        return getFactory().authorsContains(authors);
    }
    
    public static Selector authorsContain(Collection<String> authors) {
        return getFactory().authorsContains(authors);
    }

    /**
     * The public name is ownersContain, while the factory method is ownersContains.
     */
    public static Selector ownersContain(String owner) {
        return getFactory().ownersContains(owner);
    }

    /**
     * A call with exactly one String resolves to the single-value overload above, not to this
     * varargs form.
     */
    public static Selector ownersContain(String ... owners) {
        return getFactory().ownersContains(owners);
    }

    public static Selector ownersContain(Collection<String> owners) {
        return getFactory().ownersContains(owners);
    }

    /**
     * Protected inside a final class, so implementations can come only from this package.
     */
    protected interface Factory
    {
        Selector typeEquals(Class<? extends Item> type);

        Selector typeIn(Class<? extends Item> ... types);

        Selector typeIn(Collection<Class<? extends Item>> type);
        
        Selector idEquals(Identity id);
        
        Selector idIn( Identity ... ids);
        
        Selector idIn( Collection<? extends Identity> ids);
        
        Selector nameEquals(String name);

        Selector nameLike(String name);
        
        Selector nameIn(String ... names);

        Selector nameIn(Collection<String> names);

        Selector titleEquals(String title);

        Selector titleLike(String title);
        
        Selector titleIn(String ... titles);

        Selector titleIn(Collection<String> titles);
        
        Selector libraryEquals(Library library);
        
        Selector libraryIn( Library... libraries);
        
        Selector libraryIn( Collection<? extends Library> libraries);
        
        Selector creatorEquals( String creator );
        
        Selector creatorIn( String... creators );
        
        Selector creatorIn( Collection<String> creators );
        
        Selector authorsContains( String author );
        
        Selector authorsContains( String... authors );
        
        Selector authorsContains( Collection<String> authors );
        
        Selector ownersContains( String owner );
        
        Selector ownersContains( String ... owners );
        
        Selector ownersContains( Collection<String> owners );
    }
    
}
