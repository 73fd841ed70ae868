/*
 * Thin wrappers over fastjson parsing: a JSON object into a given class, a JSON array into a typed
 * list, and an array of objects into a list of string maps.
 */
package com.galvilor.android.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * Json工具
 */
public class JsonUtil {


    /**
     * 把json字符串转化为传递进来的指定对象
     * @param json 格式为 {key1:value1,...}
     * @param clazz
     * @param <T>
     * @return
     */
    public static  <T> T getObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> getObjectList(String json,Class<T> clazz){
        return JSON.parseArray(json, clazz);
    }

    public static List<Map<String,String>> getKeyMapsList(String json){
        // The anonymous TypeReference subclass keeps the generic type List<Map<String,String>>
        // available to fastjson at runtime.
        return JSON.parseObject(json,new TypeReference<List<Map<String,String>>>(){});
    }
}
