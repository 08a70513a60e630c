/*
 * Hands out a new ThreadLocalRandomSource on every call to defaultRandom; no instance is cached or
 * shared.
 */
package platform;

import app.random.RandomBase;
import app.random.ThreadLocalRandomSource;

/** Supplies the platform's default RandomBase. */
public final class ServiceLoaderHolder {
    public static final class ServiceLoaderImpl {
        public static RandomBase defaultRandom() {
            return new ThreadLocalRandomSource();
        }
    }
}
