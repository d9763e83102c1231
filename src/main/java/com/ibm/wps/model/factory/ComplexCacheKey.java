package com.ibm.wps.model.factory;

/**
 * Key built from an ordered list of non-null parts. It is equal to another key only when the
 * lengths match and each part is equal at the same position.
 */
public class ComplexCacheKey implements CacheKey
{
//----------------------------------------------------------------------------------------------------------------------------
//                                                                                                                 Constructors
//----------------------------------------------------------------------------------------------------------------------------

    public ComplexCacheKey(final Object[] aReferenceList)
    {
        // These checks run only with assertions enabled. Without them, a null part fails with a
        // NullPointerException in the hash loop below.
        assert aReferenceList != null;
        assert aReferenceList.length > 0;
        
        // The caller's array is kept, not copied. Changing an element afterwards leaves the stored
        // hash stale.
        iList = aReferenceList;
        
        int c = 0;
        for(int i = 0; i < aReferenceList.length; i++)
        {
            // The sum ignores order, so {a,b} and {b,a} share a hash but are not equal. Overflow
            // wraps, which does not affect hashing.
            c += ( aReferenceList[i] ).hashCode();
        }
        iHashCode = c;
        
        // With assertions on, parts whose hashes sum to zero are rejected, for example parts
        // hashing to 5 and -5.
        assert iHashCode != 0;
    }
    
    public ComplexCacheKey(final Object a, final Object b)
    {
        this( new Object[]{a, b} );
    }
    
    public ComplexCacheKey(final Object a, final Object b, final Object c)
    {
        this( new Object[]{a, b, c} );
    }
    
//----------------------------------------------------------------------------------------------------------------------------
//                                                                                                              Implimentation
//----------------------------------------------------------------------------------------------------------------------------

    public boolean equals(final Object aObject)
    {
        boolean result = false;  //  Assume not equal
        if ( aObject instanceof ComplexCacheKey )
        {
            final ComplexCacheKey o = (ComplexCacheKey)aObject;
            // Comparing the cached hash and the length first avoids element comparisons for most
            // mismatches.
            if ( iHashCode == o.iHashCode && iList.length == o.iList.length )
            {
                //  Before we bother with a full on compare just check that the
                //  hash codes and list sizes are the same.
                result = true;  //  Assume now it is
                
                for(int i = 0; i < iList.length; i++)
                {
                    if ( !iList[i].equals(o.iList[i]) )
                    {
                        result = false;  //  It isn't equal, correct this assumption
                        break;
                    }
                }
            }
        }
        
        return result;
    }

    public int hashCode()
    {
        return iHashCode;
    }

    public String toString()
    {
        final StringBuffer sb = new StringBuffer("ComplexCacheKey{");
        for(int i = 0; i < iList.length; i++)
        {
            sb.append( iList[i] );
            if ( i < iList.length - 1 )
            {
                sb.append(",");
            }
        }
        sb.append("}");
        return sb.toString();
    }

//----------------------------------------------------------------------------------------------------------------------------
//                                                                                               Implementation Internal Only
//----------------------------------------------------------------------------------------------------------------------------

    private final Object[] iList;
    //  The list of keys encapsulated in this cache key.
    
    private final int iHashCode;
    //  The summary hash code for this cache key, precalculated once in the
    //  constructor as the list is not changed afterwards.
}
