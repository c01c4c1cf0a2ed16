package com.pelrevia.db.data

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import proguard.optimize.gson._GsonUtil
import proguard.optimize.gson._OptimizedJsonReader
import proguard.optimize.gson._OptimizedJsonWriter

/**
 * Numeric fields are boxed and nullable so a null value can be held. fromJson$0 updates this
 * instance in place and leaves members missing from the input as they were.
 */
data class LicenseKey(
    private var id: Long?, private var status: String?, private var key: String?,
    private var activation_limit: Int?, private var activation_usage: Int?,
    private var created_at: String?, private var expires_at: String?
) {
    fun `toJson$0`(
        paramGson: Gson, jsonWriter: JsonWriter,
        paramObjectWriter: _OptimizedJsonWriter
    ) {
        // Each number written before a field must equal its case in fromJson$0, for example 18 for
        // activation_limit and 3 for activation_usage. Write order does not matter to the reader,
        // since its loop dispatches by id.
        jsonWriter.beginObject()

        // a field that refers back to this object is not written, null values are
        if (this !== (id as Any?)) {
            paramObjectWriter.b(jsonWriter, 16)

            val idValue = id
            // The boxed Long class is passed so a null id can go through the adapter.
            _GsonUtil.getTypeAdapter<Long>(paramGson, Long::class.javaObjectType, idValue).write(jsonWriter, idValue)
        }

        if (this !== (status as Any?)) {
            paramObjectWriter.b(jsonWriter, 23)
            jsonWriter.value(status)
        }

        if (this !== (key as Any?)) {
            paramObjectWriter.b(jsonWriter, 21)
            jsonWriter.value(key)
        }

        if (this !== (activation_limit as Any?)) {
            paramObjectWriter.b(jsonWriter, 18)

            val limit = activation_limit

            // The boxed Int class is passed so a null limit can go through the adapter.
            _GsonUtil.getTypeAdapter<Int>(paramGson, Int::class.javaObjectType, limit).write(jsonWriter, limit)
        }

        if (this !== (activation_usage as Any?)) {
            paramObjectWriter.b(jsonWriter, 3)

            val usage = activation_usage

            _GsonUtil.getTypeAdapter<Int>(paramGson, Int::class.javaObjectType, usage).write(jsonWriter, usage)
        }

        if (this !== (created_at as Any?)) {
            paramObjectWriter.b(jsonWriter, 2)
            jsonWriter.value(created_at)
        }

        if (this !== (expires_at as Any?)) {
            paramObjectWriter.b(jsonWriter, 10)
            jsonWriter.value(expires_at)
        }
        jsonWriter.endObject()
    }

    fun `fromJson$0`(
        gson: Gson, paramJsonReader: JsonReader,
        paramObjectReader: _OptimizedJsonReader
    ) {
        paramJsonReader.beginObject()
        while (paramJsonReader.hasNext()) {
            val _id = paramObjectReader.b(paramJsonReader)
            // A JSON null must still be consumed with nextNull, or the next member would be
            // misread.
            val isAlying = paramJsonReader.peek() !== JsonToken.NULL
            // Unknown ids are skipped whole with skipValue.
            when (_id) {
                18 -> if (isAlying) {
                    // Gson's Integer adapter rejects numbers outside Int range or with a fraction,
                    // so 2.5 fails and aborts the whole read.
                    activation_limit = gson.getAdapter(Int::class.javaObjectType)
                        .read(paramJsonReader)
                } else {
                    activation_limit = null
                    paramJsonReader.nextNull()
                }

                23 -> if (isAlying) {
                    // Booleans become "true" or "false". Other scalars are taken as text by
                    // nextString.
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        status = paramJsonReader.nextString(); continue
                    }
                    status = paramJsonReader.nextBoolean().toString()
                } else {
                    status = null
                    paramJsonReader.nextNull()
                }

                2 -> if (isAlying) {
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        created_at = paramJsonReader.nextString(); continue
                    }
                    created_at = paramJsonReader.nextBoolean().toString()
                } else {
                    created_at = null
                    paramJsonReader.nextNull()
                }

                21 -> if (isAlying) {
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        key = paramJsonReader.nextString(); continue
                    }
                    key = paramJsonReader.nextBoolean().toString()
                } else {
                    key = null
                    paramJsonReader.nextNull()
                }

                10 -> if (isAlying) {
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        expires_at = paramJsonReader.nextString(); continue
                    }
                    expires_at = paramJsonReader.nextBoolean().toString()
                } else {
                    expires_at = null
                    paramJsonReader.nextNull()
                }

                3 -> if (isAlying) {
                    activation_usage = gson.getAdapter(Int::class.javaObjectType)
                        .read(paramJsonReader)
                } else {
                    activation_usage = null
                    paramJsonReader.nextNull()
                }

                16 -> if (isAlying) {
                    // id is read as a Long, so values beyond Int range such as 3000000000 are
                    // kept.
                    id = gson.getAdapter(Long::class.javaObjectType)
                        .read(paramJsonReader)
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
