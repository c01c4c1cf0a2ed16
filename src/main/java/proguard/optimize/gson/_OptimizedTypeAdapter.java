package proguard.optimize.gson;

/**
 * Marks the type adapters created by _OptimizedTypeAdapterFactory, so _GsonUtil can tell them apart from custom ones.
 */
public interface _OptimizedTypeAdapter
{
}
