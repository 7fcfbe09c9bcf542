// Stand-in for Gson's UnsafeAllocator: makes an instance without running a constructor.
package reflect;

import java.lang.reflect.Field;

public abstract class Allocator {
    public abstract <T> T allocate(Class<T> type) throws Exception;

    public static final Allocator DEFAULT = new Allocator() {
        @Override
        public <T> T allocate(Class<T> type) throws Exception {
            Class<?> unsafe = Class.forName("sun.misc.Unsafe");
            Field field = unsafe.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return type.cast(unsafe.getMethod("allocateInstance", Class.class).invoke(field.get(null), type));
        }
    };
}
