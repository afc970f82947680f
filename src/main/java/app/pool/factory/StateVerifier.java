package app.pool.factory;

import androidx.annotation.NonNull;

/**
 * Debug helper for pooled objects.
 */
public abstract class StateVerifier {
    public StateVerifier() {}

    /**
     * Returns a new {@link StateVerifier}.
     */
    @NonNull
    public static StateVerifier create() {
        return new DefaultStateVerifier();
    }

    /**
     * Throws an exception if this object is marked as released.
     */
    public abstract void throwIfReleased();

    /**
     * Sets whether or not this object is currently released and being stored in a pool.
     */
    public abstract void setReleased(boolean isReleased);

    /**
     * The flag is volatile so that setReleased on one thread is visible to throwIfReleased on
     * another.
     */
    public static class DefaultStateVerifier extends StateVerifier {

        public volatile boolean isReleased;

        public DefaultStateVerifier() {
            super();
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void throwIfReleased() {
            // Throws only between release and the next acquire. FactoryPool sets the flag on
            // release and clears it on acquire.
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
