/*
 * nextBits returns one nextInt, all 32 bits, from whatever Random getRandom gives on each call.
 */
package app.random;

import java.util.Random;

/** A RandomBase whose bits come from a java.util.Random that the subclass supplies. */
public abstract class RandomSource extends RandomBase {
    public abstract Random getRandom();

    @Override
    public int nextBits() {
        return getRandom().nextInt();
    }
}
