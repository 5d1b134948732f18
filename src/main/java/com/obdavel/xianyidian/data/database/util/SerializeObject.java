/*
 * Converts a Serializable object to a single-line Base64 string and back, so an object can be kept
 * as text. The two methods are inverses. The stored object's class must be loadable when the
 * string is read back.
 */
package com.obdavel.xianyidian.data.database.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象与字符串互转：Java序列化后做Base64编码，用于存入数据库
 */
public class SerializeObject {

    public static String objectToString(Serializable object) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        try {
            oos.writeObject(object);
        } finally {
            // Closing before toByteArray flushes the object stream's buffered bytes; reading the
            // buffer earlier would give a truncated stream.
            oos.close();
        }
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    public static Object stringToObject(String str) throws IOException, ClassNotFoundException {
        // NO_WRAP matches the encoder, which writes no line breaks into the string.
        byte[] bytes = Base64.decode(str, Base64.NO_WRAP);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }
}
