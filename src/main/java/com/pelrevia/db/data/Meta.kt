package com.pelrevia.db.data

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import proguard.optimize.gson._GsonUtil
import proguard.optimize.gson._OptimizedJsonReader
import proguard.optimize.gson._OptimizedJsonWriter

/**
 * Order, product and customer details of a licence key. Ids are boxed and nullable; fromJson$1
 * updates this instance in place and leaves members missing from the input as they were.
 */
data class Meta(
    private var store_id: Long?, private var order_id: Long?, private var order_item_id: Long?,
    private var product_id: Long?, private var product_name: String?, private var variant_id: Long?,
    private var variant_name: String?, private var customer_id: Long?, private var customer_name: String?,
    private var customer_email: String?
) {
    fun `toJson$1`(
        paramGson: Gson, jsonWriter: JsonWriter,
        paramObjectWriter: _OptimizedJsonWriter
    ) {
        // Each number written before a field must equal its case in fromJson$1.
        jsonWriter.beginObject()

        // a field that refers back to this object is not written, null values are
        if (this !== (store_id as Any?)) {
            paramObjectWriter.b(jsonWriter, 0)

            val storeId = store_id
            // The boxed Long class is passed so a null id can go through the adapter.
            _GsonUtil.getTypeAdapter<Long>(paramGson, Long::class.javaObjectType, storeId).write(jsonWriter, storeId)
        }

        if (this !== (order_id as Any?)) {
            paramObjectWriter.b(jsonWriter, 20)

            val orderId = order_id
            _GsonUtil.getTypeAdapter<Long>(paramGson, Long::class.javaObjectType, orderId).write(jsonWriter, orderId)
        }

        if (this !== (order_item_id as Any?)) {
            paramObjectWriter.b(jsonWriter, 8)

            val orderItemId = order_item_id
            _GsonUtil.getTypeAdapter<Long>(paramGson, Long::class.javaObjectType, orderItemId).write(jsonWriter, orderItemId)
        }

        if (this !== (product_id as Any?)) {
            paramObjectWriter.b(jsonWriter, 13)

            val productId = product_id
            _GsonUtil.getTypeAdapter<Long>(paramGson, Long::class.javaObjectType, productId).write(jsonWriter, productId)
        }

        if (this !== (product_name as Any?)) {
            paramObjectWriter.b(jsonWriter, 6)
            jsonWriter.value(product_name)
        }

        if (this !== (variant_id as Any?)) {
            paramObjectWriter.b(jsonWriter, 11)

            val variantId = variant_id
            _GsonUtil.getTypeAdapter<Long>(paramGson, Long::class.javaObjectType, variantId).write(jsonWriter, variantId)
        }

        if (this !== (variant_name as Any?)) {
            paramObjectWriter.b(jsonWriter, 4)
            jsonWriter.value(variant_name)
        }

        if (this !== (customer_id as Any?)) {
            paramObjectWriter.b(jsonWriter, 19)

            val customerId = customer_id
            _GsonUtil.getTypeAdapter<Long>(paramGson, Long::class.javaObjectType, customerId).write(jsonWriter, customerId)
        }

        if (this !== (customer_name as Any?)) {
            paramObjectWriter.b(jsonWriter, 17)
            jsonWriter.value(customer_name)
        }

        if (this !== (customer_email as Any?)) {
            paramObjectWriter.b(jsonWriter, 14)
            jsonWriter.value(customer_email)
        }
        jsonWriter.endObject()
    }

    fun `fromJson$1`(
        gson: Gson, paramJsonReader: JsonReader,
        paramObjectReader: _OptimizedJsonReader
    ) {
        paramJsonReader.beginObject()
        while (paramJsonReader.hasNext()) {
            val _id = paramObjectReader.b(paramJsonReader)
            // A JSON null must still be consumed with nextNull, or the next member would be
            // misread.
            val isVail = paramJsonReader.peek() !== JsonToken.NULL
            // Unknown ids are skipped whole with skipValue.
            when (_id) {
                0 -> if (isVail) {
                    store_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(paramJsonReader)
                } else {
                    store_id = null
                    paramJsonReader.nextNull()
                }

                20 -> if (isVail) {
                    order_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(paramJsonReader)
                } else {
                    order_id = null
                    paramJsonReader.nextNull()
                }

                8 -> if (isVail) {
                    order_item_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(paramJsonReader)
                } else {
                    order_item_id = null
                    paramJsonReader.nextNull()
                }

                13 -> if (isVail) {
                    product_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(paramJsonReader)
                } else {
                    product_id = null
                    paramJsonReader.nextNull()
                }

                6 -> if (isVail) {
                    // Booleans become "true" or "false". Other scalars are taken as text by
                    // nextString.
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        product_name = paramJsonReader.nextString(); continue
                    }
                    product_name = paramJsonReader.nextBoolean().toString()
                } else {
                    product_name = null
                    paramJsonReader.nextNull()
                }

                11 -> if (isVail) {
                    variant_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(paramJsonReader)
                } else {
                    variant_id = null
                    paramJsonReader.nextNull()
                }

                4 -> if (isVail) {
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        variant_name = paramJsonReader.nextString(); continue
                    }
                    variant_name = paramJsonReader.nextBoolean().toString()
                } else {
                    variant_name = null
                    paramJsonReader.nextNull()
                }

                19 -> if (isVail) {
                    customer_id = gson.getAdapter(Long::class.javaObjectType)
                        .read(paramJsonReader)
                } else {
                    customer_id = null
                    paramJsonReader.nextNull()
                }

                17 -> if (isVail) {
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        customer_name = paramJsonReader.nextString(); continue
                    }
                    customer_name = paramJsonReader.nextBoolean().toString()
                } else {
                    customer_name = null
                    paramJsonReader.nextNull()
                }

                14 -> if (isVail) {
                    if (paramJsonReader.peek() !== JsonToken.BOOLEAN) {
                        customer_email = paramJsonReader.nextString(); continue
                    }
                    customer_email = paramJsonReader.nextBoolean().toString()
                } else {
                    customer_email = null
                    paramJsonReader.nextNull()
                }

                else -> paramJsonReader.skipValue()
            }
        }
        paramJsonReader.endObject()
    }
}
