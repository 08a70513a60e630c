package app.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    private final Storage implStorage;

    public ThreadLocalRandomSource() {
        Storage storage = new Storage();
        this.implStorage = storage;
    }

    @Override // app.random.RandomSource
    public Random getRandom() {
        // A null from storage fails the check below before the cast to Random is tried.
        Object obj = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
