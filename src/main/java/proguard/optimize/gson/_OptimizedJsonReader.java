package proguard.optimize.gson;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads the next field name from a JsonReader and returns its field index, or -1 when the name is
 * unknown.
 */
public interface _OptimizedJsonReader
{
    /**
     * Consumes the next name, leaving the reader before that field's value.
     */
    int readFieldIndex(JsonReader reader) throws IOException;
}
