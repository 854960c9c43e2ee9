package com.talromex.cstoreedu.data.remote.bean;

/**
 * desc:封装请求体基类
 * <p>
 */
public class BaseRequest {
}
