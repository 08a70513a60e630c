/*
 * Each thread's first get creates its own new, unseeded Random.
 */
package app.random;

import java.util.Random;

/** Holds one java.util.Random per thread for ThreadLocalRandomSource. */
final class Storage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
