/*
 * Static helpers for null-tolerant equality, position-sensitive hashing over several values, and
 * an unchecked generic cast.
 */
package oracle.jdeveloper.oer1013.impl;

import java.util.Collection;
import java.util.Iterator;

public final class ObjectUtil {

    /**
     * A null argument at position i adds PRIMES[i % 20], so nulls in different positions change
     * the hash differently.
     */
    static final int[] PRIMES = new int[] { 11, 13, 17, 19, 23, 29, 37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83, 89, 97 };

    private ObjectUtil() {

    }

    /**
     * Two nulls are equal, and a null is never equal to a non-null.
     */
    public static boolean equalsWithNull(Object o1,Object o2) {
        if (o1 == null) {
            if (o2 == null) 
                return true;
            return false;
        } else {
            if (o2 == null) {
                return false;
            }
            return o1.equals(o2);
        }
    }
    
    /**
     * Starts at 1 and folds each argument in with multiplier 31, and a Collection adds each
     * element's hash in iteration order. Example: (null, "a") gives 31*1+11 = 42, then 31*42+97 =
     * 1399. An empty call returns 1.
     */
    public static int hashCodeWithNull(Object ... args) {
        int hash = 1;
        int delta = 31;
        if (args == null) {
            throw new IllegalArgumentException("Must have a least one argument.");
        }

        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                hash = (delta * hash) + (PRIMES[i % PRIMES.length]);
            } else if(args[i] instanceof Collection){
                Collection c = (Collection)args[i];
                Iterator iter = c.iterator();
                while(iter.hasNext()){
                    hash = (delta * hash) + iter.next().hashCode();
                }
            } else {
                hash = (delta * hash) + args[i].hashCode();
            }
        }
        return hash;
    }
    
    /**
     * The cast is unchecked, so a wrong type only fails later, where the result is used as T.
     */
    public static <T> T unsafeCast(Object x){
        @SuppressWarnings("unchecked")
        T tmp = (T) x;
        return tmp;
    }
}
