/*
 * Converts these members to and from JSON over Gson streams. toJson writes members in declaration
 * order, each under a numeric field index given to the _OptimizedJsonWriter. fromJson accepts
 * members in any order and maps each index from the _OptimizedJsonReader back to one member. Ids
 * go through Gson's adapter for the boxed Long, and the four text members are written and read
 * directly. OptimizedMetaTypeAdapter drives both methods and gives fromJson a Meta whose members
 * are all null.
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
 * Order, product and customer details of a licence key. Ids are boxed and nullable; fromJson
 * updates this instance in place and leaves members missing from the input as they were.
 */
data class Meta(
    private var store_id: Long?, private var order_id: Long?, private var order_item_id: Long?,
    private var product_id: Long?, private var product_name: String?, private var variant_id: Long?,
    private var variant_name: String?, private var customer_id: Long?, private var customer_name: String?,
    private var customer_email: String?
) {
    /**
     * Writes one JSON object holding all ten members, since a Long member can never be the same
     * object as this Meta. The indices are not sequential (0, 20, 8, 13, 6, 11, 4, 19, 17, 14). A
     * new member therefore needs one index that both methods use for it and that no other member
     * uses.
     */
    fun toJson(
        gson: Gson, jsonWriter: JsonWriter,
        fieldNameWriter: _OptimizedJsonWriter
    ) {
        // Each number written before a field must equal its case in fromJson.
        jsonWriter.beginObject()

        // a field that refers back to this object is not written, null values are
        if (this !== (store_id as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 0)

            val storeId = store_id
            // The boxed Long class is passed so a null id can go through the adapter.
            _GsonUtil.getTypeAdapter<Long>(gson, Long::class.javaObjectType, storeId).write(jsonWriter, storeId)
        }

        if (this !== (order_id as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 20)

            val orderId = order_id
            _GsonUtil.getTypeAdapter<Long>(gson, Long::class.javaObjectType, orderId).write(jsonWriter, orderId)
        }

        if (this !== (order_item_id as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 8)

            val orderItemId = order_item_id
            _GsonUtil.getTypeAdapter<Long>(gson, Long::class.javaObjectType, orderItemId).write(jsonWriter, orderItemId)
        }

        if (this !== (product_id as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 13)

            val productId = product_id
            _GsonUtil.getTypeAdapter<Long>(gson, Long::class.javaObjectType, productId).write(jsonWriter, productId)
        }

        if (this !== (product_name as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 6)
            // Text members skip the adapter, because JsonWriter.value(String?) writes the string
            // itself or a JSON null.
            jsonWriter.value(product_name)
        }

        if (this !== (variant_id as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 11)

            val variantId = variant_id
            _GsonUtil.getTypeAdapter<Long>(gson, Long::class.javaObjectType, variantId).write(jsonWriter, variantId)
        }

        if (this !== (variant_name as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 4)
            jsonWriter.value(variant_name)
        }

        if (this !== (customer_id as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 19)

            val customerId = customer_id
            _GsonUtil.getTypeAdapter<Long>(gson, Long::class.javaObjectType, customerId).write(jsonWriter, customerId)
        }

        if (this !== (customer_name as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 17)
            jsonWriter.value(customer_name)
        }

        if (this !== (customer_email as Any?)) {
            fieldNameWriter.writeFieldName(jsonWriter, 14)
            jsonWriter.value(customer_email)
        }
        // This must pair with the beginObject above, because JsonWriter throws on an unbalanced
        // object.
        jsonWriter.endObject()
    }

    /**
     * Reads one JSON object into this instance. It sets each member it recognises and leaves the
     * others untouched, so a reused instance keeps its old values for members the input lacks. A
     * repeated member keeps the last value read: index 20 with 5 and then index 20 with 7 leaves
     * order_id at 7. An empty object {} changes nothing. If an exception is thrown part-way, the
     * members read before it stay set.
     */
    fun fromJson(
        gson: Gson, jsonReader: JsonReader,
        fieldNameReader: _OptimizedJsonReader
    ) {
        // beginObject throws unless an object starts here, so a top-level null must be handled
        // first, as OptimizedTypeAdapter.read does.
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // After this call the reader stands at the member's value, and exactly one branch
            // below must consume it.
            val fieldIndex = fieldNameReader.readFieldIndex(jsonReader)
            // A JSON null must still be consumed with nextNull, or the next member would be
            // misread.
            val hasValue = jsonReader.peek() !== JsonToken.NULL
            // Unknown ids are skipped whole with skipValue.
            when (fieldIndex) {
                // Every id case has this shape. A value is read by the boxed Long adapter, and a
                // JSON null resets the member. For example, index 0 with null clears a store_id
                // set earlier.
                0 -> if (hasValue) {
                    store_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(jsonReader)
                } else {
                    store_id = null
                    jsonReader.nextNull()
                }

                20 -> if (hasValue) {
                    order_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(jsonReader)
                } else {
                    order_id = null
                    jsonReader.nextNull()
                }

                8 -> if (hasValue) {
                    order_item_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(jsonReader)
                } else {
                    order_item_id = null
                    jsonReader.nextNull()
                }

                13 -> if (hasValue) {
                    product_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(jsonReader)
                } else {
                    product_id = null
                    jsonReader.nextNull()
                }

                6 -> if (hasValue) {
                    // Booleans become "true" or "false". Other scalars are taken as text by
                    // nextString.
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        // nextString accepts only strings and numbers, so an object or array here
                        // throws. continue goes straight to the next member, which is the same
                        // place the boolean path reaches by leaving the when.
                        product_name = jsonReader.nextString(); continue
                    }
                    product_name = jsonReader.nextBoolean().toString()
                } else {
                    product_name = null
                    jsonReader.nextNull()
                }

                11 -> if (hasValue) {
                    variant_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(jsonReader)
                } else {
                    variant_id = null
                    jsonReader.nextNull()
                }

                4 -> if (hasValue) {
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        variant_name = jsonReader.nextString(); continue
                    }
                    variant_name = jsonReader.nextBoolean().toString()
                } else {
                    variant_name = null
                    jsonReader.nextNull()
                }

                19 -> if (hasValue) {
                    customer_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(jsonReader)
                } else {
                    customer_id = null
                    jsonReader.nextNull()
                }

                17 -> if (hasValue) {
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        customer_name = jsonReader.nextString(); continue
                    }
                    customer_name = jsonReader.nextBoolean().toString()
                } else {
                    customer_name = null
                    jsonReader.nextNull()
                }

                14 -> if (hasValue) {
                    if (jsonReader.peek() !== JsonToken.BOOLEAN) {
                        customer_email = jsonReader.nextString(); continue
                    }
                    customer_email = jsonReader.nextBoolean().toString()
                } else {
                    customer_email = null
                    jsonReader.nextNull()
                }

                else -> jsonReader.skipValue()
            }
        }
        // Consumes the closing brace, so the reader ends up just after this object.
        jsonReader.endObject()
    }
}
