/*
 * Carries out a single HTTP call on a shared OkHttpClient and routes the outcome to an
 * HttpCallback on the main thread. After setMethod and setRequest, execute() builds either a GET
 * with query parameters or a POST whose body is a form, a raw file or a multipart form, then
 * enqueues it with this object as the OkHttp callback. executeSync() instead makes plain GET or
 * form POST calls on the calling thread. An optional cache config can answer from PaCacheManager
 * instead of the network, and ordinary responses are written back to it. Responses are dispatched
 * by callback type: file download, raw response, or plain result.
 */
package com.fenralia.http.okhttp;

import android.text.TextUtils;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.OkHttpInstrumentation;
import com.fenralia.http.Method;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.cache.PaCacheManager;
import com.fenralia.http.cache.PaHttpCacheEntity;
import com.fenralia.http.cache.PaHttpCacheMode;
import com.fenralia.http.request.DownloadTarget;
import com.fenralia.http.request.ProgressRequestBody;
import com.fenralia.http.request.RequestBuilder;
import com.fenralia.http.response.HttpResult;
import com.fenralia.http.response.ResponseHolder;
import com.fenralia.http.response.callback.CacheCallback;
import com.fenralia.http.response.callback.HttpCallback;
import com.fenralia.http.response.callback.ProgressCallback;
import com.fenralia.http.response.callback.ProgressListener;
import com.fenralia.http.response.callback.ResponseCallback;
import com.fenralia.http.response.callback.TransferCallback;
import com.fenralia.http.thread.MainThreadRunner;
import com.fenralia.http.util.HttpUtils2;
import com.fenralia.http.util.NetworkHelper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 请求封装
 */
@Instrumented
public class OkHttpRequest implements ProgressListener, okhttp3.Callback {

	static final   MediaType    JSON_MEDIA_TYPE  = MediaType.parse("application/json; charset=utf-8");
	static final   MediaType    OCTET_MEDIA_TYPE = MediaType.parse("application/octet-stream");
	/**
	 * Body length reported by OkHttp for a download, which is -1 when unknown.
	 */
	private        long contentLength   = 0;
	/**
	 * Holds the response content type string, or empty when absent; HttpUtils2 uses it to derive
	 * the download path and file name.
	 */
	private 	   String filePath      = "";
	/**
	 * Running total of downloaded bytes, kept on the object so that posted progress runnables read
	 * the latest value.
	 */
	private 	   long   bytesRead;
	/**
	 * Average rate as thousands of bytes per whole second elapsed.
	 */
	private 	   long   speed;
	private 	   HttpCallback callback;
	private 	 OkHttpClient client;
	private RequestBuilder      request;
	private PaCacheManager      cacheManager;
	private Method              method;

	public OkHttpRequest(OkHttpClient client) {
		this.client = client;
	}

	public OkHttpRequest setMethod(Method method) {
		this.method = method;
		return this;
	}

	/**
	 * Also binds the shared PaCacheManager used for cache reads and writes.
	 */
	public OkHttpRequest setRequest(RequestBuilder request) {
		this.request = request;
		cacheManager = PaCacheManager.INSTANCE;
		return this;
	}

	/**
	 * setMethod and setRequest must be called first, because a null method makes the switch throw.
	 * The result arrives later through onFailure or onResponse.
	 */
	public void execute(HttpCallback callback) {
		this.callback = callback;
		switch (method) {
			case GET:
				enqueueGet(request);
				break;
			case POST:
				enqueuePost(request);
				break;
			default:
				break;
		}
	}

	// Calls are created through the Welvilio OkHttp instrumentation.
	private static Call newCall(OkHttpClient client, Request request) {
		// Always an instance of OkHttpClient, so calls always go through the instrumentation.
		return !(client instanceof OkHttpClient) ? client.newCall(request) : OkHttpInstrumentation.newCall3(client, request);
	}

	/**
	 * Only a cache-flagged body request has its URL normalized, since GET passes false. Requests
	 * with a cache config go through the cache-mode logic, and all others go straight to the
	 * network.
	 */
	private void enqueueCall(Request.Builder okBuilder, String url, boolean cache, Map<String, String> headers) {
		String newUrl = cache ? HttpUtils2.normalizeUrl(url) : url;
		okBuilder.url(newUrl);
		okBuilder.headers(Headers.of(headers));
		if (request.getTag() != null) {
			okBuilder.tag(request.getTag());
		}
		if (request.getCacheConfig() != null) {
			enqueueWithCache(okBuilder);
		} else {
			newCall(client, okBuilder.build()).enqueue(this);
		}
	}

	/**
	 * Decides by cache mode whether to answer from PaCacheManager, keyed by the signed URL, or to
	 * enqueue the network call. A network answer is stored later by saveCache from onResponse.
	 */
	private void enqueueWithCache(final Request.Builder okBuilder) {
		PaHttpCacheMode mode = request.getCacheConfig().getMode();
		switch (mode) {
			case NO_CACHE:
				newCall(client, okBuilder.build()).enqueue(this);
				break;
			case CACHE_ELSE_NETWORK:
				cacheManager.get(request.getSignedUrl(), new CacheCallback() {
					@Override
					public void onCacheLoaded(PaHttpCacheEntity cacheEntity) {
						if (cacheEntity != null) {
							// An entry is marked expired when checkExpire reports it older than
							// maxAge at the current time.
							if (cacheEntity.checkExpire(request.getCacheConfig().getMaxAge(), System.currentTimeMillis())) {
								cacheEntity.setExpire(true);
							}
						}
						// An expired entry is still used when there is no network.
						if (cacheEntity != null && (!cacheEntity.isExpire() || !NetworkHelper.getInstance().isConnected())) {
							// A cache hit ends here: onSuccess is posted to the main thread and
							// nothing is written back.
							final HttpResult result = new HttpResult(cacheEntity.getData().toString());
							MainThreadRunner.runOnMainThread(new Runnable() {
								@Override
								public void run() {
									callback.onSuccess(result);
								}
							});
						} else {
							newCall(client, okBuilder.build()).enqueue(OkHttpRequest.this);
						}
					}
				});
				break;
			case NO_NETWORK_ELSE_CACHE:
				// In this mode offline requests never reach OkHttp, and online ones always do.
				boolean connected = NetworkHelper.getInstance().isConnected();
				if (!connected) {
					fallbackToCache();
				} else {
					newCall(client, okBuilder.build()).enqueue(this);
				}
				break;
			default:
				newCall(client, okBuilder.build()).enqueue(this);
				break;
		}
	}

	private void enqueueGet(RequestBuilder request) {
		// Params are appended to the URL, and the cache flag is false, so a GET URL is used
		// exactly as built.
		String url = HttpUtils2.appendQueryParams(request.getUrl(), request.getParams());
		Map<String, String> headers = request.getHeaders();
		Request.Builder okBuilder = new Request.Builder().get();
		enqueueCall(okBuilder, url, false, headers);
	}

	/**
	 * The synchronous GET ignores the cache config and the tag, and returns null if the call
	 * throws IOException.
	 */
	private HttpResult executeGet() {
		String url = HttpUtils2.appendQueryParams(request.getUrl(), request.getParams());
		Request.Builder okBuilder = new Request.Builder().get();
		okBuilder.url(url);
		okBuilder.headers(Headers.of(request.getHeaders()));
		try {
			Response response = newCall(client, okBuilder.build()).execute();
			return new HttpResult(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Always sends a form body, even when the request has a download target. Entries with empty
	 * keys are dropped, and null or empty values become empty strings.
	 */
	private HttpResult executePost() {
		FormBody.Builder formBuilder = new FormBody.Builder();
		if (request.getParams() != null && !request.getParams().isEmpty()) {
			for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
				if (!TextUtils.isEmpty(entry.getKey())) {
					formBuilder.add(entry.getKey(), TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
				}
			}
		}

		Request.Builder okBuilder = new Request.Builder();
		okBuilder.url(request.isCacheEnabled() ? HttpUtils2.normalizeUrl(request.getUrl()) : request.getUrl());
		okBuilder.headers(Headers.of(request.getHeaders()));
		okBuilder.post(formBuilder.build());
		try {
			Response response = newCall(client, okBuilder.build()).execute();
			return new HttpResult(response);
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Choice of body: no DownloadTarget gives a form, a target with no params gives the raw file,
	 * and a target plus params gives a multipart form. For example, params {id=7} with a target
	 * yields a field id and a file part.
	 */
	private void enqueuePost(RequestBuilder request) {

		DownloadTarget downloadTarget = request.getDownloadTarget();
		String url = request.getUrl();
		boolean isCache = request.isCacheEnabled();
		Map<String, String> headers = request.getHeaders();
		Map<String, String> params = request.getParams();

		if (downloadTarget == null) {
			buildFormRequest(url, isCache, headers, params);
		} else if (params == null || params.isEmpty()) {
			buildBodyRequest(url, isCache, headers, downloadTarget);
		} else {
			buildMultipartRequest(url, isCache, headers, params, downloadTarget);
		}
	}

	private void buildFormRequest(String url, boolean isCache, Map<String, String> headers, Map<String, String> params) {
		FormBody.Builder formBuilder = new FormBody.Builder();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (!TextUtils.isEmpty(entry.getKey())) {
					formBuilder.add(entry.getKey(), TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
				}
			}
		}
		enqueueBody(url, isCache, headers, formBuilder.build());
	}

	private void buildBodyRequest(String url, boolean isCache, Map<String, String> headers, DownloadTarget downloadTarget) {
		RequestBody body = null;
		// A missing file leaves body null, so enqueueBody sets no POST and the builder's default
		// GET method is used.
		if (downloadTarget.exists()) {
			body = RequestBody.create(OCTET_MEDIA_TYPE, downloadTarget.getFile());
		}
		enqueueBody(url, isCache, headers, body);
	}


	private void buildMultipartRequest(String url, boolean isCache, Map<String, String> headers, Map<String, String> params, DownloadTarget downloadTarget) {
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
			.setType(MultipartBody.FORM);
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (!TextUtils.isEmpty(entry.getKey())) {
					multipartBuilder.addFormDataPart(entry.getKey(), TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
				}
			}
		}
		// The file part takes the target's name as its field name and the file's own name as its
		// filename. A missing file sends only the text fields.
		if (downloadTarget.exists()) {
			File file = downloadTarget.getFile();
			RequestBody fileBody = RequestBody.create(OCTET_MEDIA_TYPE, file);
			multipartBuilder.addFormDataPart(downloadTarget.getName(), file.getName(), fileBody);
		}

		enqueueBody(url, isCache, headers, multipartBuilder.build());
	}

	/**
	 * Wrapping the body sends upload progress back to onProgressChanged on this object.
	 */
	private void enqueueBody(String url, boolean isCache, Map<String, String> headers, RequestBody body) {
		Request.Builder okBuilder = new Request.Builder();
		if (body != null) {
			body = new ProgressRequestBody(body, this);
			okBuilder.post(body);
		}
		enqueueCall(okBuilder, url, isCache, headers);
	}

	/**
	 * Runs on an OkHttp thread; the IOException is wrapped in PaHttpException and delivered on the
	 * main thread. With no callback, the failure is dropped.
	 */
	@Override
	public void onFailure(final Call call, final IOException e) {
		if (callback != null) {
			MainThreadRunner.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					callback.onFailure(new PaHttpException(e));
				}
			});
		}
	}

	/**
	 * Called on an OkHttp thread. TransferCallback is tested before ResponseCallback, so a
	 * callback implementing both is treated as a download. Only the plain branch caches its
	 * result.
	 */
	@Override
	public void onResponse(Call call, Response response) {
		if (callback != null) {
			if (callback instanceof TransferCallback) {
				handleStreamResponse(call, response, (TransferCallback) callback);
			} else if (callback instanceof ResponseCallback) {
				handleCustomResponse(call, response, (ResponseCallback) callback);
			} else {
				// saveCache runs on this thread right after the post, so it may finish before or
				// after onSuccess.
				final HttpResult result = new HttpResult(response);
				MainThreadRunner.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(result);
					}
				});
				saveCache(result);
			}
		}
	}

	/**
	 * Runs on the OkHttp thread, not the main thread; the callback receives the raw Call and the
	 * response wrapped in a ResponseHolder.
	 */
	public void handleCustomResponse(final Call call, final Response response, final ResponseCallback responseCallback) {
		responseCallback.onResponse(call, new ResponseHolder(response));
	}

	/**
	 * Streams the body to the file from HttpUtils2.getDownloadFile, posting the start, each
	 * chunk's progress and the final onSuccess to the main thread. An IOException instead posts
	 * onFileTransferred with the bytes read so far.
	 */
	public void handleStreamResponse(final Call call, final Response response, final TransferCallback transferCallback) {
		try {
			ResponseBody body = response.body();
			contentLength = body.contentLength();
			filePath = body.contentType() == null ? "" : body.contentType().toString();
			MainThreadRunner.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					transferCallback.onTransferStart(contentLength,
						HttpUtils2.getDownloadPath(request, filePath),
						HttpUtils2.buildFileName(request, filePath));
				}
			});

			BufferedSource source = body.source();
			long start = System.currentTimeMillis();
			BufferedSink sink = Okio.buffer(Okio.sink(HttpUtils2.getDownloadFile(request, filePath)));

			Buffer sinkBuffer = new Buffer();
			long bytesRead;
			// Each read moves at most 2048 bytes into the buffer, and write drains exactly that
			// many bytes to the file.
			while ((bytesRead = source.read(sinkBuffer, 2048)) != -1) {
				this.bytesRead += bytesRead;
				// Elapsed time is floored to whole seconds, with a minimum of 1 to avoid dividing
				// by zero. For example, 3,000,000 bytes after 2.5 s gives 2 s and a speed of 1500.
				long timeUsed = (System.currentTimeMillis() - start) / 1000;
				if (timeUsed == 0) {
					timeUsed += 1;
				}
				this.speed = (this.bytesRead / timeUsed) / 1000;
				sink.write(sinkBuffer, bytesRead);
				// The runnable reads the fields when it runs, so it may report a later total than
				// this chunk's.
				MainThreadRunner.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						transferCallback.onBytesTransferred(OkHttpRequest.this.bytesRead,
							OkHttpRequest.this.contentLength, OkHttpRequest.this.speed);
					}
				});
				// isCanceled() on the call is checked after each chunk, and onTransferEnd fires each time
				// it is true.
				if (call.isCanceled()) {
					MainThreadRunner.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							transferCallback.onTransferEnd(contentLength, contentLength,
								HttpUtils2.getDownloadPath(request, filePath),
								HttpUtils2.buildFileName(request, filePath));
						}
					});
				}
			}

			sinkBuffer.flush();
			sinkBuffer.close();

			sink.flush();
			sink.close();
			if (this.bytesRead == contentLength) {
				MainThreadRunner.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						transferCallback.onTransferError(contentLength,
							HttpUtils2.getDownloadPath(request, filePath),
							HttpUtils2.buildFileName(request, filePath));
					}
				});
			}
			MainThreadRunner.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					transferCallback.onSuccess(null);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			MainThreadRunner.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					transferCallback.onFileTransferred(bytesRead, contentLength,
						HttpUtils2.getDownloadPath(request, filePath),
						HttpUtils2.buildFileName(request, filePath));
				}
			});
		}
	}

	/**
	 * Upload progress from ProgressRequestBody is forwarded on the main thread, and only when the
	 * callback is a ProgressCallback.
	 */
	@Override
	public void onProgressChanged(final int progress, final long bytes, final boolean done) {
		if (callback instanceof ProgressCallback) {
			MainThreadRunner.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					((ProgressCallback) callback).onProgress(progress, bytes);
				}
			});
		}
	}

	/**
	 * Stores a result only when a cache config exists, its mode is not NO_CACHE and the body is
	 * non-empty. replace overwrites any earlier entry for the same signed URL.
	 */
	private void saveCache(final HttpResult result) {
		if (request.getCacheConfig() == null) {
			return;
		}
		if (request.getCacheConfig().getMode() == PaHttpCacheMode.NO_CACHE) {
			return;
		}
		if (TextUtils.isEmpty(result.getBody())) {
			return;
		}
		PaHttpCacheEntity entity = HttpUtils2.createCacheEntity(result.getBody(), request.getCacheConfig().getMode(), request.getSignedUrl());
		cacheManager.replace(request.getSignedUrl(), entity);
	}

	/**
	 * Used when offline: any stored entry is served whatever its age, and a missing entry ends in
	 * onFailure.
	 */
	private void fallbackToCache() {
		cacheManager.get(request.getSignedUrl(), new CacheCallback() {
			@Override
			public void onCacheLoaded(PaHttpCacheEntity cacheEntity) {
				if (cacheEntity != null) {
					final HttpResult result = new HttpResult(cacheEntity.getData().toString());
					MainThreadRunner.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(result);
						}
					});
				} else {
					MainThreadRunner.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(new PaHttpException("cache data error!"));
						}
					});
				}
			}
		});
	}

	/**
	 * Blocks and returns null for a failed call. Unlike execute(), the POST here ignores any
	 * download target, and neither path consults the cache.
	 */
	public HttpResult executeSync() {
		HttpResult result = null;
		switch (method) {
			case GET:
				result = executeGet();
				break;
			case POST:
				result = executePost();
				break;
			default:
				break;
		}
		return result;
	}


}
