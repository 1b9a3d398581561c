/*
 * Stores one keyed value as a byte array plus a type code, so booleans, ints, longs, strings and
 * Parcelables share one record shape. Each put overload sets the type code and re-encodes the
 * bytes. Each typed getter decodes only when the stored code matches its own type and returns null
 * otherwise.
 */
package com.landaria.echatsdk.data;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.utils.EChatUtils;

import java.nio.ByteBuffer;

public class SaveKeyValue {

    private Long id;

    private String key;

    /**
     * Numbers use ByteBuffer's default big-endian order, so each getter must decode with the same
     * width its matching put wrote.
     */
    private byte[] value;

    /**
     * Stays 0 (TYPE_UNINITIALIZED) after the no-arg or key-only constructor, so every typed getter
     * returns null until a put runs.
     */
    private int valueType;

    public static final int TYPE_UNINITIALIZED = 0;
    public static final int TYPE_BOOLEAN = 1;
    public static final int TYPE_FLOAT = 2;//float暂不支持
    public static final int TYPE_INT = 3;
    public static final int TYPE_LONG = 4;
    public static final int TYPE_STRING = 5;
    public static final int TYPE_STRING_SET = 6;//StringSet暂不支持
    public static final int TYPE_PARCELABLE = 7;

    public SaveKeyValue(Long id, String key, byte[] value,
            int valueType) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.valueType = valueType;
    }

    public SaveKeyValue() {
    }

    public SaveKeyValue(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public Boolean getBoolean() {
        if (valueType == TYPE_BOOLEAN) {
            // Any nonzero int reads as true. A boolean-typed record with a null value throws here,
            // because only getParcelable checks for null.
            return ByteBuffer.wrap(value).getInt() != 0;
        } else {
            return null;
        }
    }

    public SaveKeyValue put(boolean v) {
        valueType = TYPE_BOOLEAN;
        // A boolean takes four bytes: put(true) stores 00 00 00 01 and put(false) stores 00 00 00
        // 00.
        value = ByteBuffer.allocate(4).putInt(v ? 1 : 0).array();
        return this;
    }

    public Integer getInt() {
        if (valueType == TYPE_INT) {
            return ByteBuffer.wrap(value).getInt();
        } else {
            return null;
        }
    }

    public SaveKeyValue put(int v) {
        valueType = TYPE_INT;
        value =  ByteBuffer.allocate(4).putInt(v).array();
        return this;
    }

    public String getString() {
        if (valueType == TYPE_STRING) {
            return new String(value);
        } else {
            return null;
        }
    }

    public SaveKeyValue put(String v) {
        valueType = TYPE_STRING;
        // getString decodes with the same platform default charset. A null v throws here.
        value = v.getBytes();
        return this;
    }

    public Long getLong() {
        if (valueType == TYPE_LONG) {
            return ByteBuffer.wrap(value).getLong();
        } else {
            return null;
        }
    }

    public SaveKeyValue put(Long v) {
        valueType = TYPE_LONG;
        // Unboxes v, so a null throws; 258L becomes eight bytes ending in 01 02.
        value =  ByteBuffer.allocate(8).putLong(v).array();
        return this;
    }

    public SaveKeyValue put(Parcelable v) {
        valueType = TYPE_PARCELABLE;
        // Must be read back through getParcelable with the Creator that matches the written type.
        value = EChatUtils.parcelable2Bytes(v);
        return this;
    }

    public <T> T getParcelable(@NonNull Parcelable.Creator<T> creator) {
        if (valueType == TYPE_PARCELABLE && value != null) {
            return EChatUtils.bytes2Parcelable(value, creator);
        } else {
            return null;
        }
    }

    public static void main(String[] args) {

        // Encodes zero as four bytes, then prints the array reference and the decoded boolean,
        // which is false.
        byte[] value = ByteBuffer.allocate(4).putInt(0x00).array();
        System.out.println(value);
        System.out.println(ByteBuffer.wrap(value).getInt() != 0);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
