package proguard.optimize.gson;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the field name that belongs to a field index to a JsonWriter.
 */
public interface _OptimizedJsonWriter
{
    /**
     * Writes the name for fieldIndex; the caller then writes the value.
     */
    void writeFieldName(JsonWriter writer, int fieldIndex) throws IOException;
}
