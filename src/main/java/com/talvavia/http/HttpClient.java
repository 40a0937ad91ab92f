/*
 * Runs HTTP requests over HttpURLConnection and wraps the status and body text in an HttpResult.
 * The blocking execute opens a connection from the Request, writes any body, reads the response as
 * text, then classifies the status code. The callback variant runs that same path on a shared
 * five-thread pool and hands the result to the callback on the main thread. Each opened connection
 * is disconnected before its result is returned.
 */
package com.talvavia.http;

import android.os.Handler;
import android.os.Looper;

import com.talvavia.http.common.HttpMethod;
import com.talvavia.http.entity.FormBody;
import com.talvavia.http.entity.HttpResult;
import com.talvavia.http.entity.JsonBody;
import com.talvavia.http.entity.MultipartBody;
import com.talvavia.http.entity.Request;
import com.talvavia.http.entity.RequestBody;
import com.talvavia.http.utils.LogHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClient {

	private final String TAG = HttpClient.class.getSimpleName();
	private final String UTF_8 = "utf-8";

	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever pool thread did the
	 * work.
	 */
	private Handler mainThreadHandler;
	/**
	 * Fixed pool of five threads per client; further requests queue until a thread frees up.
	 */
	private ExecutorService apiExecutors;

	public HttpClient() {
		mainThreadHandler = new Handler(Looper.getMainLooper());
		apiExecutors = Executors.newFixedThreadPool(5);
	}


	/**
	 * Returns at once: the network work runs on the pool, and the callback runs later on the main
	 * thread.
	 */
	public void execute(final Request request, final HttpCallback callback) {
		if (request == null) {
			throw new NullPointerException("request is null");
		}
		apiExecutors.execute(new Runnable() {
			@Override
			public void run() {
				final HttpResult result = execute(request);
				mainThreadHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.callback(result);
					}
				});
			}
		});
	}

	/**
	 * Blocks the calling thread, and Android refuses network access on the main thread. Failures
	 * are reported through the result message rather than thrown; only a null request throws.
	 */
	public HttpResult execute(Request request) {
		if (request == null) {
			throw new NullPointerException("request is null");
		}
		HttpResult result = new HttpResult.Builder().builded();
		HttpURLConnection httpUrlConnection = getHttpURLConnection(request);
		// Any failure while opening or configuring the connection arrives here as null.
		if (httpUrlConnection == null) {
			result.setMsg("connection is null");
			return result;
		}
		//1.写入数据
		try {
			writeToServer(httpUrlConnection, request);
		} catch (Exception e) {
			// A body that could not be written fails the request, and it is never sent.
			httpUrlConnection.disconnect();
			result.setMsg(e.toString());
			return result;
		}
		//2。读取流信息，解析出结果
		String inputStr = readInputStream(httpUrlConnection);

		//3.封装结果
		try {
			// For status 400 and above, getInputStream throws and readInputStream swallows the
			// exception, so inputStr is empty for those errors.
			int code = httpUrlConnection.getResponseCode();
			result.setCode(code);
			// Only 200 through 206 count as success: 204 succeeds, while 304 or 404 fails.
			if (code >= HttpURLConnection.HTTP_OK && code <= HttpURLConnection.HTTP_PARTIAL) {
				result.setSeccuss();
			} else {
				result.setFail();
			}
			// The message holds the response text on both success and failure.
			result.setMsg(inputStr);
		} catch (Exception e) {
			e.printStackTrace();
			result.setFail();
			result.setMsg(e == null ? "e is null" : e.toString());
		} finally {
			httpUrlConnection.disconnect();
		}
		return result;
	}

	/**
	 * openConnection does not connect yet, so the method, timeouts and headers can still be set
	 * here.
	 */
	private HttpURLConnection getHttpURLConnection(Request request) {
		LogHelper.log_e(TAG, "请求地址: " + request.getHttpUrl().getUrl());
		HttpURLConnection httpUrlConnection = null;
		try {
			URL requestUrl = new URL(request.getHttpUrl().getUrl());
			httpUrlConnection = (HttpURLConnection) requestUrl.openConnection();
			httpUrlConnection.setRequestMethod(request.getMethod().name());
			httpUrlConnection.setConnectTimeout(request.getConnectTimeout());//设置连接超时时间
			httpUrlConnection.setReadTimeout(request.getReadTimeout());//设置读取超时时间
			httpUrlConnection.setDoOutput(request.getRequestBody() != null);//有请求体时才允许向服务器输出内容,否则GET会被当作POST发出
			for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
				httpUrlConnection.setRequestProperty(header.getKey(), header.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception here, such as a malformed URL, leaves the caller with null.
			httpUrlConnection = null;
		}
		return httpUrlConnection;
	}

	private String readInputStream(HttpURLConnection httpUrlConnection) {
		//inputStream转字符串
		StringBuilder response = new StringBuilder();
		try {
			InputStream inputStream = httpUrlConnection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line = "";
			// Lines are joined without separators, so a two-line body "a" then "b" comes back as
			// "ab"; the reader decodes with the platform default charset.
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogHelper.log_e(TAG, "响应结果:" + response.toString());
		return response.toString();
	}

	/**
	 * With no body, nothing is written and no Content-Type is set. A failure to build or write the
	 * body is thrown on.
	 */
	private void writeToServer(HttpURLConnection httpUrlConnection, Request request) throws IOException {
		RequestBody requestBody = request.getRequestBody();
		if (httpUrlConnection == null || requestBody == null)
			return;
		LogHelper.log_e(TAG, "=============请求参数====================");
		OutputStream out = null;
		//设置请求参数类型
		httpUrlConnection.setRequestProperty("Content-Type", requestBody.mediaType().toString());

		// Content-Type is set above, before getOutputStream, because that call connects and
		// headers can no longer be changed afterwards.
		if (requestBody instanceof FormBody) {
			try {
				out = httpUrlConnection.getOutputStream();
				out.write(requestBody.getOutData());
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
				// Rethrown so that execute fails the request; the finally block still closes the
				// stream.
				throw e;
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if (requestBody instanceof JsonBody) {
			try {
				out = httpUrlConnection.getOutputStream();
				out.write(requestBody.getOutData());
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if (requestBody instanceof MultipartBody) {
			DataOutputStream dos = null;
			try {
				// Multipart always switches to POST, whatever method the Request named; this only
				// works because the connection is not yet open.
				httpUrlConnection.setRequestMethod(HttpMethod.POST.name());//使用post来提交文件
				httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
				httpUrlConnection.setRequestProperty("Charset", requestBody.getCharsetName());//设置编码
				httpUrlConnection.setRequestProperty("Content-Type", requestBody.mediaType().toString());
				dos = new DataOutputStream(httpUrlConnection.getOutputStream());
				dos.write(requestBody.getOutData());
				dos.flush();
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				try {
					if (dos != null) {
						dos.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
