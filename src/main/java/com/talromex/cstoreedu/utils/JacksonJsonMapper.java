package com.talromex.cstoreedu.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * The one ObjectMapper that JacksonUtils uses. It ignores JSON properties a class does not have,
 * so stored JSON from another app version still reads, and it writes beans without properties as
 * {} instead of failing.
 */
public class JacksonJsonMapper {

    private static volatile ObjectMapper objectMapper;

    private JacksonJsonMapper() {
    }

    public static ObjectMapper getInstance() {
        if (objectMapper == null) {
            synchronized (JacksonJsonMapper.class) {
                if (objectMapper == null) {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
                    objectMapper = mapper;
                }
            }
        }
        return objectMapper;
    }
}
