package com.pelrevia.db.data

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import proguard.optimize.gson._OptimizedJsonReader
import proguard.optimize.gson._OptimizedJsonWriter
import proguard.optimize.gson._OptimizedTypeAdapter

// Adapters handed out by _OptimizedTypeAdapterFactory. Each one writes null as JSON null and
// otherwise delegates to the class's own toJson$N / fromJson$N, reading into a fresh empty instance.

class OptimizedLicenseKeyTypeAdapter(
    private val gson: Gson,
    private val optimizedJsonReader: _OptimizedJsonReader,
    private val optimizedJsonWriter: _OptimizedJsonWriter
) : TypeAdapter<LicenseKey>(), _OptimizedTypeAdapter {
    override fun write(writer: JsonWriter, value: LicenseKey?) {
        if (value == null) {
            writer.nullValue()
        } else {
            value.`toJson$0`(gson, writer, optimizedJsonWriter)
        }
    }

    override fun read(reader: JsonReader): LicenseKey? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val result = LicenseKey(null, null, null, null, null, null, null)
        result.`fromJson$0`(gson, reader, optimizedJsonReader)
        return result
    }
}

class OptimizedMetaTypeAdapter(
    private val gson: Gson,
    private val optimizedJsonReader: _OptimizedJsonReader,
    private val optimizedJsonWriter: _OptimizedJsonWriter
) : TypeAdapter<Meta>(), _OptimizedTypeAdapter {
    override fun write(writer: JsonWriter, value: Meta?) {
        if (value == null) {
            writer.nullValue()
        } else {
            value.`toJson$1`(gson, writer, optimizedJsonWriter)
        }
    }

    override fun read(reader: JsonReader): Meta? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val result = Meta(null, null, null, null, null, null, null, null, null, null)
        result.`fromJson$1`(gson, reader, optimizedJsonReader)
        return result
    }
}

class OptimizedInstanceTypeAdapter(
    private val gson: Gson,
    private val optimizedJsonReader: _OptimizedJsonReader,
    private val optimizedJsonWriter: _OptimizedJsonWriter
) : TypeAdapter<Instance>(), _OptimizedTypeAdapter {
    override fun write(writer: JsonWriter, value: Instance?) {
        if (value == null) {
            writer.nullValue()
        } else {
            value.`toJson$2`(gson, writer, optimizedJsonWriter)
        }
    }

    override fun read(reader: JsonReader): Instance? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val result = Instance(null, null, null)
        result.`fromJson$2`(gson, reader, optimizedJsonReader)
        return result
    }
}

class OptimizedActivateResponseTypeAdapter(
    private val gson: Gson,
    private val optimizedJsonReader: _OptimizedJsonReader,
    private val optimizedJsonWriter: _OptimizedJsonWriter
) : TypeAdapter<ActivateResponse>(), _OptimizedTypeAdapter {
    override fun write(writer: JsonWriter, value: ActivateResponse?) {
        if (value == null) {
            writer.nullValue()
        } else {
            value.`toJson$3`(gson, writer, optimizedJsonWriter)
        }
    }

    override fun read(reader: JsonReader): ActivateResponse? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // activated is non-null and stays false unless the input says otherwise.
        val result = ActivateResponse(false, null, null, null, null)
        result.`fromJson$3`(gson, reader, optimizedJsonReader)
        return result
    }
}
