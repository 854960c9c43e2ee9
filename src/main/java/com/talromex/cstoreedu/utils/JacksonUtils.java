/*
 * Thin JSON helpers over the shared JacksonJsonMapper instance. toJson and jsonToMap print any
 * exception and return null, while fromJson and json2List pass exceptions to the caller. Every
 * reader returns null for a null or empty string without parsing.
 */
package com.talromex.cstoreedu.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JacksonUtils {
    /**
     * A null bean gives null; so does a failed write, after its stack trace is printed.
     */
    public static <T> String toJson(T bean) {
        String s = null;
        if (null != bean) {
            StringWriter sw = new StringWriter();
            try {
                JsonGenerator generator = new JsonFactory().createJsonGenerator(sw);
                JacksonJsonMapper.getInstance().writeValue(generator, bean);
                generator.close();
                s = sw.toString();
            } catch (JsonGenerationException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return s;
    }

    /**
     * The catch blocks rethrow unchanged, so parse and mapping errors reach the caller, and the
     * result is cast unchecked to T.
     */
    public static <T> T fromJson(String json, Class<T> clzz) throws Exception {
        Object result = null;
        try {
            if (TextUtils.isEmpty(json)) {
                result = null;
            } else {
                result = JacksonJsonMapper.getInstance().readValue(json, clzz);
            }
        } catch (JsonParseException e) {
            throw e;
        } catch (JsonMappingException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }
        return (T) result;
    }

    /**
     * Key and value types are not checked, hence Map<?, ?>.
     */
    public static Map<?, ?> jsonToMap(String json) {
        Map<?, ?> rs = null;
        if (TextUtils.isEmpty(json)) {
            rs = null;
        } else {
            try {
                rs = JacksonJsonMapper.getInstance().readValue(json, HashMap.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rs;
    }

    public static <T> List<T> json2List(String json, Class<T> mclass) throws Exception {
        List<T> list = null;
        if (TextUtils.isEmpty(json)) {
            list = null;
        } else {
            // The element class is built into the type, so "[{...},{...}]" with Attachment.class
            // yields an ArrayList of two Attachment objects rather than untyped maps.
            JavaType javaType = getCollectionType(ArrayList.class, new Class<?>[]{mclass});
            list = (List<T>) JacksonJsonMapper.getInstance().readValue(json, javaType);
        }
        return list;
    }

    /**
     * Builds a parameterized type such as ArrayList<Attachment> from the raw collection class and
     * its element classes.
     */
    public static JavaType getCollectionType(Class<?> collectionClass, Class<?>[] elementClasses) {
        return JacksonJsonMapper.getInstance().getTypeFactory()
                .constructParametricType(collectionClass, elementClasses);
    }
}
