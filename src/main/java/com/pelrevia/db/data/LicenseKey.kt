/*
 * Models a license key record and moves it through JSON by numeric field ids. The record has a
 * numeric id, an activation limit and usage, a string status and key, and two date strings. toJson
 * sends the string members straight to the JsonWriter and passes the boxed numbers through
 * adapters from _GsonUtil. fromJson reads members in any order and routes the numbers through
 * Gson's Integer and Long adapters, and the strings through nextString or nextBoolean. The object
 * is updated in place, so the same instance can be refilled from successive payloads.
 */
package com.pelrevia.db.data

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import proguard.optimize.gson._GsonUtil
import proguard.optimize.gson._OptimizedJsonReader
import proguard.optimize.gson._OptimizedJsonWriter

/**
 * Numeric fields are boxed and nullable so a null value can be held. fromJson updates this
 * instance in place and leaves members missing from the input as they were.
 */
data class LicenseKey(
    private var id: Long?, private var status: String?, private var key: String?,
    private var activation_limit: Int?, private var activation_usage: Int?,
    private var created_at: String?, private var expires_at: String?
) {
    fun toJson(
        gson: Gson, jsonWriter: JsonWriter,
        fieldNameWriter: _OptimizedJsonWriter
    ) {
        // Each number written before a field must equal its case in fromJson, for example 18 for
        // activation_limit and 3 for activation_usage. Write order does not matter to the reader,
        // since its loop dispatches by id.
        jsonWriter.beginObject()

        // a field that refers back to this object is not written, null values are
        if (this !== (id as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 16)

            val idValue = id
            // Long::class.javaObjectType is the boxed java.lang.Long class, which matches the
            // nullable id; Long::class.java would give the primitive long class instead.
            _GsonUtil.getTypeAdapter<Long>(gson, Long::class.javaObjectType, idValue).write(jsonWriter, idValue)
        }

        if (this !== (status as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 23)
            jsonWriter.value(status)
        }

        if (this !== (key as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 21)
            jsonWriter.value(key)
        }

        if (this !== (activation_limit as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 18)

            val limit = activation_limit

            // Both counts go out through the boxed Integer adapter, so a null limit or usage is
            // handed to that adapter rather than written with jsonWriter.value.
            _GsonUtil.getTypeAdapter<Int>(gson, Int::class.javaObjectType, limit).write(jsonWriter, limit)
        }

        if (this !== (activation_usage as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 3)

            val usage = activation_usage

            _GsonUtil.getTypeAdapter<Int>(gson, Int::class.javaObjectType, usage).write(jsonWriter, usage)
        }

        if (this !== (created_at as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 2)
            jsonWriter.value(created_at)
        }

        if (this !== (expires_at as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 10)
            jsonWriter.value(expires_at)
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
            // The when dispatches on the id alone, so members may arrive in any order, and a
            // repeated id simply overwrites the earlier value: the last occurrence wins.
            val hasValue = jsonReader.peek() !== JsonToken.NULL
            when (fieldIndex) {
                18 -> if (hasValue) {
                    // Gson's Integer adapter reads the number as an int. A value outside Int
                    // range, such as 3000000000, makes the read throw instead of wrapping, and the
                    // rest of the object is left unread.
                    activation_limit = gson.getAdapter(Int::class.javaObjectType)
                        .read(jsonReader)
                } else {
                    activation_limit = null
                    jsonReader.nextNull()
                }

                23 -> if (hasValue) {
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        // A string status is stored as read, a bare boolean is stored as "true" or
                        // "false", and a number such as 7 becomes "7"; key, created_at and
                        // expires_at follow the same rule.
                        status = jsonReader.nextString(); continue
                    }
                    status = jsonReader.nextBoolean().toString()
                } else {
                    status = null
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

                21 -> if (hasValue) {
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        key = jsonReader.nextString(); continue
                    }
                    key = jsonReader.nextBoolean().toString()
                } else {
                    key = null
                    jsonReader.nextNull()
                }

                10 -> if (hasValue) {
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        expires_at = jsonReader.nextString(); continue
                    }
                    expires_at = jsonReader.nextBoolean().toString()
                } else {
                    expires_at = null
                    jsonReader.nextNull()
                }

                3 -> if (hasValue) {
                    activation_usage = gson.getAdapter(Int::class.javaObjectType)
                        .read(jsonReader)
                } else {
                    activation_usage = null
                    jsonReader.nextNull()
                }

                16 -> if (hasValue) {
                    // id is read with the Long adapter, so a value such as 3000000000 fits here,
                    // unlike in the two Int count fields.
                    id = gson.getAdapter(Long::class.javaObjectType)
                        .read(jsonReader)
                } else {
                    id = null
                    jsonReader.nextNull()
                }

                else -> jsonReader.skipValue()
            }
        }
        // All members, including skipped unknown ids, have been consumed by this point, so
        // endObject finishes this object and the caller's reader continues after it.
        jsonReader.endObject()
    }
}
