package com.pelrevia.db.data

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import proguard.optimize.gson._GsonUtil
import proguard.optimize.gson._OptimizedJsonReader
import proguard.optimize.gson._OptimizedJsonWriter

/**
 * Response to an activation request. fromJson$3 fills an existing instance in place, so members
 * missing from the input keep their current values.
 */
data class ActivateResponse(
    var activated: Boolean, var error: String?, private var license_key: LicenseKey?,
    private var instance: Instance?, var meta: Meta?
) {
    fun `toJson$3`(
        paramGson: Gson, writer: JsonWriter,
        paramObjectWriter: _OptimizedJsonWriter
    ) {
        // Each number passed alongside a field here must equal the case that reads it back in
        // fromJson$3, such as 22 for activated and 12 for meta. Changing one side alone breaks
        // round trips.
        writer.beginObject()
        paramObjectWriter.b(writer, 22)
        writer.value(activated)

        // a field that refers back to this object is not written, null values are
        if (this !== (error as Any?)) {
            paramObjectWriter.b(writer, 5)
            writer.value(error)
        }

        if (this !== (license_key as Any?)) {
            paramObjectWriter.b(writer, 7)

            val licenseKey = license_key
            _GsonUtil.getTypeAdapter<LicenseKey>(paramGson, LicenseKey::class.java, licenseKey).write(
                writer,
                licenseKey
            )
        }

        if (this !== (instance as Any?)) {
            paramObjectWriter.b(writer, 1)

            val instanceValue = instance

            _GsonUtil.getTypeAdapter<Instance>(paramGson, Instance::class.java, instanceValue).write(
                writer,
                instanceValue
            )
        }

        if (this !== (meta as Any?)) {
            paramObjectWriter.b(writer, 12)

            val metaValue = meta
            _GsonUtil.getTypeAdapter<Meta>(paramGson, Meta::class.java, metaValue).write(writer, metaValue)
        }
        writer.endObject()
    }

    fun `fromJson$3`(
        gson: Gson, paramJsonReader: JsonReader,
        paramObjectReader: _OptimizedJsonReader
    ) {
        paramJsonReader.beginObject()
        while (paramJsonReader.hasNext()) {
            val _id = paramObjectReader.b(paramJsonReader)
            // Checked before any read. A JSON null still has to be consumed with nextNull, or the
            // loop would misread the next member.
            val isVail = paramJsonReader.peek() !== JsonToken.NULL
            // Unrecognised ids are skipped whole, so extra members in the input are ignored.
            when (_id) {
                22 -> if (isVail) {
                    activated = gson.getAdapter(Boolean::class.javaObjectType).read(paramJsonReader)
                } else {
                    // activated is non-null, so a JSON null leaves its previous value instead of
                    // clearing it.
                    paramJsonReader.nextNull()
                }

                12 -> if (isVail) {
                    meta = gson.getAdapter(Meta::class.java)
                        .read(paramJsonReader)
                } else {
                    meta = null
                    paramJsonReader.nextNull()
                }

                1 -> if (isVail) {
                    instance = gson.getAdapter(Instance::class.java)
                        .read(paramJsonReader)
                } else {
                    instance = null
                    paramJsonReader.nextNull()
                }

                7 -> if (isVail) {
                    license_key = gson.getAdapter(LicenseKey::class.java)
                        .read(paramJsonReader)
                } else {
                    license_key = null
                    paramJsonReader.nextNull()
                }

                5 -> if (isVail) {
                    // A boolean token is kept as the text "true" or "false". Anything else goes
                    // through nextString, which accepts strings and numbers and throws on objects
                    // or arrays.
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        error = paramJsonReader.nextString(); continue
                    }
                    error = paramJsonReader.nextBoolean().toString()
                } else {
                    error = null
                    paramJsonReader.nextNull()
                }

                else -> paramJsonReader.skipValue()
            }
        }
        paramJsonReader.endObject()
    }
}
