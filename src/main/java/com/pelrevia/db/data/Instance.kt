/*
 * Holds three string properties of an instance record and streams them to and from JSON by numeric
 * field id. toJson writes id, name and created_at under ids 16, 15 and 2. fromJson walks the
 * object one member at a time, sends each known id to its case and skips any other id. Both
 * methods work on this object's own fields, so fromJson is called on an existing instance and
 * updates it in place.
 */
package com.pelrevia.db.data

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import proguard.optimize.gson._OptimizedJsonReader
import proguard.optimize.gson._OptimizedJsonWriter

/**
 * Every field is a nullable string. fromJson overwrites fields in place and leaves members
 * absent from the input unchanged.
 */
data class Instance(private var id: String?, private var name: String?, private var created_at: String?) {
    fun toJson(
        gson: Gson, jsonWriter: JsonWriter,
        fieldNameWriter: _OptimizedJsonWriter
    ) {
        // The ids 16, 15 and 2 written here must match the cases for id, name and created_at in
        // fromJson.
        jsonWriter.beginObject()
        // a field that refers back to this object is not written, null values are
        if (this !== (id as Any?)) {
            // LicenseKey uses the same numbers, 16 and 2, for its own id and created_at members.
            fieldNameWriter.writeFieldName(jsonWriter, 16)
            jsonWriter.value(id)
        }
        if (this !== (name as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 15)
            jsonWriter.value(name)
        }
        if (this !== (created_at as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 2)
            jsonWriter.value(created_at)
        }
        jsonWriter.endObject()
    }

    fun fromJson(
        gson: Gson, jsonReader: JsonReader,
        fieldNameReader: _OptimizedJsonReader
    ) {
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val fieldIndex = fieldNameReader.readFieldIndex(jsonReader)
            // An explicit JSON null sets the matching property to null and consumes the token,
            // while a member that never appears leaves the property untouched.
            val hasValue = jsonReader.peek() !== JsonToken.NULL
            when (fieldIndex) {
                15 -> if (hasValue) {
                    // A boolean value is kept as its text, so {"name": false} stores "false";
                    // numbers and strings go through nextString, and an object or array in this
                    // position makes nextString throw.
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        name = jsonReader.nextString(); continue
                    }
                    name = jsonReader.nextBoolean().toString()
                } else {
                    name = null
                    jsonReader.nextNull()
                }

                2 -> if (hasValue) {
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        created_at = jsonReader.nextString(); continue
                    }
                    created_at = jsonReader.nextBoolean().toString()
                } else {
                    created_at = null
                    jsonReader.nextNull()
                }

                16 -> if (hasValue) {
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        id = jsonReader.nextString(); continue
                    }
                    id = jsonReader.nextBoolean().toString()
                } else {
                    id = null
                    jsonReader.nextNull()
                }

                else -> jsonReader.skipValue()
            }
        }
        // By this point the loop has consumed every member, including skipped unknown ids, so
        // endObject closes this object and leaves the reader on whatever follows it.
        jsonReader.endObject()
    }
}
