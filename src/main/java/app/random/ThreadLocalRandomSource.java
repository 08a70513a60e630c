/*
 * Supplies RandomSource with a Random read from this object's own Storage on every getRandom call,
 * and throws rather than returning null.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    private final Storage implStorage;

    public ThreadLocalRandomSource() {
        this.implStorage = new Storage();
    }

    @Override
    public Random getRandom() {
        // A null from storage fails the check below.
        Random random = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
