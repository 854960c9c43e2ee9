package com.talromex.cstoreedu.data.remote.bean.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * desc:线下课程实操考核 响应类
 * <p>
 * Nothing in the app reads its content yet, so it declares no fields and ignores what the server
 * sends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PracticeCourseResult {
}
