package unnamed;

import java.lang.reflect.Type;

/** Made by the library's caller. */
public interface AdapterFactory {
    Adapter createAdapter(Object owner, Type type, AdapterContext context);
}
