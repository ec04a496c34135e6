// Stands in for the com.hike.libary library: the HTTP client (HttpURLConnection on a background
// thread, callbacks on the main thread).
package com.hike.libary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestHelper {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "hike-http");
		thread.setDaemon(true);
		return thread;
	});

	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public void removeHeader(String name) {
		headers.remove(name);
	}

	public void get(Context context, String url, BaseResponseHandler handler) {
		send(url, null, handler);
	}

	public void post(Context context, String url, RequestParams params,
			BaseResponseHandler handler) {
		send(url, params.encode().getBytes(StandardCharsets.UTF_8), handler);
	}

	private void send(final String url, final byte[] body, final BaseResponseHandler handler) {
		final Map<String, String> requestHeaders = new LinkedHashMap<String, String>(headers);
		EXECUTOR.execute(() -> {
			int status = 0;
			Header[] responseHeaders = new Header[0];
			String text = null;
			Throwable error = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
				if (body != null) {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(body);
					}
				}
				status = connection.getResponseCode();
				List<Header> list = new ArrayList<Header>();
				for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
					if (field.getKey() != null) {
						for (String value : field.getValue()) {
							list.add(new BasicHeader(field.getKey(), value));
						}
					}
				}
				responseHeaders = list.toArray(new Header[0]);
				InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
				text = in == null ? null : read(in);
				if (status < 200 || status > 299) {
					error = new IOException("HTTP " + status + " for " + url);
				}
			} catch (IOException e) {
				error = e;
			}
			Runnable callback = handler.handle(status, responseHeaders, text, error);
			mainHandler.post(() -> {
				callback.run();
				handler.onFinish();
			});
		});
	}

	private static String read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		}
	}
}
