package com.talromex.cstoreedu.data.remote.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * desc:无具体内容的响应体
 * <p>
 * The data of a call whose callers only need to know that it succeeded. Whatever the server puts
 * in it is ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResult {
}
