/*
 * Wraps the toJson and fromJson of four classes as Gson TypeAdapters. Each concrete adapter
 * supplies a blank-instance factory and references to the class's two methods. The shared base
 * handles JSON null in both directions and passes the Gson instance and the field-name reader or
 * writer through to those methods.
 */
package com.pelrevia.db.data

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import proguard.optimize.gson._OptimizedJsonReader
import proguard.optimize.gson._OptimizedJsonWriter
import proguard.optimize.gson._OptimizedTypeAdapter

/**
 * An adapter handed out by _OptimizedTypeAdapterFactory: it writes null as JSON null and otherwise
 * delegates to the class's own toJson / fromJson, reading into a fresh empty instance.
 */
abstract class OptimizedTypeAdapter<T : Any>(
    private val gson: Gson,
    private val optimizedJsonReader: _OptimizedJsonReader,
    private val optimizedJsonWriter: _OptimizedJsonWriter,
    private val newInstance: () -> T,
    private val toJson: T.(Gson, JsonWriter, _OptimizedJsonWriter) -> Unit,
    private val fromJson: T.(Gson, JsonReader, _OptimizedJsonReader) -> Unit,
) : TypeAdapter<T>(), _OptimizedTypeAdapter {
    override fun write(writer: JsonWriter, value: T?) {
        if (value == null) {
            writer.nullValue()
        } else {
            value.toJson(gson, writer, optimizedJsonWriter)
        }
    }

    override fun read(reader: JsonReader): T? {
        // The check consumes a null at the value position and returns null for it, because
        // fromJson's beginObject would throw on a null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // A fresh instance per read stops values carrying over between reads. Members absent from
        // the input keep the blank instance's values.
        return newInstance().apply { fromJson(gson, reader, optimizedJsonReader) }
    }
}

/**
 * LicenseKey members missing from the input read back as null, since all seven constructor
 * arguments here are null.
 */
class OptimizedLicenseKeyTypeAdapter(gson: Gson, reader: _OptimizedJsonReader, writer: _OptimizedJsonWriter) :
    OptimizedTypeAdapter<LicenseKey>(
        gson, reader, writer, { LicenseKey(null, null, null, null, null, null, null) },
        LicenseKey::toJson, LicenseKey::fromJson,
    )

class OptimizedMetaTypeAdapter(gson: Gson, reader: _OptimizedJsonReader, writer: _OptimizedJsonWriter) :
    OptimizedTypeAdapter<Meta>(
        gson, reader, writer, { Meta(null, null, null, null, null, null, null, null, null, null) },
        Meta::toJson, Meta::fromJson,
    )

class OptimizedInstanceTypeAdapter(gson: Gson, reader: _OptimizedJsonReader, writer: _OptimizedJsonWriter) :
    OptimizedTypeAdapter<Instance>(gson, reader, writer, { Instance(null, null, null) }, Instance::toJson, Instance::fromJson)

// activated is non-null and stays false unless the input says otherwise
class OptimizedActivateResponseTypeAdapter(gson: Gson, reader: _OptimizedJsonReader, writer: _OptimizedJsonWriter) :
    OptimizedTypeAdapter<ActivateResponse>(
        gson, reader, writer, { ActivateResponse(false, null, null, null, null) },
        ActivateResponse::toJson, ActivateResponse::fromJson,
    )
