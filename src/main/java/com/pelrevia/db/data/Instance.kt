package com.pelrevia.db.data

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import proguard.optimize.gson._OptimizedJsonReader
import proguard.optimize.gson._OptimizedJsonWriter

/**
 * Every field is a nullable string. fromJson$2 overwrites fields in place and leaves members
 * absent from the input unchanged.
 */
data class Instance(private var id: String?, private var name: String?, private var created_at: String?) {
    fun `toJson$2`(
        paramGson: Gson, jsonWriter: JsonWriter,
        paramObjectWriter: _OptimizedJsonWriter
    ) {
        // The ids 16, 15 and 2 written here must match the cases for id, name and created_at in
        // fromJson$2.
        jsonWriter.beginObject()
        // a field that refers back to this object is not written, null values are
        if (this !== (id as Any?)) {
            paramObjectWriter.b(jsonWriter, 16)
            jsonWriter.value(id)
        }
        if (this !== (name as Any?)) {
            paramObjectWriter.b(jsonWriter, 15)
            jsonWriter.value(name)
        }
        if (this !== (created_at as Any?)) {
            paramObjectWriter.b(jsonWriter, 2)
            jsonWriter.value(created_at)
        }
        jsonWriter.endObject()
    }

    fun `fromJson$2`(
        gson: Gson, paramJsonReader: JsonReader,
        paramObjectReader: _OptimizedJsonReader
    ) {
        paramJsonReader.beginObject()
        while (paramJsonReader.hasNext()) {
            val _id = paramObjectReader.b(paramJsonReader)
            val isVail = paramJsonReader.peek() !== JsonToken.NULL
            // Unknown ids are skipped with skipValue, so unexpected members do not stop parsing.
            when (_id) {
                15 -> if (isVail) {
                    // A boolean becomes "true" or "false". A number is kept as its text by
                    // nextString, so 42 becomes "42".
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        name = paramJsonReader.nextString(); continue
                    }
                    name = paramJsonReader.nextBoolean().toString()
                } else {
                    name = null
                    paramJsonReader.nextNull()
                }

                2 -> if (isVail) {
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        created_at = paramJsonReader.nextString(); continue
                    }
                    created_at = paramJsonReader.nextBoolean().toString()
                } else {
                    created_at = null
                    paramJsonReader.nextNull()
                }

                16 -> if (isVail) {
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        id = paramJsonReader.nextString(); continue
                    }
                    id = paramJsonReader.nextBoolean().toString()
                } else {
                    id = null
                    paramJsonReader.nextNull()
                }

                else -> paramJsonReader.skipValue()
            }
        }
        paramJsonReader.endObject()
    }
}
