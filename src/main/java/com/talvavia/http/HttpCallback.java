/*
 * Callback interface that receives a finished request's HttpResult.
 */
package com.talvavia.http;

import com.talvavia.http.entity.HttpResult;

public interface HttpCallback<T> {
	void callback(HttpResult<T> result);
}
