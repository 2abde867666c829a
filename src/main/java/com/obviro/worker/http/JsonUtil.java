/*
 * Thin static wrappers over fastjson that parse JSON into a typed object, a typed list or a list
 * of string maps, and serialize any object back to JSON.
 */
package com.obviro.worker.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

public class JsonUtil {

    public static <T> T getObject(String value, Class<T> clazz) {
        return JSON.parseObject(value, clazz);
    }

    public static <T> List<T> getObjects(String value, Class<T> clazz) {
        return JSON.parseArray(value, clazz);
    }

    public static List<Map<String, String>> getKeyMapsList(String value) {
        // The anonymous TypeReference subclass keeps the full generic type, so each element is
        // built as a Map.
        return JSON.parseObject(value, new TypeReference<List<Map<String, String>>>() {
        });
    }

    public static String createJsonString(Object value) {
        return JSON.toJSONString(value);
    }

}
