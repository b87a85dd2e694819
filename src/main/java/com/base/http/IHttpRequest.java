/*
 * A callback pair that receives either a request's IO failure or its response body.
 */
package com.base.http;

import java.io.IOException;

import okhttp3.Request;

public interface IHttpRequest {
    void requestFailure(Request request, IOException e);

    void responseSucceed(int type, String str, Object mClass);
}
