package proguard.optimize.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Picks the type adapter used to serialize a value whose declared type may be less specific than
 * its runtime class.
 */
public final class _GsonUtil {

    private static final org.apache.logging.log4j.Logger logger = org.apache.logging.log4j.LogManager.getLogger(_GsonUtil.class);

    /**
     * Chooses between a type adapter based on the declared type and a type adapter based on the actual runtime
     * type. The declared type's adapter is only selected when it is a custom adapter (neither optimized nor
     * created by {@link com.google.gson.internal.bind.ReflectiveTypeAdapterFactory}) and the runtime type's
     * adapter is not.
     *
     * @see proguard.optimize.gson._OptimizedTypeAdapter
     */
    public static <T> TypeAdapter<T> getTypeAdapter(Gson gson, Class<T> declaredType, Object object) {
        Type type = getRuntimeTypeIfMoreSpecific(declaredType, object);
        TypeAdapter<?> runtimeTypeAdapter = gson.getAdapter(TypeToken.get(type));
        // The declared type's adapter is considered only when the runtime type differs and its
        // adapter is optimized or reflective; a custom runtime adapter always wins.
        if (declaredType != type && !isCustomTypeAdapter(runtimeTypeAdapter)) {
            TypeAdapter<?> declaredTypeAdapter = gson.getAdapter(declaredType);
            if (isCustomTypeAdapter(declaredTypeAdapter)) {
                @SuppressWarnings("unchecked")
                TypeAdapter<T> result = (TypeAdapter<T>) declaredTypeAdapter;
                return result;
            }
        }

        @SuppressWarnings("unchecked")
        TypeAdapter<T> result = (TypeAdapter<T>) runtimeTypeAdapter;
        return result;
    }

    /**
     * Any Class or type variable gives way to the value's runtime class; other Type kinds, or a
     * null value, keep the given type.
     */
    private static Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
        if (value != null) {
            //@formatter:off
            if (type == Object.class ||
                type instanceof TypeVariable ||
                type instanceof Class) {
                //@formatter:on
                return value.getClass();
            }
        }
        return type;
    }

    private static boolean isCustomTypeAdapter(TypeAdapter<?> declaredTypeAdapter) {
        return !(declaredTypeAdapter instanceof _OptimizedTypeAdapter)
            && !(declaredTypeAdapter instanceof com.google.gson.internal.bind.ReflectiveTypeAdapterFactory.Adapter);
    }
}
