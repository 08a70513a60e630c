/*
 * Exposes one shared random source, read from ServiceLoaderHolder when the class loads, through
 * getDefault and through Companion, a Default whose nextBits forwards to that source on each call.
 * Companion is built first, and its constructor reads no state, so the order of the two static
 * fields does not affect its construction.
 */
package app.random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import platform.ServiceLoaderHolder;

public abstract class RandomBase {
    public static final Default Companion = new Default(null);
    private static final RandomBase DEFAULT_INSTANCE = ServiceLoaderHolder.ServiceLoaderImpl.defaultRandom();

    public abstract int nextBits();

    public static final class Default extends RandomBase implements Serializable {
        private Default() {
        }

        public Default(DefaultConstructorMarker syntheticMarker) {
            this();
        }

        @Override
        public int nextBits() {
            // The static field is read on every call rather than stored in Default, so Companion
            // keeps no state of its own.
            return RandomBase.getDefault().nextBits();
        }

        // Serialized as a stateless proxy that resolves back to the shared instance.
        private final Object writeReplace() {
            return SerializedForm.INSTANCE;
        }

        private static final class SerializedForm implements Serializable {
            private static final long serialVersionUID = 0;
            public static final SerializedForm INSTANCE = new SerializedForm();

            private SerializedForm() {
            }

            /**
             * Deserialization returns Companion itself, so a round trip does not produce a second
             * Default.
             */
            private final Object readResolve() {
                return RandomBase.Companion;
            }
        }
    }

    public static final RandomBase getDefault() {
        return DEFAULT_INSTANCE;
    }
}
