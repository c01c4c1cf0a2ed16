/*
 * Gson factory that returns a dedicated adapter for four data classes and null for every other
 * type, so Gson moves on to its next factory. Each adapter is built with the Gson instance and the
 * shared reader and writer helpers, so all of them use the same field index table. A new adapter
 * object is created on each call to create.
 */
package proguard.optimize.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.pelrevia.db.data.ActivateResponse;
import com.pelrevia.db.data.Instance;
import com.pelrevia.db.data.LicenseKey;
import com.pelrevia.db.data.Meta;
import com.pelrevia.db.data.OptimizedActivateResponseTypeAdapter;
import com.pelrevia.db.data.OptimizedInstanceTypeAdapter;
import com.pelrevia.db.data.OptimizedLicenseKeyTypeAdapter;
import com.pelrevia.db.data.OptimizedMetaTypeAdapter;

public final class _OptimizedTypeAdapterFactory
implements TypeAdapterFactory
{
    /**
     * One helper pair, holding no per-call state, shared by every adapter this factory builds.
     */
    private final static _OptimizedJsonReaderImpl optimizedJsonReaderImpl = new _OptimizedJsonReaderImpl();
    private final static _OptimizedJsonWriterImpl optimizedJsonWriterImpl = new _OptimizedJsonWriterImpl();

    // Implementations for TypeAdapterFactory.

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
    {
        // The raw class is compared with ==, so subclasses do not match and generic parameters are
        // ignored.
        if (type.getRawType() == LicenseKey.class)
        {
            // This unchecked cast is sound because the branch runs only when the requested raw
            // type is LicenseKey.
            @SuppressWarnings("unchecked")
            TypeAdapter<T> optimizedTypeAdapter =
                (TypeAdapter<T>)new OptimizedLicenseKeyTypeAdapter(gson, optimizedJsonReaderImpl, optimizedJsonWriterImpl);
            return optimizedTypeAdapter;
        }
        else
        if (type.getRawType() == Meta.class)
        {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> optimizedTypeAdapter =
                (TypeAdapter<T>)new OptimizedMetaTypeAdapter(gson, optimizedJsonReaderImpl, optimizedJsonWriterImpl);
            return optimizedTypeAdapter;
        }
        else
        if (type.getRawType() == Instance.class)
        {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> optimizedTypeAdapter =
                (TypeAdapter<T>)new OptimizedInstanceTypeAdapter(gson, optimizedJsonReaderImpl, optimizedJsonWriterImpl);
            return optimizedTypeAdapter;
        }
        else
        if (type.getRawType() == ActivateResponse.class)
        {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> optimizedTypeAdapter =
                (TypeAdapter<T>)new OptimizedActivateResponseTypeAdapter(gson, optimizedJsonReaderImpl, optimizedJsonWriterImpl);
            return optimizedTypeAdapter;
        }
        // Returning null tells Gson this factory does not handle the type, so Gson asks its later
        // factories.
        return null;
    }
}
