/*
 * Carries the result of an activation call and converts it to and from JSON with Gson's streaming
 * API, using small integer ids in place of member names. toJson writes activated first, then
 * error, license_key, instance and meta, and hands the nested objects to type adapters looked up
 * through _GsonUtil. fromJson reads members back in any order and sends each id to its own case in
 * a when. The two methods share only this object's properties, and each field's id must agree
 * between them.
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
 * Response to an activation request. fromJson fills an existing instance in place, so members
 * missing from the input keep their current values.
 */
data class ActivateResponse(
    var activated: Boolean, var error: String?, private var license_key: LicenseKey?,
    private var instance: Instance?, var meta: Meta?
) {
    fun toJson(
        gson: Gson, writer: JsonWriter,
        fieldNameWriter: _OptimizedJsonWriter
    ) {
        // Each number passed alongside a field here must equal the case that reads it back in
        // fromJson, such as 22 for activated and 12 for meta. Changing one side alone breaks
        // round trips.
        writer.beginObject()
        fieldNameWriter.writeFieldName(writer, 22)
        // activated is a non-null Boolean, so it is written every time, with no self-reference
        // check in front of it.
        writer.value(activated)

        // a field that refers back to this object is not written, null values are
        if (this !== (error as Any?)) {
            fieldNameWriter.writeFieldName(writer, 5)
            writer.value(error)
        }

        if (this !== (license_key as Any?)) {
            fieldNameWriter.writeFieldName(writer, 7)

            val licenseKey = license_key
            _GsonUtil.getTypeAdapter<LicenseKey>(gson, LicenseKey::class.java, licenseKey).write(
                writer,
                licenseKey
            )
        }

        if (this !== (instance as Any?)) {
            fieldNameWriter.writeFieldName(writer, 1)

            val instanceValue = instance

            _GsonUtil.getTypeAdapter<Instance>(gson, Instance::class.java, instanceValue).write(
                writer,
                instanceValue
            )
        }

        if (this !== (meta as Any?)) {
            fieldNameWriter.writeFieldName(writer, 12)

            val metaValue = meta
            _GsonUtil.getTypeAdapter<Meta>(gson, Meta::class.java, metaValue).write(writer, metaValue)
        }
        writer.endObject()
    }

    fun fromJson(
        gson: Gson, jsonReader: JsonReader,
        fieldNameReader: _OptimizedJsonReader
    ) {
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val fieldIndex = fieldNameReader.readFieldIndex(jsonReader)
            // hasValue is taken once per member before the when, so each case only chooses between
            // reading a value and consuming an explicit JSON null with nextNull, which leaves the
            // reader on the next name.
            val hasValue = jsonReader.peek() !== JsonToken.NULL
            when (fieldIndex) {
                // A null for activated is consumed but not stored, because the property cannot
                // hold null; the previous value stays, just as if the member were absent.
                22 -> if (hasValue) {
                    activated = gson.getAdapter(Boolean::class.javaObjectType).read(jsonReader)
                } else {
                    jsonReader.nextNull()
                }

                12 -> if (hasValue) {
                    // A present meta is read through a fresh adapter read, so it replaces the
                    // whole current object instead of merging into it; instance and license_key
                    // below behave the same way.
                    meta = gson.getAdapter(Meta::class.java)
                        .read(jsonReader)
                } else {
                    meta = null
                    jsonReader.nextNull()
                }

                1 -> if (hasValue) {
                    instance = gson.getAdapter(Instance::class.java)
                        .read(jsonReader)
                } else {
                    instance = null
                    jsonReader.nextNull()
                }

                7 -> if (hasValue) {
                    license_key = gson.getAdapter(LicenseKey::class.java)
                        .read(jsonReader)
                } else {
                    license_key = null
                    jsonReader.nextNull()
                }

                5 -> if (hasValue) {
                    // Any non-boolean token goes through nextString, which also turns a JSON
                    // number into its text, so {"error": 42} stores "42" and true stores "true";
                    // continue only moves on to the next member.
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        error = jsonReader.nextString(); continue
                    }
                    error = jsonReader.nextBoolean().toString()
                } else {
                    error = null
                    jsonReader.nextNull()
                }

                else -> jsonReader.skipValue()
            }
        }
        // Ids with no case were skipped whole by the else branch's skipValue, so unknown members
        // never stop the parse, and endObject then closes the object.
        jsonReader.endObject()
    }
}
