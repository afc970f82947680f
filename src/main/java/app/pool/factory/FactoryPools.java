package app.pool.factory;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Factories for creating instances of common {@link Pools.Pool} types.
 */
public final class FactoryPools {

    /**
     * Creates a new {@link Pools.Pool} that contains instances of the given
     * {@link Poolable} implementation using the given {@link Factory} to create new
     * instances when the pool is empty.
     *
     * @param pool    The Pool to store the objects in.
     * @param factory The {@link Factory} to use to create new instances when
     *                the pool is empty.
     * @param <T>     The {@link Poolable} implementation this pool will contain.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        // Delegates with the shared no-op resetter, so a released object goes back into the pool
        // unchanged. Only the released flag of a Poolable is touched.
        return createWithResetter(pool, factory, FactoryPools.<T>emptyResetter());
    }

    /**
     * Creates a new {@link Pools.Pool} that contains instances of the given type
     * using the given {@link Factory} to create new instances when the pool
     * is empty and using the given {@link Resetter} to reset recycled objects to a clean
     * state before they are stored in the pool.
     *
     * @param pool     The Pool to store the objects in.
     * @param factory  The {@link Factory} to use to create new instances when the pool is empty.
     * @param resetter The {@link Resetter} to use to reset objects to a clean state before they are
     *                 stored in the pool.
     * @param <T>      The type of object this pool will contain.
     */
    @NonNull
    public static <T> Pools.Pool<T> createWithResetter(
            @NonNull Pools.Pool<T> pool,
            @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * One stateless instance is shared by every pool, and emptyResetter() casts it to any element
     * type.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // Do nothing.
                }
            };

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Resetter<T> emptyResetter() {
        // This unchecked cast is sound because reset ignores its argument and never produces a T.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * Creates a new pool that uses {@link Pools.SimplePool} and
     * {@link Factory#create()} to create a pool.
     *
     * @param size    The maximum number of entries in the pool.
     * @param factory The {@link Factory} to use to create new instances when the pool is empty.
     * @param <T>     The type of pool.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> simplePool(int size,
                                                                @NonNull Factory<T> factory) {
        return create(new Pools.SimplePool<>(size), factory);
    }

    /**
     * Creates a new pool that uses {@link Pools.SynchronizedPool} and
     * {@link Factory#create()} to create a pool.
     *
     * @param size    The maximum number of entries in the pool.
     * @param factory The {@link Factory} to use to create new instances when the pool is empty.
     * @param <T>     The type of pool.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> synchronizedPool(int size,
                                                                @NonNull Factory<T> factory) {
        return create(new Pools.SynchronizedPool<>(size), factory);
    }

    /**
     * Factory used to create new instances when a {@link Pools.Pool} is empty.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        /**
         * Returns a new instance.
         */
        T create();
    }

    /**
     * Resets state and clears data in an object before it goes back into the pool.
     *
     * @param <T> The type of object being reset.
     */
    public interface Resetter<T> {
        /**
         * A method to reset the given object to a clean state before it is returned to the pool.
         *
         * @param object The object to reset.
         */
        void reset(@NonNull T object);
    }

    /**
     * Wraps another pool. The factory fills misses, and the resetter and released flag are applied
     * at the boundary.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(
                @NonNull Pools.Pool<T> pool,
                @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            // The wrapped pool returns null when it holds nothing. Only then is a fresh instance
            // built.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Every handed-out Poolable is marked not released, whether it was recycled or newly
            // created.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // Order matters: mark as released, then reset, then offer to the wrapped pool. The
            // mark and reset happen even if the pool then rejects the object.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setReleased(true);
            }
            resetter.reset(instance);
            // Returns false when the wrapped pool is full. The instance is then dropped but stays
            // marked as released.
            return pool.release(instance);
        }
    }

    /**
     * An interface to help aid in debugging pooled objects to ensure they aren't accidentally added
     * to a pool twice or re-used while in a pool.
     */
    public interface Poolable {
        /**
         * Returns the {@link StateVerifier} for the class.
         */
        @NonNull
        StateVerifier getStateVerifier();
    }

    private static final String TAG = "FactoryPools";


    /**
     * Creates a List Pool.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> listPool() {
        // The default capacity is 20 lists. Any lists released beyond that are discarded.
        return listPoolOfSize(20);
    }

    /**
     * 创建一个List对象池
     *
     * @param size    池子的size
     * @param <T>     泛型
     * @return        池子
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> listPoolOfSize(int size) {
        // A synchronized pool lets lists be borrowed and returned from several threads. On release
        // the resetter clears the list, so a list returned holding 3 elements is handed out next
        // time with 0.
        return FactoryPools.createWithResetter(new Pools.SynchronizedPool<List<T>>(size),
                new FactoryPools.Factory<List<T>>() {

                    @Override
                    @NonNull
                    public List<T> create() {
                        return new ArrayList<>();
                    }

                }, new FactoryPools.Resetter<List<T>>() {

                    @Override
                    public void reset(@NonNull List<T> object) {
                        object.clear();
                    }
                }
        );
    }
}
