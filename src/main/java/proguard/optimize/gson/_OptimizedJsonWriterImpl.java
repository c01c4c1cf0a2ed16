/*
 * Writes a JSON property name picked by integer index, the reverse of the reader's name-to-index
 * lookup.
 */
package proguard.optimize.gson;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Helper class to write a field name to a JsonWriter.
 */
public final class _OptimizedJsonWriterImpl
implements _OptimizedJsonWriter
{
    /**
     * The array position is the field index, so the order must match the reader's table.
     */
    private final static String[] fieldNames =
    {
        "store_id",
        "instance",
        "created_at",
        "activation_usage",
        "variant_name",
        "error",
        "product_name",
        "license_key",
        "order_item_id",
        "$stable",
        "expires_at",
        "variant_id",
        "meta",
        "product_id",
        "customer_email",
        "name",
        "id",
        "customer_name",
        "activation_limit",
        "customer_id",
        "order_id",
        "key",
        "activated",
        "status"
    };


    @Override
    public final void writeFieldName(JsonWriter writer, int fieldIndex) throws IOException
    {
        // Index 16 writes "id"; an index outside 0 to 23, including the reader's -1, throws
        // ArrayIndexOutOfBoundsException.
        writer.name(fieldNames[fieldIndex]);
    }
}
