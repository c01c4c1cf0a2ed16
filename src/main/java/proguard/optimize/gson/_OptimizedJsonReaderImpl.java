/*
 * Maps each JSON property name read from a JsonReader to a fixed integer index, returning -1 for
 * names it does not know. The table is filled once in a static initializer and is only read
 * afterwards. Its indexes equal the positions of the same names in _OptimizedJsonWriterImpl's
 * array, so a name read here and written there round-trips.
 */
package proguard.optimize.gson;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to read a field name from a JsonReader.
 */
public final class _OptimizedJsonReaderImpl
implements _OptimizedJsonReader
{
    /**
     * Name-to-index table, filled during class initialization and only read afterwards.
     */
    private final static Map<String, Integer> fieldIndexes = new HashMap<String, Integer>();

    static
    {
        // Indexes run 0 to 23 with no gaps or repeats, and each must equal the name's position in
        // the writer's array, e.g. "created_at" is 2 here and third there.
        fieldIndexes.put("store_id", 0);
        fieldIndexes.put("instance", 1);
        fieldIndexes.put("created_at", 2);
        fieldIndexes.put("activation_usage", 3);
        fieldIndexes.put("variant_name", 4);
        fieldIndexes.put("error", 5);
        fieldIndexes.put("product_name", 6);
        fieldIndexes.put("license_key", 7);
        fieldIndexes.put("order_item_id", 8);
        fieldIndexes.put("$stable", 9);
        fieldIndexes.put("expires_at", 10);
        fieldIndexes.put("variant_id", 11);
        fieldIndexes.put("meta", 12);
        fieldIndexes.put("product_id", 13);
        fieldIndexes.put("customer_email", 14);
        fieldIndexes.put("name", 15);
        fieldIndexes.put("id", 16);
        fieldIndexes.put("customer_name", 17);
        fieldIndexes.put("activation_limit", 18);
        fieldIndexes.put("customer_id", 19);
        fieldIndexes.put("order_id", 20);
        fieldIndexes.put("key", 21);
        fieldIndexes.put("activated", 22);
        fieldIndexes.put("status", 23);
    }

    @Override
    public final int readFieldIndex(JsonReader reader) throws IOException
    {
        // nextName consumes the property name, so the caller reads that property's value next;
        // Gson throws if the next token is not a name.
        String fieldName = reader.nextName();
        // Lookup is exact and case-sensitive: "status" gives 23, while "Status" gives null and so
        // -1.
        final Integer value = fieldIndexes.get(fieldName);
        // Unknown field names map to -1.
        return value == null ? -1 : value;
    }
}
